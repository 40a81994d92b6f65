/*
 * Runs one exam sheet inside a level. initView reads the essay id, level, sheet index and the
 * level's list of article ids from the launching intent, and registers for EventBus messages;
 * onDestroy unregisters. The presenter then loads the article and its questions.
 * showArticleAndQuestions renders the article HTML, builds an answer sheet with one empty answer
 * per question, and lays out one ListView page per question in a ViewPager with a tab strip.
 * Submitting sends the time since startTime, the answers as JSON and the id of the next article in
 * the level, or 0 on the last one, and the result opens the result screen.
 */
package com.ralrato.student.school.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.ListViewFactory;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.school.adapter.AnswerTestAdapter;
import com.ralrato.student.school.contract.QuestionContract;
import com.ralrato.student.school.entity.response.ArticleAndQuestionsBean;
import com.ralrato.student.school.entity.response.CommitAnswerBean;
import com.ralrato.student.school.entity.response.CommitAnswerResult;
import com.ralrato.student.school.util.EssayNavigator;
import com.ralrato.student.school.presenter.QuestionPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：   关卡考试
 */
public class ClearanceTestActivity extends BaseMvpActivity<QuestionPresenter> implements QuestionContract.View2 {


    /**
     * Intent extra keys read in initView. Callers must put values under exactly these strings, or
     * the defaults of -1 and null apply.
     */
    public static final String EXTRA_ESSAY_ID = "essayId";
    public static final String EXTRA_CURRENT_LEVEL = "currrentlevel";
    public static final String EXTRA_CURRENT_SHEET = "currentSheet";
    public static final String EXTRA_ALL_LEVEL_BEAN = "allLevelBean";


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.wb_pager_title)    //正文标题
            WebView mWebview;
    @BindView(R.id.viewpager_exercise)
    ViewPager viewpager_exercise;
    @BindView(R.id.viewpagertab)   //默认TAb
            SmartTabLayout viewpagertab;
    @BindView(R.id.tv_submit_exercise)
    TextView tv_submit_exercise;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.tv_last_topic)
    TextView tv_last_topic;

    /**
     * Rebuilt on every load in showArticleAndQuestions and serialized to JSON on submit.
     */
    private CommitAnswerBean answerBean;    //答题卡
    private int essayId;            //文章ID
    private int currentLevel;        //当前关卡数
    /**
     * One-based after initView adds one to the zero-based extra. It also indexes the next article
     * in allLevelBeans: extra 0 gives 1, and allLevelBeans.get(1) is the following article's id.
     */
    private int currentSheet;       //从当前关卡进入的第几份试卷
    /**
     * Elements are cast to Integer when submitting, so they must be boxed article ids.
     */
    private List allLevelBeans;    //关卡内所有文章ID集合
    private DialogBuilder tipsDialog;
    /**
     * Holds the start timestamp; submit computes the elapsed time from it without overwriting
     * it.
     */
    private long startTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clearance_test;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.info("onNewIntent");
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Taken from ServerTime so that the submit duration is measured on the same clock.
        startTime = ServerTime.getInstance().currentTime();
        essayId = getIntent().getIntExtra(EXTRA_ESSAY_ID, -1);
        currentLevel = getIntent().getIntExtra(EXTRA_CURRENT_LEVEL, -1);
        // With the extra missing, -1 + 1 gives 0 here.
        currentSheet = getIntent().getIntExtra(EXTRA_CURRENT_SHEET, -1) + 1;//从零开始
        allLevelBeans = (List) getIntent().getSerializableExtra(EXTRA_ALL_LEVEL_BEAN);
        // The title shows the one-based sheet number formatted into the level string resource.
        if (currentSheet != -1) tvTitle.setText(String.format(getResources().getString(R.string.clearance_level_articlelist), currentSheet));
        // The retry path repeats the same hide-and-load steps as initData, so a failed load can be
        // retried from the error state.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (essayId != -1) {
                    ll_submit.setVisibility(View.GONE);
                    hideLoadingState();
                    presenter.loadArticleAndQuestions(essayId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 is the default when no essay id was passed; nothing is requested then.
        if (essayId != -1) {
            // The submit bar is hidden before loading; the same ll_submit view is handed to every
            // AnswerTestAdapter.
            ll_submit.setVisibility(View.GONE);
            hideLoadingState();
            presenter.loadArticleAndQuestions(essayId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showArticleAndQuestions(ArticleAndQuestionsBean bean) {
        mWebview.setBackgroundColor(Color.TRANSPARENT);
        // The article content is loaded as an HTML string with no base URL, so relative links in
        // it have no origin to resolve against.
        mWebview.loadDataWithBaseURL(null, bean.getArticle().getContent(), "text/html", "utf-8", null);
        //初始化答题卡数据
        answerBean = new CommitAnswerBean();
        List<CommitAnswerBean.AnswerBean> list = new ArrayList<>();
        // With null questions the sheet stays empty, and buildQuestionPages gets an empty list.
        if (bean.getQuestions() != null)
            for (int i = 0; i < bean.getQuestions().size(); i++) {
                // Entries follow question order and are keyed by question id with an empty answer
                // string until one is chosen.
                CommitAnswerBean.AnswerBean answerBean = new CommitAnswerBean.AnswerBean(bean.getQuestions().get(i).getQuestionId(), "");
                list.add(answerBean);
            }
        AppLogger.warn("初始化答题卡:" + list.toString());
        answerBean.setAnswerList(list);
        buildQuestionPages(bean.getQuestions() != null ? bean.getQuestions() : new ArrayList<ArticleAndQuestionsBean.QuestionsBean>(), answerBean);
    }

    @Override
    public void showCommitResult(BaseBean<CommitAnswerResult> bean) {
        LoadingDialogManager.getInstance().dismiss();
        // The result screen receives the result object, the level's article list, the level and
        // the one-based sheet. With a null list the dialog is only dismissed.
        if (allLevelBeans != null) EssayNavigator.startClearanceResult(ClearanceTestActivity.this, bean.getRetobj(), allLevelBeans, currentLevel, currentSheet);
    }

    @Override
    public void showError(int code, Throwable e) {
        // Dismisses the submit dialog if one is showing and toasts the throwable's message.
        LoadingDialogManager.getInstance().dismiss();
        ToastUtils.showToast(e.getMessage());
    }

    //组装页面
    private void buildQuestionPages(List<ArticleAndQuestionsBean.QuestionsBean> exercises, CommitAnswerBean answerBean) {
        List<View> pageViews = new ArrayList<>();//view 集合
        for (int i = 0; i < exercises.size(); i++) {
            // Builds one page per question: a padded ListView whose header shows the numbered
            // title (index 0 gives "1.Title") and whose rows are that question's options.
            ListView listView = ListViewFactory.createListView();
            // 给ListView设置四周的padding值
            listView.setPadding(AndroidUtils2.dpToPx(17.0F), AndroidUtils2.dpToPx(13.0F), AndroidUtils2.dpToPx(17.0F), AndroidUtils2.dpToPx(13.0F));
            View titleView = LayoutInflater.from(this).inflate(R.layout.item_exercise_title, null);
            TextView title = titleView.findViewById(R.id.title);
            title.setText((i + 1) + "." + exercises.get(i).getTitle());
            //添加小题题目标题
            listView.addHeaderView(titleView);
            // Every adapter shares the same answer sheet, tab strip, pager, submit bar and
            // last-topic view.
            AnswerTestAdapter adapter = new AnswerTestAdapter(this, exercises.get(i).getOptions(), viewpagertab, viewpager_exercise, answerBean, ll_submit, tv_last_topic);
            listView.setAdapter(adapter);    //填充答案选项
            pageViews.add(listView);//写入view集合
        }
        QuestionPagerAdapter adapter = new QuestionPagerAdapter(pageViews);
        viewpager_exercise.setAdapter(adapter);//其实是view集合适配器
        // Keeps all other pages attached instead of recreating them. For example, 5 questions give
        // a limit of 4.
        viewpager_exercise.setOffscreenPageLimit(pageViews.size() - 1);
        viewpagertab.setViewPager(viewpager_exercise);
        //选项卡样式
        int childCount = viewpager_exercise.getChildCount();
        AppLogger.info("childCount===" + childCount);
        if (childCount == 1) {
            viewpagertab.getTabAt(0).setBackgroundResource(R.drawable.selector_tab_gray_round_only_one);
        } else if (childCount == 2) {
            viewpagertab.getTabAt(0).setBackgroundResource(R.drawable.selector_tab_gray_round_left);
            viewpagertab.getTabAt(1).setBackgroundResource(R.drawable.selector_tab_gray_round_right);
        } else if (childCount == 3) {
            viewpagertab.getTabAt(0).setBackgroundResource(R.drawable.selector_tab_gray_round_left);
            viewpagertab.getTabAt(1).setBackgroundResource(R.drawable.selector_tab_gray_round_center);
            viewpagertab.getTabAt(2).setBackgroundResource(R.drawable.selector_tab_gray_round_right);
        } else if (childCount > 3) {
            for (int i = 1; i < childCount - 1; i++) {
                viewpagertab.getTabAt(i).setBackgroundResource(R.drawable.selector_tab_gray_round_center);
            }
            viewpagertab.getTabAt(0).setBackgroundResource(R.drawable.selector_tab_gray_round_left);
            viewpagertab.getTabAt(childCount - 1).setBackgroundResource(R.drawable.selector_tab_gray_round_right);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit_exercise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showQuitTipsDialog();
                break;
            case R.id.tv_submit_exercise:
                // The non-cancelable dialog stays up until showCommitResult or showError dismisses
                // it.
                LoadingDialogManager.getInstance().show(activity, "正在提交试卷..", false);
                // The elapsed duration is sent with the answers; startTime keeps the start.
                long duration = ServerTime.getInstance().currentTime() - startTime;
                AppLogger.info("做题时间:" + TimeUtils.formatDuration(duration));
                String json = com.ralrato.reader.base.util.JsonUtils.toJson(answerBean.getAnswerList());
                AppLogger.warn(" new Gson().toJson(list)" + json);
                // Picks the next article id. With 3 articles, sheet 2 sends get(2), the third
                // article. Sheet 3 equals the size, marks the last article and sends 0. A sheet
                // beyond the size sends nothing and leaves the dialog showing.
                if (allLevelBeans.size() > currentSheet) {
                    AppLogger.warn(" 下一篇文章的id" + allLevelBeans.get(currentSheet));
                    presenter.commitAnswers(duration, essayId, (Integer) allLevelBeans.get(currentSheet), json);
                } else if (allLevelBeans.size() == currentSheet) {
                    AppLogger.info("关卡的最后一篇文章");
                    presenter.commitAnswers(duration, essayId, 0, json);
                }
                break;
        }
    }

    /**
     * Serves the prebuilt page views directly. The page object is the view itself, so
     * isViewFromObject compares identity.
     */
    class QuestionPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public QuestionPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position. Because of the offscreen limit this only happens when
            // the pager drops a page.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels are one-based numbers with a dot: "1.", "2.", and so on.
            return (position + 1) + ".";
        }
    }

    //显示出退出考试提示
    private void showQuitTipsDialog() {
        // A new dialog is built on every back press and replaces the previous reference.
        tipsDialog = DialogBuilder.newInstance(this);
        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.layout_giveup_exercise_tips).setStyle(Constants.dialogDefault).setHeight(136).setWidth(279).setGravity(Gravity.CENTER).show();
        tipsDialog.show();
        // The buttons are looked up from the content layout after showing, once the layout is
        // inflated.
        TextView tv_cancle = tipsDialog.findViewById(R.id.tv_cancle);
        TextView tv_giveup = tipsDialog.findViewById(R.id.tv_giveup);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }

        });
        tv_giveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                // Giving up closes the screen without submitting any answers.
                finish();
            }
        });
    }

    /*****订阅事件******/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The message string selects the action. "31" restarts the timer and reloads the same
        // essay; "32" and "35" close the screen; "33" closes the screen and also requests a
        // reload.
        if (event.getMessage().equals("31")) {
            startTime = ServerTime.getInstance().currentTime();
            if (essayId != -1) {
                ll_submit.setVisibility(View.GONE);
                hideLoadingState();
                presenter.loadArticleAndQuestions(essayId);
            }
        } else if (event.getMessage().equals("32")) {//考试退出
            finish();
        } else if (event.getMessage().equals("33")) {//重新考试
            finish();
            hideLoadingState();
            presenter.loadArticleAndQuestions(essayId);
        } else if (event.getMessage().equals("35")) {
            finish();
        }
    }
}
