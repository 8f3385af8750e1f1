/*
 * Posts the stored uid and an access token to the checkAdult endpoint and hands the answer to
 * AdultCheckCallback, which calls the listener.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import com.ixnetia.hjyGameSs.listener.AdultCheckListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 向服务器查询当前用户是否成年，结果交给 AdultCheckListener.IsAdult。
 */
public class AdultUtils {

	private final Context context;

	public AdultUtils(Context context) {
		this.context = context;
	}

	public void isAdult(AdultCheckListener listener) {
		Map<String, String> query = new HashMap<>();
		Token.getNoHeader(ConfigUtils.getServerUrl(), "checkAdult", query);
		Map<String, String> map = new HashMap<>();
		map.put("uid", SPDataUtils.getInstance().getString("uid", ""));
		// The uid and the token come from two different stores: SPDataUtils holds the uid, and
		// StoreUtils supplies the token through this Context.
		map.put("token", StoreUtils.getAccessToken(context));
		HttpRequestUtil.okPostFormRequest(HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), query), "checkAdult", map, new AdultCheckCallback(listener));
	}
}
