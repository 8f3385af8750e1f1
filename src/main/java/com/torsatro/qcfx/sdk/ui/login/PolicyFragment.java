/*
 * Shows an H5 page in a WebView inside an SDK dialog; by default this is the policy page picked by
 * the siteType argument. onViewCreated finds the views, wires the close icon to close, lets setUp
 * adjust the WebView, then loads getUrl. Subclasses change the page, the settings or what closing
 * does by overriding those three.
 */
package com.torsatro.qcfx.sdk.ui.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.base.BaseDialogFragment;
import com.torsatro.qcfx.sdk.base.BasePresenter;
import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.core.SdkCore;

/**
 * The H5 user agreement (siteType 0) or privacy policy (siteType 1); closing it goes back to the login
 * screen.
 */
public class PolicyFragment extends BaseDialogFragment {
  public WebView webView;

  @Override
  public String getLayoutName() {
    return "qcfx_web";
  }

  @Override
  public BasePresenter createPresenter() {
    // No presenter, since these pages send no requests of their own.
    return null;
  }

  @Override
  public LoginViewContract getLoginView() {
    return this;
  }

  public String getUrl() {
    // The fragment must be given arguments. A missing siteType reads as 0, which gives h5Url +
    // "/policy?siteType=0".
    return DomainConfig.getInstance().h5Url + "/policy?siteType=" + getArguments().getInt("siteType");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    webView = (WebView) view.findViewById(ApiClient.getViewId(view.getContext(), "web_view"));
    view.findViewById(ApiClient.getViewId(view.getContext(), "iv_close")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        close();
      }
    });
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to a
    // browser.
    webView.setWebViewClient(new WebViewClient());
    // Runs before loadUrl, so settings such as JavaScript are in place for the first page.
    setUp(webView);
    webView.loadUrl(getUrl());
  }

  /** More settings a page needs before it loads. */
  public void setUp(WebView webView) {
  }

  public void close() {
    SdkCore.getInstance().dismissDialog();
  }
}
