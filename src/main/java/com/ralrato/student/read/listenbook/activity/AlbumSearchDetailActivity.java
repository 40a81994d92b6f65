/*
 * Shows the results of an album search. The intent keyword is searched on load, results fill a
 * list, and the first result also fills a header with its cover, title and a shortened play count.
 * The presenter runs each search and answers through showAlbums or showError, which choose between
 * the list, an empty layout and an error layout. The search box can start a new search in place,
 * and each such term is added to the same SearchHistoryStore list the entry screen reads. Tapping
 * a row, or the listen-now button for the first row, opens the album detail screen.
 */
package com.ralrato.student.read.listenbook.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.cache.SearchHistoryStore;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.read.listenbook.adapter.ListenBookAdapter;
import com.ralrato.student.read.listenbook.contract.AlbumSearchContract;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;
import com.ralrato.student.read.listenbook.presenter.AlbumSearchPresenter;
import com.ralrato.student.read.listenbook.util.PopupWindowUtil;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 有声图书搜索 结果
 */

public class AlbumSearchDetailActivity extends BaseMvpActivity<AlbumSearchPresenter> implements AlbumSearchContract.SearchView {

    @BindView(R.id.rv_searchbook)
    RecyclerView mRvSearchbook;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_searchbook_title)
    TextView mTvSearchbookTitle;
    @BindView(R.id.tv_play_num)
    TextView mTvPlayNum;
    @BindView(R.id.search_edit_frame)
    EditText mSearchEditFrame;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_listen_now)
    TextView mTvListenNow;
    @BindView(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    private ListenBookAdapter albumAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Read once from the intent; when the extra is absent it is null, and loadData and retry then
     * make no request.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_search_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initView() {
        super.initView();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the extra key "key_searchname"; a missing extra leaves keyword null.
        keyword = getIntent().getStringExtra("key_searchname");
        mRvSearchbook.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before setListeners, which registers the row click on it.
        albumAdapter = new ListenBookAdapter();
        mRvSearchbook.setAdapter(albumAdapter);
        setListeners();
        // The empty-layout callback searches the current text in the box, or the intent keyword
        // while the box is blank, while the retry listener below reuses the keyword from the
        // intent. These can differ once the user edits the box.
        mEmptylayout.setCallBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = mSearchEditFrame.getText().toString().trim();
                // Example: a box holding only spaces trims to empty, so with keyword "abc" the
                // search uses "abc". With a null keyword the empty text itself is searched.
                presenter.searchAlbums(text.isEmpty() && keyword != null ? keyword : text, 1, 100);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean showing = PopupWindowUtil.isShowing();
        // Same check as on the entry screen: status 3 or 5 with no popup showing opens the
        // floating player.
        int playerStatus = XmPlayerManager.getInstance(this).getPlayerStatus();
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
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter's current data, so after a new search the
                // position refers to the new results.
                AlbumListResponse.RowsBean albumItem = (AlbumListResponse.RowsBean) adapter.getData().get(position);
                AppLogger.info("position===" + position);
                int collected = albumItem.getCollected();
                // Passes the row's position along with its collected flag, title, paid flag and
                // self-album flag.
                ListenBookNavigator.openAlbumDetail(AlbumSearchDetailActivity.this, albumItem.getAlbumId(), collected, position, albumItem.getTitle(), albumItem.getIsPaid(), albumItem.getIsSelfAlbum());
            }
        });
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
        mSearchEditFrame.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppLogger.verbose("搜索关键字");
                    // Searches again on this screen without finishing it. The term goes into
                    // history, but keyword is not updated.
                    if (!mSearchEditFrame.getText().toString().trim().isEmpty()) {
                        hideSoftKeyboard();
                        presenter.searchAlbums(mSearchEditFrame.getText().toString().trim(), 1, 100);
                        saveSearchHistory(mSearchEditFrame.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows loading before searching; with no intent keyword the retry does nothing.
                if (keyword != null) {
                    showLoading();
                    presenter.searchAlbums(keyword, 1, 100);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (keyword != null) {
            showLoading();
            presenter.searchAlbums(keyword, 1, 100);
        }
    }

    @Override
    protected void hideSoftKeyboard() {
        try {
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


    /**
     * Applies the same move-to-front and trim-to-20 rule as the entry screen; with no history list
     * on this screen, nothing is refreshed after saving.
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
            for (int i = size - 1; i >= 20; i--) {
                history.remove(i);
            }
        }
        SearchHistoryStore.getInstance().saveHistory(history);
    }

    @Override
    public void showAlbums(AlbumListResponse albumListResponse) {
        // Loading is hidden first on every path, including null and empty results.
        hideLoading();
        if (albumListResponse == null) {
            showErrorLayout("搜索失败");
            return;
        }
        List<AlbumListResponse.RowsBean> datas = albumListResponse.getRows();
        // When rows are present, the list gets them all and the header shows the first row. Null
        // or empty rows show the empty layout instead and leave the header untouched.
        if (datas != null && datas.size() > 0) {
            albumAdapter.setNewData(datas);
            AlbumListResponse.RowsBean mAlbum = datas.get(0);
            // A rounded count above 10000 shows one decimal in units of 万, so 123456 becomes
            // 12.3万. Above 100000000 the text is set again in units of 亿, replacing the 万 text, so
            // 250000000 becomes 25000 and then 2.5亿. Counts of 10000 or less show the plain
            // number. String.format uses the default locale, so the decimal mark can differ by
            // device.
            if (Math.round(datas.get(0).getPlayCount()) > 10000) {
                mTvPlayNum.setText(String.format("%.1f", mAlbum.getPlayCount() / 10000.0) + "万");
                if (Math.round(datas.get(0).getPlayCount()) > 100000000) {
                    mTvPlayNum.setText(String.format("%.1f", mAlbum.getPlayCount() / 10000 / 10000.0) + "亿");

                }
            } else {
                mTvPlayNum.setText(String.valueOf(mAlbum.getPlayCount()));
            }
            mTvSearchbookTitle.setText(mAlbum.getTitle());
            ImageLoader2.getInstance().load(mIvCover, mAlbum.getCoverUrl());



        } else {
            showEmptyLayout("暂无相关资源");
        }
    }


    @Override
    public void showError(int errorCode, String errorMsg) {
        // Every presenter error shows the same error layout, and the message is only logged.
        showErrorLayout("搜索失败");
        AppLogger.verbose("searchFail" + errorMsg);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_listen_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.tv_listen_now:
                // Uses the adapter's first row, the one shown in the header, and passes position
                // 0.
                AlbumListResponse.RowsBean albumItem = albumAdapter.getData().get(0);
                int collected = albumItem.getCollected();
                ListenBookNavigator.openAlbumDetail(this, albumItem.getAlbumId(), collected, 0, albumItem.getTitle(), albumItem.getIsPaid(), albumItem.getIsSelfAlbum());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base onCreate has returned.
        ButterKnife.bind(this);
    }

}
