package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * Stand-in for the host framework's SDK adapter type (not the real framework).
 */
public interface ISdkAdapter {
    void checkUpdate(Activity activity);

    void exit(Activity activity);

    String getChannelSdkVersion();

    String getSdkSubVersion();

    void init(Activity activity);

    boolean isShowExitDialog();
}
