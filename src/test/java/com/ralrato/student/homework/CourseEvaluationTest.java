/*
 * Drives a course page through giving an evaluation and checks that it is then listed on the page.
 * The evaluation button opens the release screen, where four stars and the text are entered and
 * submitted. That screen must finish with the success toast before the tab is read. The same
 * course activity is kept throughout, so its list is read after the new entry exists.
 */
package com.ralrato.student.homework;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.homework.activity.CourseDetailActivity;
import com.ralrato.student.homework.fragment.CourseEvaluationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's evaluation: stars and text from the course page, then listed under its 课程评价 tab. */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluationTest {

    @Test
    public void anEvaluationWithStarsAndTextIsListedUnderTheCourse() throws Exception {
        TestSupport.login();
        CourseDetailActivity course = TestSupport.start(CourseDetailActivity.class, new Intent()
                .putExtra("lessonPlanId", "7001").putExtra("lesson_id", "8001").putExtra("lessonType", "0"));
        TestSupport.settle();
        course.findViewById(R.id.ll_evaluation).performClick();
        // The release screen is started asynchronously, so the test waits for the queued intent
        // before taking it with next.
        TestSupport.waitUntil(() -> shadowOf(course).peekNextStartedActivity() != null);
        Activity release = TestSupport.next(course);
        ((RatingBar) release.findViewById(R.id.rb_stars)).setRating(4);
        String words = "孙悟空大闹天宫那一段讲得真精彩，我还想再听一遍。";
        TestSupport.type(release, R.id.et_evaluate, words);
        // Submit must be enabled once stars and text are set; a disabled button would make the
        // click below do nothing.
        assertTrue(release.findViewById(R.id.btn_submit).isEnabled());
        release.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(release::isFinishing);
        assertEquals("评价成功", TestSupport.lastToast());

        ((com.ogaclejapan.smarttablayout.SmartTabLayout) course.findViewById(R.id.tab_layout)).getTabAt(2).performClick();
        TestSupport.settle();
        CourseEvaluationFragment evaluations = TestSupport.fragment(course, CourseEvaluationFragment.class);
        // The row is found by the exact text typed. The assertion message is the row's shown text,
        // so a failure prints what the row held.
        String row = shown(rowWithText(evaluations.getView().findViewById(R.id.recyclerView), words));
        assertTrue(row, row.contains("林小雨"));
    }
}
