/*
 * Observes one request and routes its answer. An answer with code 200 goes to onSuccess. Any other
 * code, or a transport error, goes through fail to onError, with isNetError telling the two apart.
 * With showToast set, the view's loading window opens on subscribe and closes before either path
 * runs.
 */
package com.torsatro.qcfx.sdk.converter;

import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;
import com.torsatro.qcfx.sdk.utils.ToastUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Splits an answer into onSuccess (code 200) and onError (another code, or no answer). With showToast, the
 * loading dialog shows while the request runs and an error is toasted.
 */
public abstract class ApiCallback<T> implements Observer<BaseHttpResult<T>> {
    /**
     * Subclasses cast this to their own screen interface in onSuccess and onError.
     */
    public final LoginViewContract view;
    /**
     * False makes the request silent: no loading window and no toast.
     */
    public final boolean showToast;

    public ApiCallback(LoginViewContract view) {
        this(view, true);
    }

    public ApiCallback(LoginViewContract view, boolean showToast) {
        this.view = view;
        this.showToast = showToast;
    }

    public abstract void onSuccess(BaseHttpResult<T> result);

    public abstract void onError(String msg, boolean isNetError);

    @Override
    public void onSubscribe(Disposable d) {
        if (showToast) {
            view.showFloatWindow();
        }
    }

    @Override
    public void onNext(BaseHttpResult<T> result) {
        if (showToast) {
            view.hideFloatWindow();
        }
        // Only the exact value 200 counts as success; for example code 401 with msg "expired"
        // calls onError("expired", false).
        if (result.getCode() == BaseHttpResult.SUCCESS) {
            onSuccess(result);
            return;
        }
        fail(result.getMsg(), false);
    }

    @Override
    public void onError(Throwable e) {
        if (showToast) {
            view.hideFloatWindow();
        }
        // The throwable's message is prefixed with a network-error label, and isNetError is true.
        fail("网络异常：" + e.getMessage(), true);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Toasts before calling onError, so the user sees the message before the subclass handles it.
     */
    private void fail(String msg, boolean netError) {
        if (showToast) {
            ToastUtils2.show(msg);
        }
        onError(msg, netError);
    }
}
