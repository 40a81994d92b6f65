/*
 * Runs a timed reading test. It loads a paper through the presenter and shows it in a ViewPager
 * with one page per passage plus a final answer-sheet page. A timer counts down the remaining time
 * once a second, and the collected answers are submitted at the end. showPapers either starts a
 * new TestPaperSaveBean or reuses the one read from AppPrefs in initView, taking the time already
 * spent from it. The timer, the complete button and the expiry branch in showPapers all lead to
 * submitPaper, whose outcome comes back through showCommitSuccess or showCommitError. onDestroy
 * writes the total time and the current selections back to storage so a later launch picks up
 * where this one stopped.
 */
package com.ralrato.student.school.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.util.LogUtil2;
import com.google.gson.Gson;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.cache.AnswerCache;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.ListViewFactory;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.school.adapter.AnswerSheetAdapter;
import com.ralrato.student.school.adapter.TestPaperAnswerAdapter;
import com.ralrato.student.school.contract.PaperContract;
import com.ralrato.student.school.entity.ExitType;
import com.ralrato.student.school.entity.response.PagerBean;
import com.ralrato.student.school.entity.response.TestPaperSaveBean;
import com.ralrato.student.school.util.AnswerSelectionHelper;
import com.ralrato.student.school.util.EssayNavigator;
import com.ralrato.student.school.presenter.PaperPresenter;
import com.ralrato.student.school.listener.SizeChangeListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 阅读测试
 */

public class ReadTestActivity extends BaseMvpActivity<PaperPresenter> implements SizeChangeListener, PaperContract.View2 {

    /**
     * Intent extra keys. PAPER_ID holds the paper id, read with a default of -1, which means there
     * is no paper. TEST_TIME holds the test length in minutes, with a default of 30.
     */
    public static final String PAPER_ID = "paperid";
    public static final String TEST_TIME = "testTime";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    // 保存的答题卡记录
    private Map<Integer, Map<Integer, Boolean>> savedAnswers;
    private TestPaperAnswerAdapter exerciseAdapter;
    private List pageList = new ArrayList<>();
    private ViewPager exerciseViewPager;
    private int paperId;
    //答题卡
    private AnswerSheetAdapter answerSheetAdapter;
    private View answerSheetView;
    private boolean fiveMinuteWarned = false;
    //题目数量
    private int questionCount;
    private WebView webView;
    /**
     * Stops a second submission once one has been sent; submitPaper sets it and showCommitSuccess
     * or showCommitError settle it.
     */
    private boolean submitted = false;
    /**
     * The same map object is given to the answer sheet adapter and to every
     * TestPaperAnswerAdapter. showPapers fills it in place with clear and putAll so that those
     * references stay valid.
     */
    Map<Integer, Map<Integer, Boolean>> answerMap = new HashMap<>();
    Handler handler = new Handler();
    private long startTime, endTime;
    /**
     * Milliseconds counted by timerTask in this session only. timeCost holds the time from earlier
     * sessions, so timeCost + elapsedTime is the total time spent.
     */
    private long elapsedTime;
    /**
     * Test length in milliseconds; for example, a TEST_TIME of 30 gives 30 * 60 * 1000 =
     * 1,800,000.
     */
    private int totalTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private long timeCost;
    private TestPaperSaveBean savedPaper;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    /**
     * Each tick adds 1000 ms and shows the remaining time, totalTime - (timeCost + elapsedTime),
     * as a clock. Elapsed time only grows in whole seconds and a new save starts at 0, so the
     * exact-equality checks below can match.
     */
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            elapsedTime = elapsedTime + 1000;

            String time = TimeUtils.formatClock(totalTime - (timeCost + elapsedTime));

            tvTitle.setText("倒计时" + time);

