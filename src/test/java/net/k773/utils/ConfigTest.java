package net.k773.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {

	@Test
	void valuesAreTypedKeptOnDiskAndNullRemovesAKey() throws Exception {
		// The file does not exist yet, so every read starts at its default.
		File file = Files.createTempDirectory("config").resolve("settings").toFile();
		Config config = new Config(file);
		assertEquals(768, config.getInt("memory", 768));
		assertTrue(config.getBoolean("sound", true));
		assertNull(config.getString("station"));

		config.setProperty("memory", 1024);
		config.setProperty("sound", false);
		config.setProperty("station", "http://a");
		config.setProperty("login", "x");
		// Setting null removes "login", so a fresh Config reads it as null.
		config.setProperty("login", null);

		Config saved = new Config(file);
		assertEquals(1024, saved.getInt("memory", 768));
		assertFalse(saved.getBoolean("sound", true));
		assertEquals("http://a", saved.getString("station", null));
		assertNull(saved.getString("login"));
		assertEquals(768, saved.getInt("station", 768));
	}
}
