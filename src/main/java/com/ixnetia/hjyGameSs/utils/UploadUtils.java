/*
 * Builds the upload fields, then post signs the action into the query string and sends the fields
 * as the POST body; UploadCallback reports the result.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import com.ixnetia.hjyGameSs.bean.PlayerBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传游戏消息与角色信息，结果回调 onUploadInformation。
 */
public class UploadUtils {

	public static void UpMessage(Context context, String message, String gameId, String promoteId) {
		Map<String, String> map = new HashMap<>();
		// The stored uid, or "" when none was saved.
		map.put("uid", SPDataUtils.getInstance().getString("uid", ""));
		map.put("message", message);
		map.put("gid", gameId);
		map.put("promote_id", promoteId);
		post("uploadMessage", map);
	}

	public static void Upload(PlayerBean playerBean) {
		Map<String, String> map = new HashMap<>();
		map.put("uid", SPDataUtils.getInstance().getString("uid", ""));
		// Role fields that are null are left out of the form, not sent empty.
		map.put("role_id", playerBean.getRole_id());
		map.put("role_name", playerBean.getRole_name());
		map.put("role_level", playerBean.getRole_level());
		map.put("server_id", playerBean.getServer_id());
		map.put("server_name", playerBean.getServer_name());
		post("uploadRole", map);
	}

	/**
	 * The signed common parameters travel in the URL and the upload fields in the form, where null
	 * values are dropped; the action also serves as the request tag.
	 */
	private static void post(String action, Map<String, String> map) {
		Map<String, String> query = new HashMap<>();
		Token.getNoHeader(ConfigUtils.getServerUrl(), action, query);
		HttpRequestUtil.okPostFormRequest(HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), query), action, map, new UploadCallback());
	}
}
