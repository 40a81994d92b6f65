/*
 * Decides which chapters of a part book get one more page after their text.
 */
package com.dangdang.reader.dread.core.part;

import android.content.Context;

import com.dangdang.reader.dread.chapter.PartChapterInfo;
import com.dangdang.reader.dread.core.epub.ReadPageController;
import com.dangdang.reader.dread.model.ChapterInfo;

/**
 * The page controller of a part book: a chapter that is not bought yet ends with its buy page.
 */
public class PartReadPageController extends ReadPageController {
    public PartReadPageController(Context context) {
        super(context);
    }

    @Override
    public boolean hasExtraPage(ChapterInfo chapter) {
        // Only a PartChapterInfo with a read state gets the page; a plain ChapterInfo, a null
        // chapter or a null read state all give false.
        return chapter instanceof PartChapterInfo && ((PartChapterInfo) chapter).getReadState() != null;
    }
}
