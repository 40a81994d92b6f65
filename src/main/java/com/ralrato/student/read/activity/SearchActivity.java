/*
 * Search screen for books with three sources of input. Each edit of the text box asks the
 * presenter for suggestions, and showResults puts them in the result list. Hot words load eight
 * per page and appear as tags; the change-words button moves to the next page. Tapping a tag,
 * tapping a history row or pressing the keyboard's search key opens the search detail for that
 * term and saves it to history. Tapping a suggestion opens the book's track list and saves the
 * book name. History lives in SearchHistoryStore, holds at most 20 distinct entries with the
 * newest first, and is reloaded into the list after every change.
 */
package com.ralrato.student.read.activity;

import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.cache.SearchHistoryStore;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.TagGroup;
import com.ralrato.student.base.widget.TagItem;
import com.ralrato.student.read.adapter.SearchHistoryAdapter;
import com.ralrato.student.read.adapter.SearchResultAdapter;
import com.ralrato.student.read.contract.SearchContract;
import com.ralrato.student.read.entity.response.HotSearchBean;
import com.ralrato.student.read.entity.response.SearchResultBean;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.presenter.SearchWordPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索热门关键字
 */

public class SearchActivity extends BaseMvpActivity<SearchWordPresenter> implements SearchContract.SearchView {
    @BindView(R.id.search_edit_frame)
    EditText mSearchEditFrame;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.listview_search)
    ListView listview_search;
    @BindView(R.id.lvSearchHistory)
    ListView lvSearchHistory;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tag_group)
    TagGroup mTagGroup;
    @BindView(R.id.tvChangeWords)
    TextView mTvChangeWords;
    //搜索内容的adapter
    private SearchResultAdapter resultAdapter;
    /**
     * Shared with resultAdapter; it is changed in place and then the adapter is notified, so it
     * must never be replaced by a new list.
     */
    private List<SearchResultBean.RowsBean> searchResults = new ArrayList<>();
    //输入法管理者
    private InputMethodManager inputMethodManager;
    private SearchHistoryAdapter historyAdapter;
    //搜索记录
    private List<String> historyWords = new ArrayList<>();
    /**
     * Emptied before each hot-word request and filled by showHotWords, so it holds only the latest
     * page.
     */
    private List<String> hotWords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initSearchEdit();

        resultAdapter = new SearchResultAdapter(this, searchResults);
        listview_search.setAdapter(resultAdapter);

        initHistory();
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                search(tag);
            }
        });


        // The throttled listener's own onClick runs first; a null bean is ignored.
        resultAdapter.setItemClickListener(new ThrottledClickListener<SearchResultBean.RowsBean>() {
            @Override
            public void onClick(SearchResultBean.RowsBean bean) {
                super.onClick(bean);
                if (bean != null) {
                    ListenBookNavigator.openTrackList(context, bean.getBookId());
                    saveHistory(bean.getBookName());
                }
            }
        });

    }

    /**
     * One-based page of hot words. The change-words button adds 1, and a page that comes back
     * empty resets it to 1.
     */
    private int hotPage = 1;

    @Override
    protected void initData() {
        super.initData();
        loadHotWords(hotPage);

    }

    private void loadHotWords(int page) {
        // Clearing here stops the next response from being appended to the previous page's words.
        hotWords.clear();
        presenter.loadHotWords(page, 8);
    }

    private void initHistory() {
        historyAdapter = new SearchHistoryAdapter(this, historyWords);
        lvSearchHistory.setAdapter(historyAdapter);


        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(historyWords.get(position));
            }
        });

        refreshHistory();

    }

    /**
     * Kept across calls, so each showHotWordTags call continues from where the last one stopped,
     * wrapping with the modulo.
     */
    int wordIndex = 0;

    /**
     * row:每页显示的关键字个数
     *
     * @param row
     */
    private synchronized void showHotWordTags(int row) {
        int count = hotWords.size();
        String[] arrayWords = new String[row];
        int index = 0;
        while (index < count && index < hotWords.size()) {
            arrayWords[index] = hotWords.get(wordIndex % hotWords.size());
            wordIndex++;
            index++;
        }
        List<TagItem> tagItemList = TagItem.createTags(count);
        mTagGroup.setTags(tagItemList, arrayWords);
    }

    /**
     * 按关键字搜索
     *
     * @param searchkey
     */
    private void search(String searchkey) {
        // Null or empty keys are ignored, so nothing is opened and nothing is saved.
        if (!TextUtils.isEmpty(searchkey)) {
            BookDanLauncher.openSearchDetail(this, searchkey);
            saveHistory(searchkey);
        }
    }

    private void initSearchEdit() {
        //文本变化监听
        mSearchEditFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A suggestion request is sent on every edit, even when the trimmed text is empty.
                requestSuggestions(s.toString().trim());
                // The result list is hidden while the box is blank, and old results stay in the
                // adapter until a non-empty response replaces them.
                if (s.toString().trim().isEmpty()) {
                    listview_search.setVisibility(View.GONE);
                } else {
                    listview_search.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchEditFrame.setFocusable(true);
        mSearchEditFrame.requestFocus();
        mSearchEditFrame.setFocusableInTouchMode(true);
        mSearchEditFrame.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The search action is always reported as handled, even when the text is blank;
                // other actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//软键盘的搜索键
                    AppLogger.warn("搜索关键字");
                    if (!mSearchEditFrame.getText().toString().trim().isEmpty()) {//搜索内容为空不进行搜索
                        hideKeyboard();
                        BookDanLauncher.openSearchDetail(SearchActivity.this, mSearchEditFrame.getText().toString().trim());
                        saveHistory(mSearchEditFrame.getText().toString().trim());
                    }
                    flag = true;
                }
                return flag;
            }
        });

    }


    /**
     * save history
     *
     * @param content
     */
    public void saveHistory(String content) {
        // Removes any existing copies of content, puts it first and then trims the list to 20. For
        // example, saving "b" into ["a","b"] gives ["b","a"]. If the store has no list yet, a new
        // one holding only content is used.
        List<String> hisLists = SearchHistoryStore.getInstance().getHistory();

        if (hisLists == null) {
            hisLists = new ArrayList<String>();
            hisLists.add(content);
        } else {
            //先移除清单中相同的数据
            Iterator<String> iterator = hisLists.iterator();
            while (iterator.hasNext()) {
                String data = iterator.next();
                if (TextUtils.equals(content, data)) {
                    iterator.remove();
                }
            }
            hisLists.add(0, content);
        }

        //大于20条的改为20条
        int size = hisLists.size();
        if (size > 20) {
            // Removes from the end backwards, so lower indexes stay valid; a list of 21 loses only
            // index 20.
            for (int i = size - 1; i >= 20; i--) {
                hisLists.remove(i);
            }
        }
        // The list is written to the store before refreshHistory reads it back, so the list on
        // screen matches what is stored.
        SearchHistoryStore.getInstance().setHistory(hisLists);
        refreshHistory();
    }

    /**
     * refresh history
     */
    private void refreshHistory() {


        List<String> hisLists = SearchHistoryStore.getInstance().getHistory();
        // The adapter is cleared first, so an empty or null store leaves the list blank; the clear
        // button is enabled only when there is at least one entry.
        historyAdapter.clear();
        if (hisLists != null && hisLists.size() > 0) {
            tvClear.setEnabled(true);
            historyAdapter.setData(hisLists);
        } else {
            tvClear.setEnabled(false);
        }
        historyAdapter.notifyDataSetChanged();

    }


    /**
     * request sug
     */
    private void requestSuggestions(String key) {
        // Sends the same fixed arguments with each key, so every call asks for the first batch of
        // 10 rows.
        presenter.search("0", key, 1, 10);
    }


    /**
     * 隐藏输入法
     */
    @Override
    protected void hideKeyboard() {
        try {
            // Skips the call when no view has focus, and any exception is logged instead of being
            // thrown.
            if (getCurrentFocus() != null) {//判断当前窗口焦点的view是否已经被释放
                IBinder windowToken = getCurrentFocus().getWindowToken();//获取当前激活window的token
                //判断方法是否可以被调用，且输入法是可激活的
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    //隐藏输入法
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }


    @OnClick({R.id.tv_cancle, R.id.tvClear, R.id.tvChangeWords})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.tvClear://清除搜索记录
                // Setting null empties the stored history; refreshHistory handles the null by
                // clearing the list and disabling the button.
                SearchHistoryStore.getInstance().setHistory(null);
                refreshHistory();
                break;
            case R.id.tvChangeWords://换一组热门词汇
                hotPage++;
                loadHotWords(hotPage);
                break;
        }
    }

    @Override
    public void showResult(int code, String msg) {
    }

    @Override
    public void showHotWords(HotSearchBean bean) {
        if (bean != null) {
            List<HotSearchBean.RowsBean> rows = bean.getRows();
            // An empty page resets the page counter, so the hot words start over after the last
            // page.
            if (rows.size() == 0) {
                hotPage = 1;
            }
            for (int i = 0; i < rows.size(); i++) {
                hotWords.add(rows.get(i).getSearchWord());
            }
            // The tag count equals the number of words, so every slot in the array is filled.
            showHotWordTags(hotWords.size());
        }
    }


    @Override
    public void showResults(SearchResultBean bean) {
        if (bean != null) {
            AppLogger.warn(String.valueOf(bean.getRows()));
            List<SearchResultBean.RowsBean> rows = bean.getRows();
            // A null or empty result leaves the earlier suggestions in place rather than clearing
            // them.
            if (rows != null && rows.size() > 0) {
                searchResults.clear();
                searchResults.addAll(rows);
                resultAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void showError(int code, String error) {

    }

}
