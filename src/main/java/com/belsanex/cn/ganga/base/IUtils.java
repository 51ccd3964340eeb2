/*
 * Decodes byte arrays to Strings as UTF-8.
 */
package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

public final class IUtils {

	/** The bytes as a String, as they stand. */
	public static String bytesToString(byte[] bytes) {
		// Malformed UTF-8 bytes become replacement characters; this constructor does not throw on
		// them.
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
