/*
 * Screen for writing and posting a book review. It reads the book id from the launching intent,
 * caps the review text at 140 characters and tracks the star rating as a rounded integer. Tapping
 * the publish button rejects blank text and otherwise asks the presenter to post the id, the text
 * and the rating, all as strings. The presenter answers through the view callbacks: showEmpty is
 * handled as success and closes the screen, showResult shows the message, and showPosted opens the
 * ban dialog.
 */
package com.ralrato.student.read.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.listener.MaxLengthTextWatcher;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.read.contract.CommentContract;
import com.ralrato.student.read.navigation2.ReadDialogs;
import com.ralrato.student.read.presenter.BookCommentPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 发表书评
 */
public class ReleaseCommentActivity extends SwipeBackActivity<BookCommentPresenter> implements CommentContract.CommentView {
    /**
     * Intent extra key for the target book id; callers must put an int under it, or the default of
     * -1 is used.
     */
    public static final String BOOK_ID_KEY = "bookId";
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ratingbar_default)
    RatingBar mRatingbarDefault;
    @BindView(R.id.ed_text)
    EditText mEdText;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    private int bookId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_comment;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        mTitle.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitle.setText("发布书评");
        mTvEdit.setText("发表");
        mTvEdit.setTextColor(getResources().getColor(R.color.ralrato_yellow));
        mTvEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Without the extra, bookId stays -1 and is later sent as "-1".
        bookId = getIntent().getIntExtra(BOOK_ID_KEY, -1);
        mEdText.addTextChangedListener(new MaxLengthTextWatcher(140, mEdText));
        mRatingbarDefault.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stores a whole number of stars; for example 3.5 rounds to 4 and 2.4 to 2. If the
                // bar is never touched, rating keeps its field default of 0.
                ReleaseCommentActivity.this.rating = Math.round(rating);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // Only the trimmed text is checked, so text made only of spaces is rejected, but
                // sendComment sends the untrimmed text.
                if (TextUtils.isEmpty(mEdText.getText().toString().trim())) {
                    ToastUtils.showToast("评论内容不能为空");
                } else {
                    sendComment();
                }
                break;
        }
    }

    /**
     * Written by the rating listener and read by sendComment; it is 0 until the user changes the
     * rating.
     */
    private int rating;

    /**
     * Reached on a successful post: it shows a toast and broadcasts a MessageEvent over EventBus
     * so that subscribers elsewhere can react. It then leaves the screen.
     */
    @Override
    public void showEmpty() {
        ToastUtils.showToast("发表评论成功");
        EventBus.getDefault().post(new MessageEvent("发表评论成功"));
        onBackPressed();
    }

    @Override
    public void showResult(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showPosted(CommentResponse response) {
        showBanDialog(response);
    }

    private void sendComment() {
        // Each value is converted to a String; for example bookId 12 and rating 4 become "12" and
        // "4".
        presenter.postComment(bookId + "", String.valueOf(mEdText.getText().toString()), rating + "");
    }

    //显示被禁言的 Dialog
    private void showBanDialog(CommentResponse response) {
        // A null response shows nothing.
        if (response != null) {
            DialogBuilder dialog = ReadDialogs.showSingleButtonDialog(this);


            TextView tv_reason = (TextView) dialog.findViewById(R.id.tv_reason);
            TextView tv_deadline = (TextView) dialog.findViewById(R.id.tv_deadline);
            TextView tv_iknow = (TextView) dialog.findViewById(R.id.tv_iknow);


            // A deadline of "永久" means a permanent ban, so the deadline line is hidden. Any other
            // value is shown followed by "可恢复发言".
            if (response.getDeadline().equals("永久")) {
                tv_reason.setText("你已被管理员永久禁言");
                tv_deadline.setText("");
                tv_deadline.setVisibility(View.GONE);
            } else {
                tv_reason.setText("你已被管理员禁言");
                tv_deadline.setText(response.getDeadline() + "可恢复发言");
                tv_deadline.setVisibility(View.VISIBLE);
            }

            // Shows the dialog only if it is not already visible, which avoids a second show call.
            if (!dialog.isShowing())
                dialog.show();
        }
    }
}
