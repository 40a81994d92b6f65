/*
 * Backs a book comments screen. It loads pages of comments for a book, likes a comment and posts
 * replies, and sends each result to a BookCommentsView. Requests go through ApiClient or
 * BookstoreApi with a ResultCallback, and the subscription each returns is passed to addSubscribe.
 * Every callback checks isViewAttach before it touches the view. The loadType argument decides
 * whether a page goes to the first-page methods or the load-more methods.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.read.contract.BookCommentsContract;
import com.ralrato.student.read.entity.response.BookCommentsResponse;
import com.ralrato.student.read.navigation2.BookstoreApi;

import java.util.Map;

import javax.inject.Inject;

/**
 * Description : 图书评论
 */
public class BookCommentsPresenter extends BasePresenter<BookCommentsContract.BookCommentsView> implements
        BookCommentsContract.BookCommentsPresenter {

    /**
     * These are the values for loadType. Only TYPE_LOAD_MORE is ever compared, so any other value,
     * including TYPE_REFRESH, takes the first-page path.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    @Inject
    public BookCommentsPresenter() {
    }

    @Override
    public void loadComments(int bookId, int orderType) {
    }

    @Override
    public void loadCommentPage(int bookId, int orderType, int currentPage, int pageSize, int loadType) {
        // The map holds Objects, so the ints go in as they are. The user id and token come from
        // App and are sent with each page request.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("bookId", bookId);
        params.put("orderType", orderType);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        // loadType and the other arguments are captured by the anonymous callback, so the branch
        // it takes is fixed when the request is made.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/bookstore/getOnlyBookCommetsByBookId", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The cast is unchecked in its generic part. If the payload is of another type,
                // the failure only shows when the view reads it.
                handleComments((BaseBean<BookCommentsResponse>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Errors go to separate view methods for extra pages and for first pages. Only
                    // the load-more path also logs the message.
                    if (TYPE_LOAD_MORE == loadType) {
                        AppLogger.warn("loadMoreFail==" + e.getMessage());
                        getView().showMoreCommentsError(code, e.getMessage());
                    } else {
                        getView().showCommentsError(code, e.getMessage());
                    }
                }
            }

            public void handleComments(BaseBean<BookCommentsResponse> responseBaseBean) {
                if (isViewAttach()) {
                    if (TYPE_LOAD_MORE == loadType) {
                        // The view receives getRetobj() directly; this code does no null check on
                        // the payload.
                        getView().showMoreComments(responseBaseBean.getRetobj());
                    } else {
                        getView().showComments(responseBaseBean.getRetobj());
                    }
                }
            }
        }));
    }

    @Override
    public void likeComment(BookCommentsResponse.BookCommentsBean.RowsBean rowsBean) {
        // When rowsBean is null, no request is sent and the view is not told.
        if (rowsBean != null) {
            addSubscribe(BookstoreApi.likeBookComment(rowsBean.getId(), new ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleLikeResult((BaseBean<Object>) response);
                }

                @Override
                public void onError(int code, Throwable e) {
                    if (isViewAttach()) {
                        getView().showLikeError(code, e.getMessage());
                    }

                }

                public void handleLikeResult(BaseBean<Object> objectBaseBean) {
                    if (isViewAttach()) {
                        // The view gets back the same rowsBean that was passed in, so it can
                        // update that row. The response body is not read.
                        getView().showLiked(rowsBean);
                    }
                }

            }));
        }

    }

    @Override
    public void replyComment(int commentId, int toUserId, String commentContent, int adapterPosition) {
        // adapterPosition is not sent to the server. It is captured so the callback can return it
        // with the posted reply.
        addSubscribe(BookstoreApi.replyComment(commentId, toUserId, commentContent, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handlePosted((BaseBean<CommentResponse>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                }

            }

            public void handlePosted(BaseBean<CommentResponse> objectBaseBean) {
                if (isViewAttach()) {
                    // The new comment from the response is paired with the captured
                    // adapterPosition, so the view knows which row the reply belongs to.
                    getView().showPosted(objectBaseBean.getRetobj(), adapterPosition);
                }
            }
        }));
    }
}
