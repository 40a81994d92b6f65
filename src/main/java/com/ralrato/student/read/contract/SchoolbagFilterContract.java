/*
 * Connects a schoolbag filter presenter and its view. The view takes grade, category and reading
 * ability lists through separate callbacks, and it gets book pages as FilterBookList, the type
 * BookFilterContract also uses.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.entity.response.SchoolbagFilterMessage;

import java.util.List;

public interface SchoolbagFilterContract {

    interface SchoolbagFilterPresenter
            extends MvpPresenter<SchoolbagFilterView> {

        void loadFilters();

        /**
         * Takes pageSize and index as ints, unlike BookFilterContract, which passes them as
         * Strings.
         */
        void loadMoreBooks(int page, int pageSize, int index, String grade, String categoryIds);

        /**
         * Takes the same arguments in the same order as loadMoreBooks: page, page size and index
         * as ints, then grade and category ids as Strings.
         */
        void filterBooks(int page, int pageSize, int index, String grade, String categoryIds);

    }

    interface SchoolbagFilterView extends MvpView {

        /**
         * Both failure-style callbacks, showError and showResult, take an int code and a message.
         */
        void showError(int errorCode, String msg);

        void showBooks(FilterBookList response);

        void showMoreBooks(FilterBookList list);

        void showCategories(List<SchoolbagFilterMessage.CategoryListBean> categoryListBeans);

        void showResult(int resultCode, String msg);

        void showGrades(List<SchoolbagFilterMessage.GradeListBean> list);

        void showReadingAbilities(List<SchoolbagFilterMessage.ReadingAbilityListBean> readingAbilityListBeans);

    }

}
