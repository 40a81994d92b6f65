/*
 * Shows recitation resources in two panes: a list of categories on the left and, on the right, an
 * expandable list whose groups are the grades of the selected category and whose children are that
 * grade's resources. Categories arrive from the presenter through showCategories, which also
 * builds the grade groups of the first category. Tapping another category rebuilds the groups
 * locally from its grade list. Tapping a collapsed grade asks the presenter for its resources, and
 * showChildData fills that group's child list and expands it. The groups and children lists are
 * shared by reference with the inner adapter, so they are changed in place and kept index-aligned;
 * tapping a resource opens its record screen and closes this one.
 */
package com.ralrato.student.community.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.community.adapter.RecitationCategoryAdapter;
import com.ralrato.student.community.contract.RecitationCategoryContract;
import com.ralrato.student.community.entity.response.ChildModelRecite;
import com.ralrato.student.community.entity.response.GroupModelRecite;
import com.ralrato.student.community.entity.response.RecitationCategoryListResponse;
import com.ralrato.student.community.entity.response.ReciteChildDataResponse;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.RecitationCategoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View2 side of the recitation contract: the presenter calls back showCategories,
 * showChildData, showMessage and hideLoading.
 */
public class ReciteResourcesActivity extends SwipeBackActivity<RecitationCategoryPresenter> implements RecitationCategoryContract.View2 {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_edit_frame)
    TextView mSearchEditFrame;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.emptylayout_inner)
    EmptyLayout emptylayout_inner;
    /**
     * Left-pane adapter reading the categories list below.
     */
    private RecitationCategoryAdapter categoryAdapter;
    @BindView(R.id.expandable_listview_right)
    ExpandableListView expandableListView;
    @BindView(R.id.ll_hotsearch)
    LinearLayout mLlHotsearch;
    @BindView(R.id.tv_total_keep_book)
    TextView mTvTotalKeepBook;
    @BindView(R.id.tv_change_hotword)
    TextView mTvChangeHotword;
    /**
     * Holds the very groups and children lists of this activity, so mutating them here changes
     * what it shows.
     */
    private ReciteExpandableAdapter expandableAdapter;
    /**
     * Created on the first grade load and reused; dismissed by showChildData or hideLoading.
     */
    private ProgressDialog progressDialog;
    /**
     * Category whose grades are on screen; set before its groups are built because each
     * GroupModelRecite records it.
     */
    private int categoryId;

    /**
     * Maps a group position to the arrow ImageView last bound for it; created in the adapter
     * constructor and filled in getGroupView.
     */
    private SparseArray<ImageView> indicatorViews;
    private boolean showIndicators = false;//展开指示器
    private List<RecitationCategoryListResponse> categories = new ArrayList<>();

    /**
     * children.get(i) holds the resources of groups.get(i); both grow and clear together, and each
     * child list stays empty until its group is opened.
     */
    private List<GroupModelRecite> groups = new ArrayList<>();
    private List<List<ChildModelRecite>> children = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recite_resources;
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    protected void initViews() {
        super.initViews();
        // Starts the inner empty layout in state 4 with no text, the same state used later when a
        // category has grades.
        emptylayout_inner.refreshUiByState(4, "");

        //绑定adapter
        categoryAdapter = new RecitationCategoryAdapter(this, categories);
        mListView.setAdapter(categoryAdapter);
        mListView.setDivider(null);//用于展示的listView没有分割线
        // The platform arrows are removed so that only the group layout's own iv_indicator, driven
        // by updateIndicator, shows expansion.
        if (!showIndicators) {
            expandableListView.setGroupIndicator(null);
            expandableListView.setChildIndicator(null);
        }
        initExpandListeners();
        mTvTitle.setText("选择诗文");
        // The adapter gets the field lists themselves, so later clear and add calls on them are
        // what it displays.
        expandableAdapter = new ReciteExpandableAdapter(groups,children);
        expandableListView.setAdapter(expandableAdapter);
        categoryAdapter.setOnItemClickListener(new ThrottledClickListener<Object>() {
            @Override
            public void onClick(View view, int postion) {
                super.onClick(view, postion);

                emptylayout_inner.refreshUiByState(0,"加载中");
                categoryId = categories.get(postion).getCategoryId();
                // Both lists are cleared together to keep their indexes aligned; children already
                // loaded for the previous category are dropped.
                groups.clear();
                children.clear();
                List<String> grades = categories.get(postion).getGradeList();

                // A null or empty grade list gives state 3 with the "暂无数据" text, any other list
                // gives state 4.
                if(grades == null || grades.size() == 0){//暂无数据
                    emptylayout_inner.refreshUiByState(3,"暂无数据");
                }else{
                    emptylayout_inner.refreshUiByState(4,"");
                }

                if (grades != null) {
                    for (int i = 0; i < grades.size(); i++) {
                        // Example: grades ["3","4"] give two groups labelled by
                        // StringUtils.gradeName and two empty child lists, so each shows nothing
                        // until tapped.
                        groups.add(new GroupModelRecite(grades.get(i), StringUtils.gradeName(grades.get(i)), categoryId));
                        ArrayList list = new ArrayList();
                        children.add(list);
                    }
                }
                // Notified once, after both lists are rebuilt, so the adapter never sees them out
                // of step.
                expandableAdapter.notifyDataSetChanged();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mSearchEditFrame.getWindowToken(), 0);
        }
    }


    private void initExpandListeners() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true stops the list from toggling the group itself: an open group is
                // collapsed here, and a closed one is expanded only by showChildData once its data
                // arrives.
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    showProgressDialog("" + groups.get(groupPosition).getGradeDescribe() + "数据");
                    AppLogger.error("xxx" + groups.get(groupPosition).getGrade() + groups.get(groupPosition).getGradeDescribe());
                    // The group position travels with the request so the reply lands in the same
                    // group; the grade string must parse as an int, otherwise Integer.parseInt
                    // throws NumberFormatException and no request is made.
                    presenter.loadReciteChildData(groupPosition, categoryId, Integer.parseInt(groups.get(groupPosition).getGrade()), 1, 10000);
                }
                return true;
            }

        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String resourcesName = children.get(groupPosition).get(childPosition).getResourcesName();
                // This local shadows the field: it is the category stored on the child when the
                // group was built.
                int categoryId = children.get(groupPosition).get(childPosition).getCategoryId();
                int resourcesId = children.get(groupPosition).get(childPosition).getResourcesId();
                AppLogger.error("resourcesName" + resourcesName);
                AppLogger.error("categoryId" + categoryId);

                AppLogger.error("resourcesId" + resourcesId);
                Intent intent = new Intent();
                intent.putExtra("resourcesId",resourcesId);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("resourcesName",resourcesName);
                CommunityNavigator.openPoemRecordWithBook(ReciteResourcesActivity.this, categoryId, resourcesId, resourcesName);
                // Closing this screen after navigating means back from the record screen does not
                // return here.
                finish();
                return true;
            }
        });


        // Retry repeats the category load with the loading layout shown, like onReload.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingLayout();
                presenter.loadCategories();
            }
        });
    }

    /**
     * The dialog is built once and is not cancelable, so it stays until dismissed in code; each
     * call only swaps the message, e.g. "正在" + "<grade>数据" + "...".
     */
    private void showProgressDialog(String module) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            progressDialog.setIcon(android.R.drawable.btn_star);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage("正在" + module + "...");
        progressDialog.show();

    }

    /**
     * The first load of the categories, as the retry does it.
     */
    @Override
    protected void loadData() {
        super.loadData();
        onReload();
    }

    @Override
    protected void onReload() {
        super.onReload();
        showLoadingLayout();
        presenter.loadCategories();
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showMessage(String message) {
        // Hides the loading layout so a failed request does not leave it on screen.
        hideLoadingLayout();
        showToast(message);
    }

    @Override
    public void showCategories(List<RecitationCategoryListResponse> categories) {
        hideLoadingLayout();
        // Appends to the existing list rather than replacing it; the left adapter reads this same
        // list.
        this.categories.addAll(categories);
        categoryAdapter.notifyDataSetChanged();

        // Preselects the first category's grades; the size check keeps get(0) off an empty
        // response. The groups are added to, not cleared.
        if (this.categories.size() > 0) {
            List<String> grades = this.categories.get(0).getGradeList();
            categoryId = this.categories.get(0).getCategoryId();
            // The null check is part of the loop condition, so a null grade list adds no groups.
            for (int i = 0; grades != null && i < grades.size(); i++) {
                groups.add(new GroupModelRecite(grades.get(i), StringUtils.gradeName(grades.get(i)), categoryId));
                ArrayList<ChildModelRecite> list = new ArrayList<>();
                children.add(i, list);
            }
            expandableAdapter.notifyDataSetChanged();
        }
        // Content is shown even when no categories came back.
        showContentLayout();


    }


    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void showChildData(int position, ReciteChildDataResponse data) {
        List<ReciteChildDataResponse.RowsBean> rows = data.getRows();
        // position must still index both groups and children; clearing this list in place is what
        // makes the adapter see the new rows.
        List<ChildModelRecite> modelReciteChildren = children.get(position);//这里的修改会影响子项
        modelReciteChildren.clear();
        // The category comes from the group, not the field, so children carry the category their
        // group was built with.
        int categoryId = groups.get(position).getCategoryId();
        for (int j = 0; j < rows.size(); j++) {
            modelReciteChildren.add(new ChildModelRecite(rows.get(j).getResourcesId(), rows.get(j).getResourcesName(), categoryId,rows.get(j).getIsRead()));
        }
        progressDialog.dismiss();
        // Dismiss first, then expand with animation, which draws the refilled child list.
        expandableListView.expandGroup(position, true);
    }

    @Override
    public void hideLoading() {
        // Called by the presenter to end a grade load and dismiss the progress dialog.
        progressDialog.dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @OnClick({R.id.search_edit_frame, R.id.iv_back})
    public void onViewClicked(View view) {
        // Both bound views share this handler; it tells them apart by id.
        switch (view.getId()) {
            case R.id.search_edit_frame:
                CommunityNavigator.openReciteResourcesSearch(this);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Inner, not static, because getGroupView writes the activity's indicatorViews.
     */
    class ReciteExpandableAdapter extends BaseExpandableListAdapter {
        private List<GroupModelRecite> groups;
        private List<List<ChildModelRecite>> children;

        public ReciteExpandableAdapter(List<GroupModelRecite> groups, List<List<ChildModelRecite>> children) {
            this.groups = groups;
            this.children = children;
            // A new adapter always starts with an empty indicator map.
            indicatorViews = new SparseArray<>();
        }

        @Override
        public int getGroupCount() {
            AppLogger.error("getGroupCount--->" + groups.size());
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            AppLogger.error("getChildrenCount--->" + children.get(groupPosition).size());
            // Needs a child list for every group index, which the paired adds in this activity
            // keep.
            return children.get(groupPosition).size();

        }

        @Override
        public Object getGroup(int groupPosition) {
            AppLogger.error("getGroup--->" + groups.get(groupPosition) + "");
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            AppLogger.error("getChild--->" + children.get(groupPosition).get(childPosition) + "");
            return children.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; hasStableIds is false because the lists are rebuilt on
            // every category change.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            // Views are looked up only when inflated; a recycled view brings its holder in its
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grade_group, parent, false);
                holder = new GroupViewHolder();
                holder.gradeText = (TextView) convertView.findViewById(R.id.tv_grade);
                holder.indicatorView = (ImageView) convertView.findViewById(R.id.iv_indicator);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.gradeText.setText(groups.get(groupPosition).getGradeDescribe());
            //需要将每组对应的指示器的ImageView对象保存起来
            indicatorViews.put(groupPosition, holder.indicatorView);
            // Must follow the put, since updateIndicator reads the arrow from indicatorViews by
            // position.
            updateIndicator(groupPosition, isExpanded);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            AppLogger.error("childPosition" + childPosition);

            // Recycled child views are rebound, but bindChildView looks up its TextViews on every
            // call.
            if (convertView == null) {
                convertView = inflateChildView(parent);
            }
            bindChildView(convertView, children.get(groupPosition).get(childPosition));
            return convertView;
        }

        private View inflateChildView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recite_expand_child, parent, false);
        }

        private void bindChildView(View convertView, ChildModelRecite childData) {
            TextView mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            mTvName.setText(childData.getResourcesName());

            TextView mTvIsRead = (TextView) convertView.findViewById(R.id.tv_isread);
            // An isRead of 1 shows the read tag, any other value hides it; both branches are
            // needed because a recycled view keeps its last visibility.
            if(childData.getIsRead() == 1){
                mTvIsRead.setVisibility(View.VISIBLE);
            }else{
                mTvIsRead.setVisibility(View.GONE);
            }

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for onChildClick to fire.
            return true;
        }
    }

    /**
     * Expects an entry for groupPos, put by getGroupView; expanded groups get disclosure_down,
     * collapsed ones disclosure_lndicator.
     */
    public void updateIndicator(int groupPos, boolean isExpanded) {
        if (isExpanded) {
            indicatorViews.get(groupPos).setImageResource(R.drawable.disclosure_down);
        } else {
            indicatorViews.get(groupPos).setImageResource(R.drawable.disclosure_lndicator);

        }
    }

    private static class GroupViewHolder {
        TextView gradeText;
        ImageView indicatorView;
    }
}
