/*
 * Declares the Retrofit endpoints the SDK calls, each returning an RxJava Observable of a
 * BaseHttpResult that wraps the typed payload. Every endpoint is a POST, and all but getApiList
 * send a form-encoded body, either as named fields or as a map the caller builds. Each endpoint
 * carries a url_name header with one of three values, which splits them into groups: the api list
 * lookup, the game-issue calls (init, real-name upload, role upload, order creation, platform
 * login) and the user account calls (SMS, logins, real name).
 */
package com.torsatro.qcfx.sdk.api;

import com.torsatro.qcfx.sdk.data.entity.CertificationEntity;
import com.torsatro.qcfx.sdk.data.entity.ChannelLoginEntity;
import com.torsatro.qcfx.sdk.data.entity.InitEntity;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.data.entity.UploadChannelRealNameEntity;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SdkApi {
    /**
     * This path is an absolute URL, so Retrofit ignores any base URL for this call; it takes no
     * parameters and, unlike the others, sends no form body.
     */
    @Headers({"url_name:api_list_url"})
    @POST("https://api-list.sdk-service.example")
    Observable<BaseHttpResult<List<String>>> getApiList();

    @Headers({"url_name:issue_game_url"})
    @POST("v1/issue/init")
    @FormUrlEncoded
    Observable<BaseHttpResult<InitEntity>> initGame(@Field("app_id") String appId, @Field("app_key") String appKey);

    @Headers({"url_name:issue_game_url"})
    @POST("v1/issue/userUploadRealName")
    @FormUrlEncoded
    Observable<BaseHttpResult<UploadChannelRealNameEntity>> uploadRealName(@FieldMap Map<String, String> params);

    /**
     * The field names come from the caller's map; SdkCore.reportRoleInfo builds it in a fixed
     * order, with the token, user id and qcfx_sign entries included.
     */
    @Headers({"url_name:issue_game_url"})
    @POST("v1/issue/uploadRole")
    @FormUrlEncoded
    Observable<BaseHttpResult<Object>> uploadRole(@FieldMap Map<String, String> params);

    @Headers({"url_name:issue_game_url"})
    @POST("v1/issue/createOrder")
    @FormUrlEncoded
    Observable<BaseHttpResult<Object>> createOrder(@FieldMap Map<String, String> params);

    @Headers({"url_name:issue_game_url"})
    @POST("v1/issue/platformSdkLogin")
    @FormUrlEncoded
    Observable<BaseHttpResult<ChannelLoginEntity>> platformLogin(@Field("platform_data") String platformData);

    @Headers({"url_name:sdk_user_url"})
    @POST("v1/sdk/sendSms")
    @FormUrlEncoded
    Observable<BaseHttpResult<Object>> sendSms(@Field("phone") String phone, @Field("type") String type);

    /**
     * Sends the saved token and user id pair. SdkCore offers the auto-login dialog only when a
     * TOKEN value is stored.
     */
    @Headers({"url_name:sdk_user_url"})
    @POST("v1/sdk/autoLogin")
    @FormUrlEncoded
    Observable<BaseHttpResult<LoginEntity>> autoLogin(@Field("token") String token, @Field("user_id") String userId);

    @Headers({"url_name:sdk_user_url"})
    @POST("v1/sdk/sdkQuickLogin")
    @FormUrlEncoded
    Observable<BaseHttpResult<LoginEntity>> quickLogin(@Field("phone") String phone, @Field("phone_code") String code, @Field("platform_user_id") String thirdId);

    @Headers({"url_name:sdk_user_url"})
    @POST("v1/sdk/sdkAccountLogin")
    @FormUrlEncoded
    Observable<BaseHttpResult<LoginEntity>> accountLogin(@Field("account") String account, @Field("password") String password);

    @Headers({"url_name:sdk_user_url"})
    @POST("v1/sdk/userRealName")
    @FormUrlEncoded
    Observable<BaseHttpResult<CertificationEntity>> submitRealName(@Field("token") String token, @Field("user_id") String userId, @Field("real_name") String realName, @Field("identify") String identity);
}
