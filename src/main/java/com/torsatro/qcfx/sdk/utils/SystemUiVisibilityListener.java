/*
 * Re-applies ApiClient.setImmersiveMode to the stored decor view each time a visibility change
 * arrives without the fullscreen flag set.
 */
package com.torsatro.qcfx.sdk.utils;

import android.view.View;

import com.torsatro.qcfx.sdk.api.ApiClient;

/**
 * Hides the system bars again whenever they come back.
 */
public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public SystemUiVisibilityListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Only the fullscreen bit is tested, so changes that keep it set are ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            ApiClient.setImmersiveMode(decorView);
        }
    }
}
