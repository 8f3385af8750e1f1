/*
 * Acts on the answer to the overlay-permission prompt for Huawei ROMs: agreement passes the
 * context to HuaweiOverlayHelper.applyPermission, while refusal only logs an error and requests
 * nothing.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.content.Context;
import android.util.Log;

import com.ixnetia.hjyGameSs.overlay.rom.HuaweiOverlayHelper;

class HuaweiCallback implements FloatPermissionManager.PermissionResultCallback {

    final FloatPermissionManager manager;
    final Context context;

    HuaweiCallback(FloatPermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onPermissionResult(boolean agreed) {
        if (agreed) {
            HuaweiOverlayHelper.applyPermission(context);
        } else {
            Log.e("FloatPermissionManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
        }
    }

}
