package com.ixnetia.hjyGameSs.ui;

import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;

import org.json.JSONObject;

import java.io.IOException;

/**
 * The login answer {code, msg, data:{uid, username, token}}: 200 stores the user where getUid,
 * getToken and the heartbeat read it, reports onLogin and closes the screen; otherwise msg is shown.
 */
final class LoginCallback implements com.ixnetia.hjyGameSs.utils.HttpRequestUtil.DataCallBack {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public void requestSuccess(String result) throws Exception {
		JSONObject object = new JSONObject(result);
		if (object.getInt("code") != 200) {
			activity.errorText.setText(object.optString("msg"));
			return;
		}
		JSONObject data = object.getJSONObject("data");
		String uid = data.getString("uid");
		String username = data.getString("username");
		SPDataUtils.getInstance().savaString("uid", uid);
		SPDataUtils.getInstance().savaString("username", username);
		SPDataUtils.getInstance().savaString("uToken", data.getString("token"));
		SPDataUtils.getInstance().savaString("token", data.getString("token"));
		SDKManager.getCallBackListener().onLogin(200, result, uid, username);
		activity.finish();
	}

	public void requestFailure(String request, IOException e) {
		activity.errorText.setText("网络异常，请稍后再试");
	}

	public void requestNoConnect(String msg, String data) {
		activity.errorText.setText("网络异常，请稍后再试");
	}
}
