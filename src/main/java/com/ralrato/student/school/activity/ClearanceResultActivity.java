/*
 * Shows the result of a submitted clearance answer and, when the user leaves, decides which
 * MessageEvent code to post so other screens can react. initView reads the CommitAnswerResult, the
 * level's essay id list, the level and the sheet index from the intent, then shows one of the
 * success, all-pass or fail panels. The back key and the back arrow use the same choice. They post
 * "35" when the sheet index equals the list size. Otherwise they post "32" for a passed or
 * full-pass result and "31" for anything else. The next button either opens another clearance test
 * from the id list or posts "35" at its end.
 */
package com.ralrato.student.school.activity;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.school.entity.response.CommitAnswerResult;
import com.ralrato.student.school.util.EssayNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 挑战结果
 */
public class ClearanceResultActivity extends BaseMvpActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_challenge_continue)
    TextView tvChallengeContinue;
    @BindView(R.id.tv_challenge_other)
    TextView tvChallengeOther;
    @BindView(R.id.cons_fail)
    ConstraintLayout consFail;
    @BindView(R.id.cons_success)
    ConstraintLayout consSuccess;
    @BindView(R.id.cons_all_pass)
    ConstraintLayout consAllPass;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    /**
     * Read once in initView and then used both for choosing the panel and for choosing the exit
     * code.
     */
    private CommitAnswerResult result;
    public static final String RESULT_EXTRA = "resultBaseBean";
    public static final String ALL_LEVEL_EXTRA = "allLevelBean";
    public static final String CURRENT_LEVEL_EXTRA = "currrentlevel";
    public static final String CURRENT_SHEET_EXTRA = "currentSheet";//当前文章在集合中的位置
    /**
     * Raw list whose items are cast to Integer essay ids when the next test is started.
     */
    private List allLevels;//本关文章id集合
    private int currentLevel;//当前关卡
    private int currentSheet;//当前文章在集合中的位置
    @BindView(R.id.tv_all_pass_exp)
    TextView tv_all_pass_exp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clearance_result;
    }

    /**
     * Nothing is injected here; this screen makes no presenter calls.
     */
    @Override
    protected void initInjector() {

    }


    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.challenge_result);

        result = (CommitAnswerResult) getIntent().getSerializableExtra(RESULT_EXTRA);
        AppLogger.warn("commitAnswerResult"+result.toString());
        allLevels = (List) getIntent().getSerializableExtra(ALL_LEVEL_EXTRA);
        AppLogger.warn("levelBean"+allLevels.toString());
        // Both indexes default to -1 when the extras are missing.
        currentLevel = getIntent().getIntExtra(CURRENT_LEVEL_EXTRA, -1);
        currentSheet = getIntent().getIntExtra(CURRENT_SHEET_EXTRA, -1);
        AppLogger.info("mCurrrentlevel==="+currentLevel);
        AppLogger.info("mCurrentSheet==="+currentSheet);

        //成功 = passed true ； 满分奖励
        if (result != null) {
            // Checked in order, so the first match wins. For example, passed with reward 10 and
            // fullPass true skips this branch and the next one, and lands on the all-pass panel.
            if (result.isPassed() && result.getGetReward() > 0 && !result.isFullPass()) {
                consSuccess.setVisibility(View.VISIBLE);
                tvExp.setText("经验值+" + result.getGetReward());
            } else if (result.isPassed() && result.getGetReward() == 0) {
                consSuccess.setVisibility(View.VISIBLE);
                tvExp.setText("奖励不可重复领取");
            } else if (result.isFullPass()) {
                consAllPass.setVisibility(View.VISIBLE);
                // The all-pass total adds both rewards: a reward of 10 and a full-pass reward of
                // 20 show 30.
                tv_all_pass_exp.setText("经验值+" + (result.getGetReward() + result.getGetFullPassReward()));
            }else{
                // Reached by any result that is neither passed with a reward of zero or more, nor
                // a full pass.
                consFail.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (result != null){
            // End-of-list test: with 3 ids and currentSheet 3, the screen closes and posts "35"
            // instead of a pass or fail code.
            if (allLevels.size() == currentSheet) {
                finish();
                EventBus.getDefault().post(new MessageEvent("35"));
            }else{
                //成功传32 失败传31
                if (result.isPassed() && result.getGetReward() > 0) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent("32"));
                } else if (result.isPassed() && result.getGetReward() == 0){
                    finish();
                    EventBus.getDefault().post(new MessageEvent("32"));
                }else if (result.isFullPass()){
                    finish();
                    EventBus.getDefault().post(new MessageEvent("32"));
                }else{
                    finish();
                    EventBus.getDefault().post(new MessageEvent("31"));
                }
            }
        }


    }


    @OnClick({R.id.iv_back, R.id.tv_challenge_continue, R.id.tv_next, R.id.tv_challenge_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same exit choice as onBackPressed, so the back arrow and the back key post the
                // same code.
                if (result != null){
                    if (allLevels.size() == currentSheet){
                        finish();
                        EventBus.getDefault().post(new MessageEvent("35"));
                    }else{
                        //成功传32 失败传31
                        if (result.isPassed() && result.getGetReward() > 0) {
                            finish();
                            EventBus.getDefault().post(new MessageEvent("32"));
                        } else if (result.isPassed() && result.getGetReward() == 0){
                            finish();
                            EventBus.getDefault().post(new MessageEvent("32"));
                        }else  if (result.isFullPass()){
                            finish();
                            EventBus.getDefault().post(new MessageEvent("32"));
                        } else{
                            finish();
                            EventBus.getDefault().post(new MessageEvent("31"));
                        }
                    }
                }
                break;
            case R.id.tv_challenge_continue:
                //继续挑战
                finish();
                EventBus.getDefault().post(new MessageEvent("31"));
                break;
            case R.id.tv_challenge_other:
                // Unlike the continue case, this one posts the event before it finishes.
                EventBus.getDefault().post(new MessageEvent("32"));
                finish();
                break;
            case R.id.tv_next:
                //下一关
                if (allLevels != null){
                    // With ids [11, 12, 13] and currentSheet 1, this finishes, posts "33" and
                    // starts the test for id 12, passing sheet index 1 and the whole list.
                    if (allLevels.size() > currentSheet){
                        finish();
                        EventBus.getDefault().post(new MessageEvent("33"));
                        EssayNavigator.startClearanceTest(this, (Integer) allLevels.get(currentSheet), currentLevel, currentSheet, allLevels);
                    }
                    // Checked separately after the first test. When currentSheet is larger than
                    // the list size, neither branch runs and the screen stays open.
                    if (allLevels.size() == currentSheet){
                        finish();
                        EventBus.getDefault().post(new MessageEvent("35"));
                    }
                }
                break;
        }
    }
}
