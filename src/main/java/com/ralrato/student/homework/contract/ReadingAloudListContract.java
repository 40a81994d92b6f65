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
     * the teacher-rating count each have their own callback.
     */
    interface View2 extends MvpView {

        void showBulletins(BulletinListResponse bulletin);

        void showLikes(List<LikeListResponse> like);

        //错误提示
        void showError(int code, String msg);

        /**
         * 加载朗读数据
         *
         * @param bulletin
         */
        void showAloudList(ReadingAloudListResponse bulletin);

        /**
         * 老师评分次数
         *
         * @param time
         */
        void showCount(int time);


        /**
         * 更多朗读数据
         *
         * @param bulletins
         */
        void showMoreAloud(ReadingAloudListResponse bulletins);

        /**
         * 显示加载失败
         */
        void showLoadError(int type, String msg);

        //其他错误提示
        void showOtherError(int type, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * 加载数据
         *
         * @param s_courseId
         */
        void loadAloudList(int s_courseId);

        /**
         * 加载更多数据
         *
         * @param currentPage
         * @param pageSize
         */
        void loadAloudListPage(int currentPage, int pageSize);

        /**
         * 点赞
         *
         * @param likesRecitationId
         * @param teacherId
         * @param position
         */
        void likeAloud(int likesRecitationId, int teacherId, int position);

        /**
         * 取消点赞
         *
         * @param likesRecitationId
         * @param teacherId
         * @param position
         */
        void unlikeAloud(int likesRecitationId, int teacherId, int position);
    }
}
