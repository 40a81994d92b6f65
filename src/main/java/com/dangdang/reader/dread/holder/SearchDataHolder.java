/*
 * A holder for one search that the whole process shares. setResults replaces the hit list and
 * keyword and clears the current hit; next walks the list from the current hit.
 */
package com.dangdang.reader.dread.holder;

import com.dangdang.reader.dread.data.OneSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The hits of the last search in the book and the one the reader is at.
 */
public class SearchDataHolder {
    private static SearchDataHolder instance;
    private final List<OneSearch> results = new ArrayList<OneSearch>();
    private String keyword;
    private OneSearch currentSearch;

    /**
     * Created on first use; synchronized so that two threads calling at once get the same
     * instance.
     */
    public static synchronized SearchDataHolder getInstance() {
        if (instance == null) {
            instance = new SearchDataHolder();
        }
        return instance;
    }

    public void setResults(String keyword, List<OneSearch> hits) {
        this.keyword = keyword;
        results.clear();
        // The hits are copied into the held list, so later changes to the caller's list don't show
        // here.
        results.addAll(hits);
        currentSearch = null;
    }

    public List<OneSearch> getResults() {
        return results;
    }

    public String getKeyword() {
        return keyword;
    }

    public OneSearch getCurrentSearch() {
        return currentSearch;
    }

    public void setCurrentSearch(OneSearch currentSearch) {
        this.currentSearch = currentSearch;
    }

    /** The hit after (or before) the current one; null past either end. */
    public OneSearch next(boolean previous) {
        // No current hit, or one not in the list, gives index -1, so next returns the first hit
        // and previous returns null. With three hits and the current one at index 2, next gives
        // null and previous gives index 1.
        int index = currentSearch == null ? -1 : results.indexOf(currentSearch);
        int target = previous ? index - 1 : index + 1;
        return target >= 0 && target < results.size() ? results.get(target) : null;
    }

    public void clear() {
        results.clear();
        keyword = null;
        currentSearch = null;
    }
}
