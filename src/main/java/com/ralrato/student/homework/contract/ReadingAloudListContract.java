package com.ralrato.student.homework.contract;

import com.ralrato.student.homework.entity.response.LikeListResponse;
import com.ralrato.student.homework.entity.response.ReadingAloudListResponse;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.provider.entity.BulletinListResponse;

import java.util.List;

/**
 * 课内阅读朗读列表页面
 */
public interface ReadingAloudListContract {
    /**
     * The first load goes to showAloudList and later pages to showMoreAloud. Likes, bulletins and
     * a saved like each have their own callback.
     */
    interface View2 extends MvpView {

        void showBulletins(BulletinListResponse bulletin);

        void showLikes(List<LikeListResponse> like);

        //错误提示
        void showError(int code, String msg);

        /**
         * 加载朗读数据
         *
         * @param readingAloudListResponse
         */
        void showAloudList(ReadingAloudListResponse readingAloudListResponse);

        /**
         * 点赞成功
         *
         * @param position
         */
        void showLiked(int position);


        /**
         * 更多朗读数据
         *
         * @param readingAloudListResponse
         */
        void showMoreAloud(ReadingAloudListResponse readingAloudListResponse);

        /**
         * 显示加载失败
         */
        void showLoadError(int errorCode, String msg);

        //点赞错误提示
        void showLikeError(int errorCode, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * 加载点赞列表
         *
         * @param recordId
         */
        void loadLikes(int recordId);

        /**
         * 点赞
         *
         * @param position
         * @param recordId
         */
        void likeRecord(int position, int recordId);

        /**
         * 加载数据
         *
         * @param batchId
         * @param currentPage
         * @param pageSize
         */
        void loadAloudList(int batchId, int currentPage, int pageSize);

        /**
         * 加载更多数据
         *
         * @param batchId
         * @param currentPage
         * @param pageSize
         */
        void loadMoreAloudList(int batchId, int currentPage, int pageSize);
    }
}
