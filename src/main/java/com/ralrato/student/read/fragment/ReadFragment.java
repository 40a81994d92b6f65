/*
 * Hosts four child pages (书城, 书架, 新闻, 书包 per the selectTab doc) in one container and switches
 * between them with show/hide transactions, keeping the header's underlines, search box, right
 * icon and edit label in step with the chosen page. Header clicks reach onViewClicked, which calls
 * selectTab; selectTab hides and pauses the current child, restyles the header through
 * updateTabView, then shows or adds the target. Shelf edit mode is coordinated over the default
 * EventBus: this fragment posts "43", "44", "49" and "50" and reacts to "51", "44", "47" and "48"
 * in onEvent. Presenter callbacks upsert shelf items into the local book database on a pool thread
 * and decide whether the book bag entry is visible.
 */
package com.ralrato.student.read.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.thread.ThreadPoolManager;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.read.contract.BookstoreTagContract;
import com.ralrato.student.read.entity.response.BookstoreTagMsg;
import com.ralrato.student.read.entity.response.LocalItemBean;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.presenter.BookstorePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:    阅读页面的二级fragment集合fragment
 */
public class ReadFragment extends BaseMvpFragment<BookstorePresenter> implements BookstoreTagContract.BookstoreTagView {

    @BindView(R.id.search_edit_frame)
    TextView mSearchEditFrame;
    @BindView(R.id.ll_bookself)
    LinearLayout mLlBookself;
    @BindView(R.id.tab_content_readfragment)
    FrameLayout mTabContentReadfragment;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.tv_line_right)
    TextView mTvLineRight;
    @BindView(R.id.ll_bookstore)
    LinearLayout ll_bookstore;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.tv_line_bookstore)
    TextView tv_line_bookstore;
    @BindView(R.id.ll_news)
    LinearLayout mLlNews;
    @BindView(R.id.tv_line_news)
    TextView mTv_line_news;
    @BindView(R.id.tv_edit_shelf)
    TextView tv_edit_shelf;
    @BindView(R.id.tv_line_book_package)
    TextView mTv_line_book_package;
    @BindView(R.id.tv_book_package)
    TextView mTv_book_package;

    /**
     * Fetched lazily from getChildFragmentManager on the first selectTab call and reused for every
     * later transaction.
     */
    private FragmentManager fragmentManager = null;
    /**
     * Bottom bar dialog built in initViews; shown while the shelf is in edit mode and dismissed
     * whenever edit mode is reset.
     */
    private Dialog moreDialog;
    private TextView moveButton;
    private TextView deleteButton;
    /**
     * Starts at -1, which matches no tab, so the first selectTab call never takes the early return
     * and nothing is hidden on it.
     */
    private int currentTab = -1;

    /**
     * Takes no arguments; initArguments has nothing to read.
     */
    public static ReadFragment newInstance() {
        return new ReadFragment();
    }

    /**
     * Runs on the main thread because every branch touches views. "51" switches to the store page,
     * "44" resets the edit label and closes the dialog, and "47" and "48" enable or disable both
     * dialog buttons together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("51")) {
            selectTab(TAB_BOOKSTORE);
        } else if (event.getMessage().equals("跳书架")) {
        }else if(event.getMessage().equals("44")){
            // The edit label belongs to the shelf page, so this reset only acts when that page
            // exists and is currently visible.
            if (bookShelfFragment != null && bookShelfFragment.isVisible()) {
                tv_edit_shelf.setText("编辑");
                if (moreDialog != null) {
                    moreDialog.dismiss();
                }
            }
        }else if (TextUtils.equals(event.getMessage(), "47")) {
            // Both buttons are assigned together in initViews, so checking moveButton alone covers
            // deleteButton.
            if (moveButton != null) {
                moveButton.setEnabled(true);
                moveButton.setSelected(true);
                deleteButton.setEnabled(true);
                deleteButton.setSelected(true);
            }
        } else if (TextUtils.equals(event.getMessage(), "48")) {
            moveButton.setEnabled(false);
            moveButton.setSelected(false);
            deleteButton.setEnabled(false);
            deleteButton.setSelected(false);
        }
    }

    /**
     * The tags requested here come back through showTags, which decides whether the book bag label
     * is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 刷新书包标签
        presenter.loadTags();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Hiding and showing by a parent transaction does not trigger onResume, so tags are also
     * reloaded here each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时刷新书包标签
        if(!hidden){
            presenter.loadTags();
        }
    }

    /**
     * Registering here is paired with unregistering in onDestroyView. The dialog layout must
     * contain tv_delete and tv_move, since both buttons get listeners straight away.
     */
    @Override
    protected void initViews(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        moreDialog = DialogHelper.createBottomBarDialog(context);
        deleteButton = (TextView) moreDialog.findViewById(R.id.tv_delete);
        moveButton = (TextView) moreDialog.findViewById(R.id.tv_move);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Broadcasts "49" on the default bus; this fragment's own onEvent has no branch
                // for it.
                EventBus.getDefault().post(new MessageEvent("49"));
            }
        });
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Broadcasts "50" on the default bus; like "49", it is not handled in this
                // fragment.
                EventBus.getDefault().post(new MessageEvent("50"));
            }
        });

    }

    /**
     * Opens on the store page once the host activity exists; because currentTab starts at -1, this
     * call always builds the transaction.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectTab(TAB_BOOKSTORE);
    }

    /**
     * Tab indices used by selectTab and updateTabView; the fourth, TAB_SCHOOLBAG = 3, is declared
     * further down.
     */
    public static final int TAB_BOOKSTORE = 0;
    public static final int TAB_BOOKSHELF = 1;
    public static final int TAB_NEWS = 2;

    /**
     * Each child page is created on its first selection and the same instance is reused
     * afterwards, keeping its state across tab switches.
     */
    private BookStoreFragment bookStoreFragment;
    private BookShelfFragment bookShelfFragment;
    private NewsFragment newsFragment;
    private SchoolbagFragment schoolbagFragment;


    /**
     * @param tab 0 书城  1 书架  2 新闻  3 书包
     */
    public void selectTab(int tab) {
        // Reselecting the shown tab does nothing: no transaction, no pause or resume.
        if (currentTab == tab) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        // A single transaction carries both the hide of the old page and the show or add of the
        // new one. Only the page whose index equals currentTab is hidden and paused, so on the
        // very first call none are.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //-----隐藏fragment
        if (bookStoreFragment != null && currentTab == TAB_BOOKSTORE) {
            transaction.hide(bookStoreFragment);
            bookStoreFragment.pauseFragment();

        }
        if (bookShelfFragment != null && currentTab == TAB_BOOKSHELF) {
            transaction.hide(bookShelfFragment);
            bookShelfFragment.pauseFragment();

        }
        if (newsFragment != null && currentTab == TAB_NEWS) {
            transaction.hide(newsFragment);
            newsFragment.pauseFragment();

        }
        if (schoolbagFragment != null && currentTab == TAB_SCHOOLBAG) {
            transaction.hide(schoolbagFragment);
            schoolbagFragment.pauseFragment();

        }
        //-----------end 隐藏fragment-------

        updateTabView(tab);

        // currentTab is updated after the hide checks and before the switch. Example: going from 1
        // to 3 hides and pauses the shelf, restyles the header for 3, stores 3, then adds or shows
        // the book bag page.
        currentTab = tab;
        switch (tab) {
            case TAB_BOOKSTORE:
                // First visit creates and adds the page under a tag. Later visits call
                // resumeFragment and show it if it is still added, or add the kept instance again
                // if it is not.
                if (bookStoreFragment == null) {
                    bookStoreFragment = BookStoreFragment.newInstance();
                    transaction.add(R.id.tab_content_readfragment, bookStoreFragment, "bookstorefragment");
                } else {
                    if (bookStoreFragment.isAdded()) {
                        bookStoreFragment.resumeFragment();
                        transaction.show(bookStoreFragment);
                    } else {
                        transaction.add(R.id.tab_content_readfragment, bookStoreFragment, "bookstorefragment");
                    }
                }
                break;
            case TAB_BOOKSHELF:
                if (bookShelfFragment == null) {
                    bookShelfFragment = BookShelfFragment.newInstance();
                    transaction.add(R.id.tab_content_readfragment, bookShelfFragment, "fragmentLocal");
                } else {
                    if (bookShelfFragment.isAdded()) {
                        bookShelfFragment.resumeFragment();
                        transaction.show(bookShelfFragment);
                    } else {
                        transaction.add(R.id.tab_content_readfragment, bookShelfFragment, "fragmentLocal");
                    }
                }
                break;
            case TAB_NEWS:
                if (newsFragment == null) {
                    newsFragment = NewsFragment.newInstance();
                    transaction.add(R.id.tab_content_readfragment, newsFragment, "newfragment");
                } else {
                    if (newsFragment.isAdded()) {
                        newsFragment.resumeFragment();
                        transaction.show(newsFragment);
                    } else {
                        transaction.add(R.id.tab_content_readfragment, newsFragment, "newfragment");
                    }
                }
                break;
            case TAB_SCHOOLBAG:
                if (schoolbagFragment == null) {
                    // The book bag page is created with the arguments 0, "0" and null as they
                    // stand.
                    schoolbagFragment = SchoolbagFragment.newInstance(0, "0",null);
                    transaction.add(R.id.tab_content_readfragment, schoolbagFragment, "schoolbagfragment");
                } else {
                    if (schoolbagFragment.isAdded()) {
                        schoolbagFragment.resumeFragment();
                        transaction.show(schoolbagFragment);
                    } else {
                        transaction.add(R.id.tab_content_readfragment, schoolbagFragment, "schoolbagfragment");
                    }
                }
                break;
        }
        // commitAllowingStateLoss lets a switch run even after the host has saved its state, for
        // example when an event arrives late; such a change can be lost if that saved state is
        // later restored.
        transaction.commitAllowingStateLoss();


    }

    /**
     * Updates only header widgets, setting each indicator explicitly in every case. Only the shelf
     * case shows the edit label. The store, news and book bag cases also leave edit mode by
     * resetting the label, posting "44" and closing the dialog. Unknown indices change nothing.
     */
    private void updateTabView(int tab) {
        switch (tab) {
            case TAB_BOOKSHELF:
                tv_edit_shelf.setVisibility(View.VISIBLE);
                mTv_line_news.setVisibility(View.INVISIBLE);
                mSearchEditFrame.setVisibility(View.GONE);
                iv_right_icon.setVisibility(View.GONE);
                mTvLineRight.setVisibility(View.VISIBLE);
                tv_line_bookstore.setVisibility(View.INVISIBLE);
                mTv_line_book_package.setVisibility(View.INVISIBLE);///隐藏书包
                break;
            case TAB_BOOKSTORE:
                tv_edit_shelf.setText("编辑");
                // This "44" also reaches this fragment's onEvent, which ignores it unless the
                // shelf page is visible.
                EventBus.getDefault().post(new MessageEvent("44"));
                if (moreDialog != null) {
                    moreDialog.dismiss();
                }
                tv_edit_shelf.setVisibility(View.GONE);
                mTv_line_news.setVisibility(View.INVISIBLE);
                mSearchEditFrame.setVisibility(View.VISIBLE);
                iv_right_icon.setVisibility(View.VISIBLE);
                tv_line_bookstore.setVisibility(View.VISIBLE);
                mTvLineRight.setVisibility(View.INVISIBLE);
                mTv_line_book_package.setVisibility(View.INVISIBLE);///隐藏书包
                break;
            case TAB_NEWS:
                tv_edit_shelf.setText("编辑");
                EventBus.getDefault().post(new MessageEvent("44"));
                if (moreDialog != null) {
                    moreDialog.dismiss();
                }
                tv_edit_shelf.setVisibility(View.GONE);
                mSearchEditFrame.setVisibility(View.GONE);
                iv_right_icon.setVisibility(View.GONE);
                mTvLineRight.setVisibility(View.INVISIBLE);
                mTvLineRight.setVisibility(View.INVISIBLE);
                tv_line_bookstore.setVisibility(View.INVISIBLE);
                mTv_line_news.setVisibility(View.VISIBLE);
                mTv_line_book_package.setVisibility(View.INVISIBLE);///隐藏书包
                break;
            case TAB_SCHOOLBAG:
                // The book bag tab resets edit mode the same way tabs 0 and 2 do.
                tv_edit_shelf.setText("编辑");
                EventBus.getDefault().post(new MessageEvent("44"));
                if (moreDialog != null) {
                    moreDialog.dismiss();
                }
                // Marks the book bag tab as selected.
                mTv_line_book_package.setVisibility(View.VISIBLE);///显示书包

                // INVISIBLE keeps the label's space in the header row, unlike the GONE used for
                // the store and news pages.
                tv_edit_shelf.setVisibility(View.INVISIBLE);
                mTv_line_news.setVisibility(View.INVISIBLE);
                mSearchEditFrame.setVisibility(View.GONE);
                iv_right_icon.setVisibility(View.GONE);
                mTvLineRight.setVisibility(View.INVISIBLE);
                tv_line_bookstore.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Starts loading shelf items; the presenter answers through showLocalItems on success or
     * showResult on error.
     */
    @Override
    protected void initData() {
        loadShelfItems();
    }

    /**
     * Unregisters in the view teardown so that no bus event reaches the views after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_new_fragment_layout;
    }

    @Override
    protected void initArguments() {

    }

    /**
     * One handler for all header clicks; the generated binding wraps it in a debouncing listener.
     */
    @OnClick({R.id.search_edit_frame, R.id.ll_bookself,R.id.ll_bookstore, R.id.iv_right_icon, R.id.ll_news, R.id.ll_book_package,R.id.tv_edit_shelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_edit_frame:
                BookDanLauncher.openSearch(getActivity());
                break;
            case R.id.iv_right_icon:
                // Posts an event whose text is the event_more_catagory string resource.
                EventBus.getDefault().post(new MessageEvent(getString(R.string.event_more_catagory)));
                break;
            case R.id.ll_bookstore:
                selectTab(TAB_BOOKSTORE);
                break;
            case R.id.ll_news:
                selectTab(TAB_NEWS);
                break;
            case R.id.ll_book_package:
                selectTab(TAB_SCHOOLBAG);
                break;
            case R.id.ll_bookself:
                selectTab(TAB_BOOKSHELF);
                break;
            // The label text itself holds the edit state: "编辑" means not editing. A tap then
            // switches the label to "取消", posts "43" and shows the dialog. A tap on "取消" restores
            // "编辑", posts "44" and closes the dialog. Trimming ignores surrounding whitespace.
            case R.id.tv_edit_shelf:
                    if ("编辑".equals(tv_edit_shelf.getText().toString().trim())) {
                        tv_edit_shelf.setText("取消");
                        EventBus.getDefault().post(new MessageEvent("43"));
                        if (moreDialog != null) {
                            moreDialog.show();
                        }
                    } else {
                        tv_edit_shelf.setText("编辑");
                        EventBus.getDefault().post(new MessageEvent("44"));
                        if (moreDialog != null) {
                            moreDialog.dismiss();
                        }
                    }
                    break;
        }
    }




    /**
     * Index of the book bag page, used by selectTab and updateTabView.
     */
    private static final int TAB_SCHOOLBAG = 3;

    /**
     * 加载数据
     */
    private void loadShelfItems() {
        // Delegates to the presenter, which reports back through showLocalItems or showResult.
        presenter.loadShelfItems();
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    /**
     * Error path for the presenter calls: shows the message as a toast and logs it as a warning.
     */
    @Override
    public void showResult(int code, String result) {
        ToastUtils.showToast(result);
        AppLogger.warn("【手机端】获取书架列表----onError" + result);
    }

    /**
     * A null or empty list does nothing. For each item, a Book is filled on the calling thread,
     * then a pool task looks up the current user's copy by book id. If there is none, the new Book
     * is inserted. Otherwise the stored copy is updated with the item's fields, so its user and
     * book ids stay as stored.
     */
    @Override
    public void showLocalItems(final List<LocalItemBean> items) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                final Book newBook = new Book();
                newBook.setUserid(App.getmUserId());
                newBook.setBookid(items.get(i).getBookId());
                newBook.setBookname(items.get(i).getBookName());
                newBook.setCoverurl(items.get(i).getCoverUrl());
                newBook.setIsHaveBuy(items.get(i).getIsHaveBuy());
                newBook.setBookAuthor(items.get(i).getAuthor());
                newBook.setWordNum(items.get(i).getWordNum());
                newBook.setReadingAbility(items.get(i).getReadingAbility());
                newBook.setIsLibraryBook(items.get(i).getIsLibraryBook());
                newBook.setGroupName(items.get(i).getGroupName());
                // The loop variable cannot be captured by the Runnable, so it is copied into a
                // final local.
                final int index = i;
                ThreadPoolManager.getPrimaryPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<Book> list = BookDbUtils.getInstance(getActivity()).getBooksByBookId(App.getmUserId(), String.valueOf(items.get(index).getBookId()));
                        if (list.size() == 0) {
                            AppLogger.error("数据库没有这本书----->" + items.get(index).getBookName());
                            if (BookDbUtils.getInstance(getActivity()).insertBook(newBook)) {
                                AppLogger.error("添加书籍到数据库成功----->" + items.get(index).getBookName());
                            } else {
                                AppLogger.error("添加书籍到数据库失败------>" + items.get(index).getBookName());
                            }
                        } else {
                            AppLogger.error("数据库有这本书------->" + items.get(index).getBookName());
                            // If several rows match, only the first is updated.
                            Book book = list.get(0);
                            book.setBookname(items.get(index).getBookName());
                            book.setCoverurl(items.get(index).getCoverUrl());
                            book.setBookAuthor(items.get(index).getAuthor());
                            book.setIsHaveBuy(items.get(index).getIsHaveBuy());
                            book.setWordNum(items.get(index).getWordNum());
                            book.setReadingAbility(items.get(index).getReadingAbility());
                            book.setIsLibraryBook(items.get(index).getIsLibraryBook());
                            book.setGroupName(items.get(index).getGroupName());
                            BookDbUtils.getInstance(getActivity()).updateBook(book);
                        }
                    }
                });
            }
        }
    }

    /**
     * An isShowBookBag of 0 hides both the book bag label and its underline. A value of 1 sets the
     * label text to bookBagName and shows it, but leaves the underline to updateTabView. Any other
     * value changes nothing.
     */
    @Override
    public void showTags(BaseBean<BookstoreTagMsg> bean) {
        if (bean.getRetobj().getIsShowBookBag() == 0) {
            mTv_line_book_package.setVisibility(View.INVISIBLE);
            mTv_book_package.setVisibility(View.INVISIBLE);
        } else if(bean.getRetobj().getIsShowBookBag() == 1){
            mTv_book_package.setText(bean.getRetobj().getBookBagName());
            mTv_book_package.setVisibility(View.VISIBLE);
        }
    }
}
