/*
 * A dialog without a title that shows the qcfx_splash layout and dims its backdrop by dimAmount.
 */
package com.torsatro.qcfx.sdk.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.torsatro.qcfx.sdk.api.ApiClient;

/**
 * A full-screen dialog on the splash layout, dimming what lies behind by dimAmount.
 */
public class BaseDialog extends Dialog {
    /**
     * Read only in onCreate, so a change takes effect only if it is made before the dialog is
     * first created.
     */
    public float dimAmount = 0.5F;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ApiClient.getLayoutId(getContext(), "qcfx_splash"));
        getWindow().setDimAmount(dimAmount);
    }
}
