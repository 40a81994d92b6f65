package com.ralrato.student.base.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user sees of JPush's broadcasts to the app's JpushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /** A broadcast as JPush sends it to the app (its package as the category), with the extras it puts. */
    private static void push(String action, String extraKey, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(extraKey, extra));
        TestSupport.settle();
    }

    @Test
    public void anOpenedNotificationOpensTheMainScreen() throws Exception {
        TestSupport.login();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.ALERT", "你的作业已批改");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the receiver names the main screen by its alias in the manifest
        String screen = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(opened.getComponent(), 0).targetActivity;
        assertEquals(MainActivity.class.getName(), screen);
        Activity main = TestSupport.start(MainActivity.class, opened);
        assertTrue(main.findViewById(R.id.rg_tabs).isShown());
        assertEquals(6, ((RadioGroup) main.findViewById(R.id.rg_tabs)).getChildCount());
    }

    @Test
    public void aPayMessageShowsTheNewBalanceOnTheOpenScreen() throws Exception {
        TestSupport.login();
        TestSupport.start(MainActivity.class);
        TestSupport.settle();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE",
                "{\"type\":\"pay\",\"userId\":1001,\"currentCoin\":150,\"money\":15}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("150柠檬", TestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coin));
    }
}
