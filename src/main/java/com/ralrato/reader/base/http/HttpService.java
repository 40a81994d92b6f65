/*
 * Retrofit interface whose methods each take the full request URL through @Url and return an
 * RxJava Observable that emits the response body as a String. The overloads add query parameters,
 * request headers or a POST body.
 */
package com.ralrato.reader.base.http;

import rx.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Description 请求接口类
 * <p>
 */
public interface HttpService {


    @GET
    Observable<String> doGet(@Url String url);


    @GET
    Observable<String> doGet(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Observable<String> doGetWithHeader(@Url String url, @HeaderMap Map<String, String> header);

    @GET
    Observable<String> doGetWithHeader(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> map);

    @POST
    Observable<String> doPost(@Url String url, @Body RequestBody body);

   @POST
    Observable<String> doPostWithHeader(@Url String url,@HeaderMap Map<String, String> header, @Body RequestBody body);
}
