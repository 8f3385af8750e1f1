/*
 * Looks up resources by name and type in the app's own package through getIdentifier, which
 * returns 0 when no such resource exists.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

/**
 * 按名称查找资源 id。
 */
public class ResourceUtil {

	public static int getIdResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getLayoutResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
}
