/*
 * Static entry point the game calls to start the SDK, log in, pay, upload role data and shut down.
 * init stores the activity and loads config, then resolves a channel from ChannelUtil or
 * WalleChannelReader and sends the bind request. The reply passes through ChannelBindCallback and
 * ActivityChannelListener to showPolicyDialog, which finally reports onInitSDK. onCreate starts a
 * heartbeat timer whose replies can force a logout; logout clears the saved user fields and
 * reopens login after one second. All state lives in static fields, so init must run before any
 * call that reads mContext.
 */
package com.ixnetia.hjyGameSs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.bean.PlayerBean;
import com.ixnetia.hjyGameSs.listener.CallbackListener;
import com.ixnetia.hjyGameSs.ui.LoginActivity;
import com.ixnetia.hjyGameSs.ui.PolicyDialogFragment;
import com.ixnetia.hjyGameSs.utils.AdultUtils;
import com.ixnetia.hjyGameSs.utils.ChannelUtil;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.GetJsonDataUtil;
import com.ixnetia.hjyGameSs.utils.GsonUtils;
import com.ixnetia.hjyGameSs.utils.HttpRequestUtil;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.StoreUtils;
import com.ixnetia.hjyGameSs.utils.ToastUtils;
import com.ixnetia.hjyGameSs.utils.UploadUtils;
import com.ixnetia.hjyGameSs.utils.WalleChannelReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sourceforge.simcpux.MD5;

/**
 *  SDK管理类，初始化SDK、启动SDK入口
 */
public class SDKManager
{

	public static final String TAG = "DemoSDK";
	static Context mContext; //保存游戏activity的上下文
	private static CallbackListener mListener; //回调接口，调用后接入方可从此接口回传的数据中获取SDK相关的数据。
	/**
	 * Last code from a heartbeat reply, written by HeartbeatCallback; it stays 0 until the first
	 * reply arrives.
	 */
	static int heartbeatCode;
	/**
	 * Holds the same activity as mContext, set by init; HeartbeatCallback passes it to showDialog.
	 */
	public static Activity activity;
	private static SharedPreferences sharedPreferences;
	/**
	 * Set by startHeartbeat and cancelled in destroy; each onCreate call overwrites them with a
	 * new timer and task.
	 */
	public static Timer timer;
	public static TimerTask task;

	/**
	 * 登录异常时弹出退出提示框
	 * 
	 * @param activity
	 */
	static void showDialog(Activity activity)
	{
		Log.d(TAG, "showDialog: ");
		// The dialog is built on mContext rather than the activity parameter, and it cannot be
		// cancelled, so its only exit is the logout button.
		new AlertDialog.Builder(mContext).setTitle("退出游戏")
				.setPositiveButton("确定", new LogoutClickListener())
				.setMessage("登录异常，请重新登录")
				.setCancelable(false)
				.show();
	}
	/**
	 * 前置弹窗
	 * 
	 */
	static void showPolicyDialog(Activity activity,String initData)
	{
		// Once agreement is stored, the dialog is skipped and init succeeds at once with the same
		// data.
		if (SPDataUtils.getInstance().getBoolean("is_policy_agreed")){
			getCallBackListener().onInitSDK(200, initData);
		}else {
			PolicyDialogFragment policyDialogFragment = new PolicyDialogFragment();
			policyDialogFragment.setOnAgreeListener(new PolicyAgreeListener(initData));
			// Success is reported only later, from PolicyAgreeListener.onAgree; nothing in this
			// method reports a refusal.
			policyDialogFragment.show(activity.getFragmentManager(), "policy_dialog_fragment");
		}

	}

/**
 * 获取回调接口，此回调用于SDK调用方法后回传数据。
 * @return
 */
	public static CallbackListener getCallBackListener() {
		// Lazily falls back to a do-nothing listener so callers never get null; this fallback also
		// applies if init was given a null listener.
		if (mListener == null) {
			mListener = new NoOpCallbackListener();
		}
		return mListener;
	}
/**
 * 获取token
 * @param context
 * @return
 */

