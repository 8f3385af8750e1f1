package com.ixnetia.hjyGameSs.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class GsonUtils {

	private static final Gson gson = new Gson();

	/** The value of a top-level key as text, or null when the key is missing. */
	public static String getValue(String json, String key) {
		JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	public static <T> T GsonToBean(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
