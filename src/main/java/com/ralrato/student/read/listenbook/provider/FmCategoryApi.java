/*
 * Fetches the FM category list by handing the caller's callback to FmTypeRequest, with no logic of
 * its own.
 */
package com.ralrato.student.read.listenbook.provider;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.read.listenbook.provider.entity.FmCategory;
import com.ralrato.student.read.listenbook.util.FmTypeRequest;

import rx.Subscription;

import java.util.List;

public class FmCategoryApi {


    /**
     * The returned Subscription lets the caller cancel the pending request through unsubscribe.
     */
    public static Subscription fetchFmCategories(ResultCallback<BaseBean<List<FmCategory>>> callback) {

        return FmTypeRequest.requestTypeList(callback);

    }

}
