/*
 * Starts the channel SDK and relays its init and exit outcomes to the QuickSDK notifiers; each
 * notify method does nothing when no notifier is registered. init passes an SdkCallbackHandler to
 * sdkInit. That handler later calls initSuccessed, initFailed or exitSuccessed here, and writes
 * the login token and uid that PayAdapter reads when signing orders. isShowExitDialog always
 * returns false, since showExitDialog is private and only ever set to false.
 */
package com.quicksdk.apiadapter.yibinhjy;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
    /**
     * Static copy of ActivityAdapter.logTag, taken when this class is first initialized;
     * SdkCallbackHandler also logs with it.
     */
    static String logTag = ActivityAdapter.logTag;
    private boolean showExitDialog = false;

    public SdkAdapter() {
        super();
        this.showExitDialog = false;
        this.token = null;
        this.uid = null;
    }

    /**
     * Package-private so SdkCallbackHandler can set them on login success; both stay null until
     * then.
     */
    String token = null;
    String uid = null;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Writes the throwable's whole stack trace as one error log entry between begin and end
     * markers. The throwable must not be null.
     */
    public static void printThrowableInfo(Throwable throwable) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        Log.e(logTag, stringWriter.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");
        try {
            // Passes the back key code. Success is not reported here; SdkCallbackHandler.onExit
            // calls exitSuccessed.
            GameSdkFrameEntrance.getInstance().exit(activity, KeyEvent.KEYCODE_BACK, null);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            Log.e(logTag, "ex " + e.toString());
            exitSuccessed();
        }
    }

    public void exitFailed(String desc) {
        Log.e(logTag, "exit failed :" + desc);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // A null description becomes an empty string.
            QuickSDK.getInstance().getExitNotifier().onFailed(desc == null ? "" : desc, "");
        }
    }

    public void exitFailed(Throwable throwable) {
        Log.e(logTag, "exit failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }


    /**
     * Fixed values reported to the framework as the channel SDK version and sub-version.
     */
    @Override
    public String getChannelSdkVersion() {
        return "1.0.1";
    }

    @Override
    public String getSdkSubVersion() {
        return "3";
    }

    @Override
    public void init(Activity activity) {
        Log.d(logTag, "init");
        try {
            UserAdapter userAdapter = UserAdapter.getInstance();
            ExtendAdapter extendAdapter = ExtendAdapter.getInstance();
            // The handler holds this activity and uses it for login callbacks.
            SdkCallbackListener callbackListener =
                    new SdkCallbackHandler(this,
                            userAdapter,
                            activity,
                            extendAdapter);

            GameSdkFrameEntrance.getInstance()
                    .sdkInit(activity, callbackListener);

        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    public void initFailed(String desc) {
        Log.e(logTag, "init failed:" + desc);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(desc == null ? "" : desc, "");
        }
    }

    public void initFailed(Throwable throwable) {
        Log.e(logTag, "init failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    public void initSuccessed() {
        Log.d(logTag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return this.showExitDialog;
    }

    private static class AdapterHolder {

        static SdkAdapter instance;

        static {
            AdapterHolder.instance = new SdkAdapter();
        }

        private AdapterHolder() {
            super();
        }
    }
}
