/*
 * Shows a fixed notice that minors cannot pay. A touch outside closes it unless the isSkip extra
 * is exactly "false", so a missing extra leaves it closable.
 */
package com.ixnetia.hjyGameSs.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 未成年人充值提示；isSkip 为 "false" 时点外部不能关闭。
 */
public class AdultDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText("根据国家防沉迷规定，未成年人暂不能在游戏中充值");
		setContentView(message);
		setFinishOnTouchOutside(!"false".equals(getIntent().getStringExtra("isSkip")));
	}
}
