/*
 * Lets the user pick one chapter of a book and submit a clock-in for it. Chapters are loaded by
 * bookId through the presenter and shown by showChapters, while the adapter's click callback
 * tracks the selected chapter id and enables the action button only while one is selected. The
 * action button submits the pair to the presenter; success reloads the chapters and, once per page
 * instance, posts the MessageEvent that WorkReadGuideActivity listens for.
 */
package com.ralrato.student.homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.homework.adapter.WorkBookChapterAdapter;
import com.ralrato.student.homework.contract.WorkBookChapterContract;
import com.ralrato.student.homework.entity.response.WorkBookChapter;
import com.ralrato.student.homework.presenter.BookChapterPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 作业打卡
 */

public class WorkClockActivity extends BaseMvpActivity<BookChapterPresenter> implements WorkBookChapterContract.View2 {

    public static final String BOOK_NAME_EXTRA = "Book_Name";
    public static final String BOOK_ID_EXTRA = "Book_Id";

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_book_name)
    TextView bookNameTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_action)
    TextView actionTv;

    /**
     * Shared with WorkBookChapterAdapter by reference and refilled in place on each chapter reply.
     */
    private List<WorkBookChapter> chapters = new ArrayList<>();
    private WorkBookChapterAdapter adapter;

    private int bookId;
    /**
     * -1 means nothing is selected; the action button's enabled state follows this value.
     */
    private int selectedChapterId = -1; // 选中的章节ID

    /**
     * Stops the event being posted again on later successful clock-ins from the same page.
     */
    private boolean clockDone = false; // 打卡是否完成

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_clock;
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.clock_);
        // Missing extras leave bookId at -1 and the book name null, and both are used as they are.
        bookId = getIntent().getIntExtra(BOOK_ID_EXTRA, -1);
        String bookName = getIntent().getStringExtra(BOOK_NAME_EXTRA);
        bookNameTv.setText(bookName);
        actionTv.setEnabled(false);
        adapter = new WorkBookChapterAdapter(this, chapters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setChapterClickListener(new ThrottledClickListener<WorkBookChapter>() {
            @Override
            public void onClick(WorkBookChapter workBookChapter) {
                super.onClick(workBookChapter);
                // The chapter's own isSelect flag, read after the tap, decides the outcome:
                // selected stores its id and enables the button, otherwise the selection is
                // cleared and the button disabled.
                if (workBookChapter.isSelect()) {
                    selectedChapterId = workBookChapter.getChapterId();
                    if (!actionTv.isEnabled()) {
                        actionTv.setEnabled(true);
                    }
                } else {
                    selectedChapterId = -1;
                    if (actionTv.isEnabled()) {
                        actionTv.setEnabled(false);
                    }
                }
            }
        });
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestChapters();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        requestChapters();
    }

    @OnClick({R.id.iv_back, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
            case R.id.tv_action:
                // Only positive ids are submitted, so the -1 sentinel or any id of zero or below
                // sends nothing.
                if (selectedChapterId > 0) {
                    // The dialog opened here is closed by dismissDialog in onClockSuccess or
                    // showClockError.
                    showSubmitLoading();
                    presenter.clockChapter(bookId, selectedChapterId);
                }
                break;
        }
    }

    private void closePage() {
        finish();
    }

    private void requestChapters() {
        presenter.loadChapters(bookId);
    }

    @Override
    public void showError(int errorCode, String msg) {
        showErrorToast(errorCode, msg);
    }

    @Override
    public void showChapters(List<WorkBookChapter> workBookChapters) {
        hideLoading();
        chapters.clear();
        // Null and empty replies both leave the list empty and show the no-data toast.
        if (workBookChapters == null || workBookChapters.size() == 0) {
            showEmptyToast(R.string.no_data);
        } else {
            chapters.addAll(workBookChapters);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClockSuccess() {
        dismissDialog();
        showMessage(R.string.clock_success);
        // Chapters are reloaded to show their state after the clock-in, and the button is disabled
        // until a new tap selects again.
        showLoading();
        requestChapters();
        if (actionTv.isEnabled()) {
            actionTv.setEnabled(false);
        }
        if (!clockDone) {
            // This message string must match the one WorkReadGuideActivity checks in its
            // subscriber, or that page will not reload on resume.
            EventBus.getDefault().post(new MessageEvent("21"));
            clockDone = true;
        }
    }

    @Override
    public void showClockError(int errorCode, String msg) {
        dismissDialog();
        showErrorToast(errorCode, msg, R.string.clock_failed);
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
