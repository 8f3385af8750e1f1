/*
 * Handles the reply to the api list request. It picks the domain suffix for DomainConfig, marks
 * SdkCore's channel as ready and, if the game called init too early, runs SdkCore.init again. A
 * successful reply uses the first entry of the returned data; a null result or an error falls back
 * to the first entry of the urls list given at construction.
 */
package com.torsatro.qcfx.sdk.core;

import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

import java.util.List;

public class ApiListCallback extends ApiCallback<List<String>> {
    public final SdkCore sdkCore;
    public final List<String> urls;

    public ApiListCallback(SdkCore sdkCore, LoginViewContract loginViewContract, boolean showToast, List<String> urls) {
        super(loginViewContract, showToast);
        this.sdkCore = sdkCore;
        this.urls = urls;
    }

    @Override
    public void onSuccess(BaseHttpResult<List<String>> result) {
        if (result != null) {
            DomainConfig.getInstance().setSuffix(result.getData().get(0));
        } else {
            // 无法获取配置时，使用备用地址
            DomainConfig.getInstance().setSuffix(urls.get(0));
        }
        SdkCore.setChannelReady(sdkCore, true);
        // SdkCore.init returns early while channelReady is false and leaves pendingStart set, so
        // this replays that call with the activity and listener it stored.
        if (sdkCore.pendingStart && !sdkCore.splashShowing) {
            // 等待请求接口列表完成才能开始初始化
            SdkCore.setPendingStart(sdkCore, false);
            sdkCore.init(sdkCore.activity, sdkCore.sdkListener);
        }
    }

    @Override
    public void onError(String msg, boolean isNetError) {
        DomainConfig.getInstance().setSuffix(urls.get(0));
        SdkCore.setChannelReady(sdkCore, true);
        if (sdkCore.pendingStart && !sdkCore.splashShowing) {
            SdkCore.setPendingStart(sdkCore,false);
            sdkCore.init(sdkCore.activity, sdkCore.sdkListener);
        }
    }
}
