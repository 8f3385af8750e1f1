package com.ixnetia.hjyGameSs.overlay;

import android.content.DialogInterface;

class NegativeClickListener implements android.content.DialogInterface.OnClickListener
{

    final FloatPermissionManager manager;
    final FloatPermissionManager.PermissionResultCallback callback;

    NegativeClickListener(FloatPermissionManager floatpermissionmanager, FloatPermissionManager.PermissionResultCallback permissionresultcallback)
    {
        manager = floatpermissionmanager;
        callback = permissionresultcallback;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Reports refusal first, so the callback runs while the dialog is still showing.
        callback.onPermissionResult(false);
        dialoginterface.dismiss();
    }
}
