/*
 * Tests for null or zero-length strings; a string made only of spaces counts as non-empty.
 */
package com.ralnevio.silutongcheng.utils;

public class StringEmptyUtils {

	public static boolean isNullOrEmpty(String param) {
		if (param == null || param.length() == 0) {
			return true;
		}
		return false;
	}
}
