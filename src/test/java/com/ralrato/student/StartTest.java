/*
 * Robolectric tests of the app's entry screens against the TestSupport backend. They check where
 * the splash leads with and without a stored token, that login stores the user id and token and
 * shows the main screen's six tabs, and how switching among the tabs shows one at a time.
 * Forgotten-password and registration flows go through TestSupport's SMS helpers and end logged
 * in. The rest check small helpers on their own: FragmentSwitcher's starting tab, PermissionHelper
 * across screens, AndroidUtils2 view sizes and MemInfo's total memory.
 */
package com.ralrato.student;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.MemInfo;
import com.ralrato.reader.base.util.PermissionHelper;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.base.adapter.FragmentSwitcher;
import com.ralrato.student.appMain.startup.SplashActivity;
import com.ralrato.student.community.fragment.CommunityFragment;
import com.ralrato.student.homework.fragment.ExerciseFragment;
import com.ralrato.student.homework.fragment.WorkFragment;
import com.ralrato.student.read.fragment.ReadFragment;
import com.ralrato.student.school.fragment.SchoolFragment;
import com.ralrato.student.user.fragment.PersonalFragment;
import com.ralrato.student.user.activity.LoginActivity;
import com.ralrato.student.user.activity.SetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;


import static com.ralrato.student.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutTokenTheAppShowsTheLoginScreen() throws Exception {
        // Starts the splash as a launcher would. TestSupport.next gives the screen it started
        // next.
        Activity splash = TestSupport.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity next = TestSupport.next(splash);
        assertTrue(next instanceof LoginActivity);
        assertTrue(next.findViewById(R.id.btn_login).isShown());
        assertTrue(next.findViewById(R.id.et_password).isShown());
    }

    @Test
    public void withStoredTokenTheAppShowsTheMainScreen() throws Exception {
        // Logging in stores a token in the preferences.
        TestSupport.login();
        // a new process: App keeps no login, the stored one is read back
        App.setmToken(null);
        App.setmUserId(null);
        Activity next = TestSupport.next(TestSupport.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        assertTrue(next instanceof MainActivity);
    }

    @Test
    public void loggingInShowsTheMainScreenWithItsTabs() throws Exception {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        type(login, R.id.et_account, TestSupport.USER);
        type(login, R.id.et_password, TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The login answer comes back off the main thread, so this waits until the screen closes
        // itself.
        TestSupport.waitUntil(login::isFinishing);

        // TestSupport.USER has user id "1001" on the backend, and the token stored in the
        // preferences must equal App's.
        assertEquals("1001", AppPrefs.getInstance(login).getString("userId", ""));
        assertEquals(App.getmToken(), AppPrefs.getInstance(login).getString("token", ""));
        Activity main = TestSupport.next(login);
        assertTrue(main instanceof MainActivity);
        RadioGroup tabs = main.findViewById(R.id.rg_tabs);
        String[] labels = {"阅读", "作业", "练习", "学校", "社区", "我的"};
        // The tab count must match the labels exactly, and each label is checked in order.
        assertEquals(labels.length, tabs.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            assertTrue(tabs.getChildAt(i).isShown());
        }
        // The read tab is the one shown first.
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.tab_content) instanceof ReadFragment);
    }

    /** Each tab opens after another one: the switch adds a tab before it shows it. */
    @Test
    public void eachTabOpensAfterAnother() throws Exception {
        TestSupport.login();
        MainActivity main = TestSupport.start(MainActivity.class);
        // The ids and the fragment classes line up by index. Read comes last, so it is reopened
        // after all the others.
        int[] ids = {R.id.rb_work, R.id.rb_exercise, R.id.rb_school, R.id.rb_community, R.id.rb_personal, R.id.rb_read};
        Class<?>[] tabs = {WorkFragment.class, ExerciseFragment.class, SchoolFragment.class, CommunityFragment.class,
                PersonalFragment.class, ReadFragment.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            TestSupport.settle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // For every added fragment, its view is showing exactly when it is the current
                // tab's fragment.
                assertEquals(f.getClass() == tabs[i], f.getView() != null && f.getView().isShown());
            }
        }
    }

    /** A switcher opened on another tab than the first takes that tab as the current one. */
    @Test
    public void aSwitcherOpenedOnAnotherTabHasThatTabCurrent() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Fragment> tabs = Arrays.asList(new Fragment(), new Fragment());
        // Starting index 1 makes the second fragment current.
        assertSame(tabs.get(1), new FragmentSwitcher(activity, tabs, android.R.id.content, 1).getCurrentFragment());
    }

    /** A permission is asked of the screen that asks, also after an earlier screen asked and closed. */
    @Test
    public void aPermissionIsAskedOfTheScreenThatAsks() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        PermissionHelper.getInstance(first.get()).requestCamera();
        // The first screen is destroyed after it asks.
        first.destroy();
        Activity second = Robolectric.setupActivity(Activity.class);
        PermissionHelper.getInstance(second).requestCamera();
        // The request must reach the second screen, so the helper must not keep asking the one
        // that asked before.
        assertNotNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        type(login, R.id.et_account, TestSupport.USER);
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the server's message to appear as a toast.
        TestSupport.waitUntil(() -> "密码错误".equals(TestSupport.lastToast()));
        assertTrue(!login.isFinishing());
        // A failed login stores no token and leaves the screen open.
        assertEquals("", AppPrefs.getInstance(login).getString("token", ""));
    }

    /** Forgotten password: phone and SMS code, then a new password, which SetPwdActivity logs in with. */
    @Test
    public void aForgottenPasswordIsSetWithAnSmsCodeAndLogsIn() throws Exception {
        String phone = "13800000003";
        LoginActivity login = TestSupport.start(LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        assertTrue(login.findViewById(R.id.et_phone).isShown());
        // withSmsCode fills in the phone number and SMS code and returns the screen that follows.
        Activity setPwd = TestSupport.withSmsCode(login, phone);
        assertTrue(setPwd instanceof SetPwdActivity);
        type(setPwd, R.id.set_pwd_activity_et_pwd, "new2025");
        setPwd.findViewById(R.id.set_pwd_activity_bt_complete).performClick();
        TestSupport.waitUntil(setPwd::isFinishing);

        assertTrue(TestSupport.next(setPwd) instanceof MainActivity);
        // This phone's account has user id "1003".
        assertEquals("1003", AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getString("userId", ""));
        // The new password is also accepted by a fresh login.
        assertNotNull(TestSupport.login(phone, "new2025"));
    }

    /** Registration (TestSupport.register): 注册账号, phone and SMS code, a password, then name and sex, and the new user is on the main screen. */
    @Test
    public void registeringWithAnSmsCodeLogsTheNewUserIn() throws Exception {
        String phone = "13800000010";
        Activity main = TestSupport.register(phone, "new2025");
        assertEquals("注册成功", TestSupport.lastToast());
        assertTrue(main instanceof MainActivity);
        String userId = AppPrefs.getInstance(main).getString("userId", "");
        // The id stored in the preferences, the one App holds and the one a new login returns must
        // all be the same.
        assertEquals(userId, App.getmUserId());
        assertEquals(userId, TestSupport.login(phone, "new2025"));
    }

    /** A view read before its first layout, as in onCreate, gives the size it takes. */
    @Test
    public void aViewNotYetLaidOutGivesItsSize() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("欢迎登录");
        // The text view has never been laid out, yet it must report a positive width and height.
        int[] size = AndroidUtils2.getViewSize(view);
        assertTrue(size[0] > 0 && size[1] > 0);
        // getViewWidth and getViewHeight must agree with getViewSize.
        assertEquals(size[0], AndroidUtils2.getViewWidth(view));
        assertEquals(size[1], AndroidUtils2.getViewHeight(view));
    }

    /** The total memory is /proc/meminfo's MemTotal (in kB), whatever its size. */
    @Test
    public void theTotalMemoryIsReadFromMeminfo() throws Exception {
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0); // e.g. "MemTotal:  8048492 kB"
        // Dropping every non-digit leaves the kB count, which is multiplied by 1024. For example,
        // 8048492 kB becomes 8241655808 bytes. The file is the test host's own, so the test needs
        // a /proc/meminfo.
        long bytes = Long.parseLong(memTotal.replaceAll("\\D", "")) * 1024;
        // Both sides go through the same Formatter, so the test compares the formatted text rather
        // than raw numbers.
        assertEquals(Formatter.formatFileSize(RuntimeEnvironment.getApplication(), bytes),
                MemInfo.getTotalMem(RuntimeEnvironment.getApplication(), null));
    }
}
