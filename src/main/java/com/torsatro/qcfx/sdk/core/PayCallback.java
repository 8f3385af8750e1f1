/*
 * Handles the server reply that starts a payment. The payload is turned back into JSON, and its
 * recharge_type field chooses the route. Type 2 opens PaymentFragment through SdkCore's dialog
 * flow, with the JSON as its paramsJson argument; any other type passes the same JSON to the
 * channel's pay call. A failed request sends a FAILED PayResult with the error text to the game's
 * listener.
 */
package com.torsatro.qcfx.sdk.core;

import android.app.DialogFragment;
import android.os.Bundle;

import com.google.gson.Gson;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.GsonUtils;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;
import com.torsatro.qcfx.sdk.ui.payment.PaymentFragment;

public class PayCallback extends ApiCallback<Object> {
    public final SdkCore sdkCore;

    public PayCallback(SdkCore sdkCore, LoginViewContract loginViewContract) {
        super(loginViewContract);
        this.sdkCore = sdkCore;
    }

    @Override
    public void onSuccess(BaseHttpResult<Object> result) {
        if (result != null) {
            String orderInfo = new Gson().toJson(result.getData());
            // A null result opens nothing and sends no result to the listener.
            if (Integer.parseInt(GsonUtils.getValue(orderInfo, "recharge_type")) == 2) {
                DialogFragment paymentFragment = new PaymentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("paramsJson", orderInfo);
                paymentFragment.setArguments(bundle);
                // The call is neither recorded nor delayed, so any dialog already showing is
                // dismissed instead of being stacked.
                sdkCore.showDialog(paymentFragment, false, false);
            } else {
                // 调用渠道支付接口
                Channel channel = sdkCore.channel;
                if (channel != null) {
                    channel.pay(sdkCore.activity, orderInfo, sdkCore.channelListener);
                }
            }
        }
    }

    @Override
    public void onError(String msg, boolean isNetError) {
        sdkCore.sdkListener.onPayResult(new PayResult(PayResult.Type.FAILED, msg));
    }
}
