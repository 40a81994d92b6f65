/*
 * Reading-training screen. A ReadingComprehensionTypePresenter loads reading types and grades, and
 * showReadingType turns them into a grade list on the left plus one ReadingComprehensionFragment
 * tab per type. The tabs sit in a ViewPager with a SmartTabLayout strip. Each tab's Bundle carries
 * its own type and the shared grade list. Loading starts in loadData; errors show the error state,
 * and its retry repeats the request.
 */
package com.ralrato.student.school.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.adapter.MyPagerAdapter;
import com.ralrato.student.base.entity.TabInfo;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.school.adapter.BookListLeftAdapter;
import com.ralrato.student.school.contract.ReadingComprehensionContract;
import com.ralrato.student.school.entity.response.ReadingComprehensionTypeBean;
import com.ralrato.student.school.fragment.ReadingComprehensionFragment;
import com.ralrato.student.school.presenter.ReadingComprehensionTypePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReadingComprehensionActivity extends SwipeBackActivity<ReadingComprehensionTypePresenter> implements ReadingComprehensionContract.View2 {


    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.image_share)
    ImageView mImageShare;
    @BindView(R.id.image_shopping)
    ImageView mImageShopping;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.image_add)
    ImageView imageAdd;
    @BindView(R.id.listview_left)
    ListView listviewLeft;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    /**
     * The left adapter and every tab bundle share this list. It is created as an ArrayList, so the
     * cast to ArrayList in showReadingType succeeds.
     */
    private List<Integer> gradeList = new ArrayList<>();
    private List<TabInfo> tabs;
    private BookListLeftAdapter gradeAdapter;
    private MyPagerAdapter pagerAdapter;


    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("阅读训练");
        // Retry shows the loader again and repeats the same request that loadData makes.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadReadingTypes();
            }
        });
        gradeAdapter = new BookListLeftAdapter(this, gradeList);
        listviewLeft.setAdapter(gradeAdapter);
        // A null divider removes the separator lines between grade rows.
        listviewLeft.setDivider(null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        presenter.loadReadingTypes();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_comprehension;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String errorMsg) {
        showErrorState(errorMsg);
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void showReadingType(ReadingComprehensionTypeBean.RetobjBean readingComprehensionTypes) {
        // The tab list is built fresh on each call.
        tabs = new ArrayList<>();
        List<ReadingComprehensionTypeBean.RetobjBean.GradeListBean> gradeListBeans = readingComprehensionTypes.getGradeList();
        // Copies only the grade numbers. For example, grade entries 3 and 4 add 3 and 4 to
        // gradeList.
        for (int i = 0; i < gradeListBeans.size(); i++) {
            gradeList.add(gradeListBeans.get(i).getGrade());
        }
        for (int i = 0; i < readingComprehensionTypes.getTypeList().size(); i++) {
            Bundle bundle = new Bundle();
            // Each tab's Bundle holds its own TYPE value but the same gradeList object.
            bundle.putInt("TYPE", readingComprehensionTypes.getTypeList().get(i).getType());
            bundle.putIntegerArrayList("gradeList", (ArrayList<Integer>) gradeList);
            tabs.add(new TabInfo(readingComprehensionTypes.getTypeList().get(i).getTypeName(),
                    ReadingComprehensionFragment.class, bundle));
        }
        // The adapter gets the fragment manager for the tab fragments and a context from
        // AndroidUtils2.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabs , AndroidUtils2.getContext());
        mViewpager.setAdapter(pagerAdapter);
        // setViewPager follows setAdapter so the tab strip can read the page titles from the
        // adapter.
        mViewpagertab.setViewPager(mViewpager);
        showContent();
        // The left list is notified because the grades above were added to its backing list in
        // place.
        gradeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

}
