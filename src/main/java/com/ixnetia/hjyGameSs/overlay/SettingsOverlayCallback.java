/*
 * On agreement, opens the system screen for letting this app draw over other apps, scoped to this
 * app's package; on refusal it only logs.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Field;

class SettingsOverlayCallback implements FloatPermissionManager.PermissionResultCallback {

    final FloatPermissionManager manager;
    final Context context;

    SettingsOverlayCallback(FloatPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onPermissionResult(boolean agreed) {
        Intent intent;
        Field field;
        if (agreed) {
            try {
                // Looked up reflectively so the constant resolves at runtime on every API level
                field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                // field.get(null) reads the static constant, whose string value is the intent
                // action.
                intent = new Intent(field.get(null).toString());
                // Needed when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The data URI is "package:" followed by this app's package name, which targets
                // the settings screen at this app.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception exception) {
                Log.e("FloatPermissionManager", Log.getStackTraceString(exception));
            }
        } else {
            Log.d("FloatPermissionManager", "user manually refuse OVERLAY_PERMISSION");
        }
    }

}
