/*
 * JavaFX Application whose start step creates a JavaScript engine, exposes the stage, API, info
 * objects and resource locations to it, and evaluates init.js from the classpath. run() calls
 * launch, so the UI can be started from a dedicated thread. After the script succeeds, threads
 * waiting on instance are woken.
 */
package net.k773.gui;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javafx.application.Application;
import javafx.stage.Stage;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.k773.Tools;
import net.k773.api.API;
import net.k773.api.DownloadInfo;
import net.k773.api.LauncherInfo;

public class Gui extends Application implements Runnable {

	public static ScriptEngine engine;
	public static Gui instance;

	/**
	 * Only the first Gui constructed becomes instance, and startScript uses it as the monitor for
	 * notifyAll.
	 */
	public Gui () {
		if (instance == null) {
			instance = this;
		}
	}

	@Override
	public void start(Stage stage) throws IOException {
		startScript(stage);
	}

	public void startScript(Stage stage) {
		BridgeFX.setStage(stage);
		engine = new ScriptEngineManager().getEngineByName("javascript");
		API.engine = engine;
		engine.put("ENGINE", engine);
		engine.put("stage", stage);
		engine.put("API", API.get());
		engine.put("Download", new DownloadInfo());
		engine.put("Launcher",new LauncherInfo());
		engine.put("ICON", getClass().getResourceAsStream("/fxml/favicon.png"));
		engine.put("DIR", getClass().getResource("/fxml/").toExternalForm());
		try {
			// The whole script is read into a string and evaluated; notifyAll is reached only when
			// evaluation succeeds.
			engine.eval(new String(Tools.readFully(Gui.class.getResource("/fxml/js/init.js").openStream())));
			synchronized(instance) {
				instance.notifyAll();
			}
		} catch (ScriptException e) {
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			// Both failure kinds hand the full stack trace text to Tools.warning and also print it
			// to stderr.
			Tools.warning("Скрипт не запущен: \n" + errors.toString(), "Ошибка запуска");
			e.printStackTrace();
		} catch (IOException e) {
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			Tools.warning("Скрипт не запущен: \n" + errors.toString(), "Ошибка запуска");
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		launch(new String[]{});
	}

}
