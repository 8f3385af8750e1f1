/*
 * Acts on the overlay-permission prompt answer for Meizu ROMs: when agreed,
 * MeizuOverlayHelper.applyPermission gets the context; when refused, an error is logged and
 * nothing else happens.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.content.Context;
import android.util.Log;

class MeizuCallback implements FloatPermissionManager.PermissionResultCallback {

    final FloatPermissionManager manager;
    final Context context;

    MeizuCallback(FloatPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onPermissionResult(boolean agreed) {
        if (agreed) {
            com.ixnetia.hjyGameSs.overlay.rom.MeizuOverlayHelper.applyPermission(context);
        } else {
            Log.e("FloatPermissionManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
        }
    }

}
