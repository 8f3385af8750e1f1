package com.torsatro.qcfx.sdk.ui.payment;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.GsonUtils;
import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.ui.login.PolicyFragment;

/**
 * The platform's H5 cashier for the order in paramsJson. The page reports its outcome through the "qcfx"
 * JavaScript interface; closing the cashier first leaves the order unpaid.
 */
public class PaymentFragment extends PolicyFragment {

  @Override
  public String getUrl() {
    return Uri.parse(DomainConfig.getInstance().h5SdkUrl + "/cashier").buildUpon()
            .appendQueryParameter("order_number", GsonUtils.getValue(getArguments().getString("paramsJson"), "order_number"))
            .build().toString();
  }

  @Override
  public void setUp(WebView webView) {
    webView.getSettings().setJavaScriptEnabled(true);
    webView.addJavascriptInterface(this, "qcfx");
  }

  @Override
  public void close() {
    onPayResult(false, "支付未完成");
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
