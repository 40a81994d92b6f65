/*
 * Binds UserLemonFruitExchangeActivity's title layout, coin text, exchange row container and fruit
 * summary text into its fields, and sends clicks on the back icon and the record text to the
 * shared onViewClicked. The two clickable views are kept only so unbind can remove their
 * listeners; unbind clears the fields and throws if called twice.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class UserLemonFruitExchangeActivity_ViewBinding implements Unbinder {
  private UserLemonFruitExchangeActivity target;

  private View backView;

  private View recordView;

  @UiThread
  public UserLemonFruitExchangeActivity_ViewBinding(UserLemonFruitExchangeActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLemonFruitExchangeActivity_ViewBinding(final UserLemonFruitExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", ConstraintLayout.class);
    target.currentCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'currentCoinTv'", TextView.class);
    target.exchangeListLayout = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'exchangeListLayout'", LinearLayout.class);
    target.fruitInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_fruit_info, "field 'fruitInfoTv'", TextView.class);
    // A missing id makes findRequiredView throw IllegalStateException with this description, so
    // the layout must contain both iv_back and tv_record.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    recordView = view;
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
    UserLemonFruitExchangeActivity target = this.target;
    // A second unbind throws here instead of touching the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.currentCoinTv = null;
    target.exchangeListLayout = null;
    target.fruitInfoTv = null;

    backView.setOnClickListener(null);
    backView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
