/*
 * Opens the vendor permission editor for this app: the action and explicit class name select the
 * screen, and extra_pkgname tells it which package to show.
 */
package com.ixnetia.hjyGameSs.overlay.rom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 打开 MIUI 安全中心中本应用的权限编辑页。
 */
public class MiuiOverlayHelper {

    public static void applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launch errors are logged, not thrown, so the caller gets no signal that the page did not
        // open.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("MiuiOverlayHelper", Log.getStackTraceString(e));
        }
    }
}
