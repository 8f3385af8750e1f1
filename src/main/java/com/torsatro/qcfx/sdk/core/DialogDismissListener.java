/*
 * Lets start-up go on after the splash dialog: once that dialog is dismissed, SdkCore.initSdk
 * runs.
 */
package com.torsatro.qcfx.sdk.core;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SdkCore sdkCore;

    public DialogDismissListener(SdkCore sdkCore) {
        this.sdkCore = sdkCore;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        sdkCore.initSdk();
    }
}
