/*
 * Shows the essays of one level as a refreshable list and opens a clearance test for any essay
 * that is unlocked. initView reads the level from the intent, registers with EventBus and wires up
 * the adapter, pull-to-refresh and retry. initData, refresh, retry and onRestart all ask the
 * presenter for the same list, and the answer comes back through showArticleList or showError.
 * showArticleList refills the shared adapter and rebuilds essayIds, which an item click passes on
 * with the row position. A "35" MessageEvent closes the screen, and the EventBus registration made
 * in initView is undone in onDestroy.
 */
package com.ralrato.student.school.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.school.adapter.ClearanceArticleAdapter;
import com.ralrato.student.school.contract.ArticleListContract;
import com.ralrato.student.school.entity.response.ArticleListBean;
import com.ralrato.student.school.presenter.ArticleListPresenterImpl;
import com.ralrato.student.school.util.EssayNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleListActivity extends BaseMvpActivity<ArticleListPresenterImpl> implements ArticleListContract.View2 {
    /**
     * Intent key for the level number; initView adds one to its value.
     */
    public static final String LEVEL_EXTRA = "level";
    /**
     * Intent key for the level count; while it is absent (-1), essayIds is never filled.
     */
    public static final String LEVEL_COUNT_EXTRA = "levelCount";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    private ClearanceArticleAdapter adapter;
    private int currentLevel;
    /**
     * Backing list handed to the adapter; showArticleList changes it only through the adapter's
     * clear and addAll.
     */
    private List<ArticleListBean> articles = new ArrayList<>();
    private int levelCount;
    /**
     * Raw list of essay ids in the same order as the adapter rows. It stays null until a non-empty
     * list arrives with a level count present, and item clicks do nothing while it is null.
     */
    private List essayIds;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration must come before any event can reach onEvent. Without the matching
        // unregister in onDestroy, the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        //获取传入的关卡
        currentLevel = getIntent().getIntExtra(LEVEL_EXTRA, -1) + 1;
        levelCount = getIntent().getIntExtra(LEVEL_COUNT_EXTRA, -1);
        if (currentLevel != -1) {
            tvTitle.setText(String.format(getResources().getString(R.string.clearance_level), currentLevel));
        }
        //初始化数据
        adapter = new ClearanceArticleAdapter(this, articles);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more before every reload, so a new list starts out able to page
                // again.
                mRefreshLayout.setLoadmoreFinished(false);
                if (currentLevel != -1) {
                    hideLoadingState();
                    presenter.loadArticleList(currentLevel);
                }
            }
        });

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.setLoadmoreFinished(false);
                if (currentLevel != -1) {
                    hideLoadingState();
                    presenter.loadArticleList(currentLevel);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Fetches the list again each time the activity returns to the foreground, so row statuses
        // are re-read from the presenter.
        super.onRestart();
        // 文章列表页面加载文章接口
        AppLogger.info("onRestart");
        if (currentLevel != -1) {
            hideLoadingState();
            presenter.loadArticleList(currentLevel);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        if (currentLevel != -1) {
            hideLoadingState();
            presenter.loadArticleList(currentLevel);
        }
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<ArticleListBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleListBean bean) {

                // Only status 0 blocks navigation and shows the unlock toast; any other status
                // opens the test.
                if (bean.getStatus() == 0){
                    ToastUtils.showLongToast("必须挑战成功上一篇短文,才能解锁");
                }else {
                    int essayID = adapter.getItem(position).getEssayId();
                    if (essayIds != null){
                        // Position is passed with essayIds, so it works as an index into the id
                        // list for the test screen.
                        EssayNavigator.startClearanceTest(ArticleListActivity.this, essayID, currentLevel, position, essayIds);
                    }
                }
            }
        });
    }

    @Override
    public void showArticleList(BaseBean<List<ArticleListBean>> baseBean) {
        // The refresh spinner is ended on every path first; the failure paths then report false as
        // well.
        mRefreshLayout.finishRefresh(true);
        // Clearing before the checks means stale rows vanish even when the new response is null or
        // empty.
        adapter.clear();
        if (baseBean == null) {
            showErrorStateRes(R.string.get_data_fail);
            mRefreshLayout.finishRefresh(false);
        } else {
            List<ArticleListBean> retobj = baseBean.getRetobj();
            // A null list and an empty list both lead to the no_data state.
            if (retobj != null && retobj.size() > 0) {
                hideLoadingAndShowContent();
                adapter.addAll(baseBean.getRetobj());

                //保存本关文章id集合
                if (levelCount != -1) {
                    // The list is rebuilt on each load, so it matches the adapter rows: rows with
                    // essay ids 7 and 9 give [7, 9], and tapping row 1 opens essay 9 with position
                    // 1.
                    essayIds = new ArrayList<>();
                    int size = baseBean.getRetobj().size();
                    for (int i = 0; i < size; i++) {
                        essayIds.add(baseBean.getRetobj().get(i).getEssayId());
                    }
                    AppLogger.info("list===" + essayIds.toString());
                }
            } else {
                showNetworkErrorStateRes(R.string.no_data);
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void showError(int msg, Throwable e) {
        // Shows the throwable's message; the int argument is not used here.
        showErrorState(e.getMessage());
        mRefreshLayout.finishRefresh(false);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // Only the message "35" closes this screen; other messages are ignored here.
        if (event.getMessage().equals("35")){
           finish();
        }
    }
}
