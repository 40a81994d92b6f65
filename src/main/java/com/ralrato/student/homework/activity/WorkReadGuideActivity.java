/*
 * Shows one book's reading guide for a plan: the guide text, the student's avatar and name,
 * reading progress, and test results when the book has questions. requestGuide sends planId and
 * bookId to the presenter, and the reply lands in showReadGuide, which fills or hides each
 * section. The page stays registered with EventBus while alive and, after the clock-in message
 * arrives, reloads the guide each time it resumes. Buttons open the book detail or this plan's
 * topic list.
 */
package com.ralrato.student.homework.activity;

import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.homework.contract.WorkReadGuideContract;
import com.ralrato.student.homework.entity.response.WorkReadGuideDetail;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.presenter.ReadGuidePresenter;
import com.ralrato.student.read.navigation2.BookDanLauncher;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 阅读指导
 */

public class WorkReadGuideActivity extends BaseMvpActivity<ReadGuidePresenter> implements WorkReadGuideContract.View2 {

    public static final String PLAN_ID_EXTRA = "planId";
    public static final String BOOK_ID_EXTRA = "bookId";
    public static final String TITLE_EXTRA = "title";

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_guide_title)
    TextView guideTitleTv;
    @BindView(R.id.tv_read_guide)
    TextView guideTv;
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.tv_current_progress)
    TextView currentProgressTv;
    @BindView(R.id.ll_guide_content)
    LinearLayout guideContentLayout;
    @BindView(R.id.cl_user_info)
    ConstraintLayout userInfoLayout;
    @BindView(R.id.tv_topic)
    TextView topicTv;
    @BindView(R.id.tv_test_hint)
    TextView testHintTv;
    @BindView(R.id.tv_test_percent)
    TextView testPercentTv;
    @BindView(R.id.tv_test_progress)
    TextView testProgressTv;

    /**
     * Both fall back to -1 when the launching intent lacks them.
     */
    private int bookId;
    private int planId;

    /**
     * Once onEvent sets it, nothing clears it, so every later onResume reloads the guide.
     */
    private boolean hasClocked = false; // 是否打卡

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_read_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra(TITLE_EXTRA);
        if (!StringUtils.isBlank(title)) {
            // The title is shown inside 《》 marks; a blank or missing title leaves the layout's own
            // text.
            titleTv.setText("《" + title + "》");
        }
        bookId = getIntent().getIntExtra(BOOK_ID_EXTRA, -1);
        planId = getIntent().getIntExtra(PLAN_ID_EXTRA, -1);
        // Progress uses a 0 to 100 scale, matching the percent set in showReadGuide.
        progressBar.setMax(100);
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // referencing this activity after it is gone.
        EventBus.getDefault().register(this);
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestGuide();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        requestGuide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume, but hasClocked is false then, so only loadData's request
        // goes out.
        if (hasClocked) {
            showLoading();
            requestGuide();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so hasClocked is read and written only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("21".equals(event.getMessage())) {
            hasClocked = true;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_action, R.id.tv_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
            case R.id.tv_action:
                BookDanLauncher.openBookDetailFromHomework(this, bookId);
                break;
            case R.id.tv_topic:
                ActivityRouter.openTopicList(this, planId);
                break;
        }
    }

    private void closePage() {
        finish();
    }

    private void requestGuide() {
        // The book id is sent as a string while the plan id stays an int.
        presenter.loadReadGuide(planId, String.valueOf(bookId));
    }


    @Override
    public void showError(int errorCode, String msg) {
        hideLoading();
        showErrorToast(errorCode, msg);
    }

    @Override
    public void showReadGuide(WorkReadGuideDetail detail) {
        hideLoading();
        // A null reply leaves every view as it was and only shows a toast.
        if (detail == null) {
            showToast(R.string.get_data_fail);
        } else {
            if (!StringUtils.isBlank(detail.getTitle())) {
                guideTitleTv.setText(detail.getTitle());
            }
            // The content block and userInfoLayout's background change together: with content the
            // block shows and one drawable is used, without it the block is hidden and the other
            // drawable applies.
            if (!StringUtils.isBlank(detail.getContent())) {
                guideTv.setText(detail.getContent());
                guideContentLayout.setVisibility(View.VISIBLE);
                userInfoLayout.setBackgroundResource(R.drawable.shape_round_radius_8_down_half_solid_white);
            } else {
                guideContentLayout.setVisibility(View.GONE);
                userInfoLayout.setBackgroundResource(R.drawable.shape_corner_8_solid_white);
            }
            // The same default head drawable is passed for all three fallback arguments.
            ImageLoader2.getInstance().display(headIv, detail.getHeadImgUrl(),
                    R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
            if (detail.getRealName() != null) {
                nameTv.setText(detail.getRealName());
            }

            // Rounded half-up to one decimal: 66.66 becomes 66.7, the bar gets 66 because the cast
            // truncates, and the label reads 66.7%.
            float current = new BigDecimal(detail.getPercent()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            progressBar.setProgress((int) current);
            currentProgressTv.setText(current + "%");

            if (detail.isExistTopic()) {
                topicTv.setVisibility(View.VISIBLE);
            } else {
                topicTv.setVisibility(View.GONE);
            }

            if (detail.isExistQuestions()) {
                testHintTv.setVisibility(View.VISIBLE);
                testProgressTv.setVisibility(View.VISIBLE);
                testPercentTv.setVisibility(View.VISIBLE);
                int total = detail.getTotalNum();
                int rightCount = detail.getRightCount();
                int wrongCount = total - rightCount;
                // A pass allows two wrong answers from 15 questions up and one below: 20 total
                // with 18 right passes, but 10 total with 8 right does not and shows the rate
                // rounded to one decimal, so 80 reads 80.0%.
                if ((total >= 15 && wrongCount <= 2) || (total < 15 && wrongCount <= 1)) {
                    testPercentTv.setText("测试通过");
                } else {
                    float rightPercent = new BigDecimal(detail.getRate()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    testPercentTv.setText("正确率 " + rightPercent + "%");
                }
                // The right/total count is shown whether or not the test passed.
                testProgressTv.setText(rightCount + "/" + total);
            } else {
                testHintTv.setVisibility(View.GONE);
                testProgressTv.setVisibility(View.GONE);
                testPercentTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    closePage();
                    return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }
}
