package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

public interface ExerciseContract {
    interface Presenter extends MvpPresenter<View> {

        /**
         * Score results arrive through showScore, or through showWarning when accuracy is low but
         * the work can still be submitted.
         */
        void submitExercise(int homeworkId, int id, String text, double duration, double pruductValue);

        /**
         * 保存草稿
         *
         * @param text
         */
        void saveDraft(String homeworkId, String text);
    }

    interface View extends MvpView {

        void showScore(double score);

        //错误提示
        void showError(int code, String msg);

        /**
         * 提交成功
         */
        void showSubmitSuccess();

        /**
         * @param msg 提示语
         */
        void showMessage(String msg);

        /**
         * 识别精度过低，但是可以提交
         */
        void showWarning(String score);
    }
}
