/*
 * Exercises the school and discovery screens end to end. Each test signs in a seed student and
 * starts a screen with TestSupport. It then drives the screen with clicks, dialog buttons and
 * advances of the main looper's clock, and checks shown text, toasts and started intents. The
 * helpers below find views by their whole text in the laid-out window and switch the question tab
 * of the option pager before an option is tapped. They also walk up the view tree from a text to
 * the row that takes the click.
 */
package com.ralrato.student.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.discovery.activity.ClockInActivity;
import com.ralrato.student.school.activity.ArticleListActivity;
import com.ralrato.student.school.activity.ClearanceResultActivity;
import com.ralrato.student.school.activity.ClearanceTestActivity;
import com.ralrato.student.school.activity.ExerciseActivity;
import com.ralrato.student.school.activity.ReadExerciseActivity;
import com.ralrato.student.school.activity.ReadTestActivity;
import com.ralrato.student.school.activity.ReadingClearanceActivity;
import com.ralrato.student.school.activity.ReadingComprehensionActivity;
import com.ralrato.student.school.activity.ReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.time.Duration;

import static com.ralrato.student.TestSupport.layout;
import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static com.ralrato.student.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The school and discovery screens through their presenters against the backend stand-in
 * (stubs/backend/seed/school.json). Each test signs in its own seed student, as the state of a
 * test or a clock-in stays on the server: 1001 and 1002 are in grade 4 (paper 1), 1003 in grade 5
 * (paper 2).
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    /**
     * Login names of seed students. Tests that leave state on the server sign in one of these
     * instead of the default login.
     */
    private static final String USER_1002 = "13800000002";
    private static final String USER_1003 = "13800000003";

    @Test
    public void theSchoolTabOpensTheReadingScreens() throws Exception {
        // The default login, called with no arguments.
        TestSupport.login();
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_school).performClick();
        // Lets the school tab's load finish before its text is read.
        TestSupport.settle();
        assertTrue(shown(main.getWindow().getDecorView()).contains("阅读闯关"));
        // Each call first drains what the main screen started earlier, so the intent checked is
        // the one its own tap started.
        assertOpens(main, R.id.reading_clearance, ReadingClearanceActivity.class);
        assertOpens(main, R.id.reading_exercise, ReadingComprehensionActivity.class);
        // the test needs the grade of the student's personal info first
        assertOpens(main, R.id.reading_test, ReadExerciseActivity.class);
    }

    @Test
    public void aReadingTestIsScoredFromTheAnswers() throws Exception {
        TestSupport.login();
        // Started without extras; the paper it shows comes from the signed-in student.
        ReadExerciseActivity exercise = TestSupport.start(ReadExerciseActivity.class);
        shows(exercise, "测试时间：30分钟");
        String undo = shown(exercise.findViewById(R.id.fl_container));
        // The shown text is also the failure message, so a missing phrase reports everything that
        // was on screen.
        assertTrue(undo, undo.contains("小学中年级阅读能力测评") && undo.contains("2篇短文共4道题") && undo.contains("测试时间：30分钟"));
        exercise.findViewById(R.id.rl_start_test).performClick();
        // The test screen is the next activity the exercise screen started. Its pager adapter is
        // set only once the paper has loaded.
        ReadTestActivity test = (ReadTestActivity) TestSupport.next(exercise);
        TestSupport.waitUntil(() -> ((ViewPager) test.findViewById(R.id.viewpager)).getAdapter() != null);
        // three right (B, C, A) and one wrong (B for D)
        answerAll(test, "大橡树的树洞里", "把松果分给别的小动物", "一块干净的玻璃", "因为风很大");
        // answerAll already advanced the clock past the minimum time, so hand-in asks for
        // confirmation rather than refusing.
        handIn(test);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("交卷后将不能修改，确认作答无误了么？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        // Confirming sends the answers. The toast marks that the server accepted them, and the
        // test screen finishes.
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> "交卷成功".equals(TestSupport.lastToast()));
        assertTrue(test.isFinishing());
        // The exercise screen shows the result once it reloads; three right answers of four read
        // as grade five here.
        shows(exercise, "你的阅读能力相当于");
        String done = shown(exercise.findViewById(R.id.fl_container));
        assertTrue(done, done.contains("你的阅读能力相当于五年级水平"));
        // After hand-in, the test screen also opens the report.
        assertEquals(ReportDetailActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnansweredQuestionEarnsNothingWhenTheTimeRunsOut() throws Exception {
        TestSupport.login(USER_1003, "read2024");
        ReadTestActivity test = TestSupport.start(ReadTestActivity.class,
                new Intent().putExtra(ReadTestActivity.PAPER_ID, 2).putExtra(ReadTestActivity.TEST_TIME, 40));
        TestSupport.waitUntil(() -> ((ViewPager) test.findViewById(R.id.viewpager)).getAdapter() != null);
        // Only the first question of passage 0 is answered.
        chooseTestOption(test, 0, 0, "动物的皮毛");
        handIn(test);
        // Right after the start, hand-in is refused because the minimum answering time has not
        // passed.
        assertEquals("只有答题时间超过6分钟才能交卷哦", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        // Seven minutes passes the six-minute minimum, so with questions still unanswered the
        // dialog now warns instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        handIn(test);
        assertEquals("还有题目没有做完，请仔细阅读作答", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        // 7 + 34 = 41 minutes passes the 40-minute limit, so the paper hands itself in and the
        // success toast appears without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(34));
        TestSupport.waitUntil(() -> "交卷成功".equals(TestSupport.lastToast()));
        // The unanswered questions earn nothing, so the level shown is only grade three.
        ReadExerciseActivity exercise = TestSupport.start(ReadExerciseActivity.class);
        shows(exercise, "你的阅读能力相当于");
        String done = shown(exercise.findViewById(R.id.fl_container));
        assertTrue(done, done.contains("你的阅读能力相当于三年级水平"));
    }

    @Test
    public void aPaperThatFailedToHandInCanBeHandedInAgain() throws Exception {
        TestSupport.login(USER_1003, "read2024");
        // Saved so that the valid token can be put back after the failed try.
        String token = App.getmToken();
        ReadTestActivity test = TestSupport.start(ReadTestActivity.class,
                new Intent().putExtra(ReadTestActivity.PAPER_ID, 1).putExtra(ReadTestActivity.TEST_TIME, 30));
        TestSupport.waitUntil(() -> ((ViewPager) test.findViewById(R.id.viewpager)).getAdapter() != null);
        answerAll(test, "石头下面", "又去捡松果", "一团棉花", "因为下雨了");
        // An invalid token makes the hand-in request fail with the sign-in toast, and the screen
        // stays open.
        App.setmToken("expired");
        handIn(test);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> "请先登录".equals(TestSupport.lastToast()));
        // With the token restored, the same screen can hand in again, and the confirmation dialog
        // comes back.
        App.setmToken(token);
        handIn(test);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("交卷后将不能修改，确认作答无误了么？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> "交卷成功".equals(TestSupport.lastToast()));
    }

    @Test
    public void aPaperOpenedAgainAfterItWasHandedInStartsUnanswered() throws Exception {
        TestSupport.login(USER_1003, "read2024");
        Intent paper = new Intent().putExtra(ReadTestActivity.PAPER_ID, 1).putExtra(ReadTestActivity.TEST_TIME, 30);
        // Built with a controller so that the first screen can be torn down fully before the paper
        // is opened again.
        ActivityController<ReadTestActivity> first = Robolectric.buildActivity(ReadTestActivity.class, paper).setup();
        ReadTestActivity test = first.get();
        TestSupport.waitUntil(() -> ((ViewPager) test.findViewById(R.id.viewpager)).getAdapter() != null);
        answerAll(test, "石头下面", "又去捡松果", "一团棉花", "因为下雨了");
        handIn(test);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> "交卷成功".equals(TestSupport.lastToast()));
        // Destroying the first screen leaves only what the server saved for the second screen to
        // start from.
        first.pause().stop().destroy();

        // The same intent opens the paper again in a new activity.
        ReadTestActivity again = TestSupport.start(ReadTestActivity.class, paper);
        TestSupport.waitUntil(() -> ((ViewPager) again.findViewById(R.id.viewpager)).getAdapter() != null);
        // Once past the minimum time, hand-in reports unanswered questions, so no earlier answers
        // came back with the paper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        handIn(again);
        assertEquals("还有题目没有做完，请仔细阅读作答", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void theReportPageOfThePaperLeadsToTheTraining() throws Exception {
        TestSupport.login(USER_1002, TestSupport.PASSWORD);
        ReportDetailActivity report = TestSupport.start(ReportDetailActivity.class,
                new Intent().putExtra(ReportDetailActivity.EXTRA_PAPER_ID, 1));
        WebView web = report.findViewById(R.id.webview);
        // The report is a web page loaded from the backend's chart path, with the paper id in its
        // query.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestSupport.backend().baseUrl() + "/chart/readReport?") && url.contains("paperId=1"));

        // the page's button calls the bridge handler
        Object bridge = shadowOf(web).getJavascriptInterface("__jsBridgeNative");
        // The bridge object's send method is called by reflection, as the page's script would call
        // it. setAccessible lets the test invoke it whatever the access of the class that declares
        // it.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The JSON names the readingPractice handler with empty data, the message the page's
        // button sends.
        send.invoke(bridge, "{\"handlerName\":\"readingPractice\",\"data\":\"\"}");
        // The handler runs on the main looper, so the looper is idled before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(ReadingComprehensionActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        // The report closes itself once it has opened the training.
        assertTrue(report.isFinishing());
    }

    @Test
    public void theReadingTrainingListsTheEssaysOfTheChosenGrade() throws Exception {
        TestSupport.login(USER_1003, "read2024");
        ReadingComprehensionActivity training = TestSupport.start(ReadingComprehensionActivity.class);
        // Waits for an essay title, the sign that the first load has come.
        shows(training, "爷爷的菜园");
        View root = training.getWindow().getDecorView();
        String all = shown(root);
        assertTrue(all, all.contains("记叙文") && all.contains("说明文") && all.contains("四年级"));
        assertTrue(all, all.contains("雨后的彩虹") && all.contains("爷爷的菜园"));
        // Tapping a grade row of the left list reloads the essays for that grade.
        rowWithText(training.findViewById(R.id.listview_left), "三年级").findViewById(R.id.tv_describe).performClick();
        // Waits until the essay of the earlier grade is gone, which shows the reload has landed.
        TestSupport.waitUntil(() -> !shown(root).contains("爷爷的菜园"));
        String grade3 = shown(root);
        assertTrue(grade3, grade3.contains("雨后的彩虹") && !grade3.contains("爷爷的菜园"));
        View row = findText(root, "雨后的彩虹");
        while (row.getId() != R.id.rl_item_essay) row = (View) row.getParent();
        // The title is nested inside its row, so the walk up stops at rl_item_essay and that row
        // is clicked.
        row.performClick();
        Intent opened = shadowOf(training).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), opened.getComponent().getClassName());
        // Essay 101 is the same essay that allRightAnswersWinTheEssayAndItsRewardOnce opens.
        assertEquals(101, opened.getIntExtra("essayId", 0));
    }

    @Test
    public void allRightAnswersWinTheEssayAndItsRewardOnce() throws Exception {
        TestSupport.login(USER_1003, "read2024");
        // Opens essay 101 and starts its challenge, so the questions are shown.
        ExerciseActivity exercise = openEssay(101);
        chooseEssayOption(exercise, 0, "一座七色的桥");
        chooseEssayOption(exercise, 1, "妹妹");
        submitEssay(exercise);
        Dialog result = ShadowDialog.getLatestDialog();
        // With both answers right, the result dialog reports success.
        assertTrue(shown(result.getWindow().getDecorView()).contains("挑战成功"));
        result.findViewById(R.id.tv_get_rewards).performClick();
        TestSupport.waitUntil(() -> "领取成功".equals(TestSupport.lastToast()));
        // A second claim of the same reward fails, so the reward is given only once.
        result.findViewById(R.id.tv_get_rewards).performClick();
        TestSupport.waitUntil(() -> "领取失败".equals(TestSupport.lastToast()));
    }

    @Test
    public void passingAnEssayOfALevelEarnsItsReward() throws Exception {
        TestSupport.login(USER_1002, TestSupport.PASSWORD);
        ClearanceTestActivity test = openFirstClearanceEssay();
        // The first essay of the level is numbered 1 in the title.
        assertEquals("第1篇", text(test, R.id.tv_title));
        chooseClearanceOption(test, 0, "B. 它三心二意");
        chooseClearanceOption(test, 1, "A. 做事要一心一意");
        ClearanceResultActivity result = submitClearance(test);
        assertEquals(View.VISIBLE, result.findViewById(R.id.cons_success).getVisibility());
        // Passing earns experience, shown as +10.
        assertEquals("经验值+10", text(result, R.id.tv_exp));
    }

    @Test
    public void anEssayHandedInAgainAfterAFailureCountsOnlyItsReadingTime() throws Exception {
        TestSupport.login(USER_1002, TestSupport.PASSWORD);
        // Saved to restore after the failing submit.
        String token = App.getmToken();
        ClearanceTestActivity test = openFirstClearanceEssay();
        chooseClearanceOption(test, 0, "B. 它三心二意");
        chooseClearanceOption(test, 1, "A. 做事要一心一意");
        App.setmToken("expired");
        // The first submit fails because of the invalid token, and the screen stays open for
        // another try.
        test.findViewById(R.id.tv_submit_exercise).performClick();
        TestSupport.waitUntil(() -> "请先登录".equals(TestSupport.lastToast()));
        App.setmToken(token);
        // The second submit goes through and opens the result screen.
        submitClearance(test);

        // the student had read 3 minutes today; the essay took seconds, short of the 10 to clock in
        ClockInActivity clockIn = TestSupport.start(ClockInActivity.class);
        // Waits for the clock-in screen's first load before tapping.
        shows(clockIn, "累计打卡");
        clockIn.findViewById(R.id.tv_clock_in).performClick();
        // The dialog shows a reading total of 3 minutes, so the failed submit added no time to the
        // day.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今天已阅读03分钟"));
        // Below the daily minimum, the tap does not count the day, so the total stays at 0.
        assertEquals("累计打卡0天", text(clockIn, R.id.tv_all_day));
    }

    @Test
    public void anEssayStaysLockedUntilTheOneBeforeIsPassed() throws Exception {
        TestSupport.login();
        ArticleListActivity list = TestSupport.start(ArticleListActivity.class,
                new Intent().putExtra(ArticleListActivity.LEVEL_EXTRA, 0).putExtra(ArticleListActivity.LEVEL_COUNT_EXTRA, 2));
        // Level 0 with two essays; the second essay stays locked until the first is passed.
        shows(list, "乌鸦喝水");
        rowWithText(list.findViewById(R.id.recyclerView), "乌鸦喝水").performClick();
        // The lock shows as a toast, and no screen is started.
        assertEquals("必须挑战成功上一篇短文,才能解锁", TestSupport.lastToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void clockingInCountsTheDay() throws Exception {
        TestSupport.login(USER_1003, "read2024");
        ClockInActivity clockIn = TestSupport.start(ClockInActivity.class);
        // Waits for the totals to load before the button is read and tapped.
        shows(clockIn, "累计打卡");
        TextView button = clockIn.findViewById(R.id.tv_clock_in);
        assertEquals("打卡", text(clockIn, R.id.tv_clock_in));
        assertEquals("累计打卡0天", text(clockIn, R.id.tv_all_day));
        button.performClick();
        // The total updates only after the clock-in request answers, so it is polled.
        TestSupport.waitUntil(() -> "累计打卡1天".equals(text(clockIn, R.id.tv_all_day)));
        assertEquals("今日已打卡", text(clockIn, R.id.tv_clock_in));
        // Once clocked in, the button is disabled, so the day cannot be counted twice.
        assertFalse(button.isEnabled());
        assertEquals("1天", text(clockIn, R.id.tv_continue_day));
        assertEquals("累计打卡1天", text(clockIn, R.id.tv_all_day));
    }

    // ---- screens ----

    private static void assertOpens(Activity from, int id, Class<? extends Activity> screen) throws Exception {
        // Each getNextStartedActivity call removes one queued intent, so this empties the queue.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // screens the main screen opened before
        }
        from.findViewById(id).performClick();
        // The wait uses peek, which leaves the intent queued; the next line then takes it out and
        // checks it.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent is compared as a null class name, so the assertion fails with a message
        // rather than a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** Picks an option of a question of the reading test: its passage page, then its question tab. */
    private static void chooseTestOption(ReadTestActivity test, int page, int question, String option) {
        // Each passage is a page of the pager, and the page is shown without animation before its
        // option is looked up.
        ViewPager passages = test.findViewById(R.id.viewpager);
        passages.setCurrentItem(page, false);
        // option also switches the pager to the question's tab, and the returned view is then
        // tapped.
        option(test, question, option).performClick();
        TestSupport.settle();
    }

    /** Answers the paper's four questions (two a passage) and lets the seven minutes before hand-in pass. */
    private static void answerAll(ReadTestActivity test, String... options) {
        // Questions come two to a passage: i / 2 is the page and i % 2 the question, so options 0
        // to 3 map to (0,0), (0,1), (1,0) and (1,1).
        for (int i = 0; i < options.length; i++) {
            chooseTestOption(test, i / 2, i % 2, options[i]);
        }
        // Seven minutes passes the six-minute minimum, so a following hand-in is not refused for
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
    }

    private static void handIn(ReadTestActivity test) throws Exception {
        ViewPager passages = test.findViewById(R.id.viewpager);
        // The hand-in button is on the last page, so the pager moves there and the window is laid
        // out before the button is looked up.
        passages.setCurrentItem(passages.getAdapter().getCount() - 1, false);
        layout(test.getWindow().getDecorView());
        test.getWindow().getDecorView().findViewById(R.id.tv_complete).performClick();
    }

    private static ExerciseActivity openEssay(int essayId) throws Exception {
        // Essay intents also carry a word count of 90 and a reading time of 120000 ms, which is
        // two minutes.
        ExerciseActivity exercise = TestSupport.start(ExerciseActivity.class, new Intent()
                .putExtra(ExerciseActivity.EXTRA_ESSAY_ID, essayId).putExtra(ExerciseActivity.EXTRA_WORD_NUM, 90)
                .putExtra(ExerciseActivity.EXTRA_READING_TIME, 120000L));
        // The essay pager's adapter is set once the essay has loaded.
        TestSupport.waitUntil(() -> ((ViewPager) exercise.findViewById(R.id.viewpager_exercise)).getAdapter() != null);
        // The challenge button moves from the essay to its questions.
        exercise.findViewById(R.id.tv_challenge).performClick();
        TestSupport.settle();
        return exercise;
    }

    private static void chooseEssayOption(ExerciseActivity exercise, int question, String option) {
        View row = option(exercise, question, option);
        while (row.getId() != R.id.rl) row = (View) row.getParent();
        // The option text sits inside a row with id rl, and the walk up taps that row rather than
        // the text.
        row.performClick();
        TestSupport.settle();
    }

    private static void submitEssay(ExerciseActivity exercise) throws Exception {
        View submit = exercise.findViewById(R.id.tv_submit_exercise);
        // Submit is checked as visible first, so a missing answer fails here instead of at a tap
        // that does nothing.
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // The result comes as a dialog, which the caller reads through ShadowDialog.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
    }

    /** The reading clearance as a student opens it: level 1, then its first essay. */
    private static ClearanceTestActivity openFirstClearanceEssay() throws Exception {
        ReadingClearanceActivity levels = TestSupport.start(ReadingClearanceActivity.class);
        shows(levels, "共2篇短文");
        // The first level row is found by its essay count text, and tapping it starts the essay
        // list.
        rowWithText(levels.findViewById(R.id.recyclerview), "共2篇短文").performClick();
        ArticleListActivity essays = (ArticleListActivity) TestSupport.next(levels);
        shows(essays, "小猫钓鱼");
        rowWithText(essays.findViewById(R.id.recyclerView), "小猫钓鱼").performClick();
        ClearanceTestActivity test = (ClearanceTestActivity) TestSupport.next(essays);
        // Waits for the essay's first question to show before the test answers.
        shows(test, "小猫一开始为什么没钓到鱼？");
        return test;
    }

    private static void chooseClearanceOption(ClearanceTestActivity test, int question, String option) {
        option(test, question, option).performClick();
        TestSupport.settle();
    }

    private static ClearanceResultActivity submitClearance(ClearanceTestActivity test) throws Exception {
        // The submit bar is checked as visible before the tap, as in submitEssay.
        assertEquals(View.VISIBLE, test.findViewById(R.id.ll_submit).getVisibility());
        test.findViewById(R.id.tv_submit_exercise).performClick();
        // The wait uses peek so the result intent stays queued for TestSupport.next to build.
        TestSupport.waitUntil(() -> shadowOf(test).peekNextStartedActivity() != null);
        ClearanceResultActivity result = (ClearanceResultActivity) TestSupport.next(test);
        TestSupport.settle();
        return result;
    }

    /**
     * Shows the question's tab of the option list that holds the option and returns the option's
     * text view; the option adapters store the answer of the question whose tab is shown.
     */
    private static TextView option(Activity screen, int question, String option) {
        View root = screen.getWindow().getDecorView();
        // The tree is laid out before the search so that the pager's pages exist as child views.
        layout(root);
        TextView text = findText(root, option);
        ViewParent parent = text.getParent();
        while (!(parent instanceof ViewPager && ((View) parent).getId() == R.id.viewpager_exercise)) parent = parent.getParent();
        ((ViewPager) parent).setCurrentItem(question, false);
        // After the tab switch, the tree is laid out again and the option looked up anew, because
        // the pager may now show a different view with the same text.
        layout(root);
        return findText(root, option);
    }

    // ---- views ----

    /** Waits until the screen, laid out, shows the text: its first load has come. */
    private static void shows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // shown reads the laid-out tree, so this wait ends only when the text is actually on
        // screen.
        TestSupport.waitUntil(() -> shown(root).contains(text));
    }

    private static TextView findText(View v, String text) {
        TextView found = find(v, text);
        // Fails with everything shown in the tree, so the message tells what was on screen
        // instead.
        if (found == null) throw new AssertionError("nothing shows " + text + ": " + shown(v));
        return found;
    }

    private static TextView find(View v, String text) {
        // Depth-first search: the first TextView whose whole text equals the target is returned,
        // so when two views share a text, the one earlier in the tree wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null means nothing in this subtree matched; findText turns that into a failure.
        return null;
    }
}
