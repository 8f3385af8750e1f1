/*
 * Maps the checkGame answer: a numeric code plus data holding the login and pay statuses as
 * strings, with getters only.
 */
package com.ixnetia.hjyGameSs.bean;

/**
 * checkGame 的应答：{code, data:{loginstatus, paystatus}}，"allow" 为开放。
 */
public class MixGameBean {

	private int code;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		private String loginstatus;
		private String paystatus;

		public String getLoginstatus() {
			return loginstatus;
		}

		public String getPaystatus() {
			return paystatus;
		}
	}
}
