/*
 * Forwards each Android activity lifecycle callback, after logging it, to the GameSdkFrameEntrance
 * singleton, and keeps the application context for resource lookups. onApplicationInit has to run
 * first: it stores the context that getResId needs and builds logTag from the
 * quicksdk_channel_name config value. The other adapters copy logTag when they are created, so an
 * adapter created before onApplicationInit keeps the empty string.
 */
package com.quicksdk.apiadapter.yibinhjy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * Set by onApplicationInit and cleared by onDestroy. getResId dereferences it, so getResId may
     * only be called between those two calls.
     */
    private static Context appContext;
    public static String logTag = "";
    private Activity activity = null;

    public static ActivityAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Resolves a resource ID by name and type in the app's own package, for example name
     * "app_name" with type "string". getIdentifier returns 0 when nothing matches.
     */
    public static int getResId(String name, String defType) {
        return appContext.getResources().getIdentifier(name, defType, appContext.getPackageName());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");
        GameSdkFrameEntrance.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onApplicationInit(Context applicationContext) {
        appContext = applicationContext;
        logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(logTag, "onApplicationInit");
    }


    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");
        GameSdkFrameEntrance.getInstance().onCreate(activity, null);
        // Kept because onNewIntent receives no activity; before the first onCreate, onNewIntent
        // would pass null.
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        appContext = null;
        GameSdkFrameEntrance.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(logTag, "onNewIntent");
        GameSdkFrameEntrance.getInstance().onNewIntent(this.activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");
        GameSdkFrameEntrance.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
        GameSdkFrameEntrance.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(logTag, "onResume");
        GameSdkFrameEntrance.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(logTag, "onStart");
        GameSdkFrameEntrance.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");
        GameSdkFrameEntrance.getInstance().onStop(activity);
    }

    /**
     * Holder idiom: the JVM creates the single instance when getInstance first loads this class.
     */
    private static class AdapterHolder {

        static ActivityAdapter instance;

        static {
            AdapterHolder.instance = new ActivityAdapter();
        }

        private AdapterHolder() {
            super();
        }
    }
}
