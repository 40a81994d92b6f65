/*
 * Runs a timed reading challenge for one essay. The essay HTML is shown in a WebView, and each
 * question becomes one ListView page in a ViewPager inside a sliding-up panel. The presenter
 * delivers the essay, the questions and the graded result through the View2 callbacks, and the
 * activity sends back the collected answers with the elapsed time. A self-repeating Handler
 * message drives a one-second clock in the title bar, and challengeState decides what the back,
 * close and record buttons do. pageViews, answerList, optionIndexMaps and selectedAnswers are
 * indexed by question position and shared with the option adapters built on each page rebuild.
 */
package com.ralrato.student.school.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.ListViewFactory;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.topic.AnswerOptionAdapter;
import com.ralrato.student.base.widget.topic.AnswerTabAdapter;
import com.ralrato.student.base.widget.topic.SlidingUpPanelLayout;
import com.ralrato.student.school.contract.EssayContract;
import com.ralrato.student.school.entity.response.CommitQuestionBean;
import com.ralrato.student.school.entity.response.EssayQuestionList;
import com.ralrato.student.school.entity.response.ReadBookResultBean;
import com.ralrato.student.school.entity.response.ShortEssayDetailResponse;
import com.ralrato.student.school.util.ChallengeStatus;
import com.ralrato.student.school.presenter.ShortEssayPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseActivity extends BaseMvpActivity<ShortEssayPresenter> implements EssayContract.View2 {
    /**
     * Intent extra keys read in initView; a missing essay id falls back to -1, and then neither
     * the essay nor its questions are requested.
     */
    public static final String EXTRA_ESSAY_ID = "essayId";
    public static final String EXTRA_WORD_NUM = "wordNum";
    public static final String EXTRA_READING_TIME = "readingTime";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_read_time)
    TextView mTvReadTime;
    @BindView(R.id.tv_wordNum)
    TextView mTvWordNum;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.rl_challenge_record)
    RelativeLayout mRlChallengeRecord;
    @BindView(R.id.tv_challenge_again)
    TextView mTvChallengeAgain;
    @BindView(R.id.tv_challenge_record)
    TextView mTvChallengeRecord;
    @BindView(R.id.viewpager_exercise)
    ViewPager mViewpager_exercise;
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    private DialogBuilder dialog;
    private SlidingUpPanelLayout slidingLayout;
    private LinearLayout dragView;
    private CountDownTimer countDownTimer;
    private List<ReadBookResultBean.QuestionAnswerBean> questionAnswers;
    /**
     * Reused by all three page builders: each clears it and refills it before wrapping it in a new
     * ViewPageAdapter, which keeps a reference to this same list rather than a copy.
     */
    private List<View> pageViews = new ArrayList();//分页容器
    private List<CommitQuestionBean> commitQuestions;
    private int essayId;
    private LayoutInflater inflater;
    @BindView(R.id.tv_challenge)
    TextView tv_challenge;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_submit_exercise)
    TextView tv_submit_exercise;
    List<EssayQuestionList> essayQuestions;
    /**
     * Holds one answer bean per question, at the question's position; it is handed to every
     * AnswerOptionAdapter, serialized as JSON on submit, and compared against questionAnswers in
     * review mode.
     */
    List<ReadBookResultBean.QuestionAnswerBean> answerList = new ArrayList<>();

    /**
     * Milliseconds on the challenge clock; it grows by 1000 per tick and is sent to the server as
     * a decimal string on submit.
     */
    private long elapsedTime = 0;
    @SuppressLint("HandlerLeak") //计时器
    private Handler timerHandler = new Handler() {
        @Override
        @SuppressLint("DefaultLocale")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    elapsedTime = elapsedTime + 1000;
                    // The tick can still arrive after views are unbound, so the title is only
                    // touched when the binding is present.
                    if (mTvTitle != null) {
                        mTvTitle.setText(TimeUtils.formatDuration(elapsedTime));
                    }
                    timerHandler.sendEmptyMessageDelayed(100, 1000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * ToChallenge makes back show the give-up dialog and lets a late question load expand the
     * panel; ChallengeSuccess, ChallengeRecord and ReChallenge are set by the result and the
     * record buttons.
     */
    private ChallengeStatus challengeState = ChallengeStatus.ChallengeNO;//初始状态没有作答
    /**
     * Lets the challenge button tell whether the pages already exist or whether the questions must
     * be requested again first.
     */
    private boolean questionsLoaded = false;//题目加载完成,再允许答题
    /**
     * Keyed by question position; each value maps an option's text to its position in the list as
     * first loaded, captured before any shuffle. Options with identical text collapse to one key
     * that holds the last position.
     */
    private Map<Integer, HashMap<String, Integer>> optionIndexMaps = new HashMap<>();

    /**
     * Question position to chosen option position; this class only reads it, for the review
     * adapters and tab labels.
     */
    private HashMap<Integer, Integer> selectedAnswers = new HashMap<>();

    @Override
    protected void initView() {
        super.initView();
        registerListeners();
        inflater = LayoutInflater.from(this);
        essayId = getIntent().getIntExtra(EXTRA_ESSAY_ID, -1);
        int wordNum = getIntent().getIntExtra(EXTRA_WORD_NUM, -1);
        long readingTime = getIntent().getLongExtra(EXTRA_READING_TIME, 0);
        Logger2.info("readingtime" + readingTime);
        mTvWordNum.setText("字数：" + wordNum);
        // The reading time extra is a long that defaults to 0 and is formatted by
        // TimeUtils.formatHms.
        mTvReadTime.setText("推荐阅读时间：" + TimeUtils.formatHms(readingTime));
        if (essayId != -1) {

        }
        mTvEdit.setText("规则");
        mTvEdit.setTextColor(Color.parseColor("#F59123"));
        mTvEdit.setTextSize(18);
        mTvEdit.setVisibility(View.VISIBLE);
        // The rules link builds a new centred dialog from the regulation layout on each tap and
        // stores it in the shared dialog field.
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = DialogBuilder.create(ExerciseActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.layout_dialog_regulation).setAnimStyle(Constants.dialogDefault).setGravity(Gravity.CENTER_VERTICAL).show();
                dialog.show();
            }
        });

    }

    private void registerListeners() {
        // Finds the panel and its drag view and attaches a listener that only logs slide offsets
        // and state changes.
        slidingLayout = findViewById(R.id.sliding_layout);
        getWindowManager().getDefaultDisplay().getHeight();
        dragView = findViewById(R.id.dragView);
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("", "onPanelStateChanged " + newState);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (essayId != -1) {
            presenter.loadShortEssayDetail(essayId); //请求做题结果
            presenter.loadEssayQuestions(essayId);//请求题目
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeMessages(100);
        timerHandler.removeCallbacks(null);
    }

    @Override
    public void showShortEssay(ShortEssayDetailResponse shortEssayDetailResponse) {
        mWebview.setBackgroundColor(Color.TRANSPARENT);
        mWebview.loadDataWithBaseURL(null, shortEssayDetailResponse.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void showReadBook(ReadBookResultBean readBookResultBean) {
        int isSuccess = readBookResultBean.getIsSuccess();
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            if (dragView != null) {
                dragView.setVisibility(View.INVISIBLE);
            }
        } else if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            if (dragView != null) {
                dragView.setVisibility(View.INVISIBLE);
            }
        }
        tv_challenge.setVisibility(View.VISIBLE);
        timerHandler.removeMessages(100);
        elapsedTime = 0;
        mTvTitle.setText(TimeUtils.formatDuration(elapsedTime));
        if (essayId != -1) {
        }

        //判断题目完成结果
        switch (isSuccess) {
            case 0:
                showFailDialog(); //挑战失败
                break;
            case 1:
                challengeState = ChallengeStatus.ChallengeSuccess;//挑战成功
                showSuccessDialog(); //挑战成功
                break;
        }
        // Stored after the dialogs are shown, but still before any of their buttons can be tapped,
        // so review mode finds the correct answers in place.
        questionAnswers = readBookResultBean.getQuestionAnswer();

    }

    /***
     * 挑战失败弹框
     */
    private void showFailDialog() {

        // Overwrites the shared dialog field; the window is then made transparent and sized to
        // fill the screen.
        dialog = DialogBuilder.create(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.layout_dialog_submit_result).setAnimStyle(Constants.dialogDefault).setGravity(Gravity.CENTER).show();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View tv_look_this = dialog.findViewById(R.id.tv_look_this);
        View tv_challenge_other = dialog.findViewById(R.id.tv_challenge_other);
        tv_look_this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the record bar, which holds the review and retry buttons, and hides the
                // start button.
                mRlChallengeRecord.setVisibility(View.VISIBLE);
                tv_challenge.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        tv_challenge_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failure the state is usually still ToChallenge, so this back press opens
                // the give-up dialog rather than closing the screen at once.
                onBackPressed();
            }
        });
    }


    /***
     * 挑战成功弹框
     */
    private void showSuccessDialog() {

        dialog = DialogBuilder.create(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.layout_dialog_submit_result_success).setAnimStyle(Constants.dialogDefault).setGravity(Gravity.CENTER).show();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View tv_look_this = dialog.findViewById(R.id.tv_look_this);
        View tv_challenge_other = dialog.findViewById(R.id.tv_challenge_other);
        View tv_get_rewards = dialog.findViewById(R.id.tv_get_rewards);
        // The tips area in the success layout is hidden once the reward button is tapped.
        RelativeLayout rl_tips = (RelativeLayout) dialog.findViewById(R.id.rl);
        tv_look_this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_challenge_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the event before leaving; the state is ChallengeSuccess here, so
                // onBackPressed finishes the activity.
                EventBus.getDefault().post(new MessageEvent("22"));
                onBackPressed();
            }
        });
        tv_get_rewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_tips.setVisibility(View.INVISIBLE);
                // Claims the essay's reward; the outcome is shown as a toast.
                presenter.claimReward(String.valueOf(essayId));//请求短文

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (challengeState == ChallengeStatus.ToChallenge) {
            showGiveUpDialog(); //答题中返回,提示是否放弃答题
        } else {
            finish();
        }
    }

    /***
     * 当答题的时候点击退出按钮提示是否放弃答题
     */
    private void showGiveUpDialog() {
        // Uses a fixed dialog size through DialogBuilder; cancelling only dismisses it, while
        // giving up dismisses it and finishes the activity.
        dialog = DialogBuilder.create(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPosition(DialogPosition.ralratoCenter).
                setContentLayout(R.layout.layout_giveup_exercise_tips).setAnimStyle(Constants.dialogDefault).setHeight(136).setWidth(279).setGravity(Gravity.CENTER).show();
        dialog.show();
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        TextView tv_giveup = (TextView) dialog.findViewById(R.id.tv_giveup);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_giveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 打乱选项,重新生成答题页
     */

    private void shuffleAndBuildPages() {
        // Rebuilds the pages for a retry from the already loaded essayQuestions, so it must run
        // only after showEssayQuestions has succeeded.
        tv_submit_exercise.setVisibility(View.GONE);
        pageViews.clear();
        for (int x = 0; x < essayQuestions.size(); x++) {
            String title = (x + 1) + ". " + essayQuestions.get(x).getTitle();
            List<String> options = essayQuestions.get(x).getOptions();

            ListView lvContent = ListViewFactory.createListView();
            lvContent.setPadding(AndroidUtils2.dpToPx(17), AndroidUtils2.dpToPx(13),
                    AndroidUtils2.dpToPx(17), AndroidUtils2.dpToPx(13));
            View headerView = inflater.inflate(R.layout.item_exercise_title, null);
            TextView headerTitle = (TextView) headerView.findViewById(R.id.title);
            headerTitle.setText(title);
            lvContent.addHeaderView(headerView);
            Logger2.info("打乱前:" + options.toString());
            // Shuffles the option list in place and writes it back, so review pages built later
            // show this new order; optionIndexMaps is not rebuilt, so each option text still maps
            // to its position as first loaded.
            Collections.shuffle(options);
            Logger2.info("打乱后:" + options.toString());
            //将打乱的放入封装的list中
            essayQuestions.get(x).setOptions(options);

            // answerList and selectedAnswers are passed on as they stand; this method does not
            // reset them.
            lvContent.setAdapter(
                    new AnswerOptionAdapter(getBaseContext(),
                            options, essayQuestions, mViewpager_exercise, mViewpagertab, tv_submit_exercise, answerList, optionIndexMaps, selectedAnswers));
            pageViews.add(lvContent);
        }

        ViewPageAdapter pageAdapter = new ViewPageAdapter(pageViews);
        mViewpager_exercise.setAdapter(pageAdapter);
        mViewpagertab.setViewPager(mViewpager_exercise);
    }

    @OnClick({R.id.iv_back, R.id.tv_close, R.id.tv_challenge, R.id.tv_submit_exercise, R.id.tv_challenge_record, R.id.tv_challenge_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit_exercise:
                // Sends every answer bean as a JSON array along with the essay id and the elapsed
                // milliseconds; the graded result comes back through showReadBook.
                String commitJson = JsonUtils.toJson(answerList);
                presenter.submitShortEssay(commitJson, String.valueOf(essayId), String.valueOf(elapsedTime));
                Logger2.info("提交" + answerList.toString());
                break;
            case R.id.tv_challenge://进入计时模式
                // The state is set before any reload is requested, so if the questions arrive
                // later, showEssayQuestions sees ToChallenge and expands the panel itself.
                challengeState = ChallengeStatus.ToChallenge;
                // Removing any pending tick before sending a new one keeps a single timer loop, so
                // the clock never runs at double speed.
                timerHandler.removeMessages(100);
                timerHandler.sendEmptyMessage(100);
                if (questionsLoaded) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    if (essayId != -1) {
                        presenter.loadEssayQuestions(essayId);
                    }
                }
                tv_challenge.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_challenge_record:
                tv_challenge.setVisibility(View.GONE);
                // Review mode is entered before the pages are rebuilt, and the panel then opens on
                // the read-only answers.
                challengeState = ChallengeStatus.ChallengeRecord;
                mRlChallengeRecord.setVisibility(View.GONE);
                showReviewPages(); //填充答案信息
                if (challengeState == ChallengeStatus.ChallengeRecord) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                break;
            case R.id.tv_challenge_again:
                // A retry reshuffles the options, opens the panel and restarts the clock from the
                // current elapsedTime.
                shuffleAndBuildPages();  //重新塞入数据,然后取出,打乱items,重新填充数据
                challengeState = ChallengeStatus.ReChallenge;
                if (challengeState == ChallengeStatus.ReChallenge) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                timerHandler.removeMessages(100);
                timerHandler.sendEmptyMessage(100);
                tv_challenge.setVisibility(View.GONE);
                mRlChallengeRecord.setVisibility(View.GONE);
                break;
            case R.id.tv_close:
                // Close acts by state: during a first attempt it stops and zeroes the clock and
                // shows the start button; from review it zeroes the display and shows the record
                // bar; from a retry it only shows the record bar. Every branch then collapses the
                // panel, and other states do nothing.
                switch (challengeState) {
                    case ToChallenge:
                        timerHandler.removeMessages(100);
                        elapsedTime = 0;
                        mTvTitle.setText(TimeUtils.formatDuration(elapsedTime));
                        tv_challenge.setVisibility(View.VISIBLE);
                        collapsePanel();
                        break;
                    case ChallengeRecord:
                        elapsedTime = 0;
                        mTvTitle.setText(TimeUtils.formatDuration(elapsedTime));
                        mRlChallengeRecord.setVisibility(View.VISIBLE);
                        collapsePanel();
                        break;
                    case ReChallenge:
                        mRlChallengeRecord.setVisibility(View.VISIBLE);
                        collapsePanel();
                        break;
                }
                break;
        }
    }

    /***
     * 复习页面
     */
    private void showReviewPages() {
        // Needs questionAnswers from showReadBook and one answer bean per question in answerList,
        // because both are read at every question position.
        tv_submit_exercise.setVisibility(View.GONE); //背题界面不需要提交按钮
        pageViews.clear();
        for (int x = 0; x < essayQuestions.size(); x++) {
            String title = (x + 1) + ". " + essayQuestions.get(x).getTitle();
            List<String> options = essayQuestions.get(x).getOptions();

            ListView lvContent = ListViewFactory.createListView();
            lvContent.setPadding(AndroidUtils2.dpToPx(17), AndroidUtils2.dpToPx(13),
                    AndroidUtils2.dpToPx(17), AndroidUtils2.dpToPx(13));
            View headerView = inflater.inflate(R.layout.item_exercise_title, null);
            View trueView = inflater.inflate(R.layout.item_question_true, null);
            View wrongView = inflater.inflate(R.layout.item_question_false, null);
            TextView headerTitle = (TextView) headerView.findViewById(R.id.title);
            headerTitle.setText(title);
            lvContent.addHeaderView(headerView);
            //判断是否正确
            if (answerList.get(x).getAnswer().equals(questionAnswers.get(x).getAnswer())) {
                lvContent.addFooterView(trueView);//正确
                Logger2.info("正确");
            } else {
                lvContent.addFooterView(wrongView);//错误
            }

            // The adapter receives the options in their current order, which may be shuffled,
            // along with the chosen position for this question, which may be null if none was
            // stored.
            lvContent.setAdapter(
                    new AnswerTabAdapter(getBaseContext(), options, selectedAnswers.get(x), questionAnswers));
            pageViews.add(lvContent);
        }

        ViewPageAdapter pageAdapter = new ViewPageAdapter(pageViews);
        mViewpager_exercise.setAdapter(pageAdapter);
        mViewpagertab.setViewPager(mViewpager_exercise);

        Logger2.info("commitList.size()" + answerList.size());
        Logger2.info(answerList.toString());
        //设置tab文字
        for (int i = 0; i < selectedAnswers.size(); i++) {
            View inflatedLayout = mViewpagertab.getTabAt(i);
            TextView tv = inflatedLayout.findViewById(R.id.tab_text_abc);
            tv.setText(Constants.optionLabels[selectedAnswers.get(i)]);

        }

    }

    /**
     * Pages are ready-made views rather than fragments: each view is also the key object for its
     * page.
     */
    class ViewPageAdapter extends PagerAdapter {

        private List<View> pages;

        public ViewPageAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A match is by identity, since instantiateItem returns the page view itself.
            return view == o;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view lets the same instance be attached again when the pager returns
            // to that position.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are one-based, so position 0 shows "1." and position 2 shows "3.".
            return (position + 1) + ".";
        }
    }

    private void collapsePanel() {
        // Expanded or anchored panels are collapsed and already collapsed ones stay as they are;
        // in both cases the drag view is hidden. Any other panel state is left untouched.
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            if (dragView != null) {
                dragView.setVisibility(View.INVISIBLE);
            }
        } else if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            if (dragView != null) {
                dragView.setVisibility(View.INVISIBLE);
            }
        }
    }



    /**
     * 根据id获取题目请求得到数据存放在列表中
     */
    @Override
    public void showEssayQuestions(List<EssayQuestionList> essayQuestionLists) {

        // Expands only when a timed attempt has been started. A load without one fills the pages
        // without opening the panel.
        if (challengeState == ChallengeStatus.ToChallenge) {
            // Runs before the pages are built, so the panel opens while the new pages are being
            // installed.
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
        // A new load resets the question list, the original-position maps and the answers, and
        // then rebuilds each page from scratch.
        optionIndexMaps.clear();
        this.essayQuestions = essayQuestionLists;
        questionsLoaded = true;
        tv_submit_exercise.setVisibility(View.GONE);
        pageViews.clear();
        answerList.clear();
        for (int x = 0; x < essayQuestionLists.size(); x++) {
            String title = (x + 1) + ". " + essayQuestions.get(x).getTitle();
            List<String> options = essayQuestionLists.get(x).getOptions();
            //记录原始的索引和选项
            HashMap<String, Integer> optionIndexMap = new HashMap<>();
            // Records each option text against its position before any shuffle. Options ["x", "y",
            // "z"] map to {x: 0, y: 1, z: 2} for this question's position.
            for (int y = 0; y < options.size(); y++) {
                optionIndexMap.put(options.get(y), y);
            }
            optionIndexMaps.put(x, optionIndexMap);

            ListView lvContent = ListViewFactory.createListView();
            lvContent.setPadding(AndroidUtils2.dpToPx(17), AndroidUtils2.dpToPx(13),
                    AndroidUtils2.dpToPx(17), AndroidUtils2.dpToPx(13));
            View headerView = inflater.inflate(R.layout.item_exercise_title, null);
            TextView headerTitle = (TextView) headerView.findViewById(R.id.title);
            headerTitle.setText(title);
            lvContent.addHeaderView(headerView);

            lvContent.setAdapter(
                    new AnswerOptionAdapter(getBaseContext(),
                            options, essayQuestionLists, mViewpager_exercise, mViewpagertab, tv_submit_exercise, answerList, optionIndexMaps, selectedAnswers));
            pageViews.add(lvContent);

            //初始化空的答案
            ReadBookResultBean.QuestionAnswerBean readBookResultBean = new ReadBookResultBean.QuestionAnswerBean();
            answerList.add(readBookResultBean);
        }
        Logger2.debug("最初的题目顺序:" + optionIndexMaps.toString());

        // The pager adapter and the tab strip are replaced together so the tabs match the new page
        // count.
        ViewPageAdapter pageAdapter = new ViewPageAdapter(pageViews);
        mViewpager_exercise.setAdapter(pageAdapter);
        mViewpagertab.setViewPager(mViewpager_exercise);

    }

    @Override
    public void showEssayQuestionsError(String msg) {
        // Clearing the flag makes the next tap on the challenge button request the questions again
        // instead of opening an empty panel.
        ToastUtils.showToast(msg);
        questionsLoaded = false;
    }

}
