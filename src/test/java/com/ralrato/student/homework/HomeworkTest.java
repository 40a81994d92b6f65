/*
 * Drives the homework screens end to end under Robolectric against the backend routes. Each test
 * signs in first, starts an activity with the intent extras that screen reads, lets queued work
 * finish with TestSupport.settle, then clicks views and asserts on the text shown. Several tests
 * chain screens: TestSupport.next takes the activity a click started, so each step needs the
 * previous screen's server round trip to have finished. Some tests replace a backend route or make
 * a media source fail to reach error paths. The last two build the playback services directly and
 * drive their binders with no screen at all.
 */
package com.ralrato.student.homework;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.homework.activity.AloudMarkingActivity;
import com.ralrato.student.homework.activity.AloudShowActivity;
import com.ralrato.student.homework.activity.CourseDetailActivity;
import com.ralrato.student.homework.activity.CourseTestActivity;
import com.ralrato.student.homework.activity.CourseTopicActivity;
import com.ralrato.student.homework.activity.CourseTopicDiscussionsActivity;
import com.ralrato.student.homework.activity.JoinStudyGroupActivity;
import com.ralrato.student.homework.activity.PersonalAloudDetailActivity;
import com.ralrato.student.homework.activity.ReadingAloudListActivity;
import com.ralrato.student.homework.activity.ReadingAloudRankActivity;
import com.ralrato.student.homework.activity.StudyGroupManagerActivity;
import com.ralrato.student.homework.activity.TopicDiscussionsActivity;
import com.ralrato.student.homework.activity.TopicListActivity;
import com.ralrato.student.homework.activity.WorkClockActivity;
import com.ralrato.student.homework.activity.WorkReadGuideActivity;
import com.ralrato.student.homework.activity.WorkReadTestActivity;
import com.ralrato.student.homework.activity.WorkReadTestReportActivity;
import com.ralrato.student.homework.fragment.ExerciseFragment;
import com.ralrato.student.homework.fragment.WorkFragment;
import com.ralrato.student.homework.entity.response.ReadingAloudListResponse;
import com.ralrato.student.homework.service.AudioOtherService;
import com.ralrato.student.homework.service.AudioPersonalDetailService;


