/*
 * Exposes the launcher's settings as properties in JavaBean's shared map under fixed keys, so
 * every LauncherInfo object shares one set of values with any code that uses those keys through
 * JavaBean's getters, set or bind methods.
 */
package net.k773.api;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;

public class LauncherInfo{
	/**
	 * Each accessor goes through JavaBean.getProperty, which creates the property on first use, so
	 * a getter on an untouched key returns the default: an empty string, 0 or false.
	 */
	public SimpleStringProperty titleProperty() { return (SimpleStringProperty) JavaBean.getProperty("title", String.class); }
	public String getTitle() { return titleProperty().get(); }
	public void setTitle(String param) { titleProperty().set(param); }

	/**
	 * JavaBean.getString("login") reads this same property but never creates it, so it returns an
	 * empty string until an accessor or binding has made it.
	 */
	public SimpleStringProperty loginProperty() { return (SimpleStringProperty) JavaBean.getProperty("login", String.class); }
	public String getLogin() { return loginProperty().get(); }
	public void setLogin(String param) { loginProperty().set(param); }

	/**
	 * Stored under the key pass, not password, so lookups through JavaBean must use that name.
	 */
	public SimpleStringProperty passwordProperty() { return (SimpleStringProperty) JavaBean.getProperty("pass", String.class); }
	public String getPassword() { return passwordProperty().get(); }
	public void setPassword(String param) { passwordProperty().set(param); }
	
	/**
	 * The key launchdir keeps this string apart from ClientInfo's per-entry dir keys, which hold
	 * File values.
	 */
	public SimpleStringProperty dirProperty() { return (SimpleStringProperty) JavaBean.getProperty("launchdir", String.class); }
	public String getDir() { return dirProperty().get(); }
	public void setDir(String param) { dirProperty().set(param); }
	
	public SimpleStringProperty descriptionProperty() { return (SimpleStringProperty) JavaBean.getProperty("description", String.class); }
	public String getDescription() { return descriptionProperty().get(); }
	public void setDescription(String param) { descriptionProperty().set(param); }
	
	/**
	 * Integer keys like this one fit JavaBean.bindInteger, which ties them to a Slider; the
	 * slider's double value is cut to an int when it flows back.
	 */
	public SimpleIntegerProperty memoryProperty() { return (SimpleIntegerProperty) JavaBean.getProperty("memory", Integer.class); }
	public int getMemory() { return memoryProperty().get(); }
	public void setMemory(int param) { memoryProperty().set(param); }
	
	public SimpleIntegerProperty maxmemoryProperty() { return (SimpleIntegerProperty) JavaBean.getProperty("maxmemory", Integer.class); }
	public int getMaxmemory() { return maxmemoryProperty().get(); }
	public void setMaxmemory(int param) { maxmemoryProperty().set(param); }
	
	public SimpleIntegerProperty volumeProperty() { return (SimpleIntegerProperty) JavaBean.getProperty("volume", Integer.class); }
	public int getVolume() { return volumeProperty().get(); }
	public void setVolume(int param) { volumeProperty().set(param); }
	
	/**
	 * Boolean keys like this one fit JavaBean.bindBoolean, which ties them to a CheckBox, and
	 * binding copies the box's current state into the stored value.
	 */
	public SimpleBooleanProperty fullscreenProperty() { return (SimpleBooleanProperty) JavaBean.getProperty("fullscreen", Boolean.class); }
	public boolean getFullscreen() { return fullscreenProperty().get(); }
	public void setFullscreen(boolean param) { fullscreenProperty().set(param); }
	
	public SimpleBooleanProperty fixProperty() { return (SimpleBooleanProperty) JavaBean.getProperty("fix", Boolean.class); }
	public boolean getFix() { return fixProperty().get(); }
	public void setFix(boolean param) { fixProperty().set(param); }
	
	public SimpleBooleanProperty playProperty() { return (SimpleBooleanProperty) JavaBean.getProperty("play", Boolean.class); }
	public boolean getPlay() { return playProperty().get(); }
	public void setPlay(boolean param) { playProperty().set(param); }
	
	public SimpleBooleanProperty shadersProperty() { return (SimpleBooleanProperty) JavaBean.getProperty("shaders", Boolean.class); }
	public boolean getShaders() { return shadersProperty().get(); }
	public void setShaders(boolean param) { shadersProperty().set(param); }
	
	public SimpleBooleanProperty updProperty() { return (SimpleBooleanProperty) JavaBean.getProperty("upd", Boolean.class); }
	public boolean getUpd() { return updProperty().get(); }
	public void setUpd(boolean param) { updProperty().set(param); }
	
	public SimpleBooleanProperty autoenterProperty() { return (SimpleBooleanProperty) JavaBean.getProperty("autoenter", Boolean.class); }
	public boolean getAutoenter() { return autoenterProperty().get(); }
	public void setAutoenter(boolean param) { autoenterProperty().set(param); }
	
	/**
	 * As with every accessor here, the map entry is cast, so a key first registered with another
	 * type, for example through JavaBean.set with a non-Boolean value, makes the cast throw
	 * ClassCastException.
	 */
	public SimpleBooleanProperty savepassProperty() { return (SimpleBooleanProperty) JavaBean.getProperty("savepass", Boolean.class); }
	public boolean getSavepass() { return savepassProperty().get(); }
	public void setSavepass(boolean param) { savepassProperty().set(param); }
	
}
