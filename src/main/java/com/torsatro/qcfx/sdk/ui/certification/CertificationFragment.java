/*
 * Handles the real-name certification dialog: it reads a name and ID card number, submits them
 * with the stored token and user id, and reacts to the age check in the result. The request's
 * answer comes back through CertificationView's onCertificationChecked callback, which this
 * fragment implements. An adult result reports login success to the SDK listener. A non-adult
 * result clears the stored credentials and shows a blocking notice. A logout icon drops the token
 * and restarts the SDK's login flow.
 */
package com.torsatro.qcfx.sdk.ui.certification;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.sdk.base.BaseDialogFragment;
import com.torsatro.qcfx.sdk.core.SdkCore;
import com.torsatro.qcfx.sdk.data.entity.CertificationEntity;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.utils.PreferenceStore;
import com.torsatro.qcfx.sdk.base.BasePresenter;
import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.dialog2.CertificationApi;
import com.torsatro.qcfx.sdk.realname.CertificationObserver;
import com.torsatro.qcfx.sdk.dialog2.CertificationPresenter;
import com.torsatro.qcfx.sdk.realname.CertificationView;
import com.torsatro.qcfx.sdk.dialog2.ConfirmHandler;
import com.torsatro.qcfx.sdk.dialog2.DialogHolder;
import com.torsatro.qcfx.sdk.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CertificationFragment extends BaseDialogFragment
    implements CertificationView {
  public EditText nameInput;
  public EditText idCardInput;
  public TextView bindButton;
  public ImageView logoutIcon;

  @Override
  public String getLayoutName() {
    return "qcfx_real_name_authentication";
  }

  @Override
  public BasePresenter createPresenter() {
    return new CertificationPresenter();
  }

  @Override
  public LoginViewContract getLoginView() {
    return this;
  }

  @Override
  public void onCertificationChecked(CertificationEntity certificationEntity) {
    // Token and uid come from the PreferenceStore values written at login, not from
    // certificationEntity, so those keys must still hold data when this runs.
    if (certificationEntity.isIs_age()) {
      LoginResult result = new LoginResult(LoginResult.Type.SUCCESS);
      result.setToken(PreferenceStore.instance.getValue("TOKEN"));
      result.setUid(PreferenceStore.instance.getValue("USER_ID"));
      SdkCore.getInstance().loginEntity = new LoginEntity(result.getToken(), true, result.getUid(), true);
      SdkCore.getInstance().loggedIn = true;
      SdkCore.getInstance().sdkListener.onLoginResult(result);
      // Dialogs are dismissed only after the listener has received the result.
      SdkCore.getInstance().dismissAllDialogs();
    }
    else {
      // Both TOKEN and USER_ID are removed here, so a later auto-login has no stored credentials
      // to send.
      PreferenceStore.instance.removeValue("TOKEN");
      PreferenceStore.instance.removeValue("USER_ID");
      SdkCore.getInstance().loggedIn = false;
      SdkCore.getInstance().dismissAllDialogs();
      DialogHolder dialogHolder = new DialogHolder(getActivity());
      // The notice is made non-cancelable, and it is handed to a ConfirmHandler built from this
      // fragment and the holder.
      dialogHolder.setCancelable(false);
      dialogHolder.listener = new ConfirmHandler(this, dialogHolder);
      dialogHolder.show();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are found by resource name through ApiClient.getViewId rather than by compiled ids, so
    // each name must match an id in the qcfx_real_name_authentication layout.
    bindButton = (TextView) getView().findViewById(
            ApiClient.getViewId(getView().getContext(), "tv_bind"));
    nameInput = (EditText) getView().findViewById(
            ApiClient.getViewId(getView().getContext(), "et_name"));
    idCardInput = (EditText) getView().findViewById(
            ApiClient.getViewId(getView().getContext(), "et_id_card_number"));
    logoutIcon = (ImageView) getView().findViewById(
            ApiClient.getViewId(getView().getContext(), "iv_logout"));
    bindButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String name = nameInput.getText().toString();
        String idCard = idCardInput.getText().toString();
        // The cast holds because createPresenter returns a CertificationPresenter, and its model
        // is cast to CertificationApi in the same way.
        CertificationPresenter certificationPresenter = (CertificationPresenter) presenter;
        // Credentials are read at click time. The request runs on the io scheduler and its result
        // is observed on the main thread, so the observer can touch views.
        String token = PreferenceStore.instance.getValue("TOKEN");
        String userId = PreferenceStore.instance.getValue("USER_ID");
        ((CertificationApi) certificationPresenter.model).certify(token, userId, name, idCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CertificationObserver(certificationPresenter, certificationPresenter.view));
      }
    });
    logoutIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only TOKEN is removed; USER_ID stays stored when login() starts again.
        PreferenceStore.instance.removeValue("TOKEN");
        SdkCore.getInstance().dismissAllDialogs();
        SdkCore.getInstance().login();
      }
    });
  }
}
