/*
 * Shows a grid of reading categories. initView attaches the adapter to the categories list and
 * sets a retry handler, and initData shows the loading view and asks the presenter for categories.
 * The presenter answers through showCategories or showCategoriesError. Results are cleared and
 * added into the same list the adapter was given, and then the adapter is notified.
 */
package com.ralrato.student.read.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.read.adapter.CategoryGridAdapter;
import com.ralrato.student.read.contract.CategoryContract;
import com.ralrato.student.read.entity.response.CategoryBean;
import com.ralrato.student.read.presenter.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryActivity extends SwipeBackActivity<CategoryPresenter> implements CategoryContract.CategoryView {

    @BindView(R.id.gv_all_category)
    GridView mGvAllCategory;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Passed to CategoryGridAdapter in initView. showCategories updates this instance in place and
     * never reassigns it.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    private CategoryGridAdapter categoryAdapter;

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("分类");
        categoryAdapter = new CategoryGridAdapter(this, categories);
        mGvAllCategory.setAdapter(categoryAdapter);
        // Retry runs the same two steps as initData, so the loading view is shown again before the
        // new request starts.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                loadCategories();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        loadCategories();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_category;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void loadCategories() {
        // The argument is always the literal 0, and the presenter decides what it means.
        presenter.loadCategories(0);
    }

    @Override
    public void showCategories(List<CategoryBean> resultCategory) {
        showContentView();
        // There are three outcomes. A non-empty list replaces the grid contents, null counts as a
        // failure and shows the error view, and an empty list shows the empty view.
        // showContentView runs first in all three cases.
        if (resultCategory != null && resultCategory.size() > 0) {
            categories.clear();
            categories.addAll(resultCategory);
            categoryAdapter.notifyDataSetChanged();
        } else if (resultCategory == null) {
            showErrorView("数据获取失败");
        } else {
            showEmptyView("暂无相关数据");
        }

    }

    @Override
    public void showCategoriesError(int code, String errorMsg) {
        showErrorView("数据获取失败");
    }

}
