/*
 * Retrofit converter that turns a request-body argument into a JSON-typed RequestBody by sending
 * the argument's toString() text. It is built by GsonConverterFactory with a Gson and TypeAdapter,
 * and logs when it is created.
 */
package com.ralrato.reader.base.http2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralrato.reader.base.util.Logger2;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Every body is labelled application/json with UTF-8, even when the text is not JSON.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    final Gson gson;
    final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        Logger2.info("#LemonRequestBody初始化#");
    }

    /**
     * A String argument is sent exactly as given, while another object is sent as its toString
     * output; a null value throws NullPointerException.
     */
    public RequestBody toRequestBody(T value) throws IOException {
        String json = value.toString();

        return RequestBody.create(JSON_MEDIA_TYPE, json);
    }

    static final Charset UTF8 = Charset.forName("UTF-8");
}
