/*
 * Inflates a whole gzip byte array in memory; input without a valid gzip header throws
 * IOException.
 */
package com.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ZIPUtil {
	public static byte[] unGZip(byte[] data) throws IOException {
		return StorageTools.copy(new GZIPInputStream(new ByteArrayInputStream(data)));
	}
}