            if (isActivityAlive()) {
                // Fires only when exactly 300,000 ms remain. For example, with totalTime 1,800,000
                // and timeCost 600,000, it fires when elapsedTime reaches 900,000.
                if (totalTime - (timeCost + elapsedTime) == 60 * 1000 * 5) {
                    showTipDialog(ExitType.FIVE_MINUTE, 1);

                }
            }
            // The next tick is scheduled before the expiry check, so at zero it is the
            // removeCallbacks below that stops the loop.
            handler.postDelayed(this, 1000);
            if ((totalTime - (timeCost + elapsedTime) == 0) && isActivityAlive()) {
                if (tvTitle != null) {
                    tvTitle.setText("测试时间已到");
                }
                handler.removeCallbacks(timerTask);
                submitPaper();
            }
        }
    };
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_test;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }


    /**
     * checkId selects the layout. A value of 1 shows a notice whose single button only dismisses
     * it; a value of 2 shows a confirm dialog with two buttons. Pairs not handled in the chosen
     * switch only show the layout with its default texts.
     */
    private void showTipDialog(ExitType type, int checkId) {
        if (checkId == 1) {
            final DialogBuilder builder = DialogBuilder.create(this);
            builder.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.dialog_commom_layout_readtest).setGravity(Gravity.CENTER).show();
            TextView tvTitle = (TextView) builder.findViewById(R.id.tv_title);
            TextView tvCancle = (TextView) builder.findViewById(R.id.tv_cancle);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            switch (type) {
                case FIVE_MINUTE:
                    fiveMinuteWarned = true;
                    tvTitle.setText("还剩最后5分钟，请抓紧时间作答");
                    tvCancle.setText("我知道了");
                    break;
                case TIME_OVER:
                    tvTitle.setText("阅读能力测评时间已用完，正在提交试卷");
                    break;
                case PREACT_FAST:
                    tvTitle.setText("只有答题时间超过6分钟才能交卷哦");
                    tvCancle.setText("继续作答");
                    break;
                case NO_FINISH_INNER_TIME:
                    tvTitle.setText("还有题目没有做完，请仔细阅读作答");
                    tvCancle.setText("继续作答");
                    break;
            }
        } else if (checkId == 2) {
            final DialogBuilder builder = DialogBuilder.create(this);
            builder.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.dialog_commom_layout).setGravity(Gravity.CENTER).show();
            TextView tvTitle = (TextView) builder.findViewById(R.id.tv_title);
            TextView tvCancle = (TextView) builder.findViewById(R.id.tv_cancle);
            TextView tvSubmit = (TextView) builder.findViewById(R.id.tv_confirm);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            switch (type) {
                case FINISH:
                    tvTitle.setText("交卷后将不能修改，确认作答无误了么？");
                    tvCancle.setText("我在想想");
                    tvSubmit.setText("交卷");
                    // Dismisses the dialog before submitting so that the loading dialog from
                    // submitPaper is not hidden behind it.
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                            submitPaper();
                        }
                    });
                    break;
                case EXIT:
                    // EXIT opens a second dialog with its own layout on top of the one already
                    // shown. Its confirm button calls finish(), which leads to onDestroy saving
                    // the progress.
                    final DialogBuilder exitBuilder = DialogBuilder.create(this);
                    exitBuilder.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.dialog_test_exit).setGravity(Gravity.CENTER).show();
                    TextView exitCancle = (TextView) exitBuilder.findViewById(R.id.tv_cancle);
                    TextView submitCancle = (TextView) exitBuilder.findViewById(R.id.tv_confirm);
                    exitCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitBuilder.dismiss();
                        }
                    });
                    submitCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Reads the intent extras, loads the cached selections and the saved paper, and builds the
     * answer-sheet view once. createPageViews later appends that view as the last pager page.
     */
    @Override
    protected void initView() {
        super.initView();
        // With no extra, the id stays -1 and initData does not request a paper.
        paperId = getIntent().getIntExtra(PAPER_ID, -1);
        totalTime = getIntent().getIntExtra(TEST_TIME, 30) * 60 * 1000;

        //拿到保存的答案
        savedAnswers = AnswerCache.getInstance().getAnswers(paperId);
        if (savedAnswers != null) {
            AppLogger.info("保存的答题卡记录" + savedAnswers.toString());
        }
        //加载试卷
        savedPaper = (TestPaperSaveBean) AppPrefs.getSerializable("SaveTest" + App.getmUserId() + paperId);

        answerSheetView = LayoutInflater.from(this).inflate(R.layout.question_answer_sheet_view, null);
        //答题卡
        RecyclerView rv = (RecyclerView) answerSheetView.findViewById(R.id.rv_answer_sheet);
        TextView tvComplete = (TextView) answerSheetView.findViewById(R.id.tv_complete);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps answerMap itself, so later fills of answerMap in showPapers reach the
        // sheet without passing the map again.
        answerSheetAdapter = new AnswerSheetAdapter(answerMap);
        rv.setAdapter(answerSheetAdapter);

        AnswerSelectionHelper.setDelegate(this);
        //设置显示第几页
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil2.warn("mViewPageronPageSelected==" + (position));
                if (exerciseAdapter != null) {
                    exerciseAdapter.notifyDataSetChanged();
                }
                // The last page is the answer sheet. Before it is seen, it is refreshed from the
                // selections held by exerciseAdapter.
                if (mViewPager.getAdapter().getCount() == mViewPager.getCurrentItem() + 1) {   //最后答题卡页
                    AppLogger.warn("当前在答题卡页,则刷新答题选项");
                    if (exerciseAdapter != null) {
                        answerSheetAdapter.setAnswers(exerciseAdapter.getAnswerSelections());
                    }
                    tvEdit.setVisibility(View.INVISIBLE);
                }
                // For passage pages, shows the current position against the total; for example,
                // pager index 2 of 5 passages formats (3, 5). At index questionCount, the answer
                // sheet, the label is hidden.
                if (mViewPager.getCurrentItem() != questionCount) {
                    String allEnd = String.format(getText(R.string.current_tipic).toString(),
                            (mViewPager.getCurrentItem() + 1), questionCount);
                    tvEdit.setText(Html.fromHtml(allEnd));
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Checks run in order: a paper already submitted, then a minimum time spent, then whether
        // every question is answered.
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitted) {
                    ToastUtils.showToast("您已经交过卷了");
                    return;
                }

                //花费的时间不超过6分钟时弹提示框
                if (elapsedTime + timeCost <= 6 * 60 * 1000) {
                    // Six minutes is 360,000 ms. For example, timeCost 200,000 plus elapsedTime
                    // 160,000 is exactly 360,000 and still counts as too early.
                    showTipDialog(ExitType.PREACT_FAST, 1);
                } else if (elapsedTime + timeCost > 6 * 60 * 1000) {  //大于6分钟

                    // Treats the paper as finished only if every question on every page is true in
                    // the selection map. Pages and questions are looked up by 0-based index up to
                    // each map's size.
                    Map<Integer, Map<Integer, Boolean>> mapList = exerciseAdapter.getAnswerSelections();
                    boolean finish = true;
                    for (int i = 0; i < mapList.size(); i++) {
                        Map<Integer, Boolean> map = mapList.get(i);
                        for (int j = 0; j < map.size(); j++) {
                            if (!map.get(j)) {
                                finish = false;
                            }
                        }
                    }
                    if (finish) {   //已经做完
                        showTipDialog(ExitType.FINISH, 2);
                    } else {  //没有做完
                        showTipDialog(ExitType.NO_FINISH_INNER_TIME, 1);
                    }
                }
            }
        });
    }

    /**
     * 交卷方法
     */
    private void submitPaper() {
        // The loading dialog appears on every call. The request is sent only if no submission is
        // already pending.
        showLoadingDialogWithMessage("正在提交试卷...");
        if (!submitted) {
            // Flattens savedPaper's per-page answer lists into one list in page order; for
            // example, pages with 3 and 4 answers give 7 entries.
            List<TestPaperSaveBean.AnswerBean> list = new ArrayList<>();
            for (int i = 0; i < savedPaper.getAnswerList().size(); i++) {
                list.addAll(savedPaper.getAnswerList().get(i));
            }

            AppLogger.warn(" new Gson().toJson(list)" + JsonUtils.toJson(list));
            AppLogger.warn(" time" + String.valueOf(timeCost + elapsedTime));

            // Sends the AnswerBean entries held in savedPaper, the same object handed to each
            // TestPaperAnswerAdapter, together with timeCost + elapsedTime in milliseconds as a
            // string.
            presenter.commitPaper(paperId, new Gson().toJson(list), String.valueOf(timeCost + elapsedTime));
        }
        // submitted is set before the server replies; showCommitError resets it so that a failed
        // submit can be handed in again.
        submitted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wake lock and removes the pending tick, so no timer callback runs against a
        // destroyed activity.
        releaseWakeLock();
        if (handler != null)
            handler.removeCallbacks(timerTask);
        // Saves the total time spent under the same key that initView reads. On the next launch
        // showPapers reuses this save unless it is marked committed.
        if (savedPaper != null) {
            try {
                AppLogger.warn("花费的时长----" + TimeUtils.formatClock(elapsedTime + timeCost));
                savedPaper.setTimeCost(timeCost + elapsedTime);

                AppPrefs.putSerializable("SaveTest" + App.getmUserId() + paperId, savedPaper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Selections are cached only once a paper has been built, which is when exerciseAdapter
        // exists.
        if (paperId != -1 && exerciseAdapter != null) {
            AnswerCache.getInstance().saveAnswers(exerciseAdapter.getAnswerSelections(), paperId);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a paper id nothing is requested.
        if (paperId != -1) {
            hideLoadingState();
            presenter.loadPaper(paperId);
        }
    }

    /** The error state's 重试 loads the paper again. */
    @Override
    protected void reloadData() {
        presenter.loadPaper(paperId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Back never closes the screen directly; it goes through the EXIT dialog, whose confirm button
     * calls finish().
     */
    @Override
    public void onBackPressed() {
        showTipDialog(ExitType.EXIT, 2);
    }

    /**
     * Sets up the whole test once the paper arrives: the page label, the saved state, the timer,
     * answerMap and the pager pages, in that order.
     */
    @Override
    public void showPapers(BaseBean<List<PagerBean>> papers) {
        //测试期间持有唤醒锁，防止CPU休眠
        acquireWakeLock();
        //记录阅读测试
        AppPrefs.getInstance(this).putString("hastest", App.getmUserId());
        hideLoadingAndShowContent();

        // One entry per passage, which also sets the total shown in the page label.
        questionCount = papers.getRetobj().size();
        String content = String.format(getText(R.string.current_tipic).toString(), 1, questionCount);
        tvEdit.setText(Html.fromHtml(content));
        tvEdit.setVisibility(View.VISIBLE);

        // A missing or already committed save starts over. The time is 0, the cached selections
        // are dropped, and each question gets one AnswerBean with an empty answer, grouped per
        // page; for example, pages with 3 and 4 questions give lists of 3 and 4.
        if (savedPaper == null || savedPaper.isCommit()) {
            savedPaper = new TestPaperSaveBean();
            savedAnswers = null;
            timeCost = 0;
            savedPaper.setPaperId(paperId);
            savedPaper.setTimeCost(timeCost);
            savedPaper.setCommit(false);
            List<List<TestPaperSaveBean.AnswerBean>> answerBeen = new ArrayList<>();
            for (int i = 0; i < papers.getRetobj().size(); i++) {
                List<TestPaperSaveBean.AnswerBean> list = new ArrayList<>();
                if (papers.getRetobj().get(i).getQuestions() != null) {
                    for (int j = 0; j < papers.getRetobj().get(i).getQuestions().size(); j++) {
                        list.add(new TestPaperSaveBean.AnswerBean(papers.getRetobj().get(i).getQuestions().get(j).getQuestionId(), ""));
                    }
                }
                answerBeen.add(list);
            }
            savedPaper.setAnswerList(answerBeen);
        } else {
            // Otherwise the stored time is reused, so the countdown continues from where the last
            // session stopped.
            timeCost = savedPaper.getTimeCost();
        }

        AppLogger.warn("上次花费的时间:" + TimeUtils.formatClock(timeCost));
        //花费的时间小于规定的时间
        if (timeCost < totalTime) {
            // The timer starts only while time remains. For example, a timeCost of 1,800,000 on a
            // 30-minute test skips the timer and submits at once below.
            handler.postDelayed(timerTask, 1000);  //开始计时
        } else {
            tvTitle.setText("测试时间已到");
            if (savedPaper != null && !savedPaper.isCommit()) {
                submitPaper();
            }
        }

        // Cached selections replace answerMap's contents. Otherwise every question of every page
        // starts as false, keyed by page index and then question index.
        if (savedAnswers != null) {
            answerMap.clear();
            answerMap.putAll(savedAnswers);
        } else {
            int pageSize = papers.getRetobj().size();
            for (int i = 0; i < pageSize; i++) {
                Map<Integer, Boolean> map = new HashMap<>();
                answerMap.put(i, map);
            }

            for (int i = 0; i < answerMap.size(); i++) {
                List<PagerBean.QuestionsBean> beenList = papers.getRetobj().get(i).getQuestions();
                for (int j = 0; j < beenList.size(); j++) {
                    answerMap.get(i).put(j, false);
                }
            }
        }
        AppLogger.info("初始化答题卡---" + answerMap.toString());
        // The pages are built only after answerMap is filled, because each TestPaperAnswerAdapter
        // receives answerMap when it is created.
        List<View> pages = createPageViews(papers.getRetobj());

        PageAdapter adapter = new PageAdapter(pages);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Creates and acquires a partial wake lock only if none is held in the field; onDestroy
     * releases it.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        // The field is cleared after release so that a later acquire creates a new lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    /**
     * Marks the save committed, so the copy that onDestroy writes during finish() makes the next
     * launch start a new paper. It then posts an EventBus message, opens the report for this paper
     * and closes the screen.
     */
    @Override
    public void showCommitSuccess() {
        submitted = true;

        if (savedPaper != null) {
            savedPaper.setCommit(true);
        }
        dismissLoadingDialog();
        ToastUtils.showToast("交卷成功");
        EventBus.getDefault().post(new MessageEvent("15"));

        EssayNavigator.startReportDetail(this,paperId);

        finish();
    }

    @Override
    public void showCommitError(String message) {
        // The committed flag is cleared as well, so the save written in onDestroy keeps this
        // attempt's answers and time.
        submitted = false;
        if (savedPaper != null) {
            savedPaper.setCommit(false);
        }
        ToastUtils.showToast(message);
        dismissLoadingDialog();
    }

    @Override
    public void showLoadError(String message) {
        //设置显示错误界面
        showErrorState(message);
        AppLogger.warn("message==" + message);
    }

    /**
     * 让网页中的图片适应题目view宽度
     */

    private void fitImagesToWidth() {
        // Runs a script inside the loaded page that caps every img at 100% width with automatic
        // height. It acts on the webView field, which after createPageViews points to the last
        // page's WebView.
        String js = "javascript:" +
                "(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()";

        webView.loadUrl(js);
    }


    /**
     * Once a page finishes loading, it sizes the page's images. Every navigated URL is loaded in
     * the same WebView, and returning true marks the navigation as handled.
     */
    private class ContentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            fitImagesToWidth();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Builds one page per PagerBean, with the passage HTML in a WebView and a question pager below
     * it, then adds the answer-sheet view. The page count is therefore passages + 1.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private List<View> createPageViews(List<PagerBean> pagerBeens) {
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < pagerBeens.size(); i++) {
            View pageView = LayoutInflater.from(this).inflate(R.layout.question_pager_view, null);
            webView = (WebView) pageView.findViewById(R.id.wb_pager_title);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            settings.setSupportZoom(true);
            settings.setTextZoom(250);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webView.setInitialScale(25);
            webView.loadDataWithBaseURL(null, pagerBeens.get(i).getContent(), "text/html", "utf-8", null);
            //题目及选项
            setupQuestions(pagerBeens.get(i).getQuestions(), pageView, i);
            pages.add(pageView);
        }

        //答题卡
        loadAnswerSheet(pagerBeens);
        // The answer sheet must stay last: onPageSelected recognises it as the final index.
        pages.add(answerSheetView);
        return pages;
    }

    //加载答题卡
    private void loadAnswerSheet(List<PagerBean> pagerBeens) {
        answerSheetAdapter.setNewData(pagerBeens);
    }


    /**
     * For one passage, builds a ListView per question with a numbered title header and a
     * TestPaperAnswerAdapter over that question's options. These are paged with tab labels "1.",
     * "2.", and so on. The page and question indexes are passed to each adapter together with
     * answerMap and savedPaper.
     */
    private View setupQuestions(List<PagerBean.QuestionsBean> questions, View pageView, final int pageIndex) {
        List listViews = new ArrayList();
        // exerciseViewPager and exerciseAdapter are overwritten on every call. After building,
        // they refer to the last page and its last question. Callers such as showQuestion and the
        // completion check use these last references.
        exerciseViewPager = (ViewPager) pageView.findViewById(R.id.viewpager_exercise);
        SmartTabLayout tabLayout = (SmartTabLayout) pageView.findViewById(R.id.viewpagertab);
        for (int i = 0; i < questions.size(); ++i) {
            ListView listView = ListViewFactory.createListView();
            listView.setPadding(AndroidUtils2.dpToPx(17.0F), AndroidUtils2.dpToPx(13.0F),
                    AndroidUtils2.dpToPx(17.0F), AndroidUtils2.dpToPx(13.0F));
            View headerView = LayoutInflater.from(this).inflate(R.layout.item_exercise_title, null);
            TextView title = (TextView) headerView.findViewById(R.id.title);
            title.setText(i + 1 + "." + questions.get(i).getQuestion());
            listView.addHeaderView(headerView);

            AnswerCache.getInstance().prepare(paperId);
            final int questionIndex = i;
            // 答题选项
            exerciseAdapter = new TestPaperAnswerAdapter(this, questions.get(i).getOptions(),
                    answerMap, mViewPager, exerciseViewPager, savedPaper, questionIndex, pageIndex, tabLayout);
            listView.setAdapter(exerciseAdapter);

            listViews.add(listView);
        }

        ExerciseTabAdapter adapter = new ExerciseTabAdapter(listViews);
        exerciseViewPager.setAdapter(adapter);

        // Keeps every question page of the passage attached; for example, 4 questions give a limit
        // of 3. With one question the limit is 0, which ViewPager raises to its default of 1.
        exerciseViewPager.setOffscreenPageLimit(listViews.size() - 1);
        tabLayout.setViewPager(exerciseViewPager);
        return pageView;
    }

    /**
     * Moves the outer pager to pagerIndex, then the inner question pager to questionIndex. Each
     * call is skipped if its pager reference is null.
     */
    @Override
    public void showQuestion(int pagerIndex, int questionIndex) {
        if (mViewPager != null)
            mViewPager.setCurrentItem(pagerIndex);
        if (exerciseViewPager != null)
            exerciseViewPager.setCurrentItem(questionIndex);
    }

    /**
     * 答题选项适配器
     */
    class ExerciseTabAdapter extends PagerAdapter {

        /**
         * A fixed list of prebuilt views. Pages are never recreated; they are only attached to and
         * detached from the container.
         */
        private List<View> views;

        public ExerciseTabAdapter(List<View> views2) {
            views = views2;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in the list, so removing it only detaches it, and instantiateItem can
            // add the same view back later.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label for each question, for example "1." for position 0.
            return (position + 1) + ".";
        }
    }

    /**
     * Uses the same fixed-view scheme for the passage pages and the final answer-sheet page.
     */
    class PageAdapter extends PagerAdapter {
        private List<View> views;

        public PageAdapter(List<View> views2) {
            views = views2;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (position + 1) + ".";
        }
    }


}
