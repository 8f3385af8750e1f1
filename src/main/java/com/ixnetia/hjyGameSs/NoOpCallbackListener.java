package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.listener.CallbackListener;

 final class NoOpCallbackListener implements CallbackListener {
    public void onExit(int exitCode) {
    }

    public void onInitSDK(int initCode, Object anyk) {
    }

    public void onLogin(int loginCode, Object anyk, String uId, String userName) {
    }

    public void onLogout(int initCode) {
    }

    public void onPay(int payCode) {
    }

    public void onRegister(int registerCode, Object anyk) {
    }

    public void onUploadInformation(int uploadInformationCode, Object anyk) {
    }
}
