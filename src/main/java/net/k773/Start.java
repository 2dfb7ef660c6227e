package net.k773;

import java.io.File;
import java.io.IOException;

import net.k773.gui.BridgeFX;
import net.k773.gui.Gui;
import net.k773.threads.SocketThread;
import net.k773.utils.Config;

public class Start {

	public static Config config;
	public static int flowGuard, controlFlag;

	public Start() {
		new SocketThread();
		try {
			// The site's settings must load before anything reads MapConfig; without them the
			// launcher exits.
			MapConfig.load(Tools.getQuery("launcher.cfg"));
		} catch (IOException e) {
			Tools.warning("Нет связи с сайтом: " + e, "Ошибка запуска");
			Tools.halt();
		}
		config = new Config(new File(System.getProperty("user.home"), ".launcher.cfg"));
		Gui gui = new Gui();
		// The lock is taken before the GUI thread starts, so its notify on Gui.instance cannot
		// come before this wait.
		synchronized (Gui.instance) {
			new Thread(gui).start();
			try {
				Gui.instance.wait();
			} catch (InterruptedException e) {
				Tools.halt();
			}
		}
		Radio.create();
		BridgeFX.initControls();
	}
}
