/*
 * Routes JavaFX control events to API calls keyed by the control's id. ka dispatches combo box and
 * checkbox values and then the plain id, mouseaction handles slider drags and clicks, and the
 * static action(String) handles button-style ids.
 */
package net.k773.gui;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Slider;
import javafx.scene.input.MouseEvent;

import net.k773.MapConfig;
import net.k773.Radio;
import net.k773.Tools;
import net.k773.api.API;

@Deprecated
public class Actions {

	@FXML
	public void ka(ActionEvent event) {
		Object source = event.getSource();
		String id = ((Node)source).getId();
		// A combo box or checkbox event also falls through to action(id), so one event can trigger
		// both a value handler and a plain-id handler.
		if (source instanceof ComboBox) {
			action(id, ((ComboBox<?>) source).getSelectionModel().getSelectedIndex());
		}
		if (source instanceof CheckBox) {
			action(id, ((CheckBox) source).isSelected());
		}
		action(id);
	}

	public static void action(String id) {
		// Any id with a "gui" config entry other than "null" is passed to API.apply, in addition
		// to the fixed ids below.
		if (!MapConfig.get("gui", id).equals("null")) {
			API.get().apply(id);
		}
		if (id.startsWith("server_")) {
			// The server index is the text after the first underscore, e.g. "server_3" gives 3; a
			// non-numeric suffix throws NumberFormatException.
			int server = Integer.parseInt(id.split("_")[1]);
			API.get().server(server);
		}
		if (id.startsWith("serverlogin_")) {
			int server = Integer.parseInt(id.split("_")[1]);
			API.get().serverLogin(server);
		}
		if (id.equals("hidewindow")) {
			BridgeFX.getStage().setIconified(true);
		}
		if (id.equals("closewindow")) {
			Tools.halt();
		}
		if (id.equals("enter")) {
			API.get().auth();
		}
		if (id.equals("loginenter")) {
			API.get().login();
		}
	}

	@FXML
	public void mouseaction(MouseEvent event) {
		Node source = (Node)event.getSource();
		String id = source.getId();
		if (event.getEventType() == MouseEvent.MOUSE_DRAGGED) {
			// The cast requires that only sliders deliver drag events here; any other node type
			// throws ClassCastException.
			changed((Slider) source);
		}
		if (event.getEventType() == MouseEvent.MOUSE_CLICKED) {
			action(id);
		}
	}

	public void action(String id, int value) {

		if (id.equals("servers")) {
			API.get().server(value);
		}
		// Station selections are ignored while Radio.getRadio() returns null.
		if (id.equals("stations") && Radio.getRadio() != null) {
			API.get().station(value);
		}

	}

	public void action(String id, boolean b) {
		if (id.equals("autoenter")) {
			API.get().setAutoenter(b);
		}
		if (id.equals("fullscreen")) {
			API.get().setFullscreen(b);
		}
		if (id.equals("shaders")) {
			API.get().setShaders(b);
		}
		if (id.equals("radioplay")) {
			API.get().setRadio(b);
		}
	}

	public void changed(Slider s) {
		String name = s.getId();
		if (name.equals("volume")) {
			API.get().setVolume(s);
		}
		if (name.equals("memoryslider")) {
			API.get().setMemory(s);
		}
	}

}
