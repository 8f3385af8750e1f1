/*
 * Implements LoginApi by passing each call straight to the shared ApiClient, with no caching and
 * no change to arguments. Each method returns the client's Observable of BaseHttpResult unchanged,
 * so callers subscribe to the network result directly.
 */
package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;
import com.torsatro.qcfx.sdk.repository.BaseRepository;

import io.reactivex.Observable;

public class LoginRepository extends BaseRepository implements LoginApi{

    @Override
    public Observable<BaseHttpResult<LoginEntity>> loginByPassword(String account, String password) {
        return ApiClient.getInstance().login(account, password);
    }

    @Override
    public Observable<BaseHttpResult<LoginEntity>> loginByCode(String phone, String code, String userId) {
        return ApiClient.getInstance().loginWithCode(phone, code, userId);
    }

    @Override
    public Observable<BaseHttpResult<Object>> sendVerificationCode(String phone, String type) {
        return ApiClient.getInstance().sendSms(phone, type);
    }

    @Override
    public Observable<BaseHttpResult<LoginEntity>> autoLogin(String token, String userId) {
        return ApiClient.getInstance().autoLogin(token, userId);
    }
}
