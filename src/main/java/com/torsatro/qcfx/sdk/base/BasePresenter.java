/*
 * Base for presenters that hold a login view and a model built by the subclass.
 */
package com.torsatro.qcfx.sdk.base;

import com.torsatro.qcfx.sdk.contract.LoginViewContract;

public abstract class BasePresenter {

    public LoginViewContract view;
    public Model model;

    public BasePresenter(){
        // createModel runs inside this constructor, before any subclass fields are initialized.
        model = createModel();
    }

    public abstract Model createModel();
}
