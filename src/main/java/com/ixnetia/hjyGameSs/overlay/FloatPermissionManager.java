/*
 * Asks the user about the overlay permission and picks, by device manufacturer, a callback that
 * opens the matching permission screen. The callback is chosen before the dialog is built, and
 * both button listeners receive that same callback.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * 悬浮窗权限：按手机系统（华为、魅族、MIUI、360，其它走系统设置）选择打开权限页的方式，先弹窗询问用户。
 */
public class FloatPermissionManager {

    public interface PermissionResultCallback {
        void onPermissionResult(boolean agreed);
    }

    public void applyPermission(Context context) {
        // Locale.ROOT keeps the lower-casing independent of the device language, so the contains
        // checks below match reliably.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        PermissionResultCallback callback;
        if (manufacturer.contains("huawei")) {
            callback = new HuaweiCallback(this, context);
        } else if (manufacturer.contains("meizu")) {
            callback = new MeizuCallback(this, context);
        } else if (manufacturer.contains("xiaomi")) {
            callback = new MiuiCallback(this, context);
        } else if (manufacturer.contains("360") || manufacturer.contains("qiku")) {
            callback = new Rom360Callback(this, context);
        } else {
            // Any manufacturer not matched above falls back to the system overlay settings
            // callback.
            callback = new SettingsOverlayCallback(this, context);
        }
        new AlertDialog.Builder(context).setCancelable(true).setTitle("")
                .setMessage("您的手机没有授予悬浮窗权限，请开启后再试")
                .setPositiveButton("现在去开启", new PositiveClickListener(this, callback))
                .setNegativeButton("暂不开启", new NegativeClickListener(this, callback))
                .show();
    }
}
