package com.torsatro.qcfx.sdk.contract;

/**
 * What a request's callback drives on its screen: the loading dialog.
 */
public interface LoginViewContract {
    void showFloatWindow();

    void hideFloatWindow();
}
