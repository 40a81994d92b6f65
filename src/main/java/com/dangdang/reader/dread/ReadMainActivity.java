/*
 * Runs one reading session from start to end. initContent turns the intent's extras into a
 * ReadInfo, opens the file natively and stops on any open error, then records the session in
 * preferences. It then wires the shared EpubReaderController in order: sources, read info,
 * initialize, listeners, widget, menus, layout and the first page. Menu clicks all go through
 * onMenuClick, and size, night and font changes lay the book out again through relayout. The
 * opened flag guards later steps, so releaseResources saves the session's read time and closes the
 * native book only after a successful open.
 */
package com.dangdang.reader.dread;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dangdang.reader.GuideActivity;
import com.dangdang.reader.R;
import com.dangdang.reader.dread.adapter.DmnFragmentPagerAdapter;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.epub.EpubPageView;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.core.epub.ReadPageController;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.dread.data.ReadTimes;
import com.dangdang.reader.dread.entity.response.CommonReadBean;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.manager.FontManager;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.dangdang.reader.dread.model.BookData;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.EpubBook;
import com.dangdang.reader.dread.service.ReadTimesDao;
import com.dangdang.reader.dread.util.ReaderGlobals;
import com.dangdang.reader.util.BookFileUtils;
import com.ralrato.reader.base.error.ReaderException;
import com.ralrato.reader.base.util.AppPrefs;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;
import java.util.UUID;

/**
 * The reading screen. It opens the book of its extras (see ReaderConfig), lays it out and shows
 * its pages; a tap in the middle of a page shows the menus: back, bookmark, contents (with the
 * bookmarks and notes), text size, night mode and search. A DRM-protected book is refused.
 */
public class ReadMainActivity extends ReadActivity {
    /** The server's ids of the book's chapters, in order, when the app knows them. */
    public static List<String> chapterIdList;
    /** Whether the reader was opened from the book's detail screen. */
    public static boolean isBookDetail;

    /**
     * Each tap moves the size by 2 sp and these bounds clamp it: 29 plus 2 gives 31, held to 30;
     * 13 minus 2 gives 11, held to 12.
     */
    private static final float MIN_FONT_SP = 12f;
    private static final float MAX_FONT_SP = 30f;

