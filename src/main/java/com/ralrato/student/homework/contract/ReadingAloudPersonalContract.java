package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.ReadingAloudPersonalResponse;

/**
 * 个人朗读作品页面
 */
public interface ReadingAloudPersonalContract {
    /**
     * showLiked takes the position of the liked record. showError here carries only a message, with
     * no code.
     */
    interface View2 extends MvpView {

        void showPersonal(ReadingAloudPersonalResponse personal);

        /**
         * @param position
         */
        void showLiked(int position);

        //错误提示
        void showError(String msg);


        /**
         * @param msg 提示语
         */
        void showMessage(String msg);


    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * The first page is loaded per batch and user. likeRecord likes one record.
         */
        void loadPersonal(int batchId, int userId);


        void likeRecord(int position, int recordId);
    }
}
