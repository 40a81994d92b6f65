/*
 * MVP contract for a book's chapters: the presenter loads chapters by book id and clocks in a
 * chapter, and the view shows the chapter list, ends loading and reports the clock-in.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.WorkBookChapter;

import java.util.List;

/**
 * desc   :课内阅读书籍章节内容列表
 */
public interface WorkBookChapterContract {


  interface View2 extends MvpView {

    void showChapters(List<WorkBookChapter> chapters);

    void showError(int code, String message);

    /**
     * Clock-in failures have their own callback, apart from showError.
     */
    void showClockError(int code, String message);

    void hideLoading();

    void onClockSuccess();
  }


  interface Presenter extends MvpPresenter<View2> {

    void loadChapters(int bookId);

    /**
     * Clocks in the chosen chapter of the book.
     */
    void clockChapter(int bookId, int chapterId);
  }
}
