package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.ReadingAloudPersonalResponse;

/**
 * 个人朗读作品页面
 */
public interface ReadingAloudPersonalContract {
    /**
     * showCount takes the number of teacher ratings. showError here carries only a message, with
     * no code.
     */
    interface View2 extends MvpView {

        void showPersonal(ReadingAloudPersonalResponse personal);

        /**
         * @param count 老师评分次数
         */
        void showCount(int count);

        //错误提示
        void showError(String msg);


        /**
         * @param msg 提示语
         */
        void showMessage(String msg);


    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * The first page is loaded per course. Further pages go through loadMorePersonal.
         */
        void loadPersonal(int page_number, int course_id);


        void loadMorePersonal(int page_number, int page_size);
    }
}
