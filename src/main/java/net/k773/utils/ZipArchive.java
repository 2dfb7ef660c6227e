package net.k773.utils;

import java.io.File;

/**
 * A downloaded archive, to be unpacked beside itself.
 */
public class ZipArchive {

	private final File file;

	public ZipArchive(File file) {
		this.file = file;
	}
}
