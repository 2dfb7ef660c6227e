/*
 * A facade that a script engine and JavaFX controls call to drive the launcher: settings, server
 * and radio selection, file locations, player-count sums, sounds, animations and window dragging.
 * Most setters take an Object that may be a node id string, a Node, an Event or a plain value, and
 * resolve it with getNode before reading a slider, check box or combo box. Chosen values go to the
 * shared Start.config, and memory also goes to JavaBean. get() keeps one instance, and eval0 hands
 * scripts for the static engine to BridgeFX.runAndWait.
 */
package net.k773.api;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javafx.animation.FadeTransition;
import javafx.animation.RotateTransition;
import javafx.animation.ScaleTransition;
import javafx.animation.Transition;
import javafx.animation.TranslateTransition;
import javafx.beans.binding.NumberBinding;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Slider;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import net.k773.Auth;
import net.k773.FileUtils;
import net.k773.MapConfig;
import net.k773.Radio;
import net.k773.Start;
import net.k773.Tools;
import net.k773.en.EnumOS;
import net.k773.gui.BridgeFX;
import net.k773.gui.Monitor;
import net.k773.gui.ShowEvent;
import net.k773.utils.Config;

public class API {

	public static ScriptEngine engine;

	public void openURL(String url) {
		Tools.go(url);
	}

	public void openDir(Object val) {
		Tools.openDir(val);
	}

	public void setVolume(Object obj) {
		Node node = getNode(obj);
		// If obj resolves to no Slider, it must itself be an Integer or the cast throws. Values
		// outside 0..100 are ignored.
		int vol = node == null || !(node instanceof Slider) ? (Integer) obj : (int) ((Slider) node).getValue();
		if (vol >= 0 && vol <= 100) {
			if (Radio.getRadio() != null) {
				Radio.getRadio().setVolume(vol);
			}
		}
	}

	public void setMemory(Object obj) {
		Node node = getNode(obj);
		int value = node == null || !(node instanceof Slider) ? (Integer) obj : (int) ((Slider) node).getValue();
		int max = is64bitJava() ? 16384 : 1536;
		// Clamps to 256..max. For example, 100 becomes 256, and 20000 on 64-bit Java becomes
		// 16384.
		value = value < 256 ? 256 : value >= max ? max : value;
		JavaBean.set("memory", value);
		getConfig().setProperty("memory", value);
	}

	public void auth() {
		Auth.auth(false);
	}

	public void login() {
		Auth.auth(true);
	}

	public boolean getBool(Object n) {
		Node node = getNode(n);
		// With no node found, n must be a Boolean. Nodes other than CheckBox or RadioButton give
		// false.
		return node == null ? (Boolean) n : node instanceof CheckBox ? ((CheckBox) node).isSelected() : node instanceof RadioButton ? ((RadioButton) node).isSelected() : false;
	}

	public File getLauncherDir() {
		return FileUtils.getLauncherDir();
	}

	public File getAssetsDir() {
		return FileUtils.getLauncherEntry("assets");
	}

	public File getLibrariesDir() {
		return FileUtils.getLauncherEntry("libraries");
	}

	public File getClientDir() {
		return getClientDir(getClient());
	}

	public File getClientDir(Object server) {
		// Accepts either a ClientInfo or an Integer server index.
		return server instanceof ClientInfo ? ((ClientInfo) server).getDir() : getClient((Integer) server).getDir();
	}

	public File getDir(String dir) {
		return FileUtils.getLauncherEntry(dir);
	}

	public void deleteFile(Object dir) {
		if (dir instanceof File) {
			FileUtils.delete((File) dir);
		} else if (dir instanceof URL) {
			FileUtils.delete(FileUtils.urltofile((URL) dir));
		} else if (dir instanceof String) {
			FileUtils.delete(new File((String) dir));
		}
	}

	public boolean is64bitJava() {
		return EnumOS.is64bit();
	}

	public boolean is64bitOS() {
		return EnumOS.is64bitOs();
	}

	public void updateMonitoring() {
		Monitor.getMonitor();
	}

	public void calculateMonitoring() {
		NumberBinding players = null, max = null;
		for (int i = 0; i < MapConfig.getSize("servers"); i++) {
			ClientInfo info = ClientInfo.getInfo(i);
			if (players == null) {
				// add(0) turns the first property into a NumberBinding so that later servers can
				// be chained onto it. With zero servers, both sums stay null.
				players = info.currentPlayersProperty().add(0);
			} else {
				players = players.add(info.currentPlayersProperty());
			}
			if (max == null) {
				max = info.maxPlayersProperty().add(0);
			} else {
				max = max.add(info.maxPlayersProperty());
			}
		}
		// The raw cast lets the numeric sums be bound to the Integer properties held by JavaBean.
		JavaBean.getProperty("currentplayers", Integer.class).bind((ObservableValue) players);
		JavaBean.getProperty("maxplayers", Integer.class).bind((ObservableValue) max);
	}

