/*
 * Adapts SDKManager to the qcfx Channel. Each Channel call that takes a listener stores it in the
 * shared field and forwards to a static SDKManager method. SDKManager's CallbackListener calls
 * come back here and become listener calls, with code 200 meaning success. Answers go to whichever
 * listener was stored last. Login takes two steps: onLogin starts an adult check, and
 * ChannelLoginListener finishes it.
 */
package com.ixnetia.hjyGameSs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.bean.PlayerBean;
import com.ixnetia.hjyGameSs.listener.CallbackListener;
import com.ixnetia.hjyGameSs.utils.AdultUtils;
import com.ixnetia.hjyGameSs.utils.GetJsonDataUtil;
import com.ixnetia.hjyGameSs.utils.GsonUtils;
import com.ixnetia.hjyGameSs.utils.KLog;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.PayResult;

import java.util.Map;

/**
 * The hjy SDK as the qcfx SDK's Channel: each call goes to SDKManager, and SDKManager's
 * CallbackListener answers come back to the qcfx SDK as ChannelCallBackListener calls.
 */
public class HjyChannel implements Channel, CallbackListener {
	/**
	 * ChannelLoginListener reads this field too; each call that takes a listener replaces it.
	 */
	ChannelCallBackListener listener;
	/**
	 * Only login sets this; onLogin uses it for the adult check and the token lookup.
	 */
	private Activity activity;

	public String getSdkPlatform(Context context) {
		return "hjy";
	}

	/** The drawable Parameter_config.json names under "splash", or null. */
	public String getSplashDrawable() {
		String json = GetJsonDataUtil.getJson(SDKApplication.getContext(), "Parameter_config.json");
		// An empty config gives null instead of a lookup.
		return json.isEmpty() ? null : GsonUtils.getValue(json, "splash");
	}

	public void init(Activity activity, Map<String, Object> params, ChannelCallBackListener listener) {
		this.listener = listener;
		// This object becomes SDKManager's CallbackListener, so the init answer arrives in
		// onInitSDK; the SDKInitInfo passed here has no field set.
		SDKManager.init(activity, new SDKInitInfo(), this);
	}

	public void login(Activity activity, Map<String, Object> params, ChannelCallBackListener listener) {
		this.listener = listener;
		this.activity = activity;
		SDKManager.showLoginUI(activity);
	}

	public void loginVerified(boolean verified, String params) {
		KLog.e(SDKManager.TAG, "loginVerified: " + verified + " " + params);
	}

	/** Without an hjy init (login_mode 2 logs in on the platform's own screens) there is no hjy user to log out. */
	public void logout(Activity activity, ChannelCallBackListener listener) {
		this.listener = listener;
		// A null mContext is taken to mean there was no hjy init; then nothing is called and no
		// onLogout follows.
		if (SDKManager.mContext != null) {
			SDKManager.logout(activity);
		}
	}

	public void pay(Activity activity, String orderJson, ChannelCallBackListener listener) {
		this.listener = listener;
		SDKManager.showPayUI(activity, GsonUtils.GsonToBean(orderJson, PayBean.class));
	}

	public void reportRoleInfo(Activity activity, String roleJson, ChannelCallBackListener listener) {
		this.listener = listener;
		SDKManager.Upload(GsonUtils.GsonToBean(roleJson, PlayerBean.class));
	}

	public void exit(Activity activity, int keyCode, KeyEvent event, ChannelCallBackListener listener) {
		this.listener = listener;
		// With no hjy init the exit is reported at once; otherwise it is reported only when
		// SDKManager calls onExit.
		if (SDKManager.mContext != null) {
			SDKManager.destroy();
		} else {
			listener.onExit();
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		SDKManager.onCreate();
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onPause(Activity activity) {
		SDKManager.onPause();
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
		SDKManager.onResume();
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
		SDKManager.onStop();
	}

	public void onExit(int exitCode) {
		listener.onExit();
	}

	public void onInitSDK(int initCode, Object data) {
		// initCode 200 gives (true, ""); any other code gives false with data as text.
		listener.onInitResult(initCode == 200, initCode == 200 ? "" : String.valueOf(data));
	}

	/** The platform verifies the login, so it gets the hjy uid and token, and whether the user is adult. */
	public void onLogin(int loginCode, Object data, String uId, String userName) {
		// uId comes from the callback, but the token is fetched from SDKManager; loginCode and
		// userName are ignored.
		new AdultUtils(activity).isAdult(new ChannelLoginListener(this, uId, SDKManager.getToken(activity)));
	}

	public void onLogout(int logoutCode) {
		listener.onLogout();
	}

	public void onPay(int payCode) {
		// Any code but 200 fails with the code in the message; for example, -1 gives 支付未完成：-1.
		listener.onPayResult(payCode == 200 ? new PayResult(PayResult.Type.SUCCESS, "") : new PayResult(PayResult.Type.FAILED, "支付未完成：" + payCode));
	}

	public void onRegister(int registerCode, Object data) {
	}

	public void onUploadInformation(int uploadInformationCode, Object data) {
		// Only code 200 counts as success; data is passed on as text either way.
		listener.onReportRoleInfo(uploadInformationCode == 200, String.valueOf(data));
	}
}
