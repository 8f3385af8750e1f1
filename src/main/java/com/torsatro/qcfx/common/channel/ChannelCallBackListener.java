/*
 * One method per Channel operation's outcome; the Channel methods that take a listener answer
 * through it instead of by return value.
 */
package com.torsatro.qcfx.common.channel;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/**
 * How a Channel answers the qcfx SDK.
 */
public interface ChannelCallBackListener {

    void onInitResult(boolean success, String message);

    void onLoginResult(LoginResult loginResult);

    void onLogout();

    void onExit();

    void onPayResult(PayResult payResult);

    void onReportRoleInfo(boolean success, String message);
}
