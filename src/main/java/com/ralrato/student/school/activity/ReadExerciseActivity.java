/*
 * Shows a student's reading-ability assessment, choosing between an unfinished panel and a
 * finished panel from the status the presenter returns. initViews inflates both panels once and
 * wires their buttons, and loadData and the retry button ask ScorePresenter for the score.
 * showScore then swaps the matching panel into fl_container and fills it. An EventBus
 * subscription, registered in initViews and removed in onDestroy, lets other screens trigger a
 * reload or close this one; paperId, status and testTime are written by showScore and read by the
 * click handlers.
 */
package com.ralrato.student.school.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.CircleBar;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.school.contract.ScoreContract;
import com.ralrato.student.school.entity.response.getScoreResponse;
import com.ralrato.student.school.presenter.ScorePresenter;
import com.ralrato.student.school.util.EssayNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读能力测评
 */

public class ReadExerciseActivity extends BaseMvpActivity<ScorePresenter> implements ScoreContract.View2 {


    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    // 完成界面
    private View finishView;
    private TextView reportDetailView;
    private TextView finishPaperTitleView;
    private TextView finishTopicNumView;
    private TextView describeView;
    private CircleBar circleBar;
    // 未完成界面
    private View undoView;
    private TextView undoPaperTitleView;
    private TextView undoTopicNumView;
    private RelativeLayout startTestView;
    private TextView testTimeView;

    /**
     * Filled by showScore; until the first response arrives, status is null, paperId is 0 and
     * neither panel is in the container.
     */
    private String status;
    private int paperId;
    private int testTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_exercise;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showScore(getScoreResponse getScoreResponse) {
        status = getScoreResponse.getStatus();
        paperId = getScoreResponse.getPaperId();
        // Only "undo" and "done" are handled; any other status, including null, leaves the
        // container showing whatever it had before.
        if (TextUtils.equals("undo", status)) {
            // removeAllViews must come first because the same panel objects are reused across
            // calls, and adding a view that still has a parent throws, which a second showScore
            // after a reload would otherwise hit.
            fl_container.removeAllViews();
            fl_container.addView(undoView);
            undoPaperTitleView.setText(getScoreResponse.getPaperTitle());
            undoTopicNumView.setText(getScoreResponse.getArticleCount() + "篇短文共" + getScoreResponse.getQuestionCount()
                    + "道题");
            // Saved so the start button can pass the same duration to the test screen.
            testTime = getScoreResponse.getTestTime();
            testTimeView.setText("测试时间：" + testTime + "分钟");

        } else if (TextUtils.equals("done", status)) {
            fl_container.removeAllViews();
            fl_container.addView(finishView);
            finishPaperTitleView.setText(getScoreResponse.getPaperTitle());
            finishTopicNumView.setText(getScoreResponse.getArticleCount() + "篇短文共" + getScoreResponse.getQuestionCount()
                    + "道题");

            describeView.setText(String.format(getText(R.string.read_ability_range).toString(), getScoreResponse.getRange()));

            int finalScore = getScoreResponse.getFinalScore();
            AppLogger.warn("SweepAngle" + finalScore * 0.12f);
            // The sweep angle is the score times 0.12, for example a final score of 1000 gives
            // 120f.
            circleBar.setSweepAngle(finalScore * 0.12f);
            circleBar.setDesText(finalScore + "C");
            circleBar.setCreadTimeDesText("评测时间:" + getScoreResponse.getCreateTime());
            circleBar.startSweepAnimation();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy; the pair must stay matched or EventBus
        // keeps delivering events to, and referencing, a destroyed activity.
        EventBus.getDefault().register(this);
        tvTitle.setText("阅读能力测评");
        // 加载做完的View
        finishView = LayoutInflater.from(this).inflate(R.layout.activity_read_exercise_finish, null);
        reportDetailView = (TextView) finishView.findViewById(R.id.tv_report_detail);
        finishPaperTitleView = (TextView) finishView.findViewById(R.id.tv_paper_title);
        finishTopicNumView = (TextView) finishView.findViewById(R.id.tv_pager_topic_num);
        describeView = (TextView) finishView.findViewById(R.id.tv_describe);
        circleBar = (CircleBar) finishView.findViewById(R.id.circlebar);

        reportDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads paperId at click time, so the report opened is for the paper from the most
                // recent response.
                EssayNavigator.startReportDetail(ReadExerciseActivity.this, paperId);
            }
        });

        // 加载未做的View
        undoView = LayoutInflater.from(this).inflate(R.layout.activity_read_exercise_undo, null);
        undoPaperTitleView = (TextView) undoView.findViewById(R.id.paperTitle);
        undoTopicNumView = (TextView) undoView.findViewById(R.id.tv_topic_num);
        startTestView = (RelativeLayout) undoView.findViewById(R.id.rl_start_test);
        testTimeView = (TextView) undoView.findViewById(R.id.tv_test_time);

        startTestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A paper id of -1 from the response blocks starting the test.
                if (paperId == -1) {
                    return;
                }
                if (TextUtils.equals("undo", status)) {
                    // 未做直接开做
                    EssayNavigator.startReadTest(ReadExerciseActivity.this, paperId, testTime);
                } else if (TextUtils.equals("done", status)) {
                }
            }
        });
        // Shows the loading view again before reloading, unlike the event-driven reload in
        // onEvent.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                presenter.loadScore();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingView();
        presenter.loadScore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Message "15" reloads the score without showing the loading view, and "16" closes the
        // screen; both run on the main thread because they touch views or the activity.
        if (TextUtils.equals(event.getMessage(), "15")) {
            presenter.loadScore();
        } else if (TextUtils.equals(event.getMessage(), "16")) {
            finish();
        }
    }

    /**
     * Bound to the back arrow through the binding class, which calls this form with no arguments.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
