/*
 * Drives the SDK's login flows under Robolectric with login_mode set to 2. Each test builds a
 * fresh QcfxSupport and calls sdkLogin. It picks up whichever screen the SDK shows through
 * screen(), clicks that screen's widgets, and checks the toasts, the stored preferences and the
 * LoginResult that reached the game's callback. Server answers arrive asynchronously, so checks
 * either poll with TestEnv.await or move the main looper's clock forward. The @After hook drops
 * the SDK singletons so that the next test starts from nothing.
 */
package com.torsatro.qcfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.dialog.LoadingManager;
import com.torsatro.qcfx.sdk.dialog2.DialogHolder;
import com.torsatro.qcfx.sdk.ui.login.AutoLoginFragment;
import com.torsatro.qcfx.sdk.ui.login.CustomerServiceFragment;
import com.torsatro.qcfx.sdk.ui.login.LoginFragment;
import com.torsatro.qcfx.sdk.ui.login.PolicyFragment;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import standin.QcfxRoutes;
import testsupport.TestEnv;

/** sdkLogin in login mode 2: the SDK's own login, auto-login, certification and H5 screens. */
@RunWith(RobolectricTestRunner.class)
public class QcfxLoginTest {

    @After
    public void forgetSdk() throws Exception {
        // Without this, this test's token, current dialog and loading state would carry over into
        // the next test.
        QcfxSupport.reset();
    }