	public void calculateNodeMonitoring() {
		HashMap<String, NumberBinding> players = new HashMap<String, NumberBinding>();
		HashMap<String, NumberBinding> maxplayers = new HashMap<String, NumberBinding>();
		for (int i = 0; i < MapConfig.getSize("servers"); i++) {
			ClientInfo info = ClientInfo.getInfo(i);
			// Servers sharing a dirname are summed together, so each server's node totals cover
			// every server that uses the same directory.
			String dir = info.getDirname();
			if (players.containsKey(dir)) {
				players.put(dir, players.get(dir).add(info.currentPlayersProperty()));
			} else {
				players.put(dir, info.currentPlayersProperty().add(0));
			}
			if (maxplayers.containsKey(dir)) {
				maxplayers.put(dir, maxplayers.get(dir).add(info.maxPlayersProperty()));
			} else {
				maxplayers.put(dir, info.maxPlayersProperty().add(0));
			}
		}
		// A second pass is needed because each directory's sum is complete only after all servers
		// have been visited.
		for (int i = 0; i < MapConfig.getSize("servers"); i++) {
			ClientInfo info = ClientInfo.getInfo(i);
			String dir = info.getDirname();
			info.currentNodeProperty().bind(players.get(dir));
			info.maxNodeProperty().bind(maxplayers.get(dir));
		}
	}

	public Config getConfig() {
		return Start.config;
	}

	public void setAutoenter(Object n) {
		getConfig().setProperty("autoenter", getBool(n));
	}

	public void setFullscreen(Object n) {
		getConfig().setProperty("fullscreen", getBool(n));
	}

	public void setShaders(Object n) {
		getConfig().setProperty("shaders", getBool(n));
	}

	public void setRadio(Object n) {
		if (Radio.getRadio() != null) {
			getConfig().setProperty("sound", getBool(n));
			Radio.getRadio().play();
		}
	}

	public int getServer() {
		int c = getConfig().getInt("server", 0);
		// A stored index past the configured server count falls back to server 0.
		if (c >= MapConfig.getSize("servers")) {
			c = 0;
		}
		return c;
	}

	public String getStation() {
		String st = getConfig().getString("station", null);
		// Without a custom URL, the station entry is split on commas and its second field is used,
		// e.g. "Name,url" yields "url".
		return st == null ? MapConfig.get("stations", String.valueOf(getStationId())).split(",")[1] : st;
	}

	public int getStationId() {
		int c = getConfig().getInt("radio", 0);
		return c >= MapConfig.getSize("stations") ? 0 : c;
	}

	public void exit() {
		Tools.halt();
	}

	public ClientInfo getClient() {
		return ClientInfo.getInfo(getServer());
	}

	public ClientInfo getClient(int id) {
		return ClientInfo.getInfo(id);
	}

	public void hide() {
		BridgeFX.getStage().setIconified(true);
	}

	public void server(Object s) {
		// The id comes from a ClientInfo, otherwise from a ComboBox's selected index; failing
		// both, s must be an Integer.
		int id = s instanceof ClientInfo ? ((ClientInfo) s).getId() : getNode(s) instanceof ComboBox ? ((ComboBox<?>) getNode(s)).getSelectionModel().getSelectedIndex() : (Integer) s;
		ClientInfo.select(id);
		getConfig().setProperty("server", id);
	}

	public void serverLogin(Object s) {
		server(s);
		Auth.auth(false);
	}

	public void station(Object s) {
		if (s instanceof String) {
			String station = (String) s;
			// A string starting with http is stored as a custom station URL, which getStation
			// prefers over the numbered list.
			if (station.startsWith("http")) {
				getConfig().setProperty("station", station);
				if (Radio.getRadio() != null) {
					Radio.getRadio().play();
				}
				return;
			}
		}
		Node node = getNode(s);
		// Any other string counts as station 0. Clearing "station" makes getStation fall back to
		// the numbered list.
		int id = node instanceof ComboBox ? ((ComboBox<?>) getNode(s)).getSelectionModel().getSelectedIndex() : s instanceof String ? 0 : (Integer) s;
		getConfig().setProperty("radio", id);
		getConfig().setProperty("station", null);
		if (Radio.getRadio() != null) {
			Radio.getRadio().play();
		}
	}

	public HashMap<String, Media> sounds = new HashMap<String, Media>();

	public void playSound(String s) {
		playSound(s, 1);
	}

