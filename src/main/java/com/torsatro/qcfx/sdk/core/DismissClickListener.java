/*
 * Dismisses the dialog whose button is clicked, whichever button it is.
 */
package com.torsatro.qcfx.sdk.core;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener{
    public DismissClickListener(SdkCore sdkCore) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The `which` argument is ignored, so positive, negative and neutral buttons all just
        // close the dialog.
        dialog.dismiss();
    }
}
