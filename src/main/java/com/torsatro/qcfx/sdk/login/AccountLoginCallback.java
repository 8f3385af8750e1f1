/*
 * Handles the password login's answer: on code 200 the returned LoginEntity goes to the screen's
 * onLoginSuccess.
 */
package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

public class AccountLoginCallback extends ApiCallback<LoginEntity> {
    public AccountLoginCallback(LoginPresenter presenter, LoginViewContract view) {
        // The presenter is not kept. The view must also implement LoginView, because onSuccess
        // casts it.
        super(view);
    }

    @Override
    public void onSuccess(BaseHttpResult<LoginEntity> result) {
        ((LoginView) view).onLoginSuccess(result.getData());
    }

    /** The message is toasted by ApiCallback; the screen stays for another try. */
    @Override
    public void onError(String msg, boolean isNetError) {
    }
}
