package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.Banner;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.listenbook.provider.entity.FmCategory;

import java.util.List;

/**
 * Pairs the presenter and view for the bookstore home page.
 */
public interface BookstoreHomeContract {

    interface BookstoreHomePresenter extends MvpPresenter<BookstoreHomeView> {

        void loadPage(int grade);

        void loadHome();

        /**
         * Takes the page and the page size, like loadRecommend and loadHotBooks.
         */
        void loadBanners(int page, int pageSize);

        void loadRecommend(int page, int pageSize);

        void loadHotBooks(int page, int pageSize);

        void refreshHome();

    }

    /**
     * Each section of the home page has its own callback.
     */
    interface BookstoreHomeView extends MvpView {
        /**
         * The screen's loading dialog and toast, used when a "change" request fails.
         */
        void dismissLoadingDialog();

        void showToastMessage(String msg);

        /**
         * Takes only the hot book section of BookstoreHomeResponse.
         */
        void showHotBooks(BookstoreHomeResponse.HotBookListBean listBean);

        /**
         * errorType is the error code of the failed request.
         */
        void showLoadError(int errorType, String msg);

        void showTitle(int errorType, String msg);

        void showBanners(List<Banner> banners);

        void showFmCategories(List<FmCategory> fmCategories);

        /**
         * Takes the whole response, while other callbacks take one section of it.
         */
        void showHome(BookstoreHomeResponse response);

        void showClassmateBooks(BookstoreHomeResponse.ClassmateBeReadListBean listBeans);

        void showNeedBooks(BookstoreHomeResponse.YouNeedListBean response);

        void showMessage(int errorType, String msg);

    }

}