    private EpubReaderController controller;
    private View topBar;
    private View bottomBar;
    private View dmnPanel;
    private ViewPager dmnPager;
    private DmnFragmentPagerAdapter dmnAdapter;
    private ReadInfo readInfo;
    /**
     * Milliseconds when the first page was shown; saved with the end time on release.
     */
    private long openTime;
    /**
     * True only from a successful open until release. Resume, results and release check it, so a
     * screen that failed to open never touches the controller there.
     */
    private boolean opened;
    /**
     * Keeps the end-of-book toast to once per screen.
     */
    private boolean lastPageTold;
    /** The font the book was laid out in, to lay it out again when the fonts screen changed it. */
    private String layoutFont;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.read_main_reader);
        Intent intent = getIntent();
        String from = intent.getStringExtra(ReaderConfig.EXTRA_FROM);
        // Matched by class-name suffix and stored in a static field shared by all reading screens;
        // no from extra gives false.
        isBookDetail = from != null && from.endsWith(".BookDetailActivity");
        readInfo = buildReadInfo(intent);
        EpubWrap wrap = new EpubWrap();
        // A missing path counts as a file error without calling the native open.
        int code = readInfo.getBookFile() == null ? EpubWrap.ERROR_FILE : wrap.openFile(readInfo.getBookFile());
        if (code != EpubWrap.OPEN_OK) {
            // The DRM code gets its own message and every other failure the generic one; the
            // screen closes before anything is remembered.
            showToastResource(code == EpubWrap.ERROR_DRM ? R.string.reader_drm_refused : R.string.open_book_failed);
            finish();
            return;
        }
        // Runs only after a successful open, so preferences never name a book that failed to open.
        rememberBook();
        // Registered globally; releaseResources closes it again with BaseJniWarp.closeBook.
        BaseJniWarp.openBook(wrap);
        EpubBook book = new EpubBook(wrap, readInfo.getEBookType());
        controller = EpubReaderController.getInstance();
        controller.setSources(book, new BookData(book, readInfo.getBookFile()));
        controller.setReadInfo(readInfo);
        try {
            controller.initialize(this);
        } catch (ReaderException e) {
            ThrowableExtension.printStackTrace(e);
            showToastResource(R.string.open_book_failed);
            finish();
            return;
        }
        controller.setListener(new ReaderContext.ReaderListener() {
            @Override
            public void onInvoke() {
                // A tap from the reader widget toggles both bars together.
                toggleMenus();
            }
        });
        controller.setSelectionListener(new ReaderContext.SelectionListener() {
            @Override
            public BookNote onAddNote(int chapterIndex, int start, int end, String sourceText, String noteText, int lineColor) {
                // The note is added through the page controller and the widget is refreshed at
                // once, so the new line shows on the current page.
                BookNote note = getPageController().addNote(chapterIndex, start, end, sourceText, noteText, lineColor);
                controller.getReaderWidget().refresh(true, false);
                return note;
            }

            @Override
            public void onLongPress(int x, int y) {
                // Only the bars are hidden; the contents panel stays as it is.
                hideMenus();
            }
        });
        ViewGroup content = (ViewGroup) findViewById(R.id.read_main_content);
        // The widget fills the content container in both directions.
        content.addView(controller.getReaderWidget(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bindMenus(book);
        layoutFont = com.dangdang.reader.dread.note.ReaderConfig.getInstance().getFontPath();
        controller.getLayout().layout();
        // An unknown chapter index gives null, and the book's first chapter is used instead; the
        // element index is kept either way.
        ChapterInfo start = controller.getChapterProvider().getChapterInfo(readInfo.getChapterIndex());
        getPageController().gotoPageByElementIndex(start != null ? start : book.getChapter(0), readInfo.getElementIndex());
        opened = true;
        // The session clock starts only once the first page is placed.
        openTime = System.currentTimeMillis();
        // The guide opens on top of the reader when BookFileUtils reports no read file.
        if (!BookFileUtils.isReadFileExists()) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    private static ReadInfo buildReadInfo(Intent intent) {
        ReadInfo info = new ReadInfo();
        info.setBookFile(intent.getStringExtra(ReaderConfig.EXTRA_FILE_PATH));
        info.setProductId(intent.getStringExtra(ReaderConfig.EXTRA_BOOK_ID));
        info.setBookName(intent.getStringExtra(ReaderConfig.EXTRA_BOOK_NAME));
        info.setAuthorName(intent.getStringExtra(ReaderConfig.EXTRA_AUTHOR));
        info.setUserId(intent.getStringExtra(ReaderConfig.EXTRA_USER_ID));
        info.setBookCover(intent.getStringExtra(ReaderConfig.EXTRA_COVER_URL));
        // Bought is the inverse of the encrypted flag, so an intent without it counts as bought.
        info.setBought(!intent.getBooleanExtra(ReaderConfig.EXTRA_ENCRYPTED, false));
        // Only an exact TYPE_PART selects part mode; any other value gives TYPE_EPUB.
        info.setEBookType(intent.getIntExtra(ReaderConfig.EXTRA_READ_TYPE, 1) == ReadInfo.TYPE_PART
                ? ReadInfo.TYPE_PART : ReadInfo.TYPE_EPUB);
        info.setReadMode(intent.getIntExtra(ReaderConfig.EXTRA_MODE, 1));
        String position = intent.getStringExtra(ReaderConfig.EXTRA_POSITION);
        try {
            // The position extra is a chapter index as text: null or empty gives 0, " 7 " gives 7,
            // "-3" is clamped to 0, and "abc" reaches the catch and also gives 0.
            info.setChapterIndex(TextUtils.isEmpty(position) ? 0 : Math.max(0, Integer.parseInt(position.trim())));
        } catch (NumberFormatException e) {
            info.setChapterIndex(0);
        }
        return info;
    }

    /** Keeps the open book and the start of this reading where the page controller reads them. */
    private void rememberBook() {
        // Stored under a fixed key so the ids and names of the open book can be read back
        // elsewhere.
        AppPrefs.putSerializable("commonReadBean", new CommonReadBean(readInfo.getProductId(), readInfo.getUserId(),
                readInfo.getBookName(), readInfo.getAuthorName()));
        AppPrefs prefs = AppPrefs.getInstance(this);
        prefs.setOpenReader(true);
        // The start time in milliseconds as text and a fresh random batch id, so each opening is a
        // separate session.
        prefs.putString("startTime", String.valueOf(System.currentTimeMillis()));
        prefs.putString("batchId", UUID.randomUUID().toString());
    }

    ReadPageController getPageController() {
        return (ReadPageController) controller.getPageController();
    }

    /**
     * Finds the bars and the panel and titles the screen with the intent's name, or else the
     * book's own title. Every menu button gets one listener that dispatches on the view id.
     */
    private void bindMenus(EpubBook book) {
        topBar = findViewById(R.id.read_main_topbar);
        bottomBar = findViewById(R.id.read_main_bottombar);
        dmnPanel = findViewById(R.id.read_main_dmn);
        dmnPager = (ViewPager) findViewById(R.id.read_dmn_pager);
        ((TextView) findViewById(R.id.read_main_title)).setText(
                TextUtils.isEmpty(readInfo.getBookName()) ? book.getTitle() : readInfo.getBookName());
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick(v.getId());
            }
        };
        int[] ids = {R.id.read_main_back, R.id.read_main_mark, R.id.read_main_dir, R.id.read_main_font_smaller,
                R.id.read_main_font_bigger, R.id.read_main_night, R.id.read_main_search, R.id.read_dmn_tab_dir,
                R.id.read_dmn_tab_mark, R.id.read_dmn_tab_note, R.id.read_dmn_close, R.id.read_main_fonts};
        for (int id : ids) {
            findViewById(id).setOnClickListener(clicks);
        }
        dmnAdapter = new DmnFragmentPagerAdapter(getSupportFragmentManager(), readInfo.getBookFile());
        dmnPager.setAdapter(dmnAdapter);
    }

    private void onMenuClick(int id) {
        if (id == R.id.read_main_back) {
            finish();
        } else if (id == R.id.read_main_mark) {
            // A null widget counts as unmarked, so the tap adds a bookmark; otherwise the current
            // page's mark decides between removing and adding.
            boolean marked = controller.getReaderWidget() != null
                    && ((EpubPageView) controller.getReaderWidget().getCurrentView()).isMarked();
            controller.doFunction(marked ? "function.code.removemark" : "function.code.addmark");
            hideMenus();
        } else if (id == R.id.read_main_dir) {
            hideMenus();
            showDmnPanel(0);
        } else if (id == R.id.read_dmn_tab_dir || id == R.id.read_dmn_tab_mark || id == R.id.read_dmn_tab_note) {
            // Tabs map to pager pages 0, 1 and 2 for contents, bookmarks and notes, the same
            // numbers showDmnPanel takes.
            dmnPager.setCurrentItem(id == R.id.read_dmn_tab_dir ? 0 : id == R.id.read_dmn_tab_mark ? 1 : 2);
        } else if (id == R.id.read_dmn_close) {
            hideDmnPanel();
        } else if (id == R.id.read_main_font_smaller || id == R.id.read_main_font_bigger) {
            com.dangdang.reader.dread.note.ReaderConfig config = com.dangdang.reader.dread.note.ReaderConfig.getInstance();
            float size = config.getFontSizeSp() + (id == R.id.read_main_font_bigger ? 2 : -2);
            config.setFontSizeSp(Math.max(MIN_FONT_SP, Math.min(MAX_FONT_SP, size)));
            relayout();
        } else if (id == R.id.read_main_night) {
            com.dangdang.reader.dread.note.ReaderConfig config = com.dangdang.reader.dread.note.ReaderConfig.getInstance();
            // Each tap flips night mode, then the book is laid out again.
            config.setNightMode(!config.isNightMode());
            relayout();
        } else if (id == R.id.read_main_fonts) {
            hideMenus();
            // The fonts screen changes the font elsewhere; onResume notices the new path and lays
            // the book out again.
            startActivity(new Intent(this, FontsActivity.class));
        } else if (id == R.id.read_main_search) {
            String keyword = ((EditText) findViewById(R.id.read_main_search_edit)).getText().toString().trim();
            // A blank keyword is ignored and the menus stay open.
            if (keyword.length() > 0) {
                hideMenus();
                getPageController().startSearch(keyword);
            }
        }
    }

    /** Lays the book out again with the new settings, staying at the place of the reading. */
    private void relayout() {
        controller.doFunction("function.code.recomposing", readInfo.getChapterIndex(), readInfo.getElementIndex());
    }

    private void toggleMenus() {
        // The top bar's visibility decides for both bars, so they always end in the same state.
        boolean show = topBar.getVisibility() != View.VISIBLE;
        topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void hideMenus() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    /** Shows the contents, bookmarks and notes, at the given tab. */
    public void showDmnPanel(int tab) {
        dmnPanel.setVisibility(View.VISIBLE);
        dmnPager.setCurrentItem(tab);
        // Refreshed on every opening, so bookmarks and notes added since the last one appear.
        dmnAdapter.refreshAll();
    }

    public void hideDmnPanel() {
        dmnPanel.setVisibility(View.GONE);
    }

    public boolean isDmnPanelShowing() {
        // False while the panel has not been looked up yet.
        return dmnPanel != null && dmnPanel.getVisibility() == View.VISIBLE;
    }

    /** Goes to a place of the book (from the contents, a bookmark or a note) and closes the panel. */
    public void gotoPosition(ChapterInfo chapter, int elementIndex) {
        hideDmnPanel();
        getPageController().gotoPageByElementIndex(chapter, elementIndex);
    }

    @Override
    public void onLastPageReached() {
        // Later calls are ignored once the toast has shown.
        if (!lastPageTold) {
            lastPageTold = true;
            showToastResource(R.string.reader_book_end);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the panel; only a back with the panel hidden leaves the screen.
        if (isDmnPanelShowing()) {
            hideDmnPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the font still matches layoutFont, so only the page controller is
        // resumed.
        if (opened) {
            getPageController().onResume();
            String font = com.dangdang.reader.dread.note.ReaderConfig.getInstance().getFontPath();
            if (!font.equals(layoutFont)) {
                // Updated before fonts are reloaded and the book is laid out, so the same change
                // is handled once.
                layoutFont = font;
                FontManager.getInstance().initialize(this);
                relayout();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK, the note editor among them, triggers a redraw whatever
        // the request code.
        if (opened && resultCode == RESULT_OK) {
            controller.getReaderWidget().refresh(true, false);
        }
    }

    /** Keeps this reading's time, and closes the book so that the app may open another. */
    @Override
    protected void releaseResources() {
        // Cleared even when the book never opened.
        ReaderGlobals.enabled = false;
        if (!opened) {
            return;
        }
        // One record per opening, from openTime to now, stored under the product id.
        ReadTimes times = new ReadTimes();
        times.setProductId(readInfo.getProductId());
        times.setStartTime(openTime);
        times.setEndTime(System.currentTimeMillis());
        new ReadTimesDao().saveReadTimes(times);
        // The controller is released before the native book closes, and opened is reset so a
        // second call returns early.
        controller.release();
        BaseJniWarp.closeBook();
        opened = false;
    }
}
