/*
 * Builds the course report address for an exercise notice by appending the post, bulletin, server
 * type and the session's token and user id as query parameters.
 */
package com.ralrato.student.homework.entity;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.ServerConfig;
import com.ralrato.student.user.entity.ApiUrl;

/**
 * 描述：练习通知的课程报告地址
 */
public class ExerciseUrlBuilder {

    /**
     * 课程报告地址，与名著阅读报告同一页面服务
     */
    public static final String EXERCISE_REPORT_URL = ServerConfig.getBaseUrl() + "chart/exerciseReportForStudent";

    /**
     * For example, postId "5" and bulletinId 7 give
     * EXERCISE_REPORT_URL?postId=5&bulletinId=7&type=… followed by the token and userId.
     */
    public static String build(String postId, int bulletinId) {
        return EXERCISE_REPORT_URL + "?postId=" + postId + "&bulletinId=" + bulletinId + "&type=" + ApiUrl.getServerType() + "&token=" + App.getmToken() + "&userId=" + App.getmUserId();
    }
}
