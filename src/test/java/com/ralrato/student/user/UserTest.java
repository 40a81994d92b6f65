/*
 * Drives the user screens through their real activities and presenters under Robolectric, each
 * test logged in first and then reading back what the screen shows after its requests have run. A
 * test opens a screen with TestSupport.start, lets posted work and replies run through settle,
 * click or waitUntil, and then checks visible text, enabled state or layout bounds. Several tests
 * change backend data (nickname, sign-in, cards, notes, downloads) and then open a fresh screen to
 * show the change was stored rather than only drawn. The helpers at the end read the personal tab,
 * redeem a recharge card, decode QR bitmaps, tap with a looper run, and search view trees.
 */
package com.ralrato.student.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.appMain.startup.SplashActivity;
import com.ralrato.student.base.adapter.MyPagerAdapter;
import com.ralrato.student.base.entity.TabInfo;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.activity.AboutUsActivity;
import com.ralrato.student.user.activity.AlbumDownloadManagerActivity;
import com.ralrato.student.user.activity.BindStudentAppActivity;
import com.ralrato.student.user.activity.BulletinActivity;
import com.ralrato.student.user.activity.BulletinDetailActivity;
import com.ralrato.student.user.activity.DownloadedDetailListActivity;
import com.ralrato.student.user.activity.FootStepActivity;
import com.ralrato.student.user.activity.JoinActivity;
import com.ralrato.student.user.activity.JoinSetpTwoActivity;
import com.ralrato.student.user.activity.LemonExchangeRecordActivity;
import com.ralrato.student.user.activity.LemonTreeLogActivity;
import com.ralrato.student.user.activity.LemonTreeReportActivity;
import com.ralrato.student.user.activity.LevelDetailActivity;
import com.ralrato.student.user.activity.LoginActivity;
import com.ralrato.student.user.activity.ModifyPasswordActivity;
import com.ralrato.student.user.activity.MyAudioActivity;
import com.ralrato.student.user.activity.MyDownloadActivity;
import com.ralrato.student.user.activity.MyExperienceActivity;
import com.ralrato.student.user.activity.MyMedalActivity;
import com.ralrato.student.user.activity.MyNotesActivity;
import com.ralrato.student.user.activity.MyOrderActivity;
import com.ralrato.student.user.activity.MyVoiceActivity;
import com.ralrato.student.user.activity.OrderDetailActivity;
import com.ralrato.student.user.activity.PersonalInfoActivity;
import com.ralrato.student.user.activity.PersonalRankActivity;
import com.ralrato.student.user.activity.RechargeActivity;
import com.ralrato.student.user.activity.RechargeRecordActivity;
import com.ralrato.student.user.activity.SettingsActivity;
import com.ralrato.student.user.activity.SuggestionActivity;
import com.ralrato.student.user.activity.TaskCenterActivity;
import com.ralrato.student.user.activity.TaskReceiveListActivity;
import com.ralrato.student.user.activity.UserLemonFruitExchangeActivity;
import com.ralrato.student.user.fragment.OrderFragment;
import com.ralrato.student.user.fragment.PersonalFragment;
import com.ralrato.student.user.service.AudioFreedomService;
import com.ralrato.student.user.service.AudioWorkService;

import java.io.IOException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import backend.StartApi;
import backend.UserApi;

