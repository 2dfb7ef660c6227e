/*
 * Exposes one set of download values stored in JavaBean's shared map under fixed keys with no
 * per-instance part, so every DownloadInfo object reads and writes the same properties as any code
 * that uses those keys through JavaBean.
 */
package net.k773.api;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleStringProperty;

public class DownloadInfo{

	/**
	 * A JavaBean.bindDouble call with the key progress reaches this same property, so a
	 * ProgressBar bound that way shows this value. Each value here starts at zero.
	 */
	public SimpleDoubleProperty progressProperty() { return (SimpleDoubleProperty) JavaBean.getProperty("progress", Double.class); }
	public double getProgress() { return progressProperty().get(); }
	public void setProgress(double param) { progressProperty().set(param); }

	public SimpleDoubleProperty fileprogressProperty() { return (SimpleDoubleProperty) JavaBean.getProperty("fileprogress", Double.class); }
	public double getFileprogress() { return fileprogressProperty().get(); }
	public void setFileprogress(double param) { fileprogressProperty().set(param); }

	/**
	 * Each accessor casts the map entry, so it throws ClassCastException if other code first
	 * created the same key with another type. The first getProperty call for a key fixes its type.
	 */
	public SimpleLongProperty filesizeProperty() { return (SimpleLongProperty) JavaBean.getProperty("filesize", Long.class); }
	public long getFilesize() { return filesizeProperty().get(); }
	public void setFilesize(long param) { filesizeProperty().set(param); }

	public SimpleStringProperty filenameProperty() { return (SimpleStringProperty) JavaBean.getProperty("filename", String.class); }
	public String getFilename() { return filenameProperty().get(); }
	public void setFilename(String param) { filenameProperty().set(param); }

	public SimpleLongProperty totalsizeProperty() { return (SimpleLongProperty) JavaBean.getProperty("totalsize", Long.class); }
	public long getTotalsize() { return totalsizeProperty().get(); }
	public void setTotalsize(long param) { totalsizeProperty().set(param); }
	
	public SimpleLongProperty totalfilesizeProperty() { return (SimpleLongProperty) JavaBean.getProperty("totalfilesize", Long.class); }
	public long getTotalfilesize() { return totalfilesizeProperty().get(); }
	public void setTotalfilesize(long param) { totalfilesizeProperty().set(param); }
	
	public SimpleLongProperty sizeProperty() { return (SimpleLongProperty) JavaBean.getProperty("size", Long.class); }
	public long getSize() { return sizeProperty().get(); }
	public void setSize(long param) { sizeProperty().set(param); }
	
	public SimpleIntegerProperty percentsProperty() { return (SimpleIntegerProperty) JavaBean.getProperty("percents", Integer.class); }
	public int getPercents() { return percentsProperty().get(); }
	public void setPercents(int param) { percentsProperty().set(param); }
}
