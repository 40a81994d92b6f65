/*
 * Binds the player screen's views onto MediaPlayActivity's fields, wires their clicks, and undoes
 * both in unbind. The constructor looks up each view by id under a root view, casts it to the
 * declared widget type, and attaches debounced listeners that call back into the activity. Six
 * image buttons share onViewClicked(View), so that method must tell them apart by the view passed
 * in, while the buy-album text calls onBuyAlbum with no argument. Only views that received a
 * listener are kept in fields here, so unbind can detach exactly those.
 */
package com.ralrato.student.read.listenbook.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class MediaPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private MediaPlayActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the other view
   * fields below.
   */
  private View viewIvBack;

  private View viewIvPlay;

  private View viewIvPlayPrevious;

  private View viewIvPlayNext;

  private View viewIvPlayMode;

  private View viewIvPlayList;

  private View viewTvBuyAlbum;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must be present somewhere
   * in the activity's window.
   */
  @UiThread
  public MediaPlayActivity_ViewBinding(MediaPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayActivity_ViewBinding(final MediaPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error, so a layout missing any of these ids fails here rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-arms on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one call; a view of the wrong type
    // fails with an exception naming the field.
    target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'mTvMusicName'", TextView.class);
    target.mTvMusicFrom = Utils.findRequiredViewAsType(source, R.id.tv_music_from, "field 'mTvMusicFrom'", TextView.class);
    target.mSeekbarAudio = Utils.findRequiredViewAsType(source, R.id.seekbar_audio, "field 'mSeekbarAudio'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_previous, "field 'mIvPlayPrevious' and method 'onViewClicked'");
    target.mIvPlayPrevious = Utils.castView(view, R.id.iv_play_previous, "field 'mIvPlayPrevious'", ImageView.class);
    viewIvPlayPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'mIvPlayNext' and method 'onViewClicked'");
    target.mIvPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'mIvPlayNext'", ImageView.class);
    viewIvPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This button binds to audio_player_playMode rather than an mIv-style field, and still routes
    // its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'audio_player_playMode' and method 'onViewClicked'");
    target.audio_player_playMode = Utils.castView(view, R.id.iv_play_mode, "field 'audio_player_playMode'", ImageView.class);
    viewIvPlayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_list, "field 'mIvPlayList' and method 'onViewClicked'");
    target.mIvPlayList = Utils.castView(view, R.id.iv_play_list, "field 'mIvPlayList'", ImageView.class);
    viewIvPlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'mIvAlbumCover'", ImageView.class);
    target.mTvPlayProgrss = Utils.findRequiredViewAsType(source, R.id.tv_play_progrss, "field 'mTvPlayProgrss'", TextView.class);
    target.mTvPlayDuration = Utils.findRequiredViewAsType(source, R.id.tv_play_duration, "field 'mTvPlayDuration'", TextView.class);
    target.consBottomBugAlbum = Utils.findRequiredViewAsType(source, R.id.cons_bottom_bug_album, "field 'consBottomBugAlbum'", ConstraintLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_album, "field 'tvBuyAlbum' and method 'onBuyAlbum'");
    target.tvBuyAlbum = Utils.castView(view, R.id.tv_buy_album, "field 'tvBuyAlbum'", TextView.class);
    viewTvBuyAlbum = view;
    // Unlike the other listeners, this one ignores the clicked view and calls onBuyAlbum directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyAlbum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayActivity target = this.target;
    // A second unbind throws here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding view references after unbind.
    target.mIvBack = null;
    target.mTvMusicName = null;
    target.mTvMusicFrom = null;
    target.mSeekbarAudio = null;
    target.mIvPlay = null;
    target.mIvPlayPrevious = null;
    target.mIvPlayNext = null;
    target.audio_player_playMode = null;
    target.mIvPlayList = null;
    target.mIvAlbumCover = null;
    target.mTvPlayProgrss = null;
    target.mTvPlayDuration = null;
    target.consBottomBugAlbum = null;
    target.tvDuration = null;
    target.tvBuyAlbum = null;

    // Removing each listener drops the anonymous class's hold on target, then the stored view
    // reference is cleared too.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvPlayPrevious.setOnClickListener(null);
    viewIvPlayPrevious = null;
    viewIvPlayNext.setOnClickListener(null);
    viewIvPlayNext = null;
    viewIvPlayMode.setOnClickListener(null);
    viewIvPlayMode = null;
    viewIvPlayList.setOnClickListener(null);
    viewIvPlayList = null;
    viewTvBuyAlbum.setOnClickListener(null);
    viewTvBuyAlbum = null;
  }
}
