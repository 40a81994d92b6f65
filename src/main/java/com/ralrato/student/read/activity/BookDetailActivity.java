/*
 * Shows one book's detail screen and drives its buy, add-to-shelf and read/download buttons from a
 * single read state. The presenter's loadDetail reply arrives in showDetail, which stores
 * bookDetail, runs refreshBookshelfState to set readState from the server detail, the local
 * bookshelf database and the file on disk, then updates the buttons and reattaches any running
 * download. A tap on the read button branches on readState: it either opens the local file through
 * BookOpener or asks for the URL (startReadTest, then showUrl, then startDownload). A successful
 * purchase in showBuyResult clears the trial copy on a background task before downloading the
 * bought copy. The fields bookDetail, bookshelfBook, readState and downloadTask are shared by all
 * of these paths, and most handlers expect showDetail to have run first.
 */
package com.ralrato.student.read.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.dread.util.ReaderGlobals;
import com.ralrato.reader.base.network.NetworkMonitor;
import com.example.downlibrary.down.DownloadService;
import com.example.downlibrary.down.api.DownloadCallback;
import com.example.downlibrary.down.api.DownloadManager;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.util.Logger;
import com.joker.api.Permissions4M;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.event.StringEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.AppSettingsHelper;
import com.ralrato.student.base.util.DownloadStateListener;
import com.ralrato.student.base.util.FileUtils2;
import com.ralrato.student.base.util.StorageUtils2;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.UrlEncodeUtils;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.entity.response.WorkReadTestItem;
import com.ralrato.student.homework.entity.response.WorkReadTestList;
import com.ralrato.student.homework.navigation.ActivityNavigator;
import com.ralrato.student.read.contract.BookDetailContract;
import com.ralrato.student.read.entity.response.BookDetailBean;
import com.ralrato.student.read.entity.response.BookUrlResponse;
import com.ralrato.student.read.entity.response.BuyBookResponse;
import com.ralrato.student.read.fragment.BookDetailCommentFragment;
import com.ralrato.student.read.fragment.CopyrightFragment;
import com.ralrato.student.read.navigation2.BookOpener;
import com.ralrato.student.read.navigation2.LoadingDialog;
import com.ralrato.student.read.navigation2.ReadDialogs;
import com.ralrato.student.read.presenter.BookPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能:图书详情页
 */
public class BookDetailActivity extends BaseMvpActivity<BookPresenter> implements BookDetailContract.BookDetailView {

