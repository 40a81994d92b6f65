/*
 * Builds the request parameters for one resource's detail from the logged-in user's id and token
 * plus the given category and resource ids. It issues the request through the shared ApiClient,
 * and the reply goes to the caller's callback.
 */
package com.ralrato.student.community.navigation;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.community.provider.entity.ResourcesDetail;

import rx.Subscription;

import java.util.Map;

public class ResourcesDetailApi {
    /**
     * The returned Subscription is the handle of the request, which callers can keep to manage it.
     */
    public static Subscription getResourcesDetail(int categoryId, int resourcesId, ResultCallback<BaseBean<ResourcesDetail>> callback) {
        // The keys put here are the parameter names sent with the request, so renaming a key
        // changes what the server receives.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("categoryId", categoryId);
        map.put("resourcesId", resourcesId);
        return ApiClient.getInstance().getWithParamsAndHeader(" /freeRecitation/getResourcesDetail", map, callback);
    }
}
