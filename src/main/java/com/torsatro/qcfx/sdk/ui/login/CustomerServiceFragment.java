package com.torsatro.qcfx.sdk.ui.login;

import com.torsatro.qcfx.sdk.config.DomainConfig;

/**
 * The H5 customer-service page, shown like the policy pages.
 */
public class CustomerServiceFragment extends PolicyFragment {

  @Override
  public String getUrl() {
    return DomainConfig.getInstance().h5Url + "/customerService";
  }
}
