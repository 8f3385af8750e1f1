package com.ixnetia.hjyGameSs.overlay;

import android.content.DialogInterface;

class PositiveClickListener implements android.content.DialogInterface.OnClickListener
{

    final FloatPermissionManager manager;
    final FloatPermissionManager.PermissionResultCallback callback;

    PositiveClickListener(FloatPermissionManager floatpermissionmanager, FloatPermissionManager.PermissionResultCallback permissionresultcallback)
    {
        manager = floatpermissionmanager;
        callback = permissionresultcallback;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Reports approval first. The callback, which may start an activity, runs before the
        // dialog is dismissed.
        callback.onPermissionResult(true);
        dialoginterface.dismiss();
    }
}
