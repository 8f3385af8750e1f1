package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/**
 * Example: plays the host framework's part for this channel under Robolectric. It makes the channel's
 * AdapterFactory by name, as the host does, registers notifiers that print what comes back, and drives
 * a game Activity through init, login, role report, pay, extend 105, logout and exit. Where a screen
 * asks the person, it answers as the person would: it agrees to the policy and types the account and
 * password it is given into the login screen. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /** What the notifiers and the host's plugin were given, in order. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public IAdapterFactory factory;
    public Activity game;
    public UserInfo user;

    /** The host's start: the adapters from the channel's factory, the notifiers, the game Activity. */
    public GameHost start() throws Exception {
        factory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter.yibinhjy.AdapterFactory")
                .getDeclaredConstructor().newInstance();
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { record("init success"); }
            public void onFailed(String message, String trace) { record("init failed " + message); }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) { user = userInfo; record("login success uid=" + userInfo.getUID() + " token=" + userInfo.getToken()); }
            public void onFailed(String message, String trace) { record("login failed " + message); }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { record("logout success"); }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) { record("pay success " + cpOrderId); }
            public void onCancel(String cpOrderId) { record("pay cancel " + cpOrderId); }
            public void onFailed(String cpOrderId, String message, String trace) { record("pay failed " + cpOrderId + " " + message); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { record("exit success"); }
            public void onFailed(String message, String trace) { record("exit failed " + message); }
        });
        Extend.getInstance().setPlugin((activity, code, args) -> record("plugin " + code + " uid=" + ((UserInfo) args[0]).getUID()
                + " realName=" + ((UserInfo) args[0]).getRealName() + " age=" + ((UserInfo) args[0]).getAge()));
        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(Activity.class).setup().get();
        factory.adtActivity().onCreate(game);
        factory.adtActivity().onStart(game);
        factory.adtActivity().onResume(game);
        return this;
    }

    void record(String event) {
        events.add(event);
        System.out.println("[host] " + event);
    }

    /** Lets the game run (its main looper and clock) until a notifier gives an event starting so; the person agrees to the policy if asked. */
    public String await(String prefix) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            DialogFragment policy = (DialogFragment) game.getFragmentManager().findFragmentByTag("policy_dialog_fragment");
            if (policy != null && policy.getDialog() != null && policy.getDialog().isShowing()) {
                ((AlertDialog) policy.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    events.remove(event);
                    return event;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no '" + prefix + "' in time; events: " + events);
    }

    /** The Activity the SDK started last, brought up as Android would. */
    public Activity started() {
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 15000; intent == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks the channel to log in and types the account and password into its login screen. */
    public void login(String account, String password) {
        factory.adtUser().login(game);
        Activity screen = started();
        ((TextView) screen.findViewById(id(screen, "et_account"))).setText(account);
        ((TextView) screen.findViewById(id(screen, "et_password"))).setText(password);
        screen.findViewById(id(screen, "btn_login")).performClick();
    }

    static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    public GameRoleInfo role(String level) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("一区");
        role.setGameRoleID("r1");
        role.setGameRoleName("勇者");
        role.setGameUserLevel(level);
        return role;
    }

    public OrderInfo order(String cpOrderId, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setGoodsID("g60");
        order.setGoodsName("60钻石");
        order.setGoodsDesc("60颗钻石");
        order.setAmount(amount);
        order.setExtrasParams("ext");
        return order;
    }

    /** The example's run: -Daccount and -Dpassword name the player (a new account registers on first login). */
    @Test
    public void run() throws Exception {
        StandInServer.start();
        start();
        factory.adtSdk().init(game);
        await("init");
        System.out.println("[host] typing account " + System.getProperty("account", "player1"));
        login(System.getProperty("account", "player1"), System.getProperty("password", "secret1"));
        await("login");
        factory.adtUser().setGameRoleInfo(game, role("1"), true);
        String orderId = "1001" + System.currentTimeMillis();
        factory.adtPay().pay(game, orderId, "", order(orderId, 6.0), role("1"));
        started();
        await("pay");
        factory.adtExtend().callFunctionWithParamsCallBack(game, 105, result -> record("extend 105 " + result));
        await("plugin");
        factory.adtUser().logout(game);
        await("logout");
        factory.adtSdk().exit(game);
        await("exit");
    }
}
