/*
 * The outer class is empty; its nested DataBean is one list entry with a date line, title, message
 * and picture, readable only through getters.
 */
package com.ixnetia.hjyGameSs.bean;

/**
 * 公告、活动与VIP列表。
 */
public class ActivityListBean {

	public static class DataBean {

		private String dateline;
		private String title;
		private String message;
		private String pic;

		public String getDateline() {
			return dateline;
		}

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}

		public String getPic() {
			return pic;
		}
	}
}
