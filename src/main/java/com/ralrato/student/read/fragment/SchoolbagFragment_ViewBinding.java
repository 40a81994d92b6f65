/*
 * ButterKnife binding for SchoolbagFragment. The constructor looks up each annotated view in
 * source by id, stores it in the fragment's field and wires the three filter tabs to onViewClicked
 * through debouncing click listeners. unbind reverses this once, nulling the fields and detaching
 * the tab listeners.
 */
package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.filterbar.FilterPanelAbility;
import com.ralrato.student.base.widget.filterbar.FilterPanelCategory;
import com.ralrato.student.base.widget.filterbar.FilterPanelGrades;
import com.ralrato.student.base.widget.filterbar.FilterTab;

public class SchoolbagFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null to detect a second call.
   */
  private SchoolbagFragment target;

  /**
   * The tab views are kept here so unbind can remove their click listeners after the fragment
   * fields are cleared.
   */
  private View categoryTabView;

  private View indexTabView;

  private View gradeTabView;

  @UiThread
  public SchoolbagFragment_ViewBinding(final SchoolbagFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted text names the field in that error.
    target.filterPanelGrades = Utils.findRequiredViewAsType(source, R.id.filter_panel_grades, "field 'filterPanelGrades'", FilterPanelGrades.class);
    target.filterPanelCategoy = Utils.findRequiredViewAsType(source, R.id.filter_panel_categoy, "field 'filterPanelCategoy'", FilterPanelCategory.class);
    target.filterPanelAbility = Utils.findRequiredViewAsType(source, R.id.filter_panel_index, "field 'filterPanelAbility'", FilterPanelAbility.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    // Each tab is looked up once as a plain view and then cast for the field, so the same view
    // gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.filter_tab_grade, "field 'filterTab_grade' and method 'onViewClicked'");
    target.filterTab_grade = Utils.castView(view, R.id.filter_tab_grade, "field 'filterTab_grade'", FilterTab.class);
    gradeTabView = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession, then
    // forwards the clicked tab to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_category, "field 'filterTab_category' and method 'onViewClicked'");
    target.filterTab_category = Utils.castView(view, R.id.filter_tab_category, "field 'filterTab_category'", FilterTab.class);
    categoryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tab_index, "field 'filterTab_index' and method 'onViewClicked'");
    target.filterTab_index = Utils.castView(view, R.id.filter_tab_index, "field 'filterTab_index'", FilterTab.class);
    indexTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.listviewTab_grade = Utils.findRequiredViewAsType(source, R.id.listview_tab_grade, "field 'listviewTab_grade'", ListView.class);
    target.listviewTab_categoy = Utils.findRequiredViewAsType(source, R.id.listview_tab_categoy, "field 'listviewTab_categoy'", ListView.class);
    target.listview_tab_filtration = Utils.findRequiredViewAsType(source, R.id.listview_tab_filtration, "field 'listview_tab_filtration'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolbagFragment target = this.target;
    // A second unbind fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree.
    target.filterPanelGrades = null;
    target.filterPanelCategoy = null;
    target.filterPanelAbility = null;
    target.refreshLayout = null;
    target.filterTab_grade = null;
    target.filterTab_category = null;
    target.filterTab_index = null;
    target.listview = null;
    target.listviewTab_grade = null;
    target.listviewTab_categoy = null;
    target.listview_tab_filtration = null;

    // The listeners capture target, so detaching them stops the tab views from keeping the
    // fragment reachable.
    gradeTabView.setOnClickListener(null);
    gradeTabView = null;
    categoryTabView.setOnClickListener(null);
    categoryTabView = null;
    indexTabView.setOnClickListener(null);
    indexTabView = null;
  }
}
