/*
 * Presenter for the login screens; its model is a LoginRepository.
 */
package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.base.BasePresenter;
import com.torsatro.qcfx.sdk.base.Model;

public class LoginPresenter extends BasePresenter {
    @Override
    public Model createModel() {
        return new LoginRepository();
    }
}
