/*
 * Shows one category list for a grade. It takes a title, category id, grade and sort from the
 * launching Intent, sets the title, and places a CategoryFragment built from the other three
 * values into the container. The back icon finishes the activity.
 */
package com.ralrato.student.read.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.read.fragment.CategoryFragment;

public class SingleGradeActivity extends BaseActivity {

    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_GRADE = "grade";
    public static final String EXTRA_DESCRIBE = "describe";
    public static final String EXTRA_SORT = "sort";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * This class assigns the field only inside initView, so on a new instance the first branch
     * below creates the fragment.
     */
    CategoryFragment categoryFragment;
    @Override
    protected void initView() {
        String describe = getIntent().getStringExtra(EXTRA_DESCRIBE);
        tvTitle.setText(describe);
        String categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        String grade = getIntent().getStringExtra(EXTRA_GRADE);
        String sort = getIntent().getStringExtra(EXTRA_SORT);
        //加载
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (categoryFragment == null) {
            categoryFragment = CategoryFragment.newInstance(categoryId, grade, sort);
            localFragmentTransaction.add(R.id.container, categoryFragment, "category_page");
        } else {
            // This branch runs only if the field was already set; an attached fragment is
            // refreshed and shown, and a detached one is added again under the same tag.
            if (categoryFragment.isAdded()) {
                categoryFragment.refresh();
                localFragmentTransaction.show(categoryFragment);
            } else {
                localFragmentTransaction.add(R.id.container, categoryFragment, "category_page");
            }

        }
        // The commit goes through even if the activity's state was already saved, accepting that
        // the change may be lost.
        localFragmentTransaction.commitAllowingStateLoss();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_grade;
    }

    @OnClick(R.id.iv_back)
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
        }
    }

    /**
     * Because super is not called, the fragment and view hierarchy state is not written to
     * outState either.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved.
    }


    private void closePage() {
        finish();
    }

}
