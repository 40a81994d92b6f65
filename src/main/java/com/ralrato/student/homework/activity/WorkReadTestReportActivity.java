/*
 * Shows the result of a reading test, passed in the intent as a serializable ReadTestReport, and
 * decides pass or fail from its counts. Its buttons and the back key post EventBus messages that
 * the test page listens for, then close this page. Retrying posts a message with position 0.
 * Returning to reading posts another message, which makes the test page finish.
 */
package com.ralrato.student.homework.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.homework.entity.response.ReadTestReport;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读任务测评报告页
 */

public class WorkReadTestReportActivity extends BaseActivity {

    public static final String EXTRA_TEST_REPORT = "test_report";

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.iv_icon)
    ImageView iconIv;

    @BindView(R.id.tv_test_pass)
    TextView testPassTv;

    @BindView(R.id.tv_answer_info)
    TextView answerInfoTv;
    @BindView(R.id.tv_answer_correct_percentage)
    TextView correctPercentageTv;
    @BindView(R.id.tv_test_again)
    TextView testAgainTv;

    private ReadTestReport report;

    /**
     * 是否已经通过测试
     */
    private boolean passed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_read_test_report;
    }

    @Override
    protected void initView() {
        super.initView();

        // With no report extra, the views keep their layout defaults and passed stays false, so
        // back leads to a retest.
        report = (ReadTestReport) getIntent().getSerializableExtra(EXTRA_TEST_REPORT);

        titleTv.setText(R.string.question_answer_report);

        if (report != null) {

            int totalNum = report.getTotalNum();
            int wrongNum = totalNum - report.getRightNum();

            // Pass rule: with 15 or more questions, up to 2 wrong answers pass; with fewer than
            // 15, at most 1. For example, 20 asked and 18 right gives 2 wrong and passes, while 10
            // asked and 8 right gives 2 wrong and fails.
            if ((totalNum >= 15 && wrongNum <= 2)
                    || (totalNum < 15 && wrongNum <= 1)) {
                iconIv.setImageResource(R.drawable.icon_read_test_report_type2);

                testPassTv.setText(R.string.test_pass);
                testPassTv.setVisibility(View.VISIBLE);

                answerInfoTv.setText("答对" + report.getRightNum() + "题");
                correctPercentageTv.setVisibility(View.GONE);
                testAgainTv.setVisibility(View.GONE);

                passed = true;

            } else {
                iconIv.setImageResource(R.drawable.icon_read_test_report_type1);

                testPassTv.setVisibility(View.GONE);

                answerInfoTv.setText("答对" + report.getRightNum() + "道题" + "/" + report.getTotalNum()
                        + "道");
                // The rate is shown as the report gives it, with a percent sign appended. It is
                // not computed from the counts here.
                correctPercentageTv.setText("正确率" + report.getRate() + "%");
                testAgainTv.setVisibility(View.VISIBLE);

                passed = false;

            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_test_again, R.id.tv_return_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.tv_test_again:
                testAgain();
                break;
            case R.id.tv_return_read:
                //返回阅读
                returnToRead();
                break;
            default:
                break;
        }
    }


    private void handleBack() {
        // Back follows the result: a pass returns to reading, and a fail starts the test again.
        if (passed) {
            // 测试通过
            returnToRead();
        } else {
            // 测试未通过
            testAgain();
        }
    }

    /**
     * 重新测验
     */
    private void testAgain() {
        MessageEvent event = new MessageEvent("17");
        // Position 0 makes the test page jump back to its first question.
        event.setPosition(0);
        EventBus.getDefault().post(event);

        finish();
    }

    /**
     * 重新回到阅读页路
     */
    private void returnToRead() {
        EventBus.getDefault().post(new MessageEvent("19"));
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();

            ret = true;
        } else {
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }

}
