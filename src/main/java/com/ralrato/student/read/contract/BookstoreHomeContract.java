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

        void loadHome(int grade);

        void loadFmCategories();

        /**
         * Takes the page and the page size, like loadNeedBooks and loadHotBooks.
         */
        void loadClassmateBooks(int page, int pageSize);

        void loadNeedBooks(int page, int pageSize);

        void loadHotBooks(int page, int pageSize);

        void loadBanners();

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
         * code is the error code of the failed request.
         */
        void showBannersError(int code, String msg);

        void showHomeError(int code, String msg);

        void showBanners(List<Banner> banners);

        void showFmCategories(List<FmCategory> fmCategories);

        /**
         * Takes the whole response, while other callbacks take one section of it.
         */
        void showHome(BookstoreHomeResponse response);

        void showClassmateBooks(BookstoreHomeResponse.ClassmateBeReadListBean listBeans);

        void showNeedBooks(BookstoreHomeResponse.YouNeedListBean response);

        void showMessage(int code, String msg);

    }

}
