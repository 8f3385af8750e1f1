/*
 * Presenter for the real-name screen; its model sends checks through CertificationRepository.
 */
package com.torsatro.qcfx.sdk.dialog2;

import com.torsatro.qcfx.sdk.base.BasePresenter;
import com.torsatro.qcfx.sdk.base.Model;

public class CertificationPresenter extends BasePresenter {
    @Override
    public Model createModel() {
        return new CertificationRepository();
    }
}
