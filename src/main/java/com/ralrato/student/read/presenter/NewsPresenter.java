/*
 * Presenter for a news detail page: it loads the article, sets or changes the user's attention on
 * it, pages through its comments, and adds, likes, unlikes and deletes comments for a
 * NewsDetailView. Each public contract method only delegates to one private method, which builds
 * its request with a parameter map and ApiClient or with a BookstoreApi helper, registers the
 * subscription through addSubscribe, and reports back through an anonymous ResultCallback. Every
 * callback checks isViewAttach before calling the view, and the position given for like, unlike
 * and delete calls is captured and handed back unchanged on success.
 */
package com.ralrato.student.read.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.logger.AppLog;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.navigation2.BookstoreApi;
import com.ralrato.student.read.contract.NewsDetailContract.NewsDetailPresenter;
import com.ralrato.student.read.contract.NewsDetailContract.NewsDetailView;
import com.ralrato.student.read.entity.response.NewsCommentResponse;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;
import com.ralrato.student.read.entity.response.NewsDetailResponse;
import com.ralrato.student.read.entity.response.NewsLinkBooksResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NewsPresenter extends BasePresenter<NewsDetailView> implements NewsDetailPresenter {
    @Inject
    public NewsPresenter() {
    }

    /**
     * Only the detail is requested here; the news's linked books are not loaded by this call.
     */
    @Override
    public void loadDetail(int newsId) {

        //获取新闻详情
        fetchNewsDetail(newsId);

    }


    @Override
    public void setAttention(String newsId, String attention) {
        postAttention(newsId, attention);
    }

    /**
     * Sends the same attentionOrNot request as setAttention; only the view callbacks for error and
     * success differ.
     */
    @Override
    public void changeAttention(String newsId, String attention) {
        postCancelAttention(newsId, attention);
    }

    /**
     * currentPage and pageSize pass straight through, so paging is entirely up to the caller.
     */
    @Override
    public void loadNewsComments(int newsId, int currentPage, int pageSize) {
        getCommentList(newsId, currentPage, pageSize);
    }

    @Override
    public void likeNewsComment(String commentId, int position) {
        likeComment(commentId, position);
    }

    @Override
    public void unlikeNewsComment(String commentId, int position) {
        cancelLikeComment(commentId, position);
    }


    //发布评论
    @Override
    public void addNewsComment(int toUserId, int newsId, String content) {
        sendComment(toUserId, newsId, content);

    }

    /**
     * Deletes the comment with commentId and on success shows position unchanged.
     */
    @Override
    public void deleteNewsComment(int commentId, int position) {
        deleteComment(commentId, position);
    }


    /**
     * 发布评论；结果为空或错误码不是 11 时通知视图
     */
    private void sendComment(int toUserId, int newsId, String content) {
        // BookstoreApi.addComment builds the request from the recipient user, the news id and the
        // text.
        addSubscribe(BookstoreApi.addComment(toUserId, newsId, content, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // Only the message is passed on; the error code is dropped, unlike in the
                    // comment-page presenter.
                    getView().showAddCommentError(e.getMessage());
                }
            }

            // A null retobj is handled like any code other than 11, so the view must treat
            // showCommentAdded as the usual result.
            public void onSuccess(BaseBean<NewsCommentResponse> t) {
                if (isViewAttach()) {
                    if (t.getRetobj() == null) {
                        getView().showCommentAdded();
                    } else {
                        // Errcode 11 is the one case that hands the whole BaseBean to
                        // showCommentResult; any other code, such as 0, ends in showCommentAdded.
                        if (t.getRetobj().getErrcode() == 11) {
                            getView().showCommentResult(t);
                        } else {
                            getView().showCommentAdded();
                        }
                    }
                }
            }
        }));
    }


    /**
     * 获取新闻详情数据
     */
    private void fetchNewsDetail(int newsId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("newsId", newsId);
        // A GET with userId, token and newsId; the callback passes the detail's retobj to
        // showDetail.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/news/v3/getNewsDetail", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<NewsDetailResponse> t) {
                if (isViewAttach()) {
                    getView().showDetail(t.getRetobj());
                }
            }
        }));
        // Logged when the request starts, not when it finishes.
        AppLog.infoArgs("获取新闻详情");
    }

    /**
     * 获取新闻链接书籍列表数据
     */
    private void fetchLinkBooks(int newsId) {
        // Same parameters as the detail request, sent to the linked-books path; the result list
        // goes to showLinkBooks.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("newsId", newsId);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/news/v3/getNewsLinkBooks", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showLinkBooksError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<List<NewsLinkBooksResponse>> t) {
                if (isViewAttach()) {
                    getView().showLinkBooks(t.getRetobj());
                }
            }
        }));
        AppLog.infoArgs("新闻链接书籍");
    }


    /**
     * attention is final so the success callback can hand the same value back to showAttentionSet.
     */
    private void postAttention(String newsId, final String attention) {
        final Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("newsId", newsId);
        params.put("attention", attention);
        // Besides the user and news, the request carries the device uuid, the Build model and
        // release strings, and clientType "2".
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/news/v3/attentionOrNot", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showSetAttentionError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    getView().showAttentionSet(attention);
                }
            }
        }));
    }

    /**
     * Builds the same parameters and request as postAttention; only the view calls below differ,
     * so the view can tell which action finished.
     */
    private void postCancelAttention(String newsId, final String attention) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("newsId", newsId);
        params.put("attention", attention);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/news/v3/attentionOrNot", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showChangeAttentionError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    // Echoes the attention value that was sent, not a value read from the
                    // response.
                    getView().showAttentionChanged(attention);
                }
            }
        }));
    }

    /**
     * position is final so the success callback can show it; the presenter never changes it, so
     * the caller must pass the value it wants shown.
     */
    private void likeComment(String commentId, final int position) {
        // BookstoreApi.likeComment builds the request from commentId alone; position never reaches
        // the server.
        addSubscribe(BookstoreApi.likeComment(commentId, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showLikeCommentError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    getView().showCommentLiked(position);
                }
            }
        }));
    }

    private void cancelLikeComment(String commentId, final int position) {

        // The counterpart of likeComment: same shape, with showCommentUnliked(position) on success
        // and showUnlikeCommentError on failure.
        addSubscribe(BookstoreApi.cancelLikeComment(commentId, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showUnlikeCommentError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    getView().showCommentUnliked(position);
                }

            }
        }));
    }

    /**
     * newsId is sent as the news id of the comment list.
     */
    private void getCommentList(int newsId, int currentPage, int pageSize) {

        // BookstoreApi.getCommentList builds the request from the news id and the paging values.
        addSubscribe(BookstoreApi.getCommentList(newsId, currentPage, pageSize, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showCommentsError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<NewsCommentsResponse> t) {
                if (isViewAttach()) {
                    NewsCommentsResponse newsCommentsResponse = t.getRetobj();
                    // A response without retobj is reported as an error with a fixed message, so
                    // showComments is only reached with a non-null response.
                    if (null == newsCommentsResponse) {
                        getView().showCommentsError("获取数据失败");
                    } else {
                        List<NewsCommentsResponse.RowsBean> rows = newsCommentsResponse.getRows();
                        // The rows go with the server's total, which the view can compare against
                        // rows already shown to decide whether more pages remain.
                        getView().showComments(rows, newsCommentsResponse.getTotal());
                    }
                }
            }
        }));
        AppLog.infoArgs("新闻链接书籍");
    }

    private void deleteComment(int commentId, final int position) {
        // Deletes by commentId through BookstoreApi; position is only passed back through
        // showCommentDeleted.
        addSubscribe(BookstoreApi.deleteComment(commentId, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showDeleteCommentError(e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    getView().showCommentDeleted(position);
                }
            }
        }));
    }

}