	public static String getToken(Context context) {
		String token = StoreUtils.getAccessToken(context);
		// An empty token is reported as null, so callers need only a null check.
		if (TextUtils.isEmpty(token)) {
			return null;
		}
		return token;
	}

	/**
 * 获取用户ID
 * @param context
 * @return
 */
	public static String getUid(Context context) {
		String token = getToken(context);
		// Without a token no uid is returned even if one is stored; with a token, an empty string
		// comes back when no uid is saved.
		if (TextUtils.isEmpty(token)) {
			return null;
		}
		return SPDataUtils.getInstance().getString("uid", "");
	}
/**
 * 首次调用进行SDK初始化工作
 * @param gameActivity 游戏Activity的上下文
 * @param sdkInitInfo 初始化参数
 * @param callBackListener 调用该方法后的回调数据接收接口
 */
	public static void init(final Activity gameActivity, SDKInitInfo sdkInitInfo, final CallbackListener callBackListener) {
		// Both fields hold the same activity; later dialogs and the delayed login rely on mContext
		// being this Activity.
		mContext = gameActivity;
		activity=gameActivity;
		sharedPreferences = mContext.getSharedPreferences("REQUEST", Context.MODE_PRIVATE);

		// Values in the bundled Parameter_config.json replace the game id, key and pay key passed
		// in; a null from a lookup makes setConfig keep the ConfigUtils value already set.
		String json = GetJsonDataUtil.getJson(gameActivity, "Parameter_config.json");
		if (!json.isEmpty()) {
			sdkInitInfo.setGameId(GsonUtils.getValue(json, "game_id"));
			sdkInitInfo.setGameKey (GsonUtils .getValue(json,"game_key"));
			sdkInitInfo.setPayKey(GsonUtils.getValue(json, "pay_key"));
		}
		// Config and listener are set before any request below, because the callbacks read
		// ConfigUtils and getCallBackListener.
		setConfig(sdkInitInfo);
		setCallBackListener(callBackListener);
		ChannelGameApi.ChannelListener channelListener = new ActivityChannelListener(gameActivity);

		// An empty ChannelUtil result selects the Walle path, where the promote id decides whether
		// a bind request is sent at all.
		if (ChannelUtil.getChannel(gameActivity).isEmpty()) {
			String promoteid = WalleChannelReader.getChannel(gameActivity);
			if (promoteid!=null){
				/**
				 * 对渠道id进行存储
				 */
				ConfigUtils.setPromoteId(promoteid);
			}
			// Promote id "0" sends no bind request; init goes straight to the policy step with a
			// fixed success text as its data.
			if (ConfigUtils.getPromoteId().equals("0")){
				ConfigUtils.setHjySDK(false);
				channelListener.onChannelResult("初始化成功");
			}else {
				ConfigUtils.setHjySDK(true);
				// The id is split on whitespace: the first token is the channel to bind and an
				// optional second is the aid for checkGame, so "12 345" binds 12 and checks aid
				// 345.
				String[] s = promoteid.split("\\s+");
				ChannelGameApi.bindChannel(gameActivity, s[0], channelListener);
				if (s.length > 1) {
					ChannelGameApi.checkGame(s[1]);
				}
			}
		}else {
			String channel = ChannelUtil.getChannel(gameActivity);
			ConfigUtils.setPromoteId(channel);
			// On this path neither the SDK flag nor the game check is set.
			ChannelGameApi.bindChannel(gameActivity, channel, channelListener);
		}

	}
/**
 * 注销登陆
 * @param ac
 */

