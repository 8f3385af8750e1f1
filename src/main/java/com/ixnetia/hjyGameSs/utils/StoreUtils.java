/*
 * Reads the "token" entry straight from SPDataUtils' file, "" when it is absent, using the context
 * passed in rather than the singleton.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

/**
 * 登录凭证：登录时存入、注销时清除的 access token（SPDataUtils 中的 "token"）。
 */
public class StoreUtils {

	public static String getAccessToken(Context context) {
		return context.getSharedPreferences(SPDataUtils.NAME, Context.MODE_PRIVATE).getString("token", "");
	}
}
