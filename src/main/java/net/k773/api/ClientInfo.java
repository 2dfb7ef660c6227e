/*
 * Each ClientInfo is a view onto JavaFX properties held in JavaBean's shared map, keyed by field
 * name, a colon and the instance id, so objects with the same id share their values. getInfo
 * creates entries on demand, and fill loads one comma-separated record into an entry. select binds
 * the static temp object, whose id is -1, to one entry, so anything tied to temp follows the last
 * selection. A few properties use keys without an id and are shared by all instances.
 */
package net.k773.api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.control.ToggleGroup;

import net.k773.FileUtils;

public class ClientInfo{

	/**
	 * After select runs, these properties follow the selected entry, and JavaFX rejects set on a
	 * bound property.
	 */
	public static ClientInfo temp = new ClientInfo (-1);
	/**
	 * getInfo appends entries in order, so an entry's index matches its id only while ids are
	 * requested consecutively from zero.
	 */
	public static List <ClientInfo> infos = new ArrayList <ClientInfo> ();
	
	/**
	 * Suffix of every per-instance key; after setId, later accessor calls read another id's
	 * properties, while bindings made earlier stay on the old ones.
	 */
	private int id = -1;
	
	public static ClientInfo getInfo(int i){
		// Appends at most one entry per call, so i may be at most infos.size(). With two entries,
		// getInfo(2) adds id 2 at index 2, while getInfo(3) adds id 3 at index 2 and then get(3)
		// throws IndexOutOfBoundsException.
		if (i>= infos.size()) infos.add(new ClientInfo(i));
		return infos.get(i);
	}
	public int getId(){
		return id;
	}
	public void setId (int i){
		id = i;
	}
	
	public ClientInfo(int i){
		id = i;
	}
	
	public static void select(Object id){
		// Accepts an entry or an Integer index into infos. Each bind replaces temp's earlier
		// binding, and status is the one per-instance property left unbound.
		ClientInfo s = id instanceof ClientInfo ? (ClientInfo) id : infos.get((Integer) id);
		
		temp.nameProperty().bind (s.nameProperty());
		temp.dirProperty().bind (s.dirProperty());
		temp.dirnameProperty().bind (s.dirnameProperty());
		temp.ipProperty().bind (s.ipProperty());
		temp.onlineProperty().bind (s.onlineProperty());
		temp.currentPlayersProperty().bind (s.currentPlayersProperty());
		temp.maxPlayersProperty().bind (s.maxPlayersProperty());
		temp.currentNodeProperty().bind (s.currentNodeProperty());
		temp.maxNodeProperty().bind (s.maxNodeProperty());
		temp.portProperty().bind (s.portProperty());
		temp.versionProperty().bind (s.versionProperty());
		temp.processProperty().bind (s.processProperty());
		
	}
	public void fill(String data){
		// Expects at least five fields in the order name, ip, port, launcher entry, version, with
		// an optional sixth process flag; fewer fields throw ArrayIndexOutOfBoundsException. For
		// example, "Alpha,host,2000,alpha,v1" sets process to false, and a sixth field "TRUE" sets
		// it to true because parseBoolean ignores case.
		String d[] = data.split(",");
		
			setName(d[0]);
			setIp(d[1]);
			setPort(d[2]);
			
			// dirname comes from the resolved File's name, not from the raw fourth field.
			File dir = FileUtils.getLauncherEntry(d[3]);

			setDir(dir); 
			setDirname(dir.getName()); 
			
			setVersion(d[4]);
			setProcess(d.length>5 ? Boolean.parseBoolean(d[5]) : false);
	}
	@Override
	public String toString(){
		// A new entry's online text is empty, so one named Alpha prints as Alpha; with online set
		// to abc, it prints as Alpha (abc).
		return getName()+(getOnline().length() > 0 ? " ("+getOnline()+")" : "");
	}
	
	public SimpleStringProperty portProperty() { return (SimpleStringProperty) JavaBean.getProperty("port:" + id, String.class); }
	public String getPort() { return portProperty().get(); }
	public void setPort(String param) { portProperty().set(param); }



	public SimpleStringProperty nameProperty() { return (SimpleStringProperty) JavaBean.getProperty("name:" + id, String.class); }
	public String getName() { return nameProperty().get(); }
	public void setName(String param) { nameProperty().set(param); }
	
	public SimpleStringProperty clientProperty(){ return nameProperty(); }
	public String getClient(){ return nameProperty().get(); }
	public void setClient(String param) { nameProperty().set(param); }

