/*
 * Shows the paged discussion list of one topic and lets the user post a new discussion, edit their
 * own, and like entries. Paging state is pageIndex together with items, which is the adapter's own
 * backing list. Each response mutates items in place and then notifies the adapter. Tapping one of
 * the user's own entries puts it in editing, so the next send becomes an update instead of a new
 * post. Every successful post, edit or like reloads from page 1.
 */
package com.ralrato.student.homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.CourseTopicDiscussionsAdapter;
import com.ralrato.student.homework.contract.CourseDiscussionContract;
import com.ralrato.student.homework.entity.response.CourseTopicDiscussionsItem;
import com.ralrato.student.homework.entity.response.CourseTopicDiscussionsList;
import com.ralrato.student.homework.entity.response.CourseTopicItem;
import com.ralrato.student.homework.presenter.TopicCommentPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程话题讨论：话题下的讨论列表，发表、修改自己的讨论，点赞
 */
public class CourseTopicDiscussionsActivity extends BaseMvpActivity<TopicCommentPresenter>
        implements CourseDiscussionContract.View, OnRefreshLoadmoreListener, View.OnClickListener {
    public static final String TOPIC_ITEM_KEY = "topicItem";

    private LemonRefreshLayout refreshLayout;
    private EditText inputEt;
    private CourseTopicDiscussionsAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and filled, never reassigned.
     */
    private List<CourseTopicDiscussionsItem> items = new ArrayList<>();
    private CourseTopicItem topicItem;
    /**
     * Next page to request. A refresh sets it to 1, and every non-empty page raises it by one;
     * after page 1 arrives it is 2, so load more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * 正在修改的自己的讨论，null 时发送的是新讨论
     */
    private CourseTopicDiscussionsItem editing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_topic_discussions;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // May be null; the title then shows empty, and topicPlanId() returns "".
        topicItem = (CourseTopicItem) getIntent().getSerializableExtra(TOPIC_ITEM_KEY);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.topic_discussions);
        ((TextView) findViewById(R.id.tv_topic_title)).setText(topicItem == null ? "" : topicItem.getTitle());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        inputEt = (EditText) findViewById(R.id.et_content);
        refreshLayout = (LemonRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseTopicDiscussionsAdapter(this, items);
        adapter.setOnLikeClickListener(new ThrottledClickListener<CourseTopicDiscussionsItem>() {
            @Override
            public void onClick(View view, int position, CourseTopicDiscussionsItem item) {
                showActionLoading();
                // The row position is passed along, but showLiked reloads the whole list rather
                // than updating that one row.
                presenter.likeDiscussion(String.valueOf(item.getCommentId()), position);
            }
        });
        adapter.setOnItemClickListener(new ThrottledClickListener<CourseTopicDiscussionsItem>() {
            @Override
            public void onClick(View view, int position, CourseTopicDiscussionsItem item) {
                // Only the current user's own entries can be edited; tapping anyone else's does
                // nothing.
                if (TextUtils.equals(App.getmUserId(), item.getUserId())) {
                    editing = item;
                    inputEt.setText(item.getContent());
                    // Puts the cursor at the end of the loaded text.
                    inputEt.setSelection(inputEt.getText().length());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        refresh();
    }

    private String topicPlanId() {
        // With no topic, requests go out with an empty id.
        return topicItem == null ? "" : String.valueOf(topicItem.getTopicPlanId());
    }

    private void refresh() {
        pageIndex = 1;
        // Re-enables load more, which may have been switched off when the previous list reached
        // its total.
        refreshLayout.setLoadmoreFinished(false);
        presenter.loadDiscussions(pageIndex, topicPlanId());
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        refresh();
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // pageIndex advances only when a page arrives, so a failed load more retries the same
        // page.
        presenter.loadMoreDiscussions(pageIndex, topicPlanId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                String content = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入讨论内容");
                } else if (editing != null) {
                    showActionLoading();
                    // The position comes from items.indexOf; if a refresh has replaced the list
                    // since the tap, it is -1.
                    presenter.updateDiscussion(String.valueOf(editing.getCommentId()), content, items.indexOf(editing));
                } else {
                    showActionLoading();
                    presenter.addDiscussion(topicPlanId(), content);
                }
                break;
        }
    }

    @Override
    public void showDiscussions(CourseTopicDiscussionsList list) {
        // The list is cleared before the branches, so the error and empty paths also leave it
        // empty.
        refreshLayout.finishRefresh(true);
        items.clear();
        if (list == null) {
            showErrorStateRes(R.string.get_data_fail);
        } else if (list.getRows() == null || list.getRows().isEmpty()) {
            // No rows with a nonzero total counts as a failed fetch, not as an empty topic.
            if (list.getTotal() == 0) {
                showEmptyView("还没有人讨论，快来发表你的看法吧");
            } else {
                showErrorStateRes(R.string.get_data_fail);
            }
        } else {
            items.addAll(list.getRows());
            pageIndex++;
            // Once the count reaches the total, load more is switched off; for example, 12 rows
            // against a total of 12.
            if (items.size() >= list.getTotal()) {
                refreshLayout.setLoadmoreFinished(true);
            }
            hideLoadingAndShowContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreDiscussions(CourseTopicDiscussionsList list) {
        refreshLayout.finishLoadmore(true);
        if (list != null && list.getRows() != null && !list.getRows().isEmpty()) {
            items.addAll(list.getRows());
            pageIndex++;
            adapter.notifyDataSetChanged();
        }
        // A null response also ends paging. An empty page while the count is still below the total
        // leaves load more on.
        if (list == null || items.size() >= list.getTotal()) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Refresh failures end the pull animation as failed and leave error handling to the base
        // class.
        refreshLayout.finishRefresh(false);
        handleError(code, msg);
    }

    @Override
    public void showLoadError(int code, String msg) {
        refreshLayout.finishLoadmore(false);
        showErrorToast(code, msg);
    }

    /**
     * 新讨论已发表
     */
    @Override
    public void showAdded() {
        hideActionLoading();
        onPosted();
    }

    /**
     * 自己的讨论已修改
     */
    @Override
    public void showUpdated(int position) {
        hideActionLoading();
        onPosted();
    }

    private void onPosted() {
        // Clearing editing makes the next send a new post again.
        editing = null;
        inputEt.setText("");
        EventBus.getDefault().post(new MessageEvent("38"));
        // Reloading from page 1 shows the new or edited entry with the server's data.
        refresh();
    }

    /**
     * 点赞或取消点赞已完成
     */
    @Override
    public void showLiked(int position) {
        hideActionLoading();
        // A full reload from page 1 drops any pages added through load more.
        refresh();
    }

    @Override
    public void showLikeError(int code, String msg) {
        hideActionLoading();
        showErrorToast(code, msg);
    }

    @Override
    public void showAddError(int code, String msg) {
        hideActionLoading();
        showErrorToast(code, msg);
    }

    @Override
    public void showUpdateError(int code, String msg) {
        hideActionLoading();
        showErrorToast(code, msg);
    }
}
