/*
 * Declares the book friend message view and its presenter, which loads messages by page number and
 * size. The view takes a BookFriendMessage or a tip string.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.BookFriendMessage;

public interface BookFriendMessageContract {

    interface View2 extends MvpView {
        void showMessage(BookFriendMessage bookFriendMessage);
        void showTip(String msg);
    }

    interface  Presenter extends MvpPresenter<View2> {
    	void loadMessages(int page, int pageSize);
    }

}
