/*
 * Exercises the quicksdk adapter end to end: GameHost plays the game, calling adtSdk, adtUser,
 * adtPay and adtExtend from host.factory and recording each result as a string that host.await
 * returns. Each test switches server behaviour through StandInServer.settings, QcfxRoutes keeps
 * the qcfx requests for checks, and HjyRoutes.markPaid decides which orders count as paid. Because
 * SdkCore, SDKManager and the helpers keep static state, start() resets it and builds a new host
 * before each test, and stop() destroys SDKManager and resets QcfxSupport.
 */
package com.quicksdk.apiadapter.yibinhjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ixnetia.hjyGameSs.SDKManager;
import com.ixnetia.hjyGameSs.SDKManagerTest;
import com.ixnetia.hjyGameSs.ui.LoginActivity;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.torsatro.qcfx.QcfxSupport;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.dialog.SplashDialog;
import com.torsatro.qcfx.sdk.ui.certification.CertificationFragment;
import com.torsatro.qcfx.sdk.ui.login.LoginFragment;

import host.GameHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.HjyRoutes;
import standin.QcfxRoutes;
import standin.StandInServer;
import testsupport.TestEnv;

/** The adapter as the host drives it, through the qcfx SDK and its hjy channel, on the stand-in servers (login_mode 1). */
@RunWith(RobolectricTestRunner.class)
public class AdapterChainTest {
    GameHost host;

    @Before
    public void start() throws Exception {
        // Waits until any SdkCore left by an earlier test has its channel ready, so its setup is
        // not still running when the state below is reset.
        SdkCore earlier = SdkCore.getInstance();
        TestEnv.await(() -> earlier.channelReady);
        TestEnv.server();
        QcfxSupport.reset();
        ReflectionHelpers.setStaticField(SPDataUtils.class, "instance", null);
        ConfigUtils.setPromoteId("0");
        ConfigUtils.setHjyLogin(true);
        ConfigUtils.setHjyPay(true);
        LoginActivity.loginActivity = null;
        // Clearing the role info makes role reports start without one from an earlier test.
        CheckGameRoleInfo.setGameRoleInfo(null);
        // Re-runs the application's onCreate after the resets, then a fresh GameHost is started on
        // top of them.
        RuntimeEnvironment.getApplication().onCreate();
        host = new GameHost().start();
    }

    @After
    public void stop() throws Exception {
        SDKManager.destroy();
        QcfxSupport.reset();
    }

    /**
     * Inits through the adapter, waits for "init success", logs in with the fixed password and
     * expects a login success line.
     */
    void initAndLogin(String account) {
        host.factory.adtSdk().init(host.game);
        assertEquals("init success", host.await("init"));
        host.login(account, "secret");
        assertTrue(host.await("login").startsWith("login success"));
    }

    void certifyAdult() {
        // The wait also requires the fragment's view, since the inputs are filled right after.
        TestEnv.await(() -> SdkCore.getInstance().currentDialog instanceof CertificationFragment
                && SdkCore.getInstance().currentDialog.getView() != null);
        CertificationFragment cert = (CertificationFragment) SdkCore.getInstance().currentDialog;
        cert.nameInput.setText("张三");
        cert.idCardInput.setText(QcfxSupport.ADULT_ID);
        cert.bindButton.performClick();
        // Binding an adult id completes the login, so the helper waits for login success.
        host.await("login success");
    }

