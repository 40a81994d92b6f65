/*
 * Opens the three buy screens directly, with the extras their launchers put in. Each test waits
 * for the price to load, checks the shown price and names, then taps pay and waits for the install
 * toast, so no order is ever paid. A login runs before each test and the static App fields are
 * cleared after it. The buy screens therefore see a signed-in user, while later tests start signed
 * out.
 */
package com.ralrato.student.read.listenbook;

import com.ralrato.student.TestSupport;
import static com.ralrato.student.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.student.R;
import com.ralrato.student.read.listenbook.activity.BatchBuyAlbumActivity;
import com.ralrato.student.read.listenbook.activity.BuyALbumActivity;
import com.ralrato.student.read.listenbook.activity.BuyThisTrackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying albums and tracks: the prices shown, and an order that stays unpaid without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookBuyTest {

    /**
     * The buy screens load prices and create orders for the signed-in user, so the login comes
     * first.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.login();
    }

    @After
    public void signOut() {
        // App keeps the login in static fields that outlive the test; clearing them keeps the next
        // test class from starting signed in.
        App.mUserId = null;
        App.mToken = null;
    }

    @Test
    public void buyAlbumShowsTheAlbumPriceAndThePayStaysUndone() {
        // as BookDanLauncher.openBuyAlbum opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyALbumActivity.class).putExtra("album_id", "10006");
        // For this screen album_id is a String extra, whereas the album screen's intents carry an
        // int id.
        BuyALbumActivity screen = Robolectric.buildActivity(BuyALbumActivity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.tv_album_price);
        // The price is empty until the album loads, so any text at all means the load has come.
        waitUntil(() -> price.getText().length() > 0);
        assertEquals("¥9.9", price.getText().toString());
        assertEquals("唐诗三百首精讲", ((TextView) screen.findViewById(R.id.tv_album_name)).getText().toString());
        // Both the total and the updated count come from the loaded album, here 6 of 6.
        assertEquals("共6集，已更新6集", ((TextView) screen.findViewById(R.id.tv_album_estimated_track_count)).getText().toString());

        screen.findViewById(R.id.tv_pay).performClick();
        // The toast shows the pay step stopped before any payment, and the screen stays open.
        waitUntil(() -> "请先安装微信".equals(TestSupport.lastToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void batchBuyTicksOnlyUnboughtPaidTracksAndPricesThem() {
        // as BookDanLauncher.launchBuy opens an album sold per track
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchBuyAlbumActivity.class)
                .putExtra("album_id", "10003").putExtra("discountedPrice", 0.4);
        // Album 10003 with discountedPrice 0.4, the track price the album screens pass in.
        BatchBuyAlbumActivity screen = Robolectric.buildActivity(BatchBuyAlbumActivity.class, intent).setup().get();
        RecyclerView tracks = screen.findViewById(R.id.recycler);
        // More than three rows must be laid out for the taps on rows 0, 2 and 3.
        waitUntil(() -> tracks.getChildCount() > 3);
        TextView price = screen.findViewById(R.id.tv_price);
        TextView count = screen.findViewById(R.id.tv_select_num);
        TextView pay = screen.findViewById(R.id.tv_pay);

        // Row 0 cannot be ticked, so the count stays at 0 and pay stays disabled.
        tracks.getChildAt(0).performClick();
        assertEquals("已选0集", count.getText().toString());
        assertFalse(pay.isEnabled());

        tracks.getChildAt(2).performClick();
        tracks.getChildAt(3).performClick();
        assertEquals("已选2集", count.getText().toString());
        // Two ticked tracks at 0.4 each give 2 × 0.4 = 0.80, shown with two decimals.
        assertEquals("¥0.80", price.getText().toString());
        assertTrue(pay.isEnabled());

        pay.performClick();
        waitUntil(() -> "请先安装微信".equals(TestSupport.lastToast()));
    }

    @Test
    public void buyThisTrackShowsThePriceOfItsAlbum() {
        // Opened for one track of album 10009; the trackTitle extra is what the name field shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyThisTrackActivity.class)
                .putExtra("album_id", "10009").putExtra("trackId", "1000902").putExtra("trackTitle", "第二回导读");
        BuyThisTrackActivity screen = Robolectric.buildActivity(BuyThisTrackActivity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.tv_album_price);
        waitUntil(() -> price.getText().length() > 0);
        // The price is compared exactly, so its format (one decimal here, two on the batch screen)
        // is part of what is checked.
        assertEquals("¥0.8", price.getText().toString());
        assertEquals("第二回导读", ((TextView) screen.findViewById(R.id.tv_album_name)).getText().toString());

        screen.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> "请先安装微信".equals(TestSupport.lastToast()));
    }
}
