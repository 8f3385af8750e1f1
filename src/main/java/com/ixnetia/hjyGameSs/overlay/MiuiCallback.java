/*
 * Acts on the overlay-permission prompt answer for MIUI ROMs: agreement hands the context to
 * MiuiOverlayHelper.applyPermission, and refusal just logs an error without requesting anything.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.content.Context;
import android.util.Log;

class MiuiCallback implements FloatPermissionManager.PermissionResultCallback {

    final FloatPermissionManager manager;
    final Context context;

    MiuiCallback(FloatPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onPermissionResult(boolean agreed) {
        if (agreed) {
            com.ixnetia.hjyGameSs.overlay.rom.MiuiOverlayHelper.applyPermission(context);
        } else {
            Log.e("FloatPermissionManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
        }
    }

}
