/*
 * Sets up the SDK when the app process starts. It loads the channel and stores it on SdkCore,
 * reads the domain list from assets/qcfx_domain.json, and starts an async domain request whose
 * result ApiListCallback receives. It then creates the shared PreferenceStore that the login code
 * relies on. Everything runs on the main thread inside onCreate, apart from the domain request.
 */
package com.torsatro.qcfx.sdk.app;

import android.content.Context;
import android.util.Log;

import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelManager;
import com.torsatro.qcfx.common.utils.FileUtil;
import com.torsatro.qcfx.common.utils.LogUtils;
import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.core.ApiListCallback;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;
import com.ixnetia.hjyGameSs.SDKApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QCFXApplication extends SDKApplication {
    /**
     * Holds the application context from onCreate onward and is null before that; ToastUtils2
     * reads it to build toasts.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        Log.d("QCFXApplication", "------------------------------------------------------------------------------");
        Log.d("QCFXApplication", "当前SDK版本：1.0.1_20230718");
        Log.d("QCFXApplication", "------------------------------------------------------------------------------");

        SdkCore sdkCore = SdkCore.getInstance();

        // 加载渠道
        ChannelManager.init(appContext).loadChannel(this);
        // The channel may be null, and sdkName then stays "qc".
        Channel channel = ChannelManager.getInstance().getChannel();
        // The channel is assigned even when null, so later code has to check sdkCore.channel
        // before using it.
        sdkCore.channel = channel;
        if (channel != null) {
            sdkCore.sdkName = channel.getSdkPlatform(appContext);
        }

        // 读取 assets 中的域名列表
        String domainJson = FileUtil.readAssetsFile(appContext, "qcfx_domain.json");
        ArrayList<String> domains = new ArrayList<>();
        try {
            // The "domain" value is read as a string and parsed again as a JSON array, so
            // {"domain":"[\"a\",\"b\"]"} gives the list [a, b].
            String domainArray = new JSONObject(domainJson).getString("domain");
            JSONArray array = new JSONArray(domainArray);
            for (int i = 0; i < array.length(); i++) {
                domains.add(array.getString(i));
            }
        } catch (JSONException e) {
            // If parsing fails partway, domains keeps any entries added before the error, for
            // example none when the outer object is unreadable, and that list is still passed to
            // the request below.
            sdkCore.domainList = null;
            LogUtils.e("无法解析 assets/qcfx_domain.json文件");
        }
        // The request runs on the io scheduler, and its result is posted to the main thread, which
        // is busy in this method. So ApiListCallback runs only after onCreate returns, by which
        // time PreferenceStore has been set up.
        ApiClient.getInstance().requestDomain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiListCallback(sdkCore, sdkCore, false, domains));

        // 初始化
        if (PreferenceStore.instance == null) {
            synchronized (PreferenceStore.class) {
                // The instance is checked a second time under the lock so that only one thread
                // creates it; preferences and editor are set in the same block, from the private
                // "QCFX" file.
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = new PreferenceStore();
                    PreferenceStore.preferences = getSharedPreferences("QCFX", Context.MODE_PRIVATE);
                    PreferenceStore.editor = PreferenceStore.preferences.edit();
                }
            }
        }
    }
}
