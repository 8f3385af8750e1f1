package com.ixnetia.hjyGameSs;

import android.app.Application;
import android.content.Context;

/**
 * The hjy SDK's Application: gives its helpers the application context.
 */
public class SDKApplication extends Application {

	private static SDKApplication instance;

	/** The running application, for helpers that get no Context (SPDataUtils, ToastUtils). */
	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
