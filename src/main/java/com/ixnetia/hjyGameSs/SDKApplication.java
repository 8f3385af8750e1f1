package com.ixnetia.hjyGameSs;

import android.app.Application;

/**
 * The hjy SDK's Application: gives its helpers the application context.
 */
public class SDKApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
