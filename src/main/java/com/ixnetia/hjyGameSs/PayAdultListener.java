/*
 * Receives the adult-check result before a payment and decides what happens next. An adult, or a
 * user whose identity binding succeeded, is sent to PayActivity with the PayBean when payment is
 * enabled, and sees a toast when it is disabled. A user reported as not adult is sent to the
 * AdultDialog screen instead.
 */
package com.ixnetia.hjyGameSs;

import android.content.Context;
import android.content.Intent;

import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.listener.AdultCheckListener;
import com.ixnetia.hjyGameSs.ui.PayActivity;
import com.ixnetia.hjyGameSs.utils.AdultDialog;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.ToastUtils;

final class PayAdultListener implements AdultCheckListener {
    final Context context;
    final PayBean payBean;

    PayAdultListener(Context context, PayBean payBean) {
        this.context = context;
        this.payBean = payBean;
    }

    public void BindIdentify(boolean success) {
        // A failed binding does nothing, so the payment ends with no message.
        if(success){
            if(ConfigUtils.isHjyPay()){
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("paybean",payBean);
                context.startActivity(intent);
            }else{
                ToastUtils.showShort("游戏已关闭，详情可以联系客服QQ：10000000");
            }
        }

    }

    public void IsAdult(boolean isAdult) {
        if(isAdult){
            if(ConfigUtils.isHjyPay()){
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("paybean",payBean);
                context.startActivity(intent);
            }else{
                ToastUtils.showShort("游戏已关闭，详情可以联系客服QQ：10000000");
            }
        }else {
            Intent intent=new Intent(context, AdultDialog.class);
            // The flag is passed as the string "false", not as a boolean extra.
            intent.putExtra("isSkip","false");
            context.startActivity(intent);
        }
    }
}
