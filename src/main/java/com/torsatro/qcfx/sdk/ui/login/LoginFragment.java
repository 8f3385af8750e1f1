/*
 * Runs the login dialog, which has two modes: phone number with verification code, and account
 * with password. A switch link moves between them by showing and hiding fields, and
 * accountLoginMode records the current mode. Input is validated in order before any request goes
 * out. A failure shows a single toast, and a valid form subscribes a callback that talks to the
 * presenter's view. onLoginSuccess stores the credentials and the entered identifier, which
 * AutoLoginFragment later shows. It then branches on the real-name and age flags, the same way the
 * auto-login path does. startCountdown restarts a Timer-driven CountdownTask, and onDestroy stops
 * that timer.
 */
package com.torsatro.qcfx.sdk.ui.login;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.sdk.base.BaseDialogFragment;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;
import com.torsatro.qcfx.sdk.utils.ToastUtils2;
import com.torsatro.qcfx.sdk.login.AccountLoginCallback;
import com.torsatro.qcfx.sdk.login.CodeLoginCallback;
import com.torsatro.qcfx.sdk.login.CountdownTask;
import com.torsatro.qcfx.sdk.login.LoginApi;
import com.torsatro.qcfx.sdk.login.LoginPresenter;
import com.torsatro.qcfx.sdk.login.LoginView;
import com.torsatro.qcfx.sdk.login.QuickLoginCallback;
import com.torsatro.qcfx.sdk.base.BasePresenter;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.dialog2.DialogHolder;
import com.torsatro.qcfx.sdk.ui.certification.CertificationFragment;
import com.torsatro.qcfx.sdk.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class LoginFragment extends BaseDialogFragment implements LoginView {
  public EditText accountInput;
  public EditText passwordInput;
  public EditText phoneInput;
  public EditText verificationCodeInput;
  public TextView getCodeButton;
  public TextView switchLoginTypeText;
  public TextView loginButton;
  public ImageView customerServiceIcon;
  public TextView userAgreementText;
  public TextView privacyPolicyText;
  public TextView topTipText;
  public LinearLayout verificationCodeLayout;
  public LinearLayout bottomLayout;
  public CheckBox agreementCheckBox;
  /**
   * countdownTask and countdownTimer are created and cancelled together by startCountdown.
   */
  public TimerTask countdownTask;
  public Timer countdownTimer;
  /**
   * Captured just before a login request and saved as USER_NAME on success, so it holds whichever
   * identifier was sent last.
   */
  public String phoneOrAccount;
  /**
   * Starts at 60; CountdownTask receives this fragment and can reach the field.
   */
  public int countdownSeconds = 60;

  /**
   * False at start, so the login button begins on the phone and code branch.
   */
  public boolean accountLoginMode;

  @Override
  public String getLayoutName() {
    return "qcfx_login";
  }

  @Override
  public BasePresenter createPresenter() {
    return new LoginPresenter();
  }

  @Override
  public LoginViewContract getLoginView() {
    return this;
  }

  /**
   * Static helper that sets the mode on the given fragment and returns the value passed in.
   */
  public static boolean setAccountLoginMode(LoginFragment fragment, boolean accountLoginMode) {
    fragment.accountLoginMode = accountLoginMode;
    return accountLoginMode;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each lookup resolves a resource name through ApiClient.getViewId, so a name missing from
    // qcfx_login leaves that field unusable.
    getCodeButton = (TextView) getView().findViewById(ApiClient.getViewId(getView().getContext(), "tv_get_verification_code"));
    switchLoginTypeText = (TextView) getView().findViewById(ApiClient.getViewId(getView().getContext(), "tv_switch_login_type"));
    loginButton = (TextView) getView().findViewById(ApiClient.getViewId(getView().getContext(), "tv_login"));
    topTipText = (TextView) getView().findViewById(ApiClient.getViewId(getView().getContext(), "tv_top_tip"));
    accountInput = (EditText) getView().findViewById(ApiClient.getViewId(getView().getContext(), "et_account_number"));
    passwordInput = (EditText) getView().findViewById(ApiClient.getViewId(getView().getContext(), "et_account_password"));
    verificationCodeLayout = (LinearLayout) getView().findViewById(ApiClient.getViewId(getView().getContext(), "ll_verification_code"));
    phoneInput = (EditText) getView().findViewById(ApiClient.getViewId(getView().getContext(), "et_phone_number"));
    userAgreementText = (TextView) getView().findViewById(ApiClient.getViewId(getView().getContext(), "tv_user_agreement"));
    privacyPolicyText = (TextView) getView().findViewById(ApiClient.getViewId(getView().getContext(), "tv_privacy_policy"));
    customerServiceIcon = (ImageView) getView().findViewById(ApiClient.getViewId(getView().getContext(), "iv_customer_service"));
    verificationCodeInput = (EditText) getView().findViewById(ApiClient.getViewId(getView().getContext(), "et_verification_code"));
    bottomLayout = (LinearLayout) getView().findViewById(ApiClient.getViewId(getView().getContext(), "ll_bottom"));
    agreementCheckBox = (CheckBox) getView().findViewById(ApiClient.getViewId(getView().getContext(), "checkBox"));
    getCodeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String phone = phoneInput.getText().toString();
        String errorTip = null;
        // Checks run in a fixed order: empty, length other than 11, then isValidPhone. Example: a
        // 10-digit number stops at the length tip and no code is requested.
        if (phone.length() == 0) {
          errorTip = "请输入手机号";
        } else if (phone.length() !=  11) {
          errorTip = "手机号位数错误";
        } else if (ApiClient.isValidPhone(phone)) {
          // Only a valid number reaches this branch. It requests a code with the purpose string
          // shown and leaves errorTip null, so no toast appears.
          LoginPresenter loginPresenter = (LoginPresenter) presenter;
          ((LoginApi) loginPresenter.model).sendVerificationCode(phone, "sdk_quick_login")
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new QuickLoginCallback(loginPresenter, loginPresenter.view));
        } else {
          errorTip = "手机号异常";
        }
        if (errorTip != null) {
          ToastUtils2.show(errorTip);
        }
      }
    });
    switchLoginTypeText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The branch reads the old mode. Leaving account mode shows the phone, code and bottom
        // rows; entering it shows the account and password fields and hides the rest.
        if (accountLoginMode) {
          topTipText.setText("* 未注册用户登录直接注册成账号");
          switchLoginTypeText.setText("使用账号登录");
          accountInput.setVisibility(View.GONE);
          passwordInput.setVisibility(View.GONE);
          verificationCodeLayout.setVisibility(View.VISIBLE);
          phoneInput.setVisibility(View.VISIBLE);
          bottomLayout.setVisibility(View.VISIBLE);
        } else {
          topTipText.setText("* 忘记密码请联系管理员修改");
          switchLoginTypeText.setText("使用快捷登录");
          accountInput.setVisibility(View.VISIBLE);
          passwordInput.setVisibility(View.VISIBLE);
          verificationCodeLayout.setVisibility(View.GONE);
          phoneInput.setVisibility(View.GONE);
          bottomLayout.setVisibility(View.GONE);
        }
        // The flag flips after the views change, so the next click takes the opposite branch.
        accountLoginMode = !accountLoginMode;
      }
    });
    userAgreementText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SdkCore sdkCore = SdkCore.getInstance();
        DialogFragment fragment = new PolicyFragment();
        Bundle bundle = new Bundle();
        // siteType 0 opens PolicyFragment for the user agreement, and the privacy link below
        // passes 1.
        bundle.putInt("siteType", 0);
        fragment.setArguments(bundle);
        sdkCore.showDialog(fragment, false, true);
      }
    });
    privacyPolicyText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SdkCore sdkCore = SdkCore.getInstance();
        DialogFragment fragment = new PolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("siteType", 1);
        fragment.setArguments(bundle);
        sdkCore.showDialog(fragment, false, true);
      }
    });
    customerServiceIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SdkCore.getInstance().showDialog(new CustomerServiceFragment(), false, true);
      }
    });
    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String verifyCode = verificationCodeInput.getText().toString();
        String errorTip = null;
        // In account mode only emptiness is checked; the agreement checkbox is not consulted here.
        if (accountLoginMode) {
          if (account.length() == 0) {
            errorTip = "请输入账号";
          } else if (password.length() == 0) {
            errorTip = "请输入密码";
          } else {
            // Recorded before the request so onLoginSuccess can save it as the user name.
            phoneOrAccount = account;
            LoginPresenter loginPresenter = (LoginPresenter) presenter;
            ((LoginApi) loginPresenter.model).loginByPassword(account, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AccountLoginCallback(loginPresenter, loginPresenter.view));
            // Returning skips the toast at the end, since errorTip is still null.
            return;
          }
        } else {
          if (phone.length() == 0) {
            errorTip = "请输入手机号";
          } else if (phone.length() != 11) {
            errorTip = "手机号位数错误";
          } else if (!ApiClient.isValidPhone(phone)) {
            errorTip = "手机号异常";
          } else if (verifyCode.length() == 0) {
            errorTip = "请输入验证码";
          } else {
            // The agreement is checked only after every field passes, so a missing code is
            // reported before the unchecked box.
            if (agreementCheckBox.isChecked()) {
              phoneOrAccount = phone;
              LoginPresenter loginPresenter = (LoginPresenter) presenter;
              // The stored USER_ID, possibly left by an earlier session, is sent along with the
              // phone and code.
              String userId = PreferenceStore.instance.getValue("USER_ID");
              ((LoginApi) loginPresenter.model).loginByCode(phone, verifyCode, userId)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new CodeLoginCallback(loginPresenter, loginPresenter.view));
              return;
            } else {
              ToastUtils2.show("请先同意《用户协议》与《隐私政策》");
              return;
            }
          }
        }
        if (errorTip != null) {
          ToastUtils2.show(errorTip);
        }
      }
    });
  }

  @Override
  public void onLoginSuccess(LoginEntity loginEntity) {
    // The response credentials are stored first, so AutoLoginFragment and CertificationFragment
    // can read them later.
    PreferenceStore.instance.putValue("TOKEN", loginEntity.getToken());
    PreferenceStore.instance.putValue("USER_ID", loginEntity.getUser_id());
    PreferenceStore.instance.putValue("USER_NAME", phoneOrAccount);

    SdkCore.getInstance().loginEntity = loginEntity;
    // loggedIn is set for every result and cleared again only for an underage account.
    SdkCore.getInstance().loggedIn = true;
    if (loginEntity.isIs_real()) {
      if (loginEntity.isIs_age()) {
        SdkCore.getInstance().dismissAllDialogs();
        LoginResult result = new LoginResult(LoginResult.Type.SUCCESS);
        result.setToken(loginEntity.getToken());
        result.setUid(loginEntity.getUser_id());
        SdkCore.getInstance().sdkListener.onLoginResult(result);
      }
      else {
        SdkCore.getInstance().dismissAllDialogs();
        PreferenceStore.instance.removeValue("TOKEN");
        SdkCore.getInstance().loggedIn = false;
        // It is final because the anonymous listener uses it: confirming dismisses the notice and
        // restarts login, while USER_ID and USER_NAME stay stored.
        final DialogHolder dialogHolder = new DialogHolder(getActivity());
        dialogHolder.setCancelable(false);
        dialogHolder.listener = new DialogHolder.LoginListener() {
          @Override
          public void onConfirm() {
            dialogHolder.dismiss();
            SdkCore.getInstance().login();
          }
        };
        dialogHolder.show();
      }
    }
    else {
      // Certification is opened while TOKEN and USER_ID are stored and loggedIn is still true.
      SdkCore.getInstance().showDialog(new CertificationFragment(), false, false);
    }
  }

  @Override
  public void startCountdown() {
    // Any running countdown is cancelled first, with its Timer's thread, so a repeated code
    // request does not leave two tasks ticking.
    if (countdownTask != null) {
      countdownTask.cancel();
      countdownTimer.cancel();
    }
    // The new task starts after 100 ms and then runs once every 1000 ms on the Timer's own thread,
    // not the main thread.
    countdownTask = new CountdownTask(this);
    countdownTimer = new Timer();
    countdownTimer.schedule(countdownTask, 100L, 1000L);
  }

  @Override
  public void onDestroy() {
    // Cancelling the Timer ends its thread, so CountdownTask stops running once the fragment is
    // destroyed.
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Required by LoginView; this screen has nothing to do when a session expires.
   */
  @Override
  public void onSessionExpired() {}

}
