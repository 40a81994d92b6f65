/*
 * Sends one book comment. The presenter posts a book id, the text and a rating, and the view gets
 * a CommentResponse, a coded result or an empty signal.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;

public interface CommentContract {

    interface CommentPresenter extends MvpPresenter<CommentView> {

        /**
         * Takes all values as Strings, the rating included.
         */
        void postComment(String bookId, String commentContent, String commentRating);

    }

    interface CommentView extends MvpView {
        void showResult(int code, String msg);

        void showPosted(CommentResponse response);

        void showEmpty();

    }

}
