package net.k773.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class MD5Hasher {

	private final MessageDigest digest;

	MD5Hasher() {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	void hash(int b) {
		digest.update((byte) b);
	}

	void hash(byte[] b, int off, int len) {
		digest.update(b, off, len);
	}

	String asHex() {
		StringBuilder hex = new StringBuilder();
		// digest() also resets the digest, so call asHex once per input. Its 16 bytes give 32 hex
		// characters.
		for (byte b : digest.digest()) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
