/*
 * Holds the string resource id of the message shown at the first page.
 */
package com.dangdang.reader.dread.holder;

import com.dangdang.reader.R;

/**
 * The reader's short messages.
 */
public class ReaderTips {
    public static final int FIRST_PAGE = R.string.reader_tip_first_page;
}
