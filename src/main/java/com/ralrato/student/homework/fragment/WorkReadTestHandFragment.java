/*
 * Shows the answer state of each question in a five-column grid and submits a book's answers to
 * get a test report. The answers map is handed in through setAnswers and has to arrive before
 * initViews, because the grid adapter only receives it there. The grid redraws on resume and on a
 * message "20" event, and tapping a cell posts a message "17" event with that cell's position. The
 * submit action sends the answers at once when every answer is filled in; otherwise it first shows
 * a confirm dialog. The presenter then calls showReport, which posts message "21" and opens the
 * report screen, or it calls showError.
 */
package com.ralrato.student.homework.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.homework.adapter.ReadTestStateAdapter;
import com.ralrato.student.homework.contract.ReadTestReportContract;
import com.ralrato.student.homework.entity.request.Answer;
import com.ralrato.student.homework.entity.response.ReadTestReport;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.helper.DialogFactory;
import com.ralrato.student.homework.presenter.ReadTestPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkReadTestHandFragment extends BaseMvpFragment<ReadTestPresenter>   implements ReadTestReportContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public static final String BOOK_ID_KEY = "book_id";
    /**
     * Read from the arguments with -1 as the default. Answers are only submitted when this is
     * above 0.
     */
    private int bookId;
    /**
     * Set through setAnswers. A null map counts as fully answered.
     */
    private Map<Integer, Answer> answers;
    private ReadTestStateAdapter adapter;
    /**
     * Created on first use and reused afterwards. It is dismissed in showReport and in showError.
     */
    private Dialog submitDialog;

    public static WorkReadTestHandFragment newInstance(final int bookId) {
        WorkReadTestHandFragment fragment = new WorkReadTestHandFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BOOK_ID_KEY, bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_read_test_hand;
    }

    @Override
    protected void initArguments() {
        bookId = getArguments().getInt(BOOK_ID_KEY, -1);
    }


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than initViews, and unregistered at the start of
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Five question cells per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(manager);
        adapter = new ReadTestStateAdapter(getContext());
        adapter.setClickListener(new ThrottledClickListener<Object>() {
            @Override
            public void onClick(View v, int position) {
                super.onClick(v, position);
                MessageEvent event = new MessageEvent("17");
                event.setPosition(position);
                EventBus.getDefault().post(event);
            }
        });
        adapter.setAnswers(answers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("20".equals(event.getMessage())) {
            // The event only triggers a redraw of the grid from the answers the adapter already
            // holds.
            adapter.notifyDataSetChanged();
        }
    }


    public void setAnswers(Map<Integer, Answer> answers) {
        this.answers = answers;
    }

    /**
     * A null map counts as fully answered, so submission goes straight through. A null answer, or
     * an answer whose string is blank, counts as unanswered.
     */
    private boolean isAllAnswered() {
        if (answers == null) {
            return true;
        }
        for (Answer answer : answers.values()) {
            if (answer == null) {
                return false;
            }
            if (StringUtils.isBlank(answer.getAnswer())) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                if (isAllAnswered()) {
                    submitAnswers();
                } else {
                    // When some answers are missing, the dialog's confirm button still submits
                    // them.
                    showConfirmDialog();
                }
                break;
        }
    }


    @Override
    public void showReport(ReadTestReport report) {
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
        dismissLoadingDialog();
        // Message "21" is posted before the report screen opens.
        EventBus.getDefault().post(new MessageEvent("21"));
        ActivityRouter.openWorkReadTestReport(getContext(), report);
    }

    @Override
    public void showError(int errCode, String errMsg) {
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
        dismissLoadingDialog();
        showErrorToastRes(errCode, errMsg, R.string.submit_failed);
    }

    /**
     * Null answers are left out, and the list follows the map's iteration order. If serialization
     * throws, the empty string is returned instead.
     */
    private String buildAnswersJson() {
        String json = "";
        try {
            List<Answer> list = new ArrayList<>();
            if (answers != null) {
                for (Answer answer : answers.values()) {
                    if (answer != null) {
                        list.add(answer);
                    }
                }
            }
            json = JsonUtils.toJson(list);
        } catch (final Exception ignore) {
        }
        return json;
    }

    private void submitAnswers() {
        // Nothing is sent while bookId is -1 (no argument given) or 0. The loading dialog is only
        // shown when a request actually goes out.
        if (bookId > 0) {
            showLoadingDialog();
            presenter.loadReport(bookId, buildAnswersJson());
        }
    }

    private void showConfirmDialog() {
        // The dialog's confirm listener calls submitAnswers directly.
        if (submitDialog == null) {
            submitDialog = DialogFactory.createNormalDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitAnswers();
                }
            });
        }
        // Only shown when it isn't already visible, so repeated taps don't try to show it again.
        if (!submitDialog.isShowing()) {
            submitDialog.show();
        }
    }
}
