/*
 * Pairs a presenter that loads a ranking for one class with a view that shows it or reports a
 * request error.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.RankListSuccessBean;

/**
 * The ranking is loaded once per class.
 */
public interface RankListContract {

    /**
     * The class id is passed as a string.
     */
    interface RankListPresenter extends MvpPresenter<RankListView> {

        /**
         * 加载排行榜数据
         */
        void loadRankList(String classId);

    }

    /**
     * Has a single show callback with no append, so each load replaces the ranking.
     */
    interface RankListView extends MvpView {

        /**
         * 显示排行榜数据
         */
        void showRankList(RankListSuccessBean bean);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

    }

}
