/*
 * Sends stored reading records to the server. run serializes the list to JSON with Gson,
 * compresses it and passes it to uploadRecords. uploadRecords posts it to the reading-record
 * endpoint through ApiClient.postJson, together with the token, device uuid, model, OS version and
 * client type. When a response reaches the callback, all reading records in the local database are
 * deleted through ReadRecordDbUtils. When an error is reported instead, the records are kept.
 */
package com.dangdang.reader.sync;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.dangdang.reader.dread.entity.response.ReadingRecordResponse;
import com.dangdang.reader.util.LogUtil2;
import com.google.gson.Gson;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.bean.ReadRecord;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.manager.ReadRecordDbUtils;
import com.ralrato.reader.base.util.CompressUtil;
import com.ralrato.reader.base.util.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传阅读记录
 */
public class ReadRecordUploadTask implements Runnable {

    private List<ReadRecord> readRecords;

    public ReadRecordUploadTask(List<ReadRecord> readRecords) {
        this.readRecords = readRecords;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void run() {
        Log.i("ZipAndUploadReadRecordRunnable", "readRecords size=" + readRecords.toString());
        Gson gson = new Gson();
        String json = gson.toJson(readRecords);
        // Uncompressed length, used only in the size log below.
        int length1 = json.length();

        String compressed = CompressUtil.compress(json);
        LogUtil2.info("compressed size=" + readRecords.size());
        LogUtil2.info("compressed json=" + compressed);
        LogUtil2.info("compressed length1=" + length1 + ",length2=" + compressed.length());

        uploadRecords(compressed);
    }

    /**
     * 上传阅读记录
     */
    private void uploadRecords(String compressed) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getmToken());
        // readingData carries the compressed JSON string, not the list itself.
        params.put("readingData", compressed);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        // Sent as a string value, not a number.
        params.put("clientType", "2");
        String url = "/reading/uploadReadingRecord";
        // postJson is asynchronous; the callback runs after run has returned.
        ApiClient.getInstance().postJson(url, params, new ResultCallback() {
            @Override
            public void onResponse(Object data) {
                handleResponse((BaseBean<ReadingRecordResponse>) data);
            }

            @Override
            public void onError(int errcode, Throwable ex) {
                // Nothing is deleted on this path, so the records stay stored locally.
                LogUtil2.debug("uploadReadingRecord---->onError" + ex.getMessage());
            }

            public void handleResponse(BaseBean<ReadingRecordResponse> data) {
                // errcode 0 only adds a log line; the delete below is called for every response
                // that reaches handleResponse, whatever its errcode.
                if (data.getErrcode() == 0) {
                    LogUtil2.info("uploadReadingRecord---->成功" + data.getErrmsg());
                }
                //全部删除
                ReadRecordDbUtils.getInstance(App.getContext()).deleteAllReadRecords();
            }
        });
    }
}
