/*
 * A lazily created singleton over a private preferences file. Booleans default to false and
 * strings to the caller's default.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnetia.hjyGameSs.SDKApplication;

/**
 * SDK的本地存储（用户信息、协议同意状态），取 SDKApplication 的上下文。
 */
public class SPDataUtils {

	/**
	 * StoreUtils opens the file by this name too, so a rename here splits the two.
	 */
	public static final String NAME = "hjy_sdk";
	private static SPDataUtils instance;
	private final SharedPreferences sp;

	private SPDataUtils(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that two first calls build one instance; the context SDKApplication gives at
	 * that moment is kept for the whole process.
	 */
	public static synchronized SPDataUtils getInstance() {
		if (instance == null) {
			instance = new SPDataUtils(SDKApplication.getContext());
		}
		return instance;
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	/**
	 * apply changes the in-memory value at once and writes it to disk in the background.
	 */
	public void savaBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public String getString(String key, String def) {
		return sp.getString(key, def);
	}

	public void savaString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}
}
