/*
 * A full-screen, undimmed, non-cancelable splash dialog. For type 1 it shows a drawable looked up
 * by name. It waits 2.5 s after start, fades out over 0.5 s and then closes itself. The dismiss
 * listener is also kept in a field, so the closing step can still notify it when the content view
 * is no longer attached.
 */
package com.torsatro.qcfx.sdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.base.BaseDialog;

public class SplashDialog extends BaseDialog {

    private final int splashType;
    private final String imageName;
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dimAmount = 0.0F;
        setCancelable(false);
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Only type 1 sets an image; any other type keeps the layout's own content. getIdentifier
        // returns 0 when no drawable of that name exists.
        if (splashType == 1) {
            ImageView ivSplash = (ImageView) findViewById(ApiClient.getViewId(getContext(), "iv_splash"));
            int id = getContext().getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());
            ivSplash.setImageResource(id);
        }
    }

    public SplashDialog(Context context, int type, String name) {
        super(context);

        this.splashType = type;
        this.imageName = name;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();

        // The start delay of 2500 ms plus the 500 ms duration means the fade ends about 3000 ms
        // after onStart.
        window.getDecorView().animate().alpha(0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                View contentView = findViewById(android.R.id.content);
                boolean attachedToWindow = contentView.isAttachedToWindow();
                // When the content view is detached, the dialog is not dismissed; instead the
                // stored listener is called directly with a null dialog, so the caller still
                // learns the splash is over.
                if (attachedToWindow) {
                    dismiss();
                } else if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
            }
        }).setStartDelay(2500L);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        this.dismissListener = listener;
    }
}
