package com.torsatro.qcfx.sdk.api;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.converter.JsonResponseConverter;
import com.torsatro.qcfx.sdk.data.entity.CertificationEntity;
import com.torsatro.qcfx.sdk.data.entity.ChannelLoginEntity;
import com.torsatro.qcfx.sdk.data.entity.InitEntity;
import com.torsatro.qcfx.sdk.data.entity.LoginEntity;
import com.torsatro.qcfx.sdk.data.entity.UploadChannelRealNameEntity;
import com.torsatro.qcfx.sdk.intercept.SignInterceptor;
import com.torsatro.qcfx.sdk.net.BaseHttpResult;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The SDK's one network client: SdkApi built once on Retrofit, with SignInterceptor signing each request and
 * pointing it at the host its url_name names. Also the static helpers the screens use.
 */
public class ApiClient {
    private static volatile ApiClient instance;
    public final SdkApi sdkApi;

    private ApiClient() {
        // Numbers in untyped data stay integral, so recharge_type 2 reads back as "2".
        final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build();
        // The host of the base URL is replaced per request by SignInterceptor.
        sdkApi = new Retrofit.Builder()
                .baseUrl(DomainConfig.getInstance().sdkGameBase + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return new JsonResponseConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
                    }
                })
                .build()
                .create(SdkApi.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public Observable<BaseHttpResult<List<String>>> requestDomain() {
        return sdkApi.getApiList();
    }

    public Observable<BaseHttpResult<InitEntity>> initGame(String appId, String appKey) {
        return sdkApi.initGame(appId, appKey);
    }

    public Observable<BaseHttpResult<Object>> uploadRole(Map<String, String> params) {
        return sdkApi.uploadRole(params);
    }

    public Observable<BaseHttpResult<Object>> createPayOrder(HashMap<String, String> params) {
        return sdkApi.createOrder(params);
    }

    public Observable<BaseHttpResult<ChannelLoginEntity>> platformLogin(String platformData) {
        return sdkApi.platformLogin(platformData);
    }

    public Observable<BaseHttpResult<UploadChannelRealNameEntity>> uploadRealName(Map<String, String> params) {
        return sdkApi.uploadRealName(params);
    }

    /** Account and password login. */
    public Observable<BaseHttpResult<LoginEntity>> login(String account, String password) {
        return sdkApi.accountLogin(account, password);
    }

    /** Phone and SMS code login; the stored user id goes along. */
    public Observable<BaseHttpResult<LoginEntity>> loginWithCode(String phone, String code, String userId) {
        return sdkApi.quickLogin(phone, code, userId);
    }

    /** Sends an SMS code to the phone. */
    public Observable<BaseHttpResult<Object>> sendSms(String phone, String type) {
        return sdkApi.sendSms(phone, type);
    }

    /** Login with a stored token. */
    public Observable<BaseHttpResult<LoginEntity>> autoLogin(String token, String userId) {
        return sdkApi.autoLogin(token, userId);
    }

    public Observable<BaseHttpResult<CertificationEntity>> submitRealName(String token, String userId, String name, String idCard) {
        return sdkApi.submitRealName(token, userId, name, idCard);
    }

    /** A view id by its name, 0 when there is none. */
    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isValidPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    public static void setImmersiveMode(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
