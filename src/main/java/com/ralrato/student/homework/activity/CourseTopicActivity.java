/*
 * Shows a paged list of course topics for the lesson plan id and round read from the launching
 * intent, with pull-to-refresh and load-more from a refresh layout. First load, retry and
 * pull-to-refresh all ask the presenter for page 1 through registerListeners. The presenter
 * answers through showTopics, which replaces the list, or showMoreTopics, which appends to it.
 * Both raise pageIndex after a non-empty page and turn load-more off once the item count reaches
 * the reported total. A bus message can start a refresh, and tapping a row opens its discussions.
 */
package com.ralrato.student.homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.CourseTopicAdapter;
import com.ralrato.student.homework.contract.CourseTopicContract;
import com.ralrato.student.homework.entity.response.CourseTopicItem;
import com.ralrato.student.homework.entity.response.CourseTopicList;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.presenter.TopicListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 课程话题
 */

public class CourseTopicActivity extends BaseMvpActivity<TopicListPresenter> implements CourseTopicContract.View2, com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener {
    /**
     * Built over the same items list that the callbacks change in place, so every change to items
     * is followed by notifyDataSetChanged.
     */
    private CourseTopicAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    public static final String logTag = CourseTopicActivity.class.getSimpleName();
    public static final String lessonPlanIdKey = "lessonPlanId";
    public static final String roundKey = "round";
    /**
     * Next page to ask for: set to 1 when a first page arrives, then raised by one after each
     * non-empty page, so after the first page it is 2 and onLoadmore asks loadMoreTopics for page
     * 2.
     */
    private int pageIndex = 1;
    private List<CourseTopicItem> items = new ArrayList<>();

    private String lessonPlanId;
    /**
     * Is -1 when the intent carries no round extra, and is passed to the presenter as it is.
     */
    private int round;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_topic;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("话题");
        lessonPlanId = getIntent().getStringExtra(lessonPlanIdKey);
        round = getIntent().getIntExtra(roundKey, -1);
        // Paired with the unregister in onDestroy; onEvent receives messages only while this
        // registration holds.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseTopicAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ThrottledClickListener<CourseTopicItem>() {
            @Override
            public void onClick(View view, int position, CourseTopicItem courseTopicItem) {
                super.onClick(view, position, courseTopicItem);
                if (null != courseTopicItem) {
                    // The row position is stored on the item before routing, so the opened screen
                    // gets it along with the item.
                    courseTopicItem.setPosition(position);
                    ActivityRouter.openCourseTopicDiscussions(activity, courseTopicItem);
                }
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(this);

        // Retry clears the loading state and reloads the first page, the same steps initData
        // takes.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                registerListeners();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        registerListeners();
    }

    /**
     * Re-enables load-more and asks for the first page, so a list that reached its end can page
     * again after a reload; paging is reset to the first page once that page arrives.
     */
    private void registerListeners() {
        refreshLayout.setLoadmoreFinished(false);
        presenter.loadTopics(lessonPlanId, round, 1);
    }

    private void requestPage() {
        // pageIndex is still 1 only if no non-empty first page has arrived, and then the request
        // goes to loadTopics, whose answer lands in showTopics instead of being appended.
        if (pageIndex == 1) {
            presenter.loadTopics(lessonPlanId, round, pageIndex);
        } else {
            presenter.loadMoreTopics(lessonPlanId, round, pageIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only a message equal to "38" reacts; autoRefresh drives the layout into onRefresh, which
        // reloads page 1.
        if (TextUtils.equals("38", event.getMessage())) {
            refreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showError(int code, String errorMsg) {
        // A failed first-page load only stops the refresh animation and shows content, leaving
        // items and pageIndex as they were.
        showContent();
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showTopics(CourseTopicList body) {
        refreshLayout.finishRefresh(true);
        // The list is cleared before body is checked, so a null or empty answer also empties the
        // screen, since notifyDataSetChanged runs at the end on every path.
        items.clear();
        pageIndex = 1;
        if (null == body) {
            showErrorStateRes(R.string.get_data_fail);
        } else {
            List<CourseTopicItem> rows = body.getRows();
            if (null == rows || rows.isEmpty()) {
                // No rows with a total of 0 is a real empty list; no rows while the total is above
                // 0 is treated as a failure.
                if (body.getTotal() == 0) {
                    showEmptyDataStateRes(R.string.no_data);
                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }
            } else {
                items.addAll(rows);
                pageIndex++;
                // Example: total 25 and a first page of 20 rows gives 20 < 25, so load-more stays
                // on and pageIndex is 2; a next page of 5 gives 25 >= 25 and turns it off.
                if (items.size() >= body.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                hideLoadingAndShowContent();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(int code, String errorMsg) {
        // pageIndex is not changed on failure, so the next load-more asks for the same page again.
        refreshLayout.finishLoadmore(false);
        showErrorToast(code, errorMsg);
    }

    @Override
    public void showMoreTopics(CourseTopicList body) {
        refreshLayout.finishLoadmore(true);
        if (null == body) {
            showToastRes(R.string.get_data_fail);
        } else {
            List<CourseTopicItem> rows = body.getRows();
            if (null == rows || rows.isEmpty()) {
                // An empty page when items already reach the total means the end was reached;
                // otherwise it counts as a failure, and pageIndex stays the same in both cases.
                if (items.size() >= body.getTotal()) {
                    showToastRes(R.string.no_more);
                } else {
                    showToastRes(R.string.get_data_fail);
                }
            } else {
                items.addAll(rows);
                pageIndex++;
                if (items.size() >= body.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    // Load the next page
    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        requestPage();
    }

    // Pull to refresh: start again from the first page
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        registerListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
