/*
 * Shows the user's bookshelf as a three-column grid built from the local book database: ungrouped
 * books plus one cover book per group, sorted by last read time with the newest first, followed by
 * an "add" entry. Taps reach the fragment through BookTouchListener and, depending on the row,
 * open a group, toggle a selection in edit mode, offer a purchase, or start reading after the
 * downloaded file's MD5 is checked. Edit mode, delete and move-to-group are driven by EventBus
 * messages handled in onEvent, and the delete and grouping dialogs act on the ids kept in
 * selectedBookIds. Pull-to-refresh calls the presenter; showItems merges the returned books into
 * the database on a background executor and redraws the shelf after the last merge task finishes.
 * The fragment registers with EventBus in initViews and unregisters in onDestroy, so events are
 * only received between those two calls.
 */
package com.ralrato.student.read.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dangdang.reader.dread.util.ReaderGlobals;
import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.util.SpUtil;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.loading.TaskExecutor;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.adapter.GroupNameAdapter;
import com.ralrato.student.read.adapter.BookShelfAdapter;
import com.ralrato.student.read.contract.LocalItemContract;
import com.ralrato.student.read.entity.BookstoreMultiItem;
import com.ralrato.student.read.entity.response.LocalItemBean;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.navigation2.BookOpener;
import com.ralrato.student.read.navigation2.LoadingDialog;
import com.ralrato.student.read.navigation2.Md5Utils;
import com.ralrato.student.read.navigation2.ShelfSyncUtil;
import com.ralrato.student.read.presenter.BookshelfPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 书架 Tab listFragment
 * 优先从缓存拿数据，后一般从网络获取数据
 */
