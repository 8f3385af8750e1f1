/*
 * Receives the timer's what-102 message on this handler's thread and sends a heartbeat only while
 * a non-empty uid is stored, so logged-out users send nothing.
 */
package com.ixnetia.hjyGameSs;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixnetia.hjyGameSs.utils.SPDataUtils;

 final class HeartbeatHandler extends Handler {

    public void handleMessage(Message msg) {
        if (msg.what == 102) {
            if (!"".equals(SPDataUtils.getInstance().getString("uid",""))) {
                SDKManager.sendHeartbeat();
                Log.d(SDKManager.TAG,"handleMessage: 开始接口请求");
            }
            Log.d(SDKManager.TAG,"handleMessage: 打印");
        }
    }
}
