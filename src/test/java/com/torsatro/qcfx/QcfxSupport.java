/*
 * Plays the game for the qcfx tests. It is the SdkCallbackListener and records each answer in a
 * public field: the Boolean and result fields stay null until the first answer, which is what
 * TestEnv.await polls on. The constructor drops the SDK singletons, pushes setting pairs to the
 * server and reruns Application.onCreate so the SDK is built anew. init(), screen(),
 * loginNewAccount() and certify() wrap the common steps; screen() waits until the SDK's current
 * dialog has the wanted type and a view.
 */
package com.torsatro.qcfx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;
import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.dialog.LoadingManager;
import com.torsatro.qcfx.sdk.ui.certification.CertificationFragment;
import com.torsatro.qcfx.sdk.ui.login.LoginFragment;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;
import com.torsatro.qcfx.sdk.utils.ToastUtils2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.StandInServer;
import testsupport.TestEnv;

/** The qcfx tests' game: a fresh SDK started on the stand-in, and what the SDK answered. */
public class QcfxSupport implements SdkCallbackListener {
    /**
     * certify() waits for a LoginResult only for this ID; any other ID returns at once.
     */
    public static final String ADULT_ID = "110101199001011234";

    public final Activity activity;
    public final GameSdkFrameEntrance sdk;
    public final SdkCore core;
    public int inits;
    public Boolean initOk;
    public String initMsg;
    public LoginResult login;
    public int logouts;
    public int exits;
    public PayResult pay;
    public Boolean roleOk;

    /** Resets the SDK's singletons, sets the stand-in's settings (name, value, ...) and starts the app anew. */
    public QcfxSupport(String... settings) throws Exception {
        // Waits for the SdkCore left from before to finish its channel setup, so that it has ended
        // before the singletons are dropped.
        SdkCore earlier = SdkCore.getInstance();
        TestEnv.await(() -> earlier.channelReady);
        TestEnv.server();
        // Names and values come in pairs; an odd last name is ignored because i + 1 must stay
        // inside the array.
        for (int i = 0; i + 1 < settings.length; i += 2) {
            StandInServer.settings.put(settings[i], settings[i + 1]);
        }
        reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Rerunning onCreate builds the singletons again, now that reset() has cleared them.
        RuntimeEnvironment.getApplication().onCreate();
        sdk = GameSdkFrameEntrance.getInstance();
        core = SdkCore.getInstance();
        core.channel = null;
    }

    /** Forgets the SDK's singletons, so that the next Application start makes them anew; run after each test too. */
    public static void reset() throws Exception {
        SdkCore.instance = null;
        // These two fields are reached by reflection, since GameSdkFrameEntrance does not expose
        // them.
        for (String name : new String[]{"gameSdkFrameEntrance", "sdkLogic"}) {
            Field field = GameSdkFrameEntrance.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        PreferenceStore.instance = null;
        DomainConfig.instance = null;
        // Replaced rather than nulled, because tests read its showing flag directly.
        LoadingManager.InstanceHolder.instance = new LoadingManager();
        ToastUtils2.toast = null;
    }

    public QcfxSupport init() {
        sdk.sdkInit(activity, this);
        TestEnv.await(() -> initOk != null);
        // Any message other than the empty one fails the calling test.
        assertEquals("", initMsg);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends DialogFragment> T screen(Class<T> type) {
        // Waiting for getView() as well ensures the fragment's widgets exist before the test
        // touches them.
        TestEnv.await(() -> type.isInstance(core.currentDialog) && core.currentDialog.getView() != null);
        return (T) core.currentDialog;
    }

    /** Logs in with account and password on the login screen; a new account then passes certification. */
    public LoginResult loginNewAccount(String account) {
        sdk.sdkLogin(activity);
        LoginFragment form = screen(LoginFragment.class);
        // Switches from phone mode to account mode, then logs in with the fixed password "secret".
        form.switchLoginTypeText.performClick();
        form.accountInput.setText(account);
        form.passwordInput.setText("secret");
        form.loginButton.performClick();
        return certify(ADULT_ID);
    }

    public LoginResult certify(String idCard) {
        CertificationFragment cert = screen(CertificationFragment.class);
        cert.nameInput.setText("张三");
        cert.idCardInput.setText(idCard);
        cert.bindButton.performClick();
        if (ADULT_ID.equals(idCard)) {
            // Only an adult ID ends in a LoginResult; for other IDs this returns whatever login
            // holds, often null.
            TestEnv.await(() -> login != null);
        }
        return login;
    }

    public String stored(String key) {
        return PreferenceStore.instance.getValue(key);
    }

    @Override
    public void onInitResult(boolean success, String message) {
        // inits counts every answer, so a second init that calls back would show as 2.
        inits++;
        initOk = success;
        initMsg = message;
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        login = loginResult;
    }

    @Override
    public void onLogout() {
        logouts++;
    }

    @Override
    public void onExit() {
        exits++;
    }

    @Override
    public void onPayResult(PayResult payResult) {
        pay = payResult;
    }

    @Override
    public void onReportRoleInfoResult(boolean success, String message) {
        roleOk = success;
    }
}
