/*
 * Starts a fixed vendor system-manager activity by explicit class name; if that app or activity is
 * missing, startActivity throws and the error is only logged.
 */
package com.ixnetia.hjyGameSs.overlay.rom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 打开华为手机管家的悬浮窗权限页。
 */
public class HuaweiOverlayHelper {

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        // NEW_TASK lets a non-Activity Context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("HuaweiOverlayHelper", Log.getStackTraceString(e));
        }
    }
}
