/*
 * HjyChannel implements this; the login and pay screens reach it through
 * SDKManager.getCallBackListener, passing 200 on success and, for pay, -1 when the request itself
 * failed.
 */
package com.ixnetia.hjyGameSs.listener;

/**
 * SDK回调接口，接入方实现后传给 SDKManager.init。code 200 为成功；onPay(200) 为已支付，其它为未支付。
 */
public interface CallbackListener {

	void onExit(int exitCode);

	void onInitSDK(int initCode, Object data);

	void onLogin(int loginCode, Object data, String uId, String userName);

	void onLogout(int logoutCode);

	void onPay(int payCode);

	void onRegister(int registerCode, Object data);

	void onUploadInformation(int uploadInformationCode, Object data);
}