public class BookShelfFragment extends BaseMvpFragment<BookshelfPresenter> implements LocalItemContract.LocalItemView {
    /**
     * Grid of shelf rows; refreshBookShelf replaces its data, and BookTouchListener is attached to
     * it to turn taps into item clicks.
     */
    @BindView(R.id.classify_view)
    RecyclerView classifyView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;//下拉刷新
    private BookShelfAdapter adapter;
    /**
     * Holds the last id string built by requestDeleteBooks, in the form ",12,34," for ids 12 and
     * 34.
     */
    private String deleteIds;//要删除的数据ID
    private boolean isEditMode = false;//编辑模式的flag
    /**
     * Ids of the books ticked in edit mode. Every item click clears it, and it is rebuilt from the
     * adapter data when a book is toggled. The delete, new-group and move-group flows all read
     * this list, and none of them clear it.
     */
    private List<Integer> selectedBookIds = new ArrayList<>();


    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    protected void initArguments() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_layout;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }




    /**
     * Builds the grid with an empty list; the rows are filled in later by refreshBookShelf, which
     * initData calls. EventBus registration happens here, so onEvent can fire as soon as the views
     * exist.
     */
    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        EventBus.getDefault().register(this);
        List<BookstoreMultiItem> select_Items = createItemList();
        adapter = new BookShelfAdapter(getContext(), select_Items);
        // The span count of 3 gives one row per three shelf entries; each entry, including the
        // trailing add entry, takes one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);//3列
        classifyView.setLayoutManager(layoutManager);
        classifyView.setAdapter(adapter);
        // Binding the adapter to the RecyclerView lets getViewByPosition find a row's check icon
        // during edit-mode clicks.
        adapter.bindToRecyclerView(classifyView);
        // Clicks are detected by this touch listener instead of an adapter click callback;
        // onItemLongClick is left empty, so long presses do nothing here.
        classifyView.addOnItemTouchListener(new BookTouchListener(getActivity(), classifyView, new BookTouchListener.ItemClickListener() {
            private BookstoreMultiItem item;
            @Override
            public void onItemClick(View view, int position) {
                // Clearing first means the list only holds ids collected during this click; a tap
                // on a group or on the add entry leaves it empty.
                selectedBookIds.clear();
                // The cases use the same numbers that refreshBookShelf passes to
                // BookstoreMultiItem: 2 for a group cover, 1 for a single book, 3 for the trailing
                // add entry.
                switch (adapter.getItemViewType(position)) {
                    // Opening a group also leaves edit mode, both locally and by posting the same
                    // message that onEvent handles with setEditMode(false).
                    case 2://点击分组
                        List<BookstoreMultiItem> data = adapter.getData();
                        if (data != null && data.size() > position) {
                            item = data.get(position);
                        }
                        if (item != null) {
                            String groupName = item.getBook().getGroupName();
                            if (!StringUtils.isBlank(groupName)) {
                                BookDanLauncher.openSingleShelfGroup(getActivity(), groupName);//分组
                            }
                        }
                        setEditMode(false);
                        EventBus.getDefault().post(new MessageEvent("44"));
                        break;
                    case 1://点击单本图书
                        List<BookstoreMultiItem> bookList = adapter.getData();
                        if (bookList != null && bookList.size() > position) {
                            item = bookList.get(position);
                        }
                        // In edit mode a tap only flips the selection flag; nothing is opened.
                        if (isEditMode) {//编辑模式时，选中或取消选中
                            if (item != null) {
                                item.setSelected(!item.isSelected());
                            }
                            // The id list and the select event are updated only when the row's
                            // check icon is found in the bound RecyclerView.
                            ImageView imageView = (ImageView) adapter.getViewByPosition(position, R.id.iv_check);
                            if (imageView != null) {
                                animateCheck(imageView, item);
                                // The whole list is scanned after each toggle, so the ids match
                                // the current selection. For example, with books 5 and 9 ticked,
                                // unticking 9 leaves the list as [5].
                                for (int i = 0; i < bookList.size(); i++) {//列表遍历，收集选中的条目
                                    if (bookList.get(i).isSelected()) {
                                        //保存选中的书籍的ID，用于请求删除接口
                                        selectedBookIds.add(bookList.get(i).getBook().getBookid());
                                    }
                                }
                                // The event tells listeners whether at least one book is selected,
                                // for example so that delete or move actions can be enabled or
                                // disabled.
                                if (selectedBookIds.size() > 0) {
                                    sendSelectEvent(true);
                                } else {
                                    sendSelectEvent(false);
                                }

                            }
                        } else {//非编辑模式下
                            if (item != null) {
                                // A library book that has not been bought (isLibraryBook 1,
                                // isHaveBuy 0) gets the purchase prompt; every other book goes
                                // through openBook.
                                if (item.getBook().getIsLibraryBook() == 1 && item.getBook().getIsHaveBuy() == 0) {//需要购买
                                    showBuyDialog(item);
                                } else {//阅读
                                    Book book = item.getBook();//本地Book
                                    openBook(book);//打开阅读流程
                                    //更新书籍的最后阅读时间
                                    BookDbUtils.getInstance(getActivity()).updateReadTime(App.getmUserId(), item.getBook().getBookid()+"");
                                    // onEvent in this fragment handles this message by calling
                                    // refreshBookShelf, so the book just opened moves to the front
                                    // of the shelf.
                                    EventBus.getDefault().post(new MessageEvent("46"));//更新书籍最后阅读时间
                                }
                            }
                        }
                        break;
                    case 3://添加书籍条目
                        // The add entry does no work here; it only posts a message for other
                        // listeners.
                        EventBus.getDefault().post(new MessageEvent("51"));
                        break;


                    default:
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }


    /** 发送消息控制编辑值*/
    private void sendSelectEvent(boolean selected) {
        // Posts one message when the selection is non-empty and another when it is empty.
        if (selected) {
            EventBus.getDefault().post(new MessageEvent("47"));
        } else {
            EventBus.getDefault().post(new MessageEvent("48"));
        }
    }

    /** 删除成功 */
    @Override
    public void showRemoved() {
        ToastUtils.showToast("删除成功");

    }

    /** 记录待删除的书籍 */
    @Override
    public void showRemoveError(String bookIds, int code, String msg) {
        // The bookIds go into the shared booksToDelete collection, and the whole collection is
        // persisted under the key "deletebook" each time.
        Constants.booksToDelete.add(bookIds);
        // The whole set is written again on each failure, so the stored copy always matches
        // Constants.booksToDelete in memory.
        SpUtil.getInstance().putSerializable("deletebook", Constants.booksToDelete);
    }

    /** 请求失败 */
    @Override
    public void showResult(int code, String msg) {
        // Ends the pull-to-refresh animation as failed; the shelf keeps showing what the local
        // database already had.
        refreshLayout.finishRefresh(false);//结束刷新
    }

    /** 请求成功,数据解析成功后添加到本地数据库 */
    @Override
    public void showItems(final List<LocalItemBean> items) {
        // The refresh animation ends before any database work starts, because the merge below runs
        // on background threads.
        refreshLayout.finishRefresh(true);//结束刷新
        //将获取到的书籍添加到本地数据库
        if (items != null && items.size() > 0) {
            // One count per server item. Each background task decrements it, and only the task
            // that brings it to zero schedules the redraw.
            final AtomicInteger pending = new AtomicInteger(items.size());
            for (int i = 0; i < items.size(); i++) {
                //数据库中没有这本书，则将该书加到数据库
                final Book book = new Book();//保存到本地数据库的图书
                book.setUserid(App.getmUserId());//设置该书属于谁
                book.setBookid(items.get(i).getBookId());//图书ID
                book.setBookname(items.get(i).getBookName());//图书名字
                book.setCoverurl(items.get(i).getCoverUrl());//设置图书封面
                book.setIsHaveBuy(items.get(i).getIsHaveBuy());//是否购买 1已购买 0未购买
                book.setBookAuthor(items.get(i).getAuthor());//作者
                book.setWordNum(items.get(i).getWordNum());//书籍总字数
                book.setReadingAbility(items.get(i).getReadingAbility());//阅读能力
                book.setIsLibraryBook(items.get(i).getIsLibraryBook());//是否是图书馆书籍。1是0否
                book.setGroupName(items.get(i).getGroupName());//分组名称
                final int index = i;
                //多线程中插入或更新数据
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a TaskExecutor thread. The lookup is by user id and book id, so
                        // the same book id under another user is treated as a new row.
                        List<Book> books = BookDbUtils.getInstance(getActivity()).getBooksByBookId(App.getmUserId(), items.get(index).getBookId()+"");
                        // Zero matches means the prepared Book from the outer loop is inserted as
                        // is; a failure is only logged.
                        if (books.size() == 0) {//查询本地数据库，没有这本书，则添加这本书
                            AppLogger.error("数据库没有这本书----->" + items.get(index).getBookName());
                            if (BookDbUtils.getInstance(getActivity()).insertBook(book)) {
                                AppLogger.error("添加书籍到数据库成功----->" + items.get(index).getBookName());
                            } else {
                                AppLogger.error("添加书籍到数据库失败------>" + items.get(index).getBookName());
                            }
                        } else {//数据库中有这本书,更新上传服务器后可能发生改变的数据状态

                            AppLogger.error("数据库有这本书------->" + items.get(index).getBookName());
                            // This local shadows the outer book. Only server-side fields are
                            // copied onto the stored row, so local fields such as path, md5,
                            // progress and read time are kept.
                            Book book = books.get(0);//从本地数据库获取到的第一本图书
                            book.setBookname(items.get(index).getBookName());//图书名字
                            book.setCoverurl(items.get(index).getCoverUrl());//设置图书封面
                            book.setBookAuthor(items.get(index).getAuthor());//作者
                            book.setIsHaveBuy(items.get(index).getIsHaveBuy());//是否购买 1已购买 0未购买
                            book.setWordNum(items.get(index).getWordNum());//书籍总字数
                            book.setReadingAbility(items.get(index).getReadingAbility());//阅读能力
                            book.setIsLibraryBook(items.get(index).getIsLibraryBook());//是否是图书馆
                            book.setGroupName(items.get(index).getGroupName());//分组名称
                            BookDbUtils.getInstance(getActivity()).updateBook(book);
                        }
                        // classifyView.post moves the redraw to the main thread, because
                        // refreshBookShelf touches the adapter. The null check skips the redraw
                        // when the view is gone.
                        if (pending.decrementAndGet() == 0 && classifyView != null) {
                            classifyView.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshBookShelf();
                                }
                            });
                        }
                    }
                });
            }
        }
        // This runs right away on the calling thread. The database tasks above may not have
        // finished yet, so the last task to finish draws the shelf again on the main thread.
        refreshBookShelf();
    }

    @Override
    public void showMoved() {

    }

    @Override
    public void showLoading() {

    }

    /** 打开阅读流程(是否下载完成，MD5是否改变) */
    private void openBook(Book book) {
        // A book counts as readable only when its stored path and MD5 both match a file on disk;
        // otherwise the track list page is opened so the book can be downloaded.
        AppLogger.error("BookShelfFragment开始判断图书是否下载完成");
        boolean isNotDownload = isBookNotDownloaded(book);
        AppLogger.error("BookShelfFragment开始判断图书结束");
        // LoadingDialog.dismiss is called before leaving for the track list, so a progress dialog
        // shown elsewhere does not stay on screen.
        if (isNotDownload) {//没有下载该书,跳转到列表页面进行下载
            LoadingDialog.dismiss();//取消进度框
            ListenBookNavigator.openTrackList(getActivity(), book.getBookid());
        } else {//判断MD5值是否改变了，如果改变了，则需要重新下载该书籍,


            AppLogger.error("BookShelfFragment开始阅读流程");
            // Hashes the file again and compares the result, ignoring case, with the stored MD5; a
            // mismatch goes to the track list like a missing download.
            if (!book.getMd5().equalsIgnoreCase(Md5Utils.fileMd5(new File(book.getBookpath())))) {
                LoadingDialog.dismiss();//取消进度框
                //跳转到列表页面进行下载
                ListenBookNavigator.openTrackList(getActivity(), book.getBookid());
            } else {//启动阅读器进行阅读
                AppLogger.error("BookShelfFragment开始阅读");
                // The reader is started only while ReaderGlobals.enabled is false; when it is
                // true, the tap opens nothing.
                boolean enabled = ReaderGlobals.enabled;
                if (!enabled) {//启动阅读器进行阅读
                    BookOpener.openBook(book, getActivity(), true, 0);//启动阅读器
                }
            }
        }
    }

    /**
     * 判断该的MD5值是否有改变？有则说明有该本书籍未下载
     *
     * @param book
     * @return true   没有下载，需要从服务器下载到本地
     * false  已经下载了，直接启动阅读器
     */
    public static boolean isBookNotDownloaded(Book book) {

        // Starts as true and becomes false only when both checks pass. An empty path gives true; a
        // path with an empty MD5 gives true; a file whose hash equals the stored MD5, case
        // ignored, gives false.
        boolean isBookNotDownloaded = true;

        // IS BOOK FILE EXIST
        String bookPath = book.getBookpath();
        // The hash is computed only when both strings are non-empty, so a missing path never
        // reaches Md5Utils.
        if (!TextUtils.isEmpty(bookPath)) {
            String md5 = book.getMd5();
            if (!TextUtils.isEmpty(md5)) {
                if (md5.equalsIgnoreCase(Md5Utils.fileMd5(new File(bookPath)))) {
                    isBookNotDownloaded = false;
                }
            }
        }

        return isBookNotDownloaded;
    }


    /**
     * 点击没有购买的书籍，显示购买提示弹框
     */
    private void showBuyDialog(final BookstoreMultiItem item) {
        // A plain Dialog with the buy-book layout. It cannot be closed by touching outside, so the
        // user has to choose cancel or skip.
        final Dialog dialog = new Dialog(getActivity(), R.style.tipsStyle);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_tips_buy_book, null);
        final TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancle);//取消
        final TextView tvSkip = (TextView) dialogView.findViewById(R.id.tv_skip);//跳转
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Skip goes to the track list for the book and records a read time, so the book rises on
        // the shelf once this fragment handles the posted message.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ListenBookNavigator.openTrackList(getActivity(), item.getBook().getBookid());//跳转到列表
                //跳转阅读后更新书籍的最后阅读时间
                BookDbUtils.getInstance(getActivity()).updateReadTime(App.getmUserId(), item.getBook().getBookid()+"");
                EventBus.getDefault().post(new MessageEvent("46"));//更新书籍最后阅读时间
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Pops the check icon by scaling it from 0 to 1, with the icon image picked when the animation
     * starts.
     */
    private void animateCheck(final ImageView imageView, final BookstoreMultiItem item) {
        imageView.setScaleX(0f);
        imageView.setScaleY(0f);
        // The picture follows the item's isSelected value at start time, so it shows the state
        // that the click has just set.
        imageView.animate().scaleX(1f).scaleY(1f).setListener(new Animator.AnimatorListener() {

                                                                  @Override
                                                                  public void onAnimationStart(Animator animation) {
                                                                      imageView.setImageResource(item.isSelected() ? R.drawable.icon_chosen_all : R.drawable.icon_shelf_normal);
                                                                  }

                                                                  @Override
                                                                  public void onAnimationEnd(Animator animation) {
                                                                      // The listener is removed at the end, because the
                                                                      // view's ViewPropertyAnimator keeps it for later
                                                                      // animate() calls on the same view.
                                                                      imageView.setScaleX(1f);
                                                                      imageView.setScaleY(1f);
                                                                      imageView.animate().setListener(null);
                                                                  }

                                                                  @Override
                                                                  public void onAnimationCancel(Animator animation) {
                                                                      imageView.setScaleX(1f);
                                                                      imageView.setScaleY(1f);
                                                                      imageView.animate().setListener(null);
                                                                  }

                                                                  @Override
                                                                  public void onAnimationRepeat(Animator animation) {
                                                                  }
                                                              }

        );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the grid from the local database first; the server is only asked when the user
        // pulls to refresh.
        refreshBookShelf();//刷新书架列表
        //下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // showItems and showResult each end this refresh animation, with success and
                // failure respectively.
                presenter.loadItems();
            }
        });
    }


    /**
     * 刷新列表数据
     */
    private void refreshBookShelf() {
        // The ungrouped books start the list, and one cover book per group is appended next, so
        // each group shows as a single cell.
        List<Book> bookList = BookDbUtils.getInstance(getActivity()).getUngroupedBooks(App.getmUserId());//未分组
        List<String> groupNames = BookDbUtils.getInstance(getActivity()).getGroupNames();//获取所有的分组名称
        //查询书籍作为分组的封面
        for (int i = 0; i < groupNames.size(); i++) {
            // Blank group names are skipped, so books with an empty name never produce a cover
            // row. Only the first book the query returns stands for its group.
            if (!StringUtils.isBlank(groupNames.get(i))) {
                List<Book> books = BookDbUtils.getInstance(getActivity()).getBooksByGroup(App.getmUserId(), groupNames.get(i));
                if (books.size() > 0) {
                    Book book = books.get(0);
                    AppLogger.warn("book=-==" + book.getBookname());
                    bookList.add(book);
                }
            }
        }

        //对书籍进行排序
        Collections.sort(bookList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                // The comparator is a raw Comparator, so both arguments are cast to Book.
                Book book1 = (Book) lhs;
                Book book2 = (Book) rhs;
                return compareByCurrentTime(book1, book2);
            }

            /**根据最后阅览书籍时间戳排序,越大就代表是最新的阅览的时间。
             * 倒序排列
             * */
            public int compareByCurrentTime(Book book1, Book book2) {
                // Sorts in descending order of getCurrentTime. For times 300 and 100, compare
                // returns -1, so the 300 book comes first; equal times return 0.
                return Long.valueOf(book1.getCurrentTime()) < Long.valueOf(book2.getCurrentTime()) ? 1
                        : (Long.valueOf(book1.getCurrentTime()).longValue() == Long.valueOf(book2.getCurrentTime()).longValue() ? 0 : -1);
            }
        });

        List<BookstoreMultiItem> items = new ArrayList<>();
        for (int i = 0; i < bookList.size(); i++) {
            // A non-blank group name marks a group cover row (type 2); a blank one marks a single
            // book (type 1). For 2 ungrouped books and 1 group of 4, this gives 3 rows.
            if (!StringUtils.isBlank(bookList.get(i).getGroupName())) {//分组,group不为空
                AppLogger.warn("TYPE_GROUP");
                items.add(new BookstoreMultiItem(2, bookList.get(i), false));
            } else {//单独的图书
                items.add(new BookstoreMultiItem(1, bookList.get(i), false));
            }
        }
        // The add entry is always last. With the example above the grid gets 4 items, and an empty
        // shelf still shows this one entry.
        items.add(new BookstoreMultiItem(3));//底部导航

        // setNewData replaces the adapter's list, so every call rebuilds the whole grid from the
        // database.
        adapter.setNewData(items);
    }


    public static List<BookstoreMultiItem> createItemList() {
        return new ArrayList<>();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {


        // Each check below is a separate if, so one message can match at most one case, and a
        // message that matches none is ignored.
        if (messageEvent.getMessage().equals("45")) {//阅读器退出通知
            AppLogger.error("阅读器关闭");
        }

        if (messageEvent.getMessage().equals("46")) {//刷新书架
            refreshBookShelf();
        }

        // A finished download changes paths and MD5 values in the database, so the shelf is
        // rebuilt.
        if (messageEvent.getMessage().equals("下载书籍完成")) {
            AppLogger.info("下载书籍完成");
            refreshBookShelf();
        }

        if (messageEvent.getMessage().equals("保存阅读进度")) {

            AppLogger.warn("保存阅读进度------------------>" + messageEvent.getPercent());
            AppLogger.warn("保存阅读进度------------------>" + messageEvent.getBookid());

            // Only the first row for this user and book id gets the new percent.
            List<Book> books = BookDbUtils.getInstance(getActivity()).getBooksByBookId(App.getmUserId(), messageEvent.getBookid());

            // The shelf is redrawn only when updateBook reports success; with no matching row
            // nothing happens.
            if (books.size() > 0) {
                AppLogger.warn("查询到的书的本书---》" + books.size());
                Book book = books.get(0);
                book.setPercent(messageEvent.getPercent());//更新阅读进度
                if (BookDbUtils.getInstance(getActivity()).updateBook(book)) {
                    AppLogger.warn("更新读书进度成功");
                    refreshBookShelf();
                } else {
                    AppLogger.warn("更新读书进度失败");
                }

            }
        }


        // Edit mode is switched on and off only through these messages, which other listeners can
        // also send.
        if (TextUtils.equals("43", messageEvent.getMessage())) {//编辑模式
            setEditMode(true);
        }
        if (TextUtils.equals("44", messageEvent.getMessage())) {//取消编辑模式
            setEditMode(false);
        }
        if (TextUtils.equals("49", messageEvent.getMessage())) {//删除事件
            showDeleteDialog();
        }

        // With at least one non-blank group name, the chooser is shown; with none, the user goes
        // straight to creating a group.
        if (TextUtils.equals("50", messageEvent.getMessage())) {//移动到事件
            if (getGroupNames().size() > 0) {
                showMoveGroupDialog();
            } else {
                showNewGroupDialog();
            }
        }

    }

    /**
     * 点击编辑弹出删除和分组功能
     */
    private void setEditMode(boolean isEditMode) {
        // Stores the flag that item clicks read, then passes the same value to the adapter when it
        // exists. Both branches make the same call.
        this.isEditMode = isEditMode;
        if (isEditMode) {
            if (adapter != null) {
                adapter.setEditMode(isEditMode);
            }
        } else {
            if (adapter != null) {
                adapter.setEditMode(isEditMode);
            }
        }
    }

    /** 请求删除图书接口 */
    private void requestDeleteBooks() {
        // Every id is followed by a comma. For ids 12 and 34 the builder holds "12,34,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedBookIds.size(); i++) {
            AppLogger.warn("要删除的书籍ID :" + String.valueOf(selectedBookIds.get(i)));
            sb.append(selectedBookIds.get(i)).append(",");
        }
        if (sb.length() > 0) {//长度大于0
            // A leading comma is added, so the example becomes ",12,34," before it goes to
            // removeFromShelf.
            deleteIds = "," + sb;
            AppLogger.warn("服务器要删除的书----->" + deleteIds);
            presenter.removeFromShelf(deleteIds);
        } else {
            ToastUtils.showToast("请选择书籍");
        }
    }


    /**删除本地书籍及文件*/

    private void deleteLocalFiles() {
        // For each selected id, only the first matching row is removed, and its file path is read
        // before the row is deleted.
        for (int i = 0; i < selectedBookIds.size(); i++) {
            List<Book> books = BookDbUtils.getInstance(getActivity()).getBooksByBookId(App.getmUserId(), String.valueOf(selectedBookIds.get(i)));
            if (books.size() > 0) {
                String bookpath = books.get(0).getBookpath();
                // The file is touched only after the database delete succeeds, so a failed row
                // delete leaves the file in place.
                if (BookDbUtils.getInstance(getActivity()).deleteBook(books.get(0))) {
                    //删除本地文件
                    if (!StringUtils.isBlank(bookpath)) {//本地路径不为空
                        File localBook = new File(bookpath);//本地文件
                        // The file is deleted when it exists or is a regular file. A failed delete
                        // shows a toast, and the loop goes on with the next id.
                        if (localBook.exists() || localBook.isFile()) {
                            boolean isdelete = localBook.delete();//删除本地文件
                            if (isdelete) {
                                AppLogger.error("本地文件删除成功");
                            } else {
                                ToastUtils.showToast("删除失败");
                            }
                        }
                    }
                }

            }
        }

    }

    /**显示删除图书弹框*/

    private void showDeleteDialog() {
        // The dialog is shown before its views are looked up, because findViewById needs the
        // inflated layout.
        final DialogBuilder dialog = DialogBuilder.create(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPosition(DialogPosition.Fall)
                .setLayout(R.layout.dialog_delete_books)
                .setStyle(Constants.dialogStyle)
                .setGravity(Gravity.CENTER)
                .show();
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Local rows and files go first and the grid is redrawn from what is left.
                // requestDeleteBooks runs afterwards and still sees the same selectedBookIds,
                // because nothing here clears them.
                deleteLocalFiles();//删除本地文件
                refreshBookShelf();//刷新界面
                sendSelectEvent(false);//不处于可删除状态
                // If the server call fails, showRemoveError keeps the id string in
                // Constants.booksToDelete and persists it.
                requestDeleteBooks();//请求删除图书接口
                setEditMode(false);//退出编辑模式，并刷新主列表
                EventBus.getDefault().post(new MessageEvent("44"));
            }
        });
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 从本地数据库获取分组名集合
     */
    private List<String> getGroupNames() {
        // Blank names are filtered out, so the result counts only real groups; onEvent uses its
        // size to choose between the two dialogs.
        List<String> groupNamesEdit = new ArrayList<>();
        List<String> groupNames = BookDbUtils.getInstance(getActivity()).getGroupNames();//获取所有的分组名称
        for (int j = 0; j < groupNames.size(); j++) {
            if (!StringUtils.isBlank(groupNames.get(j))) {
                groupNamesEdit.add(groupNames.get(j));
            }
        }
        return groupNamesEdit;
    }

    /**显示新建分组弹框*/
    private void showNewGroupDialog() {
        // Used both directly from onEvent and from the new-group button in the move dialog.
        final DialogBuilder dialog = DialogBuilder.create(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setLayout(R.layout.dialog_new_group)
                .setStyle(Constants.dialogStyle)
                .show();
        final TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView definite = (TextView) dialog.findViewById(R.id.tv_definite);
        final EditText groupEdit = (EditText) dialog.findViewById(R.id.et_group);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_tips);
        tvTips.setText(R.string.new_group_name_tips);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        definite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is counted after trimming, so the limits are 1 to 10 characters. For
                // example, "  " gives 0 and an 11-character name gives 11.
                String groupName = groupEdit.getText().toString().trim();
                int length = groupName.length();

                // Out-of-range input shows a toast and keeps the dialog open so the user can
                // correct the name.
                if (length <= 0 || length > 10) {
                    if (length == 0) {
                        ToastUtils.showToast("请输入分组名称");
                    }
                    if (length > 10) {
                        ToastUtils.showToast("分组名称不能超过10个字");
                    }
                } else {//设置分组名称
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    //保存到本地数据库
                    for (int i = 0; i < selectedBookIds.size(); i++) {
                        // Each selected book's first row gets the new group name.
                        List<Book> books = BookDbUtils.getInstance(getActivity()).getBooksByBookId(App.getmUserId(), String.valueOf(selectedBookIds.get(i)));
                        if (books.size() > 0) {
                            Book book = books.get(0);
                            book.setGroupName(groupEdit.getText().toString());//设置分组名称
                            // The time is refreshed as well, so the group's cover sorts to the
                            // front of the shelf on the next redraw.
                            book.setCurrentTime(System.currentTimeMillis());//设置当前系统时间
                            BookDbUtils.getInstance(getActivity()).updateBook(book);
                        }
                    }
                    refreshBookShelf();
                    // The database is updated first, and then the grouping data built by
                    // ShelfSyncUtil from it is sent with moveToGroup.
                    String ids = ShelfSyncUtil.buildSyncJson(getContext());
                    //将书籍分组信息传到后台
                    presenter.moveToGroup(ids);
                    //退出编辑模式
                    setEditMode(false);
                    EventBus.getDefault().post(new MessageEvent("44"));
                }
            }
        });
    }

    /**显示移动弹框*/
    private void showMoveGroupDialog() {
        // Lists the existing non-blank group names so the selected books can be moved into one of
        // them.
        final DialogBuilder dialog = DialogBuilder.create(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPosition(DialogPosition.Fall)
                .setLayout(R.layout.dialog_move_group_tips)
                .setStyle(Constants.dialogStyle)
                .setGravity(Gravity.CENTER)
                .show();
        // The same filtered list feeds both the adapter and the height calculation below.
        List<String> groupNames = getGroupNames();
        RecyclerView rlvGroupName = (RecyclerView) dialog.findViewById(R.id.recycler);
        GroupNameAdapter groupNameAdapter = new GroupNameAdapter(groupNames);
        rlvGroupName.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvGroupName.setAdapter(groupNameAdapter);

        ViewGroup.LayoutParams layoutParams = rlvGroupName.getLayoutParams();
        // The list height is capped at five rows of 45 each. Three groups give 45 * 3 = 135 and
        // eight give 45 * 5 = 225, before conversion by DensityUtil.dip2px.
        if (groupNames.size() > 5) {
            layoutParams.height = org.xutils.common.util.DensityUtil.dip2px(45f * 5);
        } else {
            layoutParams.height = org.xutils.common.util.DensityUtil.dip2px(45 * groupNames.size());
        }
        rlvGroupName.setLayoutParams(layoutParams);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView newGroup = (TextView) dialog.findViewById(R.id.tv_new_group);
        TextView tvMoveGroup = (TextView) dialog.findViewById(R.id.tv_move_group);
        // The separate move-group view is hidden; a tap on a group name in the list does the move.
        tvMoveGroup.setVisibility(View.GONE);

        // Opens the new-group dialog on top of this one, and this dialog stays open.
        newGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewGroupDialog();
            }
        });

        groupNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the new-group path, this sets only the group name; the read time is left
                // unchanged, so the cover keeps its sort position.
                List<String> groupName1 = adapter.getData();
                for (int i = 0; i < selectedBookIds.size(); i++) {
                    List<Book> books = BookDbUtils.getInstance(getActivity()).getBooksByBookId(App.getmUserId(), String.valueOf(selectedBookIds.get(i)));
                    if (books.size() > 0) {
                        Book book = books.get(0);
                        book.setGroupName(groupName1.get(position));//设置分组名称
                        BookDbUtils.getInstance(getActivity()).updateBook(book);
                    }
                }
                //更新本地列表
                refreshBookShelf();
                // As in the new-group flow, the sync data is built after the database writes, so
                // it includes the move.
                String ids = ShelfSyncUtil.buildSyncJson(getContext());
                //将书籍分组信息传到后台
                presenter.moveToGroup(ids);
                if (dialog != null) {
                    dialog.dismiss();
                }
                //退出编辑模式
                setEditMode(false);
                EventBus.getDefault().post(new MessageEvent("44"));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Turns raw touches on the RecyclerView into item clicks and long presses, using a
     * GestureDetector to tell taps from other gestures.
     */
    public static class BookTouchListener implements RecyclerView.OnItemTouchListener {
        GestureDetector mGestureDetector;
        private ItemClickListener listener;


        public BookTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
            this.listener = listener;
            // The detector's callbacks decide what counts as a click; long presses are reported
            // straight from onLongPress.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report the up event of a single tap as
                    // handled, which is the signal onInterceptTouchEvent waits for.
                    return true;
                }


                        /*
                         * RecyclerView 不能设置 onItemLongClickListener 监听，
                         * 加上了也不会回调 onItemLongClick 方法
                         */
                @Override
                public void onLongPress(MotionEvent e) {
                    // The pressed child is found from the touch point. When the press lands
                    // outside every child, no callback runs.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && BookTouchListener.this.listener != null) {
                        BookTouchListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }

                }
            }

            );
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // The child is looked up on every event, but the click is reported only when the
            // detector handles the event.
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // When this is true the event is consumed, so the RecyclerView does not get that up
            // event. Scrolls and other gestures return false and pass through.
            boolean handleTouch = (childView != null && listener != null && mGestureDetector.onTouchEvent(motionEvent));
            if (handleTouch) {
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            }
            return handleTouch;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }

        public interface ItemClickListener {

            void onItemClick(View childView, int position);

            void onItemLongClick(View childView, int position);

        }
    }
}
