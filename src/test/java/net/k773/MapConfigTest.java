package net.k773;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class MapConfigTest {

	/** The launcher the other tests drive goes on with the site's settings. */
	@AfterAll
	static void reloadTheSiteSettings() throws Exception {
		// The other tests share the static MapConfig, so the site's file is loaded again after
		// this class.
		MapConfig.load(Files.readString(Paths.get("stubs/site/launcher.cfg")));
	}

	@Test
	void sectionsKeepTheirEntriesInOrderAndAMissingKeyIsNull() {
		// Covers \r\n, a blank line, a value holding '=', keys out of numeric order and an empty
		// section.
		MapConfig.load("[main]\r\ntitle = Т=1\n\n[stations]\n1=b,http://b\n0=a,http://a\n[gui]\n");
		assertEquals("Т=1", MapConfig.get("main", "title"));
		assertEquals(List.of("b,http://b", "a,http://a"), List.copyOf(MapConfig.getValues("stations")));
		assertEquals(2, MapConfig.getSize("stations"));
		assertEquals(0, MapConfig.getSize("gui"));
		// "servers" is no section at all, and an unknown section counts 0.
		assertEquals(0, MapConfig.getSize("servers"));
		assertEquals("null", MapConfig.get("gui", "panel"));
		assertEquals("toggle#panel", MapConfig.get("servers", "toggle#panel", "toggle#panel"));
	}
}
