/*
 * Connects PoemRecordActivity's fields to the views of its recording screen. These are a title, a
 * WebView, a progress bar, a star container, a record-time label and six clickable controls: back,
 * re-record, choose poem, play, record and upload. Each of the six gets a
 * DebouncingOnClickListener that calls the same onViewClicked(View), so the activity must tell
 * them apart by the view passed in. Each clickable view is also kept in its own field so unbind
 * can detach its listener. unbind nulls all eleven activity fields and may run only once.
 */
package com.ralrato.student.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class PoemRecordActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PoemRecordActivity target;

  private View backView;

  private View reRecordingView;

  private View choosePoemView;

  private View playView;

  private View recordView;

  private View uploadView;

  @UiThread
  public PoemRecordActivity_ViewBinding(PoemRecordActivity target) {
    // With no source view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemRecordActivity_ViewBinding(final PoemRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The listener debounces rapid repeated clicks before calling doClick. It passes the clicked
    // view on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_recording, "field 'tvReRecording' and method 'onViewClicked'");
    target.tvReRecording = Utils.castView(view, R.id.tv_re_recording, "field 'tvReRecording'", TextView.class);
    reRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WebView, progress bar, star container and record-time label are only looked up and cast,
    // and they get no listener.
    target.wvShow = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'wvShow'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_poem, "field 'tvChoosePoem' and method 'onViewClicked'");
    target.tvChoosePoem = Utils.castView(view, R.id.tv_choose_poem, "field 'tvChoosePoem'", TextView.class);
    choosePoemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPbMark = Utils.findRequiredViewAsType(source, R.id.pb_mark, "field 'mPbMark'", ProgressBar.class);
    target.mLlStarContainer = Utils.findRequiredViewAsType(source, R.id.ll_star_container, "field 'mLlStarContainer'", LinearLayout.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.tvReRecording = null;
    target.wvShow = null;
    target.tvChoosePoem = null;
    target.mPbMark = null;
    target.mLlStarContainer = null;
    target.tvRecordTime = null;
    target.ivPlay = null;
    target.ivRecord = null;
    target.ivUpload = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    reRecordingView.setOnClickListener(null);
    reRecordingView = null;
    choosePoemView.setOnClickListener(null);
    choosePoemView = null;
    playView.setOnClickListener(null);
    playView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
