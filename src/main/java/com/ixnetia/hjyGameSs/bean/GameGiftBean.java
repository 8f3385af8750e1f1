/*
 * The outer class is empty; its nested DataBean is one gift entry with id, name, content and an
 * integer percent, all read-only.
 */
package com.ixnetia.hjyGameSs.bean;

/**
 * 礼包列表。
 */
public class GameGiftBean {

	public static class DataBean {

		private String id;
		private String name;
		private String content;
		private int percent;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getContent() {
			return content;
		}

		public int getPercent() {
			return percent;
		}
	}
}
