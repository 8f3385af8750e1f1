/*
 * Forwards a game's SDK calls to the shared SdkCore singleton, whose fields hold all the state
 * these methods read and write: login flag, channel, listener, last role info, report times and
 * last payment time. getInstance binds that core before it hands out the single instance, so every
 * instance method sees a non-null sdkLogic. Role reports and payments return early until
 * core.initialized is set. Role upgrades are batched to at most one report per minute, and
 * payments are throttled to one per five seconds. Activity lifecycle callbacks go to the channel
 * only when one is set.
 */
package com.torsatro.qcfx.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.LogUtils;
import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;
import com.torsatro.qcfx.sdk.core.DismissClickListener;
import com.torsatro.qcfx.sdk.core.ExitClickListener;
import com.torsatro.qcfx.sdk.core.PayCallback;
import com.torsatro.qcfx.sdk.core.RoleReportTask;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;
import com.torsatro.qcfx.sdk.utils.ToastUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;


public class GameSdkFrameEntrance {

    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance once it is
     * non-null.
     */
    private static volatile GameSdkFrameEntrance gameSdkFrameEntrance;
    /**
     * Static and set once inside getInstance's lock; every instance method reads the core through
     * it.
     */
    private static SdkCore sdkLogic;

    public void sdkInit(Activity activity, SdkCallbackListener listener) {
        sdkLogic.init(activity, listener);
    }

    public void sdkLogin(Activity activity) {
        // The activity argument is not passed on to login.
        sdkLogic.login();
    }

    /**
     * Does nothing unless core.loggedIn is set. Otherwise it clears the stored TOKEN, resets the
     * flag, lets the channel log out if there is one, and always notifies onLogout last.
     */
    public void logout() {
        SdkCore core = sdkLogic;
        if (core.loggedIn) {
            PreferenceStore.instance.removeValue("TOKEN");
            SdkCore.getInstance().loggedIn = false;
            if (core.channel != null) {
                core.channel.logout(core.activity, core.channelListener);
            }
            core.sdkListener.onLogout();
        }
    }

    public void reportRoleInfo(RoleInfoBean roleInfo) {
        SdkCore core = sdkLogic;
        if (!core.initialized) {
            ToastUtils2.show("请先初始化！");
            return;
        }
        // A role info equal to the stored one is dropped before any timing logic, so it neither
        // reports nor moves lastRoleReportTime.
        if (roleInfo.equals(core.roleInfo)) {
            LogUtils.d("reportRoleInfo: 角色信息无变化");
            return;
        }
        LogUtils.d("reportRoleInfo: type=" + roleInfo.getUploadType());
        if (core.roleInfo == null) {
            core.roleInfo = new RoleInfoBean();
        }
        // core.roleInfo is created once and then filled by set on each accepted call; it is what
        // the equality check above compares against.
        core.roleInfo.set(roleInfo);

        long now = System.currentTimeMillis();
        // Only UPGRADE reports within 60000 ms of lastRoleReportTime are deferred; every other
        // type, and any upgrade after a longer gap, reports at once and starts a new window below.
        if (roleInfo.getUploadType() == RoleInfoBean.UploadType.UPGRADE
                && core.lastRoleReportTime != null && now - core.lastRoleReportTime <= 60000) {
            // 升级，1分钟内上传，延迟到1分钟后
            if (core.pendingRoleInfo == null) {
                // For a last report at 0 ms and an upgrade at 20000 ms, delay is 40000 and
                // lastRoleReportTime moves to 60000, so later upgrades are timed from 60000. If
                // now is before the advanced time, now - last is negative and delay exceeds 60000:
                // now 30000 against 60000 gives 90000.
                long delay = 60000 - (now - core.lastRoleReportTime);
                // 更新lastRoleReportTime，下一个1分钟内的延迟到第二分钟期发出
                core.lastRoleReportTime += 60000;
                RoleReportTask task = new RoleReportTask(core);
                // Posting on the activity's decor view runs the task on the main thread after the
                // delay, and needs core.activity to be set.
                core.activity.getWindow().getDecorView().postDelayed(task, delay);
                LogUtils.d("reportRoleInfo: 延迟" + delay / 1000 + "秒");
            }
            // Set on every deferred call, so while a task is pending, newer upgrades only replace
            // pendingRoleInfo and no second task is posted.
            core.pendingRoleInfo = roleInfo;
            return;
        }
        // An immediate report starts a new 60-second window for later upgrades.
        core.lastRoleReportTime = now;
        core.reportRoleInfo(roleInfo);
    }

