/*
 * Routes the login button's click to LoginActivity.login, which sends the request.
 */
package com.ixnetia.hjyGameSs.ui;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.login();
	}
}
