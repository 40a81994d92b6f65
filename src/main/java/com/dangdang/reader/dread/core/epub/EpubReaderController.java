/*
 * Acts as the single reader context for an EPUB book and wires together the objects that display
 * and page through it. A caller hands over the book through setSources(), then initialize() builds
 * the chapter provider and layout from that data and creates or reuses the widget. It then builds
 * a page controller, event handler, page indicator adapter and note menu, links them to each other
 * and to this context, and registers named actions. Part books get part-specific controller,
 * handler and adapter classes, and the buy dialog is set up for them. A layout listener keeps
 * pageLoaded current. release() clears shared caches and drops the singleton, while reset() drops
 * view references but keeps the sources and managers.
 */
package com.dangdang.reader.dread.core.epub;

import android.app.Activity;

import com.ralrato.reader.base.error.ReaderException;
import com.dangdang.reader.dread.buydialog.BuyDialogManager;
import com.dangdang.reader.dread.cache.PageBitmapCache;
import com.dangdang.reader.dread.core.base.BaseReaderWidget;
import com.dangdang.reader.dread.core.base.PageController;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.ReaderWidget;
import com.dangdang.reader.dread.core.part.PartEventHandler;
import com.dangdang.reader.dread.core.part.PartPageIndicatorAdapter;
import com.dangdang.reader.dread.core.part.PartReadPageController;
import com.dangdang.reader.dread.model.BookData;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterSettings;
import com.dangdang.reader.dread.model.Layout;
import com.dangdang.reader.dread.model.ModelFactory;
import com.dangdang.reader.dread.model.PageData;
import com.dangdang.reader.dread.model.PageInfo;
import com.dangdang.reader.dread.action.AddBookMarkAction;
import com.dangdang.reader.dread.action.GotoLastPageAction;
import com.dangdang.reader.dread.action.GotoPageAction;
import com.dangdang.reader.dread.action.InvokeCallbackAction;
import com.dangdang.reader.dread.action.JumpToPositionAction;
import com.dangdang.reader.dread.action.OpenBrowserAction;
import com.dangdang.reader.dread.action.SaveReadProgressAction;
import com.dangdang.reader.dread.action.SetPageAction;
import com.dangdang.reader.dread.action.ShowLargePanelAction;
import com.dangdang.reader.dread.action.ShowSmallPanelAction;
import com.dangdang.reader.dread.action.ToastAction;
import com.dangdang.reader.dread.manager.BitmapLoader;
import com.dangdang.reader.dread.manager.FontManager;
import com.dangdang.reader.dread.manager.ResourceCache;
import com.dangdang.reader.dread.manager.SettingsManager;
import com.dangdang.reader.note.DataManager;

public class EpubReaderController extends ReaderContext {
    /**
     * Held statically and cleared by release(), so the next getInstance() call builds a fresh
     * controller.
     */
    private static EpubReaderController instance = null;

    private Activity activity;
    private BookData bookData;
    private SettingsManager settingsManager;
    private ChapterSettings bookModel;
    private Layout layout;
    private ChapterProvider chapterProvider;
    private BaseReaderWidget readerWidget;
    private PageController pageController;
    private NoteMenuManager menuController;
    private DataManager dataManager;

    @Override
    public ReaderWidget getWidget() {
        return getReaderWidget();
    }

    /**
     * Private, so instances come only from getInstance().
     */
    private EpubReaderController() {
    }

    /**
     * @return the singleton
     */
    public static synchronized EpubReaderController getInstance() {
        // The method is synchronized, so two threads cannot both see null here and create two
        // controllers.
        if (instance == null) {
            instance = new EpubReaderController();
        }
        return instance;
    }

    /**
     * setSources() has to run before this, because setupReader() builds the chapter provider and
     * layout from bookData.
     */
    @Override
    public void initialize(Activity activity) throws ReaderException {
        setupReader(activity);
    }

    /**
     * Only stores the references; nothing is built until initialize() runs.
     */
    public void setSources(ChapterSettings book, BookData bookData) {
        this.bookModel = book;
        this.bookData = bookData;
    }

    /**
     * setSources() must run first: chapterProvider and layout are built from bookData here, and
     * isPartBook() decides which controller, event handler and adapter are used. Settings and data
     * managers are kept across calls, but the page controller, handlers and adapter are rebuilt
     * each time.
     */
    private void setupReader(Activity activity) throws ReaderException {
        this.activity = activity;
        chapterProvider = ModelFactory.createChapterProvider(bookData);
        layout = ModelFactory.createLayout(activity, bookData, chapterProvider);
        FontManager.getInstance().initialize(activity);
        // These managers are created once and survive reset() and repeated initialize() calls;
        // dataManager is built from settingsManager, so this order is required.
        if (settingsManager == null) {
            settingsManager = new SettingsManager(activity);
        }
        if (dataManager == null) {
            dataManager = new DataManager(settingsManager);
        }
        EpubReaderWidget readerWidget;
        // An existing widget is reused across re-initialization, and the cast throws
        // ClassCastException if the stored widget is not an EpubReaderWidget.
        if (this.readerWidget == null) {
            readerWidget = new EpubReaderWidget(activity);
        } else {
            readerWidget = (EpubReaderWidget) this.readerWidget;
        }

        ReadPageController pageController = null;
        PageEventHandler eventHandler = null;
        if (isPartBook()) {
            pageController = new PartReadPageController(this.activity);
            eventHandler = new PartEventHandler(this);
            BuyDialogManager.getInstance().init(this.activity);
        } else {
            pageController = new ReadPageController(this.activity);
            eventHandler = new PageEventHandler(this);
        }

        PageIndicatorAdapter pageIndicatorAdapter = null;
        if (isPartBook()) {
            pageIndicatorAdapter = new PartPageIndicatorAdapter(this.activity);
        } else {
            pageIndicatorAdapter = new PageIndicatorAdapter(this.activity);
        }
        // A new menu manager is made on every call, bound to the widget chosen above and given the
        // current read mode.
        menuController = new NoteMenuManager(activity, readerWidget);
        menuController.setReadMode(getReadMode());

        readerWidget.setAdapter(pageIndicatorAdapter);
        readerWidget.setController(pageController);

        // The controller and the adapter get the same event handler and this context, so page
        // turns and indicator updates go through one handler.
        pageController.setReaderContext(this);
        pageController.setPageWidget(readerWidget);
        pageController.setChapterManager(getChapterManager());
        pageController.setEventHandler(eventHandler);
        pageController.setMenuController(menuController);

        pageIndicatorAdapter.setPageController(pageController);
        pageIndicatorAdapter.setEventHandler(eventHandler);
        pageIndicatorAdapter.setReaderContext(this);

        // The fields are replaced only after all wiring has finished; if anything above throws,
        // the earlier widget and controller stay in place.
        this.readerWidget = readerWidget;
        this.pageController = pageController;
        // The listener defined below sets pageLoaded to true or false as this layout loads and
        // unloads pages.
        layout.setLayoutListener(listener);

        // Each run registers new action objects bound to this context under fixed command keys.
        registerCommands();
    }

