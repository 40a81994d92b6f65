package com.ralrato.student.read.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.NewsCommentResponse;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;
import com.ralrato.student.read.entity.response.NewsDetailResponse;
import com.ralrato.student.read.entity.response.NewsLinkBooksResponse;

import java.util.List;

/**
 * Pairs a presenter with its view for the news detail screen; start and stop sit on the outer
 * contract.
 */
public interface NewsDetailContract {

    void start();

    void stop();

    /**
     * Drives one news item: its detail, related items, collecting, reading records, reporting and
     * sharing.
     */
    interface NewsDetailPresenter extends MvpPresenter<NewsDetailView> {

        void loadDetail(int newsId);

        void loadRelated(int commentId, int position);

        /**
         * Takes the comment id as a String, unlike loadDetail, and a position the view gets back.
         */
        void collectNews(String commentId, int position);

        void uncollectNews(String commentId, int position);

        /**
         * Passes the page and the page size as ints.
         */
        void recordRead(int newsId, int currentPage, int pageSize);

        /**
         * Passes the content as a String, while the ids are ints.
         */
        void saveReadProgress(int toUserId, int newsId, String content);

        void reportNews(String newsId, String attention);

        void shareNews(String newsId, String attention);
    }

    /**
     * Callbacks for the news detail screen, with a separate error callback for each kind of
     * action.
     */
    interface NewsDetailView extends MvpView {

        void showCollected(int position);

        void showCollectError(String errorMsg);

        void showDeleteError(String errorMsg);

        /**
         * Gets rows and the total apart, so the total can differ from the size of rows.
         */
        void showComments(List<NewsCommentsResponse.RowsBean> rows, int total);

        void showLoadError(String errorMsg);

        void registerListeners();

        void showCommentResult(BaseBean<NewsCommentResponse> response);

        void showPostError(String errorMsg);


        void showDetail(NewsDetailResponse data);

        void showError(String errorMsg);

        void showUnknownError(String errorMsg);

        void showLinkBooks(List<NewsLinkBooksResponse> response);

        void showLikeError(String errorMsg);

        void showLiked(int position);

        void showLikeCount(int position);


        void showReportError(String errorMsg);

        void showSaveError(String errorMsg);

        void showShareError(String errorMsg);

        void showReadError(String error);




    }


}
