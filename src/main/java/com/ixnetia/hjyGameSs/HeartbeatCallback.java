/*
 * Handles the heartbeat reply. It decodes the JSON, records the code in SDKManager.heartbeatCode
 * and, for any code other than 200, clears the stored uid and shows the logout dialog.
 */
package com.ixnetia.hjyGameSs;

import android.util.Log;

import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.code.impl.JsonObjectCoder;

import java.io.IOException;
import java.util.Map;

final class HeartbeatCallback implements HttpRequestUtil.DataCallBack {
    public void requestSuccess(String result) throws Exception {
        Log.d(SDKManager.TAG, "requestSuccess: " +result );
        Map<String, ?> decodedData = new JsonObjectCoder().decode(result, null);
        int code = (Integer) decodedData.get("code");
        String msg = String.valueOf(decodedData.get("msg"));
        if (code != 200){
            Log.d(SDKManager.TAG, String.valueOf(code));
            SDKManager.heartbeatCode = code;
            // Clearing uid also stops later heartbeats, because HeartbeatHandler only sends while
            // a non-empty uid is stored.
            SPDataUtils.getInstance().savaString("uid","");
            SDKManager.showDialog(SDKManager.activity);
        }else {
            Log.d(SDKManager.TAG, String.valueOf(code));
            SDKManager.heartbeatCode = code;
        }
    }

    /**
     * Network failures leave heartbeatCode and the stored uid as they were.
     */
    public void requestFailure(String request, IOException e) {

    }

    public void requestNoConnect(String msg, String data) {

    }
}
