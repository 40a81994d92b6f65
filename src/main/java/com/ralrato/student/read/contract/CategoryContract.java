package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.CategoryBean;

import java.util.List;

/**
 * Pairs the category presenter and view.
 */
public interface CategoryContract {

    interface CategoryPresenter extends MvpPresenter<CategoryView> {
        /**
         * skip is sent as the skip value of the query string.
         */
        void loadCategories(int skip);
    }

    interface CategoryView extends MvpView {

        /**
         * Reports a failed category load with its code and message.
         */
        void showCategoriesError(int code, String errorMsg);

        void showCategories(List<CategoryBean> categoryBeans);

    }

}
