/*
 * Shows a paged list of rows for one plan and book, fetched through the presenter in pages of 20.
 * initData and pull-to-refresh ask for page 1 through loadReadList, whose result lands in
 * showReadList and replaces the rows. Load-more asks for the next page through loadMoreReadList,
 * whose result lands in showMoreReadList and is appended. pageIndex and listItems are the shared
 * state: the adapter renders listItems in place, and pageIndex follows the last page requested.
 * The float-read button opens the book's downloaded epub in the reader if it is on disk, and
 * otherwise opens the book detail page.
 */
package com.ralrato.student.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.dread.ReaderConfig;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.util.Md5Utils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.WorkReadDetailAdapter;
import com.ralrato.student.homework.contract.WorkReadListContract;
import com.ralrato.student.homework.entity.response.WorkReadListResponse;
import com.ralrato.student.homework.entity.response.WorkReadListResponse.RankListBean;
import com.ralrato.student.homework.entity.response.WorkReadListResponse.RankListBean.RowsBean;
import com.ralrato.student.homework.presenter.ReadRankPresenter;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter callbacks through WorkReadListContract.View2. The ids and title come from the
 * launching intent and are read once, in initView.
 */
public class WorkReadListActivity extends SwipeBackActivity<ReadRankPresenter> implements WorkReadListContract.View2 {

    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_PLAN_ID = "planId";
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_float_read)
    TextView mTvFloatRead;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;

    private WorkReadDetailAdapter adapter;
    /**
     * The adapter is built over this same list object, so rows must be changed in place with clear
     * and addAll and then notifyDataSetChanged. Assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<RowsBean> listItems = new ArrayList<>();

    private int planId;
    private int bookId;
    /**
     * Pages are 1-based. Refresh and initData reset this to 1, and load-more increments it before
     * the request and steps it back when that request fails, so the next load-more asks for the
     * failed page again.
     */
    private int pageIndex = 1;
    private String title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_read_list;
    }

    @Override
    protected void initView() {
        super.initView();

        title = getIntent().getStringExtra(EXTRA_TITLE);
        // Missing id extras fall back to -1, which is passed to the presenter and used in the book
        // file path unchanged.
        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, -1);
        planId = getIntent().getIntExtra(EXTRA_PLAN_ID, -1);

        //显示标题
        if (title!=null){
            tv_title.setText(title);
        }

        adapter = new WorkReadDetailAdapter(this, listItems);
        //去掉listVIew的横线
        listview.setDivider(null);
        listview.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                pageIndex = 1;
                // Clearing the finished flag turns load-more back on after an earlier empty page
                // switched it off.
                mRefreshLayout.setLoadmoreFinished(false);
                presenter.loadReadList(planId,bookId,pageIndex,20);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //加载更多
                presenter.loadMoreReadList(planId,bookId,++pageIndex,20);
            }
        });

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                // Retry goes through loadReadList with the current pageIndex, so its result
                // replaces the rows in showReadList instead of being appended.
                presenter.loadReadList(planId,bookId,pageIndex,20);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //请求列表数据
        pageIndex = 1;
        hideLoadingState();
        presenter.loadReadList(planId,bookId,pageIndex,20);
    }

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    @Override
    public void showError(String message) {
        showToastMessage(message);
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Only the load-more footer is closed as failed here. The rows already on screen stay, and
        // the message appears as a toast.
        mRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void showMessage(String message) {
        // Unlike showError, this path swaps the content for the error state and closes the refresh
        // indicator as failed.
        showErrorState(message);
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showReadList(WorkReadListResponse readListResponse) {
        // 完成刷新数据
        mRefreshLayout.finishRefresh(true);

        // The list is cleared before the emptiness check, so a refresh always replaces earlier
        // rows instead of adding to them.
        listItems.clear();


        RankListBean rankListBean = readListResponse.getRankList();
        // A null rank list, null rows and zero rows all count as empty and show the no-data state.
        if (rankListBean == null ||
                rankListBean.getRows() == null ||
                rankListBean.getRows().size() == 0){
            //空数据
            showNetworkErrorState("暂无数据");
        }else {
            List<RowsBean> listBeans = rankListBean.getRows();
            listItems.addAll(listBeans);
            adapter.notifyDataSetChanged();
            hideLoadingAndShowContent();
        }
    }

    @Override
    public void showMoreReadList(WorkReadListResponse readListResponse) {
        // 完成加载数据
        mRefreshLayout.finishLoadmore(true);

        // Load-more appends to the rows already shown, and an empty page marks loading as
        // finished.
        RankListBean rankListBean = readListResponse.getRankList();

        if (rankListBean == null ||
                rankListBean.getRows() == null ||
                rankListBean.getRows().size() == 0){
            //没有更多数据了
            mRefreshLayout.setLoadmoreFinished(true);
        }else {
            List<RowsBean> qaListBeans = rankListBean.getRows();
            listItems.addAll(qaListBeans);
            adapter.notifyDataSetChanged();

            //没有更多数据了
            if (qaListBeans.size() == 0){
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }


    }

    @OnClick({R.id.iv_back, R.id.tv_float_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_float_read:
                //查询是否本地下载有这本书
                File bookFile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/lemondownload/" + bookId + ".epub");
                if (bookFile.exists() && bookFile.isFile()) {
                    //有这本书
                    String md5 = Md5Utils.fileMd5(bookFile);
                    AppLogger.warn("本地存在这本书而且MD5匹配" + md5);

                    //配置阅读书籍设置
                    ReaderConfig.ReaderOptions
                            readerOptions = new ReaderConfig.ReaderOptions();

                    readerOptions.setReadType(1);
                    readerOptions.setAuthor("");
                    //用户 Id
                    readerOptions.setUserId(App.getmUserId());
                    // SDK 缓存文件夹的完整路径
                    readerOptions.setCacheDir(getApplicationContext().getCacheDir().getAbsolutePath());
                    // 本地图书路径
                    readerOptions.setFilePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/lemondownload/" + bookId + ".epub");
                    readerOptions.setBookId("" + bookId);
                    readerOptions.setBookName(title);
                    readerOptions.setCoverUrl(null);

                    readerOptions.setKey("wwwwww");

                    readerOptions.setEncrypted(true);
                    readerOptions.setPosition("");
                    readerOptions.setMode(1);
                    //打开阅读器
                    ReaderConfig rc = new ReaderConfig();
                    // After the reader is opened, the local book database records a read time for
                    // this user and book id.
                    rc.open(this, readerOptions);

                    BookDbUtils.getInstance(this).updateReadTime(App.getmUserId(), "" + bookId);

                } else {
                    //本地没有这本书
                    BookDanLauncher.openBookDetailFromHomework(this, bookId);
                }
                break;

        }
    }


}
