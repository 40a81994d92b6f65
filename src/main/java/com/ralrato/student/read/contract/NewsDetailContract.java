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
     * Drives one news item: its detail, its comments (loading, adding, liking, deleting) and the
     * reader's attention to it.
     */
    interface NewsDetailPresenter extends MvpPresenter<NewsDetailView> {

        void loadDetail(int newsId);

        void deleteNewsComment(int commentId, int position);

        /**
         * Takes the comment id as a String, unlike loadDetail, and a position the view gets back.
         */
        void likeNewsComment(String commentId, int position);

        void unlikeNewsComment(String commentId, int position);

        /**
         * Passes the page and the page size as ints.
         */
        void loadNewsComments(int newsId, int currentPage, int pageSize);

        /**
         * Passes the content as a String, while the ids are ints.
         */
        void addNewsComment(int toUserId, int newsId, String content);

        void changeAttention(String newsId, String attention);

        void setAttention(String newsId, String attention);
    }

    /**
     * Callbacks for the news detail screen, with a separate error callback for each kind of
     * action.
     */
    interface NewsDetailView extends MvpView {

        void showCommentUnliked(int position);

        void showLinkBooksError(String errorMsg);

        void showUnlikeCommentError(String errorMsg);

        /**
         * Gets rows and the total apart, so the total can differ from the size of rows.
         */
        void showComments(List<NewsCommentsResponse.RowsBean> rows, int total);

        void showAddCommentError(String errorMsg);

        void showCommentAdded();

        void showCommentResult(BaseBean<NewsCommentResponse> response);

        void showLikeCommentError(String errorMsg);


        void showDetail(NewsDetailResponse data);

        void showError(String errorMsg);

        void showSetAttentionError(String errorMsg);

        void showLinkBooks(List<NewsLinkBooksResponse> response);

        void showAttentionSet(String attention);

        void showCommentDeleted(int position);

        void showCommentLiked(int position);


        void showCommentsError(String errorMsg);

        void showChangeAttentionError(String errorMsg);

        void showDeleteCommentError(String errorMsg);

        void showAttentionChanged(String attention);




    }


}
