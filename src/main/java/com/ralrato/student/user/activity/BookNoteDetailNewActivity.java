/*
 * Lists the highlighted quotes and their attached notes for one book, identified by the book id in
 * the starting intent, and lets the user delete a row by swiping it. Rows come from the presenter
 * through showBookNoteDetail, which drops logically deleted entries; the book's locally stored
 * notes are read separately into bookNotes. A swipe delete sends the server deletion, either of
 * the quote alone or of the note first and then its quote, and at the same time removes the
 * matching local record. Every quote delete result, success or error, reloads the list from the
 * server. onDestroy saves the deleted-note ids and posts an event.
 */
package com.ralrato.student.user.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.manager.BookNoteDbUtils;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.SpUtil;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.user.adapter.BookNoteDetailAdapter;
import com.ralrato.student.user.contract.BookNoteDetailContract;
import com.ralrato.student.user.entity.response.BookNoteDetailListResponse;
import com.ralrato.student.user.presenter.ReadingNotePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 划线详情
 */

public class BookNoteDetailNewActivity extends SwipeBackActivity<ReadingNotePresenter> implements BookNoteDetailContract
        .BookNoteDetailView {

    /**
     * Intent extra key for the book id; when the extra is absent, initData loads nothing.
     */
    public static final String EXTRA_BOOK_ID = "bookId";

    private int bookId;
    /**
     * Backing list for the adapter. It is cleared and refilled in place and never reassigned,
     * because this is the object the adapter was built with.
     */
    List<BookNoteDetailListResponse.RowsBean> dataList = new ArrayList<>();
    private BookNoteDetailAdapter noteAdapter;
    /**
     * Snapshot of the local notes for the current user and this book, refreshed by loadLocalNotes.
     */
    private List<BaseBookNote> bookNotes;
    /**
     * Maps each note-delete request number to the quote id that should be deleted once that note
     * delete succeeds; onDeleteSuccess removes the entry.
     */
    private final SparseArray<String> pendingQuoteIds = new SparseArray<>();
    /**
     * Starts at 0 and increases by one per note delete, so overlapping deletes get distinct keys;
     * the first two note deletes use 0 and 1.
     */
    private int nextDeleteRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_note_detail_new;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(R.string.title_tip_note_detail);
        noteAdapter = new BookNoteDetailAdapter(this, dataList);
        mListview.setAdapter(noteAdapter);

        // Each row's swipe menu gets exactly one item, the red delete button.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle(getResources().getString(R.string.delete));
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mListview.setMenuCreator(creator);

        // 设置点击侧滑菜单事件
        mListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item, the only item the creator adds; position indexes
                // dataList in the order the adapter shows it.
                switch (index) {
                    case 0:
                        Logger2.error("mDataList.get(position).getQuoteId()" + dataList.get(position)
                                .getQuoteId());
                        Logger2.error("mDataList.get(position).getNoteId()" + dataList.get(position)
                                .getNoteId());
                        //有想法，先删除想法，再删除划线
                        if (TextUtils.isEmpty(dataList.get(position).getNoteContent())) {
                            //直接删除划线
                            Logger2.info("没有想法，直接删除划线");
                            // A quote without note text is deleted directly. One with a note is
                            // deleted by onDeleteSuccess, which uses the quote id recorded
                            // here.
                            deleteQuote(String.valueOf(dataList.get(position).getQuoteId()));
                        } else {
                            //先删除想法，再删除划线
                            Logger2.info("有想法，先删除想法，再删除划线");
                            // A request number is carried through the presenter so the success
                            // callback can find the matching quote id.
                            int request = nextDeleteRequest++;
                            pendingQuoteIds.put(request, String.valueOf(dataList.get(position).getQuoteId()));
                            deleteNote(String.valueOf(dataList.get(position).getNoteId()), request);
                        }

                        //删除本地划线
                        List<BaseBookNote> notes = BookNoteDbUtils.getInstance(BookNoteDetailNewActivity.this)
                                .getBookNotesByQuoteAndBook(App.mUserId, String
                                .valueOf(dataList.get(position).getUserId()), String.valueOf(dataList.get(position)
                                .getBookId()), dataList.get(position).getQuoteContent());
                        // The local lookup matches on the current user, the row's user id, its
                        // book id and its quote text, and only the first match is removed. With no
                        // match, nothing is removed locally and no toast appears. This runs right
                        // after the server request is sent, without waiting for the result.
                        if (notes.size() > 0) {
                            if (BookNoteDbUtils.getInstance(BookNoteDetailNewActivity.this).deleteBookNote(notes.get
                                    (0))) {
                                showToastRes(R.string.delete_success);
                                // Refreshes bookNotes so it no longer holds the deleted record.
                                loadLocalNotes();
                            } else {
                                showToastRes(R.string.delete_fail);
                            }
                        }
                        // dataList is not changed in this handler, so the row stays until a later
                        // reload refills the list.
                        noteAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }

        });
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 is the default when the extra is missing and serves as the no-book marker.
        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, -1);
        if (bookId != -1) {

            loadNoteDetail();
            loadLocalNotes();
        }
    }

    /**
     * Reads every local note for the current user and this book; here the result is only logged
     * and kept in bookNotes.
     */
    private void loadLocalNotes() {
        bookNotes = BookNoteDbUtils.getInstance(BookNoteDetailNewActivity.this).getBookNotes(App.mUserId,
                String.valueOf
                        (bookId));
        Logger2.error("这本书的笔记个数---》" + bookNotes.size());
        Logger2.error("这本书的详情---》" + bookNotes.toString());
    }

    /**
     * 删除笔记
     */
    private void deleteNote(String noteId, int position) {
        // The int is handed to the presenter unchanged, and onDeleteSuccess reads its argument as
        // the key into pendingQuoteIds.
        presenter.deleteNote(noteId, position);
    }

    /**
     * 删除划线
     */
    private void deleteQuote(String quoteId) {
        presenter.deleteQuote(quoteId);
    }

    private int dp2px(int dip) {
        // Converts using the display density and truncates: 90 dp at density 2.0 gives 180, and at
        // density 1.5 gives 135.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, getResources()
                        .getDisplayMetrics());
    }

    private int dip2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 3 dp at density 1.5 is
        // 4.5, which becomes 5 here but 4 through dp2px.
        return (int) (dp * scale + 0.5f);
    }

    private void loadNoteDetail() {
        // Asks the presenter for this book's entries; the result arrives in showBookNoteDetail.
        presenter.loadBookNoteDetail(bookId, 1, 3000);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not anything was deleted. It stores the shared
        // Constants.deletedNoteIds under the "deletebooknote" key, then posts a MessageEvent on
        // the default EventBus for any subscriber.
        SpUtil.getInstance().putSerializable("deletebooknote", (Object) Constants.deletedNoteIds);
        EventBus.getDefault().post(new MessageEvent("删除完笔记"));
    }


    @Override
    public void showBookNoteDetail(BookNoteDetailListResponse bookNoteDetail) {
        // A null response leaves the current rows in place.
        if (bookNoteDetail != null) {
            dataList.clear();
            List<BookNoteDetailListResponse.RowsBean> rows = bookNoteDetail.getRows();
            Logger2.error("rows......." + rows.size());
            List<BookNoteDetailListResponse.RowsBean> datas = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                // Only rows whose logic-delete flag is not 1 are kept; rows flagged 0, 1, 0 leave
                // two rows.
                if (rows.get(i).getIsLogicDelete() != 1) {
                    datas.add(rows.get(i));
                }
            }
            dataList.addAll(datas);
            noteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestError(int code, String message) {

    }

    @Override
    public void onDeleteSuccess(int position) {
        Logger2.info("删除笔记成功");
        // Uses the quote id recorded at swipe time, so a reload since the swipe does not matter.
        deleteQuote(pendingQuoteIds.get(position));
        // Removing the entry leaves the map holding only requests that are still waiting.
        pendingQuoteIds.remove(position);
    }

    @Override
    public void onRequestFailure(int code, String message) {
        // Only logs. The quote delete is issued only from onDeleteSuccess, so when a note delete
        // fails, its quote stays in place.
        Logger2.info("删除笔记----->" + message);
    }

    @Override
    public void onQuoteDeleteSuccess() {
        Logger2.info("删除划线成功");
        // Reloading after the quote delete replaces dataList with the server's current rows.
        loadNoteDetail();
    }

    @Override
    public void onQuoteDeleteError(int code, String message) {
        Logger2.error("删除划线----->" + message);
        // The error path reloads too, so the list matches the server whichever way the delete
        // ended.
        loadNoteDetail();
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    SwipeMenuListView mListview;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
}
