/*
 * Dialog button listener that ends the whole process with exit status 0 when it is clicked.
 */
package com.torsatro.qcfx.sdk.core;

import android.content.DialogInterface;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public ExitClickListener(SdkCore sdkCore) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
        dialog.dismiss();
    }
}
