package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.bean.MixGameBean;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.GsonUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.KLog;

import java.io.IOException;

 final class GameCheckCallback implements HttpRequestUtil.DataCallBack {


    public void requestSuccess(String string) throws Exception {
        MixGameBean mixGameBean = GsonUtils.GsonToBean(string, MixGameBean.class);
        if (mixGameBean.getCode() != 200) {
            KLog.e("aid", string);
            return;
        }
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

    public void requestFailure(String string, IOException iOException) {
    }

    public void requestNoConnect(String string, String string2) {
    }

}
