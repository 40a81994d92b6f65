/*
 * Backs the schoolbag filter screen with three requests built on one pattern. Each builds a
 * parameter map carrying the session token and user id from App, sends a GET through ApiClient,
 * and uses a callback that casts the response and forwards it to the view while the view is
 * attached. filterBooks and loadMoreBooks hit the same book-list endpoint with identical
 * parameters and differ only in which view methods receive the page or the error, so the caller
 * owns paging through currentPage. loadFilters fetches the grade, category and reading-ability
 * options. The success handlers ignore any response whose errcode is non-zero, without notifying
 * the view.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.SchoolbagFilterContract;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.entity.response.SchoolbagFilterMessage;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SchoolbagFilterPresenter extends BasePresenter<SchoolbagFilterContract.SchoolbagFilterView> implements SchoolbagFilterContract.SchoolbagFilterPresenter {


    @Inject
    public SchoolbagFilterPresenter() {
        super();
    }

    @Override
    public void filterBooks(int currentPage, int pageSize, int index, String grade, String categoryIds) {
        // The keys are the server's query parameter names. Note that the single grade argument is
        // sent under the plural key "grades".
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("index", index);
        params.put("grades", grade);
        params.put("categoryIds", categoryIds);
        addSubscribe(ApiClient.getInstance().getWithParams("/newBookstore/getFreeBagBookList", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleBooks((BaseBean<FilterBookList>) result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {//UI 没有销毁
                    // Errors on a first load go to showResult, whereas loadMoreBooks reports them
                    // through showError.
                    getView().showResult(code, e.getMessage());
                }
            }

            public void handleBooks(BaseBean<FilterBookList> result) {
                // Only errcode 0 counts as success. Any other code is dropped here, and the view
                // receives neither books nor an error.
                if (result.getErrcode() == 0) {
                    if (isViewAttach()) {//UI 没有销毁
                        getView().showBooks(result.getRetobj());
                    }
                }
            }
        }));
    }

    @Override
    public void loadMoreBooks(int currentPage, int pageSize, int index, String grade, String categoryIds) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("index", index);
        params.put("grades", grade);
        params.put("categoryIds", categoryIds);
        addSubscribe(ApiClient.getInstance().getWithParams("/newBookstore/getFreeBagBookList", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleMoreBooks((BaseBean<FilterBookList>) result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {//UI 没有销毁
                    // Paging failures go to showError rather than showResult.
                    getView().showError(code, e.getMessage());
                }
            }


            public void handleMoreBooks(BaseBean<FilterBookList> result) {
                if (result.getErrcode() == 0) {
                    if (isViewAttach()) {//UI 没有销毁
                        getView().showMoreBooks(result.getRetobj());
                    }
                }
            }
        }));
    }

    @Override
    public void loadFilters() {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // Sends only the token and userId; no filter values go with this request.
        addSubscribe(ApiClient.getInstance().getWithParams("/newBookstore/getLibraryFilterList", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleFilterMessage((BaseBean<SchoolbagFilterMessage>) result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {//UI 没有销毁
                    getView().showResult(code, e.getMessage());
                }
            }

            public void handleFilterMessage(BaseBean<SchoolbagFilterMessage> result) {
                if (isViewAttach()) {//UI 没有销毁
                    // Options are shown only when errcode is 0 and retobj is non-null; otherwise
                    // nothing reaches the view.
                    if (result.getErrcode() == 0) {
                        if (result != null && result.getRetobj() != null) {
                            SchoolbagFilterMessage filterMessage = result.getRetobj();
                            List<SchoolbagFilterMessage.GradeListBean> gradeList = filterMessage.getGradeList();
                            List<SchoolbagFilterMessage.CategoryListBean> categoryList = filterMessage.getCategoryList();
                            List<SchoolbagFilterMessage.ReadingAbilityListBean> readingAbilityList = filterMessage.getReadingAbilityList();
                            // The three option lists are passed straight through in their server
                            // types and are not null-checked, so the view receives whatever the
                            // response holds.
                            getView().showGrades(gradeList);
                            getView().showCategories(categoryList);
                            getView().showReadingAbilities(readingAbilityList);

                        }
                    }
                }
            }
        }));
    }
}
