/*
 * Process-wide static settings that the SDK fills through the setters and that the request helpers
 * read back. Token signs with the game id and key, and UploadUtils posts to the server URL.
 * Nothing is checked or copied, so a value read before its setter runs is the field default, which
 * is null for most strings.
 */
package com.ixnetia.hjyGameSs.utils;

/**
 * SDK配置：初始化参数、渠道号，以及服务器下发的登录、支付开关（默认开放）。
 */
public class ConfigUtils {

	/**
	 * The base URL that UploadUtils appends the signed query string to, so it must end where query
	 * parameters can follow.
	 */
	private static String serverUrl = "https://api.game.example/";
	/**
	 * Stays "0" until setPromoteId runs.
	 */
	private static String promoteId = "0";
	private static boolean hjySDK;
	private static boolean hjyLogin = true;
	private static boolean hjyPay = true;
	private static boolean debugMode;
	/**
	 * Sent as game_id and joined into the text Token signs, so setGameId has to run before any
	 * upload.
	 */
	private static String gameId;
	/**
	 * Token mixes it into the signature as key=… without sending it as a parameter of its own.
	 */
	private static String gameKey;
	private static String payKey;
	private static String wxAppId;
	private static String qqAppId;
	private static String sinaAppId;
	private static String qqSecret;
	private static String wxSecret;
	private static String sinaSecret;
	private static String orientation;

	public static String getServerUrl() {
		return serverUrl;
	}

	public static void setServerUrl(String serverUrl) {
		ConfigUtils.serverUrl = serverUrl;
	}

	public static String getPromoteId() {
		return promoteId;
	}

	public static void setPromoteId(String promoteId) {
		ConfigUtils.promoteId = promoteId;
	}

	public static void setHjySDK(boolean hjySDK) {
		ConfigUtils.hjySDK = hjySDK;
	}

	public static boolean isHjyLogin() {
		return hjyLogin;
	}

	public static void setHjyLogin(boolean hjyLogin) {
		ConfigUtils.hjyLogin = hjyLogin;
	}

	public static boolean isHjyPay() {
		return hjyPay;
	}

	public static void setHjyPay(boolean hjyPay) {
		ConfigUtils.hjyPay = hjyPay;
	}

	public static void setDebugMode(boolean debugMode) {
		ConfigUtils.debugMode = debugMode;
	}

	public static String getGameId() {
		return gameId;
	}

	public static void setGameId(String gameId) {
		ConfigUtils.gameId = gameId;
	}

	public static String getGameKey() {
		return gameKey;
	}

	public static void setGameKey(String gameKey) {
		ConfigUtils.gameKey = gameKey;
	}

	public static void setPayKey(String payKey) {
		ConfigUtils.payKey = payKey;
	}

	public static void setWxAppId(String wxAppId) {
		ConfigUtils.wxAppId = wxAppId;
	}

	public static void setQqAppId(String qqAppId) {
		ConfigUtils.qqAppId = qqAppId;
	}

	public static void setSinaAppId(String sinaAppId) {
		ConfigUtils.sinaAppId = sinaAppId;
	}

	public static void setQqSecret(String qqSecret) {
		ConfigUtils.qqSecret = qqSecret;
	}

	public static void setWxSecret(String wxSecret) {
		ConfigUtils.wxSecret = wxSecret;
	}

	public static void setSinaSecret(String sinaSecret) {
		ConfigUtils.sinaSecret = sinaSecret;
	}

	public static void setOrientation(String orientation) {
		ConfigUtils.orientation = orientation;
	}
}
