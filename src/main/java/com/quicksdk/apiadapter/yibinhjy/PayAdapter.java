/*
 * Turns a framework pay request into a signed order that GameSdkFrameEntrance.payment handles. The
 * outcome arrives later through SdkCallbackHandler, which calls paySuccessed or payFailed. Those
 * methods notify the QuickSDK pay notifier, when one is registered, using the payOrderId and
 * orderInfo saved by the latest pay call. A second pay before the first result therefore
 * overwrites the order they report. The signature also uses the uid and token that SdkAdapter
 * holds from login.
 */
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
    /**
     * Framework order ID from the latest pay call. getOrderId prefers it over the CP order ID when
     * it is non-empty.
     */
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

    /**
     * Appends the configured channel type and product code to the fixed base path, e.g. type 123
     * and code "abc" end in "/123/abc".
     */
    public String getCallbackURL() {
        StringBuilder url = new StringBuilder();
        url.append("http://callback.sdk.quicksdk.net/callback/");
        url.append(AppConfig.getInstance().getChannelType());
        url.append("/");
        url.append(AppConfig.getInstance().getProductCode());
        return url.toString();
    }

    /**
     * Needs orderInfo from a pay call. A count of 1 is left out, so one "Gem" gives "Gem" and ten
     * give "10Gem".
     */
    public String getGoodsDes() {
        StringBuilder goodsDes = new StringBuilder();
        String count = orderInfo.getCount() == 1 ? "" : orderInfo.getCount() + "";
        goodsDes.append(count);
        goodsDes.append(orderInfo.getGoodsName());
        return goodsDes.toString();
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
        // The failure is reported against the order still held from an earlier call, or with an
        // empty ID if there was none.
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            this.payFailed("没有订单信息");
            return;
        } else {
            // Stored before validation so that every failure or later result below refers to this
            // order.
            payOrderId = payOrderID;
            this.orderInfo = orderInfo;
            try {
                CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
                int channelType = AppConfig.getInstance().getChannelType();
                // The order ID must start with the decimal channel type. With type 123, "123456"
                // passes, while "456" or an empty ID fails.
                if (TextUtils.isEmpty(getOrderId()) || !getOrderId().startsWith(String.valueOf(channelType))) {
                    payFailed("订单生成失败");
                    return;
                }
                Log.d(logTag, "pay channelOrderID == " + channelOrderID);

                String QString_order_appid = AppConfig.getInstance().getConfigValue("channel_appid");
                String QString_order_serverkey = AppConfig.getInstance().getConfigValue("channel_serverkey");
                String QString_order_uid = SdkAdapter.getInstance().getUid();
                String QString_order_token = SdkAdapter.getInstance().getToken();
                String QString_order_ts = String.valueOf(System.currentTimeMillis());
                // A null gameRoleInfo throws here and ends in the catch below.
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

                // The sign text joins the fields with no separators in this fixed order, with the
                // order ID in both cporderid and cpinfo and the server key last. Any change to the
                // order or to a value changes order_sign.
                StringBuffer signText = new StringBuffer();

                signText.append(QString_order_appid);
                signText.append(QString_order_cporderid);
                signText.append(QString_order_desc);
                signText.append(QString_order_spid);
                signText.append(QString_order_spname);
                signText.append(QString_order_cpinfo);
                signText.append(QString_order_roleid);
                signText.append(QString_order_rolename);
                signText.append(QString_order_serverid);
                signText.append(QString_order_servername);
                signText.append(QString_order_amount);
                signText.append(QString_order_ts);
                signText.append(QString_order_token);
                signText.append(QString_order_uid);
                signText.append(QString_order_serverkey);
                String order_sign = Util.md5(signText.toString());
                // Arguments follow the bean's constructor order, which differs from the sign
                // order.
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

            } catch (Exception e) {
                ExCollector.reportError(e, ExNode.PAY);
                this.payFailed(e);
                return;
            }
        }
    }

    /**
     * Reports cancellation with the CP order ID, or an empty string if no order has been stored.
     */
    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(this.orderInfo == null ? "" : this.orderInfo.getCpOrderID());
        }
    }

    /**
     * A null message and a missing order both become empty strings, so the notifier gets no null
     * from these arguments.
     */
    public void payFailed(String msg) {
        Log.e(logTag, "pay failed: " + msg);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            String cpOrderId = this.orderInfo == null ? "" : this.orderInfo.getCpOrderID();
            if (msg == null) {
                msg = "";
            }
            QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderId, msg, "");
        }
    }

    /**
     * Dereferences orderInfo and logs the full stack trace. The message handed on may be null if
     * the throwable has none.
     */
    public void payFailed(Throwable throwable) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(this.orderInfo.getCpOrderID(), throwable.getMessage(), "");
        }
    }

    /**
     * Reports the framework order ID, the CP order ID and the extras of the order saved by the
     * last pay call; it needs that call to have stored an order.
     */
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
