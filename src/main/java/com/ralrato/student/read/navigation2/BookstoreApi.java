/*
 * Builds the bookstore, bookshelf and news-comment requests. Every method fills a new NullSafeMap
 * with its arguments plus the session token and, in most cases, the user id read from App. It then
 * passes the path, map and callback to the ApiClient singleton: reads go out as GET with
 * parameters and writes as JSON POST. The write calls under /bookstore and /news/v3 also attach
 * the device uuid, model, OS release and client type "2". No method holds state, so the calls can
 * be made in any order.
 */
package com.ralrato.student.read.navigation2;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.entity.response.LocalItemBean;
import com.ralrato.student.read.entity.response.NewsCommentResponse;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;
import com.ralrato.student.read.entity.response.SearchResultBean;

import rx.Subscription;

import java.util.List;
import java.util.Map;

/**
 * Static request builders for bookstore, bookshelf and comment endpoints. Each call returns the Subscription
 * handle from ApiClient and reports its result through resultCallback.
 */
public class BookstoreApi {
    /**
     * 搜索书籍
     *
     * @param categoryIds  类别id
     * @param searchWord   搜索关键字
     * @param currentPage  当前页
     * @param pageSize     每页条目数
     * @param resultCallback resultCallback
     */
    public static Subscription searchBooks(String categoryIds, String searchWord, int currentPage, int pageSize, final ResultCallback<BaseBean<SearchResultBean>> resultCallback) {
        // Paging values are sent as given; nothing here checks currentPage or pageSize for zero or
        // negative values.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("categoryIds", categoryIds);
        map.put("searchWord", searchWord);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return ApiClient.getInstance().getWithParams("newBookstore/getSearchBookList", map, resultCallback);
    }

    /**
     * 我的书架
     *
     * @param resultCallback resultCallback
     */

    public static Subscription getBookshelf(final ResultCallback<List<LocalItemBean>> resultCallback) {
        // Only the token and user id are sent, and the callback receives the LocalItemBean list
        // directly rather than wrapped in BaseBean.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        return ApiClient.getInstance().getWithParams("/newBookstore/getBookshelfList", map, resultCallback);
    }


    /**
     * 删除书架中的书
     *
     * @param bookIds        ids
     * @param resultCallback resultCallback
     */

    public static Subscription deleteBookFromShelf(String bookIds, final ResultCallback<BaseBean<Object>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        // bookIds is sent as a single string value; this method does not split or join ids itself.
        map.put("bookIds", bookIds);
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        // These device fields go with this write request, and clientType is fixed to "2" in every
        // call in this class that sends it.
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");
        return ApiClient.getInstance().postJson("/bookstore/deleteBookFromBookshelf", map, resultCallback);
    }


    /**
     * 删除评论
     *
     * @param commentId      commentId
     * @param resultCallback resultCallback
     */

    public static Subscription deleteComment(int commentId, final ResultCallback<BaseBean<Object>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("commentId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");
        return ApiClient.getInstance().postJson("/news/v3/deleteComment", map, resultCallback);
    }

    /**
     * 回复评论
     *
     * @param toUserId       toUserId
     * @param newsId         newsId
     * @param content        content
     * @param resultCallback resultCallback
     */

    public static Subscription addComment(int toUserId, int newsId, String content, final ResultCallback<BaseBean<NewsCommentResponse>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        // The sender is always the logged-in user from App; only the recipient, the news item and
        // the text come from the caller.
        map.put("fromUserId", App.getmUserId());
        map.put("toUserId", toUserId);
        map.put("newsId", newsId);
        map.put("content", content);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");
        return ApiClient.getInstance().postJson("/news/v3/addComment", map, resultCallback);
    }

    /**
     * 点赞评论
     *
     * @param commentId      commentId
     * @param resultCallback resultCallback
     */

    public static Subscription likeComment(String commentId, final ResultCallback<BaseBean<Object>> resultCallback) {
        // commentId is a String here, while deleteComment and likeBookComment take an int; the
        // value goes into the map as given.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("commentId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");
        return ApiClient.getInstance().postJson("/news/v3/likeComment", map, resultCallback);
    }

    /**
     * 取消点赞评论
     *
     * @param commentId      commentId
     * @param resultCallback resultCallback
     */

    public static Subscription cancelLikeComment(String commentId, final ResultCallback<BaseBean<Object>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("commentId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Undoes likeComment for the same commentId through a separate endpoint.
        return ApiClient.getInstance().postJson("/news/v3/delLikeComment", map, resultCallback);
    }

    /**
     * 获取评论列表
     *
     * @param newsId       newsId
     * @param currentPage  currentPage
     * @param pageSize     pageSize
     * @param resultCallback resultCallback
     */

    public static Subscription getCommentList(int newsId, int currentPage, int pageSize, final ResultCallback<BaseBean<NewsCommentsResponse>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("newsId", newsId);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // Unlike searchBooks and getBookshelf, this read and getBookList go through
        // getWithParamsAndHeader.
        return ApiClient.getInstance().getWithParamsAndHeader("/news/v3/getCommentList", map, resultCallback);
    }

    /**
     * 获取过滤书籍列表
     *
     * @param currentPage    currentPage
     * @param pageSize       pageSize
     * @param gradeIds       gradeIds
     * @param sortBy         sortBy
     * @param categoryIds    categoryIds
     * @param isSeal         isSeal
     * @param bookUpdateTime bookUpdateTime
     * @param wordCnt        wordCnt
     * @param resultCallback resultCallback
     */

    public static Subscription getBookList(int currentPage, int pageSize, String gradeIds, String sortBy, String categoryIds, String isSeal, String bookUpdateTime, String wordCnt,final ResultCallback<BaseBean<FilterBookList>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        // Only the token identifies the caller here; no user id is sent.
        map.put("token", App.getmToken());
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // The argument names differ from the server keys: gradeIds goes out as grades, sortBy as
        // sort, isSeal as isFree, bookUpdateTime as updateTime and wordCnt as wordNumIndexs.
        map.put("grades", gradeIds);
        map.put("sort", sortBy);
        map.put("categoryIds", categoryIds);
        map.put("isFree", isSeal);
        map.put("updateTime", bookUpdateTime);
        map.put("wordNumIndexs", wordCnt);
        return ApiClient.getInstance().getWithParamsAndHeader(" /newBookstore/getBookList", map, resultCallback);
    }


    /**
     * 回复评论
     *
     * @param commentId    commentId
     * @param toUserId     toUserId
     * @param content      content
     * @param resultCallback resultCallback
     */

    public static Subscription replyComment(int commentId, int toUserId, String content, final ResultCallback<BaseBean<CommentResponse>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        // Replies to a book comment under newBookstore. The result type is CommentResponse, which
        // is separate from addComment's NewsCommentResponse and its /news/v3 path.
        map.put("fromUserId", App.getmUserId());
        map.put("toUserId", toUserId);
        map.put("commentId", commentId);
        map.put("content", content);
        return ApiClient.getInstance().postJson("/newBookstore/replay", map, resultCallback);
    }


    /**
     * 点赞评论
     *
     * @param commentId    commentId
     * @param resultCallback resultCallback
     */

    public static Subscription likeBookComment(int commentId, final ResultCallback<BaseBean<Object>> resultCallback) {
        Map<String, Object> map = new NullSafeMap<>();
        // Book comments are liked through the newBookstore endpoint with an int id and no device
        // fields. This is separate from likeComment, which handles news comments.
        map.put("commentId", commentId);
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        return ApiClient.getInstance().postJson("/newBookstore/updateBookCommentLike", map, resultCallback);
    }

}
