/*
 * Acts on the overlay-permission prompt answer for 360 ROMs: agreement passes the context to
 * Rom360OverlayHelper.applyPermission, and refusal only writes an error log entry.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.content.Context;
import android.util.Log;

class Rom360Callback implements FloatPermissionManager.PermissionResultCallback {

    final FloatPermissionManager manager;
    final Context context;

    Rom360Callback(FloatPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onPermissionResult(boolean agreed) {
        if (agreed) {
            com.ixnetia.hjyGameSs.overlay.rom.Rom360OverlayHelper.applyPermission(context);
        } else {
            Log.e("FloatPermissionManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
        }
    }

}
