/*
 * Robolectric tests that send the broadcasts JPush delivers and check what the app's receiver
 * changes on screen. They cover an opened notification starting the main screen, a pay message
 * raising a balance dialog over the open screen, and a recitation comment count shown on the
 * community tab and cleared once its messages are read. Each broadcast carries the app's package
 * as its category and is followed by settle, so the receiver's work and any loads it starts are
 * done before the assertions.
 */
package com.ralrato.student.base.receiver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.community.activity.FreeRecitationMessageActivity;
import com.ralrato.student.community.activity.FreeReciteActivity;
import com.ralrato.student.community.fragment.CommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user sees of JPush's broadcasts to the app's JpushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /** A broadcast as JPush sends it to the app (its package as the category), with the extras it puts. */
    private static void push(String action, String extraKey, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // Sent through the Application, so it reaches receivers whose filter matches the action
        // and the package category.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(extraKey, extra));
        TestSupport.settle();
    }

    @Test
    public void anOpenedNotificationOpensTheMainScreen() throws Exception {
        TestSupport.login();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.ALERT", "你的作业已批改");
        // The receiver starts the screen from the application, so the intent is read from the
        // application's shadow rather than an activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the receiver names the main screen by its alias in the manifest
        String screen = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(opened.getComponent(), 0).targetActivity;
        assertEquals(MainActivity.class.getName(), screen);
        // The opened intent goes to start, so the main screen runs with whatever extras the
        // receiver put in it.
        Activity main = TestSupport.start(MainActivity.class, opened);
        assertTrue(main.findViewById(R.id.rg_tabs).isShown());
        assertEquals(6, ((RadioGroup) main.findViewById(R.id.rg_tabs)).getChildCount());
    }

    @Test
    public void aPayMessageShowsTheNewBalanceOnTheOpenScreen() throws Exception {
        TestSupport.login();
        TestSupport.start(MainActivity.class);
        // settle lets the main screen's first loads finish so the pay dialog opens over a screen
        // that is already idle.
        TestSupport.settle();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                "{\"type\":\"pay\",\"userId\":1001,\"currentCoin\":150,\"money\":15}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // tv_coin is in the dialog's own window, so its decor view is searched rather than the
        // activity's layout.
        assertEquals("150柠檬", TestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coin));
    }

    @Test
    public void aRecitationCommentPushShowsItsCountAndTheRowOpensTheMessages() throws Exception {
        // another reader comments on the seed user's recitation
        TestSupport.login("13800000002", "abc123");
        Activity recitations = TestSupport.start(FreeReciteActivity.class);
        ListView list = recitations.findViewById(R.id.listview);
        // The list fills only after the backend answers, so no row is looked up before it has
        // children.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        rowWithText(list, "瀑布好壮观").findViewById(R.id.iv_comments).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment_edit_content)).setText("飞流直下三千尺");
        comment.findViewById(R.id.comment_text_send).performClick();
        // Waiting on the row's texts shows the comment was stored and the list reloaded before the
        // user is switched.
        TestSupport.waitUntil(() -> shown(rowWithText(list, "瀑布好壮观")).contains("飞流直下三千尺"));

        // Back to the seed user, for whom the other reader's comment is now unread.
        TestSupport.login();
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_community).performClick();
        TestSupport.settle();
        // The tab's view is taken before the push, so the badge is checked on the tab the user has
        // open.
        View tab = TestSupport.fragment(main, CommunityFragment.class).getView();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                "{\"type\":\"freeRecitationComment\",\"count\":1}");
        assertTrue(tab.findViewById(R.id.tv_message_free_read).isShown());
        assertEquals("1", TestSupport.text(tab, R.id.tv_message_free_read));
        // A real touch at the row's centre rather than performClick, so the row's touch handling
        // is what opens the next screen.
        TestSupport.tap(tab.findViewById(R.id.rl_free_read));
        Activity recite = TestSupport.next(main);
        TestSupport.settle();
        assertTrue(recite.findViewById(R.id.tv_message).isShown());
        // The recitations screen shows the pushed count as its message banner.
        assertEquals("1条消息", TestSupport.text(recite, R.id.tv_message));
        TestSupport.tap(recite.findViewById(R.id.tv_message));
        Activity messages = TestSupport.next(recite);
        assertEquals(FreeRecitationMessageActivity.class, messages.getClass());
        TestSupport.waitUntil(() -> shown(messages.findViewById(R.id.listview)).contains("飞流直下三千尺"));
        // settle lets the messages screen finish its loads before the recitations screen behind it
        // is checked.
        TestSupport.settle();
        // Once the messages are read, the recitations screen hides its banner.
        assertFalse(recite.findViewById(R.id.tv_message).isShown());
    }
}
