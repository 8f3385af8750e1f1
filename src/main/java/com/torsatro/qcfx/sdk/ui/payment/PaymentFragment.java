package com.torsatro.qcfx.sdk.ui.payment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.GsonUtils;
import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.base.BaseDialogFragment;
import com.torsatro.qcfx.sdk.base.BasePresenter;
import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.core.SdkCore;

/**
 * The platform's H5 cashier for the order in paramsJson. The page reports its outcome through the "qcfx"
 * JavaScript interface; closing the cashier first leaves the order unpaid.
 */
public class PaymentFragment extends BaseDialogFragment {
  public WebView webView;

  @Override
  public String getLayoutName() {
    return "qcfx_web";
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public LoginViewContract getLoginView() {
    return this;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    webView = (WebView) view.findViewById(ApiClient.getResourceId(view.getContext(), "web_view"));
    view.findViewById(ApiClient.getResourceId(view.getContext(), "iv_close")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onPayResult(false, "支付未完成");
      }
    });
    String order = getArguments().getString("paramsJson");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    webView.addJavascriptInterface(this, "qcfx");
    webView.loadUrl(Uri.parse(DomainConfig.getInstance().h5SdkUrl + "/cashier").buildUpon()
            .appendQueryParameter("order_number", GsonUtils.getValue(order, "order_number"))
            .build().toString());
  }

  /** Called by the cashier page (on its own thread): paid, or not with the reason. */
  @JavascriptInterface
  public void onPayResult(final boolean paid, final String msg) {
    webView.post(new Runnable() {
      @Override
      public void run() {
        SdkCore.getInstance().dismissDialog();
        SdkCore.getInstance().sdkListener.onPayResult(paid ? new PayResult(PayResult.Type.SUCCESS, "")
                : new PayResult(PayResult.Type.FAILED, msg));
      }
    });
  }
}
