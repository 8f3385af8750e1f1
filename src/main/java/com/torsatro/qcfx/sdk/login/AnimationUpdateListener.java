package com.torsatro.qcfx.sdk.login;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.torsatro.qcfx.sdk.ui.login.AutoLoginFragment;

/**
 * Turns the progress icon in steps: step n of count is n/count of a full turn.
 */
public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int count;
    public final ImageView imageView;

    public AnimationUpdateListener(AutoLoginFragment fragment, int count, ImageView imageView) {
        this.count = count;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        imageView.setRotation((Integer) animation.getAnimatedValue() * 360f / count);
    }
}
