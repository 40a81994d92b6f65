/*
 * Binds the views of a category filter screen into the fragment's fields and sends clicks on the
 * four filter tabs and the filter-complete button to one shared onViewClicked handler. The
 * constructor does every lookup at once from the inflated root view. unbind later clears every
 * bound field and removes the five click listeners, and it must run once after the constructor.
 * The five private view fields keep the clickable views so that unbind can still reach them after
 * the fragment's own fields are nulled.
 */
package com.ralrato.student.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.filterbar.FilterBar;
import com.ralrato.student.base.widget.filterbar.FilterPanel2;
import com.ralrato.student.base.widget.filterbar.FilterPanelCategory;
import com.ralrato.student.base.widget.filterbar.FilterPanelFiltrationWord;
import com.ralrato.student.base.widget.filterbar.FilterPanelGrades;
import com.ralrato.student.base.widget.filterbar.FilterTab;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private CategoryFragment target;

  /**
   * Kept only so unbind can detach click listeners; each is the same object as the matching target
   * field.
   */
  private View filterTab0View;
  private View filterTab1View;
  private View filterTab2View;
  private View filterTab3View;
  private View filterCompleteView;

  /**
   * Runs on the UI thread after the layout is inflated. If an id is missing from source, or holds
   * a different view type, the ButterKnife lookup throws with the quoted field description, and
   * the constructor stops partway.
   */
  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // The untyped findRequiredView is used here because the plain view is needed for
    // setOnClickListener and filterTab0View; castView then checks that it is a FilterTab.
    view =
        Utils.findRequiredView(
            source, R.id.filter_tab0, "field 'filterTab0' and method 'onViewClicked'");
    target.filterTab0 = Utils.castView(view, R.id.filter_tab0, "field 'filterTab0'", FilterTab.class);
    filterTab0View = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable step
    // runs on the main thread, so a double tap calls onViewClicked once. All five listeners call
    // the same method, so the handler must tell the views apart by the view it receives.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.filter_tab1, "field 'filterTab1' and method 'onViewClicked'");
    target.filterTab1 = Utils.castView(view, R.id.filter_tab1, "field 'filterTab1'", FilterTab.class);
    filterTab1View = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.filter_tab2, "field 'filterTab2' and method 'onViewClicked'");
    target.filterTab2 = Utils.castView(view, R.id.filter_tab2, "field 'filterTab2'", FilterTab.class);
    filterTab2View = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.filter_tab3, "field 'filterTab3' and method 'onViewClicked'");
    target.filterTab3 = Utils.castView(view, R.id.filter_tab3, "field 'filterTab3'", FilterTab.class);
    filterTab3View = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // These lookups attach no listeners and don't depend on each other; each one throws like the
    // ones above if its view is missing or has the wrong type.
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'filterBar'", FilterBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LemonRefreshLayout.class);
    target.listviewTab0 = Utils.findRequiredViewAsType(source, R.id.listview_tab0, "field 'listviewTab0'", ListView.class);
    target.filterPanel0Content =
        Utils.findRequiredViewAsType(source, R.id.filter_panel0_content, "field 'filterPanel0Content'", LinearLayout.class);
    target.filterPanel0 =
        Utils.findRequiredViewAsType(source, R.id.filter_panel0, "field 'filterPanel0'", FilterPanelGrades.class);
    target.listviewTab1 = Utils.findRequiredViewAsType(source, R.id.listview_tab1, "field 'listviewTab1'", ListView.class);
    target.filterPanel1Content =
        Utils.findRequiredViewAsType(source, R.id.filter_panel1_content, "field 'filterPanel1Content'", LinearLayout.class);
    target.filterPanel1 =
        Utils.findRequiredViewAsType(source, R.id.filter_panel1, "field 'filterPanel1'", FilterPanelCategory.class);
    target.listviewTab2 = Utils.findRequiredViewAsType(source, R.id.listview_tab2, "field 'listviewTab2'", ListView.class);
    target.filterPanel2Content =
        Utils.findRequiredViewAsType(source, R.id.filter_panel2_content, "field 'filterPanel2Content'", LinearLayout.class);
    target.filterPanel2 =
        Utils.findRequiredViewAsType(source, R.id.filter_panel2, "field 'filterPanel2'", FilterPanel2.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tag_word = Utils.findRequiredViewAsType(source, R.id.tag_word, "field 'tag_word'", FlowTagLayout.class);
    target.tvUpdateTimeList =
        Utils.findRequiredViewAsType(source, R.id.tv_update_time_list, "field 'tvUpdateTimeList'", TextView.class);
    target.tagUpdateTimeListGroup =
        Utils.findRequiredViewAsType(source, R.id.tag_update_time_list_group, "field 'tagUpdateTimeListGroup'", FlowTagLayout.class);
    // The filter-complete text view is the fifth clickable view and reuses the local view
    // variable. It shares onViewClicked with the tabs.
    view = Utils.findRequiredView(source, R.id.tv_filter_complete, "field 'tvFilterComplete' and method 'onViewClicked'");
    target.tvFilterComplete = Utils.castView(view, R.id.tv_filter_complete, "field 'tvFilterComplete'", TextView.class);
    filterCompleteView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.filterPanel3Content =
        Utils.findRequiredViewAsType(source, R.id.filter_panel3_content, "field 'filterPanel3Content'", LinearLayout.class);
    target.filterPanel3 =
        Utils.findRequiredViewAsType(source, R.id.filter_panel3, "field 'filterPanel3'", FilterPanelFiltrationWord.class);
  }

  /**
   * Overrides must call super. Calling unbind a second time throws, because target is already
   * null.
   */
  @CallSuper
  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled first, while the fragment is still held in the local variable, so any later
    // unbind call fails at the check above.
    this.target = null;

    target.filterTab0 = null;
    target.filterTab1 = null;
    target.filterTab2 = null;
    target.filterTab3 = null;
    target.filterBar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.listviewTab0 = null;
    target.filterPanel0Content = null;
    target.filterPanel0 = null;
    target.listviewTab1 = null;
    target.filterPanel1Content = null;
    target.filterPanel1 = null;
    target.listviewTab2 = null;
    target.filterPanel2Content = null;
    target.filterPanel2 = null;
    target.tvWord = null;
    target.tag_word = null;
    target.tvUpdateTimeList = null;
    target.tagUpdateTimeListGroup = null;
    target.tvFilterComplete = null;
    target.filterPanel3Content = null;
    target.filterPanel3 = null;

    // Listeners are removed through the saved views because each anonymous listener holds the
    // fragment; without this, the views would keep the fragment reachable after its fields are
    // cleared.
    filterTab0View.setOnClickListener(null);
    filterTab0View = null;
    filterTab1View.setOnClickListener(null);
    filterTab1View = null;
    filterTab2View.setOnClickListener(null);
    filterTab2View = null;
    filterTab3View.setOnClickListener(null);
    filterTab3View = null;
    filterCompleteView.setOnClickListener(null);
    filterCompleteView = null;
  }
}
