/*
 * Pairs an article-list view with a presenter that loads articles for a level.
 * ArticleListPresenterImpl implements the presenter and answers through showArticleList or
 * showError.
 */
package com.ralrato.student.school.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.ArticleListBean;

import java.util.List;

public interface ArticleListContract {

    interface  View2 extends MvpView{
        void showError(int code, Throwable e);
        void showArticleList(BaseBean<List<ArticleListBean>> result);
    }

    interface Presenter extends MvpPresenter<View2>{
        void loadArticleList(int level);
    }
}
