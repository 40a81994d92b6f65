/*
 * Shows a user's level page: a header with avatar, title badge, level and experience progress,
 * above a list of level entries loaded through LevelDetailPresenter. initViews sets up the list,
 * which header parts show, and the scroll and layout listeners. initData and the retry button both
 * start a load, and the presenter answers through showLevelList or showError. While scrolling, the
 * title bar fades from transparent to white and the status bar switches to dark mode at the
 * halfway point. The fade distance is recomputed from the content height on each layout pass.
 */
package com.ralrato.student.user.activity;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.image.ImageLoader;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.statusbar.StatusBarUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.LevelTextView;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.user.adapter.LevelListAdapter;
import com.ralrato.student.user.contract.LevelDetailContract;
import com.ralrato.student.user.entity.response.LevelList;
import com.ralrato.student.user.entity.response.LevelListItem;
import com.ralrato.student.user.entity.response.LevelUserInfo;
import com.ralrato.student.user.presenter.LevelDetailPresenter;
import com.ralrato.student.user.api.ColorUtils;
import com.ralrato.student.user.view.MyHorizontalProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的等级
 */
@Route(path = "/user/level_detail")
public class LevelDetailActivity extends SwipeBackActivity<LevelDetailPresenter> implements LevelDetailContract.View {


