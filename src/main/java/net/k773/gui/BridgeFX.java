/*
 * Holds the primary Stage and bridges other threads to the JavaFX thread. initControls fills
 * JavaBean properties and the server and station combo boxes from MapConfig and Start.config in
 * one blocking UI-thread task. setDesc, setWarn and setErr report launch progress, and runAndWait
 * and run marshal work onto the FX thread. isJfx treats a non-null stage as an open window, so
 * setDesc does nothing before setStage is called.
 */
package net.k773.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ToggleGroup;
import javafx.stage.Stage;

import net.k773.Auth;
import net.k773.FileUtils;
import net.k773.MapConfig;
import net.k773.Start;
import net.k773.Tools;
import net.k773.api.API;
import net.k773.api.ClientInfo;
import net.k773.api.JavaBean;
import net.k773.en.EnumOS;

public class BridgeFX {
	
	public static Stage stage;
	
	public static void initControls() {
		runAndWait(new Runnable(){
			@Override
			public void run() {
				getStage().setTitle(MapConfig.get("main", "title"));
				JavaBean.set("launchdir", FileUtils.getLauncherDir().getAbsolutePath());
				JavaBean.set("title", MapConfig.get("main", "title"));

				// Saved login and password are decoded with the OS user name as key, falling back
				// to Auth.cpu() when that property is absent.
				String key = System.getProperty("user.name");
				if (key == null) {
					key = Auth.cpu();
				}

				JavaBean.set("login", Tools.decode(Start.config.getString("login"), key));
				String pass = Tools.decode(Start.config.getString("password"), key);
				JavaBean.set("pass", pass);
				// savepass is set to true whenever a decoded password is non-null.
				JavaBean.set("savepass", (pass != null));
				JavaBean.set("fullscreen", Start.config.getBoolean("fullscreen", false));
				JavaBean.set("shaders", Start.config.getBoolean("shaders", false));
				JavaBean.set("autoenter", Start.config.getBoolean("autoenter", false));


				// Грузим сервера
				int ssize = MapConfig.getSize("servers");
				// Each configured index is fetched with getInfo(i) and refilled. The shared list
				// is then trimmed to the configured count, e.g. 5 stored entries and 3 servers
				// removes index 3 twice, dropping the last two.
				List<ClientInfo> infos = ClientInfo.infos;
				for (int i = 0; i < ssize; i++) {
					ClientInfo info = ClientInfo.getInfo(i);
					info.fill(MapConfig.get("servers", String.valueOf(i)));
					// Запускаем js код
					API.eval0("onClientFill(API.getClient("+info.getId()+"));");
				}
				int serverId = API.get().getServer();

				// Обрезаем список нового конфига
				while(infos.size() > ssize)
					infos.remove(ssize);

				// Активируем выбранный сервер
				ClientInfo.select(serverId);

				// The toggle selection is best-effort: any failure, such as serverId beyond the
				// toggle count, is swallowed so the remaining setup still runs.
				try {
					ToggleGroup toggle = (ToggleGroup)ClientInfo.temp.getToggle();
					toggle.getToggles().get(serverId).setSelected(true);
				} catch(Exception e) {}

				// lookup returns null when the scene has no node with that id, so both combo boxes
				// are optional in the layout.
				ComboBox serversBox = (ComboBox)getStage().getScene().lookup("#servers");
				if (serversBox != null) {
					serversBox.setItems(FXCollections.observableList(infos));
					serversBox.getSelectionModel().select(infos.get(serverId));
				}


				// The memory ceiling is 8*1024 = 8192 on a 64-bit JVM and 1536 otherwise; the
				// stored memory value defaults to 768.
				if (EnumOS.is64bit()) 
					JavaBean.set("maxmemory", 8*1024);
				else 
					JavaBean.set("maxmemory", 1536);

				JavaBean.set("memory", Start.config.getInt("memory", 768));
				JavaBean.set("play", Start.config.getBoolean("sound", true));


				List<String> stations = new ArrayList<String>();
				for (String station : MapConfig.getValues("stations")){
					// Only the text before the first comma of each station entry is listed, e.g.
					// "A,B" shows "A".
					stations.add(station.split(",")[0]);
				}
				ComboBox stationsBox = (ComboBox)getStage().getScene().lookup("#stations");
				if (stationsBox != null) {
					stationsBox.setItems(FXCollections.observableList(stations));
					stationsBox.getSelectionModel().select(API.get().getStationId());
				}

				int volume = Start.config.getInt("volume", 50);
				JavaBean.set("volume", volume);

			}

		});
	}

	public static Stage getStage() {
		return stage;
	}


	public static void setStage(Stage s) {
		stage = s;
	}


	/**
	 * Установка текста описания запуска
	 * @param text текст описания
	 */
	public static void setDesc(String text) {
		if(isJfx())
			JavaBean.set("description", text);
	}


	/**
	 * Вызов предупреждения - текст устанавливается и поток засыпает
	 * @param text текст описания
	 * @param ms время ожидания в миллисекундах
	 */

	public static void setWarn(String text, int ms) {
		// The text is shown first, then the calling thread sleeps; an interrupt ends the wait
		// early and is ignored.
		setDesc(text);
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {}
	}


	/**
	 * Вывод ошибки - установка текста и выход
	 * @param text текст описания
	 * @param ms время ожидания в миллисекундах
	 */

	public static void setErr(String text, int ms) {
		setWarn(text, ms);
		// The process halts only after the warning pause has elapsed.
		Tools.halt();
	}


	/**
	 * Run in gui thread and wait for completion
	 * @param runnable
	 */

	public static void runAndWait(Runnable runnable) {
		// Running directly on the FX thread is needed because future.get() there would wait
		// forever on a task queued behind the current one.
		if (Platform.isFxApplicationThread()) {
			runnable.run();
			return;
		}
		try {
			FutureTask<Void> future = new FutureTask<>(runnable,null);
			Platform.runLater(future);
			// get() blocks until the task completes; an exception from the runnable arrives as
			// ExecutionException and is rethrown wrapped in RuntimeException.
			future.get();
		} catch (InterruptedException | ExecutionException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Run in gui thread
	 * @param runnable
	 */

	public static void run(Runnable runnable) {
		if (Platform.isFxApplicationThread()) {
			runnable.run();
			return;
		}
		// Unlike runAndWait, this returns at once without waiting for the runnable.
		Platform.runLater(runnable);
	}
	

	/**
	 * Проверка на наличие активного окна JavaFX
	 * @return возвращает true если окно для рендеринга запущено
	 */
	public static boolean isJfx() {
		if (getStage() != null)
			return true;
		return false;
	}
	

}
