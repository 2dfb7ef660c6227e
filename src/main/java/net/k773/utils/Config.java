package net.k773.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The user's own settings, written to their file on every change.
 */
public class Config {

	private final File file;
	private final Properties properties = new Properties();

	public Config(File file) {
		this.file = file;
		// A missing or unreadable file leaves the settings empty; the file is created by the first
		// setProperty.
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException e) {
		}
	}

	public int getInt(String key, int def) {
		try {
			// parseInt(null) also throws NumberFormatException, so a missing key and a non-numeric
			// value both give def.
			return Integer.parseInt(properties.getProperty(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean getBoolean(String key, boolean def) {
		String value = properties.getProperty(key);
		// Any text other than "true" (in any case) reads as false, not as def.
		return value == null ? def : Boolean.parseBoolean(value);
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}

	public String getString(String key, String def) {
		return properties.getProperty(key, def);
	}

	/**
	 * A null value removes the key.
	 */
	public synchronized void setProperty(String key, Object value) {
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, String.valueOf(value));
		}
		// Each change rewrites the whole file. A failed write is only printed, and the value stays
		// in memory.
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
