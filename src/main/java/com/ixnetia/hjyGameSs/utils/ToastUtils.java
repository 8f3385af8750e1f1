/*
 * Shows a short toast through SDKApplication's context, so no activity is needed to call it.
 */
package com.ixnetia.hjyGameSs.utils;

import android.widget.Toast;

import com.ixnetia.hjyGameSs.SDKApplication;

public class ToastUtils {

	public static void showShort(CharSequence text) {
		Toast.makeText(SDKApplication.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
