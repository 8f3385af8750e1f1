/*
 * Opens the per-app security page of a vendor safety app, passing this app's package name as the
 * packageName extra so the page shows this app.
 */
package com.ixnetia.hjyGameSs.overlay.rom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 打开魅族手机管家中本应用的权限页。
 */
public class MeizuOverlayHelper {

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start, for example on a device without that app, is logged and swallowed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("MeizuOverlayHelper", Log.getStackTraceString(e));
        }
    }
}
