/*
 * Base of the reader context. Subclasses supply the book, layout, widget, page controller and
 * activity. This class keeps what all contexts share: the reading info, the two listeners, lazily
 * built managers and a table of named commands. The book and chapter managers are built from
 * getBook() on first use, so the book must be open before either is asked for. The chapter manager
 * is built on top of the book manager. Commands are registered by name and run through doFunction,
 * which hands them their parameters unchanged.
 */
package com.dangdang.reader.dread.core.base;

import android.app.Activity;

import com.dangdang.reader.dread.action.ReaderAction;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.dread.manager.SettingsManager;
import com.dangdang.reader.dread.model.BookData;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterSettings;
import com.dangdang.reader.dread.model.EpubBook;
import com.dangdang.reader.dread.model.Layout;
import com.dangdang.reader.dread.model.PageData;
import com.dangdang.reader.dread.model.PageInfo;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.reader.dread.model.format.BaseBookManager;
import com.dangdang.reader.dread.model.format.IBookManager;
import com.dangdang.reader.manager.MarkNoteManager;
import com.dangdang.reader.note.DataManager;
import com.ralrato.reader.base.error.ReaderException;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader as the rest of the reading screen sees it: the open book and its reading, the page
 * controller and widget, the managers of the book's content, pages, notes and marks, and the
 * commands (named actions) that the pages and menus dispatch.
 */
public abstract class ReaderContext implements IReaderContext {

    /** What the layout reports while it lays the book out. */
    public interface LayoutListener {
        void onPageLoaded(int pageIndex, PageInfo pageInfo, PageData pageData);

        void onPageUnloaded(PageInfo pageInfo);

        void onPageStart(PageInfo pageInfo);

        void onEvent(ReaderEvent event);

        void onProgress(int progress, int max);

        void onMessage(int msgCode, String msgText);
    }

    /** What the reading screen does with a selection: store it as a note, or react to a long press. */
    public interface SelectionListener {
        BookNote onAddNote(int chapterIndex, int start, int end, String sourceText, String noteText, int lineColor);

        void onLongPress(int x, int y);
    }

    /** The reading screen's answer to a tap in the middle of a page: the operation menu. */
    public interface ReaderListener {
        void onInvoke();
    }

    /** Events of the layout. */
    public enum ReaderEvent {
        LayoutFinished
    }

    /**
     * Named commands; registering a name twice keeps only the later action.
     */
    private final Map<String, ReaderAction> actions = new HashMap<String, ReaderAction>();
    private ReaderListener listener;
    private SelectionListener selectionListener;
    private ReadInfo readInfo;
    private BaseBookManager bookManager;
    private ChapterManager chapterManager;
    private MarkNoteManager noteManager;

    public abstract ReaderWidget getWidget();

    public abstract void initialize(Activity activity) throws ReaderException;

    public abstract PageController getPageController();

    public abstract Layout getLayout();

    public abstract SettingsManager getSettingsManager();

    public abstract DataManager getDataManager();

    public abstract BookData.BookInfo getBookInfo();

    public abstract int getCurrentPageIndex();

    public abstract int getPageCount();

    public abstract int getChapterCount();

    public abstract boolean isPageLoaded();

    public abstract ChapterSettings getBook();

    /** The open book's table of contents. */
    public abstract ChapterProvider getChapterProvider();

    public abstract boolean isLayoutReady();

    public abstract Activity getActivity();

    public abstract void addListener(LayoutListener listener);

    public abstract void removeListener(LayoutListener listener);

    public abstract void release();

    /** The page controller, as the core of the reading. */
    public ReaderCore getCore() {
        // Precondition: the subclass's page controller must also implement ReaderCore, or this
        // cast throws ClassCastException.
        return (ReaderCore) getPageController();
    }

    public IBookManager getBookManager() {
        // Built once from the open book on the first call and then reused. getBook() must return
        // an EpubBook at that moment or the cast fails.
        if (bookManager == null) {
            bookManager = new BaseBookManager((EpubBook) getBook());
        }
        return bookManager;
    }

    public ChapterManager getChapterManager() {
        if (chapterManager == null) {
            // Goes through getBookManager(), so the chapter manager and callers of
            // getBookManager() share one BaseBookManager.
            chapterManager = new ChapterManager((EpubBook) getBook(), (BaseBookManager) getBookManager());
        }
        return chapterManager;
    }

    public MarkNoteManager getNoteManager() {
        if (noteManager == null) {
            // Made on the first call with this context and reused after.
            noteManager = new MarkNoteManager(this);
        }
        return noteManager;
    }

    public void setReadInfo(ReadInfo readInfo) {
        this.readInfo = readInfo;
    }

    public ReadInfo getReadInfo() {
        return readInfo;
    }

    /** Whether the open book is a part book (sold chapter by chapter). */
    public boolean isPartBook() {
        // With no reading info set, the book counts as a whole book, not a part book.
        return readInfo != null && readInfo.getEBookType() == ReadInfo.TYPE_PART;
    }

    /** The reading mode of the open book (NoteMenuManager.READ_MODE_NOTES: lines and notes can be made). */
    public int getReadMode() {
        // No reading info gives mode 0. For example, a book opened before setReadInfo reports 0,
        // not READ_MODE_NOTES (1).
        return readInfo == null ? 0 : readInfo.getReadMode();
    }

    public ReaderListener getListener() {
        return listener;
    }

    public void setListener(ReaderListener listener) {
        this.listener = listener;
    }

    public SelectionListener getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    protected void registerAction(String name, ReaderAction action) {
        // A HashMap put, so the same name registered again replaces the earlier action.
        actions.put(name, action);
    }

    /** Runs the command of that name; false when there is none or it is disabled. */
    public boolean doFunction(String name, Object... params) {
        ReaderAction action = actions.get(name);
        return action != null && action.run(params);
    }
}
