/*
 * Drives SDKManager through init, the policy prompt, channel binding, login, logout, pay,
 * heartbeat, uploads and destroy against StandInServer, turning each CallbackListener call into a
 * short string in events so tests assert on order and content. setUp clears static state the SDK
 * keeps between tests and sets ConfigUtils defaults; tearDown calls SDKManager.destroy. Server
 * answers arrive asynchronously, so tests poll with TestEnv.await, build screens by hand from the
 * intents the SDK records, and idle the main looper where posted work must run. walleApk is also
 * used by AdapterChainTest to build an APK carrying a channel.
 */
package com.ixnetia.hjyGameSs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestEnv.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnetia.hjyGameSs.bean.PayBean;
import com.ixnetia.hjyGameSs.bean.PlayerBean;
import com.ixnetia.hjyGameSs.listener.CallbackListener;
import com.ixnetia.hjyGameSs.ui.LoginActivity;
import com.ixnetia.hjyGameSs.ui.PayActivity;
import com.ixnetia.hjyGameSs.utils.AdultDialog;
import com.ixnetia.hjyGameSs.utils.ConfigUtils;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;
import com.ixnetia.hjyGameSs.utils.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.HjyRoutes;
import standin.StandInServer;
import testsupport.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    /**
     * Toast text the SDK is expected to show when the server has closed login or pay.
     */
    static final String CLOSED = "游戏已关闭，详情可以联系客服QQ：10000000";
    /**
     * A thread-safe list, because await polls it while callbacks append; entries read like "init
     * 200 {...}" or "login 200 <uid> <name>".
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    final CallbackListener listener = new CallbackListener() {
        public void onExit(int code) { events.add("exit " + code); }
        public void onInitSDK(int code, Object data) { events.add("init " + code + " " + data); }
        public void onLogin(int code, Object data, String uid, String name) { events.add("login " + code + " " + uid + " " + name); }
        public void onLogout(int code) { events.add("logout " + code); }
        public void onPay(int code) { events.add("pay " + code); }
        public void onRegister(int code, Object data) { events.add("register " + code); }
        public void onUploadInformation(int code, Object data) { events.add("upload " + code); }
    };
    Activity game;

    @Before
    public void setUp() throws Exception {
        TestEnv.server();
        // Clearing the cached singleton makes getInstance build a new one for this test rather
        // than reuse an earlier test's.
        ReflectionHelpers.setStaticField(SPDataUtils.class, "instance", null);
        // Defaults for every test: promote id "0", the test base URL, and login and pay open;
        // individual tests change these to reach other paths.
        ConfigUtils.setPromoteId("0");
        ConfigUtils.setServerUrl("https://api.game.example/");
        ConfigUtils.setHjyLogin(true);
        ConfigUtils.setHjyPay(true);
        LoginActivity.loginActivity = null;
        // The field is static, so it is zeroed lest the heartbeat test's wait for 200 pass on a
        // leftover value.
        SDKManager.heartbeatCode = 0;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // destroy stops the heartbeat task and reports exit, so neither carries into the next
        // test.
        SDKManager.destroy();
    }

    /** An APK whose signing block carries the channel, as a channel packer writes it. */
    public static File walleApk(String channel) throws Exception {
        // A one-entry ZIP built in memory; with no archive comment its end-of-central-directory
        // record is the last 22 bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
        }
        byte[] z = bytes.toByteArray();
        ByteBuffer in = ByteBuffer.wrap(z).order(ByteOrder.LITTLE_ENDIAN);
        // The central directory offset sits 16 bytes into that 22-byte record, which is 6 bytes
        // from the end of the file.
        int cd = in.getInt(z.length - 6);
        byte[] value = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
        // Size is 8 (leading size) + 12 (pair length and 4-byte id) + value + 8 (trailing size) +
        // 16 (magic); for "ch01 7" the value {"channel":"ch01 7"} is 20 bytes, so the block is 64.
        ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields hold the block length without the leading 8-byte field, 56 in the
        // example; the pair length counts the 4-byte id plus the value, 24.
        block.putLong(block.capacity() - 8).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer apk = ByteBuffer.allocate(z.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes directly before the central directory, where the APK signing block format
        // places it.
        apk.put(z, 0, cd).put(block.array()).put(z, cd, z.length - cd);
        // The end record's offset moves forward by the block size so it still points at the
        // central directory.
        apk.putInt(apk.capacity() - 6, cd + block.capacity());
        File file = File.createTempFile("game", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk.array());
        return file;
    }

    /**
     * Finds the policy prompt by its fragment tag; null while it is not shown.
     */
    DialogFragment policy() {
        return (DialogFragment) game.getFragmentManager().findFragmentByTag("policy_dialog_fragment");
    }

    /**
     * Marks the policy as agreed so init does not stop at the prompt, waits for the init callback,
     * then clears events so each test counts only its own callbacks.
     */
    void start() {
        SPDataUtils.getInstance().savaBoolean("is_policy_agreed", true);
        SDKManager.init(game, new SDKInitInfo(), listener);
        await(() -> !events.isEmpty());
        events.clear();
    }

    static int id(String name) {
        return ResourceUtil.getIdResIDByName(RuntimeEnvironment.getApplication(), name);
    }

    /**
     * Each call removes the intent it returns, so a later call sees only later starts; null when
     * none is queued.
     */
    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * showLoginUI only records the start intent under Robolectric, so the screen is built from
     * that intent here before the fields are filled and login is pressed.
     */
    LoginActivity login(String account, String password) {
        SDKManager.showLoginUI(game);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        ((TextView) screen.findViewById(id("et_account"))).setText(account);
        ((TextView) screen.findViewById(id("et_password"))).setText(password);
        screen.findViewById(id("btn_login")).performClick();
        return screen;
    }

    /**
     * Idling the main looper runs work the button posts before the test checks results.
     */
    void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initBindsChannelChecksGameAndAsksForPolicyOnce() throws Exception {
        // These settings make the game check close login and pay, which the await below sees as
        // both ConfigUtils flags turning false.
        StandInServer.settings.put("hjy_loginstatus", "close");
        StandInServer.settings.put("hjy_paystatus", "close");
        game.getApplicationInfo().sourceDir = walleApk("ch01 7").getPath();
        SDKManager.init(game, new SDKInitInfo(), listener);
        await(() -> policy() != null && !ConfigUtils.isHjyLogin() && !ConfigUtils.isHjyPay());
        // Nothing is reported before the policy is accepted; accepting yields exactly one init
        // callback.
        assertTrue(events.isEmpty());
        click((AlertDialog) policy().getDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, events.size());
        // The channel "ch01 7" is reported with channelId "ch01", while getPromoteId keeps the
        // whole "ch01 7".
        assertTrue(events.get(0), events.get(0).startsWith("init 200 {") && events.get(0).contains("\"channelId\":\"ch01\""));
        assertEquals("ch01 7", ConfigUtils.getPromoteId());

        SDKManager.showLoginUI(game);
        // With login closed, showLoginUI shows the CLOSED toast and starts no screen.
        assertEquals(CLOSED, ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The second init checks the game again; its answer must land in this test.
        ConfigUtils.setHjyPay(true);
        // Pay was just reopened, so seeing it false again proves this init re-ran the check; the
        // policy prompt does not come back.
        SDKManager.init(game, new SDKInitInfo(), listener);
        await(() -> events.size() == 2 && !ConfigUtils.isHjyPay());
        assertTrue(events.get(1).startsWith("init 200 {"));
        assertNull(policy());
    }

    @Test
    public void numericManifestChannelIsBound() {
        Bundle metaData = new Bundle();
        // An int meta-data value, 305, must be bound as the string "305".
        metaData.putInt("CHANNEL", 305);
        // The meta-data is set on the package info Robolectric holds, so code reading it through
        // PackageManager sees it.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;
        SPDataUtils.getInstance().savaBoolean("is_policy_agreed", true);
        SDKManager.init(game, new SDKInitInfo(), listener);
        await(() -> !events.isEmpty());
        assertTrue(events.get(0), events.get(0).contains("\"channelId\":\"305\""));
        assertEquals("305", ConfigUtils.getPromoteId());
    }

    @Test
    public void failedOrUnreachableChannelBindReportsInitFailure() {
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "ch02");
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;
        SPDataUtils.getInstance().savaBoolean("is_policy_agreed", true);
        // One URL has a path the server is expected to fail and the other uses port 9, expected to
        // be unreachable; both must end in init -1.
        for (String url : new String[]{"https://api.game.example/gone", "https://api.game.example:9/"}) {
            ConfigUtils.setServerUrl(url);
            SDKManager.init(game, new SDKInitInfo(), listener);
            await(() -> !events.isEmpty());
            // remove(0) empties the list so the next pass waits for its own callback.
            assertTrue(url + " " + events, events.remove(0).startsWith("init -1 "));
        }
    }

    @Test
    public void loginRegistersThenChecksPassword() {
        start();
        // An unknown account is registered and then logged in; the screen finishes once that
        // succeeds.
        LoginActivity first = login("player1", "secret");
        await(first::isFinishing);
        String uid = SPDataUtils.getInstance().getString("uid", "");
        assertEquals("login 200 " + uid + " player1", events.get(0));
        // getUid and getToken must match the uid and uToken stored in preferences.
        assertEquals(uid, SDKManager.getUid(game));
        assertEquals(SPDataUtils.getInstance().getString("uToken", ""), SDKManager.getToken(game));

        LoginActivity second = login("player1", "wrong");
        TextView error = second.findViewById(id("tv_error"));
        await(() -> error.length() > 0);
        assertEquals("密码错误", error.getText().toString());
        assertFalse(second.isFinishing());
        // A wrong password shows 密码错误 on the screen, keeps it open and adds no callback.
        assertEquals(1, events.size());
    }

    @Test
    public void logoutClearsUserAndShowsLoginAgainAfterOneSecond() {
        start();
        LoginActivity screen = login("player1", "secret");
        await(screen::isFinishing);
        events.clear();
        SDKManager.logout(game);
        // The logout callback is checked with no wait, so it has fired before logout returns.
        assertEquals("[logout 200]", events.toString());
        assertNull(SDKManager.getToken(game));
        // The default "x" tells an emptied uid apart from a missing one.
        assertEquals("", SPDataUtils.getInstance().getString("uid", "x"));
        assertNull(nextStarted());
        // The login screen is started only after the main looper advances one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void payGoesToPayActivityForAdultsAndToAdultDialogForMinors() {
        start();
        LoginActivity screen = login("adult", "secret");
        await(screen::isFinishing);
        events.clear();
        Gson gson = new Gson();
        // markPaid at the end of each pass marks o2 before its own turn, so o1 reports 202 and o2
        // reports 200.
        for (String order : new String[] {"o1", "o2"}) {
            SDKManager.showPayUI(game, gson.fromJson("{order_number:" + order + ",order_money:'600',goods_name:'60钻石'}", PayBean.class));
            Intent[] started = new Intent[1];
            // The array carries the intent out of the lambda; nextStarted is polled because the
            // pay screen starts asynchronously.
            await(() -> (started[0] = nextStarted()) != null);
            assertEquals(PayActivity.class.getName(), started[0].getComponent().getClassName());
            int before = events.size();
            // PayActivity is built from the started intent, and its result reaches the listener as
            // a pay callback.
            Robolectric.buildActivity(PayActivity.class, started[0]).setup();
            await(() -> events.size() > before);
            HjyRoutes.markPaid("o2");
        }
        assertEquals("[pay 202, pay 200]", events.toString());

        // With pay closed, showPayUI ends in the CLOSED toast.
        ConfigUtils.setHjyPay(false);
        SDKManager.showPayUI(game, gson.fromJson("{order_number:o3}", PayBean.class));
        await(() -> CLOSED.equals(ShadowToast.getTextOfLatestToast()));

        // With hjy_adult false the next login is a minor, whose pay opens AdultDialog with isSkip
        // "false" instead of PayActivity.
        StandInServer.settings.put("hjy_adult", "false");
        SDKManager.logout(game);
        LoginActivity kid = login("kid", "secret");
        await(kid::isFinishing);
        SDKManager.showPayUI(game, gson.fromJson("{order_number:o4}", PayBean.class));
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        assertEquals(AdultDialog.class.getName(), started[0].getComponent().getClassName());
        assertEquals("false", started[0].getStringExtra("isSkip"));
    }

    @Test
    public void heartbeatKeepsValidLoginAndLogsOutOnRejectedToken() {
        start();
        LoginActivity screen = login("player1", "secret");
        await(screen::isFinishing);
        // onCreate starts the heartbeat, and a valid login stores code 200.
        SDKManager.onCreate();
        await(() -> SDKManager.heartbeatCode == 200);

        // A stale token makes the next heartbeat return 401, clear the uid and show a dialog whose
        // positive button reports logout.
        SPDataUtils.getInstance().savaString("uToken", "stale");
        SDKManager.sendHeartbeat();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(401, SDKManager.heartbeatCode);
        assertEquals("", SPDataUtils.getInstance().getString("uid", "x"));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(events.contains("logout 200"));
    }

    @Test
    public void uploadsReportTheServerAnswer() {
        start();
        LoginActivity screen = login("player1", "secret");
        await(screen::isFinishing);
        events.clear();
        // Each upload call must produce one upload 200 callback.
        SDKManager.UploadMessage(game, "进入游戏");
        SDKManager.Upload(new Gson().fromJson("{role_id:'r1',role_name:'勇者',role_level:'3',server_id:'s1',server_name:'一区'}", PlayerBean.class));
        await(() -> events.size() == 2);
        assertEquals("[upload 200, upload 200]", events.toString());
    }

    @Test
    public void destroyStopsHeartbeatAndReportsExit() {
        start();
        SDKManager.onCreate();
        TimerTask task = SDKManager.task;
        SDKManager.destroy();
        assertEquals("[exit 200]", events.toString());
        // TimerTask.cancel returns false when no run remained to prevent, so the heartbeat was
        // already stopped.
        assertFalse(task.cancel());
        // After destroy, the listener SDKManager hands out no longer reaches this test's listener,
        // so events keeps just the exit.
        SDKManager.getCallBackListener().onExit(200);
        assertEquals(1, events.size());
    }
}
