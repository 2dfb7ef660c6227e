package net.k773.hash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class MD5Test {

	@Test
	void aFileHashesToItsHexMd5AndAMissingOneToNull() throws Exception {
		Path file = Files.createTempFile("md5", ".dll");
		Files.writeString(file, "abc");
		// This is the md5 of "abc". A file beside it that does not exist gives null.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getHashOld(file.toFile()));
		assertNull(MD5.getHashOld(file.resolveSibling("missing.dll").toFile()));
	}
}
