/*
 * Requests the FM category list. It puts the current user id and token from App into a NullSafeMap
 * and hands that map, the type-list path and the callback to the shared ApiClient. The returned
 * Subscription lets the caller unsubscribe and drop the request. The callback receives the result
 * as a BaseBean wrapping a list of FmCategory.
 */
package com.ralrato.student.read.listenbook.util;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.read.listenbook.entity.FmApiPaths;
import com.ralrato.student.read.listenbook.provider.entity.FmCategory;

import rx.Subscription;

import java.util.List;
import java.util.Map;

/**
 * 获取分类请求
 */

public class FmTypeRequest {

    /**
     * 获取分类请求
     */
    public static Subscription requestTypeList(ResultCallback<BaseBean<List<FmCategory>>> callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // The path is relative, so ApiClient joins it to its base URL.
        return ApiClient.getInstance().getWithParamsAndHeader(FmApiPaths.FM_TYPE_LIST_PATH, params, callback);
    }
}
