/*
 * Opens the main screen, switches to its community tab and checks the chosen notes it lists, a
 * like on one of them and the screens its entries start. The tab is a CommunityFragment inside
 * MainActivity, so its views are found through the fragment's root view rather than the activity.
 * The h3000dp qualifier gives a tall screen, so the ListView lays out more of its rows as child
 * views that rowWithText can find.
 */
package com.ralrato.student.community;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.community.activity.BookFriendActivity;
import com.ralrato.student.community.activity.CommunitySearchActivity;
import com.ralrato.student.community.activity.FreeReciteActivity;
import com.ralrato.student.community.fragment.CommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's community tab (书圈): its entries and the chosen notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CommunityTabTest {

    @Test
    public void theTabShowsTheChosenNotesALikeCountsAndItsEntriesOpenTheirScreens() throws Exception {
        TestSupport.login();
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_community).performClick();
        // Settling lets the fragment switch run after the radio button click, so the fragment has
        // a view before it is fetched.
        TestSupport.settle();
        View tab = TestSupport.fragment(main, CommunityFragment.class).getView();
        ListView list = tab.findViewById(R.id.listview);
        // Rows load asynchronously, so the test waits for a known chosen note before asserting the
        // title and the rest.
        TestSupport.waitUntil(() -> shown(list).contains("真正重要的东西"));
        assertEquals("书圈", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        // A post that belongs only to the circle must be absent, which shows that the tab lists
        // chosen notes only.
        assertTrue(shown(list).contains("英子的童年") && !shown(list).contains("今天早上读完了《昆虫记》"));

        TextView likes = rowWithText(list, "真正重要的东西").findViewById(R.id.tv_like_num);
        // The like count is read first and must rise by exactly one, whatever the seeded count is.
        int before = Integer.parseInt(likes.getText().toString());
        rowWithText(list, "真正重要的东西").findViewById(R.id.iv_like).performClick();
        TestSupport.waitUntil(() -> ((TextView) rowWithText(list, "真正重要的东西").findViewById(R.id.tv_like_num)).getText()
                .toString().equals(String.valueOf(before + 1)));

        tab.findViewById(R.id.rl_book_friend).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion reads the intent
        // from the click just before it. None of these screens is created.
        assertEquals(BookFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.rl_free_read).performClick();
        assertEquals(FreeReciteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.image_search).performClick();
        assertEquals(CommunitySearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
