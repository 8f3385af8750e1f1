/*
 * Runnable posted after logout that reopens the login screen with the context it was built with.
 */
package com.ixnetia.hjyGameSs;

import android.content.Context;
import android.util.Log;

final class DelayedLoginRunnable implements Runnable {
    final Context context;
    DelayedLoginRunnable(Context ac) {
        this.context = ac;
    }

    public void run() {
        Log.e(SDKManager.TAG, "延时调起的登录");
        SDKManager.showLoginUI(context);
    }
}
