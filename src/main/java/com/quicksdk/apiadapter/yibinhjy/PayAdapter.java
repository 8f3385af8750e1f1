package com.quicksdk.apiadapter.yibinhjy;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;

public class PayAdapter implements IPayAdapter {

    private String logTag;
    private String payOrderId;
    private OrderInfo orderInfo;

    public PayAdapter() {
        super();
        this.logTag = ActivityAdapter.logTag;
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    public String getCallbackURL() {
        StringBuilder stringBuilder0 = new StringBuilder();
        stringBuilder0.append("http://callback.sdk.quicksdk.net/callback/");
        stringBuilder0.append(AppConfig.getInstance().getChannelType());
        stringBuilder0.append("/");
        stringBuilder0.append(AppConfig.getInstance().getProductCode());
        return stringBuilder0.toString();
    }

    public String getGoodsDes() {
        StringBuilder stringBuilder0 = new StringBuilder();
        String s = orderInfo.getCount() == 1 ? "" : orderInfo.getCount() + "";
        stringBuilder0.append(s);
        stringBuilder0.append(orderInfo.getGoodsName());
        return stringBuilder0.toString();
    }

    public String getOrderId() {
        return TextUtils.isEmpty(this.payOrderId) ? orderInfo.getCpOrderID() : this.payOrderId;
    }

    @Override
    public String getPayParams() {
        return null;
    }

    @Override
    public void pay(Activity activity, String payOrderID, String channelOrderID, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(logTag, "pay");
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            this.payFailed("没有订单信息");
            return;
        } else {
            payOrderId = payOrderID;
            this.orderInfo = orderInfo;
            try {
                CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
                int channelType = AppConfig.getInstance().getChannelType();
                if (TextUtils.isEmpty(getOrderId()) || !getOrderId().startsWith(String.valueOf(channelType))) {
                    payFailed("订单生成失败");
                    return;
                }
                Log.d(logTag, "pay channelOrderID == " + channelOrderID);

                String QString_order_appid = AppConfig.getInstance().getConfigValue("channel_appid");
                String QString_order_serverkey = AppConfig.getInstance().getConfigValue("channel_serverkey");
                UserAdapter.getInstance();
                String QString_order_uid = SdkAdapter.getInstance().getUid();
                String QString_order_token = SdkAdapter.getInstance().getToken();
                String QString_order_ts = String.valueOf(System.currentTimeMillis());
                String QString_order_serverid = gameRoleInfo.getServerID();
                String QString_order_servername = gameRoleInfo.getServerName();
                String QString_order_roleid = gameRoleInfo.getGameRoleID();
                String QString_order_rolename = gameRoleInfo.getGameRoleName();
                String QString_order_spid = orderInfo.getGoodsID();
                String QString_order_spname = orderInfo.getGoodsName();
                String QString_order_cpinfo = this.getOrderId();
                String QString_order_desc = orderInfo.getGoodsDesc();
                // amount in cents
                String QString_order_amount = String.valueOf((int) Math.round(orderInfo.getAmount() * 100));
                String QString_order_cporderid = this.getOrderId();

                StringBuffer stringBuffer0 = new StringBuffer();

                stringBuffer0.append(QString_order_appid);
                stringBuffer0.append(QString_order_cporderid);
                stringBuffer0.append(QString_order_desc);
                stringBuffer0.append(QString_order_spid);
                stringBuffer0.append(QString_order_spname);
                stringBuffer0.append(QString_order_cpinfo);
                stringBuffer0.append(QString_order_roleid);
                stringBuffer0.append(QString_order_rolename);
                stringBuffer0.append(QString_order_serverid);
                stringBuffer0.append(QString_order_servername);
                stringBuffer0.append(QString_order_amount);
                stringBuffer0.append(QString_order_ts);
                stringBuffer0.append(QString_order_token);
                stringBuffer0.append(QString_order_uid);
                stringBuffer0.append(QString_order_serverkey);
                String order_sign = Util.md5(stringBuffer0.toString());
                PayOrderInfoBean mPayOrderInfoBean = new PayOrderInfoBean(
                        QString_order_appid,
                        QString_order_serverid,
                        QString_order_servername,
                        QString_order_roleid,
                        QString_order_rolename,
                        QString_order_spname,
                        QString_order_spid,
                        QString_order_desc,
                        QString_order_cpinfo,
                        QString_order_cporderid,
                        QString_order_ts,
                        QString_order_amount,
                        order_sign);

                GameSdkFrameEntrance.getInstance().payment(activity, mPayOrderInfoBean);

            } catch (Exception exception0) {
                ExCollector.reportError(exception0, ExNode.PAY);
                this.payFailed(exception0);
                return;
            }
        }
    }

    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(this.orderInfo == null ? "" : this.orderInfo.getCpOrderID());
        }
    }

    public void payFailed(String s) {
        Log.e(logTag, "pay failed: " + s);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            String s1 = this.orderInfo == null ? "" : this.orderInfo.getCpOrderID();
            if (s == null) {
                s = "";
            }
            QuickSDK.getInstance().getPayNotifier().onFailed(s1, s, "");
        }
    }

    public void payFailed(Throwable throwable0) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(throwable0);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(this.orderInfo.getCpOrderID(), throwable0.getMessage(), "");
        }
    }

    public void paySuccessed() {
        Log.d(logTag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(this.payOrderId, this.orderInfo.getCpOrderID(), this.orderInfo.getExtrasParams());
        }
    }

    private static class AdapterHolder {

        static PayAdapter instance;

        static {
            AdapterHolder.instance = new PayAdapter();
        }

        private AdapterHolder() {
            super();
        }
    }
}
