/*
 * PaperPresenter implements this contract. It loads a test paper by id and commits answers for it,
 * with separate error callbacks for the load and for the commit.
 */
package com.ralrato.student.school.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.PagerBean;

import java.util.List;

/**
 * 测试题Contract
 */
public interface PaperContract {

    interface View2 extends MvpView{
        void showCommitError(String message);

        void showPapers(BaseBean<List<PagerBean>> beanList);

        void showLoadError(String message);

        /**
         * Carries no data: PaperPresenter calls it only when the commit reply's errcode is 0.
         */
        void showCommitSuccess();
    }

    interface Presenter extends MvpPresenter<View2>{
        void loadPaper(int paperId);

        void commitPaper(int paperId, String answersList, String timeCost);
    }
}
