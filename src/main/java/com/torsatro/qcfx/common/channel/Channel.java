package com.torsatro.qcfx.common.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.Map;

/**
 * A channel SDK as the qcfx SDK drives it. ChannelManager loads the one the app's config names;
 * its answers come back through the ChannelCallBackListener it is handed.
 */
public interface Channel {

    /** The platform name sent as sdk_platform. */
    String getSdkPlatform(Context context);

    /** Name of a drawable shown as splash before init, or null for none. */
    String getSplashDrawable();

    /** params holds "cert_mode". */
    void init(Activity activity, Map<String, Object> params, ChannelCallBackListener listener);

    void login(Activity activity, Map<String, Object> params, ChannelCallBackListener listener);

    /** The platform server's verdict on the channel's login, with its extra params as JSON. */
    void loginVerified(boolean verified, String params);

    void logout(Activity activity, ChannelCallBackListener listener);

    /** orderJson is the order the platform created. */
    void pay(Activity activity, String orderJson, ChannelCallBackListener listener);

    /** roleJson is the platform's answer to the role upload. */
    void reportRoleInfo(Activity activity, String roleJson, ChannelCallBackListener listener);

    void exit(Activity activity, int keyCode, KeyEvent event, ChannelCallBackListener listener);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
