/*
 * Waits for the adult check and then reports the hjy login to the qcfx SDK: the uid and token go
 * into the login JSON, is_adult goes into the real-name map, and the result goes to the channel's
 * current listener.
 */
package com.ixnetia.hjyGameSs;

import com.google.gson.JsonObject;
import com.ixnetia.hjyGameSs.listener.AdultCheckListener;
import com.torsatro.qcfx.common.result.LoginResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an hjy login to the qcfx SDK once the user's adult state is known.
 */
final class ChannelLoginListener implements AdultCheckListener {
	final HjyChannel channel;
	final String uid;
	final String token;

	ChannelLoginListener(HjyChannel channel, String uid, String token) {
		this.channel = channel;
		this.uid = uid;
		this.token = token;
	}

	public void BindIdentify(boolean success) {
	}

	/**
	 * BindIdentify does nothing, so this method is the only path to onLoginResult.
	 */
	public void IsAdult(boolean isAdult) {
		JsonObject login = new JsonObject();
		login.addProperty("uid", uid);
		login.addProperty("token", token);
		Map<String, String> realName = new HashMap<>();
		// For example, isAdult false gives is_adult=0.
		realName.put("is_adult", isAdult ? "1" : "0");
		LoginResult result = new LoginResult(LoginResult.Type.SUCCESS);
		result.setPlatformLoginJson(login.toString());
		result.setPlatformRealNameUploadMap(realName);
		channel.listener.onLoginResult(result);
	}
}
