/*
 * Handles a news item's comment list: paged loading, liking and unliking, deleting, and posting
 * replies, all through BookstoreApi. Each call registers its request with addSubscribe and reports
 * back only while the view is attached. Row positions passed in by the caller come back in the
 * success callbacks so the view can update that row. The public like, unlike and reply methods
 * only delegate to private request methods.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.contract.NewsCommentContract;
import com.ralrato.student.read.entity.response.NewsCommentResponse;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;
import com.ralrato.student.read.navigation2.BookstoreApi;

import javax.inject.Inject;

public class NewsCommentPresenter extends BasePresenter<NewsCommentContract.NewsCommentView>
        implements NewsCommentContract.NewsCommentPresenter {

    
    /**
     * Mode values passed to loadComments; any value except MODE_LOAD_MORE is treated as a refresh.
     */
    public static final int MODE_REFRESH = 0;
    public static final int MODE_LOAD_MORE = 1;

    @Inject
    public NewsCommentPresenter() {
    }

    @Override
    public void loadComments(int newsId, int pageNo, int pageSize, int mode) {
        // pageNo and pageSize go to the server unchanged; mode only decides which view methods
        // receive the result.
        addSubscribe(BookstoreApi.getCommentList(newsId, pageNo, pageSize, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<NewsCommentsResponse> bean = (BaseBean<NewsCommentsResponse>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Only the error message reaches the view; the code is dropped.
                    if (MODE_LOAD_MORE == mode) {
                        getView().showLoadError(e.getMessage());
                    } else {
                        getView().showError(e.getMessage());
                    }
                }
            }

            public void handleResponse(BaseBean<NewsCommentsResponse> bean) {
                if (isViewAttach()) {
                    if (MODE_LOAD_MORE == mode) {
                        // The retobj is forwarded without a null check.
                        getView().showMoreComments(bean.getRetobj());
                    } else {
                        getView().showComments(bean.getRetobj());
                    }
                }
            }
        }));
    }

    @Override
    public void likeComment(String id, int position) {
        // The position is not sent to the server; it is only carried through to showLiked.
        requestPraise(id, position);
    }

    @Override
    public void cancelLikeComment(String id, int position) {
        requestCancelPraise(id, position);
    }

    @Override
    public void replyToComment(int toUserId, int newsId, String content) {
        // toUserId is the user being answered, and newsId ties the reply to the news item.
        requestSubmitComment(toUserId, newsId, content);
    }

    @Override
    public void deleteComment(int commentId, int position) {
        addSubscribe(BookstoreApi.deleteComment(commentId, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> result = (BaseBean<Object>) response;
                handleResponse(result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showDeleteError(e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> result) {
                if (isViewAttach()) {
                    // Any parsed response counts as deleted; the errcode is not checked.
                    getView().showDeleted(position);
                }
            }
        }));
    }


    /**
     * 请求回复评论
     */
    private void requestSubmitComment(int toUserId, int newsId, String content) {
        addSubscribe(BookstoreApi.addComment(toUserId, newsId, content, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<NewsCommentResponse> bookListBeanBaseBean = (BaseBean<NewsCommentResponse>) response;
                handleResponse(bookListBeanBaseBean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(e.getMessage());
                    // The warning is logged only while the view is attached, because it sits
                    // inside the check.
                    AppLogger.warn("新闻评论失败:" + e.getMessage());
                }
            }

            public void handleResponse(BaseBean<NewsCommentResponse> bookListBeanBaseBean) {
                if (isViewAttach()) {
                    // A null retobj and any errcode other than 11 both count as replied, so
                    // errcode 0 goes to showReplied. Errcode 11 hands the whole bean to
                    // showPostResult.
                    if (bookListBeanBaseBean.getRetobj() == null) {
                        getView().showReplied();
                    } else if (bookListBeanBaseBean.getRetobj().getErrcode() == 11) {
                        getView().showPostResult(bookListBeanBaseBean);
                    } else {
                        getView().showReplied();
                    }
                }
            }
        }));
    }

    /**
     * 新闻取消点赞
     */
    private void requestCancelPraise(String id, int position) {
        addSubscribe(BookstoreApi.cancelLikeComment(id, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> bean = (BaseBean<Object>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showUnlikeError(e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> bean) {
                if (isViewAttach()) {
                    // Reports success for any parsed response and passes back the caller's
                    // position.
                    getView().showUnliked(position);
                }
            }
        }));
    }

    /**
     * 新闻点赞
     */
    private void requestPraise(String id, int position) {
        addSubscribe(BookstoreApi.likeComment(id, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> bean = (BaseBean<Object>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showLikeError(e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> bean) {
                if (isViewAttach()) {
                    // Like cancel, this ignores errcode and returns the caller's position to
                    // showLiked.
                    getView().showLiked(position);
                }
            }
        }));
    }
}
