/*
 * Each run creates a new endless rotation and starts it on the image view passed in, replacing any
 * animation that view was running.
 */
package com.torsatro.qcfx.sdk.widget;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Spins the loading icon about its centre, once a second, while it is shown.
 */
public class LoadingImageRunnable implements Runnable {
    public final ImageView imageView;

    public LoadingImageRunnable(LoadingDialog dialog, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Pivots of 0.5 relative to the view itself put the axis at half its width and half its
        // height.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000L);
        rotate.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed even, so each one-second turn joins the next
        // without slowing.
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }
}
