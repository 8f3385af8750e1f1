/*
 * Exercises the jobs that GameSdkFrameEntrance offers the game: init, logout, role reporting,
 * payment, exit and request signing. Each test builds a QcfxSupport, which resets the SDK
 * singletons, starts the app afresh and passes setting pairs on to the server, and then reads the
 * callback fields QcfxSupport records. Requests the server received are read back through
 * QcfxRoutes.requests() to check hosts, fields and signatures.
 */
package com.torsatro.qcfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.view.KeyEvent;

import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.intercept.SignInterceptor;
import com.torsatro.qcfx.sdk.ui.payment.PaymentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import standin.QcfxRoutes;
import standin.StandInServer;
import testsupport.TestEnv;

/** The qcfx SDK's jobs from GameSdkFrameEntrance, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class QcfxSdkTest {

    @After
    public void forgetSdk() throws Exception {
        // Drops the SDK singletons so that the next test's Application start builds new ones.
        QcfxSupport.reset();
    }

    @Test
    public void startSetsSuffixFromApiListAndRunsInitAskedBefore() throws Exception {
        // init() is not used here, so the channel is not yet ready when sdkInit is called.
        QcfxSupport game = new QcfxSupport();
        game.sdk.sdkInit(game.activity, game);
        // The init is held until the channel is ready, and runs once the wait below lets the
        // looper work.
        assertFalse(game.core.channelReady);
        TestEnv.await(() -> game.initOk != null);
        assertEquals(".qcfx.example", DomainConfig.getInstance().suffix);
        assertTrue(game.initOk);
    }

    @Test
    public void startWithoutApiListUsesDomainFile() throws Exception {
        // With the api-list request made to fail, the suffix and the hosts built from it come from
        // the domain file.
        QcfxSupport game = new QcfxSupport("api_list", "fail").init();
        assertEquals(".qcfx-backup.example", DomainConfig.getInstance().suffix);
        assertEquals("https://issue-game.qcfx-backup.example", DomainConfig.getInstance().issueUrl);
    }

    @Test
    public void initOnceThenRefusedWithToast() throws Exception {
        QcfxSupport game = new QcfxSupport().init();
        assertTrue(game.initOk && game.core.initialized);
        game.sdk.sdkInit(game.activity, game);
        // The second call answers only with a toast; the callback count stays at one.
        TestEnv.await(() -> "重复初始化！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, game.inits);
    }

    @Test
    public void initFailsOnRefusalOrMissingConfig() throws Exception {
        // An app_key the server does not accept makes init fail with the server's message, and
        // core.initialized stays false.
        QcfxSupport game = new QcfxSupport("app_key", "another-key");
        game.sdk.sdkInit(game.activity, game);
        TestEnv.await(() -> game.initOk != null);
        assertEquals("游戏参数错误", game.initMsg);
        assertFalse(game.initOk || game.core.initialized);

        QcfxSupport bare = new QcfxSupport();
        // NoAssets has no asset files, so the config file cannot be read and init fails with that
        // message.
        bare.sdk.sdkInit(Robolectric.buildActivity(NoAssets.class).setup().get(), bare);
        TestEnv.await(() -> bare.initOk != null);
        assertEquals("qcfx_config.json读取失败！", bare.initMsg);
    }

    /** A game whose package holds no assets. */
    public static class NoAssets extends android.app.Activity {
        @Override
        public AssetManager getAssets() {
            // An empty AssetManager, so opening any asset fails.
            return new AssetManager();
        }
    }

    @Test
    public void logoutDropsTokenAndTellsGameOnce() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        game.loginNewAccount("logout1");
        game.sdk.logout();
        assertNull(game.stored("TOKEN"));
        assertEquals(1, game.logouts);
        // A second logout with no one logged in calls onLogout no more.
        game.sdk.logout();
        assertEquals(1, game.logouts);
    }

    @Test
    public void roleReportDropsDuplicatesAndDefersQuickUpgrade() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        game.loginNewAccount("role1");
        RoleInfoBean role = new RoleInfoBean();
        role.setCpRoleId("r1");
        role.setCpRoleName("勇者");
        role.setCpRoleLevel("1");
        role.setRequestTime(String.valueOf(System.currentTimeMillis()));
        game.sdk.reportRoleInfo(role);
        TestEnv.await(() -> game.roleOk != null);
        assertTrue(game.roleOk);
        RoleInfoBean same = new RoleInfoBean();
        // set copies every field of role; reporting identical data again sends nothing.
        same.set(role);
        game.sdk.reportRoleInfo(same);
        // Two UPGRADE reports, at level 2 and then level 3, come in quick succession.
        for (String level : new String[]{"2", "3"}) {
            RoleInfoBean up = new RoleInfoBean();
            up.set(role);
            up.setCpRoleLevel(level);
            up.setUploadType(RoleInfoBean.UploadType.UPGRADE);
            game.sdk.reportRoleInfo(up);
        }
        ShadowLooper.idleMainLooper();
        // Only the first report has been uploaded at this point; the upgrades are held back.
        assertEquals(1, uploads());
        // Moving the clock 60 seconds lets the deferred upgrade go. Only one goes out, carrying
        // the last level, so uploads reach 2 with level 3.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        TestEnv.await(() -> uploads() == 2);
        StandInServer.Request last = QcfxRoutes.requests().get(QcfxRoutes.requests().size() - 1);
        assertEquals("3", last.get("cp_role_level"));
        assertEquals("UPGRADE", last.get("upload_type"));
    }

    private static long uploads() {
        // Counts the requests to the role-upload path among all requests the server received.
        return QcfxRoutes.requests().stream().filter(r -> r.path.equals("/v1/issue/uploadRole")).count();
    }

    @Test
    public void paymentOpensCashierWhoseAnswerReachesGame() throws Exception {
        // recharge_type 2 makes payment open the H5 cashier with the order number in its URL.
        QcfxSupport game = new QcfxSupport("login_mode", "2", "recharge_type", "2").init();
        game.loginNewAccount("pay1");
        game.sdk.payment(game.activity, order("o-1"));
        PaymentFragment cashier = game.screen(PaymentFragment.class);
        assertEquals("https://h5sdk.qcfx.example/cashier?order_number=o-1", shadowOf(cashier.webView).getLastLoadedUrl());
        cashier.getView().findViewById(ApiClient.getViewId(game.activity, "iv_close")).performClick();
        TestEnv.await(() -> game.pay != null);
        // Closing the cashier without paying reports FAILED to the game.
        assertEquals(PayResult.Type.FAILED, game.pay.getType());

        game.sdk.payment(game.activity, order("o-2"));
        // A payment right after the last one is refused at once with the too-fast message, so no
        // await is needed.
        assertEquals("请求过快，5秒钟后重试！", game.pay.getErrMsg());

        // Zeroing core.timestamp clears the rate limit so that the next payment goes through.
        game.core.timestamp = 0;
        game.pay = null;
        game.sdk.payment(game.activity, order("o-3"));
        PaymentFragment second = game.screen(PaymentFragment.class);
        ((PaymentFragment) shadowOf(second.webView).getJavascriptInterface("qcfx")).onPayResult(true, "");
        TestEnv.await(() -> game.pay != null);
        assertEquals(PayResult.Type.SUCCESS, game.pay.getType());
    }

    private static PayOrderInfoBean order(String number) {
        // Every field is a fixed value except the order number and the current time.
        return new PayOrderInfoBean("1001", "s1", "一区", "r1", "勇者", "元宝", "g1", "60元宝", "ext", number,
                String.valueOf(System.currentTimeMillis()), "600", "cp-sign");
    }

    @Test
    public void exitAsksWhenConfiguredOtherwiseTellsGame() throws Exception {
        QcfxSupport game = new QcfxSupport().init();
        // With the default config no dialog is shown and onExit is called directly.
        game.sdk.exit(game.activity, KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, game.exits);
        game.core.gameConfig.showExitDialog = true;
        game.sdk.exit(game.activity, KeyEvent.KEYCODE_BACK, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Pressing the negative button closes the dialog without calling onExit, so the count
        // stays at one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, game.exits);
    }

    @Test
    public void requestsGoToTheirHostSigned() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        LoginResult login = game.loginNewAccount("signed1");
        assertEquals(LoginResult.Type.SUCCESS, login.getType());
        // The four requests made by init and an account login. The path "/" is the api list; each
        // other request is routed by its path prefix.
        assertEquals(4, QcfxRoutes.requests().size());
        for (StandInServer.Request request : QcfxRoutes.requests()) {
            String host = request.path.equals("/") ? "api-list.sdk.example"
                    : request.path.startsWith("/v1/issue/") ? "issue-game.qcfx.example" : "sdk-user.qcfx.example";
            assertEquals(request.path, host, request.host);
            for (String field : new String[]{"request_time", "ext_info", "sign"}) {
                assertFalse(request.path + " " + field, request.get(field).isEmpty());
            }
            // Every request carries request_time, ext_info and sign, and the url_name header does
            // not reach the server.
            assertFalse(request.path, request.headers.containsKey("url_name"));
        }

        // a body that is not a form, with empty values, is signed and sent as well
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build();
        Request plain = new Request.Builder().url("https://sdk-user.qcfx.example/v1/sdk/sendSms").header("url_name", "sdk_user_url")
                .post(RequestBody.create(MediaType.parse("text/plain"), "phone=13800138000&type=&voice")).build();
        try (Response answer = client.newCall(plain).execute()) {
            assertEquals(200, answer.code());
        }
        // Index 4 is the fifth request, the one sent just above.
        StandInServer.Request sent = QcfxRoutes.requests().get(4);
        assertEquals("", sent.get("type"));
        assertEquals("", sent.get("voice"));
        assertFalse(sent.get("sign").isEmpty());
    }
}
