/*
 * A screen that lists social messages. A pull-to-refresh gesture reloads the first page through
 * the presenter, passing the unread count from the intent. onStartData triggers autoRefresh, so
 * the first load also goes through the refresh listener. Each successful load replaces the whole
 * list and posts a MessageEvent, and a warning ends the refresh as failed.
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
import com.ralrato.student.community.adapter.CircleMessageAdapter;
import com.ralrato.student.community.contract.CircleMessageContract;
import com.ralrato.student.community.entity.response.CircleMessageListResponse;
import com.ralrato.student.community.presenter.CircleMessagePresenter;
import com.ralrato.student.homework.entity.response.WorkReadListResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SocialMessageActivity extends SwipeBackActivity<CircleMessagePresenter> implements CircleMessageContract.View2 {

    public static final String EXTRA_UNREAD_COUNT = "unReadMessageCount";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;

    private CircleMessageAdapter messageAdapter;
    private List<CircleMessageListResponse.RowsBean> messages = new ArrayList<>();
    /**
     * Only set back to 1; with load-more turned off, no later page is requested.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_message;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to -1 when the intent carries no unread count. The value is captured once and
        // sent with every refresh.
        final int unreadCount = getIntent().getIntExtra(EXTRA_UNREAD_COUNT, -1);
        mTvTitle.setText("消息");
        messageAdapter = new CircleMessageAdapter(this, messages);
        mListview.setAdapter(messageAdapter);
        mListview.setDivider(null);
        // Load-more is disabled, so pull-to-refresh is the only way this screen fetches data.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadCircleMessages(pageIndex, unreadCount);//加载第一页消息列表
            }
        });
    }

    @Override
    protected void onStartData() {
        super.onStartData();
        // Starts the refresh animation and the refresh listener, which performs the initial load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showWarning(String mes) {
        // Shows the warning and ends the refresh as failed so the spinner stops.
        showErrorTip(mes);
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showReadList(List<WorkReadListResponse.RankListBean.RowsBean> data) {

    }

    @Override
    public void showCircleMessages(CircleMessageListResponse data) {
        // Each result replaces the whole list rather than appending to it, which fits the fact
        // that only page 1 is ever loaded.
        List<CircleMessageListResponse.RowsBean> rows = data.getRows();
        messages.clear();
        mRefreshLayout.finishRefresh(true);
        messages.addAll(rows);
        messageAdapter.notifyDataSetChanged();
        // A MessageEvent with the text "2" is posted after every successful load.
        EventBus.getDefault().post(new MessageEvent("2"));
    }
}
