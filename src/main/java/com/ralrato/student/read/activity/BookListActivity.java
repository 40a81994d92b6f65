/*
 * Shows a paged list of featured book lists with pull-to-refresh and load more, 10 rows per page.
 * loadData shows the loading view and requests page 1. A refresh restarts at page 1, load more
 * asks for the next page, and the retry button asks again for the current page. Replies arrive
 * through showBookDan, showMoreBookDan, showError and showWarning, which update the list shared
 * with the adapter and the refresh layout state.
 */
package com.ralrato.student.read.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.adapter.BookDanAdapter;
import com.ralrato.student.read.contract.BookDanResponseContract;
import com.ralrato.student.read.entity.response.BookDanResopnse;
import com.ralrato.student.read.presenter.BookDanPresenter2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends SwipeBackActivity<BookDanPresenter2> implements BookDanResponseContract.BookDanResponseView {


    @BindView(R.id.tv_title)
    TextView                  mTvTitle;
    @BindView(R.id.listview)
    ListView                  mListView;

    @BindView(R.id.iv_back)
    ImageView                 iv_back;

    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to the adapter; callbacks change it in place and then notify the
     * adapter.
     */
    private List<BookDanResopnse.RowsBean>  books = new ArrayList<>();
    private BookDanAdapter                  adapter;
    /**
     * Pre-incremented by load more and decremented again in showWarning.
     */
    private int                             pageNum=1;                         // 从1开始


    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("精选书单");
        adapter = new BookDanAdapter(this, books);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum=1;
                mRefreshLayout.setLoadmoreFinished(false);
                mPresenter.loadPage(pageNum,10);
            }
        });
        // 加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pageNum at 3 this requests page 4, and the decrement in showWarning puts it
                // back to 3 if that follows.
                mPresenter.loadMore(++pageNum,10);
            }
        });

        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                // Retries whatever page pageNum currently holds, which is not always page 1.
                mPresenter.loadPage(pageNum,10);
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Reset here so a repeated loadData starts from the first page again.
        pageNum=1;
        showLoadingView();
        mPresenter.loadPage(pageNum,10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showError(String msg) {
        showErrorView(msg);
        mRefreshLayout.finishRefresh(0);
    }

    @Override
    public void showBookDan(BookDanResopnse bookDanResopnse) {
        mRefreshLayout.finishRefresh(0);
        // Cleared before rows are checked, so an empty reply also empties the list behind the
        // empty view.
        books.clear();
        List<BookDanResopnse.RowsBean> rows = bookDanResopnse.getRows();
        if(rows==null||rows.size()==0){
            showEmptyView("暂无数据");
        }else {
            books.addAll(rows);
            showContentView();
        }
        // Notified in both branches so the adapter also reflects the clear when no rows came back.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreBookDan(BookDanResopnse bookDanResopnse) {
        mRefreshLayout.finishLoadmore(true);
        books.addAll(bookDanResopnse.getRows());
        adapter.notifyDataSetChanged();
        // An empty page ends paging until the next refresh calls setLoadmoreFinished(false).
        if(bookDanResopnse.getRows().size()==0){
            mRefreshLayout.setLoadmoreFinished(true);
        }


    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
        // Undoes the pre-increment from onLoadmore.
        pageNum--;
        mRefreshLayout.finishLoadmore(0);

    }

}
