/*
 * Receives the reply to the channel-binding form post and routes it. A success body goes on to the
 * channel listener, while a failure or no-connection report ends initialization through onInitSDK
 * with code -1.
 */
package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.KLog;

import java.io.IOException;

final class ChannelBindCallback implements HttpRequestUtil.DataCallBack {
    final ChannelGameApi.ChannelListener channelListener;
    ChannelBindCallback(ChannelGameApi.ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void requestSuccess(String result) throws Exception {
        KLog.e("channelId", result);
        channelListener.onChannelResult(result);
    }

    public void requestFailure(String request, IOException e) {
        // The exception's string form becomes the init data, so the game sees the error text
        // instead of channel data.
        SDKManager.getCallBackListener().onInitSDK(-1, String.valueOf(e));
    }

    public void requestNoConnect(String msg, String data) {
        SDKManager.getCallBackListener().onInitSDK(-1, data);
    }
}
