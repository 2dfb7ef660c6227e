/*
 * Declares native entry points that a platform library must supply, a name-keyed pool of
 * replacement class bytes, and the code that loads that library on Windows. runDll checks the
 * library file against an expected-hash list from MapConfig. If the check fails and this is not
 * the first call, it downloads the file once, then loads it with System.load and reports any link
 * failure. downloadFile streams a URL into a file while posting percentage progress to BridgeFX.
 */
package net.k773;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import net.k773.en.EnumOS;
import net.k773.gui.BridgeFX;
import net.k773.hash.MD5;

public class Bridge {

	/**
	 * Calling sendData, getMD5Hash or getAccessToken fails with UnsatisfiedLinkError unless a
	 * library providing them has been loaded, as runDll does.
	 */
	public native static void sendData(int i, String d);

	public native static String getMD5Hash(String path);

	public native static String getAccessToken(String pwd);

	static HashMap<String, byte[]> classpool = new HashMap<String, byte[]>();

	/**
	 * Each pooled entry is handed out at most once, because a hit removes it. A second call with
	 * the same name gets arr back unchanged.
	 */
	public static byte[] patch(String name, byte[] arr) {
		if (classpool.containsKey(name)) {
			return classpool.remove(name);
		}
		return arr;
	}

	/**
	 * Set before System.load is tried, so even a failed load is not attempted again in this run.
	 */
	static boolean init = false;

	static void runDll(boolean first) {
		if (EnumOS.isWindows()) {
			if (init) {
				return;
			}
			String data = MapConfig.get("main", "lib");
			String arch = EnumOS.is64bit() ? "64" : "32";
			File lib = FileUtils.getLauncherEntry("libs", "CheatGuard.dll");
			// The expected-hash string must contain the file's hash directly followed by the
			// architecture suffix, e.g. hash plus "64" on a 64-bit JVM. On a first call, a missing
			// or mismatched file just returns without downloading.
			if (!lib.exists() || !data.contains(MD5.getHashOld(lib) + arch)) {
				if (first) {
					return;
				}
				downloadFile(Tools.createurl("libs/Protect" + arch + ".dll"), lib);
				// The downloaded file is hashed again, so a failed or partial download is caught
				// here rather than loaded.
				if (!data.contains(MD5.getHashOld(lib) + arch)) {
					Tools.warning("Библиотека не загружена: " + lib.getName(), "Ошибка запуска");
					return;
				}
			}
			try {
				init = true;
				System.load(lib.getAbsolutePath());
			} catch (UnsatisfiedLinkError e) {
				StringWriter sw = new StringWriter();
				sw.append("OS: " + EnumOS.os() + " v" + System.getProperty("os.version") + " - " + (EnumOS.is64bitOs() ? "64" : "32") + "bit\n");
				sw.append("Java : " + System.getProperty("java.version") + " - " + (EnumOS.is64bit() ? "64" : "32") + "bit\n");
				e.printStackTrace(new PrintWriter(sw));
				Tools.sendReport(sw.toString());
				Tools.warning("Библиотека не загружена\n" + sw.toString(), "Ошибка запуска");
			}
		}
	}

	public static void downloadFile(String url, File dest) {
		if (!dest.getParentFile().exists()) {
			dest.getParentFile().mkdirs();
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URLConnection connection = (new URL(url)).openConnection();
			connection.setDefaultUseCaches(false);
			// This can be -1 when the server sends no length. It also sizes the copy buffer
			// through FileUtils.buffer.
			long size = connection.getContentLength();
			// csize => downloaded bytes count
			long csize = 0L;
			is = new BufferedInputStream(connection.getInputStream());
			fos = new FileOutputStream(dest);
			int bs = 0;
			byte[] buffer = FileUtils.buffer(size);
			while ((bs = is.read(buffer, 0, buffer.length)) != -1) {
				fos.write(buffer, 0, bs);
				csize += bs;
				BridgeFX.setDesc("Загрузка файла: " + dest.getName() + " (" + (int) (((double) csize / (double) size) * 100) + "%)");
			}
		} catch (Exception e) {
			// Failures are only shown to the user. Whatever part of dest was written stays on
			// disk, and the caller's rehash decides whether it is usable.
			Tools.warning("Файл не загружен: " + dest.getName() + "\n" + e, "Ошибка загрузки");
		} finally {
			Tools.closeSilently(is);
			Tools.closeSilently(fos);
		}
	}

}
