/*
 * Opens a reader's personal page by user id, reads the list it shows and follows it to that
 * reader's shelf. On one's own page it also sets a real name through the rename screen. Everything
 * is checked through the texts the views show. The rename reaches the page only after the test
 * hands the rename screen's result code and intent to the page through its ShadowActivity.
 */
package com.ralrato.student.community;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.community.activity.ModifyNameActivity;
import com.ralrato.student.community.activity.PersonalBookSelfActivity;
import com.ralrato.student.community.activity.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.ralrato.student.TestSupport.shown;
import static com.ralrato.student.community.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reader's community page (个人主页) as a post's head opens it, their shelf, and setting the real
 * name on one's own page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PersonalTest {

    /**
     * Starts the page for userId and waits for both the page title and the recent-reading row. It
     * then settles so the remaining loads finish before the caller reads the list.
     */
    static PersonalCenterActivity openPage(int userId) {
        PersonalCenterActivity page = TestSupport.start(PersonalCenterActivity.class,
                new Intent().putExtra(PersonalCenterActivity.EXTRA_USER_ID, userId));
        TestSupport.waitUntil(() -> text(page).contains("个人主页") && text(page, R.id.listview).contains("最近阅读("));
        TestSupport.settle();
        return page;
    }

    @Test
    public void aClassmatesPageShowsTheirReadingAndPostsAndTheirShelf() throws Exception {
        TestSupport.login();
        // User 1002 is not the logged-in reader, so the set-name row must stay hidden on this
        // page.
        PersonalCenterActivity page = openPage(1002);
        String shown = text(page, R.id.listview);
        assertTrue(shown.contains("王子涵") && shown.contains("03:30:00"));
        // The bracketed counts are exact, so any change to the seeded reading data for user 1002
        // must be matched here.
        assertTrue(shown.contains("最近阅读(2)") && shown.contains("读完(2)") && shown.contains("共同阅读(3)"));
        assertTrue(shown.contains("英子的童年") && shown.contains("读着读着就想家了"));
        assertFalse(page.findViewById(R.id.rl_set_name).isShown());

        page.findViewById(R.id.tv_look_bookself).performClick();
        // The shelf is started by the page, and Screens.next creates it so its title can be read.
        PersonalBookSelfActivity shelf = (PersonalBookSelfActivity) Screens.next(page);
        assertEquals("王子涵的书架", text(shelf, R.id.tv_title));
        TestSupport.waitUntil(() -> text(shelf, R.id.viewpager).contains("草房子"));
        shelf.findViewById(R.id.ll_same_reading).performClick();
        TestSupport.settle();
        // The same-reading tab is taken as index 2 of the fragment manager's list, so this relies
        // on the shelf having added its fragments in tab order.
        GridView same = (GridView) shelf.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.gridview);
        TestSupport.waitUntil(() -> shown(same).contains("城南旧事"));
        // A book that is on the shelf but not shared must be absent from the same-reading grid.
        assertFalse(shown(same).contains("草房子"));
    }

    @Test
    public void theOwnPageSetsTheRealNameInChineseOnly() throws Exception {
        TestSupport.login("13800000003", "read2024");
        // This login belongs to user 1003, so the page is the reader's own and the set-name row
        // shows.
        PersonalCenterActivity page = openPage(1003);
        assertTrue(page.findViewById(R.id.rl_set_name).isShown());
        page.findViewById(R.id.rl_set_name).performClick();
        // The request is only peeked, so Screens.next can still take it to start the rename
        // screen. It is kept to route the result back later.
        ShadowActivity.IntentForResult request = shadowOf(page).peekNextStartedActivityForResult();
        ModifyNameActivity modify = (ModifyNameActivity) Screens.next(page);

        ((EditText) modify.findViewById(R.id.et_name)).setText("Chen");
        // Latin letters are refused with a prompt toast, and the rename screen stays open.
        modify.findViewById(R.id.tv_edit).performClick();
        assertEquals("请输入中文昵称", TestSupport.lastToast());
        assertFalse(modify.isFinishing());
        TestSupport.settle();

        ((EditText) modify.findViewById(R.id.et_name)).setText("陈思源");
        modify.findViewById(R.id.tv_edit).performClick();
        TestSupport.waitUntil(modify::isFinishing);
        // The rename screen's result code and intent are delivered to the page by hand, together
        // with the original request intent, so the page's result handling runs.
        shadowOf(page).receiveResult(request.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        TestSupport.waitUntil(() -> text(page, R.id.listview).contains("陈思源"));
        // A newly opened own page must show the new name too, which shows that it was saved and
        // not only displayed.
        assertTrue(text(openPage(1003), R.id.listview).contains("陈思源"));
    }
}
