package net.k773;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.k773.gui.BridgeFX;
import net.k773.utils.Config;
import stubs.SiteServer;

/**
 * Starts the launcher once for all tests, as a user starts it: the site stand-in first, then
 * Start, with a user settings file of its own in a new home folder.
 */
public final class TestLauncher {

	public static Path home;
	/** What ended Start: BridgeFX.initControls at the hidden launcher folder. */
	public static RuntimeException stopped;

	public static synchronized void start() {
		// Every test class calls this; only the first call starts anything, so all the tests share
		// one launcher.
		if (home != null) {
			return;
		}
		try {
			SiteServer.start(8773, Paths.get("stubs/site"));
			home = Files.createTempDirectory("home");
			// Must be set before Start, which reads user.home for its settings file.
			System.setProperty("user.home", home.toString());
			// RadioTest expects sound=true, and StartTest expects server=1.
			Files.writeString(settingsFile(), "sound=true\nserver=1\n");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		try {
			// A RuntimeException from Start is kept, not thrown, so the tests still run against
			// the shown window.
			new Start();
		} catch (RuntimeException e) {
			stopped = e;
		}
	}

	public static Path settingsFile() {
		return home.resolve(".launcher.cfg");
	}

	/** The user's settings as they are on disk. */
	public static Config savedSettings() {
		return new Config(settingsFile().toFile());
	}

	@SuppressWarnings("unchecked")
	public static <T> T node(String id) {
		// Scene.lookup gives null when no node has the id; the cast is unchecked.
		return (T) BridgeFX.getStage().getScene().lookup("#" + id);
	}
}
