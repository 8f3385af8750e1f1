/*
 * A Serializable role record that reportRoleInfo parses from role JSON, so that JSON's keys follow
 * these snake_case field names; every field is a string, the level included.
 */
package com.ixnetia.hjyGameSs.bean;

import java.io.Serializable;

/**
 * 游戏角色信息，由 SDKManager.Upload 上传。
 */
public class PlayerBean implements Serializable {

	private String role_id;
	private String role_name;
	private String role_level;
	private String server_id;
	private String server_name;

	public String getRole_id() {
		return role_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public String getRole_level() {
		return role_level;
	}

	public String getServer_id() {
		return server_id;
	}

	public String getServer_name() {
		return server_name;
	}
}
