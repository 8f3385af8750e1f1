package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.api.ApiClient;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;
import com.torsatro.qcfx.sdk.repository.BaseRepository;

import io.reactivex.Observable;

public class LoginRepository extends BaseRepository implements LoginApi{

    @Override
    public Observable<BaseHttpResult<LoginEntity>> loginByPassword(String mobile, String password) {
        return ApiClient.getInstance().login(mobile, password);
    }

    @Override
    public Observable<BaseHttpResult<LoginEntity>> loginByCode(String accessToken, String uid, String scope) {
        return ApiClient.getInstance().loginWithCode(accessToken, uid, scope);
    }

    @Override
    public Observable<BaseHttpResult<Object>> sendVerificationCode(String accountId, String passwd) {
        return ApiClient.getInstance().bindAccount(accountId, passwd);
    }

    @Override
    public Observable<BaseHttpResult<LoginEntity>> autoLogin(String accountId, String passwd) {
        return ApiClient.getInstance().quickLogin(accountId, passwd);
    }
}
