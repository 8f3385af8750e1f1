/*
 * Turns a Retrofit response body into a typed object: the body is read once as text, logged, then
 * parsed with the Gson type adapter given at construction.
 */
package com.torsatro.qcfx.sdk.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torsatro.qcfx.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> adapter;

    public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        // body.string() consumes the stream, so this one string serves for both the log line and
        // the parse.
        String response = body.string();
        LogUtils.i("response原始数据：\n"+response);
        T result = adapter.fromJson(response);
        body.close();

        return result;
    }
}
