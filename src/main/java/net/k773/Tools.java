package net.k773;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;

import net.k773.gui.BridgeFX;
import net.k773.gui.Gui;

public class Tools {

	public static boolean ready;

	/**
	 * An address on the site: the "site" setting (by default the site on this machine) plus path.
	 */
	public static String createurl(String path) {
		return System.getProperty("site", "http://localhost:8773/") + path;
	}

	/**
	 * GETs the site's path s[0] with the name/value pairs that follow as its query.
	 */
	public static String getQuery(String... s) throws MalformedURLException, IOException {
		// "?" is always appended, even with no pairs, so getQuery("launcher.cfg") asks for
		// "launcher.cfg?".
		return new String(readFully(new URL(createurl(s[0]) + "?" + form(s)).openStream()), StandardCharsets.UTF_8);
	}

	/**
	 * POSTs the name/value pairs that follow s[0] as a form to the site's path s[0].
	 */
	public static String postQuery(Object... s) throws MalformedURLException, IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(createurl(String.valueOf(s[0]))).openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = con.getOutputStream()) {
			out.write(form(s).getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response is what sends the request; an HTTP error status throws IOException
		// here.
		return new String(readFully(con.getInputStream()), StandardCharsets.UTF_8);
	}

	/**
	 * Pairs start at s[1], and an odd item at the end is dropped. ("report", "a", "b c") gives
	 * "a=b+c".
	 */
	private static String form(Object[] s) {
		StringBuilder form = new StringBuilder();
		for (int i = 1; i + 1 < s.length; i += 2) {
			form.append(i == 1 ? "" : "&").append(URLEncoder.encode(String.valueOf(s[i]), StandardCharsets.UTF_8));
			form.append('=').append(URLEncoder.encode(String.valueOf(s[i + 1]), StandardCharsets.UTF_8));
		}
		return form.toString();
	}

	public static void sendReport(String text) {
		try {
			// Failures are only printed, so sending a report never throws to the caller.
			postQuery("report", "report", text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void warning(String text, String title) {
		System.err.println(title + ": " + text);
		// When BridgeFX.isJfx() is false, only the stderr line is written.
		if (BridgeFX.isJfx()) {
			BridgeFX.runAndWait(() -> {
				Alert alert = new Alert(AlertType.WARNING, text);
				alert.setTitle(title);
				alert.showAndWait();
			});
		}
	}

	/**
	 * A null argument is allowed, and errors on close are dropped.
	 */
	public static void closeSilently(Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Hands the address to the system's opener through JavaFX (AWT's hand-over blocks the JavaFX thread).
	 */
	public static void go(String url) {
		// Gui.instance is dereferenced here, so it must already be set.
		Gui.instance.getHostServices().showDocument(url);
	}

	public static void openDir(Object dir) {
		// A File and a path string both end up as a file: URI.
		go((dir instanceof File ? (File) dir : new File(String.valueOf(dir))).toURI().toString());
	}

	public static void halt() {
		// Exits with status 0, even on the paths that end the launcher over an error.
		System.exit(0);
	}

	/**
	 * Another launcher holds the single-instance port: this one ends.
	 */
	public static void save() {
		halt();
	}

	/**
	 * Reads a saved value: base64 of its bytes xor-ed with the key's, or null.
	 */
	public static String decode(String data, String key) {
		if (data == null) {
			return null;
		}
		try {
			byte[] bytes = Base64.getDecoder().decode(data);
			byte[] k = key.getBytes(StandardCharsets.UTF_8);
			// The key repeats: with a 3-byte key, the data byte at index 3 uses key byte 0 again.
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] ^= k[i % k.length];
			}
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static byte[] readFully(InputStream in) throws IOException {
		try {
			// Reads to the end, and the stream is closed even when reading throws.
			return in.readAllBytes();
		} finally {
			closeSilently(in);
		}
	}
}