	public static void logout(Context ac) {
		// Resets every stored user field; header and userid are written as null rather than as
		// empty strings.
		SPDataUtils.getInstance().savaString("uid", "");
		SPDataUtils.getInstance().savaString("username", "");
		SPDataUtils.getInstance().savaString("nickname", "");
		SPDataUtils.getInstance().savaString("uToken", "");
		SPDataUtils.getInstance().savaString("token", "");
		SPDataUtils.getInstance().savaString("header", null);
		SPDataUtils.getInstance().savaString("userid", null);
		SPDataUtils.getInstance().savaString("user", "");
		SPDataUtils.getInstance().savaString("password", "");
		SPDataUtils.getInstance().savaString("islogin", "");
		// The game hears onLogout first; the login screen is then reopened one second later
		// through mContext's decor view, so mContext must still be the Activity set by init.
		getCallBackListener().onLogout(200);
		// 延迟调用登录窗口
		((Activity) mContext).getWindow().getDecorView().postDelayed(new DelayedLoginRunnable(ac), 1 * 1000);
	}

	/**
	 * 调用登录接口
	 * @param ac
	 */
	public static void showLoginUI(Context ac) {
		// Login is gated by the flag set from the check-game reply; when it is off, a toast is
		// shown instead.
		if (ConfigUtils.isHjyLogin()) {
			Activity loginActivity = LoginActivity.loginActivity;
			// A live LoginActivity is not started twice; only a missing or finishing one leads to
			// a new launch.
			if (loginActivity != null && !loginActivity.isFinishing()) {
				Log.e(TAG, "showLoginUI: 未调起");
			} else {
				Intent intent = new Intent(ac, LoginActivity.class);
				ac.startActivity(intent);

				Log.e(TAG, "showLoginUI: 已调起");
			}
		} else {
			ToastUtils.showShort("游戏已关闭，详情可以联系客服QQ：10000000");
		}
	}
	/**
	 * 调用支付接口，先校验实名与成年状态。
	 * @param context
	 * @param payBean
	 */
	public static void showPayUI(Context context,PayBean payBean){
		Log.d(TAG, "支付------->showPayUI");
		AdultUtils adultUtils = new AdultUtils(context);
		// The decision between paying, a toast and the adult dialog is made in PayAdultListener
		// once AdultUtils reports its result.
		adultUtils.isAdult(new PayAdultListener(context, payBean));
	}
	public static void onCreate() {
		startHeartbeat();
	}
	/**
	 * 心跳调用方法
	 */
	private static void startHeartbeat() {
		// A Handler built with no arguments binds to the calling thread's Looper, so
		// startHeartbeat needs a thread that has one, such as the main thread.
		Handler myhandler = new HeartbeatHandler();
		//需要执行的任务
		task = new HeartbeatTask(myhandler);
		//定时发消息
		timer = new Timer();
		// The first tick comes after one second and then one every 60 seconds; each tick sends
		// only while a uid is stored.
		timer.schedule(task, 1000, 60000);//延时1000ms后执行，60000ms执行一次。
	}

	/**
	 * 调用注册接口
	 * @param ac
	 */
	public static void showRegisterUI(Context ac) {

	}

	/**
	 * 游戏角色数据上传接口
	 * @param context
	 * @param message
	 */

	public static void UploadMessage(Context context,String message) {
		// Role data is sent with the configured game id and promote id, so init must have run
		// first.
		UploadUtils.UpMessage(context,message, ConfigUtils.getGameId(), ConfigUtils.getPromoteId());
	}

	public static void Upload(PlayerBean playerBean) {
		UploadUtils.Upload(playerBean);
	}
	/**
	 * 用户中心接口
	 * @param context
	 */

	public static void goUserCenter(Context context) {

	}

	public static void onStop() {

	}

	public static void onResume() {

	}

