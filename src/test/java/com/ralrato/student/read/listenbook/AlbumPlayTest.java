/*
 * Drives the album screens under Robolectric. Each test opens an album through ListenBookNavigator
 * from a bare launcher activity, takes the started intent from the launcher's shadow and builds
 * the album activity from it. It then taps rows and buttons and follows the next started intent
 * into the player or the batch-buy screen. Teardown idles the main looper, stops the shared
 * XmPlayerManager and clears the static login fields, so playback and sign-in from one test do not
 * carry into the next. The h3000dp qualifier gives a screen tall enough for the RecyclerView to
 * lay out many rows as children, which the getChildAt indexes rely on.
 */
package com.ralrato.student.read.listenbook;

import static com.ralrato.student.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.student.R;
import com.ralrato.student.read.listenbook.activity.BatchBuyAlbumActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookAlbumActivity;
import com.ralrato.student.read.listenbook.activity.MediaPlayActivity;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An album: its tracks, playing one, collecting it, and what a paid album shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AlbumPlayTest {

    /**
     * Blank activity that every navigator call starts from. Its shadow records the intents those
     * calls start, and teardown uses it as the context for the player singleton.
     */
    private Activity launcher;

    @Before
    public void setUp() {
        // Called before any activity is built, so the first screen's loads already have the
        // backend to answer them; its return value is not used here.
        com.ralrato.student.TestSupport.backend();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopPlayer() {
        // lets a last tap's click handling finish (bound clicks take one tap per frame)
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the player outlives the screens, as the SDK's service does
        XmPlayerManager.getInstance(launcher).stop();
        // App keeps the signed-in user in static fields that outlive a test.
        // collectedAlbumIsListedAsCollected logs in, so these are reset to keep later tests signed
        // out.
        App.mUserId = null;
        App.mToken = null;
    }

    @Test
    public void albumShowsItsIntroAndFirstPageOfTracks() {
        // Album 10001 opened with isPaid 0, a free album, so the buy button is expected to stay
        // gone.
        ListenBookAlbumActivity album = openAlbum(10001, 0, 0);
        RecyclerView tracks = trackList(album);

        assertEquals("丹麦作家安徒生的经典童话，每晚一个故事。", ((TextView) album.findViewById(R.id.tv_intro)).getText().toString());
        assertEquals("海的女儿（上）", rowTitle(tracks, 0));
        // This is the adapter's item count, not the laid-out child count, so it checks the size of
        // the first page rather than how many rows fit on screen.
        assertEquals(20, tracks.getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.tv_buy_album).getVisibility());
    }

    @Test
    public void tappedTrackPlaysInThePlayerAndPauses() {
        ListenBookAlbumActivity album = openAlbum(10001, 0, 0);
        RecyclerView tracks = trackList(album);
        // Row 1 is the second track; the player title asserted below is the title of that second
        // item.
        tracks.getChildAt(1).performClick();

        // The row tap only records a started intent on the album's shadow. Building
        // MediaPlayActivity from that intent runs the screen a real start would open.
        MediaPlayActivity player = Robolectric.buildActivity(MediaPlayActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        ImageView play = player.findViewById(R.id.iv_play);
        // Playback starts asynchronously, so the icon is polled until it switches to the pause
        // drawable that marks playing.
        waitUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.icon_pause);
        assertEquals("海的女儿（下）", ((TextView) player.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.cons_bottom_bug_album).getVisibility());

        // while it plays, an audio-book screen that resumes shows the floating mini-player button
        ListenBookNavigator.openListenBookList(launcher, 1, "儿童故事");
        ListenBookActivity list = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertTrue(list.findViewById(R.id.iv_live_cover).isShown());

        // The same iv_play view toggles: tapped while playing, it pauses and the icon goes back to
        // the play drawable.
        play.performClick();
        waitUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.icon_album_play);
        // The pause is also checked on the SDK singleton, so an icon change alone would not pass.
        assertFalse(XmPlayerManager.getInstance(player).isPlaying());
    }

    @Test
    public void paidAlbumNotBoughtOffersToBuyAndPlaysOnlySamples() {
        // Album 10003 is opened as paid (isPaid 1) and not bought. The price text is waited for
        // because it arrives after setup.
        ListenBookAlbumActivity album = openAlbum(10003, 1, 0);
        TextView buy = album.findViewById(R.id.tv_buy_album);
        // The buy label carries the track price of 0.4, the same value assertBatchBuy later
        // expects as discountedPrice.
        waitUntil(() -> buy.getText().toString().equals("购买(¥0.4)"));
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.tv_is_have_pay).getVisibility());

        RecyclerView tracks = trackList(album);
        // Row 2 is a paid track, so the player opens in sample mode with its buy bar visible.
        tracks.getChildAt(2).performClick();
        MediaPlayActivity player = Robolectric.buildActivity(MediaPlayActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        TextView sample = player.findViewById(R.id.tv_duration);
        waitUntil(() -> sample.getText().toString().equals("可试听60秒，收听完整版请"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.cons_bottom_bug_album).getVisibility());

        // an album sold per track: the buy buttons and a paid track's button choose its tracks at the track price
        player.findViewById(R.id.tv_buy_album).performClick();
        // Each buy path is checked against the screen it was tapped on, because the next started
        // intent is read from that activity's own shadow.
        assertBatchBuy(player);
        buy.performClick();
        assertBatchBuy(album);
        // On an unbought paid row, the download icon also leads to batch buy rather than starting
        // a download.
        tracks.getChildAt(2).findViewById(R.id.iv_download).performClick();
        assertBatchBuy(album);
    }

    /**
     * Waits until the given activity has started something, then checks that it is the batch-buy
     * screen for album 10003 at 0.4. The one-element array lets the lambda keep the intent it
     * polled, since a lambda can only capture effectively final locals. The -1 default makes a
     * missing extra fail the exact comparison.
     */
    private static void assertBatchBuy(Activity from) {
        Intent[] order = new Intent[1];
        waitUntil(() -> (order[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(BatchBuyAlbumActivity.class.getName(), order[0].getComponent().getClassName());
        assertEquals("10003", order[0].getStringExtra("album_id"));
        assertEquals(0.4, order[0].getDoubleExtra("discountedPrice", -1), 0);
    }

    @Test
    public void collectedAlbumIsListedAsCollected() throws Exception {
        // Collecting needs a signed-in user; teardown clears this login again.
        com.ralrato.student.TestSupport.login();
        ListenBookAlbumActivity album = openAlbum(10002, 0, 0);
        ImageView collect = album.findViewById(R.id.iv_collect);
        collect.performClick();
        // The icon switches to the selected drawable only after the collect call answers, so it is
        // polled.
        waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.album_keep_select);

        ListenBookNavigator.openListenBookList(launcher, 1, "儿童故事");
        ListenBookActivity list = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_top);
        // Category 1 fills the grid with three albums, and index 1 is album 10002, the one just
        // collected.
        waitUntil(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).performClick();
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(10002, again.getIntExtra("album_id", -1));
        // collected 1 in the album intent shows that the list carries the collect state set above
        // into the album it opens.
        assertEquals(1, again.getIntExtra("collected", -1));
    }

    /** Opens an album as the album lists do, on its track tab. */
    private ListenBookAlbumActivity openAlbum(int albumId, int isPaid, int isSelfAlbum) {
        // Goes through the same navigator call as the album lists, so the intent extras match
        // theirs. TestSupport.start then builds the album screen from the recorded intent.
        ListenBookNavigator.openAlbumDetail(launcher, albumId, 0, 0, "album " + albumId, isPaid, isSelfAlbum);
        ListenBookAlbumActivity album = com.ralrato.student.TestSupport.start(ListenBookAlbumActivity.class,
                shadowOf(launcher).getNextStartedActivity());
        ((TabLayout) album.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 is selected before returning because the track list is on that tab; trackList then
        // waits for its rows.
        return album;
    }

    /**
     * Waits for more than two laid-out rows, which covers the tests' taps on rows 0 to 2. It also
     * checks that the list is on screen, which fails if tab 1 was not selected.
     */
    private static RecyclerView trackList(Activity album) {
        RecyclerView tracks = album.findViewById(R.id.recyclerview);
        waitUntil(() -> tracks.getChildCount() > 2);
        assertTrue(tracks.isShown());
        return tracks;
    }

    /**
     * Reads the title of a laid-out child, so row must be among the rows the RecyclerView has laid
     * out, not just any adapter position.
     */
    private static String rowTitle(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_voice_title)).getText().toString();
    }
}
