/*
 * Turns the pay answer into onPay: the response code is passed through as is, and a failed or
 * unconnected request reports -1. Each of the three callbacks then finishes PayActivity.
 */
package com.ixnetia.hjyGameSs.ui;

import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Reports the order answer's code through onPay (-1 when the request failed) and closes PayActivity.
 */
final class PayCallback implements HttpRequestUtil.DataCallBack {

	final PayActivity activity;

	PayCallback(PayActivity activity) {
		this.activity = activity;
	}

	public void requestSuccess(String result) throws Exception {
		// An answer without an integer code throws here before finish is reached.
		SDKManager.getCallBackListener().onPay(new JSONObject(result).getInt("code"));
		activity.finish();
	}

	public void requestFailure(String request, IOException e) {
		SDKManager.getCallBackListener().onPay(-1);
		activity.finish();
	}

	public void requestNoConnect(String msg, String data) {
		SDKManager.getCallBackListener().onPay(-1);
		activity.finish();
	}
}
