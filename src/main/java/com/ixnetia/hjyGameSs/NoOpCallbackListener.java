/*
 * CallbackListener whose every method does nothing; getCallBackListener returns one when no
 * listener is set, so SDK code can call the listener without null checks.
 */
package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.listener.CallbackListener;

 final class NoOpCallbackListener implements CallbackListener {
    public void onExit(int exitCode) {
    }

    public void onInitSDK(int initCode, Object data) {
    }

    public void onLogin(int loginCode, Object data, String uId, String userName) {
    }

    public void onLogout(int logoutCode) {
    }

    public void onPay(int payCode) {
    }

    public void onRegister(int registerCode, Object data) {
    }

    public void onUploadInformation(int uploadInformationCode, Object data) {
    }
}
