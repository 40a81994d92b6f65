/*
 * Keeps answer sheets in memory only, keyed by paper id, so they are lost when the process ends;
 * saveAnswers replaces a paper's sheet with a copy.
 */
package com.ralrato.student.base.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer sheet of each reading test paper while the app runs: for each question the options
 * ticked, so that a paper left and opened again shows the same choices.
 */
public class AnswerCache {
    private static final AnswerCache INSTANCE = new AnswerCache();
    private final Map<Integer, Map<Integer, Map<Integer, Boolean>>> papers = new HashMap<>();

    public static AnswerCache getInstance() {
        return INSTANCE;
    }

    /** Makes room for the paper's answers, keeping any already saved. */
    public void prepare(int paperId) {
        // An existing sheet is left untouched, so preparing the same paper twice loses nothing.
        if (!papers.containsKey(paperId)) {
            papers.put(paperId, new HashMap<Integer, Map<Integer, Boolean>>());
        }
    }

    /** The saved answers of the paper (question -> option -> ticked), or null if none were saved. */
    public Map<Integer, Map<Integer, Boolean>> getAnswers(int paperId) {
        Map<Integer, Map<Integer, Boolean>> answers = papers.get(paperId);
        // An empty sheet counts as none, so a paper that was prepared but not answered also gives
        // null.
        return answers == null || answers.isEmpty() ? null : answers;
    }

    public void saveAnswers(Map<Integer, Map<Integer, Boolean>> answers, int paperId) {
        // Copies both map levels, so later edits to the caller's sheet leave the saved one
        // unchanged.
        Map<Integer, Map<Integer, Boolean>> copy = new HashMap<>();
        for (Map.Entry<Integer, Map<Integer, Boolean>> entry : answers.entrySet()) {
            copy.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        papers.put(paperId, copy);
    }
}
