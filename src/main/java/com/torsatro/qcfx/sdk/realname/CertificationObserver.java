/*
 * Handles the real-name check's answer: on code 200 the returned CertificationEntity goes to the
 * screen's onCertificationChecked.
 */
package com.torsatro.qcfx.sdk.realname;

import com.torsatro.qcfx.sdk.contract.LoginViewContract;
import com.torsatro.qcfx.sdk.converter.ApiCallback;
import com.torsatro.qcfx.sdk.data.entity.CertificationEntity;
import com.torsatro.qcfx.sdk.dialog2.CertificationPresenter;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

public class CertificationObserver extends ApiCallback<CertificationEntity> {
    public CertificationObserver(CertificationPresenter presenter, LoginViewContract view) {
        // The presenter is not kept. The view must also implement CertificationView, because
        // onSuccess casts it.
        super(view);
    }

    @Override
    public void onSuccess(BaseHttpResult<CertificationEntity> result) {
        ((CertificationView) view).onCertificationChecked(result.getData());
    }

    /** The message is toasted by ApiCallback; the screen stays for another try. */
    @Override
    public void onError(String msg, boolean isNetError) {
    }
}
