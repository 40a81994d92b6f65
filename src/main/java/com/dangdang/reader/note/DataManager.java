/*
 * Wraps one DataService built from the settings manager's context; its mark methods pass straight
 * through to that service.
 */
package com.dangdang.reader.note;

import com.dangdang.reader.dread.data.BookMark;
import com.dangdang.reader.dread.manager.SettingsManager;

import java.util.List;

/**
 * The reading screen's bookmarks: saved by the add-mark command, dropped by the remove-mark one,
 * listed for the bookmarks tab.
 */
public class DataManager {
    private final DataService dataService;

    public DataManager(SettingsManager settingsManager) {
        this.dataService = new DataService(settingsManager.getContext());
    }

    public DataService getDataService() {
        return dataService;
    }

    public void saveBookMark(BookMark mark, DataService.SaveMode mode) {
        dataService.saveBookMark(mark, mode);
    }

    /**
     * The remove-mark command's save: the page (from start to end of the chapter) keeps no
     * bookmark. The book's version, bought flag and time don't change which marks go.
     */
    public void saveReadProgress(String pid, String modVersion, int isBought, int chapterIndex, int start, int end,
                                 long time) {
        // Both ends are included, so marks at element indexes start and end are removed too.
        dataService.deleteBookMarks(pid, chapterIndex, start, end);
    }

    public List<BookMark> getBookMarks(String pid) {
        // A chapter of -1 returns all of the book's bookmarks, sorted by chapter and then by
        // element.
        return dataService.queryBookMarks(pid, -1, 0, 0);
    }
}
