/*
 * The login model's calls: password, SMS-code and stored-token logins, each answering with a
 * LoginEntity, plus sending an SMS code whose data is untyped.
 */
package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

import io.reactivex.Observable;

public interface LoginApi {
    Observable<BaseHttpResult<LoginEntity>> loginByPassword(String account, String password);

    Observable<BaseHttpResult<LoginEntity>> loginByCode(String phone, String code, String userId);

    Observable<BaseHttpResult<Object>> sendVerificationCode(String phone, String type);

    Observable<BaseHttpResult<LoginEntity>> autoLogin(String token, String userId);
}
