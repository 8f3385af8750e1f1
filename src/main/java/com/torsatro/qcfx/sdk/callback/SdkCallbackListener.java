/*
 * The game implements this to receive the SDK's outcomes: init, login, logout, exit, payment and
 * role report, each through its own method.
 */
package com.torsatro.qcfx.sdk.callback;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/**
 * How the qcfx SDK answers the game.
 */
public interface SdkCallbackListener {

    void onInitResult(boolean success, String message);

    void onLoginResult(LoginResult loginResult);

    void onLogout();

    void onExit();

    void onPayResult(PayResult payResult);

    void onReportRoleInfoResult(boolean success, String message);
}
