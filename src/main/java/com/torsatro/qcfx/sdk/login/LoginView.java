package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.data.entity.LoginEntity;

/**
 * A login screen as its request callbacks drive it.
 */
public interface LoginView {
    void onLoginSuccess(LoginEntity loginEntity);

    void onSessionExpired();

    void startCountdown();
}
