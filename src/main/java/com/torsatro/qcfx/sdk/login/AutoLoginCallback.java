/*
 * Login listener for the auto-login dialog: confirming closes the dialog first and then starts a
 * fresh login through SdkCore.
 */
package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.ui.login.AutoLoginFragment;
import com.torsatro.qcfx.sdk.dialog2.DialogHolder;

public class AutoLoginCallback implements DialogHolder.LoginListener {

    public final DialogHolder dialog;

    public AutoLoginCallback(AutoLoginFragment fragment, DialogHolder dialogHolder) {
        this.dialog = dialogHolder;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();

        SdkCore.getInstance().login();
    }
}
