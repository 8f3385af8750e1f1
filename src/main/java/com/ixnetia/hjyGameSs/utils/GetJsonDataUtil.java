package com.ixnetia.hjyGameSs.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 中的 json 文件，失败时返回 ""。
 */
public class GetJsonDataUtil {

	public static String getJson(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString(StandardCharsets.UTF_8.name());
		} catch (Exception e) {
			Log.e("GetJsonDataUtil", "getJson: " + fileName, e);
			return "";
		}
	}
}
