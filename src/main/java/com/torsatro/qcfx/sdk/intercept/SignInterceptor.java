/*
 * Rewrites every POST before it is sent. A url_name header picks a base address whose scheme, host
 * and port replace those of the request URL. The body is rebuilt as a form with request_time,
 * ext_info and a sign field added. The sign comes from signParams, which sorts the fields, joins
 * them as key=value pairs, URL-encodes the result and RSA-encrypts it with an embedded public key.
 * bodyToString turns bodies into text for parsing and logging, and requests with other methods
 * pass through untouched.
 */
package com.torsatro.qcfx.sdk.intercept;

import android.text.TextUtils;

import com.torsatro.qcfx.common.utils.EncodeUtils;
import com.torsatro.qcfx.common.utils.LogUtils;
import com.torsatro.qcfx.sdk.config.DomainConfig;
import com.torsatro.qcfx.sdk.device.ParamsUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {


  /**
   * Returns the Base64 text of the encrypted, URL-encoded parameter string, or null if any step of
   * key setup or encryption throws.
   */
  public final String signParams(Map<String, String> params) {
    StringBuffer sb = new StringBuffer();
    Map<String, String> sorts = null;
    // 按key排序参数Map
    if (!params.isEmpty()) {
      // The TreeMap orders keys with ParamComparator, so the signed string does not depend on the
      // iteration order of the caller's map.
      sorts = new TreeMap<>(new ParamComparator(this));
      sorts.putAll(params);
    }
    for (Map.Entry<String, String> entry : sorts.entrySet()) {
      String k = entry.getKey();
      Object v = entry.getValue();
      // A null value leaves out its key as well, not just the value.
      if (v == null) {
        continue;
      }
      sb.append(k).append("=").append(v.toString()).append("&");
    }
    // Cuts the trailing '&', so two entries give k1=v1&k2=v2.
    String message = sb.toString().substring(0, sb.toString().length() - 1);
    String data = "";
    if (message != null && !message.equals("")) {
      try {
        // The whole joined string is URL-encoded once, turning '=' into %3D and '&' into %26
        // before encryption; any failure leaves data empty.
        data = URLEncoder.encode(new String(message.getBytes(), "UTF-8"),
            "UTF-8");
      } catch (Exception e) {
        data = "";
      }
    }

    byte[] by = null;
    try {
      String publicKeyContent = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJoSTxp3DN2fMKRZrPaUro4pFCkCoQpUv0fKqc0/dyn3tkZLA53g8hdyi7DSwhoeq53SAeD2sNbgfTtuFrjdsRsCAwEAAQ==";
      // The embedded key is Base64 text of an X.509 public key, decoded and turned into an RSA
      // PublicKey.
      X509EncodedKeySpec keySpec1 = new X509EncodedKeySpec(EncodeUtils.base64Decode(publicKeyContent));
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      PublicKey pk = keyFactory.generatePublic(keySpec1);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, pk);
      byte[] data1 = data.getBytes("UTF-8");
      int length = data1.length;
      int i = 0;
      int j = 0;
      // 分段加密，每段最多53字节
      int MaxEncrypt = 53;

      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Encrypts in slices of at most 53 bytes and concatenates the ciphertexts. For example, 120
      // bytes give slices at offsets 0, 53 and 106 of 53, 53 and 14 bytes, so three blocks are
      // written. Empty data writes nothing.
      while (length - j > 0) {
        byte[] cache;
        if (length - j > MaxEncrypt) {
          cache = cipher.doFinal(data1, j, MaxEncrypt);
        } else {
          cache = cipher.doFinal(data1, j, length - j);
        }
        bos.write(cache, 0, cache.length);
        i++;
        j = i * MaxEncrypt;
      }
      byte[] encryptedData = bos.toByteArray();
      bos.close();

      by = EncodeUtils.base64Encode(encryptedData);
      return new String(by, "UTF-8");

    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // Taken once per request in epoch milliseconds; used only when the caller did not supply
    // request_time.
    String request_time= String.valueOf(System.currentTimeMillis());
    Request request = chain.request();
    String method = request.method();
    if (method.equals("POST")) {
      HttpUrl httpUrl = request.url();
      Request.Builder requestBuilder = request.newBuilder();

      // url_name is a routing hint for this interceptor: it is read here and removed from the
      // builder, so it is not sent to the server.
      List<String> urlNames = request.headers("url_name");
      requestBuilder.removeHeader("url_name");
      String urlName = urlNames.get(0);
      String baseUrl = "";
      // Each known name maps to a base address; only its scheme, host and port are used, while the
      // path and query stay from the original URL.
      if (urlName.equals("issue_game_url")) {
        baseUrl = DomainConfig.getInstance().issueUrl;
      } else if (urlName.equals("sdk_game_url")) {
        baseUrl = DomainConfig.getInstance().sdkGameUrl;
      }else if (urlName.equals("sdk_game_temp_url")) {
        baseUrl = DomainConfig.getInstance().sdkGameBase;
      } else if (urlName.equals("sdk_user_url")) {
        baseUrl = DomainConfig.getInstance().sdkUserUrl;
      } else if (urlName.equals("api_list_url")) {
        baseUrl = "https://api-list.sdk.example";
      }


      HttpUrl resetUrl = HttpUrl.parse(baseUrl);


      HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
      urlBuilder.scheme(resetUrl.scheme());
      urlBuilder.host(resetUrl.host());
      urlBuilder.port(resetUrl.port());

      RequestBody body = request.body();
      if (body instanceof FormBody) {
        FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
        FormBody formBody = (FormBody) body;
        // A repeated field name keeps only its last value in this map, while every copy is still
        // written to the new body.
        Map<String, String> params = new HashMap<>();

        for (int i = 0; i < formBody.size(); i++) {
          newFormBodyBuilder.add(formBody.name(i), formBody.value(i));
          params.put(formBody.name(i), formBody.value(i));
        }
        if (!params.containsKey("request_time")) {
          newFormBodyBuilder.add("request_time", request_time);
          params.put("request_time", request_time);
        }

        // ext_info is added after the copied fields. It and request_time are part of the signed
        // map, but the sign field itself is not.
        newFormBodyBuilder.add("ext_info", ParamsUtil.getInstance().getExtInfo());
        params.put("ext_info",ParamsUtil.getInstance().getExtInfo());

        String sign = signParams(params);
        newFormBodyBuilder.add("sign", sign);
        FormBody requestBody = newFormBodyBuilder.build();
        String targetParamsStr = bodyToString(requestBody);
        LogUtils.d("完整请求参数：" + targetParamsStr);

        Request originRequest = requestBuilder.url(urlBuilder.build()).post(requestBody).build();
        return chain.proceed(originRequest);
      } else {
        // Non-form bodies are read as urlencoded text: 'a=1&b=x%20y&c' becomes a=1, b=x y and c
        // with an empty value. The split limit of 2 keeps any further '=' inside the value, and a
        // piece that fails to decode is skipped.
        String paramsStr = bodyToString(request.body());
        String[] params = paramsStr.split("&");
        // The LinkedHashMap keeps the body's field order for the rebuilt form.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        for (String param : params) {
          if (TextUtils.isEmpty(param)) {
            continue;
          }
          String[] ps = param.split("=", 2);
          try {
            paramsMap.put(ps[0], URLDecoder.decode(ps.length > 1 ? ps[1] : "", "UTF-8"));
          } catch (UnsupportedEncodingException e) {
            LogUtils.d("url解码异常");
          }
        }
        if (!paramsMap.containsKey("request_time")) {
          paramsMap.put("request_time",request_time);
        }

        // put replaces any ext_info already present in the body.
        paramsMap.put("ext_info", ParamsUtil.getInstance().getExtInfo());
        String sign = signParams(paramsMap);
        // sign is added only after signing, so it is not part of its own input.
        paramsMap.put("sign", sign);

        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : entries) {
          String key = entry.getKey();
          String value = entry.getValue();
          builder.add(key, value);

          sb.append(key).append(":").append(value).append("\n");

        }
        FormBody newFormBody = builder.build();
        String newBodyStr = bodyToString(newFormBody);

        LogUtils.d("请求参数：\n" + sb + "\n完整请求参数：" + newBodyStr);

        requestBuilder.post(newFormBody);
        return chain.proceed(requestBuilder.url(urlBuilder.build()).build());
      }
    }


    return chain.proceed(request);
  }


  /**
   * Writes a body out as UTF-8 text; a null body gives an empty string, and a write failure gives
   * the literal text 'did not work'.
   */
  public final String bodyToString(final RequestBody request) {
    try {
      final Buffer buffer = new Buffer();
      if (request != null) {
        request.writeTo(buffer);
      } else {
        return "";
      }
      return buffer.readUtf8();
    } catch (final IOException e) {
      return "did not work";
    }
  }

}