	public void playSound(String s, double volume) {
		// A leading @ marks a classpath resource, which is turned into an external URL first.
		// Media objects are cached under the resulting string.
		if (s.startsWith("@")) {
			s = ClassLoader.getSystemClassLoader().getResource(s.replace("@", "")).toExternalForm();
		}
		Media media;
		if (sounds.containsKey(s)) {
			media = sounds.get(s);
		} else {
			media = new Media(s);
			sounds.put(s, media);
		}
		MediaPlayer player = new MediaPlayer(media);
		player.setVolume(volume);
		// Each call gets its own MediaPlayer, which disposes itself when the media ends.
		player.setOnEndOfMedia(player::dispose);
		player.setAutoPlay(true);
	}

	public void apply(String des) {
		ShowEvent.accept(des);
	}

	public void reinit() {
		BridgeFX.initControls();
	}

	/**
	 * A string is looked up as an element id in the current scene. An event yields its source, and
	 * any other type gives null.
	 */
	public Node getNode(Object id) {
		return id instanceof String ? BridgeFX.getStage().getScene().lookup("#" + id) : id instanceof Node ? (Node) id : id instanceof MouseEvent ? (Node) ((MouseEvent) id).getSource() : id instanceof Event ? (Node) ((Event) id).getSource() : null;
	}

	/**
	 * Returns null when the node cannot be resolved. The transition is only built here and is left
	 * for the caller to play.
	 */
	public Transition fade(Object id, int delay, int dur, double start, double finish) {
		Node node = getNode(id);
		if (node != null) {
			FadeTransition tr = new FadeTransition(Duration.millis(dur), node);
			if (delay > 0) {
				tr.setDelay(Duration.millis(delay));
			}
			tr.setFromValue(start);
			tr.setToValue(finish);
			tr.setAutoReverse(true);
			return tr;
		}
		return null;
	}

	public Transition scale(Object id, int delay, int dur, double s1, double s2) {
		Node node = getNode(id);
		if (node != null) {
			ScaleTransition tr = new ScaleTransition(Duration.millis(dur), node);
			if (delay > 0) {
				tr.setDelay(Duration.millis(delay));
			}
			tr.setFromX(s1);
			tr.setFromY(s1);
			tr.setToX(s2);
			tr.setToY(s2);
			tr.setAutoReverse(true);
			return tr;
		}
		return null;
	}

	public Transition rotate(Object id, int delay, int dur, double start, double finish) {
		Node node = getNode(id);
		if (node != null) {
			RotateTransition tr = new RotateTransition(Duration.millis(dur), node);
			if (delay > 0) {
				tr.setDelay(Duration.millis(delay));
			}
			tr.setFromAngle(start);
			tr.setToAngle(finish);
			tr.setAutoReverse(true);
			return tr;
		}
		return null;
	}

	public Transition translate(Object id, int delay, int dur, double x, double y, double x2, double y2) {
		Node node = getNode(id);
		if (node != null) {
			TranslateTransition tr = new TranslateTransition(Duration.millis(dur), node);
			if (delay > 0) {
				tr.setDelay(Duration.millis(delay));
			}
			tr.setFromX(x);
			tr.setFromY(y);
			tr.setToX(x2);
			tr.setToY(y2);
			tr.setAutoReverse(true);
			return tr;
		}
		return null;
	}

	/**
	 * The press point's scene coordinates, kept from the press event for the drag events that
	 * follow.
	 */
	double initialX;
	double initialY;

	public void dragWindow(Object o) {
		if (o instanceof MouseEvent) {
			MouseEvent me = (MouseEvent) o;
			Node node = getNode(o);
			if (me.getButton() != MouseButton.MIDDLE) {
				if (me.getEventType() == MouseEvent.MOUSE_PRESSED) {
					initialX = me.getSceneX();
					initialY = me.getSceneY();
				}
				if (me.getEventType() == MouseEvent.MOUSE_DRAGGED) {
					// Placing the window at the screen position minus that offset keeps the
					// grabbed point under the cursor.
					node.getScene().getWindow().setX(me.getScreenX() - initialX);
					node.getScene().getWindow().setY(me.getScreenY() - initialY);
				}
			}
		}
	}

	/**
	 * I/O errors are swallowed: getQuery then returns null and postQuery an empty string.
	 */
	public String getQuery(String... string) {
		try {
			return Tools.getQuery(string);
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return null;
	}

	public String postQuery(Object... string) {
		try {
			return Tools.postQuery(string);
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return "";
	}

	public void eval(String script) {
		eval0(script);
	}

	private static API api;

	/**
	 * Lazily created single instance, built without any locking.
	 */
	public static API get() {
		if (api == null) {
			api = new API();
		}
		return api;
	}

	public static void eval0(String script) {
		eval0(script, engine);
	}

	public static void eval0(String script, ScriptEngine e) {
		// Does nothing without a script or an engine. Script errors are printed and go no further.
		if (script == null || e == null) {
			return;
		}
		BridgeFX.runAndWait(new Runnable() {
			@Override
			public void run() {
				try {
					e.eval(script);
				} catch (ScriptException e1) {
					e1.printStackTrace();
				}
			}
		});
	}
}
