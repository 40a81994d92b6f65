/*
 * Holds the request paths that the homework module passes to its HTTP client, grouped by server
 * area: masterpiece lessons, read-aloud, reading plans and after-class topics. It also holds one
 * absolute report address. Every path is a string literal except MASTERWORK_REPORT_URL, which is
 * built from ServerConfig.getBaseUrl() once, when the class is first initialized.
 * buildMasterworkReportUrl appends query parameters to that fixed base on each call.
 */
package com.ralrato.student.homework.entity;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.ServerConfig;
import com.ralrato.student.user.entity.ApiUrl;

/**
 * 描述：小课前缀
 */

public class HomeworkUrls {

    /**
     * 课前话题列表
     */
    public static final String TOPIC_LIST = "/masterpiece/getTopicList";
    /**
     * 选择小课:根据阅读计划获取小课列表
     */
    public static final String PLAN_LIST = "/masterpiece/getPlanList";
    /**
     * 提交答案
     */
    public static final String COMMIT_QUESTIONS_ANSWER = "/masterpiece/commitQuestionsAnswer";

    /**
     * 课前测点赞&取消点赞
     */
    public static final String LIKE_COMMENT_OR_NOT = "/masterpiece/likeCommentOrNot";

    /**
     * 名著阅读报告地址
     */
    public static final String MASTERWORK_REPORT_URL = ServerConfig.getBaseUrl() + "chart/masterworkReportForStudent";

    /**
     * 名著阅读报告地址
     */
    public static String buildMasterworkReportUrl(int round, int lessonDetailId, String planId, String classId) {
        // Parameters are joined in a fixed order by plain concatenation, so a null planId or
        // classId becomes the text "null". The token, user id and server type are read from App
        // and ApiUrl on every call, but the base part was fixed at class load. For example, round
        // 2, lessonDetailId 15, planId "7" and classId "3" give
        // "...masterworkReportForStudent?planId=7&round=2&lessonDetailId=15&classId=3&type=<type>&token=<token>&userId=<id>&platform=1&stuUserId=1".
        return MASTERWORK_REPORT_URL + "?planId=" + planId + "&round=" + round + "&lessonDetailId=" + lessonDetailId + "&classId=" + classId + "&type=" + ApiUrl.getServerType() + "&token=" + App.getmToken() + "&userId=" + App.getmUserId() + "&platform=1&stuUserId=1";
    }

    /**
     * 获取小程下课后话题评论列表
     */
    public static final String LESSON_COMMENTS = "/masterpiece/getLessonComments";
    /**
     * 添加小课评论
     */
    public static final String ADD_LESSON_COMMENT = "/masterpiece/addLessonComment";
    /**
     * 修改小课评论
     */
    public static final String UPDATE_LESSON_COMMENT = "/masterpiece/updateLessonComment";
    /**
     * 读一本书：***重点短评入口状态判断
     */
    public static final String LESSON_COMMENT_ENTRANCE = "/masterpiece/commentLessonEntrance";

    /**
     * 删除七牛视频、图片
     */
    public static final String DELETE_QINIU_SRC = "/masterpiece/deleteQiniuSrc";

    /**
     * 名著阅读 读后感/重点短评页 角标数量
     */
    public static final String COMMENTS_STATISTICS = "/masterpiece/getCommentsStatistics";

    /**
     * 名著阅读 读后感查看评价
     */
    public static final String LESSON_STUDENT_REPORT = "/masterpiece/getLessonStudentReport";


    public static final String HOME_WORK_INDEX = " /index/getHomeWorkIndex";


    /**
     * From here to READING_ALOUD_LIKE_RANK are the read-aloud paths. Most sit under
     * /v2/readingAloudInClass, but SAVE_LIKE and READING_ALOUD_RESOURCES_DETAIL have no version
     * segment, so changing the version means editing each constant on its own.
     */
    public static final String READING_ALOUD_LIKE_BY_USER = "/v2/readingAloudInClass/getReadingAloudLikeByUser";


    public static final String SAVE_READING_ALOUD_RECORD = "/v2/readingAloudInClass/saveReadingAloudRecord";


    public static final String READING_ALOUD_LIST = "v2/readingAloudInClass/getReadingAloudList";


    public static final String LIKE_LIST = "/v2/readingAloudInClass/getLikeList";


    public static final String SAVE_LIKE = " /readingAloudInClass/saveLike";


    public static final String READING_ALOUD_LIKE_RANK = "/v2/readingAloudInClass/getReadingAloudLikeRank";


    /**
     * The reading-plan paths under /readPlan run from here through COMMIT_QUESTION_ANSWER.
     */
    public static final String PLAN_RANK_LIST = "/readPlan/getPlanRankList";

    /**
     * AloudShowPresenter.fetchReadingAloudResourcesDetail requests this path with token and
     * batchId parameters.
     */
    public static final String READING_ALOUD_RESOURCES_DETAIL = " /readingAloudInClass/getReadingAloudResourcesDetail";

    public static final String MY_PLAN_PROGRESS = "/readPlan/getMyPlanProgress";

    public static final String BOOK_CHAPTER_LIST = "/readPlan/getBookChapterList";

    public static final String BOOK_READING_CLOSE = "/readPlan/bookReadingClose";

    /**
     * This is not COMMIT_QUESTIONS_ANSWER: that one is plural and lives under /masterpiece, while
     * this one targets the reading-plan module. Choose by module, not by the near-identical name.
     */
    public static final String COMMIT_QUESTION_ANSWER = "/readPlan/commitQuestionAnswer";

    //课后话题讨论
    public static final String TOPIC_GET_LIST = "/topic/getList";
    /**
     * The /topic paths form their own comment set, apart from the masterpiece topic comments such
     * as MASTERPIECE_TOPIC_COMMENTS and ADD_TOPIC_COMMENT. Liking and unliking use two separate
     * paths here, unlike the single LIKE_COMMENT_OR_NOT toggle.
     */
    public static final String TOPIC_COMMENT_LIST = "/topic/getCommentList";
    public static final String TOPIC_LIKE_COMMENT = "/topic/likeComment";
    public static final String TOPIC_DEL_LIKE_COMMENT = "/topic/delLikeComment";
    public static final String TOPIC_ADD_COMMENT = "/topic/addComment";
    public static final String TOPIC_DEL_COMMENT = "/topic/delComment";
    public static final String TOPIC_COMMENT_CHILDREN = "/topic/getCommentChildren";

    /**
     * 计划详情
     */
    public static final String PLAN_DETAIL = "/masterpiece/getPlanDetail";

    /**
     * 获取视频、课程资料
     */
    public static final String LESSON_MATERIAL = "/masterpiece/getLessonMaterial";

    /**
     * 名著话题讨论列表
     */
    public static final String MASTERPIECE_TOPIC_COMMENTS = "/masterpiece/getTopicComments";
    /**
     * 名著课后试题列表
     */
    public static final String QUESTIONS = "/masterpiece/getQuestions";
    /**
     * 添加名著话题讨论
     */
    public static final String ADD_TOPIC_COMMENT = "/masterpiece/addTopicComment";
    /**
     * 修改名著话题讨论
     */
    public static final String UPDATE_TOPIC_COMMENT = "/masterpiece/updateTopicComment";


}