    @BindView(R.id.recycler)
    MyListView recycler;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.hp_exp)
    MyHorizontalProgressBar hpExp;
    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.tv_level2)
    TextView tvLevel2;
    @BindView(R.id.tv_fullExp)
    TextView tvFullExp;
    @BindView(R.id.rl_exp)
    View expRl;

    /**
     * Shared by reference with the adapter. showLevelList mutates this same list and then
     * notifies, so replacing the list object would disconnect the adapter.
     */
    private List<LevelListItem> levelItems = new ArrayList<>();
    private LevelListAdapter adapter;
    @BindView(R.id.tv_title_name)
    LevelTextView titleNameTv;


    @BindView(R.id.scrollView_content)
    View mScrollViewContent;
    @BindView(R.id.cons_title_view)
    View titleView;
    @BindView(R.id.scrollView)
    NestedScrollView scroll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String userId;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }


    /**
     * The scroll distance at which the title bar becomes fully opaque. It starts at 100dp and is
     * later set to half of the content overflow.
     */
    private float maxScrollOffset = 0;

    @Override
    protected void initViews() {
        super.initViews();
        userId = getIntent().getStringExtra("userId");
        String name = getIntent().getStringExtra("name");
        // The title is only replaced when a name was passed in; otherwise the layout's text stays.
        if (!StringUtils.isEmpty(name)) tvTitle.setText(name);
        maxScrollOffset = AndroidUtils2.dpToPx(100.0F);
        titleNameTv.setBackgroundImages(R.drawable.icon_level_white_1
                , R.drawable.icon_level_white_2
                , R.drawable.icon_level_white_3
                , R.drawable.icon_level_white_4
                , R.drawable.icon_level_white_5);
        titleNameTv.setTextColor(Color.WHITE);
        adapter = new LevelListAdapter(LevelDetailActivity.this, levelItems);
        recycler.setAdapter(adapter);
        recycler.setDivider(null);
        scroll.fullScroll(View.FOCUS_UP);
        // For another user, only the second level label shows and the experience row is hidden.
        // For the current user the reverse applies, with tvLevel2 kept INVISIBLE so it still
        // occupies its space. Two null ids count as equal here.
        if (!TextUtils.equals(userId, App.getmUserId()))
        {
            tvLevel2.setVisibility(View.VISIBLE);
            expRl.setVisibility(View.GONE);
        } else {
            tvLevel2.setVisibility(View.INVISIBLE);
            expRl.setVisibility(View.VISIBLE);
        }
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Remembers the previous ratio so that the status bar mode changes only when 0.5 is
            // crossed.
            private float lastRatio = 0;
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //计算透明值:ratio
                float ratio = ColorUtils.clamp(Math.abs(scrollY) / maxScrollOffset, 0.0F, 1.0F);
                // For example, with maxScrollOffset 200, scrolling from 90 to 110 px moves the
                // ratio from 0.45 to 0.55 and turns dark mode on once, not on every scroll event.
                if (ratio > 0.5) {
                    if (lastRatio <= 0.5) {
                        StatusBarUtils.setDarkMode(mActivity, true);
                    }
                } else {
                    if (lastRatio >= 0.5) {
                        StatusBarUtils.setDarkMode(mActivity, false);
                    }
                }
                lastRatio = ratio;
                //设置透明值
                titleView.setBackgroundColor(ColorUtils.withAlpha(ratio, getResources().getColor(R.color.white)));
            }
        });
        mScrollViewContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so it checks for fields that unbind may have set
                // to null.
                if (null != mScrollViewContent && null != scroll) {
                    // For example, 1600 px of content in a 1000 px viewport gives 600, so the bar
                    // is fully opaque after 300 px of scroll. When the content fits, the offset is
                    // negative and the earlier value is kept.
                    int offset = mScrollViewContent.getMeasuredHeight() - scroll.getMeasuredHeight();
                    if (offset >= 0) {
                        maxScrollOffset = offset / 2.0F;
                    }
                }
            }
        });
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLevelData();
            }
        });
    }

    @Override
    protected void onRefresh() {
        setRefreshing(true);
    }

    @Override
    protected void initData() {
        super.initData();
        loadLevelData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_detail;
    }

    private int loadState = 2;

    /**
     * Shows the loading state, which also paints the title bar white, then asks the presenter. The
     * result arrives in showLevelList or showError.
     */
    private void loadLevelData() {
        loadState = 2;
        showLoading();
        mPresenter.getLevelList(userId);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showLevelList(LevelList data) {
        hideLoading();
        // The list is cleared before the null check, so a failed response empties it instead of
        // leaving stale entries.
        levelItems.clear();
        if (null == data) {
            showToast(R.string.get_data_fail);
        } else {
            List<LevelListItem> levelList = data.getLevelList();
            if (null != levelList && levelList.size() > 0) {
                levelItems.addAll(levelList);
            }
            LevelUserInfo userInfo = data.getUserInfo();
            if (null != userInfo) {
                ImageLoader.load(ivHead, userInfo.getHeadImgUrl());
                // A non-empty user title wins over the display name. The star count is passed as a
                // string built by concatenation.
                if (!StringUtils.isEmpty(userInfo.getUserTitle())) {
                    titleNameTv.setLevel(userInfo.getUserTitle(), userInfo.getLevelStar() + "");
                } else {
                    titleNameTv.setLevel(userInfo.getTitleDisplayName(), userInfo.getLevelStar() + "");
                }
                tvLevel1.setText("LV" + String.valueOf(userInfo.getLevel()));
                tvLevel2.setText("LV" + String.valueOf(userInfo.getLevel()));
                tvFullExp.setText(String.valueOf(userInfo.getFullExp()));
                hpExp.setProgress(userInfo.getExp(), userInfo.getFullExp()).setProgressListener(new MyHorizontalProgressBar.OnProgressListener() {
                    @Override
                    public void onProgress(float progress) {

                    }
                });
            }
        }
        // Called on every path, including null data, so the list always reflects the cleared or
        // refilled contents.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int errorType, String msg) {
        handleError(errorType, msg);
    }


    @Override
    public void showLoading() {
        // While loading, the bar is opaque white. hideLoading makes it transparent whatever the
        // scroll position, until the next scroll event recomputes the fade.
        if (null != titleView) titleView.setBackgroundColor(Color.WHITE);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        if (null != titleView) titleView.setBackgroundColor(Color.TRANSPARENT);
        super.hideLoading();
    }
}
