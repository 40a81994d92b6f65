/*
 * Shows the user's book-friend messages in a ListView that can only be refreshed by pulling down,
 * since loading more is turned off. Each refresh asks the presenter for page 1, passing the unread
 * count from the intent. showMessage or showTip ends the refresh; a non-empty result replaces the
 * whole list and posts event "3".
 */
package com.ralrato.student.community.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.community.adapter.BookFriendMessageAdapter;
import com.ralrato.student.community.contract.BookFriendMessageContract;
import com.ralrato.student.community.entity.response.BookFriendMessage;
import com.ralrato.student.community.presenter.BookFriendMessagePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 书友消息
 */
public class BookFriendMessageActivity extends SwipeBackActivity<BookFriendMessagePresenter> implements BookFriendMessageContract.View2 {
    /**
     * Intent extra key; a missing value becomes -1 and is still sent with each request.
     */
    public static final String KEY_UNREAD_COUNT = "unReadMessageCount";
    private BookFriendMessageAdapter messageAdapter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;

    private List<BookFriendMessage.RowsBean> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_friend_message;
    }

    @Override
    protected void initPresenter() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initView() {
        super.initView();
        // Final because the refresh listener below captures it.
        final int unReadMessageCount = getIntent().getIntExtra(KEY_UNREAD_COUNT, -1);
        mTvTitle.setText("消息");
        messageAdapter = new BookFriendMessageAdapter(this, messages);
        mListview.setAdapter(messageAdapter);
        mListview.setDivider(null);
        //下拉
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any finished load-more state before reloading page 1.
                mRefreshLayout.setLoadmoreFinished(false);
                // Always page 1, so each refresh replaces the list rather than extending it.
                presenter.loadMessages(1, unReadMessageCount);
            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
        // autoRefresh fires onRefresh, so the first load goes through the same path as a manual
        // pull.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    public void showTip(String tip) {
        // Ends the refresh at once before showing the text from the presenter.
        mRefreshLayout.finishRefresh(0);
        showToastMessage(tip);
    }

    @Override
    public void showMessage(BookFriendMessage message) {
        mRefreshLayout.finishRefresh(0);
        // A null result shows the fail toast; empty rows with total 0 show the empty view, and
        // empty rows with a non-zero total show the fail toast.
        if (message == null) {
            showToastResource(R.string.get_data_fail);
        } else {
            List<BookFriendMessage.RowsBean> rows = message.getRows();
            if (rows == null || rows.size() == 0) {
                if (message.getTotal() == 0) {
                    showEmptyResource(R.string.no_data);
                } else {
                    showToastResource(R.string.get_data_fail);
                }
            } else {
                messages.clear();
                messages.addAll(rows);
                messageAdapter.notifyDataSetChanged();
                // Posted only after a non-empty list is shown.
                EventBus.getDefault().post(new MessageEvent("3"));
            }
        }
    }
}
