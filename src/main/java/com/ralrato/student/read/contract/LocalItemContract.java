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
         * Takes the book id, the spine index, the word index within it and the spine's name.
         */
        void saveReadingRecord(String bookId, int spineIndex, int wordIndex, String aliasPath);

        void removeFromShelf(String bookIds);

        /**
         * Takes the shelf sync JSON as a String.
         */
        void moveToGroup(String syncJson);

    }

    interface LocalItemView extends MvpView {

        void showMoved();

        void showRemoved();

        /**
         * Gets back the book ids whose removal failed, with the error code and message.
         */
        void showRemoveError(String bookIds, int code, String msg);

        void showItems(List<LocalItemBean> localItemBeans);

        void showResult(int code, String msg);

        void showLoading();

    }

}
