package net.k773;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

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
		// The script's global is read back from Gui.engine, so eval must run in that engine.
		assertEquals(42, ((Number) Gui.engine.get("evaluated")).intValue());
	}

	@Test
	void queriesReachTheSite() throws Exception {
		assertTrue(API.get().getQuery("launcher.cfg").contains("[stations]"));
		// The space and '&' are form-encoded on the way out and decoded by the site before it
		// writes reports.txt.
		assertEquals("ok", API.get().postQuery("report", "report", "из теста & проверки"));
		assertTrue(Files.readString(Paths.get("stubs/site/reports.txt")).contains("report=из теста & проверки"));
	}

	/** The opener is src/test/opener/xdg-open, registered for addresses and folders (see pom.xml). */
	@Test
	void addressesAndFoldersReachTheOpener() throws Exception {
		// OPENED must name the file the test opener writes each opened target to.
		Path opened = Paths.get(System.getenv("OPENED"));
		Files.deleteIfExists(opened);
		String script = "API.openURL('http://localhost:8773/news?id=7'); API.openDir('" + TestLauncher.home + "');";
		// The timeout fails the test if opening blocks the JavaFX thread.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> API.get().eval(script));
		// The opener runs in its own process, so this waits up to 10 seconds for both lines.
		for (int i = 0; i < 100 && (!Files.exists(opened) || Files.readAllLines(opened).size() < 2); i++) {
			Thread.sleep(100);
		}
		// A set, since the two opens may finish in either order.
		assertEquals(Set.of("http://localhost:8773/news?id=7", TestLauncher.home.toString()), new HashSet<>(Files.readAllLines(opened)));
	}
}
