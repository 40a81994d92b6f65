package com.ralrato.student.read.listenbook;

import com.ralrato.student.TestSupport;
import static com.ralrato.student.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.student.R;
import com.ralrato.student.read.listenbook.activity.XmDownLoadListActivity;
import com.ralrato.student.read.navigation.ListenBookNavigator;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Downloading an album's tracks from its download list. */
@RunWith(RobolectricTestRunner.class)
public class XmDownloadListTest {

    @Test
    public void allTracksTickedAreDownloadedAndCannotBeTickedAgain() {
        XmDownLoadListActivity screen = openAlbumDownloads();
        RecyclerView tracks = screen.findViewById(R.id.recycler);
        TextView selectAll = screen.findViewById(R.id.tv_all_chosen);
        TextView download = screen.findViewById(R.id.tv_down);

        selectAll.performClick();
        assertEquals("下载（4）", download.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the bound clicks take one tap per frame
        download.performClick();
        waitUntil(() -> "已加入下载列表".equals(TestSupport.lastToast()));
        // the downloader writes a track a step a second on the main looper's clock, one track at a
        // time: within a minute all four are done, however slowly the waits below take their turns
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));

        // a finished track is not ticked by select-all (the ticks stay on after the download tap: take them off first)
        selectAll.performClick();
        waitUntil(() -> {
            selectAll.performClick();
            boolean noneLeft = download.getText().toString().equals("下载（0）");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            selectAll.performClick();
            return noneLeft;
        });
        waitUntil(() -> shadowOf(((ImageView) tracks.getChildAt(3).findViewById(R.id.iv_normal)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_download_complete);
    }

    @Test
    public void tappingADownloadedTrackKeepsTheOtherTicks() {
        XmDownLoadListActivity screen = openAlbumDownloads();
        RecyclerView tracks = screen.findViewById(R.id.recycler);
        TextView download = screen.findViewById(R.id.tv_down);
        tracks.getChildAt(0).performClick();
        download.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));

        tracks.getChildAt(1).performClick();
        tracks.getChildAt(0).performClick(); // downloaded: it cannot be unticked
        assertEquals("下载（2）", download.getText().toString());
        download.performClick();
        long second = ((Track) ((BaseQuickAdapter) tracks.getAdapter()).getData().get(1)).getDataId();
        assertNotEquals(DownloadState.NOADD, XmDownloadManager.getInstance().getSingleTrackDownloadStatus(second));
    }

    /** The 三字经 album's download list, opened as the album page opens it, its four tracks shown. */
    private static XmDownLoadListActivity openAlbumDownloads() {
        Backend.start();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ListenBookNavigator.openDownloadList(launcher, "10005", "三字经");
        XmDownLoadListActivity screen = Robolectric.buildActivity(XmDownLoadListActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView tracks = screen.findViewById(R.id.recycler);
        waitUntil(() -> tracks.getChildCount() == 4);
        return screen;
    }
}
