package com.torsatro.qcfx.sdk.core;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses its dialog. The constructor argument is not kept.
 */
public class DialogDismissListener2 implements DialogInterface.OnClickListener{
    public DialogDismissListener2(SdkCore sdkCore) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
