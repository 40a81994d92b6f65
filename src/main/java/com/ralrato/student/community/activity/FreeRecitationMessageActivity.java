/*
 * Shows the user's messages in a pull-to-refresh list that only ever requests page 1, with
 * load-more turned off. Initial load, retry and pull-down all trigger the refresh listener, which
 * sends the unread count from the intent to the presenter. The presenter answers through
 * showMessage or showError, and each of these ends the refresh. When rows arrive, an EventBus
 * event is posted for other screens.
 */
package com.ralrato.student.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.community.adapter.FreeRecitationMessageAdapter;
import com.ralrato.student.community.contract.FreeRecitationMessageContract;
import com.ralrato.student.community.entity.response.FreeRecitationMessage;
import com.ralrato.student.community.presenter.FreeRecitationMessagePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class FreeRecitationMessageActivity extends SwipeBackActivity<FreeRecitationMessagePresenter> implements FreeRecitationMessageContract.View2 {

    /**
     * Unread count passed by the caller; it is -1 when absent.
     */
    public static final String EXTRA_UNREAD_MESSAGE_COUNT = "unReadMessageCount";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;

    private FreeRecitationMessageAdapter adapter;
    private List<FreeRecitationMessage.RowsBean> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_recitation_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Read once and made final so that the refresh listener can capture it; every refresh
        // sends the same count.
        final int unreadCount = getIntent().getIntExtra(EXTRA_UNREAD_MESSAGE_COUNT, -1);//未读消息数
        mTvTitle.setText("消息");

        adapter = new FreeRecitationMessageAdapter(this, messages);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        // Only the first page is ever requested, so pulling up for more is disabled.
        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadMessages(1, unreadCount);
            }
        });
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // autoRefresh fires the refresh listener, so retry reaches the presenter the same
                // way a pull-down does.
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog();
        // The first load also goes through autoRefresh and the refresh listener.
        mRefreshLayout.autoRefresh();
    }


    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);


    }

    @Override
    public void showError(int errorType, String msg) {
        mRefreshLayout.finishRefresh(false);
        showErrorLayout(errorType, msg);
    }

    @Override
    public void showMessage(FreeRecitationMessage freeRecitationMessage) {
        // The content layout is shown first, then replaced by the empty or error layout when the
        // response calls for it.
        showContentLayout();
        mRefreshLayout.finishRefresh(true);
        // The old list is cleared before the null check, so a null response leaves the list empty.
        messages.clear();
        if (freeRecitationMessage == null) {
            showErrorLayoutRes(R.string.get_data_fail);
        } else {
            List<FreeRecitationMessage.RowsBean> rows = freeRecitationMessage.getRows();
            if (rows == null || rows.size() == 0) {
                // No rows with a total of 0 means there are no messages, while no rows with a
                // nonzero total counts as a failure.
                if (freeRecitationMessage.getTotal() == 0) {
                    showEmptyRes(R.string.no_data);
                } else {
                    showErrorLayoutRes(R.string.get_data_fail);
                }
            } else {
                messages.addAll(rows);

                //通知其他页面消息已加载
                EventBus.getDefault().post(new MessageEvent("4"));
            }
            // Once the list holds the total, load-more is also marked finished.
            if (messages.size() >= freeRecitationMessage.getTotal()) {
                mRefreshLayout.setLoadmoreFinished(true);//不可上拉
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
