/*
 * Runs the reading test for one book. The question list arrives as JSON in the intent and is
 * parsed in initData. showTestList then fills items, which the pager adapter shares and turns into
 * pages. Answers come back through EventBus messages and are stored in the answers map, also
 * shared with the adapter and keyed by pager position. The list's isPass field decides whether an
 * answer is required, and that decides what back does. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.ralrato.student.homework.activity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.homework.adapter.WorkReadTestPagerAdapter;
import com.ralrato.student.homework.entity.request.Answer;
import com.ralrato.student.homework.entity.response.WorkReadTestItem;
import com.ralrato.student.homework.entity.response.WorkReadTestList;
import com.ralrato.student.homework.helper.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读任务书籍测评页面
 */

public class WorkReadTestActivity extends BaseActivity {


    public static final String EXTRA_READ_TEST_LIST = "Read_Test_List";

    public static final String EXTRA_BOOK_ID = "Book_Id";
    public static final String EXTRA_BOOK_NAME = "Book_Name";
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_book_name)
    TextView bookNameTv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_current_page)
    TextView currentPageTv;

    private WorkReadTestPagerAdapter pagerAdapter;
    private Dialog exitDialog;

    private int bookId;

    /**
     * 判定是否需要习题手写识别页
     */
    private boolean mustAnswer = false;
    /**
     * 判定是否已经回答了习题
     */
    private boolean answered = false;

    private List<WorkReadTestItem> items = new ArrayList<>();

    /**
     * Keyed by pager position, not by question id. Each entry carries the question id of the item
     * at that position.
     */
    private Map<Integer, Answer> answers = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_read_test;
    }

    @Override
    protected void initView() {
        super.initView();

        //设置标题
        if (titleTv != null) {
            titleTv.setText(R.string.test_question);
        }

        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, -1);
        String bookName = getIntent().getStringExtra(EXTRA_BOOK_NAME);
        if (bookNameTv != null) {
            bookNameTv.setText(bookName);
        }

        EventBus.getDefault().register(this);

        // The adapter keeps references to items and answers, so later changes to them show up
        // after notifyDataSetChanged. mustAnswer is still false here and is set on the adapter
        // again once the list is parsed.
        pagerAdapter = new WorkReadTestPagerAdapter(getSupportFragmentManager(),
                bookId, items, answers, mustAnswer);
        //设置preload 3个页面
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                if (currentPageTv != null) {
                    int totalSize = items.size();
                    // Positions at or past the item count show no counter. With 5 questions, page
                    // 0 shows 1/5 and page 5 shows nothing.
                    if (position < totalSize) {
                        currentPageTv.setText((position + 1) + "/" + totalSize);
                    } else {
                        currentPageTv.setText("");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();


        hideLoadingState();
        // Any exception thrown while parsing is treated like a missing list: showTestList(null)
        // shows the failure state.
        String readTestList = getIntent().getStringExtra(EXTRA_READ_TEST_LIST);

        try {
            WorkReadTestList list = JsonUtils.fromJson(readTestList, WorkReadTestList.class);
            showTestList(list);
        } catch (Exception e) {
            showTestList(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // On this message the pager jumps without animation to the position carried by the event.
        // The report page posts it with position 0.
        if ("17".equals(event.getMessage())) {
            int position = event.getPosition();
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position, false);
            }
            /* 重新测验 */

        } else if ("18".equals(event.getMessage())) {
            int position = event.getPosition();
            String answer = (String) event.getObject();

            /* 设置答案 */
            Answer a = answers.get(position);
            if (a == null && items != null) {
                a = new Answer();
                a.setQuestionId(items.get(position).getQuestionId());
                answers.put(position, a);

            }
            if (a != null) {
                a.setAnswer(answer);
            }

            // Once any answer is recorded, back asks for confirmation whenever an answer is
            // required. A reply message is then posted to other subscribers.
            answered = true;

            EventBus.getDefault().post(new MessageEvent("20"));
        } else if ("19".equals(event.getMessage())) {
            /* 返回阅读，关闭此页面 */
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                handleBack();
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回按钮返回逻辑：
     * 查看有没有题目，如果没有题目直接返回；
     * 如果有题目则判断要不要回答题目然后作出相应
     */
    private void handleBack() {
        // Back leaves directly unless all three hold: there are questions, an answer is required,
        // and at least one answer was recorded. Only then is the exit dialog shown.
        if (items != null && items.size() != 0 && mustAnswer) {
            //展示手写页就返回一个对话框
            if (answered) {
                showExitDialog();
            } else {
                finish();
            }

        } else {
            finish();
        }
    }


    /**
     * 展示测试题目列表
     */
    public void showTestList(WorkReadTestList list) {

        hideLoadingAndShowContent();

        /* 清空列表 */
        items.clear();

        if (list == null) {
            showErrorStateRes(R.string.get_data_fail);
            /* 把当前页面变为空 */
            if (currentPageTv != null) {
                currentPageTv.setText("");
            }
        } else {
            // An isPass of 1 sets mustAnswer to false, and any other value sets it to true. The
            // adapter is told before the pages are refreshed.
            mustAnswer = list.getIsPass()==1?false:true;

            /* 设置adapter 需不需要加手写识别 */
            pagerAdapter.setShowHandPage(mustAnswer);

            List<WorkReadTestItem> rows = list.getRows();
            if (rows == null || rows.size() == 0) {
                // No rows with a total of 0 is shown as empty data. No rows while the total is
                // nonzero is shown as a load failure.
                if (list.getTotal() == 0) {
                    showEmptyDataStateRes(R.string.no_data);
                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }

                if (currentPageTv != null) {
                    currentPageTv.setText("");
                }

            } else {
                /* 把当前页面变为1 */
                if (currentPageTv != null) {
                    currentPageTv.setText("1/" + rows.size());
                }

                items.addAll(rows);
            }
        }

        // Runs on every path, so the pager always reflects the cleared or refilled items,
        // including in the empty cases.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 显示退出测试题的dialog
     */
    private void showExitDialog() {

        // The dialog is built once and reused, and its confirm action finishes the page. show is
        // skipped if the dialog is already visible.
        if (exitDialog == null) {
            exitDialog = DialogFactory.createTipDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* 退出页面并未完成 */
                    finish();
                }
            });
        }

        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;

        // Back key-down is taken over and reported as handled, so back always goes through
        // handleBack. Other key events get default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();

            ret = true;
        } else {
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }
}
