/*
 * Checks how audio books are found. A bare launcher starts screens through ListenBookNavigator, or
 * a screen is built directly, and each started intent is taken from a shadow and built into the
 * next activity. Assertions read the laid-out rows and the extras of the next intent.
 * Backend.start runs before each test, so the category list and the search answer from the seeded
 * albums.
 */
package com.ralrato.student.read.listenbook;

import static com.ralrato.student.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.read.listenbook.activity.AlbumSearchActivity;
import com.ralrato.student.read.listenbook.activity.AlbumSearchDetailActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookAlbumActivity;
import com.ralrato.student.read.navigation.ListenBookNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.Backend;

/** Finding audio books: a category's albums, and a search. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookBrowseTest {

    /**
     * Blank activity the navigator starts from; its shadow holds the intent for the category
     * screen.
     */
    private Activity launcher;

    @Before
    public void setUp() {
        // Started before the launcher is built, so the category screen's first load has something
        // to answer it.
        Backend.start();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void categoryShowsItsAlbumsMostPlayedFirstWithThePaidOneMarked() {
        // Category 1 is opened with its title, and the screen shows the title passed here, as
        // tv_title is checked below.
        ListenBookNavigator.openListenBookList(launcher, 1, "儿童故事");
        ListenBookActivity screen = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_top);
        // The albums arrive after setup, so the grid is polled until all three rows are laid out.
        waitUntil(() -> grid.getChildCount() == 3);

        assertEquals("儿童故事", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The expected order is fixed, so a change in how the list is sorted fails here even when
        // all three titles are present.
        assertEquals(Arrays.asList("安徒生童话精选", "格林童话", "成语故事大全（精品）"), Arrays.asList(
                title(grid, 0), title(grid, 1), title(grid, 2)));
        // Only the third album, 10003, carries the paid marker; the first is free.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_tip_pay).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.iv_tip_pay).getVisibility());

        grid.getChildAt(2).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListenBookAlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album id and the isPaid flag both travel in the album screen's intent.
        assertEquals(10003, album.getIntExtra("album_id", -1));
        assertEquals(1, album.getIntExtra("isPaid", -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchOpensTheResultsOfItsWords() {
        // The search screen starts on its own. Submitting the words hands them to the results
        // screen by intent and finishes this one.
        AlbumSearchActivity search = Robolectric.buildActivity(AlbumSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_edit_frame);
        box.setText("恐龙飞船");
        // onEditorAction with IME_ACTION_SEARCH submits the box as the soft keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertTrue(search.isFinishing());

        // no album holds the words: the state covers the first-result card and the list
        AlbumSearchDetailActivity screen = Robolectric.buildActivity(AlbumSearchDetailActivity.class, results).setup().get();
        // Lets the results load finish before the empty state is read.
        TestSupport.settle();
        View state = screen.findViewById(R.id.emptylayout);
        assertTrue(state.isShown());
        assertEquals("暂无相关资源", TestSupport.text(state, R.id.tv_empty_tips));
        // With no results, the listen-now button of the first-result card starts nothing and
        // leaves the screen open.
        TestSupport.tap(screen.findViewById(R.id.tv_listen_now));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The results screen has its own search box, and searching again there updates this same
        // screen.
        box = screen.findViewById(R.id.search_edit_frame);
        box.setText("童话");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.rv_searchbook);
        // Two matches: the first also fills the top card, and the second is row 1 of the list.
        waitUntil(() -> list.getChildCount() == 2);
        assertFalse(state.isShown());
        assertEquals("安徒生童话精选", ((TextView) screen.findViewById(R.id.tv_searchbook_title)).getText().toString());
        assertEquals("格林童话", ((TextView) list.getChildAt(1).findViewById(R.id.tv_listenbook_title)).getText().toString());
        // Listen-now now opens the first result, album 10001, with its title in the intent.
        TestSupport.tap(screen.findViewById(R.id.tv_listen_now));
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListenBookAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(10001, album.getIntExtra("album_id", -1));
        assertEquals("安徒生童话精选", album.getStringExtra("title"));
    }

    /**
     * Reads a laid-out grid row's album name, so row must be among the rows already laid out.
     */
    private static String title(RecyclerView grid, int row) {
        return ((TextView) grid.getChildAt(row).findViewById(R.id.tv_album_name)).getText().toString();
    }
}