    @Test
    public void accountLoginThenAdultCertificationSucceeds() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        game.sdk.sdkLogin(game.activity);
        LoginFragment form = game.screen(LoginFragment.class);
        // The form opens in phone mode, so the account and password inputs only become visible
        // after this toggle.
        form.switchLoginTypeText.performClick();
        assertEquals(View.VISIBLE, form.accountInput.getVisibility());
        form.accountInput.setText("hero");
        form.passwordInput.setText("secret");
        form.loginButton.performClick();
        // The loading indicator is up as soon as the request leaves, before any answer has come
        // back.
        assertTrue(LoadingManager.InstanceHolder.instance.showing);
        // A new account is sent on to certification; with ADULT_ID, certify() waits until the game
        // has received a LoginResult.
        LoginResult result = game.certify(QcfxSupport.ADULT_ID);
        assertEquals(LoginResult.Type.SUCCESS, result.getType());
        // The token and uid handed to the game are the same values the SDK stored under TOKEN and
        // USER_ID.
        assertEquals(game.stored("TOKEN"), result.getToken());
        assertEquals(game.stored("USER_ID"), result.getUid());
        // Success closes the SDK's dialog and hides the loading indicator.
        assertNull(game.core.currentDialog);
        assertFalse(LoadingManager.InstanceHolder.instance.showing);
    }

    @Test
    public void loginScreenChecksInput() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        // Creates the account "checked" so that "wrong" later fails on the password rather than on
        // the account. The logout drops the stored token, so sdkLogin shows the login form instead
        // of auto-login.
        game.loginNewAccount("checked");
        game.sdk.logout();
        game.sdk.sdkLogin(game.activity);
        LoginFragment form = game.screen(LoginFragment.class);
        // Each row holds phone, code, the button to press ("code" for get-code, otherwise login)
        // and the expected toast. The rows run from an empty phone to a 7-digit one, then an
        // 11-digit one the SDK refuses via both buttons, then a good phone with no code, and
        // finally a good phone and code with the agreement box unchecked.
        String[][] cases = {
                {"", "", "code", "请输入手机号"}, {"1380013", "", "code", "手机号位数错误"},
                {"23800138000", "", "code", "手机号异常"}, {"23800138000", "", "login", "手机号异常"},
                {"13800138000", "", "login", "请输入验证码"}, {"13800138000", "123456", "login", "请先同意《用户协议》与《隐私政策》"}};
        for (String[] c : cases) {
            form.phoneInput.setText(c[0]);
            form.verificationCodeInput.setText(c[1]);
            (c[2].equals("code") ? form.getCodeButton : form.loginButton).performClick();
            // The phone text doubles as the assertion message, so a failure names its row.
            assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
        }
        form.switchLoginTypeText.performClick();
        form.loginButton.performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        form.accountInput.setText("checked");
        form.loginButton.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        form.passwordInput.setText("wrong");
        form.loginButton.performClick();
        // The wrong-password toast comes from the server's answer, hence the wait; afterwards the
        // same form must still be current.
        TestEnv.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(form, game.core.currentDialog);
    }

    @Test
    public void phoneCodeLoginCountsDownAndMinorMustLogInAgain() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        game.sdk.sdkLogin(game.activity);
        LoginFragment form = game.screen(LoginFragment.class);
        form.phoneInput.setText("13800138000");
        form.getCodeButton.performClick();
        // The get-code button is disabled once the countdown starts, and its label shows the
        // remaining seconds.
        TestEnv.await(() -> !form.getCodeButton.isEnabled());
        assertTrue(form.getCodeButton.getText().toString().endsWith("秒后重发"));
        // QcfxRoutes.smsCode returns the code the server issued for this phone.
        form.verificationCodeInput.setText(QcfxRoutes.smsCode("13800138000"));
        // The agreement box must be checked, or login stops at the agreement toast seen in
        // loginScreenChecksInput.
        form.agreementCheckBox.setChecked(true);
        form.loginButton.performClick();
        // Same pattern as ADULT_ID, with its four-digit year replaced by the year ten years back.
        // certify() does not wait here, because this ID is not ADULT_ID.
        game.certify("110101" + (LocalDate.now().getYear() - 10) + "01011234");
        TestEnv.await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof DialogHolder);
        DialogHolder minor = (DialogHolder) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(minor.isShowing());
        // For this ID no token is stored and no LoginResult reaches the game; a DialogHolder alert
        // is shown instead.
        assertNull(game.stored("TOKEN"));
        assertNull(game.login);
        game.sdk.logout();
        // Nobody is logged in, so logout does not call onLogout.
        assertEquals(0, game.logouts);
        minor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the alert opens a new login form rather than the old one.
        assertNotSame(form, game.screen(LoginFragment.class));
    }

    @Test
    public void autoLoginWithStoredTokenSwitchOrExpired() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        LoginResult first = game.loginNewAccount("auto1");
        // Cleared so that the wait below only ends on the auto-login's own result.
        game.login = null;
        game.sdk.sdkLogin(game.activity);
        AutoLoginFragment auto = game.screen(AutoLoginFragment.class);
        // The auto-login screen shows the stored account name.
        assertEquals("auto1", auto.userNameText.getText().toString());
        TestEnv.await(() -> {
            // A bare idle runs only tasks that are already due; moving the clock one second per
            // poll lets the auto-login's delayed completion run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return game.login != null;
        });
        assertEquals(first.getUid(), game.login.getUid());
        assertEquals(LoginResult.Type.SUCCESS, game.login.getType());

        game.login = null;
        game.sdk.sdkLogin(game.activity);
        AutoLoginFragment again = game.screen(AutoLoginFragment.class);
        // loginNewAccount leaves four requests (as requestsGoToTheirHostSigned checks) and the
        // first auto-login adds a fifth, so six means this second auto-login's request has
        // arrived.
        TestEnv.await(() -> QcfxRoutes.requests().size() == 6);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // the person switches within the three seconds the answer is held
        again.switchAccountIcon.performClick();
        // Four seconds passes the three-second hold, so any held answer would have run by now.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        LoginFragment switched = game.screen(LoginFragment.class);
        assertNull(game.login);
        assertNull(game.stored("TOKEN"));
        // an answer that comes only after the switch finds its screen gone and is dropped
        again.onLoginSuccess(new LoginEntity());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The switched-to form stays current, so the late answer neither opened a screen nor
        // logged in.
        assertSame(switched, game.core.currentDialog);

        // A token the server does not know makes auto-login fail, which opens a new login form and
        // clears the token.
        PreferenceStore.instance.putValue("TOKEN", "stale");
        game.sdk.sdkLogin(game.activity);
        TestEnv.await(() -> game.core.currentDialog instanceof LoginFragment && game.core.currentDialog != switched);
        // Index 6 is the seventh request, so the dropped late answer sent nothing and the next
        // request was this autoLogin.
        assertEquals("/v1/sdk/autoLogin", QcfxRoutes.requests().get(6).path);
        assertNull(game.stored("TOKEN"));
        assertNull(game.login);
    }

    @Test
    public void policyAndCustomerServiceOpenFromLoginScreen() throws Exception {
        QcfxSupport game = new QcfxSupport("login_mode", "2").init();
        game.sdk.sdkLogin(game.activity);
        LoginFragment form = game.screen(LoginFragment.class);
        String h5 = "https://h5sdk.qcfx.example";
        TextView[] links = {form.userAgreementText, form.privacyPolicyText};
        // The index into links is also the siteType expected in the policy URL: 0 for the user
        // agreement, 1 for the privacy policy.
        for (int siteType = 0; siteType < 2; siteType++) {
            links[siteType].performClick();
            PolicyFragment policy = game.screen(PolicyFragment.class);
            assertEquals(h5 + "/policy?siteType=" + siteType, shadowOf(policy.webView).getLastLoadedUrl());
            // The close icon is found by resource name through ApiClient.getViewId; closing it
            // returns to the same form instance.
            policy.getView().findViewById(com.torsatro.qcfx.sdk.api.ApiClient.getViewId(game.activity, "iv_close")).performClick();
            assertSame(form, game.screen(LoginFragment.class));
        }
        form.customerServiceIcon.performClick();
        CustomerServiceFragment service = game.screen(CustomerServiceFragment.class);
        assertEquals(h5 + "/customerService", shadowOf(service.webView).getLastLoadedUrl());
    }
}