    /**
     * True if QcfxRoutes recorded any request to exactly that path.
     */
    boolean asked(String path) {
        return QcfxRoutes.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    @Test
    public void initShowsSplashBindsChannelAsksPolicyOnceAndReportsRefusal() throws Exception {
        host.game.getApplicationInfo().sourceDir = SDKManagerTest.walleApk("ch09").getPath();
        host.factory.adtSdk().init(host.game);
        assertEquals("init success", host.await("init"));
        // The splash closes before the loading dialog of the init request shows.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The splash is the first dialog shown and is already closed once init succeeds.
        assertTrue(shown.get(0) instanceof SplashDialog);
        assertFalse(shown.get(0).isShowing());
        assertTrue(asked("/v1/issue/init"));
        assertEquals("ch09", ConfigUtils.getPromoteId());
        // The policy flag is saved as agreed with no prompt clicked in this test.
        assertTrue(SPDataUtils.getInstance().getBoolean("is_policy_agreed"));

        // Calling the setup again mid-test resets state and starts a new host, so the second init
        // begins from scratch.
        start();
        StandInServer.settings.put("app_key", "another");
        host.factory.adtSdk().init(host.game);
        // A different app_key makes init fail with 游戏参数错误.
        assertEquals("init failed 游戏参数错误", host.await("init"));
    }

    @Test
    public void loginIsVerifiedByThePlatformAndItsRefusalFails() throws Exception {
        initAndLogin("player1");
        // Login also sends a real-name upload request.
        assertTrue(asked("/v1/issue/userUploadRealName"));
        String uid = host.user.getUID();
        host.factory.adtUser().logout(host.game);
        host.await("logout");
        host.login("player1", "secret");
        String login = host.await("login");
        // Logging in again after logout keeps the same uid and reports the current token.
        assertEquals("login success uid=" + uid + " token=" + host.user.getToken(), login);

        StandInServer.settings.put("platform_login", "refuse");
        host.factory.adtUser().logout(host.game);
        host.await("logout");
        host.login("player1", "secret");
        // A refused platform check fails the login with 渠道登录验证失败 and logs "loginVerified: false "
        // under SDKManager.TAG.
        assertEquals("login failed 渠道登录验证失败", host.await("login"));
        assertTrue(ShadowLog.getLogsForTag(SDKManager.TAG).stream().anyMatch(l -> l.msg.equals("loginVerified: false ")));
    }

    @Test
    public void certifiedChannelLoginCanPayAndReportRole() throws Exception {
        // cert_mode 2 puts a certification form after login; login success comes only after it is
        // submitted.
        StandInServer.settings.put("cert_mode", "2");
        host.factory.adtSdk().init(host.game);
        host.await("init");
        host.login("player2", "secret");
        certifyAdult();

        host.factory.adtUser().setGameRoleInfo(host.game, host.role("1"), true);
        // The role report is confirmed through the adapter log before paying.
        TestEnv.await(() -> ShadowLog.getLogsForTag(SdkAdapter.logTag).stream().anyMatch(l -> l.msg.startsWith("onReportRoleInfoResult: true")));
        host.factory.adtPay().pay(host.game, "10015", "", host.order("10015", 6), host.role("1"));
        host.started();
        // host.started() builds the started pay screen; order 10015 was never marked paid, so the
        // result is 202.
        assertEquals("pay failed 10015 支付未完成：202", host.await("pay"));
    }

    @Test
    public void payRoundsCentsAndReportsUnpaidThenPaid() {
        initAndLogin("player3");
        host.factory.adtPay().pay(host.game, "", "", null, host.role("1"));
        // A null order fails at once; an empty first argument with an order fails with 订单生成失败.
        assertEquals("pay failed  没有订单信息", host.await("pay"));
        host.factory.adtPay().pay(host.game, "", "", host.order("2002-1", 19.99), host.role("1"));
        assertEquals("pay failed 2002-1 订单生成失败", host.await("pay"));

        host.factory.adtPay().pay(host.game, "1001-1", "", host.order("cp-1", 19.99), host.role("1"));
        host.started();
        assertEquals("pay failed cp-1 支付未完成：202", host.await("pay"));
        // 19.99 goes out as 1999; in double arithmetic 19.99 × 100 is 1998.9999999999998, so
        // truncating would give 1998.
        assertTrue(QcfxRoutes.requests().stream().anyMatch(r -> "1999".equals(r.get("order_money"))));

        SdkCore.getInstance().timestamp = 0;
        // Marking 1001-2 paid before the pay makes this order report success.
        HjyRoutes.markPaid("1001-2");
        host.factory.adtPay().pay(host.game, "1001-2", "", host.order("cp-2", 6), host.role("1"));
        host.started();
        assertEquals("pay success cp-2", host.await("pay"));
    }

    @Test
    public void roleReportGoesThroughChannelUploadAndLevelUpIsUpgrade() {
        initAndLogin("player4");
        host.factory.adtUser().setGameRoleInfo(host.game, host.role("1"), true);
        TestEnv.await(() -> ShadowLog.getLogsForTag(SdkAdapter.logTag).stream().anyMatch(l -> l.msg.startsWith("onReportRoleInfoResult: true")));
        host.factory.adtUser().setGameRoleInfo(host.game, host.role("2"), false);
        // The later report with false is held as pending with upload type UPGRADE, and so far only
        // the first report reached /v1/issue/uploadRole.
        assertEquals("UPGRADE", SdkCore.getInstance().pendingRoleInfo.getUploadType().toString());
        assertEquals(1, QcfxRoutes.requests().stream().filter(r -> r.path.equals("/v1/issue/uploadRole")).count());
    }

    @Test
    public void extend105GivesUserInfoToCallbackAndPlugin() throws Exception {
        initAndLogin("player5");
        JSONObject[] answer = new JSONObject[1];
        // Function 105 returns the user's uid, realName false and age -1 to the callback and sends
        // the same user to the plugin notifier.
        host.factory.adtExtend().callFunctionWithParamsCallBack(host.game, 105, result -> answer[0] = result);
        assertEquals("plugin 10086 uid=" + host.user.getUID() + " realName=0 age=-1", host.await("plugin"));
        assertEquals(host.user.getUID(), answer[0].getString("uid"));
        assertEquals(-1, answer[0].getInt("age"));
        assertFalse(answer[0].getBoolean("realName"));
        assertTrue(host.factory.adtExtend().isFunctionSupported(105));
        // 105 is reported supported and 106 is not.
        assertFalse(host.factory.adtExtend().isFunctionSupported(106));
    }

    @Test
    public void logoutAndExitReachTheirNotifiers() {
        initAndLogin("player6");
        host.factory.adtUser().logout(host.game);
        assertEquals("logout success", host.await("logout"));
        // After logout the hjy LoginActivity is started.
        assertEquals(LoginActivity.class, host.started().getClass());
        host.factory.adtSdk().exit(host.game);
        assertEquals("exit success", host.await("exit"));
        // After exit the heartbeat task is either absent or already cancelled.
        assertTrue(SDKManager.task == null || !SDKManager.task.cancel());
        // Exit must not leave any further logout success in host.events.
        assertFalse(host.events.toString(), host.events.contains("logout success"));
    }

    @Test
    public void ownScreensLogInAndOutAndExitWithoutTheChannelsInit() {
        // login_mode 2 uses the qcfx login form instead of the channel's.
        StandInServer.settings.put("login_mode", "2");
        host.factory.adtSdk().init(host.game);
        host.await("init success");
        host.factory.adtUser().login(host.game);
        TestEnv.await(() -> SdkCore.getInstance().currentDialog instanceof LoginFragment
                && SdkCore.getInstance().currentDialog.getView() != null);
        LoginFragment form = (LoginFragment) SdkCore.getInstance().currentDialog;
        // The login type is switched before the account and password are typed.
        form.switchLoginTypeText.performClick();
        form.accountInput.setText("player7");
        form.passwordInput.setText("secret");
        form.loginButton.performClick();
        certifyAdult();
        host.factory.adtUser().logout(host.game);
        assertEquals("logout success", host.await("logout"));
        host.factory.adtSdk().exit(host.game);
        assertEquals("exit success", host.await("exit"));
    }

    @Test
    public void lifecycleReachesSdkAndChannel() {
        // The heartbeat task already exists after setup, before any lifecycle call.
        assertNotNull(SDKManager.task);
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each Channel method name and returns null, since the ternary
        // yields null whatever add returns.
        SdkCore.getInstance().channel = (Channel) Proxy.newProxyInstance(Channel.class.getClassLoader(),
                new Class<?>[] {Channel.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        ActivityAdapter activity = ActivityAdapter.getInstance();
        Activity game = host.game;
        activity.onCreate(game);
        activity.onStart(game);
        activity.onResume(game);
        activity.onActivityResult(game, 1, 2, null);
        activity.onNewIntent(null);
        activity.onPause(game);
        activity.onStop(game);
        activity.onRestart(game);
        activity.onDestroy(game);
        // Each ActivityAdapter callback must reach the channel exactly once, in the order called.
        assertEquals("[onCreate, onStart, onResume, onActivityResult, onNewIntent, onPause, onStop, onRestart, onDestroy]", calls.toString());
    }
}
