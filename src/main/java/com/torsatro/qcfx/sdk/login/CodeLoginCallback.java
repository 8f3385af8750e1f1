package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.contract.LoginViewContract;

/** The phone-code login's answer, taken as the account login's is. */
public class CodeLoginCallback extends AccountLoginCallback {
    public CodeLoginCallback(LoginPresenter presenter, LoginViewContract view) {
        super(presenter, view);
    }
}
