/*
 * Runnable that dismisses the dialog fragment given at construction, allowing state loss when it
 * commits.
 */
package com.torsatro.qcfx.sdk.core;

import android.app.DialogFragment;

public class DismissDialogRunnable implements Runnable {
    public final DialogFragment dialog;

    public DismissDialogRunnable(ApiListCallback apiListCallback, DialogFragment old) {
        this.dialog = old;
    }

    @Override
    public void run() {
        dialog.dismissAllowingStateLoss();
    }
}
