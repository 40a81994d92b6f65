/*
 * Backs the lesson comment editor. It adds or updates a comment, deletes uploaded image keys, and
 * fetches an upload token. Add, update and delete send JSON bodies through postJson, while the
 * token request goes through UserProvider.fetchUploadToken. Each request reports to the attached
 * view through its own success and error methods. Values the server never sees (result, key,
 * localFilePath) are captured as finals and echoed back, so the view can match each reply to the
 * call that caused it.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.WorkSubmitContract;
import com.ralrato.student.user.provider.UserProvider;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 课程评论编辑模块
 */
public class LessonCommentEditPresenter extends BasePresenter<WorkSubmitContract.View2> implements WorkSubmitContract.Presenter {
    @Inject
    public LessonCommentEditPresenter() {
    }

    @Override
    public void addComment(String lessonId, String desc, int rate, String images) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonId", lessonId);
        params.put("content", desc);
        params.put("star", rate);
        params.put("picUrl", images);

        addSubscribe(ApiClient.getInstance().postJson("/masterpiece/addLessonComment", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                // The response body is ignored; success is signalled only through showAdded.
                onAdded((BaseBean<Object>) response);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(errorCode, e.getMessage());
                }
            }

            public void onAdded(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showAdded();
                }
            }
        }));
    }

    /**
     * Edits an existing comment. lessonCommentId and lessonId must
     * both refer to the same comment.
     */
    @Override
    public void updateComment(String lessonId, String lessonCommentId, String desc, int rate, String images) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonId", lessonId);
        params.put("lessonCommentId", lessonCommentId);
        params.put("content", desc);
        params.put("star", rate);
        params.put("picUrl", images);

        addSubscribe(ApiClient.getInstance().postJson("/masterpiece/updateLessonComment", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                // As with add, the response body is not read and only showUpdated is called.
                onUpdated((BaseBean<Object>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // Errors on update go to showUpdateError, while errors on add go to showError,
                    // so the view can react to each case differently.
                    getView().showUpdateError(errorCode, e.getMessage());
                }
            }

            public void onUpdated(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showUpdated();
                }
            }
        }));
    }

    /**
     * Posts the given keys to the delete endpoint. count is not
     * sent; it is only echoed back to the view on success and on failure.
     */
    @Override
    public void deleteImages(List<String> keys, final int result) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // keys is put into the map as the List object itself, not joined into a string.
        params.put("keys", keys);

        addSubscribe(ApiClient.getInstance().postJson("/masterpiece/deleteQiniuSrc", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                onDeleted((BaseBean<Object>) response);

            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showDeleteImagesError(errorCode, e.getMessage(), result);
                }
            }

            public void onDeleted(BaseBean<Object> data) {
                if (isViewAttach()) {
                    // The view gets back the same result value it passed in, on success here and
                    // on failure above.
                    getView().onImagesDeleted(result);
                }
            }
        }));
    }

    /**
     * Calls UserProvider.fetchUploadToken with bucket and key. localFilePath never reaches the server; it
     * and key are handed back to the view with the returned string.
     */
    @Override
    public void loadUploadToken(String bucket, final String key, final String localFilePath) {
        addSubscribe(UserProvider.fetchUploadToken(bucket, key, new ResultCallback() {
            @Override public void onResponse(Object response) {
                onPasswordChanged((BaseBean<String>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showUploadTokenError(errorCode, e.getMessage());
                }
            }

            public void onPasswordChanged(BaseBean<String> response) {
                if (isViewAttach()) {
                    // retobj is the token string; key and localFilePath let the view tie it to the
                    // file it asked for when several token requests overlap.
                    getView().onUploadTokenLoaded(response.getRetobj(), key, localFilePath);
                }
            }
        }));
    }
}
