package com.ralrato.student.read.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.R;
import com.ralrato.student.read.navigation2.BookstoreApi;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.listenbook.activity.AlbumSearchActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookAlbumActivity;
import com.ralrato.student.read.listenbook.activity.MediaPlayActivity;
import com.ralrato.student.read.listenbook.activity.XmDownLoadListActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 听书导航
 */

public class ListenBookNavigator {
    /**
     * Static entry points for the listening screens; most methods do nothing when the context is
     * null.
     */
    public static void openTrackCategory(Context context, int typeID) {
        openListenBookList(context, typeID, null);

    }

    /**
     * Open track category with title.
     *
     * @param context  the context
     * @param category the category
     * @param title    the title
     */
    public static void openTrackCategoryWithTitle(Context context, int category, String title) {
        openListenBookList(context, category, title);

    }

    /**
     * Open track list.
     *
     * @param context        the context
     * @param trackListCarID the track list car id
     */
    public static void openTrackList(Context context, int trackListCarID) {
        BookDanLauncher.openTrackList(context, trackListCarID);
    }

    /**
     * Open listen book list.
     *
     * @param context the context
     * @param typeID  the type id
     * @param title   the title
     */
    public static void openListenBookList(Context context, int typeID, String title) {
        // A null context is ignored and no screen is started.
        if (context != null) {
            Intent intent = new Intent(context, ListenBookActivity.class);
            intent.putExtra("typeId", typeID);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    /**
     * Open album detail.
     *
     * @param context       the context
     * @param id            the id
     * @param isFavorite    是否已收藏
     * @param allAlbumCount 专辑总个数
     * @param title         the title
     * @param isPaid        是不是付费节目
     * @param isSelfAlbum   是否是自己的专辑
     */
    public static void openAlbumDetail(Context context, int id, int isFavorite,
                                       int allAlbumCount, String title, int isPaid, int isSelfAlbum) {
        if (context != null) {
            Intent mIntent = new Intent(context, ListenBookAlbumActivity.class);
            Bundle mBundle = new Bundle();
            // The empty bundle is attached first; the extras put afterwards are added into the
            // intent alongside it.
            mIntent.putExtras(mBundle);
            mIntent.putExtra("album_id", id);
            mIntent.putExtra("collected", isFavorite);
            // The album count travels under the "position" key, which the album screen reads.
            mIntent.putExtra("position", allAlbumCount);
            mIntent.putExtra("title", title);
            mIntent.putExtra("isPaid", isPaid);
            mIntent.putExtra("isSelfAlbum", isSelfAlbum);
            context.startActivity(mIntent);
        }
    }

    /**
     * Open media player.
     *
     * @param context    the context
     * @param tracks     the tracks
     * @param position   the position
     * @param album_id   the album id
     * @param page       the page
     * @param sort       the sort
     */
    public static void openMediaPlayer(Context context, List<Track> tracks, int position, String album_id, int page,boolean sort) {
        if (context != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context,
                    R.anim.slide_bottom_in, 0);
            Intent intent = new Intent(context, MediaPlayActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the caller to pass an ArrayList; any other List implementation
            // throws a ClassCastException here.
            bundle.putParcelableArrayList("track", (ArrayList<Track>) tracks);
            intent.putExtras(bundle);
            intent.putExtra("position", position);
            intent.putExtra("album_id", album_id);
            intent.putExtra("page", page);
            intent.putExtra("sort", sort);
            // Starting through ActivityCompat applies the slide-in-from-bottom animation on
            // platforms that support activity options.
            ActivityCompat.startActivity(context, intent, options.toBundle());
        }
    }

    /**
     * Open album search.
     *
     * @param context the context
     */
    public static void openAlbumSearch(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, AlbumSearchActivity.class));
        }
    }

    /**
     * The album id is passed as a string here, while the album detail screen receives an int.
     */
    public static void openDownloadList(Context context, String album_id, String albumTitle) {
        if (context != null) {
            Intent intent = new Intent(context, XmDownLoadListActivity.class);
            intent.putExtra("album_id", album_id);
            intent.putExtra("title", albumTitle);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the subscription so the caller can cancel it; the request sent is the shelf-removal
     * call for this id, with the result given to the callback.
     */
    public static Subscription fetchAlbumData(String mAlbumId, ResultCallback<BaseBean<Object>> mCallback) {
       return BookstoreApi.deleteBookFromShelf(mAlbumId, mCallback);
    }

    /**
     * Open track search.
     *
     * @param context the context
     */
    public static void openTrackSearch(Context context, int currentItem) {
        openAlbumSearch(context);
    }

    /**
     * Opens the book comment of a feed item (type 4).
     *
     * @param context the context
     */
    public static void openTrackDownload(Context context, int currentItem) {
        BookDanLauncher.openBookCommentDetail(context, currentItem);
    }

    /**
     * Opens the news item of a feed item (type 5).
     *
     * @param context the context
     */
    public static void openTrackPlayback(Context context, int currentItem) {
        BookDanLauncher.openNewsDetail(context, currentItem);
    }
}
