/*
 * Shows a paged list of recommended books filtered by a grade index and drives loading through the
 * injected presenter. Page 1 is requested on start, pull-to-refresh, retry and grade change;
 * load-more asks for the next page. The presenter answers through showRecommend, which replaces
 * the list, or showMoreRecommend, which appends to it; showError steps the page back. pageNumber,
 * selectedGrade and rowsList are shared by all these callbacks, and rowsList is the adapter's
 * backing list. showPersonalInfo chooses a grade from the profile or saved preferences, then
 * starts a refresh.
 */
package com.ralrato.student.read.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.callback.GradeSelectListener;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.adapter.RecommendBookAdapter;
import com.ralrato.student.read.contract.RecommendContract;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.entity.response.LemonRecommendResponse;
import com.ralrato.student.read.presenter.RecommendBooksPresenter;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 *   柠檬好书
 */

public class LemonRecommendActivity extends SwipeBackActivity<RecommendBooksPresenter> implements RecommendContract
        .RecommendView {

    /**
     * Intent extra holding a serializable list of reading-ability entries; when it is absent,
     * readingAbilityList stays null, grade labels are not set from it and tapping the grade opens
     * no dialog.
     */
    public static final String EXTRA_READING_ABILITY_LIST = "ReadingAbilityList";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    /**
     * One-based page; it is incremented before each load-more request and stepped back on failure,
     * so the next load-more asks for the same page again.
     */
    private int pageNumber = 1; // 页码
    /**
     * The same instance is handed to the adapter, so it is only mutated in place (clear/addAll)
     * and followed by notifyDataSetChanged.
     */
    private List<LemonRecommendResponse.RowsBean> rowsList = new ArrayList<>();
    /**
     * -1 until a grade is known; it is sent as-is on the first request and later set from a
     * response index, the dialog or personal info.
     */
    private int selectedGrade = -1; // 当前选择的年级
    private RecommendBookAdapter mAdapter;
    private List<BookstoreHomeResponse.ReadingAbilityListBean> readingAbilityList;
    private ArrayList<Integer> selectedGradeIndexes;
    private int lastIndex;
    private int loadedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_recommend;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    // 修改年级栏的小图标
    private void updateGradeArrow(boolean isOpen) {
        Drawable drawable;
        if (!isOpen) {
            drawable = getResources().getDrawable(R.mipmap.triangle_lemonrecommend);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_select_grade_open);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvGrade.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Unchecked cast; yields null when the extra is missing.
        readingAbilityList = (List<BookstoreHomeResponse.ReadingAbilityListBean>) getIntent()
                .getSerializableExtra(EXTRA_READING_ABILITY_LIST);
        mAdapter = new RecommendBookAdapter(this, rowsList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        // Pull-to-refresh restarts at page 1 and re-enables load-more, which showMoreRecommend
        // turns off once a page comes back empty.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                AppLogger.warn("当前选中的年级" + selectedGrade);
                // 下拉刷新
                pageNumber = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                mPresenter.loadBooks(selectedGrade,pageNumber, 20);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // 上拉加载
                mPresenter.loadMoreBooks(selectedGrade, ++pageNumber, 20);
            }
        });

        // Retry from the error view repeats the page-1 load with the current grade.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                pageNumber = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                mPresenter.loadBooks(selectedGrade, pageNumber, 20);
            }
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
        // Without a network only a toast is shown and no request is made.
        if (NetworkMonitor.isNetworkAvailable(App.getContext())) {
            showLoadingView();
            mPresenter.loadBooks(selectedGrade, pageNumber, 20);
        } else {
            ToastUtils.showToast("网络无连接，请检查网络设置");
        }
    }


    private void cancelRequest() {
        mPresenter.loadPersonalInfo();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
        // Rolls back a failed load-more: after page 3 fails, pageNumber drops to 2, so the next
        // load-more requests 3 again; page 1 is never reduced.
        if (pageNumber > 1) {
            pageNumber--;
        }
        mRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        // Re-enables the grade label, which a dialog selection disables while its reload is in
        // flight.
        mTvGrade.setEnabled(true);
        showErrorView(message);
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showRecommend(LemonRecommendResponse response) {
        mTvGrade.setEnabled(true);
        if (response == null) {
            mRefreshLayout.finishRefresh(false);
            showErrorView("数据获取失败");
        } else {
            // The server's grade index is applied only when it is inside the list, e.g. index 6 is
            // ignored for a 6-entry list.
            int index = response.getIndex();
            if (readingAbilityList != null && readingAbilityList.size() > index) {
                mTvGrade.setText(readingAbilityList.get(index).getDescribe());
                selectedGrade = index;
            }
            showContentView();
            List<LemonRecommendResponse.RowsBean> rows = response.getRows();
            // Empty page: the list is cleared; a total of 0 shows the empty view, any other total
            // shows the error view.
            if (rows == null || rows.size() == 0) {
                rowsList.clear();
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh(true);
                if (response.getTotal() == 0) {
                    showEmptyView("暂无相关数据");
                } else {
                    showErrorView("数据获取失败");
                }

            } else {
                AppLogger.error(new ArrayList().toString());
                rowsList.clear();
                mRefreshLayout.finishRefresh(true);
                rowsList.addAll(rows);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMoreRecommend(LemonRecommendResponse response) {
        // Ends the load-more animation before the response is checked, so it stops on every
        // outcome.
        mRefreshLayout.finishLoadmore(true);
        if (response == null) {
            // A null response undoes the increment made in onLoadmore.
            pageNumber--;
            showToast("数据获取失败");
        } else {
            List<LemonRecommendResponse.RowsBean> rows = response.getRows();
            if (rows == null || rows.size() == 0) {
                showToast("没有更多数据了");
                // Disables further load-more until refresh or retry re-enables it.
                mRefreshLayout.setLoadmoreFinished(true);
            } else {
                mRefreshLayout.finishLoadmore(true);
                rowsList.addAll(rows);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showPersonalInfo(PersonalInfoBean personalInfoBean) {
        if (personalInfoBean != null) {
            // With no class id, the grade comes from the "grade" preference; an empty value falls
            // back to index 3, otherwise the value must be numeric for Integer.parseInt.
            if (personalInfoBean.getClassId() == 0) {
                String grade = AppPrefs.getInstance(this).getString("grade", "");
                if (grade.isEmpty()) {
//                    没有获取到年级信息
                    selectedGrade = 3;
                    if (readingAbilityList != null && readingAbilityList.size() > selectedGrade) {
                        mTvGrade.setText(readingAbilityList.get(selectedGrade).getDescribe());
                    }
                } else {
                    String gradeName = StringUtils.gradeName(grade);
                    mTvGrade.setText(gradeName);
                    selectedGrade = Integer.parseInt(grade);
                }
            } else {
                if (personalInfoBean.getClassId() != 0) {
                    selectedGrade = personalInfoBean.getGrade();
                    String gradeName = StringUtils.gradeName(personalInfoBean.getGrade() + "");
                    mTvGrade.setText(gradeName);
                }
            }
            // Starts the layout's refresh, which runs the refresh listener set in initViews and
            // loads page 1 with the grade chosen above.
            mRefreshLayout.autoRefresh();
        } else {
            showErrorView("个人信息获取失败");
        }
    }

    @Override
    public void showResult(int code, String result) {
        showErrorView(result);
    }

    @OnClick({R.id.iv_back, R.id.tv_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 点击退回按钮
                onBackPressed();
                break;
            case R.id.tv_grade:
                // 选择年级 向下的箭头
                updateGradeArrow(true);
                if (readingAbilityList != null) {
                    DialogHelper.showReadingAbilityDropList(this, selectedGrade, readingAbilityList, new GradeSelectListener<BookstoreHomeResponse.ReadingAbilityListBean>() {
                        @Override
                        public void onValue(int position, BookstoreHomeResponse.ReadingAbilityListBean response) {
                            // The entry's own index becomes the grade, not its position in the
                            // dialog.
                            selectedGrade = response.getIndex();
                            mTvGrade.setText(response.getDescribe());
                            updateGradeArrow(false);
                            // Disabled so another grade cannot be picked until showRecommend or
                            // showMessage re-enables it.
                            mTvGrade.setEnabled(false);
                            showLoadingView();
                            pageNumber = 1;
                            mPresenter.loadBooks(selectedGrade, pageNumber, 20);
                        }
                    });
                }
                break;
        }
    }
}
