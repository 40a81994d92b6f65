/*
 * Keeps the parsed word lists of recently read dictionary blocks in memory under keys like
 * "id:block", so a block's list is read and inflated only while it is not cached. Entries leave in
 * insertion order once more than 50 have been added, unless WordPinRegistry reports them pinned.
 * Lookups use a case-insensitive lower bound, then a scan that prefers an exact-case match.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class WordCache {
	private HashMap<String, BinaryReaders.WordEntry[]> cache = null;
	/**
	 * Insertion order of keys, used for first-in first-out eviction.
	 */
	private Queue<String> recentKeys = null;

	private static WordCache instance = null;

	public WordCache() {
		cache = new HashMap<String, BinaryReaders.WordEntry[]>();
		recentKeys = new LinkedList<String>();
	}

	/**
	 * Created on first use and then shared by every dictionary.
	 */
	public static WordCache getInstance() {
		if (instance == null) {
			instance = new WordCache();
		}

		return instance;
	}

	public boolean isCached(String key) {
		return cache.get(key) != null;
	}

	public void cacheWords(String key, BinaryReaders.WordEntry[] words) {
		cache.put(key, words);
		recentKeys.add(key);
		// Removes only the oldest key; a pinned key leaves the queue but its words stay cached.
		if (recentKeys.size() > 50) {
			String removeKey = recentKeys.poll();
			if (!WordPinRegistry.isPinned(removeKey)) {
				cache.remove(removeKey);
			}
		}
	}

	public int indexOf(String key, String word, boolean forward) {
		int offset = -1;
		if (isCached(key)) {
			int index = findWordIndex(word, key);
			if (index != -1)
				offset = getWords(key)[index].offset;
		}
		return offset;
	}

	public BinaryReaders.WordEntry[] getWords(String key) {
		return cache.get(key);
	}

	private int findWordIndex(String word, String key) {
		BinaryReaders.WordEntry[] words = getWords(key);
		String lowerWord = word.toLowerCase();
		int index = lowerBound(lowerWord, key);
		if (index < 0 || index >= words.length)
			return -1;
		// Scans the run of entries equal ignoring case and returns the first exact-case match; for
		// "Apple", "apple", "apply" and word "APPLE" there is none, the scan stops at 2 and the
		// step back below returns 1.
		for (; index < words.length; index++) {
			if (words[index].word.toLowerCase().equals(lowerWord)) {
				if (words[index].word.equals(word)) {
					return index;
				}
			} else {
				break;
			}
		}
		if (index < words.length) {
			if (index > 0 && words[index - 1].word.toLowerCase().equals(lowerWord))
				index--;
			else
				index = -1;
		} else {
			if (((index - 1) < words.length)
					&& words[index - 1].word.toLowerCase().equals(lowerWord)) {
				index--;
			} else {
				index = -1;
			}
		}

		return index;
	}

	private int lowerBound(String word, String key) {
		BinaryReaders.WordEntry[] words = getWords(key);
		int start = 0, end = words.length - 1;
		int mid;
		while (start < end) {
			mid = start + ((end - start) >> 1);
			// Narrows to the first entry not below the word ignoring case; -1 if even the last
			// entry sorts below it.
			if (words[mid].word.compareToIgnoreCase(word) < 0) {
				start = mid + 1;
			} else {
				end = mid;
			}
		}
		if (words[start].word.compareToIgnoreCase(word) >= 0)
			return start;
		else
			return -1;
	}
}
