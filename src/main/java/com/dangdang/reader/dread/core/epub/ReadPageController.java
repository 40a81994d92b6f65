/*
 * Drives an EPUB reading page: finger presses, moves, long presses, taps and releases arrive here
 * and become page turns, text selections, highlight notes, bookmarks, link jumps, media popups and
 * menu actions. The controller keeps three pieces of state: the current chapter, the 1-based page
 * index inside that chapter, and that page's element range. The content provider answers geometry
 * and text questions for that state, while the page widget draws and animates. Jumps either
 * resolve the page at once and call applyChapterPage, or, in gotoPage, clear the chapter and ask
 * the chapter manager to compose pages, whose listener posts the result through the handler into
 * applyChapterPage. After each page turn onScrollingEnd writes a reading record and the book's
 * percent to local databases, then advances page and chapter. The reader context, page widget,
 * chapter manager and menu controller come in through setters and must be set before events
 * arrive, because most methods use them without null checks.
 */
package com.dangdang.reader.dread.core.epub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewConfiguration;

import com.dangdang.reader.R;
import com.dangdang.reader.buybook.BookPresenter;
import com.dangdang.reader.db.dao.ShelfBookDao;
import com.dangdang.reader.domain.shelf.ShelfBook;
import com.dangdang.reader.dread.BookNoteActivity;
import com.dangdang.reader.dread.GalleryViewActivity;
import com.dangdang.reader.dread.ReadActivity;
import com.dangdang.reader.dread.ReadMainActivity;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.dread.core.base.BasePageView;
import com.dangdang.reader.dread.core.base.BaseReaderController;
import com.dangdang.reader.dread.core.base.BaseReaderWidget;
import com.dangdang.reader.dread.core.base.DrawingPainter;
import com.dangdang.reader.dread.core.base.GoToParams;
import com.dangdang.reader.dread.core.base.IPageLoader;
import com.dangdang.reader.dread.core.base.IReaderContext;
import com.dangdang.reader.dread.core.base.IReaderController;
import com.dangdang.reader.dread.core.base.IReaderWidget;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.TouchState;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.data.OneSearch;
import com.dangdang.reader.dread.data.ParagraphText;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.dread.entity.response.CheckBannedBean;
import com.dangdang.reader.dread.entity.response.CommonReadBean;
import com.dangdang.reader.dread.holder.MediaFileHelper;
import com.dangdang.reader.dread.holder.ReaderTips;
import com.dangdang.reader.dread.holder.SearchDataHolder;
import com.dangdang.reader.dread.holder.TouchTracker;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.EpubBook;
import com.dangdang.reader.dread.model.PageComposing;
import com.dangdang.reader.dread.model.PageInfo;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.reader.dread.model.format.BaseBookManager;
import com.dangdang.reader.dread.model.format.ClickResult;
import com.dangdang.reader.dread.model.format.IBookManager;
import com.dangdang.reader.dread.chapter.PartChapterInfo;
import com.dangdang.reader.dread.util.ReadingNoteApi;
import com.dangdang.reader.manager.MarkNoteManager;
import com.dangdang.reader.manager.ReadTimeHelper;
import com.dangdang.reader.sync.NoteUploadTask;
import com.dangdang.reader.sync.ReadRecordUploadTask;
import com.dangdang.reader.util.LogUtil2;
import com.dangdang.reader.utils.ReaderUtils;
import com.dangdang.reader.view.CommonDialog;
import com.dangdang.zframework.log.LogM;
import com.dangdang.zframework.util.DisplayUtils;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.bean.ReadRecord;
import com.ralrato.reader.base.bean.UploadBookNoteBean;
import com.ralrato.reader.base.callback.BuyConfirmListener;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.manager.BookNoteDbUtils;
import com.ralrato.reader.base.manager.ReadRecordDbUtils;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.thread.ThreadPoolManager;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.BuyDialog;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dangdang.zframework.util.NetworkUtils;

/**
 * Mutable reading and selection state lives in the fields below and is read and written only
 * through this controller's methods and listeners. Chapter, page index and page range move
 * together through setCurrentChapter, setCurrentPageIndex and setCurrentPageRange, so code that
 * changes one usually sets all three before asking the widget to repaint.
 */
public class ReadPageController extends BaseReaderController
{
    protected static final int SCROLL_DELAY_MS = 1000;

    public static final int MODE_SINGLE = 0;
    public static final int MODE_DOUBLE = 1;

    protected static final int STATE_READING = 1;
    protected static final int STATE_SEARCH = 2;
    protected static final int STATE_NOTE = 3;
    /**
     * Read once when the class loads, from the platform's ViewConfiguration. handleSingleTap
     * compares the gap between a tap and the stored last tap time with this value, so a quick
     * second tap does not reopen the gallery or fire a second tap action.
     */
    protected static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Source path of the last audio or video the user tapped. When a tap hits a different
     * non-empty source, the media state is reset with this value cleared, and only then is the new
     * source stored here. resetMediaState(true) and releaseMedia also set it back to null.
     */
    protected String mCurrentAudioSrc;
    /**
     * initChapterIndexRange recomputes the old page range only when the current chapter is not
     * equal to this chapter, so an equal value here makes that call skip its work.
     */
    protected ChapterInfo mIndexRangeChapter;
    protected BookNote mCurrentOptionBookNote;// 当前的笔记
    /**
     * Element index under the most recent tap, filled by handleNoteTap. The same value is used for
     * the database lookup of notes at that position and is handed to the note detail menu.
     */
    private BaseJniWarp.ElementIndex currentElementIndex;
    /**
     * Guard for the purchase dialog opened from canScroll. The widget can ask canScroll many times
     * while the reader sits on the last page, so the flag is set before the dialog opens and
     * blocks further dialogs. It is cleared again in the dialog's message and result callbacks.
     */
    private boolean mIsBuyDialogShowing;

    protected ReaderContext mReaderContext;
    protected IReaderWidget mPageWidget;
    protected IBookManager mContentProvider;
    protected ChapterManager mChapterManager;
    protected MarkNoteManager mNoteManager;
    protected MediaFileHelper mediaFileHelper;
    /**
     * Menu and popup manager. setMenuController registers every listener declared below on it, so
     * it must be set before any selection, search or note popup is used.
     */
    protected NoteMenuManager menuController;
    /**
     * Read width and height from ReaderConfig, loaded in the constructor and again in onResume.
     * Tap zones split these into thirds, the bookmark corner is measured from the right edge, and
     * showSelectionWindow clamps its band to the height.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected ChapterInfo mCurrentChapter;// 当前章节
    /**
     * Element range of the page now shown. Notes, bookmarks, isSamePage and the current page text
     * all read it, and it stays null until the first page range is applied. Callers that read its
     * start or end assume it has already been set.
     */
    protected PageInfo mCurrentPageRange;// 当前页
    /**
     * Element range of the whole current chapter, written by initChapterIndexRange whenever the
     * chapter changes.
     */
    protected PageInfo mOldPageRange;
    /**
     * Screen positions of the two selection ends. Both null means there is no selection;
     * hasTouchPoints reports a selection when either one is set. A long press creates them, and
     * handle drags update them in place through updateTouchPoint.
     */
    protected Point mTouchStartPoint;
    protected Point mTouchEndPoint;
    protected long mLastTapTime;
    /**
     * Density factor for dp thresholds: the 25 dp handle radius in onFingerPress, and the 55 by 50
     * dp bookmark corner in handleSingleTap.
     */
    protected float mScaledDensity = 1.0F;
    /**
     * 1-based page number inside the current chapter. isFirstPageInChapter compares it with 1 and
     * isLastPageInChapter compares it with the chapter's page count; onScrollingEnd steps it and
     * rolls it over at chapter edges.
     */
    protected int mCurrentPageIndex = 1;// 当前页页码
    /**
     * Which selection handle is being dragged. None means moves and releases go to page turning or
     * tap handling instead of selection editing.
     */
    protected TouchState mTouchState = TouchState.None;// 触摸状态
    /**
     * Filled by onFingerLongPress with the very Point objects held in mTouchStartPoint and
     * mTouchEndPoint, so in-place updates to those points show up here too, until the fields are
     * replaced by a swap or by clearTouchPoints.
     */
    protected Point[] mSelectionPoints = new Point[2];
    /**
     * Cleared by each long press and set by each handled move after it. onFingerLongPressRelease
     * reads it to tell a held press from a dragged one.
     */
    protected boolean mIsMovedAfterLongPress_C = false;
    /**
     * When false, a drag after a long press never counts as reaching the page edge, so the
     * selection cannot turn the page.
     */
    protected boolean mTouchEnabled = true;
    protected String mSelectedText = "";
    /**
     * Text element indexes of the selection. After a release they hold the smaller index in the
     * start field and the larger in the end field, and notes are built from them.
     */
    protected BaseJniWarp.ElementIndex mTouchStartTextIndex = new BaseJniWarp.ElementIndex();
    protected BaseJniWarp.ElementIndex mTouchEndTextIndex = new BaseJniWarp.ElementIndex();
    protected IReaderController.PageMode dualPageMode = IReaderController.PageMode.Read;
    /**
     * Line color picked in the selection menu. It goes into new notes, the note editor intent and
     * every shadow drawn through drawShadowOnPage.
     */
    int drawLineColor = 0;
    /**
     * Sync state handed to NoteUploadTask. The banned-check error callback sets it to 0 for code
     * 11 and to 1 for code 0; any other code leaves the previous value.
     */
    private int noteSyncState = 1;
    /**
     * Cache for the trial-reading page estimate in onScrollingEnd. The value -1 marks "not
     * computed", and a font size change forces a new estimate. computedTotalPageCount starts at 1,
     * so a trial book read before any estimate exists uses a total of one page.
     */
    float lastFontSize = -1.0F;
    long wordCountPerPage = -1L;
    long computedTotalPageCount = 1L;

