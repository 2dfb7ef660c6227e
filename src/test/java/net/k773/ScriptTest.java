package net.k773;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.k773.api.API;
import net.k773.gui.Gui;

class ScriptTest {

	@BeforeAll
	static void start() {
		TestLauncher.start();
	}

	@Test
	void evalRunsInTheViewsEngine() {
		API.get().eval("var evaluated = 6 * 7;");
		assertEquals(42, ((Number) Gui.engine.get("evaluated")).intValue());
	}

	@Test
	void queriesReachTheSite() throws Exception {
		assertTrue(API.get().getQuery("launcher.cfg").contains("[stations]"));
		assertEquals("ok", API.get().postQuery("report", "report", "из теста & проверки"));
		assertTrue(Files.readString(Paths.get("stubs/site/reports.txt")).contains("report=из теста & проверки"));
	}
}
