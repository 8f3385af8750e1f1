package com.ixnetia.hjyGameSs;

import android.util.Log;

import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.code.impl.JsonObjectCoder;

import java.io.IOException;
import java.util.Map;

final class HeartbeatCallback implements HttpRequestUtil.DataCallBack {
    public void requestSuccess(String s) throws Exception {
        Log.d(SDKManager.TAG, "requestSuccess: " +s );
        String decode = new String(s);
        Map<String, ?> decodedData = new JsonObjectCoder().decode(decode, null);
        int code1 = (Integer) decodedData.get("code");
        String msg = String.valueOf(decodedData.get("msg"));
        if (code1 != 200){
            Log.d(SDKManager.TAG, String.valueOf(code1));
            SDKManager.code1 = code1;
            SPDataUtils.getInstance().savaString("uid","");
            SDKManager.showDialog(SDKManager.activity);
        }else {
            Log.d(SDKManager.TAG, String.valueOf(code1));
            SDKManager.code1 = code1;
        }
    }

    public void requestFailure(String string, IOException iOException) {

    }

    public void requestNoConnect(String string, String string2) {

    }
}
