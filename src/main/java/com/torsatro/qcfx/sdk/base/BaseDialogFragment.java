/*
 * Base for the SDK's dialog screens. A subclass names its layout, may build a presenter, and names
 * the view that presenter drives. onCreate makes the dialog non-cancelable, builds the presenter
 * and gives it the view, before onCreateView inflates the named layout without a title bar. The
 * loading-window calls from the contract go to SdkCore's float window.
 */
package com.torsatro.qcfx.sdk.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.core.SdkCore;

/**
 * An SDK screen: a dialog on the layout getLayoutName names, with its presenter linked to the screen before
 * the view is created. Only the screen's own buttons close it.
 */
public abstract class BaseDialogFragment extends DialogFragment implements LoginViewContract {
    public BasePresenter presenter;

    public abstract String getLayoutName();

    public abstract BasePresenter createPresenter();

    public abstract LoginViewContract getLoginView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and touches outside the dialog won't dismiss it.
        setCancelable(false);
        presenter = createPresenter();
        // A null presenter, as PolicyFragment returns, is allowed; no view is linked then.
        if (presenter != null) {
            presenter.view = getLoginView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId returns 0 for an unknown name, and inflating resource 0 throws.
        return inflater.inflate(ApiClient.getLayoutId(getActivity(), getLayoutName()), container, false);
    }

    @Override
    public void showFloatWindow() {
        SdkCore.getInstance().showFloatWindow();
    }

    @Override
    public void hideFloatWindow() {
        SdkCore.getInstance().hideFloatWindow();
    }
}
