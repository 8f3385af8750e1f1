/*
 * Shows the auto-login screen for a returning user. It displays the saved user name and a looping
 * progress animation, and it sends the stored token and user id for an auto-login as soon as the
 * view is created. A successful result waits three seconds before it acts. During that time the
 * switch-account icon can set switchingAccount and open LoginFragment, and the flag makes the
 * delayed task drop the result. When the result is applied, the flow branches on real-name and age
 * flags: it reports success, shows an underage notice, or opens CertificationFragment.
 */
package com.torsatro.qcfx.sdk.ui.login;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.sdk.base.BaseDialogFragment;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;
import com.torsatro.qcfx.sdk.login.AnimationUpdateListener;
import com.torsatro.qcfx.sdk.login.AutoLoginCallback;
import com.torsatro.qcfx.sdk.login.AutoLoginObserver;
import com.torsatro.qcfx.sdk.login.LoginApi;
import com.torsatro.qcfx.sdk.login.LoginPresenter;
import com.torsatro.qcfx.sdk.login.LoginView;
import com.torsatro.qcfx.sdk.base.BasePresenter;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.dialog2.DialogHolder;
import com.torsatro.qcfx.sdk.ui.certification.CertificationFragment;
import com.torsatro.qcfx.sdk.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AutoLoginFragment extends BaseDialogFragment implements LoginView {
  public ImageView progressIcon;
  public ImageView switchAccountIcon;
  public TextView userNameText;
  public ValueAnimator progressAnimator;

  /**
   * Set only by the switch-account click or the static setter. The delayed success task reads it,
   * and once it is true that task stores nothing and shows nothing.
   */
  public boolean switchingAccount;

  @Override
  public BasePresenter createPresenter() {
    return new LoginPresenter();
  }

  @Override
  public LoginViewContract getLoginView() {
    return this;
  }

  @Override
  public String getLayoutName() {
    return "qcfx_auto_login";
  }

  /**
   * Static helper that sets the flag on the given fragment and returns the same value it was
   * given.
   */
  public static boolean setSwitchingAccount(AutoLoginFragment fragment, boolean switchingAccount) {
    fragment.switchingAccount = switchingAccount;
    return switchingAccount;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    progressIcon = (ImageView) getView().findViewById(
            ApiClient.getViewId(getView().getContext(), "iv_progress"));
    switchAccountIcon = (ImageView) getView().findViewById(
            ApiClient.getViewId(getView().getContext(), "iv_switch_account"));
    userNameText = (TextView) getView().findViewById(
            ApiClient.getViewId(getView().getContext(), "tv_user_name"));
    // USER_NAME is the phone number or account saved by LoginFragment.onLoginSuccess.
    userNameText.setText(PreferenceStore.instance.getValue("USER_NAME"));
    switchAccountIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchingAccount = true;
        // The token is removed before LoginFragment opens, so the old session is not reused from
        // storage while the user logs in again.
        PreferenceStore.instance.removeValue("TOKEN");
        SdkCore.getInstance().showDialog(new LoginFragment(), false, false);
      }
    });
    // The animator is created inside post, so progressAnimator stays null until the runnable runs;
    // onDestroyView checks for that.
    progressIcon.post(new Runnable() {
      @Override
      public void run() {
        // Cycles 0 to 8 every second until the view is destroyed.
        // A null interpolator gives linear steps.
        ValueAnimator valueAnimator = progressAnimator = ValueAnimator.ofInt(0, 8);
        valueAnimator.setDuration(1000L);
        valueAnimator.setInterpolator(null);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        // The listener is given this fragment, the frame count 8 that matches the animator's top
        // value, and the icon to update.
        valueAnimator.addUpdateListener(new AnimationUpdateListener(AutoLoginFragment.this, 8, progressIcon));
        valueAnimator.start();
      }
    });
    // The request is sent each time the view is created. The false argument to AutoLoginObserver
    // is passed as it stands.
    LoginPresenter loginPresenter = (LoginPresenter) presenter;
    String token = PreferenceStore.instance.getValue("TOKEN");
    String userId = PreferenceStore.instance.getValue("USER_ID");
    ((LoginApi) loginPresenter.model).autoLogin(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AutoLoginObserver(loginPresenter, loginPresenter.view, false));
  }

  @Override
  public void onDestroyView() {
    // Cancelling is required because the animator repeats without end; the null check covers a
    // view destroyed before the posted runnable ran.
    if (progressAnimator != null) {
      progressAnimator.cancel();
    }
    super.onDestroyView();
  }

  @Override
  public void onLoginSuccess(final LoginEntity loginEntity) {
    // Leave the auto-login screen visible for a moment so the user can still switch accounts
    SdkCore.getInstance().activity.getWindow().getDecorView().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (switchingAccount) {
          return;
        }
        // The token and user id from the response replace the stored ones, and the new token is
        // the one later requests use.
        PreferenceStore.instance.putValue("TOKEN", loginEntity.getToken());
        PreferenceStore.instance.putValue("USER_ID", loginEntity.getUser_id());

        SdkCore.getInstance().loginEntity = loginEntity;
        // loggedIn is set for every outcome and reset to false only in the underage branch.
        SdkCore.getInstance().loggedIn = true;
        // Example: is_real true and is_age false takes the inner else branch; is_real false goes
        // to certification whatever is_age holds.
        if (loginEntity.isIs_real()) {
          if (loginEntity.isIs_age()) {
            SdkCore.getInstance().dismissAllDialogs();
            LoginResult result = new LoginResult(LoginResult.Type.SUCCESS);
            result.setToken(loginEntity.getToken());
            result.setUid(loginEntity.getUser_id());
            SdkCore.getInstance().sdkListener.onLoginResult(result);
          }
          else {
            // Only TOKEN is cleared in this branch, and the notice is given an AutoLoginCallback
            // built from this fragment and the holder.
            SdkCore.getInstance().dismissAllDialogs();
            PreferenceStore.instance.removeValue("TOKEN");
            SdkCore.getInstance().loggedIn = false;
            DialogHolder dialogHolder = new DialogHolder(getActivity());
            dialogHolder.setCancelable(false);
            dialogHolder.listener = new AutoLoginCallback(AutoLoginFragment.this, dialogHolder);
            dialogHolder.show();
          }
        }
        else {
          // TOKEN and USER_ID were just stored, and CertificationFragment reads them when it
          // submits the certification.
          SdkCore.getInstance().showDialog(new CertificationFragment(), false, false);
        }
      }
    }, 3000L);
  }

  /**
   * Dismisses all dialogs, drops the stored token, then starts the login flow again.
   */
  @Override
  public void onSessionExpired() {
    SdkCore.getInstance().dismissAllDialogs();
    PreferenceStore.instance.removeValue("TOKEN");
    SdkCore.getInstance().login();
  }

  /**
   * Required by LoginView; this screen has no verification-code timer.
   */
  @Override
  public void startCountdown() {}
}
