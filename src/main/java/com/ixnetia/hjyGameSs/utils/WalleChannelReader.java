package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * 读取 APK 签名块（APK Signing Block）中 ID 0x71777777 的渠道信息 {"channel": "…"}；没有时返回 null。
 */
public class WalleChannelReader {

	private static final int CHANNEL_BLOCK_ID = 0x71777777;

	public static String getChannel(Context context) {
		String apk = context.getApplicationInfo().sourceDir;
		if (apk == null) {
			return null;
		}
		try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
			// End of central directory record (22 bytes plus a comment of at most 65535 bytes).
			long eocd = file.length() - 22;
			long stop = Math.max(0, eocd - 0xffff);
			while (eocd >= stop) {
				file.seek(eocd);
				if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
					break;
				}
				eocd--;
			}
			if (eocd < stop) {
				return null;
			}
			file.seek(eocd + 16);
			long centralDirectory = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
			if (centralDirectory < 32) {
				return null;
			}
			// The signing block ends right before the central directory: its size, then the magic.
			file.seek(centralDirectory - 24);
			long size = Long.reverseBytes(file.readLong());
			byte[] magic = new byte[16];
			file.readFully(magic);
			if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) {
				return null;
			}
			// ID-value pairs: 8-byte length, 4-byte id, value (length - 4 bytes).
			long pair = centralDirectory - size;
			while (pair < centralDirectory - 24) {
				file.seek(pair);
				long length = Long.reverseBytes(file.readLong());
				if (Integer.reverseBytes(file.readInt()) == CHANNEL_BLOCK_ID) {
					byte[] value = new byte[(int) length - 4];
					file.readFully(value);
					return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
				}
				pair += 8 + length;
			}
		} catch (Exception e) {
			KLog.e("WalleChannelReader", String.valueOf(e));
		}
		return null;
	}
}
