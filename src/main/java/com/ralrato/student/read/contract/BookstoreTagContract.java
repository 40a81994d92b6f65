/*
 * Binds a bookstore tag presenter to its view. Tags arrive wrapped in BaseBean, and shelf items
 * arrive as a plain List of LocalItemBean; neither load method takes an argument.
 */
package com.ralrato.student.read.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.BookstoreTagMsg;
import com.ralrato.student.read.entity.response.LocalItemBean;

import java.util.List;

public interface BookstoreTagContract {

    interface BookstoreTagPresenter
            extends MvpPresenter<BookstoreTagView> {

        /**
         * Results go to showLocalItems; loadTags loads the tags, which go to showTags.
         */
        void loadShelfItems();

        void loadTags();

    }

    interface BookstoreTagView extends MvpView {
        /**
         * Reports a result as an int code and a message.
         */
        void showResult(int code, String msg);

        void showTags(BaseBean<BookstoreTagMsg> tags);

        void showLocalItems(List<LocalItemBean> localItemBeans);
    }

}
