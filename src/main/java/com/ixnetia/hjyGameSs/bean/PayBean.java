/*
 * A Serializable order passed to PayActivity as an intent extra; its three strings, the amount
 * included, are sent unchanged as pay form fields.
 */
package com.ixnetia.hjyGameSs.bean;

import java.io.Serializable;

/**
 * 支付订单：订单号、金额（分）、商品名。
 */
public class PayBean implements Serializable {

	private String order_number;
	private String order_money;
	private String goods_name;

	public String getOrder_number() {
		return order_number;
	}

	public String getOrder_money() {
		return order_money;
	}

	public String getGoods_name() {
		return goods_name;
	}
}
