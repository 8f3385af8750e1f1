package com.ixnetia.hjyGameSs.utils;

import com.google.gson.Gson;

public class GsonUtils {

	private static final Gson gson = new Gson();

	/** The value of a top-level key as text, or null when the key is missing. */
	public static String getValue(String json, String key) {
		return com.torsatro.qcfx.common.utils.GsonUtils.getValue(json, key);
	}

	public static <T> T GsonToBean(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
