/*
 * Declares the circle message view and presenter. The presenter has a plain paged load and a
 * second load that also takes a page number and a message id. The view shows a
 * CircleMessageListResponse, a read rank list, a message or a warning.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.CircleMessageListResponse;
import com.ralrato.student.homework.entity.response.WorkReadListResponse;

import java.util.List;

public interface CircleMessageContract {
    interface View2 extends MvpView{
        void showCircleMessages(CircleMessageListResponse responseBean);
        void showReadList(List<WorkReadListResponse.RankListBean.RowsBean> rankList);
        void showMessage(String msg);
        void showWarning(String msg);
    }
    interface Presenter extends MvpPresenter<View2>{
        void loadCircleMessages(int currentPager, int pageSize);
        void loadCircleMessagesByPage(int currentPager, int pageNum, int pageSize, int msgId);
    }
}
