/*
 * Receives the channel SDK's callbacks and routes them: init and exit go to SdkAdapter, login and
 * logout to UserAdapter, and pay results to the PayAdapter singleton. Role report results are only
 * logged.
 */
package com.quicksdk.apiadapter.yibinhjy;

import android.app.Activity;
import android.util.Log;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;

class SdkCallbackHandler implements SdkCallbackListener {
    private final UserAdapter userAdapter;
    private final Activity activity;
    final SdkAdapter outerAdapter;
    private final ExtendAdapter extendAdapter;

    SdkCallbackHandler(SdkAdapter outerAdapter, UserAdapter userAdapter, Activity activity, ExtendAdapter extendAdapter) {
        this.outerAdapter = outerAdapter;
        this.userAdapter = userAdapter;
        this.activity = activity;
        this.extendAdapter = extendAdapter;
    }

    @Override
    public void onExit() {
        outerAdapter.exitSuccessed();
    }

    @Override
    public void onInitResult(boolean success, String msg) {
        if (success) {
            outerAdapter.initSuccessed();
        } else {
            outerAdapter.initFailed(msg);
        }
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        if (loginResult.getType() == LoginResult.Type.SUCCESS) {
            // Stored before loginSuccessed so the uid and token are already available to
            // PayAdapter for signing. The token itself is masked in the log.
            outerAdapter.token = loginResult.getToken();
            outerAdapter.uid = loginResult.getUid();
            String age = loginResult.getAge();

            Log.d(SdkAdapter.logTag, "channelUid == " + outerAdapter.uid);
            Log.d(SdkAdapter.logTag, "channelToken == " + (outerAdapter.token == null ? "null" : "***"));
            userAdapter.loginSuccessed(activity, outerAdapter.uid, "", outerAdapter.token);

            // Only a parsable age of 18 or more updates ExtendAdapter. "20" sets adult and age 20,
            // and "16" changes nothing. Null or "abc" throws NumberFormatException, which is
            // logged and otherwise ignored.
            try {
                int int_age = Integer.valueOf(age);
                if (int_age >= 18) {
                    extendAdapter.setAdultChannel(true);
                    extendAdapter.setAgeChannel(int_age);
                }
            } catch (Exception e) {
                Log.e(SdkAdapter.logTag, "onLoginResult: " + e.toString());
            }

        } else {
            // A login failure passes the SDK's error message to UserAdapter.
            userAdapter.loginFailed(loginResult.getErrMsg());
        }
    }

    @Override
    public void onLogout() {
        userAdapter.logoutSuccessed();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        PayAdapter payAdapter = PayAdapter.getInstance();
        if (payResult.getType() == PayResult.Type.SUCCESS) {
            payAdapter.paySuccessed();
        } else {
            // Every non-SUCCESS type is reported as a failure with the SDK's error message;
            // payFailed turns a null message into an empty string.
            payAdapter.payFailed(payResult.getErrMsg());
        }
    }

    @Override
    public void onReportRoleInfoResult(boolean success, String message) {
        Log.e(SdkAdapter.logTag, "onReportRoleInfoResult: " + success + "\t" + message);
    }
}
