/*
 * Lets the user type a search term or pick a past one, then opens the album search results screen
 * and closes itself. Past terms come from the list returned by SearchHistoryStore.getInstance().
 * initView fills the on-screen list from that store. Each search moves its term to the front of
 * the stored list and trims it to 20 entries. The clear button stores null, and every change
 * reloads the on-screen list from the store.
 */
package com.ralrato.student.read.listenbook.activity;

import android.content.Context;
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
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.adapter.SearchHistoryAdapter;
import com.ralrato.student.read.listenbook.util.PopupWindowUtil;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumSearchActivity extends BaseMvpActivity {

    @BindView(R.id.search_edit_frame)
    EditText mSearchEditFrame;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.lvSearchHistory)
    ListView lvSearchHistory;
    @BindView(R.id.tvClear)
    TextView tvClear;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Backs the history adapter, and item clicks look up their term in this list by position.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Looked up once in initView; hideSoftKeyboard still checks it for null in case it runs before
     * then.
     */
    private InputMethodManager inputMethodManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_search;
    }

    @Override
    protected void initInjector() {


    }

    @Override
    protected void initView() {
        super.initView();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Creates the adapter before anything can call refreshHistory, which writes into it, so
        // this must stay ahead of setListeners and any saveSearchHistory call.
        initHistoryList();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Player status 3 or 5 brings up the floating player view, and other statuses leave it
        // alone. The isShowing check stops a second popup from opening each time the screen
        // resumes.
        int playerStatus = XmPlayerManager.getInstance(this).getPlayerStatus();
        boolean showing = PopupWindowUtil.isShowing();
        switch (playerStatus) {
            case 3:
                if (!showing) {
                    showPlayerFloatView();
                }
                break;

            case 5:
                if (!showing) {
                    showPlayerFloatView();
                }
                break;
        }
    }

    private void setListeners() {
        mSearchEditFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts focus in the search box as soon as the screen opens so typing starts there.
        mSearchEditFrame.setFocusable(true);
        mSearchEditFrame.requestFocus();
        mSearchEditFrame.setFocusableInTouchMode(true);
        mSearchEditFrame.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning false for any other
                // action leaves it to default handling. Blank or whitespace-only input is still
                // consumed by returning true, but starts nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppLogger.verbose("搜索关键字");
                    if (!mSearchEditFrame.getText().toString().trim().isEmpty()) {
                        // The keyboard is hidden while the box still has focus. The results screen
                        // is then opened with the trimmed text, and the term is recorded.
                        // Finishing last removes this screen from the back stack, so going back
                        // from the results skips it.
                        hideSoftKeyboard();
                        BookDanLauncher.openAlbumSearchDetail(AlbumSearchActivity.this, mSearchEditFrame.getText().toString().trim());
                        saveSearchHistory(mSearchEditFrame.getText().toString().trim());
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void hideSoftKeyboard() {
        try {
            // getCurrentFocus is null when no view has focus, and then nothing is hidden; any
            // exception from the input manager is logged and swallowed.
            if (getCurrentFocus() != null) {
                IBinder token = getCurrentFocus().getWindowToken();
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(token, 0);
                }
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }


    private void initHistoryList() {
        searchHistoryAdapter = new SearchHistoryAdapter(this, searchHistory);
        lvSearchHistory.setAdapter(searchHistoryAdapter);
        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the term stored at the tapped position in searchHistory.
                searchByHistoryItem(searchHistory.get(position));
            }
        });
        refreshHistory();
    }

    private void searchByHistoryItem(String searchContent) {
        // Empty or null entries are ignored. finish only schedules teardown, so the save and
        // refresh that follow it still run.
        if (!TextUtils.isEmpty(searchContent)) {
            BookDanLauncher.openAlbumSearchDetail(this, searchContent);
            finish();
            saveSearchHistory(searchContent);
        }
    }

    /**
     * Rebuilds the stored list so the term appears once, at the front. Every equal entry is
     * removed, then the term is inserted at index 0; for example [b, a, c] searched with a becomes
     * [a, b, c]. With no stored list, a new one holding only the term is made.
     */
    public void saveSearchHistory(String searchWord) {
        List<String> history = SearchHistoryStore.getInstance().getHistory();
        if (null == history) {
            history = new ArrayList<>();
            history.add(searchWord);
        } else {
            Iterator<String> iterator = history.iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                if (TextUtils.equals(searchWord, s)) {
                    iterator.remove();
                }
            }
            history.add(0, searchWord);
        }

        int size = history.size();

        // keep at most 20 entries
        if (size > 20) {
            // Removes from the end back to index 20, so the oldest entries go first; 22 entries
            // lose indexes 21 and then 20, leaving 20. Working from the back keeps the lower
            // indexes in place while removing.
            for (int i = size - 1; i >= 20; i--) {
                history.remove(i);
            }
        }
        SearchHistoryStore.getInstance().saveHistory(history);
        refreshHistory();
    }

    private void refreshHistory() {
        // Reloads from the store rather than trusting the in-memory list, so terms saved by the
        // results screen appear too.
        List<String> history = SearchHistoryStore.getInstance().getHistory();
        searchHistoryAdapter.clearData();

        // Null or empty history disables the clear button. notifyDataSetChanged runs in both
        // branches, so a cleared list redraws as empty.
        if (null != history && history.size() > 0) {
            tvClear.setEnabled(true);
            searchHistoryAdapter.addData(history);
        } else {
            tvClear.setEnabled(false);
        }
        searchHistoryAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_cancle,
            R.id.tvClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.tvClear:
                // Stores null rather than an empty list, and both refreshHistory and
                // saveSearchHistory treat null as no history.
                SearchHistoryStore.getInstance().saveHistory(null);
                refreshHistory();
                break;
        }
    }
}