    public void payment(Activity activity, PayOrderInfoBean orderInfo) {
        SdkCore core = sdkLogic;
        if (!core.initialized) {
            ToastUtils2.show("请先初始化！");
            return;
        }
        long now = System.currentTimeMillis();
        // 检查支付请求是否太频繁，5秒钟内
        if (System.currentTimeMillis() - core.timestamp < 5000) {
            // The rejection is reported through the listener's onPayResult and no order request is
            // sent.
            PayResult result = new PayResult(PayResult.Type.FAILED, "请求过快，5秒钟后重试！");
            core.sdkListener.onPayResult(result);
            return;
        }
        // Recorded before the request is built, so the throttle counts attempts sent, not
        // completed orders.
        core.timestamp = now;
        HashMap<String, String> params = new HashMap<>();
        //平台appid
        params.put("app_id", orderInfo.getAppId());
        //平台用户id
        params.put("user_id", PreferenceStore.instance.getValue("USER_ID"));
        //商品描述
        params.put("cp_goods_desc", orderInfo.getCpGoodsDesc());
        //cp的serverid
        params.put("cp_server_id", orderInfo.getCpServerId());
        //cp的servername
        params.put("cp_server_name", orderInfo.getCpServerName());
        //cp的roleid
        params.put("cp_role_id", orderInfo.getCpRoleId());
        //cp的rolename
        params.put("cp_role_name", orderInfo.getCpRoleName());
        //cp的商品id
        params.put("cp_goods_id", orderInfo.getCpGoodsId());
        //cp的订单号
        params.put("cp_order_number", orderInfo.getCpOrderNumber());
        //cp的商品名称
        params.put("cp_goods_name", orderInfo.getCpGoodsName());
        //订单金额
        params.put("order_money", String.valueOf(orderInfo.getOrderMoney()));
        //cp的扩展信息
        params.put("cp_ext_info", orderInfo.getExtInfo());
        //签名
        params.put("qcfx_sign", orderInfo.getCpSign());
        //token
        params.put("token", core.loginEntity.getToken());
        //request_time
        params.put("request_time", orderInfo.getRequestTime());
        // The order request runs on the IO scheduler and its result is handled on the main thread
        // by PayCallback, which is given the core for both of its parameters.
        ApiClient.getInstance().createPayOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayCallback(core, core));
    }

    public void exit(Activity activity, int keyCode, KeyEvent event) {
        SdkCore core = sdkLogic;
        // Exactly one path runs: the SDK's own confirm dialog when the game config asks for it,
        // else the channel's exit, else onExit straight away.
        if (core.gameConfig.showExitDialog) {
            Log.d("GameSdkLogic", "exit: ");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("你确定要退出游戏吗？");
            // Not cancelable, so back presses and outside touches do not close it; only its two
            // buttons do.
            builder.setCancelable(false);
            builder.setPositiveButton("是的", new ExitClickListener(core));
            builder.setNegativeButton("不是", new DismissClickListener(core));
            builder.create().show();
        }
        else if (core.channel != null) {
            core.channel.exit(activity, keyCode, event, core.channelListener);
        }
        else {
            core.sdkListener.onExit();
        }
    }

    /**
     * Each lifecycle forwarder from here down does nothing when no channel is set.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onCreate(activity, savedInstanceState);
        }
    }

    public void onDestroy(Activity activity) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onDestroy(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onNewIntent(activity, intent);
        }
    }

    public void onPause(Activity activity) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onPause(activity);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void onRestart(Activity activity) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onResume(activity);
        }
    }

    public void onStart(Activity activity) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onStart(activity);
        }
    }

    public void onStop(Activity activity) {
        if (sdkLogic.channel != null) {
            sdkLogic.channel.onStop(activity);
        }
    }

    /**
     * Private so instances come only from getInstance, which sets sdkLogic first.
     */
    private GameSdkFrameEntrance() {

    }

    /**
     * Double-checked creation. It locks on SdkCore.class, and sdkLogic is bound before the instance is published.
     */
    public static GameSdkFrameEntrance getInstance() {
        if (gameSdkFrameEntrance == null) {
            synchronized (SdkCore.class) {
                if (gameSdkFrameEntrance == null) {
                    sdkLogic = SdkCore.getInstance();
                    gameSdkFrameEntrance = new GameSdkFrameEntrance();
                }
            }
        }

        return gameSdkFrameEntrance;
    }

}
