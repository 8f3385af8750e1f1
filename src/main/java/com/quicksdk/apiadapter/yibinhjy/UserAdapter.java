/*
 * Bridges QuickSDK's user calls to the qcfx entry point. Login and logout are forwarded, and
 * setGameRoleInfo turns the game's role into a signed RoleInfoBean report. loginSuccessed,
 * loginFailed and logoutSuccessed pass results on to QuickSDK's notifiers. The single instance
 * keeps one UserInfo that loginSuccessed fills and getUserInfo returns.
 */
package com.quicksdk.apiadapter.yibinhjy;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;

public class UserAdapter implements IUserAdapter {
    private final String logTag = ActivityAdapter.logTag;
    /**
     * One object for the adapter's whole life; each successful login overwrites its fields, so
     * anyone holding this reference sees the new user.
     */
    private final UserInfo userInfo = new UserInfo();

    /**
     * The holder class is initialised on the first call, and the JVM runs that initialisation
     * once.
     */
    public static UserAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public void login(Activity activity) {
        Log.d(logTag, "login");
        // Only starts the login; no result is returned here.
        GameSdkFrameEntrance.getInstance().sdkLogin(activity);
    }

    @Override
    public void logout(Activity activity) {
        Log.d(logTag, "logout");
        GameSdkFrameEntrance.getInstance().logout();
    }

    /**
     * A role seen before with another level is reported as an upgrade.
     */
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.d(logTag, "setGameRoleInfo");
        // Read before the store so the comparison below sees the previous role; the new role is
        // stored even when it is a creation.
        GameRoleInfo last = CheckGameRoleInfo.getGameRoleInfo();
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        RoleInfoBean.UploadType type = RoleInfoBean.UploadType.ENTER;
        // Creation wins. Otherwise the same role id with another level is UPGRADE, for example
        // last "r1" at "9" and now "r1" at "10", while a different id or no earlier role stays
        // ENTER.
        if (isCreate) {
            type = RoleInfoBean.UploadType.CREATE;
        } else if (last != null && gameRoleInfo.getGameRoleID().equals(last.getGameRoleID())
                && !gameRoleInfo.getGameUserLevel().equals(last.getGameUserLevel())) {
            type = RoleInfoBean.UploadType.UPGRADE;
        }
        String appId = AppConfig.getInstance().getConfigValue("channel_appid");
        // Milliseconds here, unlike the seconds Token uses.
        String time = String.valueOf(System.currentTimeMillis());
        RoleInfoBean roleInfo = new RoleInfoBean();
        roleInfo.setAppId(appId);
        roleInfo.setCpServerId(gameRoleInfo.getServerID());
        roleInfo.setCpServerName(gameRoleInfo.getServerName());
        roleInfo.setCpRoleId(gameRoleInfo.getGameRoleID());
        roleInfo.setCpRoleName(gameRoleInfo.getGameRoleName());
        roleInfo.setCpRoleLevel(gameRoleInfo.getGameUserLevel());
        roleInfo.setUploadType(type);
        roleInfo.setRequestTime(time);
        // The values are joined with no separators, in this order, with the server key last;
        // changing the order changes the sign.
        roleInfo.setCpSign(Util.md5(appId + gameRoleInfo.getGameRoleID() + gameRoleInfo.getGameRoleName()
                + gameRoleInfo.getServerID() + gameRoleInfo.getServerName() + gameRoleInfo.getGameUserLevel() + time
                + AppConfig.getInstance().getConfigValue("channel_serverkey")));
        GameSdkFrameEntrance.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    public void loginSuccessed(Activity activity, String uid, String userName, String token) {
        Log.d(logTag, "login successed");
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        // With no login notifier registered, the user is still stored but nobody is told.
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
        }
    }

    public void loginFailed(String msg) {
        Log.e(logTag, "login failed: " + msg);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // A null message becomes "", and the second argument is always "".
            QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void logoutSuccessed() {
        Log.d(logTag, "logout successed");
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    private static class AdapterHolder {

        static UserAdapter instance;

        static {
            AdapterHolder.instance = new UserAdapter();
        }

        private AdapterHolder() {
            super();
        }
    }
}
