/*
 * Every call delegates to the JDK MIME decoder, which keeps no state between calls.
 */
package com.util;

/**
 * Decodes the Base64 text of the download config; characters outside the alphabet are skipped.
 */
public class Base64 {
	public static byte[] decode(String str) {
		return java.util.Base64.getMimeDecoder().decode(str);
	}
}
