/*
 * A real-name screen, given the checked adult verdict on success.
 */
package com.torsatro.qcfx.sdk.realname;

import com.torsatro.qcfx.sdk.data.entity.CertificationEntity;

public interface CertificationView {
    void onCertificationChecked(CertificationEntity certificationEntity);
}
