/*
 * Posts topic comment actions (like, unlike, delete, add) to the backend as JSON through the
 * shared ApiClient. Each method fills a NullSafeMap with the current user id and token from App
 * plus its own fields. It returns the Subscription so the caller can unsubscribe, and the result
 * arrives through the given callback.
 */
package com.ralrato.student.homework.helper;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;

import rx.Subscription;

import java.util.Map;

public class TopicApi {


	public static Subscription likeComment(long commentId, ResultCallback<BaseBean<Object>> callback){
		Map<String, Object> paramsMap = new NullSafeMap<>();
		paramsMap.put("userId", App.getmUserId());
		paramsMap.put("token", App.getmToken());
		paramsMap.put("commentId", commentId);
		return ApiClient.getInstance().postJson("/topic/likeComment", paramsMap,
				callback);
	}

	public static Subscription unlikeComment(long commentId, ResultCallback<BaseBean<Object>> callback){
		Map<String, Object> paramsMap = new NullSafeMap<>();
		paramsMap.put("userId", App.getmUserId());
		paramsMap.put("token", App.getmToken());
		paramsMap.put("commentId", commentId);
		// Takes the same parameters as likeComment but posts to the delLikeComment path.
		return ApiClient.getInstance().postJson("/topic/delLikeComment", paramsMap,
				callback);
	}

	public static Subscription deleteComment(long commentId, int type, ResultCallback<BaseBean<Object>> callback){
		Map<String, Object> paramsMap = new NullSafeMap<>();
		paramsMap.put("userId", App.getmUserId());
		paramsMap.put("token", App.getmToken());
		paramsMap.put("commentId", commentId);
		// type is forwarded unchanged alongside the comment id.
		paramsMap.put("type", type);
		return ApiClient.getInstance().postJson("/topic/delComment", paramsMap,
				callback);
	}

	/**
	 * The current user goes under fromUserId here, not userId as in the other three calls.
	 */
	public static Subscription addComment(long topicId, int toUserId,
								  String content, long commentId,
								  ResultCallback<BaseBean<Object>> callback){
		Map<String, Object> paramsMap = new NullSafeMap<>();
		paramsMap.put("fromUserId", App.getmUserId());
		paramsMap.put("token", App.getmToken());
		paramsMap.put("topicId", topicId);
		// toUserId and commentId are added only when positive. For example, toUserId 0 and
		// commentId 0 send just fromUserId, token, topicId and content.
		if(toUserId > 0){
			paramsMap.put("toUserId", toUserId);
		}
		paramsMap.put("content", content);
		if(commentId > 0){
			paramsMap.put("commentId", commentId);
		}
		return ApiClient.getInstance().postJson("/topic/addComment", paramsMap,
				callback);
	}
}
