/*
 * Model for the real-name screen. It passes each check unchanged to the shared ApiClient's
 * submitRealName and returns that Observable.
 */
package com.torsatro.qcfx.sdk.dialog2;

import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.data.entity.CertificationEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;
import com.torsatro.qcfx.sdk.repository.BaseRepository;

import io.reactivex.Observable;

public class CertificationRepository extends BaseRepository implements CertificationApi {

    @Override
    public Observable<BaseHttpResult<CertificationEntity>> certify(String token, String userId, String name, String idCard) {
        // Nothing is sent here; the request runs only when the caller subscribes.
        return ApiClient.getInstance().submitRealName(token, userId, name, idCard);
    }
}
