/*
 * Closes the given dialog when the user confirms, then starts the SDK login flow again.
 */
package com.torsatro.qcfx.sdk.dialog2;

import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.ui.certification.CertificationFragment;

public class ConfirmHandler implements DialogHolder.LoginListener {
    public final DialogHolder dialog;

    public ConfirmHandler(CertificationFragment fragment, DialogHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before login is called again.
        dialog.dismiss();
        SdkCore.getInstance().login();
    }
}
