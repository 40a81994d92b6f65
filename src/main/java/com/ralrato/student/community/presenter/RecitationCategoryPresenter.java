/*
 * Loads the recitation catalogue in two steps for the attached view: the list of categories, then
 * pages of resources for one category and grade. Both public methods forward to private request
 * builders. Each builder issues a GET with user id and token plus its own query, and unwraps the
 * reply's retobj for the view. The caller's position is kept in the callback's closure and
 * returned with the child data, so the view can tell which item a reply belongs to.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.RecitationCategoryContract;
import com.ralrato.student.community.entity.response.RecitationCategoryListResponse;
import com.ralrato.student.community.entity.response.ReciteChildDataResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：背诵资源页面控制器
 */
public class RecitationCategoryPresenter extends BasePresenter<RecitationCategoryContract.View2> implements RecitationCategoryContract.Presenter {

    @Inject
    public RecitationCategoryPresenter() {
    }

    @Override
    public void loadCategories() {
        requestCategories();
    }


    @Override
    public void loadReciteChildData(int position, int categoryId, int gradeId, int currentPager, int pageSize) {
        requestResourcesByCategory(position, categoryId, gradeId, currentPager, pageSize);
    }

    private void requestCategories() {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());

        // The category reply is decoded as a list, which showCategories receives as a whole.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/freeRecitation/getRecitationCategoryList", params, new ResultCallback<BaseBean<List<RecitationCategoryListResponse>>>() {
            @Override
            public void onResponse(BaseBean<List<RecitationCategoryListResponse>> data) {
                handleCategoriesResult(data);
            }

            @Override
            public void onError(int code, Throwable e) {
                // The error is logged and its message is shown through showMessage; the code is
                // not used.
                AppLogger.info(e.getMessage());
                if (isViewAttach())
                    getView().showMessage(e.getMessage());

            }

            public void handleCategoriesResult(BaseBean<List<RecitationCategoryListResponse>> data) {
                if (isViewAttach()) {
                    getView().showCategories(data.getRetobj());
                }
            }
        }));

        // This is logged once the request is issued, independent of its result.
        AppLogger.info("诗歌资源列表页。。。。");
    }

    /**
     * position is never sent to the server; it only travels through the callback to showChildData.
     */
    private void requestResourcesByCategory(int position, int categoryId, int gradeId, int currentPager, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("categoryId", categoryId);
        // The gradeId argument goes out under the key grade.
        params.put("grade", gradeId);
        params.put("currentPage", currentPager);
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/freeRecitation/getResourcesListByCategoryGrade", params,
                new ResultCallback<BaseBean<ReciteChildDataResponse>>() {
                    @Override
                    public void onResponse(BaseBean<ReciteChildDataResponse> data) {
                        handleResourcesResult(data);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // On failure the message is only logged; the view just gets hideLoading,
                        // with no error text.
                        AppLogger.info(e.getMessage());
                        if (isViewAttach())
                            getView().hideLoading();
                    }

                    public void handleResourcesResult(BaseBean<ReciteChildDataResponse> data) {
                        if (isViewAttach())
                            getView().showChildData(position, data.getRetobj());
                    }
                }));

        // Like the category log, this runs after subscribing, not when the request completes.
        AppLogger.info("诗歌资源年级子数据");

    }


}
