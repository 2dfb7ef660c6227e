// Builds the window: run by Gui with stage, API, ICON and DIR set.
var FXMLLoader = Java.type("javafx.fxml.FXMLLoader");
var LoadListener = Java.type("net.k773.gui.LoadListener");
var Scene = Java.type("javafx.scene.Scene");
var Image = Java.type("javafx.scene.image.Image");
var StageStyle = Java.type("javafx.stage.StageStyle");
var URL = Java.type("java.net.URL");

// Loads the view DIR + name + ".fxml" into the window (also for "load#name").
function init(name) {
	var loader = new FXMLLoader(new URL(DIR + name + ".fxml"));
	LoadListener.setListener(loader);
	var root = loader.load();
	root.setOnMousePressed(function (event) { API.dragWindow(event); });
	root.setOnMouseDragged(function (event) { API.dragWindow(event); });
	stage.setScene(new Scene(root));
}

stage.initStyle(StageStyle.UNDECORATED);
stage.getIcons().add(new Image(ICON));
init("main");
stage.show();
