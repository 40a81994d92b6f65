/*
 * Drives the bookstore filter screen. filterBooks and loadMoreBooks share one request path that
 * differs only by a mode flag, which decides which view methods receive the page or the error.
 * loadFilters fetches the selectable filter options and hands each group to the view. Requests are
 * registered through addSubscribe, and every view call is guarded by isViewAttach, so responses
 * that arrive after the view is gone are dropped. The word-count and update-time options are
 * converted into this presenter's own list fields, which are the state shared between the options
 * callback and the view.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.BookFilterContract;
import com.ralrato.student.read.entity.response.BookFilterMessage;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.entity.response.UpdateTimeListBean;
import com.ralrato.student.read.entity.response.WordNumListBean;
import com.ralrato.student.read.navigation2.BookstoreApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FilterBookPresenter extends BasePresenter<BookFilterContract.BookFilterView> implements BookFilterContract.BookFilterPresenter {

    /**
     * Mode values for fetchBooks: TYPE_DEFAULT routes a result to showBooks and an error to
     * showResult, while TYPE_ALTERNATE routes them to showMoreBooks and showError.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    /**
     * Filled by the filter-options callback and handed to the view. Their element types are the
     * response-package entity classes, not the nested BookFilterMessage beans.
     */
    List<WordNumListBean> wordNumList = new ArrayList<>();
    List<UpdateTimeListBean> updateTimeList = new ArrayList<>();


    @Inject
    public FilterBookPresenter() {
        super();
    }



    /**
     * The caller supplies the page number. The filter values are forwarded unchanged as strings to
     * BookstoreApi.getBookList.
     */
    @Override
    public void filterBooks(int page, String grades, String sort, String categoryIds, String isFree, String updateTime, String wordNum) {
        fetchBooks(page, grades, sort, categoryIds, isFree, updateTime, wordNum, TYPE_DEFAULT);
    }

    /**
     * Sends the same request as filterBooks. Only the mode differs, so results go to showMoreBooks
     * and failures go to showError.
     */
    @Override
    public void loadMoreBooks(int page, String grades, String sort, String categoryIds, String isFree, String updateTime, String wordNum) {
        fetchBooks(page, grades, sort, categoryIds, isFree, updateTime, wordNum, TYPE_ALTERNATE);
    }

    @Override
    public void loadFilters() {
        loadFilterOptions();
    }

    /**
     * The 20 passed to getBookList is the fixed page size; mAlternate picks
     * which view methods get the result.
     */
    private void fetchBooks(int page, String grades, String sort, String categoryIds, String isFree, String updateTime, String wordNum, int mAlternate) {
        // The anonymous callback captures mAlternate. Each in-flight request therefore keeps the
        // mode it started with, even if another call with a different mode overlaps it.
        addSubscribe(BookstoreApi.getBookList(page, 20, grades, sort, categoryIds, isFree, updateTime, wordNum, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                // The unchecked cast assumes the client built a BaseBean<FilterBookList>; any
                // other type throws ClassCastException here.
                handleBooks((BaseBean<FilterBookList>) result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {//UI 没有销毁
                    if (mAlternate == TYPE_ALTERNATE) {
                        getView().showError(code, e.getMessage());
                    } else {
                        getView().showResult(code, e.getMessage());
                    }
                }
            }

            public void handleBooks(BaseBean<FilterBookList> result) {
                if (isViewAttach()) {//UI 没有销毁
                    if (mAlternate == TYPE_ALTERNATE) {
                        getView().showMoreBooks(result.getRetobj());
                    } else {
                        getView().showBooks(result.getRetobj());
                    }
                }
            }
        }));
    }

    private void loadFilterOptions() {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/newBookstore/getBookFilterMessage", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleFilterMessage((BaseBean<BookFilterMessage>) result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {//UI 没有销毁
                }
            }

            public void handleFilterMessage(BaseBean<BookFilterMessage> result) {
                if (isViewAttach()) {//UI 没有销毁
                    // A null body or null retobj leaves the view untouched. The word-count and
                    // update-time lists inside the body are iterated without a null check, so the
                    // response must carry both.
                    if (result != null && result.getRetobj() != null) {
                        BookFilterMessage filterMessage = result.getRetobj();
                        List<BookFilterMessage.GradeListBean> gradeList = filterMessage.getGradeList();
                        List<BookFilterMessage.SortListBean> sortList = filterMessage.getSortList();
                        List<BookFilterMessage.CategoryListBean> categoryList = filterMessage.getCategoryList();

                        List<BookFilterMessage.WordNumListBean> wordNums = filterMessage.getWordNumList();
                        // Each server entry is copied into a new WordNumListBean built from its
                        // index and description. For example, two server entries append two beans
                        // to wordNumList in server order.
                        for (int i = 0; i < wordNums.size(); i++) {
                            wordNumList.add(new WordNumListBean(wordNums.get(i).getIndex(), wordNums.get(i).getDescribe()));
                        }

                        List<BookFilterMessage.UpdateTimeListBean> updateTimes = filterMessage.getUpdateTimeList();
                        for (int i = 0; i < updateTimes.size(); i++) {
                            // Same conversion for update times, built from each entry's day and
                            // description.
                            updateTimeList.add(new UpdateTimeListBean(updateTimes.get(i).getDay(), updateTimes.get(i).getDescribe()));
                        }


                        // Grade, sort and category lists go to the view in their server types,
                        // while the last two calls pass the converted field lists.
                        getView().showGrades(gradeList);
                        getView().showSorts(sortList);
                        getView().showCategories(categoryList);

                        getView().showWordNums(wordNumList);
                        getView().showUpdateTimes(updateTimeList);

                    }
                }
            }
        }));
    }

}