import static com.ralrato.student.TestSupport.layout;
import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.settle;
import static com.ralrato.student.TestSupport.shown;
import static com.ralrato.student.TestSupport.text;
import static com.ralrato.student.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user part's screens through their real presenters against the backend stand-in, logged in
 * as the seed student 1001 (林小雨, class 41; stubs/backend/seed/start.json and user.json). Each
 * test starts from the backend's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * Runs before every test, so each screen opens with a session; tests that need the other
     * account or a new password log in again on top of this one.
     */
    @Before
    public void login() throws Exception {
        TestSupport.login();
    }

    @Test
    public void thePersonalTabShowsTheStudent() throws Exception {
        // The tab's text is searched for substrings only, so other text around the name, class and
        // level does not matter; "/500" is the denominator that the sign-in test checks in full.
        String text = shown(personalTab().getView());
        assertTrue(text, text.contains("林小雨(") && text.contains("阳光小学 4年级2班") && text.contains("LV.3"));
        assertTrue(text, text.contains("/500") && text.contains("任务中心"));
    }

    @Test
    public void signingInGivesTheDayOnce() throws Exception {
        PersonalFragment personal = personalTab();
        // The sign button opens a popup, not a dialog, so it is reached through the application
        // shadow's latest popup window, which must be the one this tap opened.
        click(personal.getView().findViewById(R.id.tv_sign));
        settle();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView sign = popup.getContentView().findViewById(R.id.bt_sign);
        assertEquals("签到", sign.getText().toString());
        click(sign);
        settle();
        assertEquals("已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        // The gain label carries a one-character prefix that substring(1) drops before parsing;
        // for a label like "+20" the gain is 20 and the bar must then read 370/500 from the
        // starting 350.
        int gain = Integer.parseInt(text(popup.getContentView(), R.id.tv_sign_exp).substring(1));
        // The same fragment view read before signing is checked, so the experience bar has to
        // update in place without reopening the tab.
        assertEquals((350 + gain) + "/500", text(personal.getView(), R.id.tv_fullExp));
    }

    @Test
    public void aChangedNicknameIsShownTheNextTime() throws Exception {
        PersonalInfoActivity info = TestSupport.start(PersonalInfoActivity.class);
        settle();
        assertEquals("林小雨", text(info, R.id.tv_real_name));
        click(info.findViewById(R.id.rl_name));
        // The name row opens an edit dialog; it is taken as the latest dialog, so nothing else may
        // open a dialog between the tap and this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.modification_remark)).setText("雨雨");
        click(dialog.findViewById(R.id.save_code));
        settle();
        assertEquals("雨雨", text(info, R.id.tv_name));

        // A second, freshly started profile screen proves the nickname was saved on the backend
        // and not only written into the first screen's view.
        PersonalInfoActivity again = TestSupport.start(PersonalInfoActivity.class);
        settle();
        assertEquals("雨雨", text(again, R.id.tv_name));
        // The personal tab shows the real name with the nickname in parentheses, so the change
        // must reach that screen as well.
        assertTrue(shown(personalTab().getView()).contains("林小雨(雨雨)"));
    }

    @Test
    public void theProfileValuesStandRightOfTheirLabels() throws Exception {
        PersonalInfoActivity info = TestSupport.start(PersonalInfoActivity.class);
        settle();
        // Views have zero bounds until laid out, so the decor view is laid out before getLeft and
        // getRight are compared.
        layout(info.getWindow().getDecorView());
        for (int id : new int[]{R.id.tv_name, R.id.tv_real_name, R.id.tv_school_name, R.id.tv_grade}) {
            View value = info.findViewById(id);
            // The parent's first child is taken as the label; a value whose left edge falls short
            // of that child's right edge overlaps its label and fails.
            assertTrue(value.getLeft() >= ((ViewGroup) value.getParent()).getChildAt(0).getRight());
        }
    }

    @Test
    public void theHeadPhotoIsChosenOnceThePromptsAreAnswered() throws Exception {
        PersonalInfoActivity info = TestSupport.start(PersonalInfoActivity.class);
        settle();
        click(info.findViewById(R.id.rl_head));
        // the student allows the camera and storage at the system's prompts
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(info.getApplication()).grantPermissions(asked);
        // The permission result is delivered by hand on the platform fragment manager; new int[3]
        // holds three zeros, and zero is PERMISSION_GRANTED, so all three count as allowed.
        info.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, asked, new int[3]);
        ShadowLooper.idleMainLooper();
        // Drains every started intent; none may be the app-details settings screen, which would
        // mean a grant was not seen.
        for (Intent started; (started = shadowOf(info).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started), android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction()));
        }
        Dialog photo = ShadowDialog.getLatestDialog();
        // With the grants in, the photo choice dialog must be up with its gallery entry visible.
        assertTrue(photo != null && photo.findViewById(R.id.tv_select_gallery).isShown());
    }

    @Test
    public void anEmptyNicknameIsNotSent() throws Exception {
        PersonalInfoActivity info = TestSupport.start(PersonalInfoActivity.class);
        settle();
        click(info.findViewById(R.id.rl_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.modification_remark)).setText("  ");
        click(dialog.findViewById(R.id.save_code));
        // The toast is read right after the tap with no settle, so the refusal must happen before
        // any request is made.
        assertEquals("昵称不能为空", TestSupport.lastToast());
        // The dialog stays open so the student can correct the name.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void joiningAClassWithItsCode() throws Exception {
        JoinActivity join = TestSupport.start(JoinActivity.class);
        ((EditText) join.findViewById(R.id.et_join_class)).setText("LM4102");
        click(join.findViewById(R.id.bt_join_class_submit));
        // The class code is checked by the backend before step two opens, so the test waits for a
        // started activity instead of taking it at once.
        TestSupport.waitUntil(() -> shadowOf(join).peekNextStartedActivity() != null);
        Activity step2 = TestSupport.next(join);
        assertTrue(step2 instanceof JoinSetpTwoActivity);
        settle();
        // Step two is prefilled with the student's real name from the profile.
        assertEquals("林小雨", ((EditText) step2.findViewById(R.id.et_name)).getText().toString());
        click(step2.findViewById(R.id.tv_save));
        TestSupport.waitUntil(() -> "加入班级成功".equals(TestSupport.lastToast()));
        // A fresh personal tab must show the joined class.
        assertTrue(shown(personalTab().getView()).contains("阳光小学 4年级2班"));
    }

    @Test
    public void aNewPasswordIsSetWithTheSmsCode() throws Exception {
        ModifyPasswordActivity reset = TestSupport.start(ModifyPasswordActivity.class, new Intent().putExtra("page_type", 0));
        type(reset, R.id.ed_phone_number, "13800000002");
        click(reset.findViewById(R.id.tv_get_code));
        settle();
        // settle lets the code request reach the backend, so StartApi.lastCode can give the code
        // issued for that phone.
        type(reset, R.id.ed_sms_code, StartApi.lastCode("13800000002"));
        type(reset, R.id.et_new_pwd, "lemon2024");
        type(reset, R.id.et_new_pwd_again, "lemon2024");
        click(reset.findViewById(R.id.btn_submit));
        // The screen closes itself on success, and the success toast is read only after that.
        TestSupport.waitUntil(reset::isFinishing);
        assertEquals("密码修改成功", TestSupport.lastToast());
        // Logging in with the new password shows it was stored on the backend.
        TestSupport.login("13800000002", "lemon2024");
    }

    @Test
    public void aSuggestionIsSentAndAnEmptyOneRefused() throws Exception {
        SuggestionActivity suggestion = TestSupport.start(SuggestionActivity.class);
        // With nothing typed the refusal toast comes at once and the screen stays open for the
        // second try.
        click(suggestion.findViewById(R.id.btn_commit));
        assertEquals("反馈内容不能为空", TestSupport.lastToast());
        type(suggestion, R.id.et_feed_back, "希望多一些科普书");
        click(suggestion.findViewById(R.id.btn_commit));
        // A sent suggestion closes the screen before its toast is read.
        TestSupport.waitUntil(suggestion::isFinishing);
        assertEquals("反馈提交成功，谢谢你的建议", TestSupport.lastToast());
    }

    @Test
    public void theLevelPageShowsTheLevels() throws Exception {
        // The level page takes the user id from its intent rather than from the session.
        LevelDetailActivity level = TestSupport.start(LevelDetailActivity.class, new Intent().putExtra("userId", "1001"));
        settle();
        String text = shown(level.getWindow().getDecorView());
        assertTrue(text, text.contains("LV3") && text.contains("阅读小树") && text.contains("阅读森林"));
    }

    @Test
    public void theLevelPageShowsTheWholeExperienceBubble() throws Exception {
        LevelDetailActivity level = TestSupport.start(LevelDetailActivity.class, new Intent().putExtra("userId", "1001"));
        settle();
        layout(level.getWindow().getDecorView());
        View bar = level.findViewById(R.id.hp_exp);
        // The bar draws its 8dp track, a 5dp gap and below them the 20dp bubble with the count.
        float dp = bar.getResources().getDisplayMetrics().density;
        // 8 + 5 + 20 gives 33dp, turned into pixels by the display density and truncated by the
        // cast; at density 2.0 the bar must be at least 66 pixels tall so the bubble is not
        // clipped.
        assertTrue("height " + bar.getHeight(), bar.getHeight() >= (int) (33 * dp));
    }

    @Test
    public void theRankingsListTheClassAndAllStudents() throws Exception {
        PersonalRankActivity rank = TestSupport.start(PersonalRankActivity.class);
        settle();
        String text = shown(rank.getWindow().getDecorView());
        // The list must show the student and a classmate, each with its level.
        assertTrue(text, text.contains("林小雨") && text.contains("王子涵") && text.contains("LV3"));
    }

    @Test
    public void aRankPastTheMedalsShowsItsNumber() throws Exception {
        // The new account has no experience, so it ranks after the seeded students and lands
        // fourth.
        TestSupport.register("13800000011", "new2025"); // a fourth student, with no experience yet
        PersonalRankActivity rank = TestSupport.start(PersonalRankActivity.class);
        settle();
        View row = rowWithText(rank.findViewById(R.id.server_rank_recycleview), "新同学");
        // From fourth place on, the rank is drawn as its number in tv_rank, here "4".
        assertEquals("4", text(row, R.id.tv_rank));
    }

    @Test
    public void settingsOpenAboutUs() throws Exception {
        SettingsActivity settings = TestSupport.start(SettingsActivity.class);
        // The About Us row opens its screen, whose version label starts with "版本".
        click(settings.findViewById(R.id.rl_about_us));
        Activity about = TestSupport.next(settings);
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(text(about, R.id.tv_version).startsWith("版本"));
    }

    @Test
    public void afterLoggingOutTheAppStartsAtTheLogin() throws Exception {
        SettingsActivity settings = TestSupport.start(SettingsActivity.class);
        click(settings.findViewById(R.id.bt_logout));
        // Logging out needs the confirm dialog's exit button; the first tap only opens it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit));
        assertTrue(TestSupport.next(settings) instanceof LoginActivity);
        // The settings screen closes and the login screen is started.
        assertTrue(settings.isFinishing());
        Activity splash = TestSupport.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // A cold start through the splash screen also goes to login, so the logout cleared the
        // stored session, not just the open screens.
        assertTrue(TestSupport.next(splash) instanceof LoginActivity);
    }

    @Test
    public void aMessageRewardIsReceivedOnce() throws Exception {
        BulletinActivity list = TestSupport.start(BulletinActivity.class);
        settle();
        String text = shown(list.findViewById(R.id.recyclerView));
        // The list shows both a reward message and a plain welcome message.
        assertTrue(text, text.contains("阅读周奖励") && text.contains("欢迎来到书城"));

        BulletinDetailActivity detail = TestSupport.start(BulletinDetailActivity.class,
                new Intent().putExtra("bulletinId", 3).putExtra("typeId", 3));
        settle();
        TextView receive = detail.findViewById(R.id.ll_container).findViewById(R.id.tv_action);
        assertEquals("领取", receive.getText().toString());
        click(receive);
        // The action view is looked up again on each poll, so the check holds even if the
        // container rebuilds its child after the reward is taken.
        TestSupport.waitUntil(() -> "已领取".equals(((TextView) detail.findViewById(R.id.ll_container)
                .findViewById(R.id.tv_action)).getText().toString()));
        receive = detail.findViewById(R.id.ll_container).findViewById(R.id.tv_action);
        // Once received, the button is disabled so the reward cannot be taken twice.
        assertFalse(receive.isEnabled());
    }

    @Test
    public void aCommentMessageOpensTheCommentedNote() throws Exception {
        BulletinDetailActivity detail = TestSupport.start(BulletinDetailActivity.class,
                new Intent().putExtra("bulletinId", 2).putExtra("typeId", 2));
        settle();
        click(detail.findViewById(R.id.cl_social_circle_content));
        Activity post = TestSupport.next(detail);
        settle();
        String text = shown(post.getWindow().getDecorView());
        // The post must show the note's text and the comment on it.
        assertTrue(text, text.contains("螳螂原来这么厉害。") && text.contains("写得好"));
    }

    @Test
    public void aTaskRewardIsReceivedOnce() throws Exception {
        TaskCenterActivity tasks = TestSupport.start(TaskCenterActivity.class);
        settle();
        // RecyclerView only creates its rows during layout, so layout runs before rowWithText can
        // find the sign-in task row.
        layout(tasks.getWindow().getDecorView());
        View row = rowWithText(tasks.findViewById(R.id.recycler_task), "每日签到");
        TextView receive = row.findViewById(R.id.tv_get_exp);
        assertEquals("领取", receive.getText().toString());
        click(receive);
        settle();
        Dialog reward = ShadowDialog.getLatestDialog();
        // Taking the reward opens a dialog naming the item given.
        assertTrue(shown(reward.getWindow().getDecorView()).contains("水壶"));
        // Layout runs again and the row is found anew, because the list may rebind after the
        // reward; the pager's text is the failure message.
        layout(tasks.getWindow().getDecorView());
        receive = rowWithText(tasks.findViewById(R.id.recycler_task), "每日签到").findViewById(R.id.tv_get_exp);
        // The task's button must no longer offer the reward.
        assertFalse(shown(tasks.findViewById(R.id.viewpager_task)), "领取".equals(receive.getText().toString()));
    }

    @Test
    public void theMedalsWonAreListed() throws Exception {
        MyMedalActivity medals = TestSupport.start(MyMedalActivity.class);
        settle();
        String text = shown(medals.getWindow().getDecorView());
        assertTrue(text, text.contains("初读者") && text.contains("点赞达人"));
    }

    @Test
    public void anOrderOpensItsDetail() throws Exception {
        MyOrderActivity orders = TestSupport.start(MyOrderActivity.class);
        settle();
        layout(orders.getWindow().getDecorView());
        // No row in the order list may show that status text before an order is opened.
        assertFalse(shown(orders.findViewById(R.id.viewpager)).contains("已支付"));
        View row = rowWithText(orders.findViewById(R.id.recyclerView), "上下五千年");
        // The tap goes to the row's ll_item, which opens the detail screen for that order.
        click(row.findViewById(R.id.ll_item));
        Activity detail = TestSupport.next(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        String text = shown(detail.getWindow().getDecorView());
        // The detail shows the order's status line, the wait for a parent's confirmation and its
        // price in coins.
        assertTrue(text, text.contains("待确认") && text.contains("等待家长确认") && text.contains("45柠檬币"));
    }

    /** Tabs given anew to the orders' pager take the place of the pages shown before. */
    @Test
    public void newTabsReplaceTheOrdersPages() throws Exception {
        MyOrderActivity orders = TestSupport.start(MyOrderActivity.class);
        settle();
        Bundle completed = new Bundle();
        // Status 1 marks the single replacement tab, so every page still holding another status
        // must be a leftover.
        completed.putInt("status", 1);
        ((MyPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewpager)).getAdapter())
                .setTabs(Collections.singletonList(new TabInfo("已完成", OrderFragment.class, completed)));
        settle();
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            // Every fragment the support manager still holds must carry status 1; a page left from
            // the old tabs would fail here.
            assertEquals(1, page.getArguments().getInt("status"));
        }
    }

    @Test
    public void rechargingStaysUnpaid() throws Exception {
        // This account is used so the seed student's coins and records stay untouched for the
        // other checks.
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        String coins = coins();
        RechargeActivity recharge = TestSupport.start(RechargeActivity.class);
        settle();
        layout(recharge.getWindow().getDecorView());
        View option = rowWithText(recharge.findViewById(R.id.recycleview), "6.0元");
        click(option);
        click(recharge.findViewById(R.id.tv_pay));
        // The test waits for the payment dialog with the chosen amount and never pays, so the coin
        // count read before must not change.
        TestSupport.waitUntil(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付金额：6.0元"));
        assertEquals(coins, coins());
    }

    @Test
    public void aRechargeCardIsRedeemedOnce() throws Exception {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        int coins = Integer.parseInt(coins());
        RechargeActivity recharge = TestSupport.start(RechargeActivity.class);
        // The title's right action switches to the card redemption form.
        click(recharge.findViewById(R.id.tv_rigt));
        settle();
        layout(recharge.getWindow().getDecorView());
        // Before the card exists, the exchange dialog must report it unknown.
        String unknown = shown(redeem(recharge, "LEMON100").getWindow().getDecorView());
        assertTrue(unknown, unknown.contains("兑换码不存在"));
        // Adds the card with 100 coins, the amount the dialog and records below expect.
        UserApi.addCard("LEMON100", 1, 100);
        Dialog exchange = redeem(recharge, "LEMON100");
        String redeemed = shown(exchange.getWindow().getDecorView());
        assertTrue(redeemed + " / " + TestSupport.lastToast(), redeemed.contains("100柠檬币"));
        // The dialog is dismissed so the next redeem reads a new latest dialog and not this one.
        exchange.dismiss();
        String again = shown(redeem(recharge, "LEMON100").getWindow().getDecorView());
        // A second try with the same code must be refused.
        assertTrue(again, again.contains("兑换码已经使用过了"));
        // The balance rises by 100 once: from 200 coins it must read 300, not 400.
        assertEquals(String.valueOf(coins + 100), coins());

        RechargeRecordActivity records = TestSupport.start(RechargeRecordActivity.class);
        settle();
        // The redemption is also listed in the recharge records with its amount.
        assertTrue(shown(records.findViewById(R.id.listview)).contains("+100柠檬币"));
    }

    @Test
    public void aRefreshThatFindsNoRechargeRecordsEmptiesTheList() throws Exception {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        UserApi.addCard("LEMON50", 1, 50);
        // The card is redeemed by a direct request with this account's token, so a record exists
        // without going through the recharge screen.
        TestSupport.post("lemonCoinRechargeCard/rechargeExt",
                new JSONObject().put("password", "LEMON50").put("token", App.getmToken()));
        RechargeRecordActivity records = TestSupport.start(RechargeRecordActivity.class);
        settle();
        assertTrue(shown(records.findViewById(R.id.listview)).contains("+50柠檬币"));
        // Switching back to the seed student changes the token, so the same list's refresh now
        // asks for an account with no records.
        TestSupport.login(); // the seed student has no recharge records
        ((LemonRefreshLayout) records.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        // An empty reply must clear the rows already shown and not keep the previous account's
        // record.
        assertEquals(0, ((ListView) records.findViewById(R.id.listview)).getChildCount());
    }

    @Test
    public void lemonsAreExchangedForCoins() throws Exception {
        TestSupport.login("13800000002", TestSupport.PASSWORD);
        UserLemonFruitExchangeActivity fruits = TestSupport.start(UserLemonFruitExchangeActivity.class);
        settle();
        // The coin count is read from this screen before exchanging, so the check below is
        // relative to it.
        int coins = Integer.parseInt(text(fruits, R.id.tv_coin));
        View lemons = rowWithText(fruits.findViewById(R.id.ll_exchange), "x6");
        click(lemons.findViewById(R.id.tv_exchange_content));
        // The first dialog's right button confirms the exchange; the second dialog's submit, after
        // settle, closes the result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        settle();
        // Six lemons are exchanged for 600 coins: a start of 1000 must read 1600.
        assertEquals(String.valueOf(coins + 600), text(fruits, R.id.tv_coin));
        // The row's count drops to zero after the exchange.
        assertEquals("x0", text(rowWithText(fruits.findViewById(R.id.ll_exchange), "x0"), R.id.tv_need_num));

        LemonExchangeRecordActivity records = TestSupport.start(LemonExchangeRecordActivity.class);
        settle();
        String text = shown(records.findViewById(R.id.recyclerView));
        // The exchange record names the six lemons and the coins gained.
        assertTrue(text, text.contains("兑换6个柠檬果") && text.contains("+600柠檬币"));
    }

    @Test
    public void theNotesOfABookAreListed() throws Exception {
        MyNotesActivity notes = TestSupport.start(MyNotesActivity.class);
        settle();
        View book = rowWithText(notes.findViewById(R.id.my_note_listview), "小王子");
        // The book row shows its counts of thoughts and underlines together.
        assertTrue(shown(book).contains("1个想法2个划线"));
        click(book.findViewById(R.id.rl_item));
        Activity detail = TestSupport.next(notes);
        settle();
        String text = shown(detail.findViewById(R.id.listview));
        assertTrue(text, text.contains("真正重要的东西，用眼睛是看不见的。") && text.contains("我要一直记得。"));
    }

    @Test
    public void aNoteIsDeletedInMyNotes() throws Exception {
        MyNotesActivity notes = TestSupport.start(MyNotesActivity.class);
        settle();
        click(rowWithText(notes.findViewById(R.id.my_note_listview), "昆虫记").findViewById(R.id.rl_item));
        Activity detail = TestSupport.next(notes);
        settle();
        View row = rowWithText(detail.findViewById(R.id.listview), "四年黑暗中的苦工");
        assertTrue(shown(row).contains("蝉真不容易。"));
        // The delete button is found by its text within the note's row, not by an id.
        click(textView(row, "删除"));
        settle();
        // The note disappears from the open list without reopening it.
        assertFalse(shown(detail.findViewById(R.id.listview)).contains("四年黑暗中的苦工"));
        MyNotesActivity again = TestSupport.start(MyNotesActivity.class);
        settle();
        String text = shown(again.findViewById(R.id.my_note_listview));
        // A fresh notes screen no longer lists the book whose note was deleted, while the other
        // book stays.
        assertTrue(text, text.contains("小王子") && !text.contains("昆虫记"));
    }

    @Test
    public void theBooksReadAreCounted() throws Exception {
        FootStepActivity steps = TestSupport.start(FootStepActivity.class);
        settle();
        String text = shown(rowWithText(steps.findViewById(R.id.listview), "小王子"));
        // The book row shows its word count and that it was read to the end.
        assertTrue(text, text.contains("阅读字数：2万") && text.contains("100.00% 已读"));

        MyExperienceActivity experience = TestSupport.start(MyExperienceActivity.class);
        settle();
        assertEquals("2", text(experience, R.id.tv_bookCount));
        // The experience page counts two books and shows the largest bucket in points.
        assertTrue(text(experience, R.id.tv_maxBucket).contains("20点"));
    }

    @Test
    public void theRecordingsAndCollectedAlbumsAreListed() throws Exception {
        MyAudioActivity audio = TestSupport.start(MyAudioActivity.class);
        settle();
        layout(audio.getWindow().getDecorView());
        // The pager's first page lists the student's recordings.
        assertTrue(shown(audio.findViewById(R.id.viewpager)).contains("《春晓》朗读"));
        // The title's right action switches the pager to the second page, which needs another
        // layout before its rows exist.
        click(audio.findViewById(R.id.tv_rigt));
        settle();
        layout(audio.getWindow().getDecorView());
        assertTrue(shown(audio.findViewById(R.id.viewpager)).contains("自由朗读：小王子片段"));

        MyVoiceActivity voice = TestSupport.start(MyVoiceActivity.class);
        settle();
        String shelf = shown(voice.findViewById(R.id.shelfView));
        // The voice shelf lists both collected albums.
        assertTrue(shelf, shelf.contains("安徒生童话精选") && shelf.contains("三字经"));
    }

    @Test
    public void theLemonTreeLogAndReportAreShown() throws Exception {
        LemonTreeLogActivity log = TestSupport.start(LemonTreeLogActivity.class);
        settle();
        String text = shown(log.findViewById(R.id.recyclerView));
        // The log shows a fertilising entry with its round and week.
        assertTrue(text, text.contains("给柠檬树施了一次肥") && text.contains("第2轮 第4周"));

        LemonTreeReportActivity report = TestSupport.start(LemonTreeReportActivity.class, new Intent().putExtra("round", 1));
        settle();
        assertEquals("第1轮种植报告", text(report, R.id.tv_report_title));
        // Round 1's report is chosen by the intent and summarises that round's harvest and its
        // value in coins.
        assertTrue(text(report, R.id.tv_content).contains("这一轮你收获了6个柠檬果，1个超级柠檬果，价值1100柠檬币"));
    }

    @Test
    public void aDownloadNoAppOpensLeavesTheReportOpen() throws Exception {
        LemonTreeReportActivity report = TestSupport.start(LemonTreeReportActivity.class, new Intent().putExtra("round", 1));
        settle();
        // With activity checking on, startActivity throws when no activity resolves the intent.
        shadowOf(report.getApplication()).checkActivities(true); // as on a device, where no installed app opens the address
        WebView web = report.findViewById(R.id.webView);
        // The web view's download listener is called directly, as a page link would, with a PDF
        // from the backend.
        shadowOf(web).getDownloadListener().onDownloadStart(TestSupport.backend().baseUrl() + "/download/report.pdf",
                "", "attachment", "application/pdf", 0);
        // The thrown failure must be handled so the report screen stays open.
        assertFalse(report.isFinishing());
    }

    @Test
    public void theReceivedTaskRewardsAreListed() throws Exception {
        TaskReceiveListActivity received = TestSupport.start(TaskReceiveListActivity.class);
        settle();
        String text = shown(rowWithText(received.findViewById(R.id.recyclerView), "加入班级"));
        // The class-join reward row lists both its item and its experience.
        assertTrue(text, text.contains("+1锄头") && text.contains("+10经验"));
    }

    @Test
    public void theParentBindingCodesAreDrawn() throws Exception {
        BindStudentAppActivity bind = TestSupport.start(BindStudentAppActivity.class);
        settle();
        // The first code must decode to an address ending in the parent app's download path.
        assertTrue(qrCode(bind, R.id.iv_down_parent_code).endsWith("/download/parent"));
        String bindCode = qrCode(bind, R.id.iv_bind_student_code);
        // The binding code carries the student id inside its JSON parameter.
        assertTrue(bindCode, bindCode.contains("/bind/child?scanBindChildParam=") && bindCode.contains("\"userId\":\"1001\""));
        // The progress bar is hidden once both codes are drawn.
        assertEquals(View.GONE, bind.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void aStoppedDownloadGoesOnToTheEndAndIsListed() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the album's download list the way the album page does, then takes the started
        // screen.
        ListenBookNavigator.openDownloadList(launcher, "10001", "安徒生童话精选");
        Activity list = TestSupport.next(launcher);
        TestSupport.waitUntil(() -> shown(list.findViewById(R.id.recycler)).contains("丑小鸭"));
        click(rowWithText(list.findViewById(R.id.recycler), "丑小鸭"));
        // One track is ticked and queued for download.
        click(list.findViewById(R.id.tv_down));

        AlbumDownloadManagerActivity manager = TestSupport.start(AlbumDownloadManagerActivity.class,
                new Intent().putExtra("album_id", 10001L).putExtra("album_title", "安徒生童话精选"));
        TestSupport.waitUntil(() -> shown(manager.findViewById(R.id.recycler)).contains("丑小鸭"));
        // Tapping the row's state area pauses the download, after which the row offers to
        // continue.
        click(rowWithText(manager.findViewById(R.id.recycler), "丑小鸭").findViewById(R.id.rl_my_download_state));
        TestSupport.waitUntil(() -> shown(rowWithText(manager.findViewById(R.id.recycler), "丑小鸭")).contains("继续下载"));
        // The bulk-action bar is the parent of the select-all view, and its start-all button is
        // read within it.
        View bar = (View) manager.findViewById(R.id.tv_all_chosen_all).getParent();
        assertEquals("全部开始", text(bar, R.id.tv_download_statue));
        click(bar.findViewById(R.id.tv_download_statue));
        // the downloader writes a step a second on the main looper's clock: the track is done within a minute
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES);
        // A finished track leaves the manager's list.
        TestSupport.waitUntil(() -> !shown(manager.findViewById(R.id.recycler)).contains("丑小鸭"));

        MyDownloadActivity downloads = TestSupport.start(MyDownloadActivity.class);
        settle();
        layout(downloads.getWindow().getDecorView());
        View album = rowWithText(downloads.findViewById(R.id.recycler), "安徒生童话精选");
        click(album);
        Activity tracks = TestSupport.next(downloads);
        assertTrue(tracks instanceof DownloadedDetailListActivity);
        settle();
        // The finished album is listed under My Downloads and opens to a list holding the track.
        assertTrue(shown(tracks.findViewById(R.id.recycler)).contains("丑小鸭"));
    }

    // ---- helpers ----

    private static PersonalFragment personalTab() {
        // Starts a new main screen on each call, so the tab shows the backend's current data and
        // not a cached view.
        MainActivity main = TestSupport.start(MainActivity.class);
        click(main.findViewById(R.id.rb_personal));
        settle();
        return TestSupport.fragment(main, PersonalFragment.class);
    }

    /** The coins that the personal tab shows for the logged-in student. */
    private static String coins() {
        // Read from a fresh personal tab, so it reflects the balance after any earlier change.
        return ((TextView) personalTab().getView().findViewById(R.id.tv_coin)).getText().toString();
    }

    /** Types the code, confirms it, and gives the exchange dialog that then shows the outcome. */
    private static Dialog redeem(Activity recharge, String code) {
        // Typing the code and tapping confirm opens a confirm dialog, or directly a result.
        type(recharge, R.id.et_code, code);
        click(recharge.findViewById(R.id.bt_confirm_recharge));
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only when the confirm button is visible is the dialog asking to confirm; tapping it
        // makes the same dialog show the outcome.
        if (confirm.findViewById(R.id.btn_right).isShown()) {
            click(confirm.findViewById(R.id.btn_right));
            settle();
        }
        // The latest dialog after the first tap is returned whether or not a confirmation was
        // needed.
        return confirm;
    }

    /** The text of the QR code that an image view shows. */
    private static String qrCode(Activity activity, int id) throws Exception {
        // Works only when the image view holds a BitmapDrawable; any other drawable fails the
        // cast.
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        // One int per pixel in row order, read as ARGB with the stride set to the width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing turns the pixels into luminance, binarises them and decodes; an image with no
        // readable code makes decode throw.
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /** The recordings' playback services that My Recordings stops let their players go. */
    @Test
    public void theRecordingPlayersAreReleasedWithTheirServices() {
        // Both services are created and bound without being started, and each plays the same
        // playable recording.
        String url = TestSupport.playableRecording();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ServiceController<AudioFreedomService> freedom = Robolectric.buildService(AudioFreedomService.class).create();
        AudioFreedomService.FreedomPlayerBinder freedomBinder = (AudioFreedomService.FreedomPlayerBinder) freedom.get().onBind(null);
        freedomBinder.loadAndPlay(activity, url);
        ServiceController<AudioWorkService> work = Robolectric.buildService(AudioWorkService.class).create();
        AudioWorkService.WorkPlayerBinder workBinder = (AudioWorkService.WorkPlayerBinder) work.get().onBind(null);
        workBinder.loadAndPlay(activity, url);
        MediaPlayer freedomPlayer = freedomBinder.getMediaPlayer();
        MediaPlayer workPlayer = workBinder.getMediaPlayer();
        // Destroying each service must release its player, the only way a MediaPlayer reaches the
        // END state.
        freedom.destroy();
        work.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(freedomPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(workPlayer).getState());
        // Each binder must also report its own player as released.
        assertTrue(freedomBinder.isReleased() && workBinder.isReleased());
    }

    /** A recording the recordings' players cannot open takes their loading dialog away again. */
    @Test
    public void anUnopenableRecordingTakesTheLoadingDialogAway() {
        // Registers an IOException for that path, so setting the player's data source fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/none.mp3"), new IOException("unopenable"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        ((AudioFreedomService.FreedomPlayerBinder) Robolectric.buildService(AudioFreedomService.class).create().get().onBind(null)).playAudio("", activity, "/sdcard/none.mp3", 0);
        // After the failed open, the loading dialog shown for it must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((AudioWorkService.WorkPlayerBinder) Robolectric.buildService(AudioWorkService.class).create().get().onBind(null)).playAudio("", activity, "/sdcard/none.mp3", 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A recording asked for from a given second, with no loading dialog shown, starts at that second. */
    @Test
    public void aRecordingPlayedFromASecondStartsThere() {
        // MediaInfo gives a 5000 ms duration and no preparation delay, so the file prepares as
        // soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/long.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AudioFreedomService.FreedomPlayerBinder freedom = (AudioFreedomService.FreedomPlayerBinder) Robolectric.buildService(AudioFreedomService.class).create().get().onBind(null);
        AudioWorkService.WorkPlayerBinder work = (AudioWorkService.WorkPlayerBinder) Robolectric.buildService(AudioWorkService.class).create().get().onBind(null);
        // The start is given in seconds; 2 becomes a seek to 2000 ms.
        freedom.playUrl("/sdcard/long.mp3", 2);
        work.playUrl("/sdcard/long.mp3", 2);
        // Preparation and the seek after it run on the main looper, so it is idled before
        // positions are read.
        ShadowLooper.idleMainLooper();
        // Each player must be at 2000 ms or later, the 2-second start times 1000.
        assertTrue(freedom.getCurrentPosition() >= 2000 && work.getCurrentPosition() >= 2000);
    }

    /** A tap, and the main looper run after it as Android runs it. */
    private static void click(View view) {
        // Clicks post work of their own, such as dialogs and requests, so the looper is run at
        // once so that the next line sees their effect.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text view under a view that shows just that text. */
    private static View textView(View v, String text) {
        // contentEquals compares the whole text, so a view whose text only contains the words does
        // not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Searches depth first and returns the first match in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        // Null when no view under v shows the text; passing it to click then throws.
        return null;
    }
}