	public SimpleDoubleProperty statusProperty() { return (SimpleDoubleProperty) JavaBean.getProperty("status:" + id, Double.class); }
	public double getStatus() { return statusProperty().get(); }
	public void setStatus(double param) { statusProperty().set(param); }

	public SimpleObjectProperty dirProperty() { return (SimpleObjectProperty) JavaBean.getProperty("dir:" + id, File.class); }
	public File getDir() { return (File) dirProperty().get(); }
	public void setDir(File param) { dirProperty().set(param); }

	public SimpleStringProperty dirnameProperty() { return (SimpleStringProperty) JavaBean.getProperty("dirname:" + id, String.class); }
	public String getDirname() { return dirnameProperty().get(); }
	public void setDirname(String param) { dirnameProperty().set(param); }
	
	public SimpleStringProperty onlineProperty(){ return (SimpleStringProperty) JavaBean.getProperty("online:" + id, String.class); }
	public String getOnline(){ return onlineProperty().get(); }
	public void setOnline(String param) { onlineProperty().set(param); }
	
	public SimpleIntegerProperty currentPlayersProperty(){ return (SimpleIntegerProperty) JavaBean.getProperty("currentplayers:" + id, Integer.class); }
	public int getCurrentPlayers(){ return currentPlayersProperty().get(); }
	public void setCurrentPlayers(int param) { currentPlayersProperty().set(param); }
	
	public SimpleIntegerProperty maxPlayersProperty(){ return (SimpleIntegerProperty) JavaBean.getProperty("maxplayers:" + id, Integer.class); }
	public int getMaxPlayers(){ return maxPlayersProperty().get(); }
	public void setMaxPlayers(int param) { maxPlayersProperty().set(param); }
	
	/**
	 * This key and the one below carry no id, so every instance, temp included, shares one overall
	 * pair, separate from the per-id player keys above.
	 */
	public SimpleIntegerProperty currentOverallProperty() { return (SimpleIntegerProperty) JavaBean.getProperty("currentplayers", Integer.class); }
	public int getCurrentOverall() { return currentOverallProperty().get(); }
	public void setCurrentOverall(int param) { currentOverallProperty().set(param); }
	
	public SimpleIntegerProperty maxOverallProperty(){ return (SimpleIntegerProperty) JavaBean.getProperty("maxplayers", Integer.class); }
	public int getMaxOverall(){ return maxOverallProperty().get(); }
	public void setMaxOverall(int param) { maxOverallProperty().set(param); }
	
	public SimpleIntegerProperty currentNodeProperty(){ return (SimpleIntegerProperty) JavaBean.getProperty("currentnode:" + id, Integer.class); }
	public int getCurrentNode(){ return currentNodeProperty().get(); }
	public void setCurrentNode(int param) { currentNodeProperty().set(param); }
	
	public SimpleIntegerProperty maxNodeProperty(){ return (SimpleIntegerProperty) JavaBean.getProperty("maxnode:" + id, Integer.class); }
	public int getMaxNode(){ return maxNodeProperty().get(); }
	public void setMaxNode(int param) { maxNodeProperty().set(param); }
	
	public SimpleStringProperty ipProperty() { return (SimpleStringProperty) JavaBean.getProperty("ip:" + id, String.class); }
	public String getIp() { return ipProperty().get(); }
	public void setIp(String param) { ipProperty().set(param); }
	
	public SimpleStringProperty versionProperty(){ return (SimpleStringProperty) JavaBean.getProperty("version:" + id, String.class); }
	public String getVersion(){ return versionProperty().get(); }
	public void setVersion(String param) { versionProperty().set(param); }
	
	public SimpleBooleanProperty processProperty(){ return (SimpleBooleanProperty) JavaBean.getProperty("process:" + id, Boolean.class); }
	public boolean getProcess(){ return processProperty().get(); }
	public void setProcess(boolean param) { processProperty().set(param); }
	
	public SimpleObjectProperty toggleProperty(){ 
		SimpleObjectProperty obj = (SimpleObjectProperty) JavaBean.getProperty("toggle", Object.class); 
		// The shared toggle property starts out holding an empty string, so the first call stores
		// a fresh ToggleGroup. Any later value that is not a ToggleGroup, such as one given to
		// setToggle, is replaced on the next call.
		if (!(obj.get() instanceof ToggleGroup)) obj.set(new ToggleGroup ());
		return obj;
	}
	public Object getToggle(){ return toggleProperty().get(); }
	public void setToggle(Object param) { toggleProperty().set(param); }
}
