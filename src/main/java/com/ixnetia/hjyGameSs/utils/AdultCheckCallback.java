/*
 * Parses the checkAdult answer. Code 200 passes data.adult to IsAdult; any other code, and any
 * network failure, only shows a toast, so the listener hears nothing in those cases.
 */
package com.ixnetia.hjyGameSs.utils;

import com.ixnetia.hjyGameSs.listener.AdultCheckListener;

import org.json.JSONObject;

import java.io.IOException;

/**
 * The answer {code, msg, data:{adult}}: 200 reports data.adult, any other code is shown.
 */
final class AdultCheckCallback implements HttpRequestUtil.DataCallBack {

	final AdultCheckListener listener;

	AdultCheckCallback(AdultCheckListener listener) {
		this.listener = listener;
	}

	public void requestSuccess(String result) throws Exception {
		JSONObject object = new JSONObject(result);
		if (object.getInt("code") == 200) {
			// data.adult must be a JSON boolean or the string true or false, which org.json's
			// getBoolean also accepts.
			listener.IsAdult(object.getJSONObject("data").getBoolean("adult"));
		} else {
			ToastUtils.showShort(object.optString("msg"));
		}
	}

	public void requestFailure(String request, IOException e) {
		ToastUtils.showShort("网络异常，请稍后再试");
	}

	public void requestNoConnect(String msg, String data) {
		ToastUtils.showShort("网络异常，请稍后再试");
	}
}
