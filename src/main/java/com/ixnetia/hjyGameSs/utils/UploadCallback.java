/*
 * Turns every outcome of an upload into one onUploadInformation call on SDKManager's listener,
 * with the raw answer or error text as the second argument.
 */
package com.ixnetia.hjyGameSs.utils;

import com.ixnetia.hjyGameSs.SDKManager;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Reports the upload's answer code (or -1 when it failed) through onUploadInformation.
 */
final class UploadCallback implements HttpRequestUtil.DataCallBack {

	public void requestSuccess(String result) throws Exception {
		// A body that is not JSON, or that lacks an integer "code", throws here; OkHttpCallback
		// then logs it and the listener is not told.
		SDKManager.getCallBackListener().onUploadInformation(new JSONObject(result).getInt("code"), result);
	}

	public void requestFailure(String request, IOException e) {
		SDKManager.getCallBackListener().onUploadInformation(-1, String.valueOf(e));
	}

	/**
	 * data is the connect error's message.
	 */
	public void requestNoConnect(String msg, String data) {
		SDKManager.getCallBackListener().onUploadInformation(-1, data);
	}
}
