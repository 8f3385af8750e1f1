/*
 * Encodes the input as UTF-8, digests it with MessageDigest, then writes each of the 16 digest
 * bytes as two hex digits.
 */
package net.sourceforge.simcpux;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 签名工具：hex(s) 为 s 的 MD5，32 位小写十六进制。
 */
public class MD5 {

	public static String hex(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte d : digest) {
				// Masking with 0xff turns a byte such as -1 into 255, printed "ff" rather than the
				// sign-extended "ffffffff".
				hex.append(String.format("%02x", d & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
