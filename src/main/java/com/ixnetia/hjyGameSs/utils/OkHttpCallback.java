package com.ixnetia.hjyGameSs.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the answer on OkHttp's thread and hands it to the DataCallBack on the main thread: a 2xx
 * body to requestSuccess, no connection to requestNoConnect, any other failure to requestFailure.
 */
final class OkHttpCallback implements Callback, Runnable {

	final String tag;
	final HttpRequestUtil.DataCallBack callBack;
	String body;
	IOException error;

	OkHttpCallback(String tag, HttpRequestUtil.DataCallBack callBack) {
		this.tag = tag;
		this.callBack = callBack;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		error = e;
		new Handler(Looper.getMainLooper()).post(this);
	}

	@Override
	public void onResponse(Call call, Response response) {
		try (ResponseBody responseBody = response.body()) {
			body = responseBody.string();
			if (!response.isSuccessful()) {
				error = new IOException("HTTP " + response.code() + ": " + body);
			}
		} catch (IOException e) {
			error = e;
		}
		new Handler(Looper.getMainLooper()).post(this);
	}

	@Override
	public void run() {
		if (error instanceof ConnectException) {
			callBack.requestNoConnect(tag, error.getMessage());
		} else if (error != null) {
			callBack.requestFailure(tag, error);
		} else {
			try {
				callBack.requestSuccess(body);
			} catch (Exception e) {
				Log.e(tag, "requestSuccess", e);
			}
		}
	}
}
