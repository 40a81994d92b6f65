/*
 * Static helpers that start the app's screens with explicit Intents, each placing its parameters
 * in named extras. Every method returns without doing anything when its Context or Activity is
 * null. The keys must match what each target activity reads, and some are shared: "paperid" holds
 * both a paper id and a report id, and "currrentlevel", "currentSheet" and "allLevelBean" appear
 * in two methods. Lists are passed by casting them to Serializable.
 */
package com.ralrato.student.school.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralrato.student.read.activity.LemonRecommendActivity;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.school.activity.ArticleListActivity;
import com.ralrato.student.school.activity.ClearanceResultActivity;
import com.ralrato.student.school.activity.ClearanceTestActivity;
import com.ralrato.student.school.activity.ExerciseActivity;
import com.ralrato.student.school.activity.ReadExerciseActivity;
import com.ralrato.student.school.activity.ReadTestActivity;
import com.ralrato.student.school.activity.ReadingClearanceActivity;
import com.ralrato.student.school.activity.ReadingComprehensionActivity;
import com.ralrato.student.school.activity.ReportDetailActivity;
import com.ralrato.student.school.entity.response.CommitAnswerResult;
import com.ralrato.student.user.activity.PersonalInfoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 启动LemonApp中某个页面
 */

public class EssayNavigator {
    /**
     * 开始短文答题
     *
     * @param context
     * @param essayId 短文id
     * @param wordNum 短文单词数量
     */
    public static void startExercise(Context context, int essayId, int wordNum, long readingTime) {
        // essayId and wordNum go in as int extras and readingTime as a long, so the receiver must
        // use the matching typed getters.
        if (context != null) {
            Intent intent = new Intent(context, ExerciseActivity.class);
            intent.putExtra("essayId", essayId);
            intent.putExtra("wordNum", wordNum);
            intent.putExtra("readingTime", readingTime);
            context.startActivity(intent);
        }
    }

    public static void startPersonalInfo(Context context) {
        if (context != null) {
            // startPersonalInfo, startReadingComprehension and startReadExercise put no extras;
            // the target gets only its class.
            Intent intent = new Intent(context, PersonalInfoActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 开始短文答题
     *
     * @param context
     */
    public static void startReadingComprehension(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ReadingComprehensionActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 开始阅读闯关
     *
     * @param activity
     */
    public static void startReadingClearance(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, ReadingClearanceActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 全部推荐
     *
     * @param context
     */

    public static void startLemonRecommend(Context context, List<BookstoreHomeResponse.ReadingAbilityListBean> list) {
        if (context != null) {
            Intent intent = new Intent(context, LemonRecommendActivity.class);
            // The cast throws ClassCastException if the list's runtime class is not Serializable;
            // ArrayList passes. A null list passes the cast and is stored as a null extra.
            intent.putExtra("ReadingAbilityList", (Serializable) list);
            context.startActivity(intent);
        }
    }


    /**
     * 全科测试
     *
     * @param context
     */
    public static void startReadExercise(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ReadExerciseActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * 开始某个试卷
     *
     * @param activity
     * @param paperId
     * @param testTime
     */
    public static void startReadTest(Activity activity, int paperId, int testTime) {
        if (activity != null) {
            Intent intent = new Intent(activity, ReadTestActivity.class);
            // The key is lowercase "paperid"; startReportDetail reuses it for a report id.
            intent.putExtra("paperid", paperId);
            intent.putExtra("testTime", testTime);
            activity.startActivity(intent);
        }
    }

    /**
     * 报告页面
     *
     * @param context
     * @param reportId 报告id
     */
    public static void startReportDetail(Context context, int reportId) {
        if (context != null) {
            Intent intent = new Intent(context, ReportDetailActivity.class);
            // The report id goes under "paperid", not a key of its own.
            intent.putExtra("paperid", reportId);
            context.startActivity(intent);
        }
    }


    /**
     * 文章列表页面
     *
     * @param context
     * @param level
     * @param levelCount
     */
    public static void startArticleList(Context context, int level, int levelCount) {
        if (context != null) {
            Intent intent = new Intent(context, ArticleListActivity.class);
            intent.putExtra("level", level);
            // level and levelCount are stored as ints under keys with the same names.
            intent.putExtra("levelCount", levelCount);
            context.startActivity(intent);
        }

    }

    /**
     * 阅读题
     *
     * @param allLevelBeans
     * @param currrentlevel
     */
    public static void startClearanceTest(Context context, int essayId, int currrentlevel, int currentSheet, List allLevelBeans) {
        if (context != null) {
            Intent intent = new Intent(context, ClearanceTestActivity.class);
            intent.putExtra("essayId", essayId);
            // The reader must match the key spelling "currrentlevel" exactly; startClearanceResult
            // uses the same key.
            intent.putExtra("currrentlevel", currrentlevel);
            intent.putExtra("currentSheet", currentSheet);
            // The key is singular "allLevelBean" even though the parameter name is plural;
            // startClearanceResult stores its list under the same key.
            intent.putExtra("allLevelBean", (Serializable) allLevelBeans);
            context.startActivity(intent);
        }
    }

    /**
     * 通关结果
     *
     * @param context
     * @param allLevelBeans
     */
    public static void startClearanceResult(Context context, CommitAnswerResult resultBaseBean, List allLevelBeans, int currrentlevel, int currentSheet) {
        if (context != null) {
            Intent intent = new Intent(context, ClearanceResultActivity.class);
            // Uses the Serializable overload of putExtra, because CommitAnswerResult implements
            // Serializable.
            intent.putExtra("resultBaseBean", resultBaseBean);
            intent.putExtra("allLevelBean", (Serializable) allLevelBeans);
            intent.putExtra("currrentlevel", currrentlevel);
            intent.putExtra("currentSheet", currentSheet);
            context.startActivity(intent);
        }
    }
}
