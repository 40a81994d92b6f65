/*
 * Wraps four reading-note server calls: deleting a note, deleting a quote, bulk-creating notes and
 * checking whether the user is banned from posting. Each method fills a fresh map with the login
 * token, device uuid, device model, OS release and a fixed clientType, adds its own key, and hands
 * the map to the shared ApiClient, which reports through the given callback. The first three post
 * JSON, while the banned check sends a GET with query parameters. The returned rx Subscription
 * lets the caller unsubscribe from a pending request.
 */
package com.dangdang.reader.dread.util;

import android.os.Build;

import com.dangdang.reader.dread.entity.response.AddBookNoteResponseBean;
import com.dangdang.reader.dread.entity.response.CheckBannedBean;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;

import rx.Subscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadingNoteApi {
    /**
     * @param noteId 笔记id
     * */
    public static Subscription deleteNote(String noteId, ResultCallback<BaseBean<String>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getmToken());
        params.put("noteId", noteId);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        // clientType is the same literal string "2" in all four requests.
        params.put("clientType", "2");
        return ApiClient.getInstance().postJson("/v2/readingNotes/delNote", params, callback);
    }

    /**
     * @param quoteId 引用Id
     * */
    public static Subscription deleteQuote(String quoteId, ResultCallback<BaseBean<String>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getmToken());
        params.put("quoteId", quoteId);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        return ApiClient.getInstance().postJson("/v2/readingNotes/delQuote", params, callback);
    }

    /**
     * @param list 批量新增的数据
     * */
    public static Subscription createNotesInBulk(String list, ResultCallback<BaseBean<List<AddBookNoteResponseBean>>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getmToken());
        // The batch travels as one string under "list", so callers must serialize the notes
        // themselves before calling.
        params.put("list", list);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        return ApiClient.getInstance().postJson("/v2/readingNotes/createInBulk", params, callback);
    }


    public static Subscription checkBanned(ResultCallback<BaseBean<CheckBannedBean>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getmToken());
        // Identifies the user by userId as well as token, and sends no item id.
        params.put("userId", App.getmUserId());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        return ApiClient.getInstance().getWithParams("/checkBannedToPost", params, callback);
    }
}
