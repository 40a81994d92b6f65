/*
 * ButterKnife binding for SingleShelfGroupActivity: the constructor finds twenty views under a
 * root and writes them into the activity's fields, and for six of them it also attaches debounced
 * click listeners that call the activity's handlers. unbind reverses this, nulling every bound
 * field and detaching the six listeners through references kept for that purpose. A binding can be
 * unbound only once, because the target field doubles as the bound-or-cleared flag.
 */
package com.ralrato.student.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;

public class SingleShelfGroupActivity_ViewBinding implements Unbinder {
  private SingleShelfGroupActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View ivBackView;
  private View editView;
  private View modifyGroupView;
  private View deleteGroupView;
  private View deleteBookView;
  private View shelfMoveView;

  @UiThread
  public SingleShelfGroupActivity_ViewBinding(SingleShelfGroupActivity target) {
    // This convenience constructor binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleShelfGroupActivity_ViewBinding(final SingleShelfGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is absent or has another type, so any
    // layout used with this activity must contain every id below.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back handler takes no arguments, unlike the other five handlers, which receive the
        // clicked view.
        target.onClick();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The edit text both fills tvEdit and acts as a button, and the same view object is stored in
    // editView for later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
    // Each of the four bottom action containers follows the same pattern: it is found once, cast
    // into its field, remembered, and its clicks are forwarded with the view to a matching
    // handler.
    view = Utils.findRequiredView(source, R.id.container_modify_group, "field 'containerModifyGroup' and method 'onModifyGroup'");
    target.containerModifyGroup = Utils.castView(view, R.id.container_modify_group, "field 'containerModifyGroup'", RelativeLayout.class);
    modifyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_group_delete, "field 'containerGroupDelete' and method 'onDeleteGroup'");
    target.containerGroupDelete = Utils.castView(view, R.id.container_group_delete, "field 'containerGroupDelete'", RelativeLayout.class);
    deleteGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_delete_book, "field 'containerDeleteBook' and method 'onDeleteBook'");
    target.containerDeleteBook = Utils.castView(view, R.id.container_delete_book, "field 'containerDeleteBook'", RelativeLayout.class);
    deleteBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_shelf_move, "field 'containerShelfMove' and method 'onShelfMove'");
    target.containerShelfMove = Utils.castView(view, R.id.container_shelf_move, "field 'containerShelfMove'", RelativeLayout.class);
    shelfMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShelfMove(p0);
      }
    });
    // The remaining views are bound as plain fields, and this binding gives them no listeners.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", FrameLayout.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.imageGoCommunity = Utils.findRequiredViewAsType(source, R.id.image_go_community, "field 'imageGoCommunity'", ImageView.class);
    target.imageShopping = Utils.findRequiredViewAsType(source, R.id.image_shopping, "field 'imageShopping'", ImageView.class);
    // The title bar is bound as a ColorRelativeLayout, so the layout must declare that custom view
    // at R.id.title for the cast to succeed.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ColorRelativeLayout.class);
    target.icModifyGroup = Utils.findRequiredViewAsType(source, R.id.ic_modify_group, "field 'icModifyGroup'", ImageView.class);
    target.icDeleteBook = Utils.findRequiredViewAsType(source, R.id.ic_delete_book, "field 'icDeleteBook'", ImageView.class);
    target.textDeleteBook = Utils.findRequiredViewAsType(source, R.id.text_delete_book, "field 'textDeleteBook'", TextView.class);
    target.icMoveBook = Utils.findRequiredViewAsType(source, R.id.ic_move_book, "field 'icMoveBook'", ImageView.class);
    target.textMoveBook = Utils.findRequiredViewAsType(source, R.id.text_move_book, "field 'textMoveBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleShelfGroupActivity target = this.target;
    // A second call throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the binding is released.
    target.tvTitle = null;
    target.ivBack = null;
    target.recycler = null;
    target.tvEdit = null;
    target.containerModifyGroup = null;
    target.containerGroupDelete = null;
    target.containerDeleteBook = null;
    target.containerShelfMove = null;
    target.bottomBar = null;
    target.imageShare = null;
    target.imageSearch = null;
    target.imageAdd = null;
    target.imageGoCommunity = null;
    target.imageShopping = null;
    target.title = null;
    target.icModifyGroup = null;
    target.icDeleteBook = null;
    target.textDeleteBook = null;
    target.icMoveBook = null;
    target.textMoveBook = null;

    // Listeners are detached in the order they were attached, using the saved views because the
    // activity's fields are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    editView.setOnClickListener(null);
    editView = null;
    modifyGroupView.setOnClickListener(null);
    modifyGroupView = null;
    deleteGroupView.setOnClickListener(null);
    deleteGroupView = null;
    deleteBookView.setOnClickListener(null);
    deleteBookView = null;
    shelfMoveView.setOnClickListener(null);
    shelfMoveView = null;
  }
}
