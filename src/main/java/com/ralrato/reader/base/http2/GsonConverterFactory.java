/*
 * Retrofit converter factory in which responses are never parsed: every response body is read as a
 * raw String, whatever type the service method declares. Request bodies go through
 * GsonRequestBodyConverter, which is given this factory's Gson and a TypeAdapter for the parameter
 * type.
 */
package com.ralrato.reader.base.http2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    /**
     * Builds a lenient Gson, which accepts malformed JSON such as unquoted names, and wraps it in
     * this factory.
     */
    public static GsonConverterFactory createDefault() {
        return create(new GsonBuilder().setLenient().create());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Ignores the type and the annotations, so service methods must declare String (or an
     * Observable of String) as the response type.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new ResponseBodyConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        System.out.println("#发起请求#");
        // Looks up an adapter for each request-body parameter type each time Retrofit asks for a
        // converter, and logs to standard output.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
