/*
 * Handles a recorded read-aloud exercise: it fetches an upload token for a storage bucket and key,
 * and saves the attempt with its record key, time and score. saveRecord posts the attempt as JSON
 * together with the user's credentials and device details from DeviceInfo and android.os.Build.
 * The view is told when the save starts, gets the submitted score back on success and a warning on
 * failure. Every view call is guarded by isViewAttach.
 */
package com.ralrato.student.homework.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.homework.contract.ExerciseContract;
import com.ralrato.student.user.provider.UserProvider;

import java.util.Map;

import javax.inject.Inject;

/**
 * Holds no fields; each request is built from its arguments and from App state read at call time.
 */
public class ReadAloudRecordPresenter extends BasePresenter<ExerciseContract.View> implements ExerciseContract.Presenter {

    @Inject
    public ReadAloudRecordPresenter() {
    }

    @Override
    public void loadUploadToken(String bucket, String key) {
        // Asks UserProvider for an upload token of the bucket and key; the view receives it only
        // while it is still attached.
        addSubscribe(UserProvider.fetchUploadToken(bucket, key, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onResponse(BaseBean<String> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<String> bean) {
                if (isViewAttach()) {
                    // The token string from getRetobj reaches the view through onUploadTokenLoaded
                    // without checks.
                    getView().onUploadTokenLoaded(bean.getRetobj());
                }
            }
        }));
    }

    @Override
    public void submitExercise(int batchId, int musicType, String recordKey, double time, double score) {
        saveRecord(batchId, musicType, recordKey, time, score);
    }

    /**
     * 提交朗读录音
     */
    private void saveRecord(int batchId, int musicType, String recordKey, double time, double score) {
        // Eleven parameters: the five from the caller, the token and user id from App, then the
        // device uuid, model, OS release and the fixed client type string "2".
        Map<String, Object> map = new NullSafeMap<>();
        map.put("batchId", batchId);
        map.put("musicType", musicType);
        map.put("recordKey", recordKey);
        // Time and score go in as doubles, unrounded, exactly as the caller passed them.
        map.put("time", time);
        map.put("score", score);
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/readingAloudInClass/saveReadingAloudRecord", map, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }


            @Override
            public void onStart() {
                // The view shows its submitting state as soon as the request starts.
                super.onStart();
                if (isViewAttach()) {
                    getView().showSubmitting();
                }
            }

            @Override
            public void onCompleted() {
                // super.onCompleted runs first so the base callback's own completion handling is
                // kept before the log line.
                super.onCompleted();
                AppLogger.info(getClass().getSimpleName() + "保存朗读录音onCompleted");
            }

            @Override
            public void onError(int code, Throwable e) {
                // The failure is logged before the attachment check, so it is recorded even when
                // the view is gone.
                AppLogger.info(getClass().getSimpleName() + "保存朗读录音onError" + e.getMessage());
                if (isViewAttach()) {
                    // The error message is trimmed before display; a null message shows as empty.
                    String message = e.getMessage();
                    getView().showWarning(message == null ? "" : message.trim());
                }
            }

            public void handleResponse(BaseBean<Object> bean) {
                AppLogger.info(getClass().getSimpleName() + "保存朗读录音成功");
                if (isViewAttach()) {
                    // Score is the value captured from saveRecord's parameter, not read from the
                    // reply, so the view shows exactly what was submitted; the reply body is
                    // ignored.
                    getView().showScore(score);
                }
            }

        }));
    }

}
