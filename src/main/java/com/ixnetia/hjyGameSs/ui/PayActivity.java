/*
 * Has no layout. On create it reads the PayBean from the paybean extra, posts the stored uid and
 * uToken with the order fields to the pay endpoint, and leaves reporting and closing to
 * PayCallback.
 */
package com.ixnetia.hjyGameSs.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.Token;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付界面：用 "paybean" 在服务器下单，按应答回调 onPay（200 为已支付）后关闭。
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The starter must put a PayBean under paybean; without one, payBean is null.
		PayBean payBean = (PayBean) getIntent().getSerializableExtra("paybean");
		Map<String, String> query = new HashMap<>();
		Token.getNoHeader(ConfigUtils.getServerUrl(), "pay", query);
		Map<String, String> map = new HashMap<>();
		// If no login has stored uid or uToken, an empty string is sent in its place.
		map.put("uid", SPDataUtils.getInstance().getString("uid", ""));
		map.put("token", SPDataUtils.getInstance().getString("uToken", ""));
		map.put("order_number", payBean.getOrder_number());
		map.put("order_money", payBean.getOrder_money());
		map.put("goods_name", payBean.getGoods_name());
		HttpRequestUtil.okPostFormRequest(HttpRequestUtil.urlJoint(ConfigUtils.getServerUrl(), query), "pay", map, new PayCallback(this));
	}
}
