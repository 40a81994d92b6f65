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
         * The type argument picks which set of categories to load.
         */
        void loadCategories(int type);
    }

    interface CategoryView extends MvpView {

        /**
         * Sets the title at one position in the category list.
         */
        void showCategoryName(int position, String title);

        void showCategories(List<CategoryBean> categoryBeans);

    }

}
