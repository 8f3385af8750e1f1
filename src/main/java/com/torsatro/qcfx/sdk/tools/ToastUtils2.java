/*
 * Shows short, centered toasts and cancels the previous one first, so one toast at most from here
 * is visible. It uses QCFXApplication.appContext, so it needs that context set.
 */
package com.torsatro.qcfx.sdk.tools;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.torsatro.qcfx.sdk.app.QCFXApplication;

public final class ToastUtils2 {
    public static Toast toast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());


    public static void show(final CharSequence text) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Toast.makeText needs a thread that has a Looper, such as the main thread.
        toast = Toast.makeText(QCFXApplication.appContext, text, Toast.LENGTH_SHORT);
        @SuppressLint("ShowToast") View toastView = toast.getView();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
