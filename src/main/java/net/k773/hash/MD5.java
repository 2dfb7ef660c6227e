package net.k773.hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MD5 {

	static boolean intialized;

	/**
	 * The hex md5 of a file, or null when it can't be read.
	 */
	public static String getHashOld(File file) {
		try (MD5InputStream in = new MD5InputStream(new FileInputStream(file))) {
			byte[] buffer = new byte[8192];
			// The stream feeds the digest as it is read; this loop only drains it.
			while (in.read(buffer, 0, buffer.length) != -1) {
			}
			return in.asHex();
		} catch (IOException e) {
			return null;
		}
	}
}
