/*
 * Shows the hjy_login layout. The login button posts the trimmed account and the password as typed
 * to the login endpoint, and LoginCallback handles the answer. The live screen is kept in
 * loginActivity.
 */
package com.ixnetia.hjyGameSs.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;
import com.ixnetia.hjyGameSs.utils.Token;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面：账号密码登录（服务器对新账号首次登录即注册），成功后保存用户信息并回调 onLogin。
 */
public class LoginActivity extends Activity {

	/** 当前打开的登录界面，关闭后为 null。 */
	public static Activity loginActivity;
	/**
	 * These views are found by name through ResourceUtil, so hjy_login must define et_account,
	 * et_password, tv_error and btn_login.
	 */
	EditText accountEdit;
	EditText passwordEdit;
	TextView errorText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginActivity = this;
		setContentView(ResourceUtil.getLayoutResIDByName(this, "hjy_login"));
		accountEdit = (EditText) findViewById(ResourceUtil.getIdResIDByName(this, "et_account"));
		passwordEdit = (EditText) findViewById(ResourceUtil.getIdResIDByName(this, "et_password"));
		errorText = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "tv_error"));
		findViewById(ResourceUtil.getIdResIDByName(this, "btn_login")).setOnClickListener(new LoginClickListener(this));
	}

	void login() {
		// Clears any earlier error before each attempt.
		errorText.setText("");
		Map<String, String> query = new HashMap<>();
		// Fills query, which urlJoint then appends to the server URL.
		Token.getNoHeader(ConfigUtils.getServerUrl(), "login", query);
		Map<String, String> map = new HashMap<>();
		map.put("username", accountEdit.getText().toString().trim());
		map.put("password", passwordEdit.getText().toString());
		HttpRequestUtil.okPostFormRequest(HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), query), "login", map, new LoginCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only if it still points here, so an older screen closing does not wipe
		// a newer one.
		if (loginActivity == this) {
			loginActivity = null;
		}
	}
}
