/*
 * A search screen for recitation resources. Typed text is debounced through a Handler and sent to
 * the presenter, and the results fill one list while a locally cached history of picked resources
 * fills another. Tapping a result or a history entry opens that resource through
 * CommunityNavigator and moves the entry to the front of the history. The history is deduplicated
 * by resource id and capped at 20 entries. saveHistory writes the list to LocalHistoryCache, and
 * loadHistory then rebuilds the history adapter from that same cache, so the cache rather than the
 * adapter holds the history. The handler is created in initView before the text watcher is
 * registered, and its pending messages are cleared in onDestroy.
 */
package com.ralrato.student.community.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.adapter.SearchHistoryAdapter;
import com.ralrato.student.community.adapter.SearchReciteAdapter;
import com.ralrato.student.community.contract.SearchReciteContract;
import com.ralrato.student.community.entity.response.SaveHistoryBean;
import com.ralrato.student.community.entity.response.SearchReciteResponseBean;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.navigation.LocalHistoryCache;
import com.ralrato.student.community.presenter.SearchRecitePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReciteResourcesSearchActivity extends BaseMvpActivity<SearchRecitePresenter> implements SearchReciteContract.View2 {

    @BindView(R.id.search_edit_frame)
    EditText searchEditFrame;

    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    @BindView(R.id.lvSearchHistory)
    ListView lvSearchHistory;

    @BindView(R.id.listview_search)
    ListView listview_search;

    @BindView(R.id.tvClear)
    TextView tvClear;

    private SearchHistoryAdapter historyAdapter;
    private LocalHistoryCache historyCache;
    /**
     * The "what" code of the debounced search message; SearchHandler acts only on this code and
     * ignores any other.
     */
    private static final int MSG_SEARCH = 101;
    private SearchHandler searchHandler;

    /**
     * Set back to 1 before every debounced search and incremented after each non-empty result, so
     * a new query always asks for page 1.
     */
    private int page = 1;
    private final int pageSize = 200;

    /**
     * Holds the activity through a WeakReference so a queued delayed message does not keep the
     * activity reachable; if the activity is gone by delivery time, the message is dropped.
     */
    private static class SearchHandler extends Handler {

        WeakReference<ReciteResourcesSearchActivity> activityRef;

        public SearchHandler(ReciteResourcesSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReciteResourcesSearchActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SEARCH:
                        String content = (String) msg.obj;
                        // Resets paging so the query in the message starts from the first page.
                        activity.page = 1;
                        activity.search(content);
                        break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recite_resources_search2;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The handler must exist before setupSearchInput registers the watcher, because
        // afterTextChanged posts to it.
        handler = new SearchHandler(this);
        resultAdapter = new SearchReciteAdapter(this, results);
        listview_search.setAdapter(resultAdapter);
        setupSearchInput();

        // The same string serves as the cache name and as the list key in every getList and
        // putList call in this class.
        historyCache = new LocalHistoryCache(context, "reciteResourceSearchHistory");
        loadHistory();
        listview_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row is copied field by field into a SaveHistoryBean, so the history
                // stores its own type rather than the search response row.
                SearchReciteResponseBean.RowsBean mSaveHistoryBean = resultAdapter.getDataItem(position);
                String resourcesName = resultAdapter.getDataItem(position).getResourcesName();
                int category = resultAdapter.getDataItem(position).getCategory();

                int resourcesId = resultAdapter.getDataItem(position).getResourcesId();
                CommunityNavigator.openPoemRecordWithBook(ReciteResourcesSearchActivity.this, category, resourcesId, resourcesName);
                SaveHistoryBean mHistoryBean = new SaveHistoryBean();
                mHistoryBean.setAuthor(mSaveHistoryBean.getAuthor());
                mHistoryBean.setCategory(mSaveHistoryBean.getCategory());
                mHistoryBean.setResourcesId(mSaveHistoryBean.getResourcesId());
                mHistoryBean.setResourcesName(mSaveHistoryBean.getResourcesName());
                mHistoryBean.setTimes(mSaveHistoryBean.getTimes());
                mHistoryBean.setType(mSaveHistoryBean.getType());
                saveHistory(mHistoryBean);
                // Clearing the text fires afterTextChanged with empty input, which hides the
                // result list and schedules no new search.
                searchEditFrame.setText("");
            }
        });
    }

    @Override
    protected void onStartData() {
        super.onStartData();
    }

    @OnClick({R.id.tv_cancle, R.id.tvClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tvClear:
                // Clearing writes an empty list under the history key, and the reload that follows
                // rebuilds the history view from that empty list.
                historyCache.putList("reciteResourceSearchHistory", new ArrayList<>());        // 清空本地历史记录
                loadHistory();
                break;
        }
    }


    /**
     * Each call creates a new adapter from the cached list and registers the item listener again,
     * so the view always shows what was last stored.
     */
    private void loadHistory() {
        List<SaveHistoryBean> list = historyCache.getList("reciteResourceSearchHistory", SaveHistoryBean.class);
        AppLogger.info(list.toString());
        AppLogger.info("获取的历史记录:" + list.toString());

        historyAdapter = new SearchHistoryAdapter(this, list);
        lvSearchHistory.setAdapter(historyAdapter);
        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SaveHistoryBean mSaveHistoryBean = historyAdapter.getDataItem(position);
                saveHistory(mSaveHistoryBean);
                // saveHistory reorders the list and replaces the adapter, so use the clicked item
                String resourcesName = mSaveHistoryBean.getResourcesName();
                int category = mSaveHistoryBean.getCategory();

                int resourcesId = mSaveHistoryBean.getResourcesId();
                CommunityNavigator.openPoemRecordWithBook(ReciteResourcesSearchActivity.this, category, resourcesId, resourcesName);
                // Unlike a tap on a search result, a tap on a history entry also closes this
                // screen after opening the resource.
                ReciteResourcesSearchActivity.this.finish();
            }
        });
    }

    private Handler handler;

    private void setupSearchInput() {
        searchEditFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input hides the result list; any other text shows it.
                if (s.toString().trim().isEmpty()) {
                    listview_search.setVisibility(View.GONE);
                } else {
                    listview_search.setVisibility(View.VISIBLE);
                }
                if (!s.toString().trim().isEmpty()) {
                    // Debounce: each change cancels the queued search and schedules a new one 500
                    // ms later with the trimmed text. For example, typing "a", "ab" and "abc" less
                    // than 500 ms apart runs only the "abc" search, 500 ms after the last
                    // keystroke.
                    handler.removeMessages(MSG_SEARCH);
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_SEARCH;
                    msg.obj = s.toString().trim();
                    // 延迟500ms
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        });
        searchEditFrame.setFocusable(true);
        searchEditFrame.requestFocus();
        searchEditFrame.setFocusableInTouchMode(true);
        searchEditFrame.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // The search action is consumed by returning true; every other action returns
                // false so the default editor handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppLogger.warn("搜索关键字");
                    consumed = true;
                    if (!searchEditFrame.getText().toString().trim().isEmpty()) {
                    }
                }
                return consumed;
            }
        });
    }

    /**
     * Moves the given entry to the front of the stored history. If nothing is stored yet, the list
     * holds only this entry. Otherwise every entry with the same resourcesId, compared as ints, is
     * removed first, so a resource never appears twice.
     */
    public void saveHistory(SaveHistoryBean mSaveHistoryBean) {
        List<SaveHistoryBean> list = historyCache.getList("reciteResourceSearchHistory", SaveHistoryBean.class);
        if (list == null) {
            list = new ArrayList<>();
            // 新增搜索记录
            list.add(mSaveHistoryBean);
        } else {
            // 删除相同记录
            for (Iterator<SaveHistoryBean> iterator = list.iterator(); iterator.hasNext(); ) {
                SaveHistoryBean history = iterator.next();
                if (mSaveHistoryBean.getResourcesId() == (history.getResourcesId())) {
                    iterator.remove();
                }
            }
            // 新增搜索记录
            list.add(0, mSaveHistoryBean);
        }

        // The history is trimmed from the end so the newest entries survive. For example, with 22
        // entries, indices 21 and 20 are removed, leaving 20; removing from the highest index down
        // keeps the remaining indices from shifting.
        int size = list.size();
        if (size > 20) {
            for (int i = size - 1; i >= 20; i--) {
                list.remove(i);
            }
        }
        historyCache.putList("reciteResourceSearchHistory", list);
        AppLogger.info("保存的历史记录:" + list.toString());

        historyCache.putList("reciteResourceSearchHistory", list);
        // Reloads the history so the list view reflects the new order and length.
        loadHistory();
    }

    private SearchReciteAdapter resultAdapter;
    private List<SearchReciteResponseBean.RowsBean> results = new ArrayList();

    /**
     * Sends the query with the current page and a fixed page size of 200; the answer comes back
     * through showSearchResult or showError.
     */
    private void search(String searchContent) {
        presenter.search(searchContent, page, pageSize);
    }


    /**
     * On failure only the loading state is cleared, and the previous results stay visible.
     */
    @Override
    public void showError(int code, String error) {
        AppLogger.warn(error);
        hideLoading();
    }


    @Override
    public void showSearchResult(SearchReciteResponseBean bean) {
        hideLoading();
        if (bean != null) {
            AppLogger.warn(String.valueOf(bean.getRows()));
            List<SearchReciteResponseBean.RowsBean> rows = bean.getRows();
            if (rows != null && rows.size() == 0) {
                listview_search.setVisibility(View.GONE);
            } else if (rows != null) {
                listview_search.setVisibility(View.VISIBLE);
                page++;
                results.clear();
                results.addAll(rows);
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending search message so none is delivered after the activity is
        // destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
