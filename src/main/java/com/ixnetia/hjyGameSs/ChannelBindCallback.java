package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.KLog;

import java.io.IOException;

final class ChannelBindCallback implements HttpRequestUtil.DataCallBack {
    final ChannelGameApi.ChannelListener channelListener;
    ChannelBindCallback(ChannelGameApi.ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void requestSuccess(String string) throws Exception {
        KLog.e("channelId", string);
        channelListener.onChannelResult(string);
    }

    public void requestFailure(String string, IOException iOException) {
        SDKManager.getCallBackListener().onInitSDK(-1, String.valueOf(iOException));
    }

    public void requestNoConnect(String string, String string2) {
        SDKManager.getCallBackListener().onInitSDK(-1, string2);
    }
}
