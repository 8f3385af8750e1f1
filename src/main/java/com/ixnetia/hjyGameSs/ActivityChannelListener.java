/*
 * Bridges a finished channel lookup to the policy step by passing the stored activity and the
 * result string to SDKManager.showPolicyDialog.
 */
package com.ixnetia.hjyGameSs;

import android.app.Activity;

 final class ActivityChannelListener implements ChannelGameApi.ChannelListener {
    final Activity activity;
    ActivityChannelListener(Activity activity) {
        this.activity = activity;
    }

    public void onChannelResult(String initData) {

        SDKManager.showPolicyDialog(activity,initData);
    }
}
