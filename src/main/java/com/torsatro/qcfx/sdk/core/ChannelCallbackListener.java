/*
 * Turns channel callbacks into SDK callbacks on sdk.sdkListener. Init, exit, pay and role-report
 * results are passed straight through. A successful channel login starts a second check on the
 * server through ApiClient.platformLogin, which runs on the io scheduler and answers on the main
 * thread. If the user is already real-name verified, the uid and token are stored, sdk.loginEntity
 * is set, success is reported and loggedIn is set. If not, and cert_mode is 1, the channel's
 * real-name data is uploaded first. Otherwise the certification dialog is shown.
 * PreferenceStore.instance and sdk.initEntity must be set before a login callback arrives.
 */
package com.torsatro.qcfx.sdk.core;

import com.google.gson.JsonObject;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.data.entity.ChannelLoginEntity;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.data.entity.UploadChannelRealNameEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;
import com.torsatro.qcfx.sdk.ui.certification.CertificationFragment;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChannelCallbackListener implements ChannelCallBackListener{
    public final SdkCore sdk;

    public ChannelCallbackListener(SdkCore sdkCore) {
        this.sdk = sdkCore;
    }

    @Override
    public void onInitResult(boolean success, String message) {
        // Only a successful init marks the SDK initialized, but the listener hears about every
        // result.
        if (success) {
            SdkCore.setInitialized(sdk, true);
        }
        sdk.sdkListener.onInitResult(success, message);
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        // Login results of any other type stop here and reach neither the server nor sdkListener.
        if (loginResult.getType() == LoginResult.Type.SUCCESS) {
            // 需要做第二次登录，到游戏服务器验证
            ApiClient.getInstance().platformLogin(loginResult.getPlatformLoginJson())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<ChannelLoginEntity>(this.sdk) {
                        @Override
                        public void onError(String msg, boolean isNetError) {
                            // 验证结果 false
                            if (sdk.channel != null) {
                                sdk.channel.loginVerified(false, "");
                            }
                            sdk.sdkListener.onLoginResult(new LoginResult(msg));
                        }

                        @Override
                        public void onSuccess(BaseHttpResult<ChannelLoginEntity> response) {
                            // A null response reports nothing to the game, and loggedIn stays
                            // unchanged.
                            if (response != null) {
                                ChannelLoginEntity result = response.getData();
                                // 验证结果 true
                                if (sdk.channel != null) {
                                    // Extra server parameters go to the channel as JSON text, or
                                    // "" when the server sent none.
                                    JsonObject other = result.getOtherParams();
                                    sdk.channel.loginVerified(true, other != null ? other.toString() : "");
                                }
                                // 判断是否实名
                                if (response.getData().isIs_real()) {
                                    // 保存UID和TOKEN
                                    PreferenceStore.instance.putValue("USER_ID", response.getData().getUser_id());
                                    // The uid and token are saved before success is reported, so
                                    // code that runs from the listener can read them from
                                    // preferences.
                                    PreferenceStore.instance.putValue("TOKEN", response.getData().getToken());

                                    SdkCore.getInstance().loginEntity = new LoginEntity(result.getToken(),
                                            result.isIs_real(), result.getUser_id(),true);
                                    LoginResult finalResult = new LoginResult(LoginResult.Type.SUCCESS);
                                    finalResult.setToken(response.getData().getToken());
                                    finalResult.setUid(response.getData().getUser_id());
                                    sdk.sdkListener.onLoginResult(finalResult);
                                    // loggedIn marks a login that was reported to the game. onLogout
                                    // acts only while it is true.
                                    sdk.loggedIn = true;
                                } else {
                                    // With cert_mode 1 the channel's own real-name data is sent to
                                    // the server; any other mode shows the SDK's certification
                                    // dialog.
                                    if (!response.getData().isIs_real() && sdk.initEntity.getCert_mode() == 1) {
                                        // The platform map is copied so that adding user_id and
                                        // token leaves the channel's map unchanged. If it already
                                        // has those keys, the server values replace them: {name,
                                        // id_card} becomes {name, id_card, user_id, token}.
                                        Map<String, String> params = new HashMap<>(loginResult.getPlatformRealNameUploadMap());
                                        params.put("user_id", response.getData().getUser_id());
                                        params.put("token", response.getData().getToken());
                                        // 平台实名认证
                                        ApiClient.getInstance().uploadRealName(params)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new ApiCallback<UploadChannelRealNameEntity>(sdk) {
                                                    @Override
                                                    public void onError(String msg, boolean isNetError) {
                                                        // A failed upload reports failure only; nothing is
                                                        // stored and loggedIn stays false.
                                                        sdk.sdkListener.onLoginResult(new LoginResult(msg));
                                                    }

                                                    @Override
                                                    public void onSuccess(BaseHttpResult<UploadChannelRealNameEntity> uploadResponse) {
                                                        // 保存UID和TOKEN
                                                        PreferenceStore.instance.putValue("USER_ID", response.getData().getUser_id());
                                                        // The values come from the verification response,
                                                        // not uploadResponse. The upload response only signals
                                                        // success.
                                                        PreferenceStore.instance.putValue("TOKEN", response.getData().getToken());

                                                        SdkCore.getInstance().loginEntity = new LoginEntity(result.getToken(),
                                                                result.isIs_real(), result.getUser_id(),true);
                                                        LoginResult finalResult = new LoginResult(LoginResult.Type.SUCCESS);
                                                        finalResult.setToken(response.getData().getToken());
                                                        finalResult.setUid(response.getData().getUser_id());
                                                        sdk.sdkListener.onLoginResult(finalResult);
                                                        // As on the real-name path, loggedIn is set only after
                                                        // success is reported.
                                                        sdk.loggedIn = true;
                                                    }
                                                });
                                    } else {
                                        // 初始保存UID
                                        PreferenceStore.instance.putValue("USER_ID", response.getData().getUser_id());
                                        PreferenceStore.instance.putValue("TOKEN", response.getData().getToken());

                                        CertificationFragment certificationFragment = new CertificationFragment();
                                        sdk.showDialog(certificationFragment, false, false);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onLogout() {
        // A channel logout is passed on only after a login was reported. TOKEN is removed, and
        // USER_ID stays stored.
        if (sdk.loggedIn) {
            PreferenceStore.instance.removeValue("TOKEN");
            SdkCore.getInstance().loggedIn = false;
            sdk.sdkListener.onLogout();
        }
    }

    @Override
    public void onExit() {
        // Passed to the game unchanged.
        sdk.sdkListener.onExit();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        // Payment results are forwarded unchanged, with no server check here.
        sdk.sdkListener.onPayResult(payResult);
    }

    @Override
    public void onReportRoleInfo(boolean success, String message) {
        // The channel's role-report outcome is forwarded with its message unchanged.
        sdk.sdkListener.onReportRoleInfoResult(success, message);
    }
}
