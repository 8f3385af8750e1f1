/*
 * Starts an asynchronous download on HttpRequestUtil's shared client and hands the answer to
 * ImageCallback; loadPic returns before the picture arrives.
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import okhttp3.Request;

/**
 * 加载网络图片到 ImageView（view 为 null 或地址为空时不加载）。
 */
public class ImageUtils {

	public static void loadPic(Context context, String url, ImageView imageView) {
		if (imageView == null || TextUtils.isEmpty(url)) {
			return;
		}
		HttpRequestUtil.client.newCall(new Request.Builder().url(url).build()).enqueue(new ImageCallback(imageView));
	}
}
