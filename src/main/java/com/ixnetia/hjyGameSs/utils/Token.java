/*
 * Fills the caller's map in place and overwrites any keys of the same name. The signed text uses
 * the same action and time strings that go into the map.
 */
package com.ixnetia.hjyGameSs.utils;

import net.sourceforge.simcpux.MD5;

import java.util.Map;

/**
 * 接口公共参数：action、game_id、time（秒）与签名 sign，放在查询串里（不用请求头）。
 * sign = MD5.hex("action=…&game_id=…&time=…&key=<game_key>")。
 */
public class Token {

	public static void getNoHeader(String serverUrl, String action, Map<String, String> map) {
		// Whole seconds by integer division: 12345678 ms gives "12345".
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		map.put("action", action);
		map.put("game_id", ConfigUtils.getGameId());
		map.put("time", time);
		map.put("sign", MD5.hex("action=" + action + "&game_id=" + ConfigUtils.getGameId() + "&time=" + time + "&key=" + ConfigUtils.getGameKey()));
	}
}
