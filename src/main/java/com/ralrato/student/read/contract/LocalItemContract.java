package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.LocalItemBean;

import java.util.List;

/**
 * Pairs the presenter and view for locally held book lists.
 */
public interface LocalItemContract {

    interface LocalItemPresenter extends MvpPresenter<LocalItemView> {

        void loadItems();

        /**
         * Takes book ids as one String, plus the target list's id and name.
         */
        void saveItem(String bookIds, int position, int bookListId, String bookListName);

        void searchItems(String keyword);

        /**
         * Takes the id as a String.
         */
        void deleteItem(String id);

    }

    interface LocalItemView extends MvpView {

        void showNetworkError();

        void showEmpty();

        /**
         * Returns the saved list's id and name to the view.
         */
        void showSaveResult(String msg, int id, String name);

        void showItems(List<LocalItemBean> localItemBeans);

        void showResult(int position, String msg);

        void showLoading();

    }

}
