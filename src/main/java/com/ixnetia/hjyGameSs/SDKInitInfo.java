/*
 * Holds the parameters passed to SDKManager.init. Only gameId, gameKey and payKey have setters.
 * The server URL, the social app ids and secrets, and orientation have no setter or constructor,
 * so here they stay null.
 */
package com.ixnetia.hjyGameSs;

/**
 * 初始化参数，由接入方创建后传给 SDKManager.init；game_id、game_key、pay_key 可由 assets/Parameter_config.json 覆盖。
 */
public class SDKInitInfo {

	/**
	 * getServerUrl reads this field, but nothing in this class assigns it.
	 */
	private String serverUrl;
	private String gameId;
	private String gameKey;
	private String payKey;
	private String wxAppId;
	private String qqAppId;
	private String sinaAppId;
	private String qqSecret;
	private String wxSecret;
	private String sinaSecret;
	private String orientation;

	public String getServerUrl() {
		return serverUrl;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameKey() {
		return gameKey;
	}

	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}

	public String getPayKey() {
		return payKey;
	}

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	public String getWxAppId() {
		return wxAppId;
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public String getSinaAppId() {
		return sinaAppId;
	}

	public String getQqSecret() {
		return qqSecret;
	}

	public String getWxSecret() {
		return wxSecret;
	}

	public String getSinaSecret() {
		return sinaSecret;
	}

	public String getOrientation() {
		return orientation;
	}
}
