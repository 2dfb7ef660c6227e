package net.k773;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.k773.gui.BridgeFX;

class StartTest {

	@BeforeAll
	static void start() {
		TestLauncher.start();
	}

	@Test
	void startShowsTheSiteSettingsAndReadsTheUserSettings() {
		assertTrue(BridgeFX.getStage().isShowing());
		assertEquals("Лаунчер", BridgeFX.getStage().getTitle());
		assertEquals(2, MapConfig.getSize("stations"));
		// server=1 comes from the file TestLauncher writes, so this shows the settings were read
		// from the new home.
		assertEquals(1, Start.config.getInt("server", 0));
		// initControls stops at the hidden launcher folder (FileUtils' emptied string table)
		assertInstanceOf(ExceptionInInitializerError.class, TestLauncher.stopped.getCause().getCause());
	}

	@Test
	void aSecondLauncherEnds() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// This JVM's launcher holds the single-instance port, so the second launcher must end by
		// itself with status 0.
		Process second = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Mainclass").inheritIO().start();
		boolean ended = second.waitFor(30, TimeUnit.SECONDS);
		// Kills a hung second launcher so that a failure does not leave it running.
		second.destroyForcibly();
		assertTrue(ended);
		assertEquals(0, second.exitValue());
	}
}
