/*
 * Serves extension function 105, the only type isFunctionSupported accepts. It reports the
 * logged-in user's UID, age and adult flag, writes the age and real-name flag back into the user
 * info, and passes that user info to plugins. The age and adult values are pushed in by
 * SdkCallbackHandler after login; otherwise they keep their defaults.
 */
package com.quicksdk.apiadapter.yibinhjy;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copied from ActivityAdapter.logTag when the singleton is created, so a later change there is
	 * not seen here.
	 */
	private final String logTag = ActivityAdapter.logTag;

    private boolean adultChannel = false;
    /**
     * The defaults -1 and false remain unless login reported an age of 18 or more.
     */
    private int ageChannel = -1;

	private void reportUserInfo(Activity activity, BaseCallBack callBack) {
		// For age 20 this yields {"uid":…,"age":20,"realName":true,"resumeGame":true,"other":""}.
		// If a put fails, the exception is ignored and the keys after it are left out.
		JSONObject jSonObject = new JSONObject();
		try {
			jSonObject.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            jSonObject.put("age", ageChannel);
            jSonObject.put("realName", adultChannel);
			jSonObject.put("resumeGame", true);
			jSonObject.put("other", "");
		} catch (JSONException e) {
		}
		String result = jSonObject.toString();
		// Only callFunctionWithParamsCallBack passes a callback. The other entry points still
		// update the user info and notify plugins.
		if (callBack != null) {
			Log.d(logTag, result);
			callBack.onSuccess(jSonObject);
		}
        // The real-name flag is stored as "1" or "0" and the age as text, e.g. "-1" when no age
        // was set.
        UserAdapter.getInstance().getUserInfo(activity).setRealName(adultChannel ? "1" : "0");
        UserAdapter.getInstance().getUserInfo(activity).setAge(String.valueOf(ageChannel));
        // pass the updated user info on to the plugins
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public String callFunction(Activity activity, int funcType) {
		Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		// 105 is the only function type this channel handles
		if (funcType == 105) {
			reportUserInfo(activity, null);
			return "";
		} else {
			return "";
		}
	}

	@Override
	public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
		Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		if (funcType == 105) {
			reportUserInfo(activity, null);
		}
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack,
			Object... params) {
		Log.d(logTag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		if (funcType == 105) {
			reportUserInfo(activity, callBack);
		}
	}

	@Override
	public boolean isFunctionSupported(int funcType) {
		Log.d(logTag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + funcType);
		if (funcType == 105) {
			return true;
		} else {
			return false;
		}
	}

    public void setAdultChannel(boolean adult) {
        this.adultChannel = adult;
        Log.d(logTag, "adultChannel=======" + adult);
    }

    public void setAgeChannel(int age) {
        this.ageChannel = age;
        Log.d(logTag, "ageChannel=======" + age);
    }

    private static class AdapterHolder {

        static ExtendAdapter instance;

        static {
            AdapterHolder.instance = new ExtendAdapter();
        }

        private AdapterHolder() {
            super();
        }
    }
}
