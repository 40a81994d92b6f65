/*
 * Lists the user's book notes in a ListView through ReadingNotesPresenter. initView links the
 * adapter to the notes list, sets the empty image and the retry action, and registers with
 * EventBus. loadData shows the loading state and requests the notes, and the reply comes back
 * through showBookNotes or onRequestError. A matching EventBus message on the main thread requests
 * the notes again without showing the loading state. The adapter shares the notes list object, so
 * the list is changed in place and then followed by notifyDataSetChanged.
 */
package com.ralrato.student.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.user.adapter.BookNoteListAdapter;
import com.ralrato.student.user.contract.BookNoteListContract;
import com.ralrato.student.user.presenter.ReadingNotesPresenter;
import com.ralrato.student.user.entity.response.BookNoteListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 我的读书笔记
 */

public class MyNotesActivity extends SwipeBackActivity<ReadingNotesPresenter> implements BookNoteListContract.BookNoteListView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.my_note_listview)
    ListView mMyNoteListview;


    /**
     * This is the adapter's backing list. It must stay the same instance, because replacing it
     * would leave the adapter showing the old list.
     */
    List<BookNoteListResponse.RowsBean> notes = new ArrayList<>();
    private BookNoteListAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only a message equal to this exact string triggers a reload, and any other MessageEvent
        // is ignored.
        if (event.getMessage().equals("删除完笔记")) {
            AppLogger.error("删除完笔记");
            loadNotes();
        }
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.title_tip_mynotes);
        adapter = new BookNoteListAdapter(this, notes);
        mMyNoteListview.setAdapter(adapter);
        // emptyLayout comes from the base class and is checked for null before use.
        if (emptyLayout != null) {
            emptyLayout.setEmptyImageResource(R.drawable.note_empty);
        }
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Registered here and unregistered in onDestroy, so events reach the activity only between
        // those two calls.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        loadNotes();
    }

    private void loadNotes() {
        // Both loadData and the event handler end up here, passing the same fixed arguments each
        // time. showBookNotes replaces the list rather than adding to it.
        presenter.loadBookNotes(1, 3000);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_notes;
    }

    @Override
    public void showBookNotes(BookNoteListResponse response) {
        hideLoading();
        if (response == null) {
            showToast(R.string.get_data_fail);
        } else {
            // The list is cleared before rows are checked, so a reply without rows still leaves
            // the list empty.
            notes.clear();

            List<BookNoteListResponse.RowsBean> rows = response.getRows();

            AppLogger.error("rows----size" + (rows == null ? 0 : rows.size()));
            if (rows != null && rows.size() != 0) {
                notes.addAll(rows);
            } else {
                // With no rows, a total of 0 means the user has no notes and shows the empty tip.
                // A nonzero total with no rows is treated as a failed load.
                if (response.getTotal() == 0) {
                    //没有数据
                    showEmptyTip(R.string.you_have_not_note);
                } else {
                    showToast(R.string.get_data_fail);
                }
            }
            // Runs for every non-null reply, including an empty one, so the ListView always shows
            // the cleared or refilled list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestError(int code, String errorMsg) {
        // The loading state is hidden first so that showError's display is not covered by it.
        hideLoading();
        showError(code, errorMsg);

    }

}