import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import static com.ralrato.student.TestSupport.layout;
import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The homework screens through their real presenters against the backend stand-in, logged in as
 * the seed student 1001 of class 41 (stubs/backend/seed/homework.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /**
     * Runs before every test, so each screen's requests go out as the signed-in student; a test
     * that needs another user registers or signs in again itself.
     */
    @Before
    public void login() throws Exception {
        TestSupport.login();
    }

    @Test
    public void theHomeworkTabListsTheTasksOfTheClass() {
        MainActivity main = TestSupport.start(MainActivity.class);
        // The radio button switches MainActivity to the homework tab. The layout pass between the
        // two settles gives the fragment's pager and tab strip a size so their pages and tabs
        // exist; the second settle runs whatever that pass posted.
        main.findViewById(R.id.rb_work).performClick();
        TestSupport.settle();
        layout(main.getWindow().getDecorView());
        TestSupport.settle();
        WorkFragment work = TestSupport.fragment(main, WorkFragment.class);
        // shown collects the visible text, so the four tab titles are checked with contains and
        // their order does not matter.
        String tabs = shown(work.getView().findViewById(R.id.viewpagertab));
        assertTrue(tabs, tabs.contains("名著导读") && tabs.contains("阅读练习") && tabs.contains("朗读练习") && tabs.contains("练习通知"));
        work.selectTab(WorkFragment.TAB_READING_PRACTICE);
        TestSupport.settle();
        String reading = shown(work.getView());
        // Checking both a present and an absent title means a tab that listed every book the
        // backend knows would still fail.
        assertTrue(reading, reading.contains("《西游记》") && reading.contains("《草房子》"));
        assertFalse(reading, reading.contains("朝花夕拾"));
        work.selectTab(WorkFragment.TAB_ALOUD_PRACTICE);
        TestSupport.settle();
        String aloud = shown(work.getView());
        assertTrue(aloud, aloud.contains("《春晓》") && aloud.contains("已完成"));
    }

    @Test
    public void clockingInAChapterCountsIt() {
        // The clock screen takes the book id and name from these extras; clicking a chapter row
        // selects it, and only a selected chapter enables the action button.
        WorkClockActivity clock = TestSupport.start(WorkClockActivity.class,
                new Intent().putExtra("Book_Id", 301).putExtra("Book_Name", "西游记"));
        TestSupport.settle();
        View row = rowWithText(clock.findViewById(R.id.recyclerView), "第四回");
        row.performClick();
        // Checking the button is enabled before clicking it makes a missing selection fail here,
        // and not later as a timeout in waitUntil.
        assertTrue(clock.findViewById(R.id.tv_action).isEnabled());
        clock.findViewById(R.id.tv_action).performClick();
        // The toast appears only after the server answers, so the test polls for it instead of
        // settling once.
        TestSupport.waitUntil(() -> "打卡成功".equals(TestSupport.lastToast()));
        TestSupport.settle();
        // The row is looked up again because the list rebinds after the clock-in; a hidden state
        // icon is how the row shows the chapter as clocked.
        assertEquals(View.GONE, rowWithText(clock.findViewById(R.id.recyclerView), "第四回").findViewById(R.id.iv_state).getVisibility());

        // Opening the read guide afresh makes it load progress from the server, so this checks
        // that the clock-in was stored and not only drawn in the list.
        WorkReadGuideActivity guide = TestSupport.start(WorkReadGuideActivity.class,
                new Intent().putExtra("planId", 1).putExtra("bookId", 301).putExtra("title", "西游记"));
        TestSupport.settle();
        assertEquals("20.0%", ((TextView) guide.findViewById(R.id.tv_current_progress)).getText().toString());
    }

    @Test
    public void answeringTheReadingTestShowsTheScore() throws Exception {
        // Each argument is the option index picked on one question page, so three answers cover
        // three questions and the answer sheet is page 3.
        WorkReadTestReportActivity report = takeTest("1", "0", "1");
        String text = shown(report.getWindow().getDecorView());
        assertTrue(text, text.contains("答对3题") && text.contains("恭喜你通过测试"));
        // A passed test hides the retake button.
        assertEquals(View.GONE, report.findViewById(R.id.tv_test_again).getVisibility());
    }

    /** Takes the reading test of book 301 from its read guide, through the book page, and returns its report. */
    private WorkReadTestReportActivity takeTest(String... answers) throws Exception {
        // The guide's action button opens the book page, and that page's test button opens the
        // test once the server has answered.
        WorkReadGuideActivity guide = TestSupport.start(WorkReadGuideActivity.class,
                new Intent().putExtra("planId", 1).putExtra("bookId", 301).putExtra("title", "西游记"));
        guide.findViewById(R.id.tv_action).performClick();
        Activity book = TestSupport.next(guide);
        TestSupport.settle();
        // The visible clock button shows the book page loaded as part of a reading plan.
        assertTrue(book.findViewById(R.id.tv_clock).isShown());
        book.findViewById(R.id.tv_test).performClick();
        // peekNextStartedActivity leaves the intent queued, so TestSupport.next can still take it
        // on the following line.
        TestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(book).peekNextStartedActivity() != null);
        WorkReadTestActivity test = (WorkReadTestActivity) TestSupport.next(book);
        android.support.v4.view.ViewPager pager = test.findViewById(R.id.view_pager);
        for (int i = 0; i < answers.length; i++) {
            // Switching pages without smooth scrolling and then laying out the pager makes the
            // adapter create that page's fragment, which pageView finds by its tag.
            pager.setCurrentItem(i, false);
            layout(pager);
            TestSupport.settle();
            View page = pageView(test, i);
            ViewGroup options = page.findViewById(R.id.recyclerView);
            layout(options);
            // The options list must be laid out before it has child rows; with answers "1", "0",
            // "1" the second, first and second option rows are clicked on pages 0, 1 and 2.
            options.getChildAt(Integer.parseInt(answers[i])).performClick();
        }
        // The page after the last question is the answer sheet, at position answers.length; its
        // action button submits all answers.
        pager.setCurrentItem(answers.length, false);
        layout(pager);
        TestSupport.settle();
        pageView(test, answers.length).findViewById(R.id.tv_action).performClick();
        TestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(test).peekNextStartedActivity() != null);
        Activity next = TestSupport.next(test);
        TestSupport.settle();
        // If submitting opened any other screen, this cast fails with a ClassCastException.
        return (WorkReadTestReportActivity) next;
    }

    @Test
    public void likingARecordingCountsIt() {
        // The list screen reads the batch, the required number of readings, the readings already
        // finished and the title from these extras.
        ReadingAloudListActivity list = TestSupport.start(ReadingAloudListActivity.class, new Intent()
                .putExtra("batchId", 11).putExtra("times", 2).putExtra("myFinishTimes", 0).putExtra("title", "春晓"));
        TestSupport.settle();
        // The row is found by its time text; after the like, it is looked up again, because the
        // adapter redraws its rows when the count changes.
        View newest = rowWithText(list.findViewById(R.id.listview), "2024-03-02 19:05");
        newest.findViewById(R.id.iv_like).performClick();
        TestSupport.settle();
        assertTrue(shown(rowWithText(list.findViewById(R.id.listview), "2024-03-02 19:05")).contains("1人点赞"));
    }

    @Test
    public void theRankOpensAStudentsRecordings() throws Exception {
        // The rank list is for batch 11; the click goes to the row's container view, which carries
        // the listener that opens the student's detail screen.
        ReadingAloudRankActivity rank = TestSupport.start(ReadingAloudRankActivity.class, new Intent().putExtra("batchId", 11));
        TestSupport.settle();
        View first = rowWithText(rank.findViewById(R.id.listview), "王子涵");
        first.findViewById(R.id.ll_container).performClick();
        Activity detail = TestSupport.next(rank);
        assertTrue(detail instanceof PersonalAloudDetailActivity);
        TestSupport.settle();
        assertEquals("王子涵", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The detail screen shows that student's name and the number of recordings the backend
        // returns for them.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_record_num)).getText().toString());
    }

    @Test
    public void theReadAloudPageOpensTheRecorderWithTheText() throws Exception {
        AloudShowActivity show = TestSupport.start(AloudShowActivity.class, new Intent()
                .putExtra("batchId", 11).putExtra("times", 2).putExtra("myFinishTimes", 0).putExtra("title", "春晓"));
        TestSupport.settle();
        // The title is built from the extras as finished/required: myFinishTimes 0 and times 2
        // give "0/2".
        assertEquals("0/2", ((TextView) show.findViewById(R.id.tv_title)).getText().toString());
        show.findViewById(R.id.tv_read_aloud).performClick();
        Activity recorder = TestSupport.next(show);
        assertTrue(recorder instanceof AloudMarkingActivity);
        // The recorder gets the text to read through the "content" extra, not through a request of
        // its own.
        assertTrue(recorder.getIntent().getStringExtra("content").contains("春眠不觉晓"));
        assertEquals("春晓", ((TextView) recorder.findViewById(R.id.tv_title)).getText().toString());

        // record, stop and upload: the recording is saved
        org.robolectric.Shadows.shadowOf(recorder.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The permission is granted on the line above so that the first click starts recording
        // instead of stopping at a permission request.
        recorder.findViewById(R.id.iv_record).performClick();
        // Recording writes its file on another thread, so the test waits until the SpeechRecorder
        // singleton's file has data before the second click stops it.
        TestSupport.waitUntil(() -> new java.io.File(com.ralrato.student.base.util.SpeechRecorder.getInstance().getFilePath()).length() > 0);
        recorder.findViewById(R.id.iv_record).performClick();
        TestSupport.settle();
        recorder.findViewById(R.id.iv_upload).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith does not throw while the
        // wait is still polling.
        TestSupport.waitUntil(() -> String.valueOf(TestSupport.lastToast()).startsWith("保存成功"));

        // the works list plays it from the address it lists it under
        ReadingAloudListActivity list = TestSupport.start(ReadingAloudListActivity.class, new Intent()
                .putExtra("batchId", 11).putExtra("times", 2).putExtra("myFinishTimes", 1).putExtra("title", "春晓"));
        // The list is opened with myFinishTimes 1, matching the recording just saved.
        TestSupport.settle();
        android.widget.Adapter rows = ((android.widget.ListView) list.findViewById(R.id.listview)).getAdapter();
        String url = null;
        // Rows that are not RowsBean items are skipped, and the last row of user 1001 wins; if
        // none matches, url stays null and the URL constructor fails the test.
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            if (row instanceof ReadingAloudListResponse.RowsBean && ((ReadingAloudListResponse.RowsBean) row).getUserId() == 1001) {
                url = ((ReadingAloudListResponse.RowsBean) row).getRecordUrl();
            }
        }
        // A real HTTP GET of the listed address; comparing the content length with the recorded
        // file's size checks that the whole upload is served back.
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals(new java.io.File(com.ralrato.student.base.util.SpeechRecorder.getInstance().getFilePath()).length(), get.getContentLengthLong());
    }

    @Test
    public void aCourseShowsItsPlanAndItsTestIsTaken() throws Exception {
        // This screen reads its ids and lesson type as strings, so they are passed as strings.
        CourseDetailActivity course = TestSupport.start(CourseDetailActivity.class, new Intent()
                .putExtra("lessonPlanId", "7001").putExtra("lesson_id", "8001").putExtra("lessonType", "0"));
        // The decor view is laid out before settling so that the tabs and pages exist when the
        // loaded data arrives.
        layout(course.getWindow().getDecorView());
        TestSupport.settle();
        String text = shown(course.getWindow().getDecorView());
        assertTrue(text, text.contains("西游记") && text.contains("作者：吴承恩"));
        // The badge shows one test still to take; it hides once the test is submitted.
        assertEquals("1", ((TextView) course.findViewById(R.id.tv_read_message_test)).getText().toString());

        course.findViewById(R.id.ll_test_topic).performClick();
        TestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(course).peekNextStartedActivity() != null);
        CourseTestActivity test = (CourseTestActivity) TestSupport.next(course);
        TestSupport.settle();
        ViewGroup questions = test.findViewById(R.id.recyclerView);
        layout(questions);
        // Each question row holds a nested options list; the option is found by its text and
        // clicked on its title view, which carries the listener.
        rowWithText(questions.getChildAt(0).findViewById(R.id.recycler), "孙悟空").findViewById(R.id.tv_title).performClick();
        rowWithText(questions.getChildAt(1).findViewById(R.id.recycler), "如意金箍棒").findViewById(R.id.tv_title).performClick();
        test.findViewById(R.id.tv_submit).performClick();
        // The test screen finishes itself only after a successful submit, so isFinishing marks the
        // end of the round trip.
        TestSupport.waitUntil(test::isFinishing);
        assertEquals("提交成功", TestSupport.lastToast());
        TestSupport.settle();
        // Back on the course page, the hidden badge shows that the course reloaded its state after
        // the submit.
        assertEquals(View.GONE, course.findViewById(R.id.tv_read_message_test).getVisibility());
    }

    @Test
    public void theTestButtonOfACourseThatFailedToLoadDoesNothing() {
        // These ids match no course, so the detail load fails; the test entry must then start no
        // activity, which getNextStartedActivity confirms by returning null.
        CourseDetailActivity course = TestSupport.start(CourseDetailActivity.class, new Intent()
                .putExtra("lessonPlanId", "7999").putExtra("lesson_id", "8999").putExtra("lessonType", "0"));
        TestSupport.settle();
        course.findViewById(R.id.ll_test_topic).performClick();
        TestSupport.settle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void aCourseNotOpenLongEnoughRefusesEvaluationWithTheMinutesLeft() {
        // Course 7003 has not been open long enough, so evaluation shows a dialog instead of a new
        // screen.
        CourseDetailActivity course = TestSupport.start(CourseDetailActivity.class, new Intent()
                .putExtra("lessonPlanId", "7003").putExtra("lesson_id", "8003").putExtra("lessonType", "0"));
        TestSupport.settle();
        course.findViewById(R.id.ll_evaluation).performClick();
        TestSupport.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String tip = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // Only the prefix is compared, because the minutes left depend on the current clock.
        assertTrue(tip, tip.startsWith("课程开启30分钟后才能评价，还差"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void aCourseTopicDiscussionIsPostedAndListed() throws Exception {
        // The topic list takes the lesson plan and the round from these extras.
        CourseTopicActivity topics = TestSupport.start(CourseTopicActivity.class,
                new Intent().putExtra("lessonPlanId", "7001").putExtra("round", 1));
        TestSupport.settle();
        rowWithText(topics.findViewById(R.id.recyclerView), "猪八戒").performClick();
        Activity discussions = TestSupport.next(topics);
        assertTrue(discussions instanceof CourseTopicDiscussionsActivity);
        TestSupport.settle();
        ((EditText) discussions.findViewById(R.id.et_content)).setText("猪八戒好吃懒做，但是很可爱。");
        // Sending posts the text and reloads the list, which should then show the new discussion
        // together with the signed-in student's name.
        discussions.findViewById(R.id.tv_send).performClick();
        TestSupport.settle();
        String text = shown(discussions.findViewById(R.id.recyclerView));
        assertTrue(text, text.contains("猪八戒好吃懒做，但是很可爱。") && text.contains("林小雨"));
    }

    @Test
    public void aTopicCommentIsPostedAndListed() throws Exception {
        // The topic list is opened for plan 1; clicking a topic row opens its discussions.
        TopicListActivity topics = TestSupport.start(TopicListActivity.class, new Intent().putExtra("planId", 1));
        TestSupport.settle();
        rowWithText(topics.findViewById(R.id.recyclerView), "大闹天宫").performClick();
        TopicDiscussionsActivity discussions = (TopicDiscussionsActivity) TestSupport.next(topics);
        TestSupport.settle();
        assertTrue(discussions.findViewById(R.id.tv_network_err_tips).isShown()); // no one has commented yet
        // TestSupport.tap delivers touch events, not a performClick call, to open the comment
        // drawer.
        TestSupport.tap(discussions.findViewById(R.id.tv_round_btn));
        TestSupport.settle();
        View screen = discussions.getWindow().getDecorView(); // the drawer slides in as the screen draws
        // Drawing the decor view into a bitmap-backed Canvas runs the draw pass. The bitmap takes
        // the screen's size, so the window must already have been laid out: Bitmap.createBitmap
        // throws on a zero width or height.
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        ((EditText) discussions.findViewById(R.id.ed_text)).setText("我觉得他太冲动了。");
        // The release button posts the text typed into the drawer; after settling, the list is
        // read again to find the new comment.
        TestSupport.tap(discussions.findViewById(R.id.tv_release_btn));
        TestSupport.settle();
        String text = shown(discussions.findViewById(R.id.recyclerView));
        assertTrue(text, text.contains("我觉得他太冲动了。"));
    }

    @Test
    public void myStudyGroupsOpenTheirInfo() throws Exception {
        // The manager lists only the groups the signed-in student belongs to, so a group they have
        // not joined must be absent.
        StudyGroupManagerActivity groups = TestSupport.start(StudyGroupManagerActivity.class);
        TestSupport.settle();
        String text = shown(groups.findViewById(R.id.recycler));
        assertTrue(text, text.contains("西游读书小组"));
        assertFalse(text, text.contains("诗词小组"));
        rowWithText(groups.findViewById(R.id.recycler), "西游读书小组").performClick();
        Activity info = TestSupport.next(groups);
        // Clicking a group opens its info screen, which shows the group code.
        assertEquals("G1001", ((TextView) info.findViewById(R.id.tv_group_code)).getText().toString());
        // The edit button of the manager opens the join screen.
        groups.findViewById(R.id.tv_edit).performClick();
        assertTrue(TestSupport.next(groups) instanceof JoinStudyGroupActivity);
    }

    @Test
    public void theExerciseTabsGroupCodeJoinsThatGroup() throws Exception {
        // A newly registered user has no class and no group, which is what makes the exercise tab
        // show its empty tip and join bar.
        Activity main = TestSupport.register("13800000009", "abc123"); // a new user: no class, no group
        main.findViewById(R.id.rb_exercise).performClick();
        TestSupport.settle();
        View tab = TestSupport.fragment(main, ExerciseFragment.class).getView();
        assertTrue(tab.findViewById(R.id.tv_empty_tips).isShown());
        assertEquals("老师还没有布置练习呢~", TestSupport.text(tab, R.id.tv_empty_tips));
        // The tap must give the code field focus, as a finger would, before the text is typed into
        // it.
        TestSupport.tap(tab.findViewById(R.id.et_group_code));
        assertTrue(tab.findViewById(R.id.et_group_code).isFocused());
        ((EditText) tab.findViewById(R.id.et_group_code)).setText("G2002");
        TestSupport.tap(tab.findViewById(R.id.tv_join_class_or_group));
        // Joining starts the next screen only after a request, so the test polls for the started
        // activity.
        TestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Activity join = TestSupport.next(main);
        // The typed code is carried over to the join screen's own code field.
        assertEquals("G2002", ((EditText) join.findViewById(R.id.et_group_code)).getText().toString());
        join.findViewById(R.id.tv_next).performClick();
        Activity confirm = TestSupport.next(join);
        TestSupport.settle();
        assertEquals("诗词小组", ((TextView) confirm.findViewById(R.id.tv_group_name)).getText().toString());
        confirm.findViewById(R.id.tv_join).performClick();
        TestSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        // The member count shown after joining includes the new member.
        assertEquals("2人", ((TextView) TestSupport.next(confirm).findViewById(R.id.tv_count)).getText().toString());
        // Switching to another tab and back makes the exercise tab reload, after which the join
        // bar stays hidden for a user who now has a group.
        main.findViewById(R.id.rb_read).performClick(); // back to the tab
        main.findViewById(R.id.rb_exercise).performClick();
        TestSupport.settle();
        assertFalse(tab.findViewById(R.id.ll_join_class_or_group).isShown());

        // The tab's edit button opens the group manager, which should now list the joined group.
        TestSupport.tap(tab.findViewById(R.id.tv_edit));
        Activity groups = TestSupport.next(main);
        assertTrue(groups instanceof StudyGroupManagerActivity);
        TestSupport.settle();
        assertTrue(shown(groups.findViewById(R.id.recycler)).contains("诗词小组"));
    }

    @Test
    public void aFailedLoadMoreOfTheExerciseTabAsksForTheSamePageAgain() {
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_exercise).performClick();
        TestSupport.settle();
        // The route handler can run on a request thread, not the test thread, so the recorded
        // pages go into a thread-safe list.
        java.util.List<String> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        // From here on every exercise list request fails with a 500 error, and the handler records
        // which page it was asked for.
        backend.Backend.get().route("/exercise/getExerciseList", r -> {
            pages.add(r.param("currentPage"));
            throw new backend.Backend.ApiError(500, "网络异常");
        });
        View refresh = TestSupport.fragment(main, ExerciseFragment.class).getView().findViewById(R.id.refreshLayout);
        for (int i = 0; i < 2; i++) { // the finger pulls the list up twice
            layout(main.getWindow().getDecorView());
            long now = android.os.SystemClock.uptimeMillis();
            // Each gesture presses at y 900, moves to 800 and then 100, and lifts at 100, all at x
            // 500, with each event 50 ms after the last: an upward drag of 800 pixels that asks
            // the refresh layout to load more.
            for (int[] step : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 900}, {android.view.MotionEvent.ACTION_MOVE, 800},
                    {android.view.MotionEvent.ACTION_MOVE, 100}, {android.view.MotionEvent.ACTION_UP, 100}}) {
                refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now += 50, step[0], 500, step[1], 0));
            }
            TestSupport.settle();
        }
        // Both failed load-more requests asked for page 2: a failure must not move the page
        // counter on, or the second pull would ask for page 3.
        assertEquals(java.util.Arrays.asList("2", "2"), pages);
    }

    /** The main screen's tab of the given fragment class. */
    // ---- what the user sees ----

    /** The view of one page of the test pager: its question fragment or the answer sheet. */
    private static View pageView(FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment with a name ending in ":" and its position.
        // Only fragments that already have a view count here, so the pager must be laid out first.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getTag() != null && f.getTag().endsWith(":" + position)) return f.getView();
        }
        // Fails the test when no created page has that position.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void theGroupListsJoinEndsOnAWrongCode() throws Exception {
        // The join screen is opened from the manager; a code the backend does not know is typed
        // and submitted.
        StudyGroupManagerActivity groups = TestSupport.start(StudyGroupManagerActivity.class);
        groups.findViewById(R.id.tv_edit).performClick();
        Activity join = TestSupport.next(groups);
        TestSupport.type(join, R.id.et_group_code, "X9999");
        join.findViewById(R.id.tv_next).performClick();
        Activity confirm = TestSupport.next(join);
        TestSupport.waitUntil(() -> "小组码不存在".equals(TestSupport.lastToast()));
        // After the "code does not exist" toast, the confirm screen finishes itself instead of
        // staying open with nothing to show.
        assertTrue(confirm.isFinishing());
    }

    /** A read-aloud playback service that the screens stop lets its player go. */
    @Test
    public void theReadAloudPlayersAreReleasedWithTheirServices() {
        // Both services get the same playable address; onBind(null) returns the binder that the
        // screens cast and call in the same way.
        String url = TestSupport.playableRecording();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ServiceController<AudioOtherService> other = Robolectric.buildService(AudioOtherService.class).create();
        AudioOtherService.PlaybackBinder otherBinder = (AudioOtherService.PlaybackBinder) other.get().onBind(null);
        otherBinder.playFromActivity(activity, url);
        ServiceController<AudioPersonalDetailService> detail = Robolectric.buildService(AudioPersonalDetailService.class).create();
        AudioPersonalDetailService.PlaybackBinder detailBinder = (AudioPersonalDetailService.PlaybackBinder) detail.get().onBind(null);
        detailBinder.playFromActivity(activity, url);
        // Destroying each service must release its player; isPlayerReleased on each binder checks
        // it after both are destroyed.
        other.destroy();
        detail.destroy();
        assertTrue(otherBinder.isPlayerReleased());
        assertTrue(detailBinder.isPlayerReleased());
    }

    /** A recording the read-aloud players cannot open takes their loading dialog away again. */
    @Test
    public void anUnopenableRecordingTakesTheLoadingDialogAway() {
        // ShadowMediaPlayer makes setting this data source throw an IOException, so both players
        // fail to open it.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/none.mp3"), new IOException("unopenable"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        ((AudioOtherService.PlaybackBinder) Robolectric.buildService(AudioOtherService.class).create().get().onBind(null)).playFromActivity(activity, "/sdcard/none.mp3");
        // Each player shows a loading dialog when it starts, and the failed open must dismiss it
        // again; the second player is reached through its play method with start position 0.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((AudioPersonalDetailService.PlaybackBinder) Robolectric.buildService(AudioPersonalDetailService.class).create().get().onBind(null)).play(activity, "/sdcard/none.mp3", 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