    /**
     * readState always holds one of these eight values; they are separate from the DownloadInfo
     * status codes that updateReadProgress and the download click branch switch on. readState
     * starts at 0, so a fresh screen counts as not downloaded.
     */
    private static final int STATE_NOT_DOWNLOADED = 0;
    // 可读状态
    private static final int STATE_READABLE_LOCAL = 1;
    // 已经购买但没有下载
    private static final int STATE_BOUGHT_NOT_DOWNLOADED = 2;
    // 已经购买已经下载过
    private static final int STATE_BOUGHT_LOCAL = 3;
    // 图书需要更新
    private static final int STATE_NEED_UPDATE = 4;
    // 下载中
    private static final int STATE_DOWNLOADING = 5;
    private static final int STATE_DOWNLOAD_FAILED = 6;
    // 已被删除
    private static final int STATE_REMOVED = 7;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Download for this book and user, found or created with the key bookId + App.getmUserId(). It
     * is null when no download exists or after deleteOldBook, and its callback is detached in
     * onDestroy.
     */
    private DownloadInfo downloadTask;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bookName)
    TextView tvBookName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_expand)
    ExpandableText tvExpand;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_read_people)
    TextView tvReadPeople;
    /**
     * Tab 0 of this layout is the comment tab, whose title onEvent rewrites.
     */
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /** 测试作业入口 */
    @BindView(R.id.cl_homework)
    View homeWorkCL;
    /** 书对应的阅读测试必读书单 */
    @BindView(R.id.tv_must)
    TextView tv_must;
    /** 书对应的阅读测试必读书单————标签布局 */
    @BindView(R.id.ll_must)
    View mustLayout;
    /** 下拉刷新 */
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    /** 购买 */
    @BindView(R.id.tv_buybook)
    TextView textBuy;
    /** 阅读 */
    @BindView(R.id.tv_down)
    TextView textRead;
    /** 加入书架 */
    @BindView(R.id.tv_isOnShelf)
    TextView textAddBookShelf;
    /** 当前状态 */
    private int readState = 0;
    public static final String EXTRA_BOOK_ID = "bookId";
    /**
     * When this extra is true, the homework entry is shown; otherwise it is hidden.
     */
    public static final String EXTRA_FROM_HOMEWORK = "from_homework";
    /**
     * Secret key from the last showUrl reply; the value that reaches the record is the one passed
     * to fillBookshelfBook.
     */
    private String secretKey;
    /**
     * Set from the intent in initView; it is -1 when the extra is missing.
     */
    private int bookId;
    /**
     * Server detail; null until the first showDetail, and dereferenced by refreshBookshelfState,
     * showUrl, startDownload and the purchase handlers.
     */
    BookDetailBean bookDetail;
    /**
     * Taken from the server's isOnShelf flag, not from whether a local record exists.
     */
    private boolean onShelf;
    /** 是否已经购买 */
    private boolean hasBought;
    /**
     * Checksum from the last showUrl reply, copied into bookDetail and the record.
     */
    private String md5;
    /**
     * Local record for this book: either the first database match or a new Book filled by
     * fillBookshelfBook. It is written to the database by saveBookshelfBook, showAddedToBookshelf
     * and showBuyResult.
     */
    private Book bookshelfBook;
    /** 0图书已被删除 */
    private int existStatus;
    /**
     * Current comment tab label, later extended with the comment count.
     */
    private CharSequence commentTabTitle;
    /**
     * Assigned in showDetail; startDownload and the click handlers use it, so they rely on a
     * detail having been shown.
     */
    private DownloadManager downloadManager;
    /**
     * Folder name passed to FileUtils2.buildBookFilePath for downloaded book files;
     * deleteBookFiles also builds a second path with a different folder name.
     */
    public static String DOWNLOAD_FOLDER = "lemon_student";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    /**
     * Has the activity component inject this activity's dependencies before the presenter is used.
     */
    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * Main-thread EventBus handler, active between registration in initView and unregistration in
     * onDestroy. Message "1" reloads the detail with the arguments 1, 10, 0. Message "14" carries
     * the comment count as an Integer, and unboxing a null object or casting a non-Integer throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        AppLogger.info(event.toString());
        if (event.getMessage().equals("1")) {
            AppLogger.info("收到同意购买书的通知");
            presenter.loadDetail(bookId, 1, 10, 0);
        } else if ("14".equals(event.getMessage())) {
            // 更新评论数目
            int count = (Integer) event.getObject();
            // The label is followed directly by the count; for example, a count of 5 appends "5"
            // to the comment label.
            commentTabTitle = getText(R.string.book_comment) + "" + count + "";
            // Index 0 is the comment tab because initView adds it first.
            View tabView = mViewpagertab.getTabAt(0);
            TextView tabTv = (TextView) tabView.findViewById(R.id.tab_text);
            if (tabTv != null) {
                tabTv.setText(commentTabTitle);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        AppLogger.warn("BookDetailActivity" + "onCreate" + 1);
        // Must happen before any MessageEvent is posted for this screen; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("");
        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, -1);
        if(getIntent().getBooleanExtra(EXTRA_FROM_HOMEWORK, false)){
            homeWorkCL.setVisibility(View.VISIBLE);
        }else{
            homeWorkCL.setVisibility(View.GONE);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_BOOK_ID, bookId);
        commentTabTitle = getText(R.string.book_comment).toString();
        FragmentPagerItems pages = FragmentPagerItems.with(activity)
                .add(commentTabTitle, BookDetailCommentFragment.class, bundle)
                .add(R.string.book_copyright, CopyrightFragment.class)
                .create();
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewpager.setAdapter(pagerAdapter);
        mViewpagertab.setViewPager(mViewpager);
        // The retry action on the error state repeats the whole initial load.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // Pull-to-refresh requests the detail again and also posts a "12" MessageEvent to other
        // EventBus subscribers.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                /** 重新获取图书详情 */
                presenter.loadDetail(bookId, 1, 0, 0);
                EventBus.getDefault().post(new MessageEvent("12"));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        /** 重新获取图书详情 */
        presenter.loadDetail(bookId, 1, 0, 0);
    }

    @Override
    public void showMessage(String message) {
        AppLogger.info("refreshFailed" + message);
        refreshLayout.finishRefresh(false);
        showErrorState(message);
    }

    @Override
    public void showDetail(BookDetailBean bean) {
        // 显示书单
        String bookDanName = bean == null ? null : bean.getBookDanName();
        if (!StringUtils.isBlank(bookDanName)) {
            tv_must.setVisibility(View.VISIBLE);
            mustLayout.setVisibility(View.VISIBLE);
            tv_must.setText(bookDanName);
            String arr[] = bookDanName.split("");
            for (int i = 0, len = arr.length; i < len; i++) {
                System.out.print(arr[i].toString() + " ");
            }
        } else {
            tv_must.setVisibility(View.GONE);
            mustLayout.setVisibility(View.GONE);
        }
        // The refresh is ended as successful and the content shown even when the bean is null,
        // just before the screen closes.
        refreshLayout.finishRefresh(true);
        showContent();
        bookDetail = bean;
        if (bookDetail == null) {
            ToastUtils.showToast("");
            finish();
        } else {
            existStatus = bookDetail.getIsExist();
            // An isExist of 0 disables and greys out both the buy and the add-to-shelf buttons.
            // refreshBookshelfState runs next and can still reassign readState and change textBuy.
            if (existStatus == 0) {
                readState = STATE_REMOVED;
                textBuy.setEnabled(false);
                textAddBookShelf.setEnabled(false);
                textBuy.setBackgroundColor(getResources().getColor(R.color.darkgray));
                textAddBookShelf.setBackgroundColor(getResources().getColor(R.color.darkgray));
                textBuy.setTextColor(getResources().getColor(R.color.gray));
                textAddBookShelf.setTextColor(getResources().getColor(R.color.gray));

            } else {
                textBuy.setEnabled(true);
                textAddBookShelf.setEnabled(true);
            }
            // Order matters: refreshBookshelfState needs bookDetail set, and updateReadButton
            // reads the readState it leaves.
            refreshBookshelfState();
            updateReadButton();
            downloadManager = DownloadService.getDownloadManager(App.getContext());
            // Same key that startDownload gives new tasks, so a download started on an earlier
            // visit is found here.
            downloadTask = downloadManager.getDownloadInfo(bookId + App.getmUserId());
            if (downloadTask != null) {
                // An existing task overrides the derived state, so the read button acts as a
                // pause/resume control. A new callback is attached so that status changes reach
                // updateReadProgress on this instance.
                readState = STATE_DOWNLOADING;
                downloadTask.setDownloadCallback(new DownloadStateListener(new SoftReference<Object>(null)) {
                    @Override
                    public void onState(int state) {
                        updateReadProgress();
                    }
                });
            }
            // Runs once now, so the current download status is shown without waiting for a
            // callback.
            updateReadProgress();
            bindBookInfo(bean);
        }
    }

    @Override
    public void showResult(int code, String message) {
        dismissLoadingDialog();
        showToastMessage(message);
    }

    /**
     * Maps the DownloadInfo status code to the read button. In-progress statuses set the label and
     * return. Status 6 with at most 100 bytes received cancels the task. Status 8 shows the
     * percentage and resumes. Statuses 0 and 5 fall through to recompute readState and the
     * buttons.
     */
    private void updateReadProgress() {
        // 程序不在前台运行时不能直接刷新界面
        if (!AndroidUtils2.isAppForeground(this) || downloadTask == null) {
            return;
        }
        switch (downloadTask.getStatus()) {
            case 0:
                Logger.error("---------", "none");
                break;
            case 1:
                Logger.error("---------", "");
                textRead.setText("");
                return;
            case 2:
                Logger.error("---------", "");
                // Percentage from the byte counts: 512 of 2048 gives 512*100d/2048 = 25.0, so
                // "25%". The double math avoids integer truncation, and a total of 0 yields NaN or
                // Infinity before the int cast.
                textRead.setText(((int) (downloadTask.getCurrentSize() * 100d / downloadTask.getTotalSize())) + "%");
                return;
            case 3:
                textRead.setText("");
                return;
            case 4:
                textRead.setText("");
                Logger.error("---------", "");
                return;
            case 5:
                break;
            case 6:
                Logger.error("---------", "");
                // A failure after more than 100 bytes only changes the label and keeps the task. A
                // failure at 100 bytes or fewer drops the task and rebuilds the state from the
                // database and the disk.
                if (downloadTask.getCurrentSize() > 100) {
                    textRead.setText("");
                    return;
                }
                ToastUtils.showToast("下载出错，请重新下载");
                downloadManager.cancelDownload(downloadTask);
                refreshBookshelfState();
                updateReadButton();
                return;
            case 7:
                Logger.error("---------", "STATUS_REMOVED");
                return;
            case 8:
                Logger.error("---------", "");
                textRead.setText(((int) (downloadTask.getCurrentSize() * 100d / downloadTask.getTotalSize())) + "%");
                // Status 8 resumes the task here, each time this method runs with that status.
                downloadManager.resumeDownload(downloadTask);
                return;
            default:
                return;
        }
        // Reached only for statuses 0 and 5; rebuilds readState from the database and the disk,
        // then relabels the button.
        refreshBookshelfState();
        updateReadButton();
    }

    /**
     * Joins author and category with " | ": author "A" and category "B" give "A | B", and when
     * only one is non-blank it appears alone.
     */
    private void bindBookInfo(BookDetailBean bean) {
        tvBookName.setText(bean.getBookName());
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isBlank(bean.getAuthor())) {
            sb.append(bean.getAuthor());
        }
        if (!StringUtils.isBlank(bean.getCategoryName())) {
            if (sb.length() == 0) {
                sb.append(bean.getCategoryName());
            } else {
                sb.append(" | ").append(bean.getCategoryName());
            }
        }
        tvAuthor.setText(sb);
        tvExpand.setText(bean.getIntroduction());
        if (!StringUtils.isBlank(bean.getPrice())) {
            // The price string is parsed as a double, so a non-numeric price throws
            // NumberFormatException. A zero price and a non-zero price get different labels, and
            // only the non-zero one shows the coin amount.
            if (Double.parseDouble(bean.getPrice()) == 0) {
                tvSale.setText("");
            } else {
                tvSale.setText(bean.getCoin() + "");
            }
        } else {
            tvSale.setText("");
        }
        if (bean.getBeReadingPeopleNum() > 0) {
            tvReadPeople.setText(bean.getBeReadingPeopleNum() + "");
        } else {
            // INVISIBLE keeps the reader-count space in the layout, while the reading-ability view
            // below uses GONE and gives its space up.
            tvReadPeople.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils.isBlank(bean.getReadingAbility())) {
            tvReadNum.setText(bean.getReadingAbility());
            tvReadNum.setVisibility(View.VISIBLE);
        } else {
            tvReadNum.setVisibility(View.GONE);
        }
        ImageLoader2.getLoader().displayUrl(ivCover, bean.getCoverUrl());
        // 传参数
        String bookInfo = "" + bean.getPress() + "" + bean.getPublicationDate() + ""
                + bean.getCategoryName() + "" + bean.getWordNum() + "";
        bookInfo += "\n";
        StringEvent stringEvent = new StringEvent();
        stringEvent.setContent(bookInfo);
        EventBus.getDefault().post(stringEvent);
    }

    /**
     * Sets the read button label for readState. STATE_DOWNLOADING hits the default case and keeps
     * whatever label updateReadProgress set. STATE_DOWNLOAD_FAILED also hides the buy button.
     */
    private void updateReadButton() {
        switch (readState) {
            case STATE_REMOVED:
                textRead.setText("");
                break;
            case STATE_NOT_DOWNLOADED:
                textRead.setText("");
                break;
            case STATE_READABLE_LOCAL:
                textRead.setText("");
                break;
            case STATE_BOUGHT_LOCAL:
                textRead.setText("");
                break;
            case STATE_DOWNLOAD_FAILED:
                textRead.setText("");
                textBuy.setVisibility(View.GONE);
                break;
            case STATE_NEED_UPDATE:
                textRead.setText("");
                break;
            case STATE_BOUGHT_NOT_DOWNLOADED:
                textRead.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Derives hasBought, readState, onShelf and the buy and add button states from bookDetail and
     * the first local record. If a record exists, readState is always reassigned. If none exists,
     * readState only changes for a bought book, and a fresh unsaved record is built in memory.
     */
    private void refreshBookshelfState() {
        // 是否需要更新
        boolean needUpdate = true;
        // Requires bookDetail to be non-null; only an isHaveBuy of 1 counts as bought.
        hasBought = bookDetail.getIsHaveBuy() == 1;
        // Looks up by user id and the book id as a string, and only the first match is used.
        List<Book> list = BookDbUtils.getInstance(this).getBooksByBookId(App.getmUserId(), bookId + "");
        if (list != null && list.size() != 0) {
            Book bookShelfBook = list.get(0);
            bookshelfBook = bookShelfBook;
            AppLogger.info("mBookshelfBean.getMd5()" + bookshelfBook.getMd5());
            if (bookshelfBook.getMd5() != null) {
                // Case-insensitive: a local "ABC" against a server "abc" needs no update, while
                // any other difference selects STATE_NEED_UPDATE.
                needUpdate = bookshelfBook.getMd5().equalsIgnoreCase(bookDetail.getMd5()) == false;
            }

            if (needUpdate) { // 需要更新
                readState = STATE_NEED_UPDATE;
            } else if (!needUpdate && !hasBought) { // 可读
                // Readable locally only if the stored path is non-empty and the file exists on
                // disk; otherwise the not-downloaded state is used.
                if (!TextUtils.isEmpty(bookshelfBook.getBookpath()) && new File(bookshelfBook.getBookpath()).exists()) {
                    readState = STATE_READABLE_LOCAL;
                } else {
                    readState = STATE_NOT_DOWNLOADED;
                }
            } else if (!needUpdate && hasBought) { // 已购买
                if (!TextUtils.isEmpty(bookshelfBook.getBookpath()) && new File(bookshelfBook.getBookpath()).exists()) { // 已下载
                    readState = STATE_BOUGHT_LOCAL;
                } else { // 未下载
                    readState = STATE_BOUGHT_NOT_DOWNLOADED;
                }
            }

            if (bookDetail != null) {
                int oos = bookDetail.getIsOnShelf();
                AppLogger.info("isAddBookshelf==" + oos);
                // Only an isOnShelf value of 1 counts as on the shelf.
                onShelf = oos == 1;
            } else {
                onShelf = false;
            }

            if (hasBought) {
                textBuy.setText("");
                textBuy.setEnabled(false);
            }
            else {
                textBuy.setText("");
                textBuy.setEnabled(true);
            }
            if (this.onShelf) {
                textAddBookShelf.setText("");
                textAddBookShelf.setEnabled(false);
                textAddBookShelf.setTextColor(0xff000000);
            }
            else {
                textAddBookShelf.setText("");
                textAddBookShelf.setEnabled(true);
                textAddBookShelf.setTextColor(0xff000000);
            }
        } else { // 未加架
            textAddBookShelf.setText("");
            if (hasBought) {
                textBuy.setText("");
                textBuy.setEnabled(false);
                readState = STATE_BOUGHT_NOT_DOWNLOADED;
            } else {
                textBuy.setText("");
                textBuy.setEnabled(true);
            }
            // The new record is only kept in memory here; it is written to the database later by
            // saveBookshelfBook or showAddedToBookshelf.
            bookshelfBook = new Book();
            fillBookshelfBook("", 0, bookDetail.getMd5());
        }
    }

    /**
     * Copies the detail's fields into bookshelfBook and resets progress to 0, the path to empty
     * and the time to server time. It does nothing when bookshelfBook is null, so callers create
     * it first. Because the path is cleared, startDownload sets it afterwards.
     */
    private void fillBookshelfBook(String secretKey2, int state, String md5) {
        if (bookshelfBook != null) {
            bookshelfBook.setUserid(App.getmUserId());
            bookshelfBook.setBookid(bookId);
            bookshelfBook.setBookAuthor(bookDetail.getAuthor());
            bookshelfBook.setBookname(bookDetail.getBookName());
            bookshelfBook.setCoverurl(bookDetail.getCoverUrl());
            bookshelfBook.setMd5(md5);
            bookshelfBook.setPercent(0.0);
            bookshelfBook.setCurrentTime(ServerTime.getInstance().currentTime());
            bookshelfBook.setBookpath("");
            bookshelfBook.setWordNum(bookDetail.getWordNum());
            bookshelfBook.setSecretKey(secretKey2);
            bookshelfBook.setIsHaveBuy(bookDetail.getIsHaveBuy());
            bookshelfBook.setIsLibraryBook(bookDetail.getIsLibraryBook());
            bookshelfBook.setReadingAbility(bookDetail.getReadingAbility());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showUrl(BookUrlResponse response) {
        dismissLoadingDialog();
        if (response == null) {
            showToastMessage("");
            return;
        }
        String bookUrl = response.getBookUrl();
        secretKey = response.getSecretKey();
        md5 = response.getMd5();
        if (TextUtils.isEmpty(md5)) {
            ToastUtils.showToast("");
            textRead.setText("");
            textRead.setEnabled(false);
        } else {
            // bookDetail must already be set by showDetail.
            bookDetail.setMd5(md5);
            if (bookshelfBook == null) {
                bookshelfBook = new Book();
            }
            if (hasBought) {
                textAddBookShelf.setText("");
                textAddBookShelf.setEnabled(false);
            }
            fillBookshelfBook(secretKey, 0, md5);

            // 开始下载
            RxPermissions rxPermissions = new RxPermissions(this);
            // Both permissions must be granted. The non-short-circuit & evaluates both, with the
            // same result as &&.
            boolean granted = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean granted2 = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
            AppLogger.info("granted===" + granted + (granted2));
            if (granted & granted2) { // 已获取权限
                startDownload(bookUrl);
            } else { // 未获取权限
                ToastUtils.showToast("没有存储权限");
                // requestEach emits one Permission per requested permission. Only a denial without
                // rationale (a "don't ask again" denial) opens the app settings page; a grant here
                // does not start the download.
                rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                            ToastUtils.showToast("");
                            AppSettingsHelper.openSettings(BookDetailActivity.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Registers the book on the server shelf, builds the target path, removes old files, saves the
     * record with its path and URL, then queues a new download under the same key showDetail looks
     * up. A null external files path or a BaseDownloadException only shows a toast and leaves
     * readState unchanged.
     */
    private void startDownload(String bookUrl) {
        // Asynchronous call; showAddedToBookshelf later reloads the record from the database.
        presenter.addToBookshelf(bookId);
        if (StorageUtils2.getExternalFilesPath(this) != null) {
            String bookFilePath = FileUtils2.buildBookFilePath(this, App.getmUserId(), bookDetail.getBookId(), bookDetail.getBookName(), bookUrl, DOWNLOAD_FOLDER);
            try {
                // Clears any earlier copy at the target path, plus the second derived file, before
                // the new download writes there.
                deleteBookFiles(bookFilePath);
                bookshelfBook.setBookpath(bookFilePath);
                bookshelfBook.setBookUrl(bookUrl);
                // The record is saved with the new path before the download is queued, so the
                // database already points at the file location.
                saveBookshelfBook();
                AppLogger.info("bookFilePath---" + bookFilePath);
                org.xutils.common.util.LogUtil.d("BookDetial---url----" + UrlEncodeUtils.encodeUrlPath(bookUrl));
                // The URL path is encoded before it reaches the downloader, and the task key
                // matches the lookup in showDetail.
                downloadTask = new DownloadInfo.Builder().setUrl(UrlEncodeUtils.encodeUrlPath(bookUrl), bookId + App.getmUserId()).setFilePath(bookFilePath).build();
                downloadTask.setDownloadCallback(new DownloadStateListener(new SoftReference<Object>(null)) {
                    @Override
                    public void onState(int state) {
                        updateReadProgress();
                    }
                });
                // readState becomes STATE_DOWNLOADING before the task is queued, so a tap on the
                // read button is handled as pause/resume.
                readState = STATE_DOWNLOADING;
                downloadManager.addDownload(downloadTask);
            } catch (BaseDownloadException ex) {
                ToastUtils.showToast("文件无法下载");
            }
        } else {
            ToastUtils.showToast("请先与电脑断开连接后重试");
        }
    }

    private void saveBookshelfBook() {
        BookDbUtils.getInstance(this).saveBook(bookshelfBook,  App.getmUserId(), bookId + "");
    }

    /**
     * Removes the current download task and, for a record not marked bought, its local file.
     * showBuyResult calls it before switching the record to bought.
     */
    private void deleteOldBook() {
        if (downloadTask != null) {
            downloadManager.deleteDownload(downloadTask);
            // Clearing the reference means ClearTrialBookTask, which runs later, finds no task to
            // cancel.
            downloadTask = null;
            org.xutils.common.util.LogUtil.e("删除下载任务");
        }
        // Only records with isHaveBuy 0 lose their file here, so a bought copy is kept.
        if (bookshelfBook != null && bookshelfBook.getIsHaveBuy() == 0 && !TextUtils.isEmpty(bookshelfBook.getBookpath())) {
            File file = new File(bookshelfBook.getBookpath());
            if (file.exists() && file.delete()) {
                org.xutils.common.util.LogUtil.e("");
            }
        }
    }

    @Override
    public void showRelatedBooks(BookDetailBean bean) {
    }

    @Override
    public void showNotice(String message) {
    }

    @Override
    public void showAddedToBookshelf() {
        bookDetail.setIsOnShelf(1);
        List<Book> list = BookDbUtils.getInstance(this).getBooksByBookId(App.getmUserId(), bookId + "");
        if (list != null && list.size() > 0) {
            Book bookShelfBook = list.get(0);
            bookshelfBook = bookShelfBook;
        } else {
            bookshelfBook = new Book();
            fillBookshelfBook("", 0, bookDetail.getMd5());
        }
        textAddBookShelf.setText("");
        textAddBookShelf.setEnabled(false);
        BookDbUtils.getInstance(this).saveBook(bookshelfBook, App.getmUserId(), bookId + "");
        ToastUtils.showToast("已添加至书架");
    }

    @Override
    public void showAddToBookshelfError(int code, String message) {
    }

    @Override
    public void showBuyResult(BuyBookResponse response) {
        dismissLoadingDialog();
        if (response == null) {
            ToastUtils.showToast("");
            return;
        }
        switch (response.getStatus()) {
            case 2: // 用户无购买权限
                ReadDialogs.showNoPermissionDialog(this, bookDetail);
                break;
            case 0:
                showBuyDialog(bookDetail);
                break;
            case 1: // 购买成功
                ToastUtils.showToast("");
                // Runs while the record is still unbought, so deleteOldBook removes its trial file
                // before isHaveBuy is set to 1 below.
                deleteOldBook();
                bookDetail.setIsHaveBuy(1);
                bookDetail.setMd5(response.getMd5());
                List<Book> list = BookDbUtils.getInstance(this).getBooksByBookId(App.getmUserId(), bookId + "");
                if (list != null && list.size() > 0) { // 已加架
                    Book bookShelfBook = list.get(0);
                    bookshelfBook = bookShelfBook;
                } else { // 未加架
                    bookshelfBook = new Book();
                    fillBookshelfBook(response.getSecretKey(), 0, response.getMd5());
                }
                textBuy.setText("");
                textBuy.setEnabled(false);
                // With the saved record's md5 now equal to bookDetail's, refreshBookshelfState
                // below keeps this state whenever the record's file is absent.
                readState = STATE_BOUGHT_NOT_DOWNLOADED;
                bookshelfBook.setIsHaveBuy(1);
                bookshelfBook.setSecretKey(response.getSecretKey());
                bookshelfBook.setMd5(response.getMd5());
                bookshelfBook.setPercent(0.0);
                bookshelfBook.setCurrentTime(ServerTime.getInstance().currentTime());
                bookshelfBook.setIsDownLoad(true);
                BookDbUtils.getInstance(this).saveBook(bookshelfBook, App.getmUserId(), bookId + "");
                refreshBookshelfState();
                updateReadButton();
                // 清除试读本并开始下载正式本
                new ClearTrialBookTask(response.getBookUrl()).execute();
                break;
        }
    }

    @Override
    public void showError(int code, String message) {
        dismissLoadingDialog();
        showToastMessage(message);
    }

    @Override
    public void showReadTestError(int code, String message) {
        dismissLoadingDialog();
        showErrorToast(code, message);
    }

    @Override
    public void showReadTest(WorkReadTestList list) {
        dismissLoadingDialog();
        if (list == null) {
            showToastRes(R.string.get_data_fail);
            return;
        }
        List<WorkReadTestItem> rows = list.getRows();
        if (rows == null || rows.size() == 0) {
            if (list.getTotal() == 0) {
                showToastRes(R.string.book_no_have_test);
            } else {
                showToastRes(R.string.get_data_fail);
            }
        } else {
            String json = JsonUtils.toJson(list);
            if (bookDetail != null) {
                ActivityNavigator.openWorkReadTest(this, bookId, bookDetail.getBookName(), json);
            }
        }
    }

    @Override
    public void showFailure(int code, String message) {
    }

    @Override
    public void showWantToReadSent(String message) {
        ToastUtils.showLongToast("感谢你的反馈意见,我们将很快更新此书");
    }

    /**
     * Requests the book's download URL with bookId as a string; the reply goes to showUrl, which
     * starts the download.
     */
    public void startReadTest() {
        presenter.loadUrl(bookId + "");

    }

    @OnClick({R.id.tv_down, R.id.tv_test, R.id.tv_buybook, R.id.iv_back, R.id.tv_clock, R.id.tv_isOnShelf})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_isOnShelf: // 加入书架
                presenter.addToBookshelf(bookId);
                break;
            case R.id.tv_down: // 开始下载/打开轻阅读
                RxPermissions rxPermissions = new RxPermissions(this);
                boolean granted = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean granted2 = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                AppLogger.info("granted===" + granted + (granted2));
                if (granted & granted2) { // 已获取权限
                    if (StorageUtils2.getExternalFilesPath(this) != null) {
                        AppLogger.warn("mBookDownloadType==" + (readState));
                        switch (readState) {
                            // These states delete the local files first and then request a fresh
                            // URL, which leads through showUrl to startDownload.
                            case STATE_NOT_DOWNLOADED:
                            case STATE_BOUGHT_NOT_DOWNLOADED:
                            case STATE_NEED_UPDATE:
                                if (bookshelfBook != null) {
                                    deleteBookFiles(bookshelfBook.getBookpath());
                                }
                                startReadTest();
                                break;
                            case STATE_BOUGHT_LOCAL:
                                // The local book is opened only while ReaderGlobals.enabled is
                                // false; otherwise the tap does nothing.
                                if (!ReaderGlobals.enabled) {
                                    LoadingDialog.show(this);
                                    BookOpener.openBook(bookshelfBook, this, false, 0);
                                }
                                break;
                            case STATE_READABLE_LOCAL:
                                if (!ReaderGlobals.enabled) {
                                    LoadingDialog.show(this);
                                    BookOpener.openBook(bookshelfBook, this, false, 0);
                                }
                                break;
                            case STATE_DOWNLOAD_FAILED:
                                // Unlike the two cases above, this case opens the book without
                                // checking ReaderGlobals.enabled.
                                LoadingDialog.show(this);
                                BookOpener.openBook(bookshelfBook, this, false, 0);
                                break;

                            case STATE_REMOVED:
                                // A removed book can only be requested; the reply arrives in
                                // showWantToReadSent.
                                presenter.markWantToRead(bookId);
                                break;
                            case STATE_DOWNLOADING: // 下载管理
                                // Acts on the DownloadInfo status: 2, 3 and 8 pause. 4 and 6
                                // resume only when the network is connected. 5 just logs, and any
                                // other status does nothing. It assumes downloadTask is non-null
                                // whenever readState is STATE_DOWNLOADING.
                                switch (downloadTask.getStatus()) {
                                    case 2:
                                    case 3:
                                    case 8:
                                        downloadManager.pauseDownload(downloadTask);
                                        break;
                                    case 4:
                                    case 6:
                                        boolean isNetworkConnected = NetworkMonitor.isNetworkConnected(this);
                                        if (isNetworkConnected) {
                                            downloadManager.resumeDownload(downloadTask);
                                        } else {
                                            ToastUtils.showToast("");
                                        }
                                        break;
                                    case 5:
                                        AppLogger.warn("DownloadInfo.STATUS_COMPLETED");
                                        break;
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showToast("请先与电脑断开连接后重试");
                    }
                } else { // 未获取权限
                    ToastUtils.showToast("没有存储权限");
                    rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                            } else if (permission.shouldShowRequestPermissionRationale) {
                            } else {
                                ToastUtils.showToast("");
                                AppSettingsHelper.openSettings(BookDetailActivity.this);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_buybook: // 购买
                onBuyClick();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_clock:
                // The check-in screen needs the book name, so it opens only after the detail has
                // loaded.
                if(null != bookDetail){
                    ActivityNavigator.openWorkClock(this, bookId, bookDetail.getBookName());
                }
                break;
            case R.id.tv_test:
                hideLoadingAndShowContent();
                presenter.loadReadTest(bookId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (downloadTask != null) {
            if (downloadTask.getDownloadCallback() != null) {
                downloadTask.setDownloadCallback((DownloadCallback) null);
            }
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Deletes the given file and a second file built from the record's id, name, URL and a second
     * folder name. An empty path skips both deletions.
     */
    private void deleteBookFiles(String bookFilePath) {
        if (!TextUtils.isEmpty(bookFilePath)) {
            File file = new File(bookFilePath);
            boolean exists = file.exists();
            // The non-short-circuit & means delete always runs; the log appears only when the file
            // existed and was removed.
            if (file.delete() & exists) {
                org.xutils.common.util.LogUtil.d("更新 删除旧的书籍文件----" + bookFilePath);
            }
            if (bookshelfBook != null) {
                String mDownloadFilePath = FileUtils2.buildBookFilePath(this, App.getmUserId(), bookshelfBook.getBookid(), bookshelfBook.getBookname(), bookshelfBook.getBookUrl(), "lemon_download");
                File mDownloadFile = new File(mDownloadFilePath);
                // Here existence is checked first, but the single & still runs delete whether or
                // not the file exists.
                if (mDownloadFile.exists() & mDownloadFile.delete()) {
                    org.xutils.common.util.LogUtil.d("更新 删除旧的解密后的书籍文件----" + bookFilePath);
                }
            }
        }
    }

    /**
     * Acts only on unbought books and does nothing for a removed book. With enough coins (for
     * example 50 current against a price of 30) it shows the confirm dialog, which calls buyBook;
     * otherwise it shows the buy-failure dialog.
     */
    private void onBuyClick() {
        if (bookDetail != null) {
            if (bookDetail.getIsHaveBuy() != 1) {
                if (readState == STATE_REMOVED) {
                } else if (bookDetail.getCurrentCoin() >= bookDetail.getCoin()) {
                    ReadDialogs.showBuyConfirmDialog(this, bookDetail, new View.OnClickListener() {

                        @Override
                        public void onClick(View gv) {
                            buyBook();
                        }
                    });
                } else {
                    ReadDialogs.showBuyFailDialog(this, bookDetail);
                }
            }
        }
    }

    /**
     * Used for purchase status 0: hides the loading view and shows the buy-failure dialog.
     */
    public void showBuyDialog(BookDetailBean bookDetail) {
        hideLoadingView();
        ReadDialogs.showBuyFailDialog(this, bookDetail);
    }

    /**
     * Shows a loading dialog and sends the purchase request with the book id and its coin price;
     * the result handlers dismiss the dialog.
     */
    private void buyBook() {
        showLoadingDialogWithMessage("");
        presenter.loadReviews(bookId, bookDetail.getCoin());
    }

    /**
     * Passes the result to Permissions4M before the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 将回调交给权限框架
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Inner background task that runs after a successful purchase. It cancels any download,
     * deletes the file at the record's path, and then starts the bought download on the main
     * thread. It reads and writes the activity's fields directly.
     */
    private class ClearTrialBookTask extends AsyncTask<String, Void, Void> {

        private String bookUrl;

        ClearTrialBookTask(String bookUrl) {
            this.bookUrl = bookUrl;
        }

        @Override
        protected Void doInBackground(String... params) {
            if (downloadTask != null) {
                downloadManager.cancelDownload(downloadTask);
            }
            // The record's path may still point at the trial copy; the log line is written only if
            // the delete succeeds.
            if (bookshelfBook != null && !TextUtils.isEmpty(bookshelfBook.getBookpath()) && new File(bookshelfBook.getBookpath()).delete()) {
                org.xutils.common.util.LogUtil.e("删除试读本成功");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the follow-up may touch views and start
            // the download.
            onTrialBookDeleted(result);
        }

        /**
         * 试读本对应的本地文件删除任务完成
         *
         * @param result 无结果
         */
        protected void onTrialBookDeleted(Void result) {
            ToastUtils.showToast("");
            org.xutils.common.util.LogUtil.e("");
            // Uses downloadManager and bookDetail from showDetail, and the URL from the purchase
            // reply.
            startDownload(bookUrl);
        }
    }
}
