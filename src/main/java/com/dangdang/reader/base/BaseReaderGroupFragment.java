package com.dangdang.reader.base;

/**
 * A reader fragment that holds fragments of its own; the screen's refresh and pause reach them.
 */
public abstract class BaseReaderGroupFragment extends BaseReaderFragment {
}
