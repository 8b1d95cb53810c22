/*
 * Drains an input stream into memory and decodes it as text.
 */
package com.mi.elu.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	/** Reads the stream to its end as UTF-8 text. */
	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// The stream is read until -1 but not closed here; the caller keeps ownership of it.
		while ((n = is.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		// Decoding happens once at the end, so a multibyte character split across two reads stays
		// whole.
		return out.toString("UTF-8");
	}
}
