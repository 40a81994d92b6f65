/*
 * Shows a paged news list with a hot-news header above it, and opens a detail screen when a row or
 * the header cover is tapped. The first load, retry and pull-to-refresh call the presenter's
 * loadNews, and pull-up calls loadMoreNews. The presenter answers through showNews, which replaces
 * the list and redraws the header, or showMoreNews, which appends rows and advances the page
 * counter. showError and showMessage end the load-more and refresh animations as failed. initView
 * must run before these callbacks, since they use the adapter and header views it creates.
 */
package com.ralrato.student.read.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.adapter.NewsListAdapter;
import com.ralrato.student.read.contract.NewsListContract;
import com.ralrato.student.read.entity.response.NewsListResponse;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.presenter.NewsListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.Collection;
import java.util.List;

public class NewsFragment extends BaseMvpFragment<NewsListPresenter> implements NewsListContract.NewsListView {
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    /**
     * Page numbers start at 1. Pull-to-refresh resets this to 1, and load-more asks for the next
     * page and advances this once that page arrives, so with pageSize 20 the third request asks
     * for page 3 of 20 rows.
     */
    private int page = 1;
    /**
     * Rows asked for in every load call, including retry and load-more.
     */
    private int pageSize = 20;
    private NewsListAdapter adapter;
    @BindView(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    /**
     * Hot-news header; bindHeaderViews caches its children so showNews can fill them without
     * repeated lookups.
     */
    private View hotNewsView;
    private ImageView coverImage;
    private TextView titleText;
    private TextView timeText;
    private TextView timesText;

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_news_fragment_layout;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        adapter = new NewsListAdapter();
        mRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvNews.setAdapter(adapter);
        // Both headers are inflated without a parent and added in this order, so the hot-news
        // block sits above the headline row.
        hotNewsView = View.inflate(getActivity(), R.layout.news_list_head, null);
        final View headLineView = View.inflate(getActivity(), R.layout.news_list_head_line, null);
        bindHeaderViews(hotNewsView);
        adapter.addHeaderView(hotNewsView);
        adapter.addHeaderView(headLineView);
        /**
         * 条目的点击事件
         */
        mRvNews.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row in the adapter's data and opens its detail screen by its
                // news id.
                List<NewsListResponse.NewsListBean.RowsBean> rows = adapter.getData();
                BookDanLauncher.openNewsDetail(getActivity(), rows.get(position).getNewsId());
            }
        });

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for page 1 and shows the loading view, as the first load does.
                showLoading();
                presenter.loadNews(1, pageSize);
            }
        });

        /*
         * 使用refreshLayout
         * */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on, since showMoreNews turns it off after an empty page,
                // before reloading from page 1.
                mRefreshLayout.setLoadmoreFinished(false);
                page = 1;
                presenter.loadNews(page, pageSize);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            //上拉加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is requested here; showMoreNews advances page and appends whatever
                // rows come back.
                presenter.loadMoreNews(page + 1, pageSize);
            }
        });
    }


    private void bindHeaderViews(View hotNewsView) {
        coverImage = (ImageView) hotNewsView.findViewById(R.id.iv_news_cover);
        titleText = (TextView) hotNewsView.findViewById(R.id.tv_title);
        timeText = (TextView) hotNewsView.findViewById(R.id.tv_time);
        timesText = (TextView) hotNewsView.findViewById(R.id.tv_times);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the current page, which is 1 unless load-more has already advanced it.
        showLoading();
        presenter.loadNews(page, pageSize);
    }


    @Override
    public void showNews( final NewsListResponse response) {
        // A successful first load or refresh ends both the loading view and the refresh animation.
        hideLoading();
        mRefreshLayout.finishRefresh(true);
        // 热门新闻
//刷新数据
        if (null != response.getHotNews() && response.getHotNews().getNewsId() > 0) {
            // Reached only when a hot item exists with a positive id. A missing item, or one with
            // id 0, takes the else branch, which hides the header and resets the cover.
            hotNewsView.setVisibility(View.VISIBLE);
            ImageLoader2.getLoader().displayUrl(coverImage, response.getHotNews().getImgUrl());
            titleText.setText(response.getHotNews().getTitle());
            timeText.setText(TimeUtils.relativeFromDateMinute(response.getHotNews()
                    .getCreateTime()));
            timesText.setText(String.valueOf(response.getHotNews().getTimes()));
        } else {
            AppLogger.info("(newsListResponse.getHotNews()==null");
            hotNewsView.setVisibility(View.GONE);
             coverImage.setImageResource(R.drawable.new_default_cover);
        }
        // setNewData replaces the whole list, so a refresh drops any pages appended earlier.
        final  List<NewsListResponse.NewsListBean.RowsBean> rows = response.getNewsList().getRows();
        adapter.setNewData(rows);
        // The cover listener is replaced on every showNews and reads the id from this response, so
        // it opens the hot item shown last.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDanLauncher.openNewsDetail(getActivity(), response.getHotNews().getNewsId());
            }
        });

    }

    @Override
    public void showMoreNews(  NewsListResponse response) {
        mRefreshLayout.finishLoadmore(true);
        // page advances only here, after rows arrive. If page is 1 and the request for 2 fails,
        // showError leaves page at 1, and the next pull asks for 2 again.
        ++page;
        List<NewsListResponse.NewsListBean.RowsBean> rows = response.getNewsList().getRows();
        adapter.addData((Collection<? extends NewsListResponse.NewsListBean.RowsBean >) rows);

//最后一页
        if (response.getNewsList().getRows().size() == 0) { //返回结果的长度
            // An empty page marks the end of the list; load-more stays off until pull-to-refresh
            // turns it back on.
            mRefreshLayout.setLoadmoreFinished(true);
        }

    }

    @Override
    public void showError( String msg) {
        // Ends only the load-more animation, as failed; page and the list stay as they were.
        mRefreshLayout.finishLoadmore(false);

    }

    @Override
    public void showMessage( String msg) {
        // Clears the loading view and ends pull-to-refresh as failed, leaving the current list in
        // place.
        hideLoading();
        mRefreshLayout.finishRefresh(false);
    }

}
