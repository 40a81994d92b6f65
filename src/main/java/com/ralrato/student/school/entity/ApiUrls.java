/*
 * Collects the relative endpoint paths used by the short-essay and reading-challenge requests, and
 * builds the absolute URL of the reading report page. Unlike the relative paths, the report URL is
 * prefixed with the server base URL. Its query string carries the current token, the user id and a
 * type number picked from that same base URL.
 */
package com.ralrato.student.school.entity;

import com.ralrato.reader.base.ServerConfig;
import com.ralrato.reader.base.app.App;

/**
 * info: 短文相关接口
 */

public class ApiUrls {
    //短文************************************************

    public static final String shortEssayTypeUrl = "/v2/shortEssay/getShortEssayTypeList";
    //类型列表接口

    public static final String shortEssayListUrl = "/shortEssay/getShortEssayList";
    //加载列表

    public static final String shortEssayDetailUrl = "/shortEssay/getShortEssayDetail";
    //短文详情接口

    public static final String commitAnswerUrl = "/shortEssay/commitQuestionAnswer";
    //提交答案接口

    public static final String rewardUrl = "/shortEssay/getReward";
    //领取奖励接口

    public static final String essayQuestionListUrl = "/shortEssay/getEssayQuestionList";
    //阅读闯关  问答题题目列表
    //**************************************************************


    //阅读闯关************************************************

    public static final String commitAdvanceAnswersUrl = "/readAdvance/commitAnswers";
    //提交闯关接口

    public static final String scoreUrl = "/test/getScore"; //获取分评测结果

    public static final String testPaperUrl = "/test/getTestPaper";
    //获取试卷

    public static final String advanceListUrl = "/readAdvance/getList"; //闯关列表
    public static final String advanceArticleListUrl = "/readAdvance/getArticleList"; //获取一级列表文章
    public static final String testCommitUrl = "/test/commitAnswer"; //阅读评测接口

    //**************************************************************
    public static final String advanceArticleAndQuestionsUrl = "/readAdvance/getArticleAndQuestions";
    //获取单文章详情（包含题目信息）

    public static final String readReportUrl = ServerConfig.getBaseUrl() + "chart/readReport";

    /**
     * Appends a fixed platform=1, then the token and user id read from App at call time, then the
     * type from getPlatformType and the paper id. For paperId 7, when getPlatformType returns 2,
     * the URL ends with &type=2&paperId=7. The prefix comes from readReportUrl, which is fixed
     * once when the class loads.
     */
    public static String buildReadReportUrl(int paperId) {
        return ApiUrls.readReportUrl + "?platform=1&token=" + App.getmToken() +
                "&userId=" + App.getmUserId() + "&type=" + getPlatformType() + "&paperId=" + paperId;
    }

    // 根据当前服务器地址返回报告页的 type 参数
    public static int getPlatformType() {
        // The base URL is read again on each call, so a null value would make the string switch
        // throw NullPointerException.
        String baseUrl = ServerConfig.getBaseUrl();
        switch (baseUrl) {
            case "http://student.api.bookapp.example":
                return 1;
            case "http://203.0.113.10:3100":
                return 2;
            case "http://192.168.0.16:3100":
                return 3;
            case "http://192.168.1.36:3100":
                return 4;
            // Any base URL not listed falls back to 1, the same value as the first case.
            default:
                return 1;

        }

    }

}
