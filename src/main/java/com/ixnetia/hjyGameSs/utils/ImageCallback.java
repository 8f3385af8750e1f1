/*
 * ImageCallback is the OkHttp callback for ImageUtils: onResponse decodes the body on OkHttp's
 * thread and keeps the bitmap, then posts itself so that run sets the bitmap on the view's thread.
 */
package com.ixnetia.hjyGameSs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes the downloaded picture and sets it on the ImageView on the main thread.
 */
final class ImageCallback implements Callback, Runnable {

	final ImageView imageView;
	/**
	 * Written on OkHttp's thread before the post, and read by run afterwards.
	 */
	Bitmap bitmap;

	ImageCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		KLog.e("ImageUtils", String.valueOf(e));
	}

	@Override
	public void onResponse(Call call, Response response) {
		try (ResponseBody body = response.body()) {
			bitmap = BitmapFactory.decodeStream(body.byteStream());
		}
		// decodeStream gives null for data it cannot decode, and then the view keeps what it
		// showed.
		if (bitmap != null) {
			imageView.post(this);
		}
	}

	@Override
	public void run() {
		imageView.setImageBitmap(bitmap);
	}
}