    private void registerCommands() {
        registerAction("previousPage", new ShowSmallPanelAction(this));
        registerAction("nextPage", new ShowLargePanelAction(this));

        registerAction("function.code.showtoast", new ToastAction(this));
        registerAction("function.code.operationmenu", new InvokeCallbackAction(this));
        registerAction("function.code.recomposing", new JumpToPositionAction(this));
        registerAction("function.code.gotopage.index", new SetPageAction(this));
        registerAction("function.code.gotopage.chapter", new GotoPageAction(this));
        registerAction("function.code.addmark", new AddBookMarkAction(this));
        registerAction("function.code.removemark", new SaveReadProgressAction(this));
        registerAction("function.code.toreadend", new GotoLastPageAction(this));
        registerAction("function.code.tobrowser", new OpenBrowserAction(this));
    }

    public BaseReaderWidget getReaderWidget() {
        return readerWidget;
    }

    @Override
    public PageController getPageController() {
        return pageController;
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    @Override
    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    @Override
    public DataManager getDataManager() {
        return dataManager;
    }

    @Override
    public BookData.BookInfo getBookInfo() {
        // Returns null instead of throwing when no book data has been set.
        return (bookData == null ? null : bookData.getBookInfo());
    }

    /**
     * This method and getPageCount() both go to pageController, so they throw NullPointerException
     * before initialize() or after reset().
     */
    @Override
    public int getCurrentPageIndex() {
        pageController.getPageCount();
        return pageController.getCurrentPageIndex();
    }

    public int getPageCount() {
        return pageController.getPageCount();
    }

    @Override
    public int getChapterCount() {
        // Gives zero while no chapter provider exists yet.
        return (chapterProvider != null ? chapterProvider.getChapterCount() : 0);
    }

    @Override
    public boolean isPageLoaded() {
        // Reflects the last layout callback: true after onPageLoaded, false after onPageUnloaded.
        return pageLoaded;
    }

    @Override
    public ChapterSettings getBook() {
        return bookModel;
    }

    @Override
    public ChapterProvider getChapterProvider() {
        return chapterProvider;
    }

    public NoteMenuManager getMenuController() {
        return menuController;
    }

    /**
     * Releases the page controller first, then the layout, then the shared caches, and drops the
     * singleton; pageController and layout stay referenced until reset() runs.
     */
    @Override
    public void release() {
        pageController.release();

        layout.release();
        NotePicRectManager.getInstance().reset();
        ResourceCache.getInstance().clear();
        BitmapLoader.clear();
        PageBitmapCache.getInstance().clear();

        if (menuController != null) {
            menuController.release();
        }
        menuController = null;
        instance = null;
    }

    /**
     * Keeps bookData, chapterProvider, settingsManager, dataManager and the singleton; afterwards,
     * methods that use pageController or layout throw NullPointerException until initialize() runs
     * again.
     */
    public void reset() {
        BuyDialogManager.getInstance().reset();
        readerWidget = null;
        pageController = null;
        layout = null;
        menuController = null;
        activity = null;
    }

    @Override
    public boolean isLayoutReady() {
        // Throws NullPointerException if layout is null, which is the case before initialize() and
        // after reset().
        return layout.isReady();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Starts false and is written only by the layout listener below.
     */
    protected boolean pageLoaded = false;

    /**
     * Only the load and unload callbacks act; the other four callbacks ignore their input.
     */
    final ReaderContext.LayoutListener listener = new ReaderContext.LayoutListener() {
        @Override
        public void onPageLoaded(int pageIndex, PageInfo pageInfo, PageData pageData) {
            pageLoaded = true;
        }

        @Override
        public void onPageUnloaded(PageInfo pageInfo) {
            pageLoaded = false;
        }

        @Override
        public void onPageStart(PageInfo pageInfo) {
        }

        @Override
        public void onEvent(ReaderContext.ReaderEvent event) {
        }

        @Override
        public void onProgress(int progress, int max) {
        }

        @Override
        public void onMessage(int msgCode, String msgText) {
        }
    };

    /**
     * Listeners attach to the current layout only, and a layout rebuilt by a later initialize()
     * does not carry them over.
     */
    @Override
    public void addListener(ReaderContext.LayoutListener listener) {
        layout.addListener(listener);
    }

    @Override
    public void removeListener(ReaderContext.LayoutListener listener) {
        layout.removeListener(listener);
    }
}
