/*
 * Sends form POSTs over one shared OkHttp client. urlJoint puts query parameters on the URL,
 * okPostFormRequest enqueues the call, and OkHttpCallback routes the outcome to a DataCallBack.
 */
package com.ixnetia.hjyGameSs.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求（OkHttp），回调在主线程执行。
 */
public class HttpRequestUtil {

	/**
	 * ImageUtils uses this client too, so downloads and requests share its connection pool and
	 * threads.
	 */
	static final OkHttpClient client = new OkHttpClient();

	/**
	 * Exactly one method runs per request: requestSuccess with a 2xx body, requestNoConnect with
	 * the tag and the connect error's message, or requestFailure with the tag and any other error.
	 */
	public interface DataCallBack {
		void requestSuccess(String result) throws Exception;

		void requestFailure(String request, IOException e);

		void requestNoConnect(String msg, String data);
	}

	/** url 后拼接查询参数。 */
	public static String urlJoint(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			// Null values are skipped; for example, "u" with a=1 and b="x y" becomes
			// "u?a=1&b=x+y".
			sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		return sb.toString();
	}

	/** POST 表单请求。 */
	public static void okPostFormRequest(String url, String tag, Map<String, String> params, DataCallBack callBack) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() != null) {
				form.add(e.getKey(), e.getValue());
			}
		}
		Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
		client.newCall(request).enqueue(new OkHttpCallback(tag, callBack));
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this exception only
			// satisfies the checked signature.
			throw new IllegalStateException(e);
		}
	}
}
