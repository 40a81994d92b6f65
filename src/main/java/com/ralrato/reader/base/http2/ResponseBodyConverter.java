/*
 * Retrofit converter that reads the whole response body into a String, ignoring its content type;
 * GsonConverterFactory uses it for every response.
 */
package com.ralrato.reader.base.http2;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {
        return readString(value);
    }

    public String readString(ResponseBody responseBody) throws IOException {
        return responseBody.string();
    }
}
