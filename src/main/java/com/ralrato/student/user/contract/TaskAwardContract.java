/*
 * Pairs a presenter that loads task rewards by page, page size and mode with a view that shows a
 * first page, appends more, or reports an error or failure.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.TaskAwardReceiveList;

public interface TaskAwardContract {

    /**
     * Mode comes last here, unlike the footstep contract, where it comes first.
     */
    interface TaskAwardPresenter extends MvpPresenter<TaskAwardView> {

        /**
         * 加载任务奖励列表
         */
        void loadTaskAward(int currentPage, int pageSize, int mode);
    }

    /**
     * Show and append take the same list type.
     */
    interface TaskAwardView extends MvpView {

        /**
         * 显示任务奖励列表
         */
        void showTaskAward(TaskAwardReceiveList taskAwardReceiveList);

        /**
         * 显示附加的任务奖励列表
         */
        void appendTaskAward(TaskAwardReceiveList taskAwardReceiveList);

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
