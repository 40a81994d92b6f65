package com.ralrato.student.homework.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.ExerciseListBean;
import com.ralrato.student.homework.entity.response.GroupInfo;
import com.ralrato.student.user.provider.entity.MyDataBean;

public interface ExerciseContract {
    interface Presenter extends MvpPresenter<View> {

        /**
         * Score results arrive through showScore, or through showWarning when accuracy is low but
         * the work can still be submitted.
         */
        void submitExercise(int batchId, int musicType, String recordKey, double time, double score);

        /**
         * 获取上传凭证
         *
         * @param key
         */
        void loadUploadToken(String bucket, String key);
    }

    interface View extends MvpView {

        void showScore(double score);

        //错误提示
        void showError(int code, String msg);

        /**
         * 开始提交
         */
        void showSubmitting();

        /**
         * @param msg 提示语
         */
        void showMessage(String msg);

        /**
         * 识别精度过低，但是可以提交
         */
        void showWarning(String msg);

        void onUploadTokenLoaded(String result);
    }

    /**
     * The exercise list of the student's class or study group, and finding a group by its code.
     */
    interface ListPresenter extends MvpPresenter<ListView> {

        void getExerciseList(int pageIndex, int pageSize);

        void loadMoreExerciseList(int pageIndex, int pageSize);

        /**
         * The group of this code that the student is in; onGetGroupInfoFail when he is in none.
         */
        void getGroupInfo(String groupCode);

        /**
         * Whether a group of this code exists, so that the student can join it.
         */
        void searchGroup(String groupCode);

        void getMyData();
    }

    interface ListView extends MvpView {

        void onRefreshSuccess(BaseBean<ExerciseListBean> response);

        void onRefreshFail(String message);

        void onLoadMoreSuccess(BaseBean<ExerciseListBean> response);

        void onLoadMoreFail(String message);

        void onGetGroupInfoSuccess(BaseBean<GroupInfo> response);

        void onGetGroupInfoFail(int code, String message);

        void onSearchGroupSuccess();

        void onSearchGroupFail(int code, String message);

        void onGetMyDataSuccess(BaseBean<MyDataBean> response);

        void onRequestError(String message);
    }
}
