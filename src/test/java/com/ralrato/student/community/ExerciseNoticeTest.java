/*
 * Builds a notice bean from JSON with Gson and passes it under the extra key that the exercises
 * list uses. The test checks that the detail screen shows the notice's text and opens the course
 * report as a web page. The report URL must carry the notice's postId and bulletinId.
 */
package com.ralrato.student.community;

import android.content.Intent;

import com.google.gson.Gson;
import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.base.webView.WebActivity;
import com.ralrato.student.community.activity.ExerciseNoticeDetailActivity;
import com.ralrato.student.homework.entity.response.ExerciseListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralrato.student.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A notice of the exercises list (通知), with the extra its list puts.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseNoticeTest {

    static ExerciseNoticeDetailActivity open(String notice) {
        // Gson fills the bean by field name, so the JSON keys must match the bean's fields; fields
        // left out keep their defaults.
        ExerciseListBean.RowsBean.ListBean bean = new Gson().fromJson(notice, ExerciseListBean.RowsBean.ListBean.class);
        // The extra key is the literal string the list puts, so it must stay in step with the
        // screen that reads it.
        return TestSupport.start(ExerciseNoticeDetailActivity.class, new Intent().putExtra("exerciseListBean", bean));
    }

    @Test
    public void aCourseNoticeShowsItsTextAndOpensItsReport() throws Exception {
        TestSupport.login();
        // postId 12 and bulletinId 7 are expected back in the report URL as
        // postId=12&bulletinId=7, in that order.
        ExerciseNoticeDetailActivity screen = open("{\"bulletinId\":7,\"postId\":12,\"typeId\":11,"
                + "\"content\":\"本周的课程报告出来了\",\"createTime\":\"2024-03-05 10:00\"}");
        assertEquals("通知", text(screen, R.id.tv_title));
        assertEquals("本周的课程报告出来了", text(screen, R.id.tv_content));
        assertTrue(screen.findViewById(R.id.tv_look_course_report).isShown());
        screen.findViewById(R.id.tv_look_course_report).performClick();
        // The report opens in WebActivity, and only the started intent is checked; the web screen
        // itself is not created.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebActivity.EXTRA_URL).contains("postId=12&bulletinId=7"));
    }
}
