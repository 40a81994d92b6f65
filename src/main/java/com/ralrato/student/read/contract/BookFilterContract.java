/*
 * Connects a book filter presenter and its view. The view gets each filter option list through its
 * own callback, for grades, sorts, categories, update times and word counts. Book pages arrive as
 * FilterBookList through showBooks and showMoreBooks.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.BookFilterMessage;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.entity.response.UpdateTimeListBean;
import com.ralrato.student.read.entity.response.WordNumListBean;

import java.util.List;

public interface BookFilterContract {

    interface BookFilterPresenter extends MvpPresenter<BookFilterView> {

        void loadFilters();

        /**
         * Every filter value except the page is a String, and the argument order matches
         * filterBooks, so one selection can feed both calls.
         */
        void loadMoreBooks(int page, String grades, String sort, String categoryIds, String isFree, String updateTime, String wordNum);

        void filterBooks(int page, String grades, String sort, String categoryIds, String isFree, String updateTime, String wordNum);

    }

    interface BookFilterView extends MvpView {

        void showUpdateTimes(List<UpdateTimeListBean> times);

        void showSorts(List<BookFilterMessage.SortListBean> sorts);

        /**
         * showError and showResult share the same signature, an int code and a String message.
         */
        void showError(int errorCode, String msg);

        void showWordNums(List<WordNumListBean> wordNumListBeans);

        void showCategories(List<BookFilterMessage.CategoryListBean> categoryListBeans);

        void showBooks(FilterBookList books);

        void showResult(int resultCode, String msg);

        void showMoreBooks(FilterBookList books);

        void showGrades(List<BookFilterMessage.GradeListBean> gradeListBeans);

    }

}
