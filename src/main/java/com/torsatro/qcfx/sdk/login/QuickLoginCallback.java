package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

/**
 * The SMS code request: once sent, the code button counts down.
 */
public class QuickLoginCallback extends ApiCallback<Object> {
    public QuickLoginCallback(LoginPresenter presenter, LoginViewContract view) {
        super(view);
    }

    @Override
    public void onSuccess(BaseHttpResult<Object> result) {
        ((LoginView) view).startCountdown();
    }

    /** The message is toasted by ApiCallback. */
    @Override
    public void onError(String msg, boolean isNetError) {
    }
}
