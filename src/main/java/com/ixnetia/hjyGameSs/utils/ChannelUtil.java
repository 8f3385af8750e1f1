/*
 * Reads the "CHANNEL" meta-data entry of the app's own manifest; a missing bundle, a missing key
 * or an unknown package each end in "".
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 打包时写入 AndroidManifest 的渠道号（application 的 meta-data "CHANNEL"），没有时为 ""。
 */
public class ChannelUtil {

	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				Object channel = info.metaData.get("CHANNEL");
				// Manifest meta-data keeps numbers typed, so a value written as 100 comes back as
				// an Integer and String.valueOf turns it into "100".
				return channel == null ? "" : String.valueOf(channel);
			}
		} catch (PackageManager.NameNotFoundException e) {
			KLog.e("ChannelUtil", String.valueOf(e));
		}
		return "";
	}
}
