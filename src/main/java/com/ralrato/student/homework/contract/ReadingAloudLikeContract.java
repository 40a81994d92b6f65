package com.ralrato.student.homework.contract;

import com.ralrato.student.homework.entity.response.LikeListResponse;
import com.ralrato.student.homework.entity.response.ReadingAloudLikeRankResponse;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * 课内阅读赞排序列表
 */
public interface ReadingAloudLikeContract {
    /**
     * The rank arrives first through showLikeRank, and later pages through showMoreLikeRank.
     */
    interface View2 extends MvpView {

        void showLike(LikeListResponse likeList);

        void showLikeRank(ReadingAloudLikeRankResponse likes);

        //错误提示
        void showError(String msg);

        /**
         * @param msg 提示语
         */
        void showMessage(String msg);

        /**
         * 获取更多排序列表
         *
         * @param likesResponse
         */
        void showMoreLikeRank(ReadingAloudLikeRankResponse likesResponse);
    }

    interface Presenter extends MvpPresenter<View2> {

        void loadLikeRank(int batchId);

        /**
         * The first argument is the page to load and the second is the batch id.
         */
        void loadLikeRankPage(int currentPage, int batchId);
    }
}