	static void sendHeartbeat() {
		Map<String, String> map = new HashMap<>();
		// Milliseconds divided by 1000 give whole seconds, so 1234567 ms becomes 1234.
		long timeStr = System.currentTimeMillis() / 1000;
		String time = String.valueOf(timeStr);
		String user_id = SPDataUtils.getInstance().getString("uid", "");
		String token = SPDataUtils.getInstance().getString("uToken", "");
		// The signing string lists the sent fields in alphabetical key order, with rom fixed at 1,
		// then appends the game key; its MD5 hex goes out as sign, while the key itself is not
		// sent.
		String signStr = "game_id="+ ConfigUtils.getGameId()+"&rom="+1+"&time="+time+"&token="+token+"&user_id="+user_id+"&key="+ ConfigUtils.getGameKey();
		String sign = MD5.hex(signStr);
		map.put("rom", "1");
		map.put("user_id", user_id);
		map.put("game_id", ConfigUtils.getGameId());
		map.put("token", token);
		map.put("time", time);
		map.put("sign", sign);
		// Unlike the channel requests, this post goes to a fixed address rather than to
		// ConfigUtils.getServerUrl.
		HttpRequestUtil.okPostFormRequest("https://wap.game.example/check_heart", "check_heart", map, new HeartbeatCallback());
	}
	/**
	 * 设置回调接口
	 * @param callBackListener
	 */
	private static void setCallBackListener(CallbackListener callBackListener) {
		mListener = callBackListener;
	}
	public static void onPause() {

	}
	/**
	 * 设置SDK初始化参数。
	 * @param sdkInitInfo 初始化参数
	 */
	private static void setConfig(SDKInitInfo sdkInitInfo) {
		// A null info object changes nothing, and each null field keeps the value ConfigUtils
		// already holds.
		if (sdkInitInfo != null) {
			if (sdkInitInfo.getServerUrl() != null) {
				ConfigUtils.setServerUrl(sdkInitInfo.getServerUrl());
			}
			if (sdkInitInfo.getGameId() != null) {
				ConfigUtils.setGameId(sdkInitInfo.getGameId());
			}
			if (sdkInitInfo.getGameKey() != null) {
				ConfigUtils.setGameKey(sdkInitInfo.getGameKey());
			}
			if (sdkInitInfo.getPayKey() != null) {
				ConfigUtils.setPayKey(sdkInitInfo.getPayKey());
			}
			if (sdkInitInfo.getWxAppId() != null) {
				ConfigUtils.setWxAppId(sdkInitInfo.getWxAppId());
			}
			if (sdkInitInfo.getQqAppId() != null) {
				ConfigUtils.setQqAppId(sdkInitInfo.getQqAppId());
			}
			if (sdkInitInfo.getSinaAppId() != null) {
				ConfigUtils.setSinaAppId(sdkInitInfo.getSinaAppId());
			}
			if (sdkInitInfo.getQqSecret() != null) {
				ConfigUtils.setQqSecret(sdkInitInfo.getQqSecret());
			}
			if (sdkInitInfo.getWxSecret() != null) {
				ConfigUtils.setWxSecret(sdkInitInfo.getWxSecret());
			}
			if (sdkInitInfo.getSinaSecret() != null) {
				ConfigUtils.setSinaSecret(sdkInitInfo.getSinaSecret());
			}
			if (sdkInitInfo.getOrientation() != null) {
				ConfigUtils.setOrientation(sdkInitInfo.getOrientation());
			}
		}
	}
	/**
	 * 调试模式设置。
	 * @param debug true为SDK调试模式，false为正常运行模式。
	 */
	public static void setDebugMode(boolean debug) {
		ConfigUtils.setDebugMode(debug);
	}

	public static void destroy() {
	    // Clears the REQUEST preferences opened in init; if init never ran, this step is skipped.
	    if (sharedPreferences != null) {
	        sharedPreferences.edit().clear().apply();
		}

		String uid = SPDataUtils.getInstance().getString("uid", "");
		if (uid!=null){
			// Timer and task are cancelled only when onCreate has created them.
			if (!(timer == null || task == null)) {
				timer.cancel();
				task.cancel();
			}
		}

		// The game gets onExit(200) before the listener is cleared; after this,
		// getCallBackListener hands out a new no-op listener.
		mContext = null;
		if (mListener != null) {
			mListener.onExit(200);
		}
		mListener = null;
	}




}
