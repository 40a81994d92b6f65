/*
 * Base adapter for reader text lists that handles day or night text colours and optional Chinese
 * script conversion. applyTextColor uses white when night mode is on and the subclass allows it,
 * and otherwise the colour read from resources in the constructor. convertText runs text through
 * the native converter only when the reader setting is on and, if a book is open, that book also
 * supports conversion.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.model.ChapterSettings;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.zframework.log.Logger;

public abstract class BaseTextAdapter extends BaseAdapter{
    /**
     * Night-mode text colour; nothing in this class reassigns it.
     */
    private int textColor = Color.WHITE;
    private int defaultColor = Color.BLACK;

    public BaseTextAdapter(Context context) {
        Resources resources = context.getResources();
        // Replaces the black fallback with the reader's day text colour from resources.
        defaultColor = resources.getColor(R.color.read_text_depth_black);
    }

    public void applyTextColor(TextView ...views) {
        // A null or empty argument list does nothing, and null entries are skipped, so callers can
        // pass views that may be absent.
        if(views == null || views.length <= 0){
            return;
        }
        for (TextView view : views) {
            if(view == null){
                continue;
            }
            view.setTextColor(shouldUseNightColor()? textColor : defaultColor);
        }
    }

    protected boolean shouldUseNightColor() {
        return supportsNightMode() && ReaderConfig.getInstance().isNightMode();
    }

    /**
     * Hook for subclasses: returning false keeps day colours even while the reader is in night
     * mode.
     */
    protected boolean supportsNightMode() {
        return true;
    }

    protected void logError(String string) {
        Logger.e(getClass().getSimpleName(), string);
    }
    protected void logErrorText(String text) {
        Logger.e(getClass().getSimpleName(), text);
    }
    protected String convertText(String text) {
        if(!isNeedConvert()) {
            return text;
        }
        return BaseJniWarp.ConvertToGBorBig5(text, 0);
    }
    protected boolean isNeedConvert() {
        boolean convert = ReaderConfig.getInstance().isChineseConvert();
        // Both the setting and the open book must allow conversion; for example, setting on but a
        // book that does not support conversion gives false.
        ChapterSettings book = EpubReaderController.getInstance().getBook();
        // 没有书时只看设置
        if (book != null) {
            convert = convert && book.isSupportConvert();
        }
        return convert;
    }
}
