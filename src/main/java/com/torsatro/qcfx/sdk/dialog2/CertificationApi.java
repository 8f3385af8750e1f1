/*
 * The model call for real-name checks: token, user id, name and ID number go in, and the adult
 * verdict comes out.
 */
package com.torsatro.qcfx.sdk.dialog2;

import com.torsatro.qcfx.sdk.data.entity.CertificationEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

import io.reactivex.Observable;

public interface CertificationApi {
    Observable<BaseHttpResult<CertificationEntity>> certify(String token, String userId, String name, String idCard);
}
