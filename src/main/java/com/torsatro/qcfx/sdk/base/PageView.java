/*
 * Callbacks a page uses to show loading state and errors.
 */
package com.torsatro.qcfx.sdk.base;

public interface PageView {
    void showLoading();

    void showError(String error);

    void hideLoading();
}
