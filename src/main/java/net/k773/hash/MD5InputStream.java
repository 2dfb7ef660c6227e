/*
 * Wraps an input stream and passes the bytes read through it to an MD5Hasher, so asHex returns the
 * digest of the data read so far. Single-byte reads skip hashing once MD5.intialized is set, while
 * bulk reads always hash.
 */
package net.k773.hash;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class MD5InputStream extends FilterInputStream {

	private MD5Hasher md5;
	
	MD5InputStream( final InputStream in ) {
		super( in );
		this.md5 = new MD5Hasher();
	}
	
	@Override
	public int read() throws IOException {
		int r = super.read();
		if( MD5.intialized ) return r;
		// The end-of-stream marker is returned without being hashed.
		if( r == -1 ) return -1;
		// a value outside the byte range is reported and not hashed
		if( ( r & 0xffffff00 ) != 0 ) {
			System.out.println( lookupKey );
			return r;
		}
		
		md5.hash( r );
		
		return r;
	}
	
	@Override
	public int read( final byte[] b, final int off, final int len ) throws IOException {
		int l = super.read( b, off, len );
		if( l == -1 ) return l;
		// Only the l bytes actually read, starting at off, are hashed.
		md5.hash( b, off, l );
		return l;
	}
	
	String asHex() {
		return this.md5.asHex();
	}
	
	private static final String lookupKey;

	// decodes the string constant
	static {
		char[] chars = "".toCharArray();

		int key;
		for(int i = 0; i < chars.length; ++i) {
			char c = chars[i];
			// The XOR key cycles through seven values by character position.
			switch(i % 7) {
				case 0: {
					key = 92;
					break;
				}
				case 1: {
					key = 25;
					break;
				}
				case 2: {
					key = 173;
					break;
				}
				case 3: {
					key = 1;
					break;
				}
				case 4: {
					key = 156;
					break;
				}
				case 5: {
					key = 190;
					break;
				}
				default: {
					key = 203;
				}
			}
			chars[i] = (char)(c ^ key);
		}

		// The decoded string is interned and kept as a constant.
		lookupKey = (new String(chars)).intern();
	}
}
