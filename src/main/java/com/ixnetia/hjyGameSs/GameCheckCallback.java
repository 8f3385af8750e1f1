/*
 * Parses the check-game reply into a MixGameBean and turns its login and pay status strings into
 * the ConfigUtils flags that gate the login and pay screens.
 */
package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.bean.MixGameBean;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.GsonUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.KLog;

import java.io.IOException;

 final class GameCheckCallback implements HttpRequestUtil.DataCallBack {


    public void requestSuccess(String result) throws Exception {
        MixGameBean mixGameBean = GsonUtils.GsonToBean(result, MixGameBean.class);
        // A non-200 reply is only logged, so both flags keep whatever values they already had.
        if (mixGameBean.getCode() != 200) {
            KLog.e("aid", result);
            return;
        }
        // Only the exact string "allow" enables; any other value, including a different letter
        // case, disables.
        if (mixGameBean.getData().getLoginstatus().equals("allow")) {
            ConfigUtils.setHjyLogin(true);
        } else {
            ConfigUtils.setHjyLogin(false);
        }
        if (mixGameBean.getData().getPaystatus().equals("allow")) {
            ConfigUtils.setHjyPay(true);
        } else {
            ConfigUtils.setHjyPay(false);
        }
    }

    /**
     * Network failures are ignored, leaving both flags unchanged.
     */
    public void requestFailure(String request, IOException e) {
    }

    public void requestNoConnect(String msg, String data) {
    }

}