    /**
     * Receives composed pages from the chapter manager. The result is posted through mHandler, so
     * the chapter, page and widget updates run on the looper thread that created this controller
     * rather than on the thread that delivered the result.
     */
    protected final IPageLoader.OnPageLoadListener pageLoadListener = new IPageLoader.OnPageLoadListener()
    {
        @Override
        public void onPageLoaded(PageComposing.Request request, final PageComposing.Result result)
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ChapterInfo chapter = result.getChapter();
                    int pi = result.getPageIndex();
                    PageInfo pageRange = result.getPageRange();
                    applyChapterPage(chapter, pi, pageRange);
                }
            });
        }
    };

    /**
     * Selection menu actions. Drawing a line stores the chosen color first, because
     * addNoteFromSelection reads drawLineColor when it builds the note. It then clears the
     * selection and the popup; writing a note opens the editor for the current selection.
     */
    final NoteMenuManager.IMenuOperationListener menuOperationListener = new NoteMenuManager.IMenuOperationListener()
    {
        @Override
        public void onDrawLine(int color)
        {
            drawLineColor = color;
            // Uses the ordered start and end indexes and the text saved at release, with no note
            // text, so the result is a plain highlight.
            addNoteFromSelection(mTouchStartTextIndex, mTouchEndTextIndex, mSelectedText, null);
            resetTouch();
            dismissPopup();
        }

        @Override
        public void onWriteNote()
        {
            openBookNote(true);
        }
    };

    final NoteMenuManager.INoteOperationListener noteOperationListener = new NoteMenuManager.INoteOperationListener()
    {
        @Override
        public void onClick(int type)
        {
            printLog(" NoteOperation onClick " + type);
            // Type 1 opens the editor for the existing note last picked in handleNoteTap, held in
            // mCurrentOptionBookNote. Any other type is only logged.
            if (type == 1)
            {
                openBookNote(false);
            }
        }
    };

    /**
     * Dictionary menu callbacks. The two lookup callbacks only clear the selection and close the
     * popup here; onDictNote also saves the looked-up text as a note on the selected range.
     */
    final NoteMenuManager.IDictListener dictListener = new NoteMenuManager.IDictListener()
    {
        @Override
        public void onYoudao(String word)
        {
            printLog(" onYoudao " + word);
            resetTouch();
            dismissPopup();
        }

        @Override
        public void onBaidu(String word)
        {
            printLog(" onBaidu " + word);
            resetTouch();
            dismissPopup();
        }

        @Override
        public void onDictNote(String word, String noteText)
        {
            printLog(" onDictNote " + word);
            BaseJniWarp.ElementIndex start = mTouchStartTextIndex;
            BaseJniWarp.ElementIndex end = mTouchEndTextIndex;
            // Text is read again from the stored indexes rather than taken from mSelectedText, and
            // getSelectedText orders the two indexes itself.
            String selectedText = getSelectedText(start, end);
            // 笔记内容最多保留 1000 个字符
            String note = !TextUtils.isEmpty(noteText) && noteText.length() > 1000 ? noteText.substring(0, 1000) : noteText;
            // Note text that is null, empty or at most 1000 characters passes through unchanged; a
            // 1500-character text is stored as its characters 0 to 999.
            addNoteFromSelection(start, end, selectedText, note);
            resetTouch();
            dismissPopup();
        }
    };

    /**
     * Search navigation callbacks. A search jump resolves the target page at once through the
     * content provider instead of the asynchronous composing path used by gotoPage.
     */
    final NoteMenuManager.ISearchJumpListener searchJumpListener = new NoteMenuManager.ISearchJumpListener()
    {
        @Override
        public void gotoPageOnSearch(ChapterInfo chapter, BaseJniWarp.ElementIndex start,
                BaseJniWarp.ElementIndex end)
        {
            printLog(" gotoPageOnSearch " + chapter + ", " + start + "-" + end);
            // Only the keyword's start index picks the page, so a hit that spans a page break
            // shows the page where it begins.
            int pageIndex = getPageIndexByElementIndex(chapter, start.getIndex());
            PageInfo pageRange = getPageRange(chapter, pageIndex);
            setCurrentChapter(chapter);
            // A different page gets the full update: state, reading progress, chapter range, page
            // status reset, widget reset and repaint. A hit on the page already shown only asks
            // the widget to refresh the selection, without animation.
            if (pageIndex != getCurrentPageIndexInChapter())
            {
                setCurrentPageIndex(pageIndex);
                if (pageRange != null)
                {
                    setCurrentPageRange(pageRange);
                    updateReadProgress(chapter, pageRange.getStart());
                }
                // The chapter range and the page status are reset before the widget is reset and
                // repainted, so the repaint sees the new chapter and an empty cache.
                initChapterIndexRange();
                resetPageStatus();
                resetPageWidget();
                repaintPageWidget();
            }
            else
            {
                updatePageFlags(false, false);
            }
            updateSearchPopup();
        }

        @Override
        public void onSearchEnd()
        {
            finishSearchJump();
        }

        @Override
        public void onSearch(String keyword)
        {
            showSearchResult(keyword, true);
        }
    };

    /**
     * Search result popup callbacks: step to the previous or next hit, clear the search, or close
     * it.
     */
    final NoteMenuManager.ISearchResultListener searchResultListener = new NoteMenuManager.ISearchResultListener()
    {
        @Override
        public void onSearchNext(boolean previous)
        {
            OneSearch search;
            if (previous)
            {
                search = getMenuController().nextSearchResult(true);
            }
            else
            {
                search = getMenuController().nextSearchResult(false);
            }
            // A null result means there is no further hit in that direction, and the toast then
            // tells the user that the start or the end of the book was reached.
            if (search != null)
            {
                // The hit becomes the shared current search before the jump, so updateSearchPopup,
                // called at the end of gotoPageOnSearch, shows it.
                SearchDataHolder.getInstance().setCurrentSearch(search);
                searchJumpListener.gotoPageOnSearch(search.getChapter(), search.getKeywordStartIndex(), search.getKeywordEndIndex());
            }
            else if (previous)
            {
                showToastRes(R.string.reader_text_search_file_start);
            }
            else
            {
                showToastRes(R.string.reader_text_search_file_end);
            }
        }

        @Override
        public void onClearSearch()
        {
            getMenuController().setSearchMode(false);
            getMenuController().showSearch(null, false, true, false);
        }

        @Override
        public void onSearchClose(boolean clearPopups)
        {
            // The shared search data and the selection are always cleared; the other popups are
            // closed only when the caller asks for it.
            SearchDataHolder.getInstance().clear();
            if (clearPopups)
            {
                clearPopups();
            }
            resetTouch();
        }
    };

    /**
     * Holds the controller only through a weak reference, so a pending message does not keep a
     * discarded controller alive.
     */
    protected Handler mHandler = new WeakMessageHandler(this);// ui--handler
    protected Context mAppContext;// application-context
    protected TouchTracker mTouchTracker;

    /**
     * Reads the density and the read area size, keeps only the application context, and sets up
     * the touch tracker. The reader context, widget, chapter manager and menu are not set here and
     * must come through their setters before use.
     */
    public ReadPageController(Context context)
    {
        mScaledDensity = DisplayUtils.getDensity();
        loadReadSettings();
        mAppContext = context.getApplicationContext();
        mTouchTracker = new TouchTracker(mAppContext);
    }

    protected void loadReadSettings()
    {
        ReaderConfig readConfig = ReaderConfig.getInstance();
        mScreenWidth = readConfig.getReadWidth();
        mScreenHeight = readConfig.getReadHeight();
    }

    /**
     * Re-initialises the touch tracker, reloads the read area size from ReaderConfig, and closes
     * any popup left open when the page comes back to the front.
     */
    @Override
    public void onResume()
    {
        mTouchTracker.init(mAppContext);
        loadReadSettings();
        if (isPopupShowing())
        {
            dismissPopup();
        }
    }

    /**
     * Returns false when no chapter is loaded. Forward: inside the last chapter it allows
     * scrolling only below the last page (12 pages, page 11 gives true, page 12 gives false); in
     * any other chapter it allows it. Backward: inside the first chapter it refuses at page 1 or
     * lower and shows a toast on page 1; elsewhere it allows it. On the last page of the book it
     * may also open the purchase dialog.
     */
    @Override
    public boolean canScroll(IReaderController.PageIndex pageIndex)
    {
        boolean canScroll = true;
        boolean result = false;
        int currentChapterPageCount = getCurrentChapterPageCount();
        int iCurrentPageIndexInChapter = getCurrentPageIndexInChapter();
        ChapterInfo currentHtml = this.mCurrentChapter;
        LogM.debug(getClass().getSimpleName(),
                "lxu canScroll 0 mCurrentHtml.path = " + currentHtml + ", CurrentPageRange = " + getCurrentPageRange()
                        + ", CurrentPageIndexInChapter = " + iCurrentPageIndexInChapter + ", chapterPageCount = "
                        + currentChapterPageCount + ", pageIndex = " + pageIndex);
        if (currentHtml != null)
        {
            if (pageIndex == IReaderController.PageIndex.Next)
            {
                if (isLastChapter(currentHtml))
                {
                    if (isLastPageInChapter())
                    {
                        // Captured before the dialog opens, so the callback acts on where the
                        // reader was opened from at the moment of the scroll.
                        final boolean isBookDetail = ReadMainActivity.isBookDetail;
                        Logger2.info("mIsBookDetail===" + isBookDetail);
                        final CommonReadBean commonReadBean = (CommonReadBean) AppPrefs.getPreferenceObject(mAppContext, "commonReadBean");
                        LogUtil2.error("初始的书籍信息----》" + commonReadBean.toString());
                        List<Book> list = BookDbUtils.getInstance(mAppContext).getBooksByBookId(commonReadBean.getUserId(), commonReadBean.getBookId());
                        // 最后一页时未购买的书弹出购买框，同一时间只弹一次
                        if (list.size() > 0 && !mIsBuyDialogShowing)
                        {
                            mIsBuyDialogShowing = true;
                            Logger2.info("book---->" + list.get(0).toString());
                            // The dialog opens only when the first local book row says not bought
                            // and its secret key is empty. The guard flag is set for any row
                            // found.
                            if (list.get(0).getIsHaveBuy() == 0 && list.get(0).getSecretKey().isEmpty())
                            {
                                BuyDialog.show(getActivity(), new BuyConfirmListener()
                                {
                                    @Override
                                    public void onMessage(String msg)
                                    {
                                        LogUtil2.debug("mIsBookDetail===" + isBookDetail);
                                        // When opened from the book detail screen the reader only
                                        // finishes. Otherwise it first starts the detail activity
                                        // by class name with the book id, then finishes.
                                        if (isBookDetail)
                                        {
                                            getActivity().finish();
                                            mIsBuyDialogShowing = false;
                                        }
                                        else
                                        {
                                            openActivityByName(getActivity(),
                                                    "com.ralrato.student.read.activity.BookDetailActivity",
                                                    Integer.parseInt(commonReadBean.getBookId()));
                                            getActivity().finish();
                                            mIsBuyDialogShowing = false;
                                        }
                                    }

                                    @Override
                                    public void onResult(int code, String msg)
                                    {
                                        mIsBuyDialogShowing = false;
                                    }
                                });
                            }
                        }
                    }
                    // Inside the last chapter, scrolling forward is allowed only while the page
                    // index is below the chapter page count.
                    canScroll = iCurrentPageIndexInChapter < currentChapterPageCount;
                }
                else
                {
                    canScroll = true;
                }
            }
            else if (pageIndex == IReaderController.PageIndex.Previous && isFirstChapter(currentHtml))
            {
                if (isFirstPageInChapter())
                {
                    printLog(" 第一页 ");
                    showToastRes(ReaderTips.FIRST_PAGE);
                }
                // isFirstPageInChapter checks for exactly 1, while this check also blocks index 0
                // or below.
                if (iCurrentPageIndexInChapter <= 1)
                {
                    canScroll = false;
                }
            }
            result = canScroll;
        }
        return result;
    }

    /**
     * Resolves the activity class by name through reflection. Any failure, such as a missing class
     * or a failed start, is caught and printed, and then no activity opens.
     */
    public static void openActivityByName(Context context, String name, int bookId)
    {
        Intent intent = new Intent();
        try
        {
            intent.setClass(context, Class.forName(name));
            intent.putExtra("bookId", bookId);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setTouchEnabled(boolean touchEnabled)
    {
        this.mTouchEnabled = touchEnabled;
    }

    /**
     * Page count from the chapter manager, or 0 for a null chapter.
     */
    public int getChapterPageCount(ChapterInfo html)
    {
        return html != null ? getChapterManager().getPageCount(html) : 0;
    }

    public int getCurrentChapterPageCount()
    {
        return mCurrentChapter != null ? getChapterManager().getPageCount(mCurrentChapter) : 0;
    }

    /**
     * Toasts go through the reader context's function dispatcher under the same function code; the
     * argument is either a string resource id or literal text.
     */
    protected void showToastRes(int resId)
    {
        dispatchFunction("function.code.showtoast", new Object[] { Integer.valueOf(resId) });
    }

    protected void showToastText(String text)
    {
        dispatchFunction("function.code.showtoast", new Object[] { text });
    }

    /**
     * Runs after a page-turn animation settles. It first builds a reading record for the page
     * being left, because page and chapter are still unchanged here, stores it, and copies the
     * percent to the book row. Only afterwards does it advance the page index, possibly into the
     * adjacent chapter, and set the new page range and reading progress. Current and any other
     * direction only refresh the range and reset media.
     */
    @Override
    public void onScrollingEnd(IReaderController.PageIndex direction)
    {
        LogUtil2.error(" onScrollingEnd----->" + direction);
        int currentChapterPageCount = getCurrentChapterPageCount();
        int pageIndex = getCurrentPageIndexInChapter();
        float[] f = new float[1];
        NumberFormat nf = NumberFormat.getPercentInstance();
        // The shared book description stored in preferences; user id, book id, author and name in
        // the record all come from it.
        CommonReadBean seriesBean = (CommonReadBean) AppPrefs.getPreferenceObject(mAppContext, "commonReadBean");
        LogUtil2.error("初始的书籍信息----》" + seriesBean.toString());
        ReadRecord readRecord = new ReadRecord();
        readRecord.setUserId(seriesBean.getUserId());
        readRecord.setUniqueId(UUID.randomUUID().toString());
        String batchId = UUID.randomUUID().toString();
        // Uses the batch id stored in preferences; the fresh random id is only the default value
        // when none is stored and is not saved here.
        readRecord.setBatchId(AppPrefs.getInstance(getActivity()).getString("batchId", batchId));
        readRecord.setBookAuthor(seriesBean.getBookAuthor());
        readRecord.setBookId(Integer.parseInt(seriesBean.getBookId()));
        readRecord.setBookName(seriesBean.getBookName());
        // First-open flag: the first page turn after opening the reader clears it and restarts the
        // reading clock.
        boolean isFirstOpen = AppPrefs.getInstance(getActivity()).isOpenReader();
        LogUtil2.error("当前页显示文本-->" + getCurrentPageText());
        LogUtil2.error("当前页显示文本字数-->" + getCurrentPageText().length());
        LogUtil2.error("当前页是第几章-->" + getChapterIndex(getCurrentChapter()));
        LogUtil2.error("开始页数-->" + getCurrentPageIndexInBook());
        LogUtil2.error("当前页章节标题---->" + getChapterName(getChapterIndex(getCurrentChapter())));
        LogUtil2.error("当前这本书的章节数---->" + getEpubBook().getChapterCount());
        LogUtil2.error("当前这本书排版后的页数---->" + getEpubBook().getPageCount());
        // Default word count when no local book row exists; the first matching row replaces it.
        long thisBookTotalWordCount = 1L;
        List<Book> list = BookDbUtils.getInstance(mAppContext).getBooksByBookId(seriesBean.getUserId(), seriesBean.getBookId());
        boolean isTryRead;
        // Only a local row with isHaveBuy equal to 1 counts as bought. A missing row, 0 or any
        // other value is treated as trial reading.
        if (list.size() > 0)
        {
            thisBookTotalWordCount = list.get(0).getWordNum();
            Logger2.warn("这本书的总字数: " + thisBookTotalWordCount);
            if (list.get(0).getIsHaveBuy() == 0)
            {
                isTryRead = true;
            }
            else if (list.get(0).getIsHaveBuy() == 1)
            {
                isTryRead = false;
            }
            else
            {
                isTryRead = true;
            }
        }
        else
        {
            isTryRead = true;
        }
        float fontSize = getFontSize();
        // 试读时按最长一章的每页字数估算全书页数，字号变化后重新计算
        if (isTryRead && (wordCountPerPage == -1L || lastFontSize == -1.0F || lastFontSize != fontSize))
        {
            // The font size is stored before the estimate runs, so later calls with the same size
            // and a computed wordCountPerPage skip the whole loop.
            lastFontSize = fontSize;
            List<ChapterInfo> chapterInfoList = getEpubBook().getChapterList();
            int maxIndex = -1;
            int spineIndex = 0;
            // For each chapter, takes that chapter's element range, measures the length of the
            // text getSelectedText returns for it, and keeps the index with the greatest length;
            // ties keep the earlier chapter.
            for (int i = 0; i < chapterInfoList.size(); i++)
            {
                ChapterInfo chapterInfo = chapterInfoList.get(i);
                int chapterPageTotal = chapterInfo.getPageTotal();
                int startIndexInBook = chapterInfo.getStartIndexInBook();
                int endIndexInBook = chapterInfo.getEndIndexInBook();
                int startPageNum = chapterInfo.getStartPageNum();
                int endPageNum = chapterInfo.getEndPageNum();
                String chapterPath = chapterInfo.getPath();
                LogUtil2.error("当前章节路径---->" + chapterPath);
                LogUtil2.error("当前章节pageTotal---->" + chapterPageTotal);
                LogUtil2.error("当前章节startIndexInBook---->" + startIndexInBook);
                LogUtil2.error("当前章节endIndexInBook---->" + endIndexInBook);
                LogUtil2.error("当前章节startPageNum---->" + startPageNum);
                LogUtil2.error("当前章节endPageNum---->" + endPageNum);
                PageInfo pageInfo = getChapterIndexRange(chapterInfoList.get(i));
                String chapterText = getSelectedText(pageInfo.getStartIndex(), pageInfo.getEndIndex());
                String chapterName = getEpubBook().getChapterName(chapterInfo);
                LogUtil2.error("当前章节名称---->" + chapterName);
                LogUtil2.error("当前章节字数---->" + chapterText.length());
                // Starting from 0 means a chapter whose text is empty never wins. If every length
                // is 0, maxIndex stays -1 and the previous estimate is kept.
                if (chapterText.length() > spineIndex)
                {
                    spineIndex = chapterText.length();
                    maxIndex = i;
                }
            }
            if (maxIndex >= 0)
            {
                int chapterPageTotal = getEpubBook().getChapterList().get(maxIndex).getPageTotal();
                try
                {
                    // Integer division. For example, a longest text of 6100 characters over 20
                    // pages gives 305 characters per page; a book word count of 91500 then gives
                    // 300 estimated pages in the next step.
                    wordCountPerPage = spineIndex / chapterPageTotal;
                }
                catch (Exception e)
                {
                    ThrowableExtension.printStackTrace(e);
                    wordCountPerPage = 0L;
                }
                Logger2.info("wordCountPerPage=" + wordCountPerPage);
                Logger2.info("thisBookTotalWordCount=" + thisBookTotalWordCount);
                computedTotalPageCount = thisBookTotalWordCount / wordCountPerPage;
                Logger2.info("computedTotalPageCount=" + computedTotalPageCount);
            }
            else
            {
                Logger2.error("maxWordChapterIndex=" + maxIndex);
            }
        }
        // Trial books use the estimated total; bought books use the reader context's composed page
        // count.
        long tempTotalPageCount;
        if (isTryRead)
        {
            tempTotalPageCount = computedTotalPageCount;
        }
        else
        {
            tempTotalPageCount = getTotalPageCount();
        }
        boolean needLoadNextChapter;
        boolean needLoadPrevChapter;
        switch (direction)
        {
            case Current:
                needLoadNextChapter = false;
                needLoadPrevChapter = false;
                break;
            case Previous:
            {
                LogUtil2.error(" onScrollingEnd《-----上一页" + getChapterIndex(getCurrentChapter()));
                readRecord.setPageStartIndex(getCurrentPageIndexInBook());
                // Start index is the page being left, and the stop index is one less for a
                // backward turn, one more for a forward turn.
                readRecord.setPageStopIndex(getCurrentPageIndexInBook() - 1);
                readRecord.setPageWordsCount(getCurrentPageText().length());
                // Keeps at most the first 30 characters of the page text as a sample.
                readRecord.setPartialText(getCurrentPageText().length() > 30 ? getCurrentPageText().substring(0, 30) : getCurrentPageText());
                readRecord.setTotalPage((int) tempTotalPageCount);
                readRecord.setSpineTitle(getChapterName(getChapterIndex(getCurrentChapter())));
                readRecord.setSpineIndex(getChapterIndex(getCurrentChapter()));
                nf.setMinimumFractionDigits(0);
                if (isTryRead)
                {
                    Logger2.warn("isTryRead是试读本tempTotalPageCount" + tempTotalPageCount
                            + "getCurrentPageIndexInBook()==" + getCurrentPageIndexInBook());
                    // Percent is the 1-based page number over the total, times 100. Page index 49
                    // of 200 gives (49 + 1) / 200 * 100 = 25.0. The float is stored as its string
                    // form.
                    f[0] = (float) (getCurrentPageIndexInBook() + 1) / tempTotalPageCount * 100.0F;
                }
                else
                {
                    f[0] = (float) (getCurrentPageIndexInBook() + 1) / getTotalPageCount() * 100.0F;
                }
                LogUtil2.info("baifen", "" + f[0]);
                readRecord.setPercent("" + f[0]);// 阅读记录百分比
                // Both branches time the record from the stored start time up to now and then
                // store now as the new start, so each record covers the time since the previous
                // page turn. The first-open branch also clears the first-open flag.
                if (isFirstOpen)
                {
                    LogUtil2.debug("//如果是刚打开阅读的状态");
                    String startTime = AppPrefs.getInstance(getActivity()).getString("startTime", "0");
                    readRecord.setStartTime(Long.valueOf(startTime));
                    readRecord.setStopTime(System.currentTimeMillis());
                    readRecord.setReadingTime(System.currentTimeMillis() - Long.valueOf(startTime));
                    AppPrefs.getInstance(getActivity()).setOpenReader(false);
                    AppPrefs.getInstance(getActivity()).putString("startTime", "" + System.currentTimeMillis());
                }
                else
                {
                    String startTime = AppPrefs.getInstance(getActivity()).getString("startTime", "0");
                    AppPrefs.getInstance(getActivity()).putString("startTime", "" + System.currentTimeMillis());
                    readRecord.setStartTime(Long.valueOf(startTime));
                    readRecord.setStopTime(System.currentTimeMillis());
                    readRecord.setReadingTime(System.currentTimeMillis() - Long.valueOf(startTime));
                }
                // Float division by a zero total yields Infinity; such a record is not stored.
                if (("" + f[0]).equals("Infinity"))
                {
                    LogUtil2.error("除了0了");
                }
                else if (ReadRecordDbUtils.getInstance(getActivity()).insertReadRecord(readRecord))
                {
                    LogUtil2.error("成功");
                    List<ReadRecord> allReadRecords = ReadRecordDbUtils.getInstance(getActivity()).getAllReadRecords();
                    Logger2.warn(allReadRecords.toString());
                    // More than ten stored records, that is eleven or more, hands the whole list
                    // to an upload task on the primary thread pool.
                    if (allReadRecords.size() > 10)
                    {
                        LogUtil2.debug("已经有10条数据");
                        ThreadPoolManager.getPrimaryPool().execute(new ReadRecordUploadTask(allReadRecords));
                    }
                }
                else
                {
                    LogUtil2.error("失败");
                }
                // The same percent, parsed back from its string, is written to the first local row
                // of this book.
                List<Book> books = BookDbUtils.getInstance(mAppContext).getBooksByBookId(seriesBean.getUserId(), seriesBean.getBookId());
                if (books.size() > 0)
                {
                    Logger2.warn("查询到的书的本书---》" + books.size());
                    Book book = books.get(0);
                    book.setPercent(Double.parseDouble("" + f[0]));
                    if (BookDbUtils.getInstance(mAppContext).updateBook(book))
                    {
                        Logger2.warn("更新读书进度成功");
                    }
                    else
                    {
                        Logger2.warn("更新读书进度失败");
                    }
                }
                // Backward turn: from page 1 or lower it moves to the adjacent chapter before this
                // one and lands on its last page; otherwise it steps back one page. For example,
                // page 1 of a chapter whose predecessor has 18 pages ends on page 18 of the
                // predecessor.
                needLoadPrevChapter = pageIndex <= 1;
                if (pageIndex > 1)
                {
                    pageIndex = needLoadPrevChapter ? currentChapterPageCount : pageIndex - 1;
                }
                else
                {
                    printLog("lxu pageIndexInChapter !>1 ");
                }
                if (needLoadPrevChapter)
                {
                    // The chapter is switched before the page count is read again, so the count
                    // belongs to the new chapter.
                    setCurrentChapter(getAdjacentChapter(direction, getCurrentChapter()));
                    pageIndex = getCurrentChapterPageCount();
                    currentChapterPageCount = pageIndex;
                }
                needLoadNextChapter = false;
                break;
            }
            case Next:
            {
                LogUtil2.error(" onScrollingEnd《-----下一页" + getChapterIndex(getCurrentChapter()));
                readRecord.setPageStartIndex(getCurrentPageIndexInBook());
                readRecord.setPageStopIndex(getCurrentPageIndexInBook() + 1);
                readRecord.setPageWordsCount(getCurrentPageText().length());
                readRecord.setPartialText(getCurrentPageText().length() > 30 ? getCurrentPageText().substring(0, 30) : getCurrentPageText());
                readRecord.setTotalPage((int) tempTotalPageCount);
                readRecord.setSpineTitle(getChapterName(getChapterIndex(getCurrentChapter())));
                readRecord.setSpineIndex(getChapterIndex(getCurrentChapter()));
                nf.setMinimumFractionDigits(0);
                if (isTryRead)
                {
                    f[0] = (float) (getCurrentPageIndexInBook() + 1) / tempTotalPageCount * 100.0F;
                }
                else
                {
                    f[0] = (float) (getCurrentPageIndexInBook() + 1) / getTotalPageCount() * 100.0F;
                }
                LogUtil2.info("baifen", "" + f[0]);
                readRecord.setPercent("" + f[0]);// 阅读记录百分比
                if (isFirstOpen)
                {
                    LogUtil2.debug("//如果是刚打开阅读的状态");
                    String startTime = AppPrefs.getInstance(getActivity()).getString("startTime", "0");
                    readRecord.setStartTime(Long.valueOf(startTime));
                    readRecord.setStopTime(System.currentTimeMillis());
                    readRecord.setReadingTime(System.currentTimeMillis() - Long.valueOf(startTime));
                    AppPrefs.getInstance(getActivity()).setOpenReader(false);
                    AppPrefs.getInstance(getActivity()).putString("startTime", "" + System.currentTimeMillis());
                }
                else
                {
                    String startTime = AppPrefs.getInstance(getActivity()).getString("startTime", "0");
                    AppPrefs.getInstance(getActivity()).putString("startTime", "" + System.currentTimeMillis());
                    readRecord.setStartTime(Long.valueOf(startTime));
                    readRecord.setStopTime(System.currentTimeMillis());
                    readRecord.setReadingTime(System.currentTimeMillis() - Long.valueOf(startTime));
                }
                if (("" + f[0]).equals("Infinity"))
                {
                    LogUtil2.error("除了0了");
                }
                else if (ReadRecordDbUtils.getInstance(getActivity()).insertReadRecord(readRecord))
                {
                    LogUtil2.error("成功");
                    List<ReadRecord> allReadRecords = ReadRecordDbUtils.getInstance(getActivity()).getAllReadRecords();
                    Logger2.warn(allReadRecords.toString());
                    if (allReadRecords.size() > 10)
                    {
                        LogUtil2.debug("已经有10条数据");
                        ThreadPoolManager.getPrimaryPool().execute(new ReadRecordUploadTask(allReadRecords));
                    }
                }
                else
                {
                    LogUtil2.error("失败");
                }
                List<Book> books = BookDbUtils.getInstance(mAppContext).getBooksByBookId(seriesBean.getUserId(), seriesBean.getBookId());
                if (books.size() > 0)
                {
                    Logger2.warn("查询到的书的本书---》" + books.size());
                    Book book = books.get(0);
                    book.setPercent(Double.parseDouble("" + f[0]));
                    if (BookDbUtils.getInstance(mAppContext).updateBook(book))
                    {
                        Logger2.warn("更新读书进度成功");
                    }
                    else
                    {
                        Logger2.warn("更新读书进度失败");
                    }
                }
                // Forward turn: at or past the chapter's last page it moves to page 1 of the next
                // chapter; otherwise it steps forward one page. Page 12 of 12 becomes page 1 of
                // the following chapter.
                needLoadNextChapter = pageIndex >= currentChapterPageCount;
                if (pageIndex < currentChapterPageCount)
                {
                    pageIndex = needLoadNextChapter ? 1 : pageIndex + 1;
                }
                else
                {
                    printLog("lxu pageIndexInChapter !< currentChapterPageCount ");
                }
                if (needLoadNextChapter)
                {
                    // The chapter is switched first, and the count is then re-read from the new
                    // chapter.
                    pageIndex = 1;
                    setCurrentChapter(getAdjacentChapter(direction, getCurrentChapter()));
                    currentChapterPageCount = getCurrentChapterPageCount();
                }
                needLoadPrevChapter = false;
                break;
            }
            default:
                needLoadNextChapter = false;
                needLoadPrevChapter = false;
                break;
        }
        setCurrentPageIndex(pageIndex);
        ChapterInfo currentHtml = getCurrentChapter();
        LogUtil2.info("lxu <-- onScrollingEnd 0 --> pageIndex=" + direction + ", currPi=" + pageIndex
                + ", currentChapterPCount=" + currentChapterPageCount + ", nextChapter = " + needLoadNextChapter
                + ", prevChapter = " + needLoadPrevChapter + ", getCurrentHtml() = " + currentHtml + ",path="
                + currentHtml.getPath() + ",tagpath=" + currentHtml.getTagPath());
        if (currentHtml != null)
        {
            // For this book type, when the new position is the last page of the book, the range of
            // the page before it is applied; otherwise the range of pageIndex is applied.
            PageInfo pageInfo = getPageRange(currentHtml, isDangEpubBook() && isLastPageInBook() ? pageIndex - 1 : pageIndex);
            if (pageInfo != null)
            {
                setCurrentPageRange(pageInfo);
                updateReadProgress(currentHtml, pageInfo.getStart());
            }
            initChapterIndexRange();
        }
        // Each settled turn closes media popups and releases the media helper, while the
        // remembered audio source is kept.
        resetMediaState(false);
    }

    /**
     * Stores the whole-chapter element range as the old page range, only when a chapter is loaded
     * and it is not equal to mIndexRangeChapter.
     */
    protected void initChapterIndexRange()
    {
        if (isCurrentChapterValid() && !getCurrentChapter().equals(mIndexRangeChapter))
        {
            PageInfo pageInfo = getChapterIndexRange(getCurrentChapter());
            printLog(" initChapterIndexRange " + pageInfo);
            setOldPageRange(pageInfo);
        }
    }

    protected boolean isDangEpubBook()
    {
        return getReadInfo().isDangEpub();
    }

    protected boolean isBought()
    {
        return getReadInfo().isBought();
    }

    /**
     * Starts from the read-time text in ReadInfo and falls back to the shelf database row when
     * that is empty. It then appends an interval ending now through ReadTimeHelper, and writes the
     * result both to ReadInfo and to the shelf row.
     */
    protected void updateReadTime()
    {
        String beginTime = getReadInfo().getReadTimeInfo();
        ShelfBookDao db = ShelfBookDao.getInstance(getActivity());
        long curTime = System.currentTimeMillis();
        if (ReaderUtils.isEmpty(beginTime))
        {
            ShelfBook shelfBook = db.getBook(getReadInfo().getDefaultPid());
            if (shelfBook != null)
            {
                beginTime = shelfBook.getReadTimeInfo();
            }
        }
        String readTime = ReadTimeHelper.appendReadTime(beginTime, 0L, curTime);
        getReadInfo().setReadTimeInfo(readTime);
        db.updateReadTime(getReadInfo().getDefaultPid(), readTime);
    }

    /**
     * Callers pass the start element index of the new page range as the second argument, and it is
     * stored in ReadInfo as the element index. The chapter name is saved to preferences. The
     * chapter index and read chapter in ReadInfo change only when the chapter differs from the
     * stored one. On the last page of the book the activity is told and the read time is extended.
     */
    protected void updateReadProgress(ChapterInfo html, int iCurrentPageIndexInChapter)
    {
        if (html != null)
        {
            // Uses the current chapter rather than the argument; callers set the current chapter
            // before calling.
            AppPrefs.getInstance(mAppContext).putString("ChapterName", getChapterName(getChapterIndex(getCurrentChapter())));
            LogUtil2.error("updateReadProgress");
            CommonReadBean seriesBean = (CommonReadBean) AppPrefs.getPreferenceObject(mAppContext, "commonReadBean");
            LogUtil2.error("初始的书籍信息----》" + seriesBean.toString());
            ReadRecord readRecord = new ReadRecord();
            readRecord.setUserId(seriesBean.getUserId());
            readRecord.setUniqueId(UUID.randomUUID().toString());
            String batchId = UUID.randomUUID().toString();
            readRecord.setBatchId(AppPrefs.getInstance(getActivity()).getString("batchId", batchId));
            readRecord.setBookAuthor(seriesBean.getBookAuthor());
            readRecord.setBookId(Integer.parseInt(seriesBean.getBookId()));
            readRecord.setBookName(seriesBean.getBookName());
            AppPrefs.getInstance(getActivity()).isOpenReader();
            LogUtil2.error("当前页显示文本-->" + getCurrentPageText());
            LogUtil2.error("当前页是第几章-->" + getChapterIndex(getCurrentChapter()));
            LogUtil2.error("开始页数-->" + getCurrentPageIndexInBook());
            LogUtil2.error("当前页章节标题---->" + getChapterName(getChapterIndex(getCurrentChapter())));
            readRecord.setPageStartIndex(getCurrentPageIndexInBook());
            readRecord.setPageStopIndex(getCurrentPageIndexInBook() + 1);
            readRecord.setPageWordsCount(getCurrentPageText().length());
            readRecord.setPartialText(getCurrentPageText().length() > 30 ? getCurrentPageText().substring(0, 30) : getCurrentPageText());
            readRecord.setTotalPage(getTotalPageCount());
            readRecord.setSpineTitle(getChapterName(getChapterIndex(getCurrentChapter())));
            readRecord.setSpineIndex(getChapterIndex(getCurrentChapter()));
            List<BaseBookNote> noteList = BookNoteDbUtils.getInstance(mAppContext).getBookNotesByChapter(App.getmUserId(), getChapterIndex(getCurrentChapter()), seriesBean.getBookId(), getCurrentPageText());
            if (noteList.size() > 0)
            {
                LogUtil2.error("存在笔记。。。" + noteList.get(0).toString());
            }
            ReadInfo readInfo = getReadInfo();
            LogUtil2.error("直接跳章节的阅读信息----》" + readInfo.getUserId() + "----" + readInfo.getAuthorName() + "---" + readInfo.getBookJson() + "---" + readInfo.getProgressInfo() + "---" + readInfo.getReadTimeInfo());
            readInfo.setElementIndex(iCurrentPageIndexInChapter);
            if (html != null && !html.equals(readInfo.getReadChapter()))
            {
                int start = getChapterIndex(html);
                readInfo.setChapterIndex(start);
                readInfo.setReadChapter(html);
                LogUtil2.info(" updateReadProgress() chapterIndex = " + start);
            }
            // Reaching the last page of the book notifies ReadActivity, when that is the host, and
            // then appends read time.
            if (isLastPageInBook())
            {
                Activity ac = mReaderContext.getActivity();
                if (ac instanceof ReadActivity)
                {
                    ((ReadActivity) ac).onLastPageReached();
                }
                updateReadTime();
            }
        }
    }

    /**
     * Builds the note from the current book information and hands it to the note manager as a new
     * note. The same object is returned to the caller.
     */
    public BookNote addNote(int chapterIndex, int start, int end, String sourceText, String noteText, int lineColor)
    {
        LogUtil2.error("实现添加笔记的地方");
        printLog(" addNote " + chapterIndex + ",[" + start + "-" + end + "]");
        BookNote note = createBookNote(chapterIndex, start, end, sourceText, noteText, lineColor);
        mNoteManager.operateNote(note, MarkNoteManager.OperateType.NEW);
        return note;
    }

    /**
     * New notes get status 1 and cloud status -1. updateNote later uses status 2 and deleteNote
     * status 3, and both reset the cloud status to -1.
     */
    protected BookNote createBookNote(int chapterIndex, int start, int end, String sourceText, String noteText, int lineColor)
    {
        ReadInfo readInfo = getReadInfo();
        BookNote note = new BookNote();
        note.setBookId(readInfo.getDefaultPid());
        note.setBookPath(readInfo.getBookDir());
        note.setChapterName(getChapterName(chapterIndex));
        // 章节索引
        note.setChapterIndex(chapterIndex);
        // 原文
        note.setSourceText(sourceText);
        // 开始索引
        note.setNoteStart(start);
        // 结束索引
        note.setNoteEnd(end);
        // 笔记内容
        note.setNoteText(noteText);
        // 时间
        note.setNoteTime(new Date().getTime());
        // 是否购买内容
        note.setIsBought(readInfo.isBoughtToInt());
        // 笔记状态
        note.setStatus(String.valueOf(1));
        // 云同步状态
        note.setCloudStatus(String.valueOf(-1));
        // 书版本
        note.setBookModVersion(readInfo.getEpubModVersion());
        note.setDrawLineColor(lineColor);
        return note;
    }

    /**
     * Press near a selection handle starts dragging that handle and closes the popup. With no
     * selection and no popup open, the press starts a page-turn press on the widget. It always
     * reports the event as handled.
     */
    @Override
    public boolean onFingerPress(int x, int y)
    {
        printLog(" onFingerPress " + x + ", " + y);
        // With density 2.0 the handle radius is 50 px, doubled to 100 px on a small screen.
        int iStateDistance = (int) (25.0F * mScaledDensity);
        // 小屏上扩大拖动条的可点区域
        TouchState targetState = getTouchRegion(x, y, isSmallScreen() ? iStateDistance * 2 : iStateDistance);
        if (targetState != TouchState.None)
        {
            updateTouchState(targetState, x, y);
            dismissPopup();
        }
        else if (!hasTouchPoints() && !isPopupShowing())
        {
            turnPageLeftToRight(x, y);
        }
        return true;
    }

    /**
     * Small means a screen width in dp at or below the configured small-screen width.
     */
    private boolean isSmallScreen()
    {
        ReaderConfig config = ReaderConfig.getInstance();
        return config.getScreenWidthDp() <= config.getSmallScreenWidthDp();
    }

    // 判断是否按到选区两端的拖动条
    public TouchState getTouchRegion(int x, int y, int iStateDistance)
    {
        TouchState targetState;
        // The left anchor sits half a font size below the start point; the right anchor sits one
        // font size right of the end point and half a font size below it. The nearer anchor wins,
        // and on equal distances the left one is tested. With font 40 and start (100,300), the
        // left anchor is (100,320).
        if (mTouchStartPoint != null && mTouchEndPoint != null)
        {
            float fontSize = getFontSize();
            Point leftTouchRegion = new Point(mTouchStartPoint);
            leftTouchRegion.y = (int) (leftTouchRegion.y + fontSize / 2.0F);
            Point rightTouchRegion = new Point(mTouchEndPoint);
            rightTouchRegion.x = (int) (rightTouchRegion.x + fontSize);
            rightTouchRegion.y = (int) (fontSize / 2.0F + rightTouchRegion.y);
            int lDistance = distanceToPoint(x, y, leftTouchRegion);
            int rDistance = distanceToPoint(x, y, rightTouchRegion);
            TouchState unused = TouchState.None;
            targetState = rDistance < lDistance
                    ? rDistance <= iStateDistance ? TouchState.Right : TouchState.None
                    : lDistance <= iStateDistance ? TouchState.Left : TouchState.None;
        }
        else
        {
            targetState = TouchState.None;
        }
        return targetState;
    }

    protected float getFontSize()
    {
        return ReaderConfig.getInstance().getFontSize();
    }

    // 判断该点距离指定位置的距离
    protected int distanceToPoint(int x, int y, Point point)
    {
        // Distance to a box one character wide centred on point.x and one character high starting
        // at point.y; the larger of the x gap and the y gap is returned, and 0 means inside. With
        // char 20 by 30 and point (100,200), a touch at (130,250) gives max(20, 20) = 20. A null
        // point gives Integer.MAX_VALUE, which never matches a threshold.
        int distance = Integer.MAX_VALUE;
        if (point != null)
        {
            int xDis = 0;
            int halfCharW = TouchState.getCharWidth() / 2;
            if (x < point.x - halfCharW)
                xDis = point.x - halfCharW - x;
            else if (x > point.x + halfCharW)
                xDis = x - point.x - halfCharW;

            int yDis = 0;
            int charH = TouchState.getCharHeight();
            if (y < point.y)
                yDis = point.y - y;
            else if (y > point.y + charH)
                yDis = y - point.y - charH;

            distance = Math.max(xDis, yDis);
        }
        return distance;
    }

    /**
     * Starts a page-turn press on the widget with the left-to-right turn direction.
     */
    protected void turnPageLeftToRight(int x, int y)
    {
        mPageWidget.onPressDown(x, y, IReaderController.TurnDirection.LeftToRight);
    }

    /**
     * Any move stops text-to-speech. While a handle is dragged, reaching the page edge turns the
     * page; otherwise the handle follows the finger and the selection shadow is redrawn. With no
     * selection and no popup, the move is passed on as a touch start and true is returned;
     * otherwise it returns false.
     */
    @Override
    public boolean onFingerMove(int x, int y)
    {
        boolean isProcessed = false;
        printLog(" onFingerMove " + x + ", " + y);
        if (isTtsPlaying())
        {
            stopTts();
        }
        TouchState touchState = mTouchState;
        if (touchState != TouchState.None)
        {
            if (isCrossPage(x, y))
            {
                turnPageOnDrag(x, y, DrawingPainter.DrawingType.Shadow);
            }
            else
            {
                getTouchTracker().clearMove();
                updateTouchState(touchState, x, y);
                Point start = new Point(mTouchStartPoint.x, mTouchStartPoint.y);
                Point end = new Point(mTouchEndPoint.x, mTouchEndPoint.y);
                // Copies of the two points are moved 2 px toward each other: a positive order
                // means the start is later in the text, so end moves right and start moves left,
                // and the opposite for a negative order. Equal indexes leave both unchanged.
                int iOrdered = compareLineOrder(start, end);
                if (iOrdered > 0)
                {
                    end.x += 2;
                    start.x -= 2;
                }
                else if (iOrdered < 0)
                {
                    end.x -= 2;
                    start.x += 2;
                }
                Rect[] selectRects = getRectsForPoints(start, end);
                if (!ReaderUtils.isArrayEmpty(selectRects))
                {
                    boolean isStartVisible;
                    boolean isEndVisible;
                    // In cross-page mode only one arrow shows: a forward crossing shows the end
                    // arrow, a backward crossing shows the start arrow. Otherwise both show.
                    if (getTouchTracker().isCrossPageMode())
                    {
                        isStartVisible = !getTouchTracker().isNextDirection();
                        isEndVisible = !isStartVisible;
                    }
                    else
                    {
                        isEndVisible = true;
                        isStartVisible = true;
                    }
                    drawShadow(DrawingPainter.DrawingType.Shadow, mTouchStartPoint, isStartVisible, mTouchEndPoint, isEndVisible, new Point(x, y), selectRects);
                }
            }
        }
        else if (!hasTouchPoints() && !isPopupShowing())
        {
            dispatchTouchStart(x, y);
            isProcessed = true;
        }
        return isProcessed;
    }

    /** 比较开始点和结束点那个在最前面 */
    private int compareLineOrder(Point start, Point end)
    {
        // Sign of the difference between the two element indexes the content provider returns for
        // the points on the current page; positive means the first point maps to the later
        // element.
        BaseJniWarp.ElementIndex[] order = mContentProvider.getSelectedIndexes(mCurrentChapter, mCurrentPageIndex, start, end);
        return order[0].getIndex() - order[1].getIndex();
    }

    // 手指按下/移动 的时候更新标签点
    protected void updateTouchState(TouchState touchState, int x, int y)
    {
        // The state is stored before the point is moved, so later moves keep dragging the same
        // handle.
        mTouchState = touchState;
        updateTouchPoint(touchState, x, y);
    }

    /**
     * x is kept as given, while y snaps to the vertical middle of the character rect under the
     * point when one is found. Left moves the start point; any other state moves the end point.
     * The point being moved must already exist.
     */
    protected void updateTouchPoint(TouchState touchState, int x, int y)
    {
        Point actualPoint = new Point(x, y);
        Rect[] selectRects = getRectsForPoints(actualPoint, actualPoint);
        if (selectRects != null)
        {
            y = (selectRects[0].top + selectRects[0].bottom) / 2;
        }
        if (touchState == TouchState.Left)
        {
            mTouchStartPoint.x = x; // 只变左线位置
            mTouchStartPoint.y = y;
        }
        else
        {
            mTouchEndPoint.x = x; // 只变右线位置
            mTouchEndPoint.y = y;
        }
    }

    /**
     * Wraps the points with their arrow flags; the touch point is always drawn, and the current
     * line color goes along with them.
     */
    protected void drawShadowOnPage(IReaderController.PageIndex pageFlipDirection, DrawingPainter.DrawingType anchorType, Point startPt, boolean startArrowVisible, Point endPt, boolean endArrowVisible, Point touchPt,
                              Rect[] rects)
    {
        IReaderWidget.DrawPoint startPoint = new IReaderWidget.DrawPoint(startArrowVisible, startPt);
        IReaderWidget.DrawPoint endPoint = new IReaderWidget.DrawPoint(endArrowVisible, endPt);
        IReaderWidget.DrawPoint touchPoint = new IReaderWidget.DrawPoint(true, touchPt);
        mPageWidget.drawShadow(pageFlipDirection, anchorType, startPoint, endPoint, touchPoint, rects, drawLineColor);
    }

    /**
     * Shadow drawing for the page now shown.
     */
    protected void drawShadow(DrawingPainter.DrawingType anchorType, Point startPt, boolean startArrowVisible, Point endPt, boolean endArrowVisible, Point touchPt, Rect[] rects)
    {
        drawShadowOnPage(IReaderController.PageIndex.Current, anchorType, startPt, startArrowVisible, endPt, endArrowVisible, touchPt, rects);
    }

    // 显示阴影
    protected void showShadow(DrawingPainter.DrawingType anchorType, Point touchPt, boolean startArrowVisible,
                              boolean endArrowVisible)
    {
        // The touch point is passed as not visible; only the arrow flags decide which handles
        // show.
        IReaderWidget.DrawPoint touchPoint = new IReaderWidget.DrawPoint(false, touchPt);
        getPageWidget().showShadow(anchorType, touchPoint, startArrowVisible, endArrowVisible);
    }

    // 按下屏幕
    protected void dispatchTouchStart(int x, int y)
    {
        mPageWidget.onTouchStart(x, y);
    }

    // 手指抬起
    @Override
    public boolean onFingerRelease(int x, int y, boolean releaseInside)
    {
        // After a handle drag: the state is cleared, the points are swapped if start comes after
        // end, the shadow is shown, and the text range is recomputed and ordered before the
        // selection menu opens. Without a drag: the selection flags are refreshed, the points are
        // cleared, and the release either closes an open popup or goes to the widget as a tap or
        // turn.
        LogUtil2.info("onFingerRelease========" + x + ", " + y + "," + releaseInside);
        if (mTouchState != TouchState.None)
        {
            clearTouchState();
            if (compareLineOrder(mTouchStartPoint, this.mTouchEndPoint) > 0)
            {
                Point tempPoint = this.mTouchEndPoint;
                this.mTouchEndPoint = mTouchStartPoint;
                mTouchStartPoint = tempPoint;
            }
            boolean tempPreTouchArrow;
            boolean tempNextTouchArrow;
            if (getTouchTracker().isCrossPageMode())
            {
                tempPreTouchArrow = !getTouchTracker().isNextDirection();
                tempNextTouchArrow = !tempPreTouchArrow;
            }
            else
            {
                tempNextTouchArrow = false;
                tempPreTouchArrow = false;
            }
            showShadow(DrawingPainter.DrawingType.Shadow, new Point(x, y), tempPreTouchArrow, tempNextTouchArrow);
            BaseJniWarp.ElementIndex[] selectionIndexes = computeSelectionIndexes();
            BaseJniWarp.ElementIndex start = selectionIndexes[0];
            BaseJniWarp.ElementIndex end = selectionIndexes[1];
            mTouchStartTextIndex = BaseJniWarp.ElementIndex.min(start, end);
            mTouchEndTextIndex = BaseJniWarp.ElementIndex.max(start, end);
            mSelectedText = getSelectedText(mTouchStartTextIndex, mTouchEndTextIndex);
            LogUtil2.error("手指释放后----》" + mSelectedText);
            getMenuController().setSelectedText(mSelectedText);
            showSelectionWindow(x, y, true, true, true, isDangEpubLayout(), -1);
        }
        else
        {
            if (hasTouchPoints())
            {
                // The flags are refreshed while the points still exist, before clearTouchPoints
                // removes them.
                updatePageFlags(true, true);
            }
            clearTouchPoints();
            if (isPopupShowing())
            {
                dismissPopup();
            }
            else
            {
                handleFingerRelease(x, y, releaseInside);
            }
        }
        getTouchTracker().clearMove();
        return true;
    }

    /**
     * The start page comes from the tracker in cross-page mode. The ordered point copies are
     * nudged 2 px inward and mapped on that page. In cross-page mode the second entry becomes the
     * larger index going forward or the smaller going backward, and the first becomes the fixed
     * end from the long press. For example, forward with long-press indexes [100,105] and page
     * indexes [300,320] gives [100,320].
     */
    protected BaseJniWarp.ElementIndex[] computeSelectionIndexes()
    {
        int pageIndex = getCurrentPageIndexInChapter();
        int startPageIndex = getTouchTracker().isCrossPageMode() ? getTouchTracker().getStartPageIndex() : pageIndex;
        Point[] selectionPoints = getOrderedSelectionPoints();
        Point start = selectionPoints[0];
        Point end = selectionPoints[1];
        start.x += 2;
        end.x -= 2;
        BaseJniWarp.ElementIndex[] selectionIndexes = getSelectionIndexes(start, end, startPageIndex);
        if (getTouchTracker().isCrossPageMode())
        {
            if (getTouchTracker().isNextDirection())
                selectionIndexes[1] = BaseJniWarp.ElementIndex.max(selectionIndexes[0], selectionIndexes[1]);
            else
                selectionIndexes[1] = BaseJniWarp.ElementIndex.min(selectionIndexes[0], selectionIndexes[1]);
            selectionIndexes[0] = getSelectionEndIndex();
        }
        return selectionIndexes;
    }

    /**
     * Hands the release to the widget, which decides whether it was a tap or a turn.
     */
    protected boolean handleFingerRelease(int x, int y, boolean releaseInside)
    {
        // 判断用户点击动作
        return getPageWidget().onTouchRelease(x, y, releaseInside);
    }

    protected void clearTouchState()
    {
        mTouchState = TouchState.None;
    }

    // 是否滚动
    @Override
    public void onPageScrollChanged(boolean isScrolling)
    {
        // Any scroll change closes the popup. Starting a scroll drops an existing selection, or
        // otherwise just refreshes the selection flags.
        if (isPopupShowing())
            dismissPopup();

        if (isScrolling)
        {
            if (hasTouchPoints())
            {
                resetTouch();
            }
            else
            {
                updatePageFlags(false, false);
            }
        }
    }

    /**
     * A tap while a popup is open is used up closing it, together with the search data and the
     * selection; it is not handled as a tap on the content.
     */
    @Override
    public boolean onFingerSingleTap(int x, int y, long pressedTime)
    {
        LogUtil2.info(" onFingerSingleTap====== " + x + ", " + y);
        if (isPopupShowing())
        {
            SearchDataHolder.getInstance().clear();
            clearPopups();
            resetTouch();
            dismissPopup();
        }
        else
        {
            LogUtil2.error("处理单击事件");
            handleSingleTap(x, y, pressedTime);
        }
        return true;
    }

    /**
     * Checks the tapped target in order: image, note marker, link, audio, video, then the bookmark
     * corner, highlighted notes and finally the tap-zone action. Nothing happens when no chapter
     * is loaded.
     */
    protected void handleSingleTap(int x, int y, long time)
    {
        if (isCurrentChapterValid())
        {
            ClickResult t = getTouchTarget(x, y);
            if (t.isImage())
            {
                long lastTapTime = this.mLastTapTime;
                this.mLastTapTime = time;
                // The last tap time is updated only here, for image taps. With a 300 ms timeout,
                // image taps at 1000 ms and 1200 ms open the gallery only for the first.
                if (time - lastTapTime >= DOUBLE_TAP_TIMEOUT)
                {
                    ClickResult.Image image = (ClickResult.Image) t;
                    openGallery(image.getSrc(), image.getDesc(), image.getRect(), image.getBgColor());
                }
            }
            else if (t.isNote())
            {
                ClickResult.Note note = (ClickResult.Note) t;
                showNoteAbove(note.getRect(), note.getText());
            }
            else
            {
                if (t.isLink())
                {
                    ClickResult.Link linkTarget = (ClickResult.Link) t;
                    // An inner link jumps even with an empty href, which means the current
                    // chapter. A URL link needs a non-empty href. Any other link falls through to
                    // the corner and tap-zone checks.
                    if (linkTarget.isInnerLink())
                    {
                        gotoInnerLink(linkTarget);
                        return;
                    }
                    if (linkTarget.isUrlLink() && !TextUtils.isEmpty(linkTarget.getHref()))
                    {
                        openInBrowser(linkTarget.getHref());
                        return;
                    }
                }
                else
                {
                    if (t.isAudio())
                    {
                        ClickResult.Media audio = (ClickResult.Media) t;
                        String filePath = audio.getSrc();
                        if (TextUtils.isEmpty(filePath))
                        {
                            showToastRes(R.string.data_error);
                            return;
                        }
                        // A tap on a different source first resets media with the old source
                        // cleared.
                        if (!TextUtils.isEmpty(mCurrentAudioSrc) && !filePath.equals(mCurrentAudioSrc))
                        {
                            resetMediaState(true);
                        }
                        mCurrentAudioSrc = filePath;
                        String localPath = getAudioLocalPath(filePath);
                        printLog(" audip innerpath = " + filePath + "; localpath = " + localPath);
                        showAudioPopup(x, y, audio.getRect(), filePath, localPath);
                        return;
                    }
                    if (t.isVideo())
                    {
                        ClickResult.Media video = (ClickResult.Media) t;
                        String filePath = video.getSrc();
                        if (TextUtils.isEmpty(filePath))
                        {
                            showToastRes(R.string.data_error);
                            return;
                        }
                        if (!TextUtils.isEmpty(mCurrentAudioSrc) && !filePath.equals(mCurrentAudioSrc))
                        {
                            resetMediaState(true);
                        }
                        mCurrentAudioSrc = filePath;
                        String localPath = getAudioLocalPath(filePath);
                        printLog(" Videoip innerpath = " + filePath + "; localpath = " + localPath);
                        ((EpubPageView) ((BaseReaderWidget) getPageWidget()).getCurrentView())
                                .playVideo(video.getRect(), filePath, localPath, getReadInfo().getEBookType());
                        return;
                    }
                }
                // 右上角区域切换书签
                if (mScreenWidth - x < 55.0F * mScaledDensity && y < 50.0F * mScaledDensity)
                {
                    toggleBookmark();
                }
                else if (!handleNoteTap(x, y, t) && time - this.mLastTapTime >= DOUBLE_TAP_TIMEOUT)
                {
                    if (isTtsPlaying())
                    {
                        stopTts();
                    }
                    // The action is "previousPage", "nextPage" or the operation menu function
                    // code, chosen by getTapAction.
                    dispatchFunction(getTapAction(x, y), new Object[0]);
                    resetMediaState(false);
                }
            }
        }
    }

    /**
     * Clears the media popup state, optionally forgets the audio source and refreshes the popups,
     * then releases the media helper when one exists.
     */
    protected void resetMediaState(boolean clearAudioSrc)
    {
        clearPopupState();
        if (clearAudioSrc)
        {
            mCurrentAudioSrc = null;
            refreshPopups();
        }
        if (mediaFileHelper != null)
        {
            mediaFileHelper.release();
        }
    }

    /**
     * Creates the media helper on first use. Video taps also resolve their local path through this
     * audio lookup.
     */
    protected String getAudioLocalPath(String src)
    {
        if (mediaFileHelper == null)
        {
            mediaFileHelper = new MediaFileHelper();
        }
        return mediaFileHelper.getLocalPath(MediaFileHelper.MediaType.Audio, src, getReadInfo().getBookFile());
    }

    protected void openInBrowser(String url)
    {
        dispatchFunction("function.code.tobrowser", new Object[] { url });
    }

    // 内部连接
    protected void gotoInnerLink(ClickResult.Link link)
    {
        // An empty href targets an anchor in the current chapter; otherwise the chapter is looked
        // up by path. The jump goes through the function dispatcher as an anchor jump, and an
        // unknown path is only logged.
        ChapterInfo linkChapter;
        if (TextUtils.isEmpty(link.getHref())) // 当前
        {
            linkChapter = getCurrentChapter();
        }
        else
        {
            linkChapter = getEpubBook().getChapterByPath(link.getHref());
        }
        if (linkChapter != null)
        {
            GoToParams location = new GoToParams();
            location.setType(IPageLoader.GotoType.Anchor);
            location.setChapter(linkChapter);
            location.setAnchor(link.getAnchor());
            dispatchFunction("function.code.gotopage.chapter", new Object[] { location });
        }
        else
        {
            printLogE(" InnerGoto href not exist ");
        }
    }

    /**
     * Opens a one-image gallery at position 0 with id -1. The landscape flag is read from the
     * content provider as a BaseBookManager.
     */
    protected void openGallery(String imgsrc, String imgdesc, Rect imagerect, int backgroundColor)
    {
        Intent galleryIntent = new Intent();
        galleryIntent.setClass(getActivity(), GalleryViewActivity.class);
        galleryIntent.putExtra("keyGalleryUrl", new String[] { imgsrc });
        galleryIntent.putExtra("keyGalleryRect", imagerect);
        galleryIntent.putExtra("keyImgDesc", new String[] { imgdesc });
        galleryIntent.putExtra("keyGalleryPageIndex", 0);
        galleryIntent.putExtra("keyGalleryId", -1);
        galleryIntent.putExtra("keyImgBgColor", backgroundColor);
        galleryIntent.putExtra("keyLandScape", ((BaseBookManager) mContentProvider).isLandScape());
        getActivity().startActivity(galleryIntent);
    }

    /**
     * Checks whether a mark already covers the current page range for this book, version and
     * bought state, then removes or adds it through function codes and records the matching event.
     * Nothing happens when canToggleBookmark is false.
     */
    protected void toggleBookmark()
    {
        if (canToggleBookmark())
        {
            int chapterIndex = getChapterIndex(getCurrentChapter());
            PageInfo pageRange = getCurrentPageRange();
            int start = pageRange.getStart();
            int end = pageRange.getEnd();
            boolean add2Remove = mNoteManager.checkMarkExist(getReadInfo().getDefaultPid(),
                    getReadInfo().getEpubModVersion(), getReadInfo().isBoughtToInt(), chapterIndex,
                    start, end);
            BookPresenter statDao = BookPresenter.getInstance(getActivity());
            if (add2Remove)
            {
                getReaderContext().doFunction("function.code.removemark", new Object[0]);
                statDao.trackEvent("delLableInReading", "referType", "rightPage", "operateTime",
                        "" + System.currentTimeMillis());
            }
            else
            {
                getReaderContext().doFunction("function.code.addmark", new Object[0]);
                statDao.trackEvent("addLableInReading", "referType", "rightPage", "operateTime",
                        "" + System.currentTimeMillis());
            }
        }
    }

    /**
     * Bookmarks can always be toggled, except on the last page of the book for that book type.
     */
    protected boolean canToggleBookmark()
    {
        return !getReadInfo().isDangEpub() || !isLastPageInBook();
    }

    // 处理笔记Tap动作
    protected boolean handleNoteTap(int x, int y, ClickResult target)
    {
        // Local database notes at the tapped element index come first and show note detail.
        // Otherwise the note manager's notes for the page are scanned: the first note that matches
        // the tapped picture annotation or contains the index wins. A text highlight shows detail
        // when it has note text, or the selection menu with its line color; picture notes show
        // their text at the picture. It returns true only when something was shown.
        ArrayList<BaseBookNote> noteList = new ArrayList<>();
        int chapterIndex = getChapterIndexOf(getCurrentChapter());
        PageInfo pageRange = getCurrentPageRange();
        int start = pageRange.getStart();
        int end = pageRange.getEnd();
        currentElementIndex = getElementIndexAtPoint(x, y);
        LogUtil2.debug(getClass().getSimpleName(), "点中的ElementIndex====" + currentElementIndex.getIndex());
        // 查询点中的位置是否有笔记
        List<BaseBookNote> bookNoteList = BookNoteDbUtils.getInstance(mAppContext).getBookNotesByChapterPosition(App.getmUserId(), chapterIndex, getReadInfo().getProductId(), currentElementIndex.getIndex());
        boolean isProcessed;
        if (bookNoteList.size() > 0)
        {
            Logger2.warn("点中的位置的笔记---" + bookNoteList.size());
            BaseBookNote bookNote = bookNoteList.get(0);
            LogUtil2.error("xxxxxxx手指点在了笔记上-->:" + bookNoteList.get(0).toString());
            getMenuController().showNoteDetail(x, y, bookNote.getQuote(), bookNote.getBookId(), currentElementIndex.getIndex(), 1);
            isProcessed = true;
        }
        else
        {
            LogUtil2.error("xxxxxx同学的笔记 没有");
            List<BookNote> ossBookNotes = queryBookNotes();
            if (ossBookNotes != null && ossBookNotes.size() != 0)
            {
                // 图片上的批注
                NotePicRectManager.NotePicRect picRect = findPicRect(x, y);
                int lineStyle = -1;
                int ossSize = ossBookNotes.size();
                for (int i = 0; i < ossSize; i++)
                {
                    BookNote oneNote = ossBookNotes.get(i);
                    // For each note the picture match is tried before the text range, so a picture
                    // annotation wins over an overlapping text note.
                    if (picRect != null && isSameNoteRange(picRect.getFlag(), oneNote))
                    {
                        mCurrentOptionBookNote = oneNote;
                        mSelectedText = oneNote.getSourceText();
                        lineStyle = 1;
                        break;
                    }
                    // Both ends are inclusive: a note over 40 to 60 matches a tap on index 60.
                    if (currentElementIndex.getIndex() >= oneNote.noteStart && currentElementIndex.getIndex() <= oneNote.noteEnd)
                    {
                        mCurrentOptionBookNote = oneNote;
                        mSelectedText = oneNote.getSourceText();
                        lineStyle = 0;
                        break;
                    }
                }
                if (lineStyle == 0)
                {
                    if (!target.isInteractiveImage() && !target.isInteractiveBlock())
                    {
                        LogUtil2.info(" mCurrentOptionBookNote.getNoteText()" + mCurrentOptionBookNote.getNoteText());
                        LogUtil2.info(" mCurrentOptionBookNote.getSourceText()" + mCurrentOptionBookNote.getSourceText());
                        if (!TextUtils.isEmpty(mCurrentOptionBookNote.getNoteText()))
                        {
                            getMenuController().showNoteDetail(x, y, mCurrentOptionBookNote.getSourceText(), mCurrentOptionBookNote.bookId, currentElementIndex.getIndex(), 1);
                        }
                        else
                        {
                            showSelectionWindow(x, y, false, true, false, isDangEpubLayout(), mCurrentOptionBookNote.getDrawLineColor());
                        }
                    }
                    else
                    {
                        // Taps on interactive images or blocks do not count as note taps, so the
                        // tap falls through to the normal tap handling.
                        lineStyle = -1;
                    }
                }
                else if (lineStyle == 1)
                {
                    showNoteAtRectStart(picRect.getRect(), mCurrentOptionBookNote.getNoteText());
                }
                LogUtil2.error("展示的window类型--" + lineStyle);
                return lineStyle != -1;
            }
            isProcessed = false;
        }
        return isProcessed;
    }

    /**
     * Places the note text below the anchor rect, by delegating to showNoteBelow.
     */
    protected void showNoteAbove(Rect anchorRect, String note)
    {
        showNoteBelow(anchorRect, note);
    }

    /**
     * Looks up a picture annotation rect at the point on the current chapter and page.
     */
    protected NotePicRectManager.NotePicRect findPicRect(int x, int y)
    {
        int chapterIndex = getChapterIndex(getCurrentChapter());
        int pageIndex = getCurrentPageIndexInChapter();
        return NotePicRectManager.getInstance().findPicRect(chapterIndex, pageIndex, x, y);
    }

    /**
     * The anchor's chapter, page and offset are compared with the note's chapter index, note start
     * and note end respectively.
     */
    protected boolean isSameNoteRange(NotePicRectManager.Anchor anchor, BookNote note)
    {
        return anchor.getChapter() == note.getChapterIndex() && anchor.getPage() == note.getNoteStart()
                && anchor.getOffset() == note.getNoteEnd();
    }

    /**
     * 重置选区状态
     */
    protected void resetTouch()
    {
        clearTouchPoints();
        clearTouchState();
        updatePageFlags(true, true);
    }

    /**
     * Refused when no chapter is loaded or a handle is being dragged. The element under the finger
     * gives the rects; none means false. The start point is the left middle of the first rect and
     * the end point the right middle of the last. The shadow is drawn, the tracker records the
     * first indexes and page for later cross-page selection, and the selection listener is told.
     */
    @Override
    public boolean onFingerLongPress(int x, int y)
    {
        boolean fingerLongPress = true;
        printLog(" onFingerLongPress " + x + ", " + y);
        if (!isCurrentChapterValid())
            fingerLongPress = false;
        else if (mTouchState != TouchState.None)
            fingerLongPress = false;
        else
        {
            dismissPopup();
            Rect[] selectRects = getRectsForPoints(new Point(x, y), new Point(x, y));
            if (ReaderUtils.isArrayEmpty(selectRects))
                fingerLongPress = false;
            else
            {
                Rect leftRect = selectRects[0];
                Rect rightRect = selectRects[selectRects.length - 1];
                mTouchStartPoint = new Point(leftRect.left, (leftRect.top + leftRect.bottom) / 2);
                mTouchEndPoint = new Point(rightRect.right, (rightRect.top + rightRect.bottom) / 2);
                mSelectionPoints[0] = mTouchStartPoint;
                mSelectionPoints[1] = mTouchEndPoint;
                drawShadow(DrawingPainter.DrawingType.Shadow, mTouchStartPoint, true, mTouchEndPoint, true,
                        new Point(x, y), selectRects);
                getTouchTracker().startSelection();
                BaseJniWarp.ElementIndex[] indexes = getSelectionIndexes(mTouchStartPoint, mTouchEndPoint, getCurrentPageIndexInChapter());
                getTouchTracker().setStartIndexes(indexes);
                getTouchTracker().setStartPageIndex(getCurrentPageIndexInChapter());
                mIsMovedAfterLongPress_C = false;
                callBackLongPress(x, y);
            }
        }
        return fingerLongPress;
    }

    /**
     * A drag after a long press extends the selection: the start handle moves when crossing
     * backward, otherwise the end handle. An edge position turns the page instead. It returns
     * false, without setting the moved flag, when the nudged points give no rects.
     */
    @Override
    public boolean onFingerMoveAfterLongPress(int x, int y)
    {
        boolean isCrossing;
        // 跨页
        if (mTouchEnabled)
        {
            isCrossing = isCrossPage(x, y);
        }
        else
        {
            isCrossing = false;
        }
        LogUtil2.error("onFingerMoveAfterLongPress");
        printLog(" testcrosspage onFingerMoveAfterLongPress " + x + ", " + y + ", left = " + mTouchStartPoint
                + ", right = " + mTouchEndPoint + ", " + isCrossing + "," + getCurrentPageIndexInChapter());
        if (isCrossing)
        {
            turnPageOnDrag(x, y, DrawingPainter.DrawingType.Shadow);
        }
        else
        {
            getTouchTracker().clearMove();
            updateTouchState(getTouchTracker().isCrossPageMode() && !getTouchTracker().isNextDirection() ? TouchState.Left : TouchState.Right, x, y);
            Point[] points = getOrderedSelectionPoints();
            // The copies are moved 1 px toward each other before the rect lookup.
            points[0].x++;
            points[1].x--;
            Rect[] selectRects = getRectsForPoints(points[0], points[1]);
            if (ReaderUtils.isArrayEmpty(selectRects))
                return false;
            drawShadow(DrawingPainter.DrawingType.Shadow, points[0], true, points[1], true, new Point(x, y), selectRects);
        }
        mIsMovedAfterLongPress_C = true;
        return true;
    }

    /** 是否拖动到需要跨页的位置 */
    protected boolean isCrossPage(int x, int y)
    {
        return getTouchTracker().isCrossPage(x, y);
    }

    /** 前一点是否在后一点之前 */
    protected boolean isPointBefore(Point one, Point two)
    {
        // Compares row first, then column: (10,50) is before (5,60), and (10,50) is before
        // (20,50). Equal points give false.
        boolean result = true;
        if (one.y >= two.y)
        {
            if (one.y == two.y)
            {
                if (one.x >= two.x)
                    result = false;
            }
            else
                result = false;
        }
        return result;
    }

    /** 拖动触摸点接近页面边缘时翻页 */
    protected void turnPageOnDrag(int x, int y, DrawingPainter.DrawingType markType)
    {
        // The tracker records the time and decides whether a turn may happen yet. The direction
        // comes from the tap action at the finger. At a chapter edge, or when already in
        // cross-page mode, only the handle moves. Otherwise the tracker page moves, the fixed end
        // is set from the tracker's cross points, the shadow is drawn on the target page, and the
        // page turn is dispatched.
        long curTime = System.currentTimeMillis();
        getTouchTracker().recordTime(curTime);
        if (getTouchTracker().canTurnPage(curTime))
        {
            String tapAction = getTapAction(x, y);
            int currPi = getCurrentPageIndexInChapter();
            // Any action other than "nextPage", including the operation menu code, counts as a
            // backward turn, and that same action string is the one dispatched below.
            boolean nextPage = "nextPage".equals(tapAction);
            boolean isLast = isEdgePage(nextPage);
            boolean isCrossPage = getTouchTracker().isCrossPageMode();
            if (!isLast && !isCrossPage)
            {
                resetMediaState(false);
                currPi = nextPage ? currPi + 1 : currPi - 1;
                getTouchTracker().setCurrentPageIndex(currPi);
                IReaderController.PageIndex flipTag = nextPage ? IReaderController.PageIndex.Next : IReaderController.PageIndex.Previous;
                new Point(1, 1);
                new Point(1, 1);
                boolean isStartVisible = !nextPage;
                Point showPoint = new Point(x, y);
                int[][] crossPoints = getTouchTracker().getCrossPoints();
                Point actualLeftPoint;
                Point actualRightPoint;
                if (nextPage)
                {
                    // Forward keeps the left end at the tracker's first cross point and lets the
                    // right end follow the finger; backward does the mirror using the second cross
                    // point.
                    mTouchState = TouchState.Right;
                    actualLeftPoint = new Point(crossPoints[0][0], crossPoints[0][1]);
                    actualRightPoint = new Point(x, y);
                    updateTouchPoint(TouchState.Left, actualLeftPoint.x, actualLeftPoint.y);
                }
                else
                {
                    mTouchState = TouchState.Left;
                    actualLeftPoint = new Point(x, y);
                    actualRightPoint = new Point(crossPoints[1][0], crossPoints[1][1]);
                    updateTouchPoint(TouchState.Right, actualRightPoint.x, actualRightPoint.y);
                }
                drawShadowOnPage(flipTag, markType, actualLeftPoint, isStartVisible, actualRightPoint, nextPage, showPoint, getRectsBetween(getCurrentChapter(), currPi, actualLeftPoint, actualRightPoint));
                dispatchFunction(tapAction, new Object[] { Integer.valueOf(x), Integer.valueOf(y), Boolean.valueOf(true) });
            }
            else
            {
                updateTouchState(getTouchTracker().isCrossPageMode() && !getTouchTracker().isNextDirection() ? TouchState.Left : TouchState.Right, x, y);
            }
        }
    }

    /**
     * Forward stops at the chapter's last page or the book's last page; backward stops at the
     * chapter's first page.
     */
    protected boolean isEdgePage(boolean next)
    {
        return next ? isLastPageInChapter() || isBookLastPage(IReaderController.PageIndex.Next) : isFirstPageInChapter();
    }

    /** 取开始触点与结束触点的有序结果 */
    protected Point[] getOrderedSelectionPoints()
    {
        // Returns copies, so callers can nudge them without moving the stored points. A lower y
        // comes first; on the same row the smaller x comes first. For example, start (200,50) and
        // end (30,80) stay in that order.
        Point start = this.mTouchStartPoint;
        Point end = this.mTouchEndPoint;
        if (this.mTouchStartPoint.y > this.mTouchEndPoint.y)
        {
            start = this.mTouchEndPoint;
            end = this.mTouchStartPoint;
        }
        else if (this.mTouchStartPoint.y == this.mTouchEndPoint.y)
        {
            start = this.mTouchStartPoint.x < this.mTouchEndPoint.x ? this.mTouchStartPoint : this.mTouchEndPoint;
            end = this.mTouchStartPoint.x < this.mTouchEndPoint.x ? this.mTouchEndPoint : this.mTouchStartPoint;
        }
        return new Point[] { new Point(start.x, start.y), new Point(end.x, end.y) };
    }

    /**
     * 根据选区矩形设置起止点
     *
     * @param selectRects
     */
    protected void setTouchPointsByRects(Rect[] selectRects)
    {
        // Moves the existing points to the top-left of the first rect and the top-right of the
        // last; both points and at least one rect must exist.
        Rect leftRect = selectRects[0];
        Rect rightRect = selectRects[selectRects.length - 1];
        mTouchStartPoint.x = leftRect.left;
        mTouchStartPoint.y = leftRect.top;
        mTouchEndPoint.x = rightRect.right;
        mTouchEndPoint.y = rightRect.top;
    }

    /**
     * Orders and stores the selected indexes and text, then looks for a local note with the same
     * text and range. A found note opens the menu without the note action; none opens it with the
     * note action and without sharing. Arrows on the shadow show only in cross-page mode, for the
     * side that crossed.
     */
    @Override
    public boolean onFingerLongPressRelease(int x, int y)
    {
        LogUtil2.info(" 手指长按释放后的指针位置：—————》 " + x + ", " + y);
        BaseJniWarp.ElementIndex[] selectionIndexes = computeSelectionIndexes();
        mTouchStartTextIndex = BaseJniWarp.ElementIndex.min(selectionIndexes[0], selectionIndexes[1]);
        mTouchEndTextIndex = BaseJniWarp.ElementIndex.max(selectionIndexes[0], selectionIndexes[1]);
        // The text is read from the unordered pair; getSelectedText orders them itself.
        mSelectedText = getSelectedText(selectionIndexes[0], selectionIndexes[1]);
        getMenuController().setSelectedText(mSelectedText);
        CommonReadBean seriesBean = (CommonReadBean) AppPrefs.getPreferenceObject(mAppContext, "commonReadBean");
        if (mIsMovedAfterLongPress_C)
        {
            LogUtil2.error("手指长按释放后再移动----》" + mIsMovedAfterLongPress_C);
            LogUtil2.error("要查询的userid" + App.getmUserId());
            LogUtil2.error("要查询的bookid" + seriesBean.getBookId());
            LogUtil2.error("要查询的划线Start" + mTouchStartTextIndex.getIndex());
            LogUtil2.error("要查询的划线End" + mTouchEndTextIndex.getIndex());
            List<BaseBookNote> bookNoteList = BookNoteDbUtils.getInstance(mAppContext).searchBookNotes(App.getmUserId(), seriesBean.getBookId(), mSelectedText, mTouchStartTextIndex.getIndex(), mTouchEndTextIndex.getIndex());
            // 已有划线时弹出编辑菜单
            if (bookNoteList.size() > 0)
            {
                LogUtil2.error(bookNoteList.size() + "=====" + bookNoteList.get(0).toString());
                showSelectionWindow(x, y, false, true, true, isDangEpubLayout(), -1);
            }
            else
            {
                LogUtil2.error("没有查询到类似的划线");
                showSelectionWindow(x, y, true, false, true, isDangEpubLayout(), -1);
            }
        }
        else
        {
            LogUtil2.error("长按释放手指没有移动的情况" + mIsMovedAfterLongPress_C);
            List<BaseBookNote> bookNoteList = BookNoteDbUtils.getInstance(mAppContext).searchBookNotes(App.getmUserId(), seriesBean.getBookId(), mSelectedText, mTouchStartTextIndex.getIndex(), mTouchEndTextIndex.getIndex());
            if (bookNoteList.size() > 0)
            {
                LogUtil2.error(bookNoteList.size() + "=====" + bookNoteList.get(0).toString());
                showSelectionWindow(x, y, false, true, true, isDangEpubLayout(), -1);
            }
            else
            {
                LogUtil2.error("没有查询到类似的划线");
                showSelectionWindow(x, y, true, false, true, isDangEpubLayout(), -1);
            }
        }
        boolean isStartShadowVisible = false;
        boolean isEndShadowVisible;
        if (getTouchTracker().isCrossPageMode())
        {
            isStartShadowVisible = !getTouchTracker().isNextDirection();
            isEndShadowVisible = !isStartShadowVisible;
        }
        else
        {
            isEndShadowVisible = false;
        }
        showShadow(DrawingPainter.DrawingType.Shadow, new Point(x, y), isStartShadowVisible, isEndShadowVisible);
        getTouchTracker().clearMove();
        return true;
    }

    /**
     * Forward crossing keeps the first long-press index fixed; backward keeps the second.
     */
    protected BaseJniWarp.ElementIndex getSelectionEndIndex()
    {
        new BaseJniWarp.ElementIndex();
        BaseJniWarp.ElementIndex[] ends = getTouchTracker().getStartIndexes();
        return getTouchTracker().isNextDirection() ? ends[0] : ends[1];
    }

    /** 显示选区菜单 */
    protected void showSelectionWindow(int x, int y, boolean showNote, boolean showShare, boolean showAdd2DR, boolean isBaiduTrans, int drawLineColor)
    {
        // The band runs from the higher to the lower selection point, widened by one font size on
        // each side and clamped to the screen. Points at y 100 and 160 with font 40 give 60 to
        // 200. Without both points the band centres on the tap y.
        int top = mTouchStartPoint != null && mTouchEndPoint != null ? Math.min(mTouchStartPoint.y, mTouchEndPoint.y) : y;
        int bottom = mTouchStartPoint != null && mTouchEndPoint != null ? Math.max(mTouchStartPoint.y, mTouchEndPoint.y) : y;
        int visibleRectHeight = (int) getFontSize();
        top = top - visibleRectHeight;
        if (top < 0)
            top = 0;
        bottom = bottom + visibleRectHeight;
        if (bottom > mScreenHeight)
            bottom = mScreenHeight;
        getMenuController().showSelectionMenu(x, y, top, bottom, showNote, showShare, showAdd2DR, isBaiduTrans, drawLineColor);
    }

    protected boolean isDangEpubLayout()
    {
        return getReadInfo().isDangEpub();
    }

    protected void updateSearchPopup()
    {
        getMenuController().updateSearch();
    }

    // 显示气泡窗
    protected void showSearchPopup(String keyWord, boolean listHits, boolean keepSelection, boolean clearOld)
    {
        getMenuController().showSearch(keyWord, listHits, keepSelection, clearOld);
    }

    protected void showSearchResult(String keyWord, boolean isBaiduTrans)
    {
        getMenuController().showSearchResult(keyWord, isBaiduTrans);
    }

    protected void finishSearchJump()
    {
        getMenuController().finishSearch();
    }

    protected void dismissPopup()
    {
        getMenuController().hidePopup(true);
    }

    protected void showPopup()
    {
        getMenuController().hidePopup(false);
    }

    /**
     * x sits one third across the rect and y at its middle; rect left 90, right 390 gives x 190.
     * Display style 1.
     */
    protected void showNoteAtRectStart(Rect rect, String note)
    {
        int selectionStart = (rect.right - rect.left) / 3 + rect.left;
        int selectionTop = (rect.top + rect.bottom) / 2;
        getMenuController().showNoteText(selectionStart, selectionTop, note, 1);
    }

    /**
     * Centred horizontally on the rect, at its bottom edge, with display style 2.
     */
    protected void showNoteBelow(Rect rect, String note)
    {
        int x = (rect.left + rect.right) / 2;
        getMenuController().showNoteText(x, rect.bottom, note, 2);
    }

    protected void showAudioPopup(int x, int y, Rect imagerect, String imgUrl, String fileName)
    {
        getMenuController().showMediaPopup(x, y, imagerect, imgUrl, fileName, getReadInfo().getEBookType());
    }

    protected void clearPopupState()
    {
        getMenuController().clearMediaState();
    }

    protected void refreshPopups()
    {
        getMenuController().resetMedia();
    }

    protected void resetPageWidget()
    {
        mPageWidget.resetPage();
    }

    protected void repaintPageWidget()
    {
        mPageWidget.repaintPage();
    }

    /**
     * Asks the widget to update its selection drawing, optionally as a command and with animation.
     */
    protected void updatePageFlags(boolean isCmd, boolean animate)
    {
        mPageWidget.changeSelection(isCmd, animate);
    }

    protected boolean isPopupShowing()
    {
        return getMenuController().isShowing();
    }

    public void clearTouchPoints()
    {
        mTouchStartPoint = null;
        mTouchEndPoint = null;
    }

    @Override
    public boolean hasTouchPoints()
    {
        return mTouchStartPoint != null || mTouchEndPoint != null;
    }

    @Override
    public IReaderController.PageMode getPageMode()
    {
        return dualPageMode;
    }

    /**
     * In bottom-tap mode the lower third always means next page; otherwise the screen splits into
     * thirds by x.
     */
    protected String getTapAction(int x, int y)
    {
        return ReaderConfig.PageTurnMode.isTapBottomNext(ReaderConfig.getInstance().getPageTurnMode()) ? getBottomTapAction(x, y) : getTapActionByX(x);
    }

    /**
     * With height 1920, taps at y 1280 or lower on screen go to next page.
     */
    protected String getBottomTapAction(int x, int y)
    {
        return y >= mScreenHeight * 2 / 3 ? "nextPage" : getTapActionByX(x);
    }

    /**
     * With width 1080: x up to 360 goes back, 720 or more goes forward, and anything between opens
     * the operation menu.
     */
    protected String getTapActionByX(int x)
    {
        return x <= mScreenWidth / 3 ? "previousPage" : x >= mScreenWidth * 2 / 3 ? "nextPage" : "function.code.operationmenu";
    }

    /** 双击 */
    @Override
    public boolean onFingerDoubleTap(int x, int y)
    {
        // Double taps are consumed with no action.
        printLog(" onFingerDoubleTap " + x + ", " + y);
        return true;
    }

    /**
     * Returns null, storing nothing, when no selection listener exists. Otherwise, unless a local
     * note with the same quote exists, it merges the selection with overlapping notes or builds a
     * new one, inserts it locally, gathers unsynced notes and, when online, uploads them after a
     * banned check. The listener's onAddNote runs afterwards in every listener case, and its
     * result is returned.
     */
    public BookNote addNoteFromSelection(BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end, String selectedText, String noteText)
    {
        int chapterIndex = getChapterIndex(getCurrentChapter());
        ReaderContext.SelectionListener l = getSelectionCallback();
        BookNote note;
        if (l == null)
        {
            printLogE(" onAddNote l == null ");
            note = null;
        }
        else
        {
            int startIndex = BaseJniWarp.ElementIndex.min(start, end).getIndex();
            int endIndex = BaseJniWarp.ElementIndex.max(start, end).getIndex();
            LogUtil2.error("mSelectedText----->" + selectedText);
            getMenuController().setSelectedText(selectedText);
            final CommonReadBean seriesBean = (CommonReadBean) AppPrefs.getPreferenceObject(mAppContext, "commonReadBean");
            List<BaseBookNote> books = BookNoteDbUtils.getInstance(mAppContext).getBookNotesByQuoteAndBook(App.getmUserId(), App.getmUserId(), seriesBean.getBookId(), selectedText);
            LogUtil2.error("queryone------");
            // With a note of the same quote already stored, no local row is added, but the
            // listener is still called.
            if (books.size() == 0)
            {
                // 为当前的划线找有交集的笔记
                List<BaseBookNote> bookNoteList = BookNoteDbUtils.getInstance(mAppContext).getOverlappingBookNotes(App.getmUserId(), seriesBean.getBookId(), selectedText, start.getIndex(), end.getIndex());
                BaseBookNote bookNote = new BaseBookNote();
                if (bookNoteList.size() > 0)
                {
                    LogUtil2.error("是有交集的笔记，则合并划线  笔记个数" + bookNoteList.size());
                    List<Integer> arrList = new ArrayList<>();
                    // The merged range uses the endpoints of the new selection and of each
                    // overlapping note; each overlapping row is also passed to updateBookNote.
                    arrList.add(Integer.valueOf(start.getIndex()));
                    arrList.add(Integer.valueOf(end.getIndex()));
                    for (int i = 0; i < bookNoteList.size(); i++)
                    {
                        LogUtil2.error(bookNoteList.get(i).toString());
                        arrList.add(Integer.valueOf(bookNoteList.get(i).getNoteStart()));
                        arrList.add(Integer.valueOf(bookNoteList.get(i).getNoteEnd()));
                        BookNoteDbUtils.getInstance(getActivity()).updateBookNote(bookNoteList.get(i));
                    }
                    // 合并后的范围取所有端点的最小值和最大值
                    Pair<Integer, Integer> maxRange = getRange(arrList);
                    LogUtil2.info("maxRange: start=" + maxRange.first + ", end=" + maxRange.second);
                    LogUtil2.info("maxRange: start  and end  text ="
                            + getSelectedText(new BaseJniWarp.ElementIndex(maxRange.first.intValue()),
                            new BaseJniWarp.ElementIndex(maxRange.second.intValue())));
                    // For example, a selection 120 to 150 with stored notes 100 to 130 and 140 to
                    // 170 gives a merged note 100 to 170.
                    bookNote.setNoteStart(maxRange.first);
                    bookNote.setNoteEnd(maxRange.second);
                    // The merged quote is paragraph-tagged text from getTextRangeHtml; the
                    // new-note branch stores the plain selected text.
                    bookNote.setQuote(getTextRangeHtml(maxRange.first.intValue(), maxRange.second.intValue()));
                    // The chapter id comes from ReadMainActivity's list when the chapter index is
                    // inside it; in this branch there is no path fallback.
                    if (ReadMainActivity.chapterIdList != null && getChapterIndex(getCurrentChapter()) < ReadMainActivity.chapterIdList.size())
                    {
                        bookNote.setChapterId(ReadMainActivity.chapterIdList.get(getChapterIndex(getCurrentChapter())));
                    }
                }
                else
                {
                    bookNote.setChapterId(getCurrentChapter().getPath());
                    LogUtil2.error("//当前不存在有交集的划线，才去增加划线");
                    bookNote.setNoteStart(startIndex);
                    bookNote.setNoteEnd(endIndex);
                    bookNote.setQuote(selectedText);
                    // Author details come only in this branch: head image and user name from
                    // preferences, each defaulting to an empty string.
                    String headImg = AppPrefs.getInstance(mAppContext).getString("imgUrl", "");
                    LogUtil2.info("本人头像：" + headImg);
                    bookNote.setAuthorId(seriesBean.getUserId());
                    bookNote.setChapterIndex(chapterIndex);
                    bookNote.setHeadImgUrl(headImg);
                    bookNote.setRealName(AppPrefs.getInstance(mAppContext).getString("username", ""));
                    if (ReadMainActivity.chapterIdList != null && getChapterIndex(getCurrentChapter()) < ReadMainActivity.chapterIdList.size())
                    {
                        bookNote.setChapterId(ReadMainActivity.chapterIdList.get(getChapterIndex(getCurrentChapter())));
                    }
                }
                bookNote.setChapterIndex(chapterIndex);
                bookNote.setChapterName(getChapterName(chapterIndex));
                bookNote.setUniqueId(UUID.randomUUID().toString());// 生成保存本地的id
                bookNote.setLoginuserId(App.getmUserId());
                bookNote.setNote(noteText);
                if (seriesBean != null)
                {
                    bookNote.setBookId(seriesBean.getBookId());
                    if (BookNoteDbUtils.getInstance(mAppContext).insertBookNote(bookNote))
                    {
                        // After a successful insert, every unsynced note of this user and book is
                        // collected; the upload list stays null when there are none.
                        final List<BaseBookNote> bookNotesByRead = BookNoteDbUtils.getInstance(getActivity()).getBookNotesBySyncState(App.getmUserId(), seriesBean.getBookId(), false);
                        LogUtil2.info("查询到未同步的笔记的条数-----》" + bookNotesByRead.size());
                        List<UploadBookNoteBean> uploadBookNoteBeanList = null;
                        for (int i = 0; i < bookNotesByRead.size(); i++)
                        {
                            if (uploadBookNoteBeanList == null)
                            {
                                uploadBookNoteBeanList = new ArrayList<>();
                            }
                            UploadBookNoteBean uploadBookNoteBean = bookNotesByRead.get(i).getUploadBookNoteBean();
                            LogUtil2.error("第" + (i + 1) + "条笔记---》" + uploadBookNoteBean.toString());
                            uploadBookNoteBeanList.add(uploadBookNoteBean);
                        }
                        LogUtil2.error("增加划线----->");
                        // Offline, a toast is shown and the notes stay unsynced locally.
                        if (NetworkUtils.isNetworkAvailable(mAppContext))
                        {
                            final List<UploadBookNoteBean> allBookNoteList = uploadBookNoteBeanList;
                            ReadingNoteApi.checkBanned(new ResultCallback<BaseBean<CheckBannedBean>>()
                            {
                                @Override
                                public void onError(BaseBean<CheckBannedBean> checkBannedBeanBaseBean, int i, Throwable throwable)
                                {
                                    super.onError(checkBannedBeanBaseBean, i, throwable);
                                }

                                @Override
                                public void onError(int i, Throwable throwable)
                                {
                                    // 11 表示笔记被禁言
                                    if (i == 11)
                                    {
                                        // Error code 0 sets the state to 1, as below; other codes
                                        // leave the previous value.
                                        noteSyncState = 0;
                                    }
                                    else if (i == 0)
                                    {
                                        noteSyncState = 1;
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean<CheckBannedBean> checkBannedBeanBaseBean)
                                {
                                    // Upload starts only when the check returns error code 0, with
                                    // the sync state as it stands at that moment.
                                    if (checkBannedBeanBaseBean.getErrcode() == 0)
                                    {
                                        ThreadPoolManager.getPrimaryPool().execute(new NoteUploadTask(mAppContext,
                                                allBookNoteList, bookNotesByRead, seriesBean.getBookId(), noteSyncState));
                                    }
                                }
                            });
                        }
                        else
                        {
                            ToastUtils.showToast("请检查当前网络状态");
                        }
                    }
                }
            }
            note = l.onAddNote(chapterIndex, startIndex, endIndex, selectedText, noteText, drawLineColor);
        }
        return note;
    }

    /** Marks the current selection with a line; a note keeps one line style, so the type does not change it. */
    protected void addMark(IReaderController.MarkType type, Point point, boolean startVisible, boolean endVisible)
    {
        addNoteFromSelection(mTouchStartTextIndex, mTouchEndTextIndex, mSelectedText, null);
        resetTouch();
    }

    /**
     * Smallest and largest of all collected endpoints; the caller always passes at least the two
     * selection ends.
     */
    private Pair<Integer, Integer> getRange(List<Integer> arr)
    {
        return new Pair<>(Collections.min(arr), Collections.max(arr));
    }

    protected ReaderContext.SelectionListener getSelectionCallback()
    {
        return getReaderContext().getSelectionListener();
    }

    /**
     * Tells the selection listener about the long press, or logs when none is set.
     */
    protected void callBackLongPress(int x, int y)
    {
        if (getSelectionCallback() != null)
        {
            getSelectionCallback().onLongPress(x, y);
        }
        else
            printLogE(" callBackLongPress l == null ");
    }

    /**
     * Stamps note time and modify time with the same moment, marks status 2 and cloud status -1,
     * then hands the note to the note manager as an update.
     */
    protected void updateNote(BookNote note)
    {
        long now = new Date().getTime();
        note.setNoteTime(now);
        note.setModifyTime(String.valueOf(now));
        note.setStatus(String.valueOf(2));
        note.setCloudStatus(String.valueOf(-1));
        mNoteManager.operateNote(note, MarkNoteManager.OperateType.UPDATE);
    }

    /**
     * Same stamping as updateNote, with status 3, and hands the note over as a delete.
     */
    protected void deleteNote(BookNote note)
    {
        long now = new Date().getTime();
        note.setNoteTime(now);
        note.setModifyTime(String.valueOf(now));
        note.setStatus(String.valueOf(3));
        note.setCloudStatus(String.valueOf(-1));
        mNoteManager.operateNote(note, MarkNoteManager.OperateType.DELETE);
    }

    /**
     * A null chapter is only logged. An anchor jump with an empty anchor becomes an element-index
     * jump, and an element-index jump to the page already shown does nothing. Any other jump
     * resets page state and the widget, clears the current chapter, and asks the chapter manager
     * to compose pages; pageLoadListener finishes the jump.
     */
    @Override
    public void gotoPage(GoToParams pageLocation)
    {
        ChapterInfo chapter = pageLocation.getChapter();
        if (chapter == null)
        {
            LogM.error(getClass().getSimpleName(), " gotoPage chapter is null ");
        }
        else
        {
            IPageLoader.GotoType target = pageLocation.getType();
            getPageIndexByElementIndex(chapter, pageLocation.getElementIndex());
            // For example, an anchor request with an anchor of "" is treated as a jump to its
            // element index.
            if (target == IPageLoader.GotoType.Anchor && TextUtils.isEmpty(pageLocation.getAnchor()))
            {
                target = IPageLoader.GotoType.ElementIndex;
            }
            if (target == IPageLoader.GotoType.ElementIndex && isSamePage(chapter, pageLocation.getElementIndex()))
            {
                printLog(" gotoPage the same page [params]");
            }
            else
            {
                if (target == IPageLoader.GotoType.Anchor)
                {
                    mContentProvider.getPageIndexByAnchor(chapter, pageLocation.getAnchor());
                }
                resetPageStatus();
                resetPageWidget();
                repaintPageWidget();
                // The current chapter stays null until composing calls pageLoadListener.
                // isCurrentChapterValid is false until then.
                setCurrentChapter((ChapterInfo) null);
                // The request carries the goto type as an int, together with the anchor, the
                // element index and the chapter.
                int targetType = IPageLoader.GotoType.toInt(target);
                PageComposing.Request request = new PageComposing.Request();
                request.setAnchor(pageLocation.getAnchor());
                request.setElementIndex(pageLocation.getElementIndex());
                request.setChapter(chapter);
                request.setType(targetType);
                // 异步排版，完成后回调 pageLoadListener
                getChapterManager().requestPages(request, pageLoadListener);
            }
        }
    }

    /**
     * Synchronous jump: the page comes from the content provider and is applied at once.
     */
    @Override
    public void gotoPageByElementIndex(ChapterInfo chapter, int elementIndex)
    {
        if (chapter == null)
        {
            LogM.error(getClass().getSimpleName(), " gotoPage chapter is null ");
        }
        else
        {
            int pageIndex = getPageIndexByElementIndex(chapter, elementIndex);
            applyChapterPage(chapter, pageIndex, getPageRange(chapter, pageIndex));
        }
    }

    /**
     * Like the element-index jump, but the page is found by offset.
     */
    @Override
    public void gotoPageByOffset(ChapterInfo chapter, int offset)
    {
        if (chapter == null)
        {
            LogM.error(getClass().getSimpleName(), " gotoPage chapter is null ");
        }
        else
        {
            int pageIndex = mContentProvider.getPageIndexByOffset(chapter, offset);
            applyChapterPage(chapter, pageIndex, getPageRange(chapter, pageIndex));
        }
    }

    /**
     * True only when the chapter is the current one and the current page range contains the index;
     * a null range gives false.
     */
    protected boolean isSamePage(ChapterInfo html, int elementIndex)
    {
        boolean isSameChapterAndPage = false;
        if (html.equals(getCurrentChapter()))
        {
            PageInfo pageRange = getCurrentPageRange();
            if (pageRange != null)
            {
                isSameChapterAndPage = pageRange.contains(elementIndex);
            }
        }
        return isSameChapterAndPage;
    }

    protected boolean isEqualsPage(ChapterInfo html, int pageIndex)
    {
        return html.equals(getCurrentChapter()) && pageIndex == getCurrentPageIndexInChapter();
    }

    /**
     * Converts a book-wide page index into a 1-based page in its chapter: a chapter starting at 40
     * and a target of 42 give page 3. The same page does nothing. The chapter and page are set
     * before the range is chosen, because isLastPageInBook reads that state.
     */
    @Override
    public void gotoPageInBook(int pageStartIndex)
    {
        ChapterInfo html = getEpubBook().getChapterByPageIndex(pageStartIndex);
        if (html == null)
        {
            LogM.error(getClass().getSimpleName(), " gotoPage chapter is null ");
        }
        else
        {
            int pageIndex = pageStartIndex - html.getStartIndexInBook() + 1; // 这里index从1开始
            if (isEqualsPage(html, pageIndex))
            {
                printLog(" gotoPage the same page [isEqualsPage]");
            }
            else
            {
                setCurrentChapter(html);
                setCurrentPageIndex(pageIndex);
                applyChapterPage(html, pageIndex, getPageRange(html, isDangEpubBook() && isLastPageInBook() ? pageIndex - 1 : pageIndex));
            }
        }
    }

    /**
     * Shared end of every jump. It sets the chapter and page, and the range and reading progress
     * when a range exists, stores the chapter range, then resets page status before the widget
     * resets and repaints.
     */
    protected void applyChapterPage(ChapterInfo chapter, int pageIndex, PageInfo pageRange)
    {
        setCurrentChapter(chapter);
        setCurrentPageIndex(pageIndex);
        if (pageRange != null)
        {
            setCurrentPageRange(pageRange);
            updateReadProgress(chapter, pageRange.getStart());
        }
        initChapterIndexRange();
        printLogE("gotoPageFinish,chapter=" + chapter + ",pageIndexInChapter=" + pageIndex);
        resetPageStatus();
        resetPageWidget();
        repaintPageWidget();
    }

    /**
     * Clears the chapter cache, the touch tracker, the picture annotation rects and the media
     * state.
     */
    @Override
    public void resetPageStatus()
    {
        getChapterManager().clearCache();
        mTouchTracker.init(mAppContext);
        NotePicRectManager.getInstance().clearAll();
        resetMediaState(false);
    }

    @Override
    public boolean isFirstPageInBook()
    {
        return isFirstChapter(getCurrentChapter()) && isFirstPageInChapter();
    }

    @Override
    public boolean isLastPageInBook()
    {
        return isLastChapter(getCurrentChapter()) && isLastPageInChapter();
    }

    /**
     * Steps the current page one back or forward and checks it against the last chapter's count.
     * Page 9 of 10 in the last chapter with Next gives 10, which is at least 10, so the result is
     * true.
     */
    @Override
    public boolean isBookLastPage(IReaderController.PageIndex pageIndex)
    {
        int toIndex = getCurrentPageIndexInChapter();
        if (pageIndex == IReaderController.PageIndex.Previous)
            --toIndex;
        else if (pageIndex == IReaderController.PageIndex.Next)
            ++toIndex;
        return isLastChapter(getCurrentChapter()) && toIndex >= getCurrentChapterPageCount();
    }

    @Override
    public boolean isFirstPageInChapter()
    {
        return getCurrentPageIndexInChapter() == 1;
    }

    /**
     * Without a current chapter the count is 0, so only page index 0 would match.
     */
    @Override
    public boolean isLastPageInChapter()
    {
        return getCurrentPageIndexInChapter() == getCurrentChapterPageCount();
    }

    @Override
    public boolean isFirstChapter(ChapterInfo html)
    {
        if (html == null)
        {
            printLogE(" isFirstChapter chapter == null ");
            return false;
        }
        return getEpubBook().isFirstChapter(html);
    }

    @Override
    public boolean isLastChapter(ChapterInfo html)
    {
        if (html == null)
        {
            printLogE(" isLastChapter chapter == null ");
            return false;
        }
        return getEpubBook().isLastChapter(html);
    }

    /**
     * False between gotoPage clearing the chapter and the composed page arriving, which blocks
     * taps and long presses.
     */
    protected boolean isCurrentChapterValid()
    {
        boolean isCurrentPageCanOption = getCurrentChapter() != null;
        if (!isCurrentPageCanOption)
        {
            printLogE(" isCurrentPageCanOption == false !!! ");
        }
        return isCurrentPageCanOption;
    }

    @Override
    public int getCurrentPageIndexInBook()
    {
        return getPageIndexInBook(getCurrentChapter(), getCurrentPageIndexInChapter());
    }

    /**
     * Chapter start page plus the page index: start 40 and page 3 give 43.
     */
    @Override
    public int getPageIndexInBook(ChapterInfo html, int index)
    {
        return getEpubBook().getChapterStartPageIndex(html) + index;
    }

    @Override
    public int getTotalPageCount()
    {
        LogUtil2.error("总页数" + mReaderContext.getPageCount());
        return mReaderContext.getPageCount();
    }

    @Override
    public ChapterInfo getCurrentChapter()
    {
        return mCurrentChapter;
    }

    protected void setCurrentChapter(ChapterInfo html)
    {
        this.mCurrentChapter = html;
    }

    @Override
    public int getCurrentPageIndexInChapter()
    {
        return mCurrentPageIndex;
    }

    protected void setCurrentPageIndex(int pageIndex)
    {
        this.mCurrentPageIndex = pageIndex;
    }

    @Override
    public PageInfo getCurrentPageRange()
    {
        return mCurrentPageRange;
    }

    protected void setCurrentPageRange(PageInfo pageRange)
    {
        this.mCurrentPageRange = pageRange;
    }

    protected PageInfo getOldPageRange()
    {
        return mOldPageRange;
    }

    protected void setOldPageRange(PageInfo pageInfo)
    {
        this.mOldPageRange = pageInfo;
    }

    protected BookNote getCurrentOptionBookNote()
    {
        return mCurrentOptionBookNote;
    }

    protected int getChapterIndex(ChapterInfo html)
    {
        return getChapterManager().getChapterIndex(html);
    }

    protected String getChapterName(int index)
    {
        return getEpubBook().getChapterNameByIndex(index);
    }

    // 当前页范围内的笔记
    protected List<BookNote> queryBookNotes()
    {
        // Notes of the current chapter whose range falls in the current page range; the range must
        // already be set.
        int chapterIndex = getChapterIndexOf(getCurrentChapter());
        PageInfo pageRange = getCurrentPageRange();
        int start = pageRange.getStart();
        int end = pageRange.getEnd();
        return mNoteManager.getChapterNotes(chapterIndex, start, end);
    }

    /**
     * Empty string when there is no page range or it is empty.
     */
    @Override
    public String getCurrentPageText()
    {
        PageInfo pageRange = getCurrentPageRange();
        return pageRange != null && !pageRange.isEmpty() ? getSelectedText(pageRange.getStartIndex(), pageRange.getEndIndex()) : "";
    }

    @Override
    public void startSearch(String keyWord)
    {
        showSearchPopup(keyWord, true, false, true);
    }

    protected ChapterInfo getAdjacentChapter(IReaderController.PageIndex direction, ChapterInfo html)
    {
        return getChapterManager().getAdjacentChapter(direction, html);
    }

    protected int getPageIndexByElementIndex(ChapterInfo chapter, int elementIndex)
    {
        return getContentProvider().getPageIndexByElementIndex(chapter, elementIndex);
    }

    protected PageInfo getPageRange(ChapterInfo html, int pageIndexInChapter)
    {
        return getContentProvider().getPageRange(html, pageIndexInChapter);
    }

    protected PageInfo getChapterIndexRange(ChapterInfo html)
    {
        return getContentProvider().getChapterRange(html);
    }

    protected Rect[] getRectsForRange(ChapterInfo html, int pageIndex, BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end)
    {
        return getContentProvider().getSelectedRectsByIndex(html, pageIndex, start, end);
    }

    protected Rect[] getRectsForPoints(Point start, Point end)
    {
        return getRectsBetween(getCurrentChapter(), getCurrentPageIndexInChapter(), start, end);
    }

    protected Rect[] getRectsBetween(ChapterInfo html, int pageIndex, Point start, Point end)
    {
        return getContentProvider().getSelectedRects(html, pageIndex, start, end);
    }

    protected BaseJniWarp.ElementIndex[] getElementIndexesBetween(ChapterInfo html, int pageIndex, Point start, Point end)
    {
        return getContentProvider().getSelectedIndexes(html, pageIndex, start, end);
    }

    protected BaseJniWarp.ElementIndex getElementIndexAt(ChapterInfo html, int pageIndex, Point point)
    {
        return getContentProvider().getElementIndexByPoint(html, pageIndex, point);
    }

    protected BaseJniWarp.ElementIndex getElementIndexAtPoint(int x, int y)
    {
        return getElementIndexAt(getCurrentChapter(), getCurrentPageIndexInChapter(), new Point(x, y));
    }

    protected BaseJniWarp.ElementIndex[] getSelectionIndexes(Point start, Point end, int pageIndex)
    {
        return getElementIndexesBetween(getCurrentChapter(), pageIndex, start, end);
    }

    /**
     * Orders the indexes and reads the text from the current chapter.
     */
    protected String getSelectedText(BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end)
    {
        return getTextInRange(getCurrentChapter(), BaseJniWarp.ElementIndex.min(start, end),
                BaseJniWarp.ElementIndex.max(start, end));
    }

    protected String getTextInRange(ChapterInfo html, BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end)
    {
        return getContentProvider().getText(html, start, end);
    }

    protected ClickResult getTouchTarget(int x, int y)
    {
        return getTouchTargetAt(getCurrentChapter(), getCurrentPageIndexInChapter(), new Point(x, y));
    }

    protected ClickResult getTouchTargetAt(ChapterInfo html, int pageIndex, Point position)
    {
        return getContentProvider().getClickResult(html, pageIndex, position);
    }

    protected ParagraphText getParagraphText(ChapterInfo html, int pageIndex, boolean forward,
                                             int currentParagragh)
    {
        return getContentProvider().getParagraphText(html, pageIndex, forward, currentParagragh);
    }

    protected void prefetchChapter(ChapterInfo html)
    {
        getContentProvider().prepareChapter(html);
    }

    protected TouchTracker getTouchTracker()
    {
        return mTouchTracker;
    }

    protected int getChapterIndexOf(ChapterInfo html)
    {
        return getChapterManager().getChapterIndex(html);
    }

    /**
     * The book held by the reader context is used as an EpubBook.
     */
    protected EpubBook getEpubBook()
    {
        return (EpubBook) mReaderContext.getBook();
    }

    protected ReadInfo getReadInfo()
    {
        return mReaderContext.getReadInfo();
    }

    /**
     * Runs a named function through the reader context and returns its result.
     */
    public boolean dispatchFunction(String funcName, Object... objects)
    {
        return getReaderContext().doFunction(funcName, objects);
    }

    public ReaderContext getReaderContext()
    {
        return mReaderContext;
    }

    /**
     * Also caches the book manager and note manager, so it must run before any geometry, text or
     * note call.
     */
    public void setReaderContext(IReaderContext readerContext)
    {
        mReaderContext = (ReaderContext) readerContext;
        mContentProvider = mReaderContext.getBookManager();
        mNoteManager = mReaderContext.getNoteManager();
    }

    public IReaderWidget getPageWidget()
    {
        return mPageWidget;
    }

    public void setPageWidget(IReaderWidget pageWidget)
    {
        mPageWidget = pageWidget;
    }

    public void setChapterManager(ChapterManager chapterManager)
    {
        mChapterManager = chapterManager;
    }

    /**
     * Registers every listener on the new menu, including a note menu listener holding this
     * controller.
     */
    public void setMenuController(NoteMenuManager menuController)
    {
        this.menuController = menuController;
        this.menuController.setMenuOperationListener(menuOperationListener);
        this.menuController.setNoteOperationListener(noteOperationListener);
        this.menuController.setDictListener(dictListener);
        this.menuController.setSearchJumpListener(searchJumpListener);
        this.menuController.setSearchResultListener(searchResultListener);
        this.menuController.setNoteMenuListener(new ReadPageNoteMenuListener(this));
    }

    protected NoteMenuManager getMenuController()
    {
        return menuController;
    }

    @Override
    public IReaderMenu getReaderMenu()
    {
        return getMenuController();
    }

    public IBookManager getContentProvider()
    {
        return mContentProvider;
    }

    public ChapterManager getChapterManager()
    {
        return mChapterManager;
    }

    public Activity getActivity()
    {
        return getReaderContext().getActivity();
    }

    /**
     * A new note takes its text, range, chapter and time from the current selection. An edit takes
     * them from the note picked last; without one, defaults such as -1 ranges and chapter 0
     * remain. The author comes from the book JSON field "author", and a parse failure leaves it
     * null. The editor opens for a result with request code 0 and empty note content.
     */
    protected void openBookNote(boolean isNew)
    {
        String keyword = "";
        String chapterName = "";
        String modVersion = "";
        int chapterIndex = 0;
        int start = -1;
        int end = -1;
        int isbought = 0;
        ReadInfo readInfo = getReadInfo();
        String defId = readInfo.getDefaultPid();
        String bookPath = readInfo.getBookDir();
        String bookname = readInfo.getBookName();
        int noteID = -1;
        int expcolum4 = drawLineColor;
        long bookMark = 0L;
        if (isNew)
        {
            keyword = mSelectedText;
            chapterIndex = getChapterIndex(getCurrentChapter());
            chapterName = getChapterName(chapterIndex);
            start = mTouchStartTextIndex.getIndex();
            end = mTouchEndTextIndex.getIndex();
            isbought = readInfo.isBoughtToInt();
            modVersion = readInfo.getEpubModVersion();
            bookMark = new Date().getTime();
        }
        else
        {
            BookNote note = getCurrentOptionBookNote();
            if (note != null)
            {
                keyword = note.getSourceText();
                chapterName = note.getChapterName();
                chapterIndex = note.getChapterIndex();
                start = note.getNoteStart();
                end = note.getNoteEnd();
                isbought = note.getIsBought();
                noteID = note.getId();
                modVersion = note.getBookModVersion();
                expcolum4 = note.getDrawLineColor();
                bookMark = note.getNoteTime();
            }
        }
        String authorName = null;
        try
        {
            authorName = new JSONObject(readInfo.getBookJson()).optString("author", "");
        }
        catch (Exception e)
        {
        }
        Intent intent = new Intent(mReaderContext.getActivity(), BookNoteActivity.class);
        intent.putExtra("book_id", defId);
        intent.putExtra("book_name", bookname);
        intent.putExtra("book_note_source_text", keyword);// 原文字
        intent.putExtra("book_note_content", "");// 笔记内容
        intent.putExtra("book_dir", bookPath);
        intent.putExtra("book_note_save_or_update", isNew);// 创建还是修改
        intent.putExtra("book_note_author", authorName);
        intent.putExtra("book_note_time", bookMark);
        intent.putExtra("chaptername", chapterName);
        intent.putExtra("chapterindex", chapterIndex);
        intent.putExtra("startindex", start);
        intent.putExtra("endindex", end);
        intent.putExtra("_id", noteID);
        intent.putExtra("isbought", isbought);
        intent.putExtra("modversion", modVersion);
        intent.putExtra("expcolumn4", expcolum4);
        Bundle bundle = new Bundle();
        bundle.putSerializable("book_note_chapter", getCurrentChapter());
        intent.putExtras(bundle);
        intent.putExtra("book_note_bookcover", readInfo.getBookCover());
        intent.putExtra("book_note_bookauthor", readInfo.getAuthorName());
        intent.putExtra("book_note_bookdesc", readInfo.getBookDesc());
        mReaderContext.getActivity().startActivityForResult(intent, 0);
    }

    /**
     * Uses the parent activity when the reader runs inside one.
     */
    protected Activity getDialogParent()
    {
        Activity activity = getActivity();
        return getActivity().getParent() != null ? getActivity().getParent() : activity;
    }

    /**
     * Both buttons only close the dialog.
     */
    protected void showDownloadDialog()
    {
        Activity activity = getActivity();
        final CommonDialog dialog = new CommonDialog(getDialogParent(), R.style.dialog_commonbg);
        dialog.setTipText(activity.getString(R.string.before_download_info_tip));
        dialog.setSureText(activity.getString(R.string.before_download_continue));
        dialog.setSureListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.setCancelText(activity.getString(R.string.cancel_download));
        dialog.setCancelListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks the mobile network through getActivity() rather than the argument.
     */
    protected void maybeShowDownloadDialog(Activity activity)
    {
        if (NetworkUtils.isMobileNetwork(getActivity()))
            showDownloadDialog();
    }

    protected void clearPopups()
    {
        getMenuController().clearPopups();
    }

    private void handleMessage(Message msg)
    {
    }

    /**
     * Clears the popup state, then resets media with the audio source cleared.
     */
    @Override
    public void releaseMedia()
    {
        clearPopupState();
        resetMediaState(true);
    }

    @Override
    public void hideMediaPopup()
    {
        clearPopupState();
    }

    @Override
    public boolean isMediaPlaying()
    {
        return getMenuController().isMediaShowing();
    }

    @Override
    public boolean isTtsPaused()
    {
        EpubPageView epageView = getCurrentEpubPageView();
        return epageView != null ? epageView.isTtsPaused() : false;
    }

    /** 可能为空，在使用时需判空 */
    protected EpubPageView getCurrentEpubPageView()
    {
        // Null unless the widget is an EpubReaderWidget showing an EpubPageView; the TTS queries
        // below then report false.
        if (mPageWidget instanceof EpubReaderWidget)
        {
            BasePageView pageView = ((EpubReaderWidget) mPageWidget).getCurrentView();
            if (pageView instanceof EpubPageView)
            {
                return (EpubPageView) pageView;
            }
        }
        return null;
    }

    /**
     * The view is refreshed after stopping so the speech state redraws.
     */
    @Override
    public void stopTts()
    {
        EpubPageView epageView = getCurrentEpubPageView();
        if (epageView != null)
        {
            epageView.stopTts();
            epageView.refreshTts();
        }
    }

    @Override
    public boolean isTtsPlaying()
    {
        EpubPageView epageView = getCurrentEpubPageView();
        return epageView != null ? epageView.isTtsPlaying() : false;
    }

    @Override
    public boolean isTtsEnabled()
    {
        EpubPageView epageView = getCurrentEpubPageView();
        return epageView != null ? epageView.isTtsEnabled() : false;
    }

    @Override
    public void resumeTts()
    {
        EpubPageView epageView = getCurrentEpubPageView();
        if (epageView != null)
        {
            epageView.resumeTts();
            epageView.refreshTts();
        }
    }

    /** 取两个索引之间带段落标签的文本 */
    public String getTextRangeHtml(int start, int end)
    {
        // For book type 4 the stored selected text is returned regardless of the indexes.
        // Otherwise the native reader reads paragraphs of the current chapter file, using page -1,
        // with the byte range for part chapters of type 3. The first paragraph stays bare and each
        // later one is wrapped in an indented p tag: ["A","B"] gives A<p
        // style="text-indent:2em;">B</p>. An empty array gives an empty string.
        String textOfStartToEnd;
        if (getReadInfo().getEBookType() == 4)
        {
            textOfStartToEnd = this.mSelectedText;
        }
        else
        {
            BaseJniWarp baseJniWarp = new BaseJniWarp();
            BaseJniWarp.EPageIndex epageIndex = new BaseJniWarp.EPageIndex();
            epageIndex.filePath = this.mCurrentChapter.getPath();
            epageIndex.pageIndexInChapter = -1;
            epageIndex.bookType = 1;
            if (getReadInfo().getEBookType() == 3)
            {
                epageIndex.bookType = 3;
                PartChapterInfo partChapter = (PartChapterInfo) this.mCurrentChapter;
                epageIndex.startByte = partChapter.getStartByte();
                epageIndex.endByte = partChapter.getEndByte();
            }
            String[] texts = baseJniWarp.getTextWithPara(epageIndex, start, end);
            textOfStartToEnd = new String();
            if (texts.length > 0)
            {
                textOfStartToEnd = textOfStartToEnd + texts[0];
                for (int i = 1; i < texts.length; i++)
                {
                    textOfStartToEnd = textOfStartToEnd + "<p style=\"text-indent:2em;\">" + texts[i] + "</p>";
                }
            }
        }
        return textOfStartToEnd;
    }

    /**
     * Forwards messages only while the controller is still alive; exceptions from the controller
     * are printed, not rethrown, so they do not leave the looper.
     */
    private static class WeakMessageHandler extends Handler
    {
        private final WeakReference<ReadPageController> mController;

        WeakMessageHandler(ReadPageController controller)
        {
            mController = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg)
        {
            ReadPageController controller = mController.get();
            if (controller != null)
            {
                super.handleMessage(msg);
                try
                {
                    controller.handleMessage(msg);
                }
                catch (Exception e)
                {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
}
