/*
 * Only the nested AlreadyBean carries data: a server name and its start time, both strings.
 */
package com.ixnetia.hjyGameSs.bean;

/**
 * 开服列表。
 */
public class ServerListBean {

	public static class DataBean {

		public static class AlreadyBean {

			private String server;
			private String startTime;

			public String getServer() {
				return server;
			}

			public String getStartTime() {
				return startTime;
			}
		}
	}
}
