/*
 * Derives the scode from a login id as the MD5 of its UTF-8 bytes, written as lowercase hex.
 */
package com.ralnevio.silutongcheng.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ScodeGenerator {
	/** The MD5 of the login id, in lowercase hex. */
	public static String generate(String loginId) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(loginId.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the digest as positive, and %032x puts back the leading zeros
			// BigInteger drops, so the result is always 32 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
