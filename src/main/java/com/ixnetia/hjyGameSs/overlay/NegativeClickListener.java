/*
 * Dialog negative-button handler: reports refusal by calling the callback with false, then
 * dismisses the dialog, so the callback runs while the dialog is still showing.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.content.DialogInterface;

class NegativeClickListener implements android.content.DialogInterface.OnClickListener
{

    final FloatPermissionManager manager;
    final FloatPermissionManager.PermissionResultCallback callback;

    NegativeClickListener(FloatPermissionManager manager, FloatPermissionManager.PermissionResultCallback callback)
    {
        this.manager = manager;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        callback.onPermissionResult(false);
        dialog.dismiss();
    }
}
