package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

/**
 * The stored token's login: a refused or unreachable token sends the user back to the login screen.
 */
public class AutoLoginObserver extends ApiCallback<LoginEntity> {
    public AutoLoginObserver(LoginPresenter presenter, LoginViewContract view, boolean showToast) {
        super(view, showToast);
    }

    @Override
    public void onSuccess(BaseHttpResult<LoginEntity> result) {
        ((LoginView) view).onLoginSuccess(result.getData());
    }

    @Override
    public void onError(String msg, boolean isNetError) {
        ((LoginView) view).onSessionExpired();
    }
}
