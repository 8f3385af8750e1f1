package com.torsatro.qcfx.sdk.base;

public abstract class BasePresenter {

    public PageView view;
    public Model model;

    /**
     * createModel runs inside this constructor, before subclass field initializers. Overrides must
     * not rely on subclass fields. view stays null until assigned.
     */
    public BasePresenter(){
        model = createModel();
    }

    public abstract Model createModel();
}
