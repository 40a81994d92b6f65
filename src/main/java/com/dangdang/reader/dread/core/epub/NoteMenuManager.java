/*
 * Owns every popup shown over the reading page, all anchored to one view. The selection menu and
 * the note tip window exist from construction; the class-notes popup and the search popup are made
 * on first use and reused. A search scans each chapter's text and stores its hits in the
 * SearchDataHolder singleton. The result list, its item clicks and the previous and next buttons
 * all read that shared store. release() closes everything and drops the listeners held here.
 */
package com.dangdang.reader.dread.core.epub;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dangdang.reader.dread.adapter.SearchResultAdapter;
import com.dangdang.reader.dread.data.OneSearch;
import com.dangdang.reader.dread.holder.SearchDataHolder;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.EpubBook;
import com.dangdang.reader.dread.view.BookNotePopup;
import com.dangdang.reader.dread.view.NoteSelectionMenu;
import com.dangdang.reader.dread.view.NoteTipWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The popups over the page: the menu of a selection (copy, line, note, delete), the text of a
 * note, the class's notes on a passage, and the hits of a search in the book.
 */
public class NoteMenuManager implements IReaderMenu {
    /** The reading mode in which lines and notes can be made. */
    public static final int READ_MODE_NOTES = 1;

    /** The selection menu's actions. */
    public interface NoteMenuListener {
        void onCopy();

        void onLineAction(boolean create, String text, int drawLinesColor, boolean isCopy);

        void onBrokenLine(boolean create, String text, int drawLinesColor, boolean isCopy);

        void onNoteAction(boolean isEdit);

        void onDelete();

        void onDismiss();

        void onColorChanged(int drawLinesColor);
    }

    public interface IMenuOperationListener {
        void onDrawLine(int color);

        void onWriteNote();
    }

    /** A tap on a note's text (its type: 1 a note of the reader's, 2 a note of the book). */
    public interface NoteClickCallback {
        void onClick(int type);
    }

    public interface INoteOperationListener extends NoteClickCallback {
    }

    public interface IDictListener {
        void onYoudao(String word);

        void onBaidu(String word);

        void onDictNote(String word, String noteText);
    }

    public interface ISearchJumpListener {
        void gotoPageOnSearch(ChapterInfo chapter, BaseJniWarp.ElementIndex start, BaseJniWarp.ElementIndex end);

        void onSearchEnd();

        void onSearch(String keyword);
    }

    public interface ISearchResultListener {
        void onSearchNext(boolean previous);

        void onClearSearch();

        void onSearchClose(boolean clearPopups);
    }

    private final Activity activity;
    private final View anchorView;
    private final NoteSelectionMenu selectionMenu;
    private final NoteTipWindow noteTipWindow;
    private BookNotePopup notesPopup;
    private PopupWindow searchPopup;
    private ListView searchList;
    private SearchResultAdapter searchAdapter;
    /**
     * Starts in notes mode until setReadMode changes it.
     */
    private int readMode = READ_MODE_NOTES;
    private String selectedText;
    /**
     * Set by showSearchResult and setSearchMode, and cleared by finishSearch.
     */
    private boolean searchMode;
    private IMenuOperationListener menuOperationListener;
    private INoteOperationListener noteOperationListener;
    private IDictListener dictListener;
    private ISearchJumpListener searchJumpListener;
    private ISearchResultListener searchResultListener;

    public NoteMenuManager(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.selectionMenu = new NoteSelectionMenu(activity, anchorView);
        this.noteTipWindow = new NoteTipWindow(activity, anchorView);
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
        // The menu is passed true whenever the mode is anything other than READ_MODE_NOTES.
        selectionMenu.setNoteMode(readMode != READ_MODE_NOTES);
    }

    public void setNoteMenuListener(NoteMenuListener listener) {
        selectionMenu.setSelectionListener(listener);
    }

    public void setMenuOperationListener(IMenuOperationListener listener) {
        this.menuOperationListener = listener;
    }

    public void setNoteOperationListener(INoteOperationListener listener) {
        this.noteOperationListener = listener;
        // The tip window calls the same listener when a note's text is tapped.
        noteTipWindow.setNoteClickCallback(listener);
    }

