package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class CopyrightFragment_ViewBinding implements Unbinder {
  private CopyrightFragment target;

  @UiThread
  public CopyrightFragment_ViewBinding(CopyrightFragment target, View source) {
    this.target = target;

    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CopyrightFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the field makes any second unbind call throw at the check above.
    this.target = null;

    target.tvIntro = null;
  }
}
