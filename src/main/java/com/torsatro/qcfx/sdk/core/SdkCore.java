/*
 * Singleton that runs the SDK's start-up, login, dialog and role-report flows for the game's
 * activity. init needs ApiListCallback to have set channelReady first. It then either shows a
 * splash dialog, whose dismissal calls initSdk, or calls initSdk at once. initSdk reads
 * assets/qcfx_config.json and asks the server to init the game. It marks the SDK initialized
 * unless a channel exists and the login mode is 1, in which case the channel's own init is called
 * instead. Dialogs go through currentDialog one at a time, and earlier ones can be kept hidden on
 * dialogStack for dismissDialog to bring back.
 */
package com.torsatro.qcfx.sdk.core;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.utils.FileUtil;
import com.torsatro.qcfx.common.utils.LogUtils;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.data.entity.InitEntity;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.dialog.LoadingManager;
import com.torsatro.qcfx.sdk.dialog.SplashDialog;
import com.torsatro.qcfx.sdk.config.ServerEntry;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;
import com.torsatro.qcfx.sdk.utils.ToastUtils2;
import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;
import com.torsatro.qcfx.sdk.ui.login.AutoLoginFragment;
import com.torsatro.qcfx.sdk.ui.login.LoginFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCore implements LoginViewContract {
    private static final String TOKEN_KEY = "TOKEN";
    private static final String USER_ID_KEY = "USER_ID";
    /**
     * Created lazily by getInstance with double-checked locking; being volatile, the field is
     * never seen half-built by another thread.
     */
    public static volatile SdkCore instance;
    public Activity activity;
    /**
     * Until ApiListCallback sets this, init only stores its arguments.
     */
    public boolean channelReady;
    public Channel channel;
    public ChannelCallBackListener channelListener;
    /**
     * The dialog now on screen. showDialog replaces it, and dismissDialog and dismissAllDialogs
     * clear it.
     */
    public DialogFragment currentDialog;
    /**
     * Earlier dialogs that showDialog recorded and hid; dismissDialog pops them in last-in,
     * first-out order.
     */
    public final Stack<DialogFragment> dialogStack = new Stack<>();
    public InitEntity initEntity;
    public boolean initialized;
    public LoginEntity loginEntity;
    /**
     * Set by init. ApiListCallback reads it to know that init was called before the channel was
     * ready and must be run again.
     */
    public boolean pendingStart;
    /**
     * Set by init just before the splash or initSdk step. ApiListCallback replays init only while
     * this is false.
     */
    public boolean splashShowing;
    public SdkCallbackListener sdkListener;
    public String sdkName = "qc";
    public long timestamp;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public RoleInfoBean roleInfo;
    public Long lastRoleReportTime;
    /**
     * Role info waiting to be sent; RoleReportTask sends it and then clears it.
     */
    public RoleInfoBean pendingRoleInfo;
    public ServerEntry gameConfig;
    public boolean loggedIn;
    public List<String> domainList;

    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    @Override
    public void hideFloatWindow() {
        LoadingManager.InstanceHolder.instance.dismiss();
    }

    @Override
    public void showFloatWindow() {
        LoadingManager.InstanceHolder.instance.show(activity.getFragmentManager());
    }

    public void dismissAllDialogs() {
        if (currentDialog != null) {
            currentDialog.dismissAllowingStateLoss();
        }
        while (!dialogStack.empty()) {
            DialogFragment dialog = dialogStack.pop();
            dialog.dismissAllowingStateLoss();
        }
        currentDialog = null;
    }

    /**
     * Shows the new dialog at once, then handles the one it replaces after 500 ms if withDelay is
     * set, or 0 ms if not. With record, the old dialog is pushed onto dialogStack and only hidden,
     * so dismissDialog can show it again; without record, the old dialog is dismissed.
     */
    public void showDialog(DialogFragment dialog, boolean withDelay, boolean record) {
        long delay = withDelay ? 500 : 0;
        DialogFragment old = currentDialog;
        currentDialog = dialog;
        dialog.show(activity.getFragmentManager(), null);
        if (old != null) {
            if (record) {
                dialogStack.add(old);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips hiding if the old dialog became current again before the delay ran
                        // out, for example when dismissDialog popped it back within the 500 ms.
                        if (old != currentDialog) {
                            activity.getFragmentManager().beginTransaction().hide(old).commitAllowingStateLoss();
                        }
                    }
                }, delay);
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        old.dismissAllowingStateLoss();
                    }
                }, delay);
            }
        }
    }

    public void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismissAllowingStateLoss();
        }
        // Goes back one step: the top of dialogStack becomes current and is shown again. With an
        // empty stack, currentDialog becomes null.
        currentDialog = !dialogStack.empty() ? dialogStack.pop() : null;
        if (currentDialog != null) {
            activity.getFragmentManager().beginTransaction().show(currentDialog).commitAllowingStateLoss();
        }
    }

    /**
     * A second call after a successful init only shows a toast. While the channel is not ready,
     * the activity and listener are stored and pendingStart stays set, so that ApiListCallback can
     * call init again.
     */
    public void init(Activity activity, SdkCallbackListener sdkListener) {
        if (initialized) {
            ToastUtils2.show("重复初始化！");
            return;
        }
        this.activity = activity;
        this.sdkListener = sdkListener;
        pendingStart = true;
        if (!channelReady) {
            return;
        }
        splashShowing = true;
        channelListener = new ChannelCallbackListener(this);
        String sdkLogo = null;
        if (channel != null) {
            sdkLogo = channel.getSplashDrawable();
        }
        // If the channel gives a splash image, it is shown first, and initSdk then runs from the
        // dismiss listener instead of from here.
        if (sdkLogo != null) {
            SplashDialog splashDialog = new SplashDialog(this.activity, 1, sdkLogo);
            splashDialog.setOnDismissListener(new DialogDismissListener(this));
            splashDialog.show();
            return;
        }
        initSdk();
    }

    public void login() {
        // Refuses with a toast until initialized has been set.
        if (!initialized) {
            ToastUtils2.show("请先初始化！");
            return;
        }
        // Login mode 2 uses the SDK's own screens: the auto-login dialog if a TOKEN value is
        // stored, otherwise the login dialog. Any other mode hands login to the channel, and
        // without a channel nothing happens.
        if (initEntity.getLogin_mode() == 2) {
            if (PreferenceStore.instance.getValue(TOKEN_KEY) != null) {
                showDialog(new AutoLoginFragment(), false, false);
                return;
            } else {
                showDialog(new LoginFragment(), false, false);
                return;
            }
        }
        if (channel != null) {
            channel.login(activity, null, channelListener);
        }
    }

    public final void initSdk() {
        // A missing key or bad JSON leaves gameConfig null, which reports a failed init to the
        // listener before any request is made.
        String gameConfigContent = FileUtil.readAssetsFile(activity, "qcfx_config.json");
        try {
            JSONObject jsonObject = new JSONObject(gameConfigContent);
            gameConfig = new ServerEntry();
            gameConfig.gameId = jsonObject.getString("gameId");
            gameConfig.appId = jsonObject.getString("appId");
            gameConfig.appKey = jsonObject.getString("appKey");
            gameConfig.sdkVersion = jsonObject.getString("sdkVersion");
            gameConfig.showExitDialog = jsonObject.getBoolean("handleExitEvent");
        } catch (JSONException e) {
            gameConfig = null;
            LogUtils.e("无法解析 assets/qcfx_config.json文件");
        }
        if (gameConfig == null) {
            sdkListener.onInitResult(false, "qcfx_config.json读取失败！");
            return;
        }
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // listener and channel calls below happen on the UI thread.
        ApiClient.getInstance().initGame(gameConfig.appId, gameConfig.appKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<InitEntity>(this) {
                    @Override
                    public void onSuccess(BaseHttpResult<InitEntity> result) {
                        if (result != null) {
                            initEntity = result.getData();
                            // Without a channel, or in any login mode other than 1, init finishes
                            // here. In mode 1, the channel's init receives cert_mode, initialized
                            // is not set here, and the channel's answer goes to channelListener.
                            if (channel == null || initEntity.getLogin_mode() != 1) {
                                setInitialized(SdkCore.this, true);
                                sdkListener.onInitResult(true, "");
                                return;
                            }
                            Map<String, Object> initParams = new HashMap<>();
                            initParams.put("cert_mode", initEntity.getCert_mode());
                            channel.init(activity, initParams, channelListener);
                            return;
                        }
                        sdkListener.onInitResult(false, "初始化结果为空！");
                    }

                    @Override
                    public void onError(String msg, boolean isNetError) {
                        sdkListener.onInitResult(false, msg);
                    }
                });
    }

    /**
     * Static setters used by the helper classes in this package; each stores the flag and returns
     * the same value.
     */
    public static boolean setInitialized(SdkCore sdkCore, boolean initialized) {
        sdkCore.initialized = initialized;
        return initialized;
    }

    public static boolean setChannelReady(SdkCore sdkCore, boolean channelReady) {
        sdkCore.channelReady = channelReady;
        return channelReady;
    }

    public static boolean setPendingStart(SdkCore sdkCore, boolean pendingStart) {
        sdkCore.pendingStart = pendingStart;
        return pendingStart;
    }

    /**
     * Builds the uploadRole form fields from the role bean, plus the token from loginEntity and
     * the user id from the stored USER_ID preference, so loginEntity must be non-null.
     */
    public final void reportRoleInfo(RoleInfoBean roleInfoModel) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", roleInfoModel.getAppId());
        params.put("cp_role_balance", roleInfoModel.getCpRoleBalance());
        params.put("cp_role_id", roleInfoModel.getCpRoleId());
        params.put("cp_role_level", roleInfoModel.getCpRoleLevel());
        params.put("cp_role_name", roleInfoModel.getCpRoleName());
        params.put("cp_role_party", roleInfoModel.getCpRoleParty());
        params.put("cp_role_vip", roleInfoModel.getCpRoleVip());
        params.put("cp_server_id", roleInfoModel.getCpServerId());
        params.put("cp_server_name", roleInfoModel.getCpServerName());
        params.put("cp_fighting_capacity", roleInfoModel.getCpFightingCapacity());
        params.put("cp_profession", roleInfoModel.getCpProfession());
        params.put("cp_reincarnation", roleInfoModel.getCpReincarnation());
        params.put("cp_sex", roleInfoModel.getCpSex());
        params.put("token", loginEntity.getToken());
        params.put("upload_type", roleInfoModel.getUploadType().toString());
        params.put("user_id", PreferenceStore.instance.getValue(USER_ID_KEY));
        params.put("request_time", roleInfoModel.getRequestTime());
        params.put("qcfx_sign", roleInfoModel.getCpSign());
        ApiClient.getInstance().uploadRole(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<Object>(this, false) {
            @Override
            public void onSuccess(BaseHttpResult<Object> result) {
                // As in initSdk, only a channel in login mode 1 receives the server's reply, as
                // JSON, through its own reportRoleInfo; otherwise the game is told the report
                // succeeded.
                if (channel == null || initEntity.getLogin_mode() != 1) {
                    sdkListener.onReportRoleInfoResult(true, "");
                    return;
                }
                String channelParams = new Gson().toJson(result.getData());
                channel.reportRoleInfo(activity, channelParams, channelListener);
            }

            @Override
            public void onError(String msg, boolean isNetError) {
                sdkListener.onReportRoleInfoResult(false, msg);
            }
        });
    }
}