    public void setDictListener(IDictListener listener) {
        this.dictListener = listener;
    }

    public void setSearchJumpListener(ISearchJumpListener listener) {
        this.searchJumpListener = listener;
    }

    public void setSearchResultListener(ISearchResultListener listener) {
        this.searchResultListener = listener;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public String getSelectedText() {
        return selectedText;
    }

    /**
     * Shows the selection menu above the selected lines (below them when there is no room above).
     * A new selection offers the line; a line already drawn shows its colours (lineColor, or -1).
     */
    public void showSelectionMenu(int x, int y, int top, int bottom, boolean showNote, boolean showLine,
                                  boolean showCopy, boolean isBaiduTrans, int lineColor) {
        // The draw-line entry is enabled only when showLine is false.
        selectionMenu.setDrawLineEnabled(!showLine);
        if (lineColor >= 0) {
            selectionMenu.selectColorByIndex(lineColor);
        }
        // The menu is 96dp high, which is 192 pixels at density 2. A selection with top 300 gets
        // the menu at y 108 above it. A selection with top 150 has no room above, so the menu goes
        // at its bottom.
        int menuHeight = (int) (96 * activity.getResources().getDisplayMetrics().density);
        boolean above = top >= menuHeight;
        selectionMenu.showMenu(top, bottom, 0, above ? top - menuHeight : bottom, !above);
    }

    public void showNoteText(int x, int y, String text, int type) {
        noteTipWindow.showNote(x, y, text, type);
    }

    /** The notes of the class on the passage. */
    public void showNoteDetail(int x, int y, String quote, String bookId, int elementIndex, int type) {
        // Built on first use and reused for later passages.
        if (notesPopup == null) {
            notesPopup = new BookNotePopup(activity);
        }
        notesPopup.showNotes(quote, bookId, elementIndex);
        notesPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean isShowing() {
        // Counts all four popups, including the search list.
        return selectionMenu.isShowing() || noteTipWindow.isShowing() || (notesPopup != null && notesPopup.isShowing())
                || (searchPopup != null && searchPopup.isShowing());
    }

    @Override
    public void hidePopup(boolean hide) {
        // False does nothing. True closes all but the search popup, which only finishSearch
        // closes.
        if (hide) {
            selectionMenu.dismiss();
            noteTipWindow.dismiss();
            if (notesPopup != null) {
                notesPopup.dismiss();
            }
        }
    }

    public void clearPopups() {
        hidePopup(true);
        finishSearch();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    /** Searches the book and lists the hits; a search with no keyword only closes the list. */
    public void showSearch(String keyword, boolean listHits, boolean keepSelection, boolean clearOld) {
        if (keyword == null || keyword.length() == 0) {
            finishSearch();
            return;
        }
        showSearchResult(keyword, false);
    }

    public void showSearchResult(String keyword, boolean isBaiduTrans) {
        // The whole search runs before anything is shown, and its hits replace the holder's
        // results.
        SearchDataHolder.getInstance().setResults(keyword, search(keyword));
        searchMode = true;
        if (searchPopup == null) {
            // The popup, the list and the button listeners are built once; later searches reuse
            // them and only refill the list.
            View view = View.inflate(activity, com.dangdang.reader.R.layout.reader_text_search_result, null);
            searchList = (ListView) view.findViewById(com.dangdang.reader.R.id.reader_text_search_result_list);
            // Half of the anchor's height at the first search; later changes in size do not resize
            // the list.
            searchList.getLayoutParams().height = anchorView.getHeight() / 2;
            searchAdapter = new SearchResultAdapter(activity, new ArrayList<OneSearch>());
            searchAdapter.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's position in the holder's results, read from the row's tag.
                    int position = (Integer) v.getTag(com.dangdang.reader.R.id.reader_text_search_result_item);
                    OneSearch hit = SearchDataHolder.getInstance().getResults().get(position);
                    SearchDataHolder.getInstance().setCurrentSearch(hit);
                    // the list gives way to the page; previous and next stay under it
                    searchList.setVisibility(View.GONE);
                    if (searchJumpListener != null) {
                        searchJumpListener.gotoPageOnSearch(hit.getChapter(), hit.getKeywordStartIndex(), hit.getKeywordEndIndex());
                    }
                }
            });
            searchList.setAdapter(searchAdapter);
            View.OnClickListener nextListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchResultListener != null) {
                        // One listener serves both buttons; the previous button's id turns the
                        // step backward.
                        searchResultListener.onSearchNext(v.getId() == com.dangdang.reader.R.id.reader_text_search_previous);
                    }
                }
            };
            view.findViewById(com.dangdang.reader.R.id.reader_text_search_previous).setOnClickListener(nextListener);
            view.findViewById(com.dangdang.reader.R.id.reader_text_search_next).setOnClickListener(nextListener);
            // A focusable popup spanning the width, given an empty background drawable, which
            // PopupWindow needs to close on outside touches.
            searchPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            searchPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Old rows are dropped and the new hits are added with the keyword's length. The list is
        // made visible again because tapping a hit hides it.
        searchAdapter.clear();
        searchAdapter.setKeywordLength(keyword.length());
        searchAdapter.appendResults(SearchDataHolder.getInstance().getResults());
        searchAdapter.notifyDataSetChanged();
        searchList.setVisibility(View.VISIBLE);
        searchPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private List<OneSearch> search(String keyword) {
        List<OneSearch> hits = new ArrayList<OneSearch>();
        EpubBook book = (EpubBook) EpubReaderController.getInstance().getBook();
        BaseJniWarp engine = new BaseJniWarp();
        for (ChapterInfo chapter : book.getChapterList()) {
            String text = engine.getChapterText(chapter.getPath());
            // The next look starts after the whole keyword, so overlapping matches are skipped:
            // "aa" in "aaa" is found only at 0.
            for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
                // Each hit keeps up to 20 characters of context on each side. For a 3-letter
                // keyword at 5 in a 100-character chapter: from 0, to 28, end index 7, and offset
                // 5 of the keyword in the snippet.
                int from = Math.max(0, at - 20);
                int to = Math.min(text.length(), at + keyword.length() + 20);
                // Newlines in the snippet become spaces, so it stays on one line.
                hits.add(new OneSearch(chapter, at, at + keyword.length() - 1,
                        text.substring(from, to).replace('\n', ' '), at - from));
            }
        }
        return hits;
    }

    /** Marks the current hit on its page. */
    public void updateSearch() {
        OneSearch hit = SearchDataHolder.getInstance().getCurrentSearch();
        // Does nothing without a current hit or a widget.
        if (hit != null && EpubReaderController.getInstance().getReaderWidget() != null) {
            ReadPageController controller = (ReadPageController) EpubReaderController.getInstance().getPageController();
            // Uses the controller's current page, so this must follow the jump to the hit's page.
            // The rects replace any selection on the page view.
            Rect[] rects = controller.getContentProvider().getSelectedRectsByIndex(hit.getChapter(),
                    controller.getCurrentPageIndexInChapter(), hit.getKeywordStartIndex(), hit.getKeywordEndIndex());
            ((EpubPageView) EpubReaderController.getInstance().getReaderWidget().getCurrentView()).setSelection(rects);
        }
    }

    public OneSearch nextSearchResult(boolean previous) {
        return SearchDataHolder.getInstance().next(previous);
    }

    public void finishSearch() {
        // The holder keeps its hits; only the popup closes.
        searchMode = false;
        if (searchPopup != null) {
            searchPopup.dismiss();
        }
    }

    /** Pages hold no audio or video (the layout shows text), so no media popup is ever open. */
    public void showMediaPopup(int x, int y, Rect rect, String src, String localPath, int bookType) {
    }

    public void clearMediaState() {
    }

    public void resetMedia() {
    }

    public boolean isMediaShowing() {
        return false;
    }

    public void release() {
        // Closes every popup first, then drops the listeners held in this class.
        clearPopups();
        menuOperationListener = null;
        noteOperationListener = null;
        dictListener = null;
        searchJumpListener = null;
        searchResultListener = null;
    }
}
