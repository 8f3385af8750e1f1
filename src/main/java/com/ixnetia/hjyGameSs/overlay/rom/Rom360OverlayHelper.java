/*
 * Starts the entry activity of a vendor security app by explicit class name, adding NEW_TASK so
 * any Context can start it.
 */
package com.ixnetia.hjyGameSs.overlay.rom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 打开 360 手机卫士的权限页。
 */
public class Rom360OverlayHelper {

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failure to launch is only logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Rom360OverlayHelper", Log.getStackTraceString(e));
        }
    }
}
