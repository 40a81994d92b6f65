/*
 * Pairs a presenter that loads a medal list filtered by isHave and one medal's detail by a string
 * id with a view that shows either result or reports an error or failure.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.MedalDetailBean;
import com.ralrato.student.user.entity.response.MedalListBean;

import java.util.List;

/**
 * The medal id is a string while isHave is an int.
 */
public interface MedalContract {


    /**
     * The list takes isHave; the detail takes a medal id and isHave.
     */
    interface MedalPresenter extends MvpPresenter<MedalView> {

        /**
         * 加载奖章详情
         */
        void loadMedalDetail(String medalId, int isHave);

        /**
         * 加载奖章列表
         */
        void loadMedalList(int isHave);


    }

    /**
     * The list arrives as a List of MedalListBean, not a wrapper response, so there is no paging
     * data.
     */
    interface MedalView extends MvpView {

        /**
         * 展示奖章列表
         */
        void showMedalList(List<MedalListBean> medalList);

        /**
         * 显示我的奖章详情
         */
        void showMedalDetail(MedalDetailBean medalDetailBean);


        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

    }

}
