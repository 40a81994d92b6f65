/*
 * Connects LevelDetailActivity to its layout. It fills every view field the activity reads and
 * routes a click on the back icon to onClick. unbind nulls each of those fields and removes the
 * click listener. A missing required view makes the lookup throw with a message naming the field
 * or method, so the layout must provide every id used here.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.LevelTextView;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.user.view.MyHorizontalProgressBar;

public class LevelDetailActivity_ViewBinding implements Unbinder {
  private LevelDetailActivity target;

  private View ivBackView;

  @UiThread
  public LevelDetailActivity_ViewBinding(LevelDetailActivity target) {
    // The decor view is used as the search root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelDetailActivity_ViewBinding(final LevelDetailActivity target, View source) {
    this.target = target;

    View view;
    // titleView, mScrollViewContent and expRl are bound as plain View with no cast, because the
    // activity only needs View methods on them.
    target.titleView = Utils.findRequiredView(source, R.id.cons_title_view, "field 'titleView'");
    target.mScrollViewContent = Utils.findRequiredView(source, R.id.scrollView_content, "field 'mScrollViewContent'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyListView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scroll'", NestedScrollView.class);
    // One lookup serves both the ivBack field and the click handler. The message names both so
    // that a failure points at either use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the view found under iv_back is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper drops a quick second tap, so finish is not triggered twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleNameTv'", LevelTextView.class);
    target.hpExp = Utils.findRequiredViewAsType(source, R.id.hp_exp, "field 'hpExp'", MyHorizontalProgressBar.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tvLevel2'", TextView.class);
    target.tvFullExp = Utils.findRequiredViewAsType(source, R.id.tv_fullExp, "field 'tvFullExp'", TextView.class);
    target.expRl = Utils.findRequiredView(source, R.id.rl_exp, "field 'expRl'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDetailActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws instead of clearing
    // an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled. The activity's global-layout listener checks
    // two of these for null after this point.
    target.titleView = null;
    target.mScrollViewContent = null;
    target.recycler = null;
    target.scroll = null;
    target.ivBack = null;
    target.ivHead = null;
    target.titleNameTv = null;
    target.hpExp = null;
    target.tvLevel1 = null;
    target.tvLevel2 = null;
    target.tvFullExp = null;
    target.expRl = null;
    target.tvTitle = null;

    // Detaching the listener drops the back icon's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
