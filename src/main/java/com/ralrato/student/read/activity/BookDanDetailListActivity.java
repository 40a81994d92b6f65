/*
 * Shows the books of one book list with pull-to-refresh paging and a grade filter. Title,
 * introduction and book count come from Intent extras when present. When no grade list is passed,
 * the presenter is asked for the list detail, and showDetail fills in title, introduction and
 * grade names from the reply. loadData fetches the first page, and the refresh and load-more
 * listeners page through 20 rows per request. Picking a grade in the drop list changes the filter
 * and triggers a refresh; presenter replies arrive through the BookDanView callbacks, which update
 * the books list shared with the adapter.
 */
package com.ralrato.student.read.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.callback.GradeSelectListener;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.entity.ResponseBean;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;
import com.ralrato.student.read.adapter.BookDanBookAdapter;
import com.ralrato.student.read.contract.BookDanContract;
import com.ralrato.student.read.entity.response.BookDanBookListResponse;
import com.ralrato.student.read.entity.response.BookDanDetail;
import com.ralrato.student.read.presenter.BookDanPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BookDanDetailListActivity extends SwipeBackActivity<BookDanPresenter> implements BookDanContract.BookDanView {


    @BindView(R.id.tv_title)
    TextView                  mTvTitle;
    @BindView(R.id.iv_back)
    ImageView                 mIvBack;
    @BindView(R.id.tv_grade)
    TextView                  mTvGrade;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout        mRefreshLayout;
    @BindView(R.id.tag_grade)
    FlowTagLayout             tag_grade;
    /**
     * Backing list handed to the adapter at construction, so callbacks must change it in place
     * rather than reassign it, or the adapter would keep showing the old list.
     */
    private List<BookDanBookListResponse.RowsBean> books      = new ArrayList<>();
    private BookDanBookAdapter                     adapter;
    /**
     * Page of the last request. Load more pre-increments it and showMoreBooksError rolls it back,
     * so a failed page is asked for again on the next load more.
     */
    private int                                    pageNum    = 1;                         // 从1开始
    /**
     * Grade code sent to the presenter as a string. It starts as String.valueOf(0) and is replaced
     * by GradeUtils.getGradeCode of the grade name picked in the drop list.
     */
    private String                                 gradeFilter=String.valueOf(0);
    private int                                    bookDanId;
    /**
     * Names offered in the grade drop list, taken from the GRADE_LIST_KEY extra or, when that is
     * absent, from showDetail; null until one of those runs.
     */
    private ArrayList<String> gradeNames;
    public  static final String BOOK_DAN_ID_KEY="bookDanId"; //书单id
    public static final String BOOK_DAN_NAME_KEY= "bookDanName";//书单名称
    public static final String INTRODUCTION_KEY= "introduction";//书单简介
    public static final String BOOK_NUM_KEY= "bookNum";//书单里的书籍数量
    public static final String GRADE_LIST_KEY="gradeList";
    /**
     * Position from the last selected ResponseBean, passed back to showGradeDropList the next time
     * the drop list opens.
     */
    private int gradePosition;


    @BindView(R.id.listview)
    ListView    mListview;

    @BindView(R.id.tv_bookdan_introduction)
    ExpandableText tv_bookdan_introduction;
    @BindView(R.id.tv_book_num)
    TextView       tv_book_num;
    private int gradeId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_dan_detail_list;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Falls back to -1 when the extra is missing, and that value is still forwarded to the
        // presenter.
        bookDanId = getIntent().getIntExtra(BOOK_DAN_ID_KEY, -1);
        // Runs after bookDanId is read, because it may call loadBookDan with it.
        setupLoading();
        // The label is set only when a count was passed; showBookList later overwrites it with the
        // server total.
        int bookNum = getIntent().getIntExtra(BOOK_NUM_KEY, -1);
        if(bookNum!=-1){
            tv_book_num.setText(bookNum+"本书");
        }
        String introduction = getIntent().getStringExtra(INTRODUCTION_KEY);
        String name =getIntent().getStringExtra(BOOK_DAN_NAME_KEY);
        if(name!=null){
            mTvTitle.setText(name);
        }
        if(introduction!=null){
            tv_bookdan_introduction.setText(introduction);
        }

        adapter = new BookDanBookAdapter(this, books);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1 and re-enables load more, which
                // showMoreBooks turns off after an empty page.
                pageNum = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                // Same request as loadData: page size 20 and final argument 0, whereas load more
                // passes 1.
                mPresenter.loadBooks(bookDanId, gradeFilter, pageNum,20,0);

            }
        });
        // 加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment: with pageNum at 1 this requests page 2 and leaves pageNum at 2,
                // and showMoreBooksError sets it back to 1 if that page fails.
                mPresenter.loadBooks(bookDanId, gradeFilter,  ++pageNum,20,1);

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @SuppressLint("CheckResult")
    private void setupLoading() {

        rx.Observable timer = rx.Observable.timer(1L, TimeUnit.SECONDS);
        timer.doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {
            }
        }).compose(bindToLifecycle()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {

            }
        });
        gradeNames = getIntent().getStringArrayListExtra(GRADE_LIST_KEY);
        // Without a passed grade list the detail is fetched so showDetail can fill gradeNames; a
        // passed list is only logged.
        if(gradeNames==null){
            mPresenter.loadBookDan(bookDanId);
        }else {
           AppLogger.info("gradeList"+gradeNames.toString());
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        // First fetch with the current pageNum and gradeFilter, which are 1 and "0" unless
        // something has changed them first.
        mPresenter.loadBooks(bookDanId, gradeFilter, pageNum,20,0);

    }

    @OnClick({R.id.iv_back, R.id.tv_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_grade:
                // The chosen grade name is turned into a grade code for gradeFilter and shown on
                // the grade label. autoRefresh then fires onRefresh, so the list reloads from page
                // 1 with the new filter.
                DialogHelper.showGradeDropList(this, gradePosition, gradeNames, new GradeSelectListener<ResponseBean>() {
                    @Override
                    public void onValue(int position, ResponseBean value) {
                        String response = value.getResponse();
                        gradeId = com.ralrato.student.base.util.GradeUtils.getGradeCode(response);
                        gradeFilter = String.valueOf(gradeId);
                        gradePosition=value.getPosition();
                        mTvGrade.setText(response);
                        mRefreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }


    /**
     * 刷新失败
     */
    @Override
    public void showBooksError(int code, String msg) {
        // Ends the refresh animation at once and replaces the list content with the error view.
        mRefreshLayout.finishRefresh(0);
        showErrorView(msg);
    }

    /**
     * 刷新数据
     *
     * @param response
     */
    @Override
    public void showBookList(BookDanBookListResponse response) {

        if (response == null) {
            showErrorView("数据获取失败");
            return;
        }
        List<BookDanBookListResponse.RowsBean> rows = response.getRows();
        // An empty page leaves the earlier books in the list behind the empty view, and the count
        // label keeps its old value.
        if (rows == null || rows.size() == 0) {
            showEmptyView("暂无数据");
        } else {
            // Shows the server total, for example "35本书" for a total of 35, even though only one
            // page of rows is loaded.
            tv_book_num.setText(response.getTotal()+"本书");
            // Replaces the whole list instead of appending, unlike showMoreBooks.
            books.clear();
            books.addAll(rows);
            adapter.notifyDataSetChanged();
            showContentView();
        }
        // Reached for both empty and filled pages, but not for a null response, which returns
        // early.
        mRefreshLayout.finishRefresh(0);
    }

    /**
     * 加载更多
     *
     * @param response
     */
    @Override
    public void showMoreBooks(BookDanBookListResponse response) {
        if (response == null) {
            showToast("数据获取失败");
            return;
        }
        List<BookDanBookListResponse.RowsBean> rows = response.getRows();
        // An empty page marks the end, so load more stays off until the next refresh turns it back
        // on.
        if (rows == null || rows.size() == 0) {
            mRefreshLayout.setLoadmoreFinished(true);
        } else {
            books.addAll(rows);
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishLoadmore(0);
    }

    /**
     * 加载更多失败
     */
    @Override
    public void showMoreBooksError(int code, String msg) {
        // Undoes the pre-increment from onLoadmore so the same page is retried.
        pageNum--;
        showToast(msg);
        mRefreshLayout.finishLoadmore(0);
    }



    @Override
    public void showDetail(BaseBean<BookDanDetail> bookDan) {
        // The server's name and introduction overwrite the Intent values, but only when they are
        // non-null.
        if (bookDan.getRetobj().getName() != null) {
            mTvTitle.setText(bookDan.getRetobj().getName());
        }
        if (bookDan.getRetobj().getIntroduction() != null) {
            tv_bookdan_introduction.setText(bookDan.getRetobj().getIntroduction());
        }

        // Starts from a new list each time, so repeated detail replies don't pile up duplicate
        // grades.
        gradeNames = new ArrayList<>();
        List<String> retList = bookDan.getRetobj().getGradeList();
        gradeNames.addAll(retList);

    }


}
