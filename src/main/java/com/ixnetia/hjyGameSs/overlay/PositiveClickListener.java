/*
 * Dialog positive-button handler: reports agreement by calling the callback with true, then
 * dismisses the dialog; the callback alone decides what granting involves.
 */
package com.ixnetia.hjyGameSs.overlay;

import android.content.DialogInterface;

class PositiveClickListener implements android.content.DialogInterface.OnClickListener
{

    final FloatPermissionManager manager;
    final FloatPermissionManager.PermissionResultCallback callback;

    PositiveClickListener(FloatPermissionManager manager, FloatPermissionManager.PermissionResultCallback callback)
    {
        this.manager = manager;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        callback.onPermissionResult(true);
        dialog.dismiss();
    }
}
