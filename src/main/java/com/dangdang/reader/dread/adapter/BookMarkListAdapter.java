/*
 * Feeds a bookmark list whose rows are either chapter headers or bookmarks, chosen per row by
 * whether the wrapper carries a BookMark. getView inflates and caches one holder per row type. It
 * then fills bookmark rows with a relative add time, the mark text and a page number looked up
 * through the EPUB reader controller, and fills header rows with the chapter name. Every displayed
 * string passes through convertText, so script conversion follows the reader setting and the open
 * book. Colours switch between white for night mode and resource colours for day mode on every
 * bind, because recycled views keep whatever colour they had before.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.BookMark;
import com.dangdang.reader.dread.data.BookMarkDataWrapper;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;
import com.dangdang.reader.dread.model.ChapterSettings;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.zframework.view.DDTextView;

import java.util.Date;
import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

// 书签数据适配器
public class BookMarkListAdapter extends BaseAdapter {

    private static final int TYPE_CHAPTER = 0;
    private static final int TYPE_MARK = 1;

    /**
     * Holds mixed rows: an entry with null data is a chapter header, and any other entry is a
     * bookmark. It may be null, in which case getCount reports 0.
     */
    private List<BookMarkDataWrapper> wrappers;

    private Context context;
    private LayoutInflater inflater;

    private String minuteBeforeText = "";
    private String hourBeforeText = "";
    private ChapterProvider chapterProvider;

    /**
     * Cached child views for one row. Header rows fill only chapterView, and bookmark rows fill
     * only content, time and page, so a holder is valid only for the row type it was inflated for.
     */
    static class BookMarkViewHolder {
        DDTextView contentView;
        DDTextView timeView;
        DDTextView pageView;
        DDTextView chapterView;
    }

    /**
     * Reads the two relative-time patterns and both colours once here, so binding a row does no
     * resource lookups for them.
     */
    public BookMarkListAdapter(Context context, List<BookMarkDataWrapper> wrappers, ChapterProvider chapterProvider) {
        this.wrappers = wrappers;
        this.chapterProvider = chapterProvider;
        this.context = context;
        inflater = LayoutInflater.from(context);
        minuteBeforeText = context.getString(R.string.minute_before);
        hourBeforeText = context.getString(R.string.hour_before);

        // Java runs the field initialisers that set these colours to Color.BLACK before this
        // constructor body, so these resource colours are the values that end up in use.
        textColor = this.context.getResources().getColor(R.color.read_text_light_black);
        noteColor = this.context.getResources().getColor(R.color.read_note_content_color);
    }

    @Override
    public int getCount() {
        return wrappers == null ? 0 : wrappers.size();
    }

    @Override
    public Object getItem(int position) {
        return wrappers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected int textColor = Color.BLACK;
    protected int noteColor = Color.BLACK;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BookMarkViewHolder viewHolder;
        // A recycled convertView always has the same view type as this position, because ListView
        // recycles per type, so the tag is a holder with the matching fields set.
        if (convertView == null) {
            viewHolder = new BookMarkViewHolder();
            switch (type) {
                case TYPE_CHAPTER:
                    convertView = inflater.inflate(R.layout.read_dmn_note_item_chapter, null);
                    viewHolder.chapterView = (DDTextView) convertView.findViewById(R.id.read_dmn_nitem_chapter);
                    break;
                case TYPE_MARK:
                    convertView = inflater.inflate(R.layout.read_dmn_mark_item, null);
                    viewHolder.contentView = (DDTextView) convertView.findViewById(R.id.read_dmn_mitem_text);
                    viewHolder.timeView = (DDTextView) convertView.findViewById(R.id.read_dmn_mitem_addtime);
                    viewHolder.pageView = (DDTextView) convertView.findViewById(R.id.read_dmn_mitem_page);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BookMarkViewHolder) convertView.getTag();
        }

        BookMarkDataWrapper wrapper = wrappers.get(position);
        String chapterName = wrapper.chapterName;
        BookMark note = wrapper.data;

        // Falls back to the chapter provider's label for the wrapper's chapter index when no name
        // was stored. If no item is found, the name stays empty, and only header rows display it.
        if (TextUtils.isEmpty(chapterName)) {
            ChapterInfo chapterInfo = chapterProvider.getChapterInfo(wrapper.chapterIndex);
            ChapterItem item = chapterProvider.getChapterItem(chapterInfo);
            chapterName = item != null ? item.lableText : chapterName;
        }

        if (type == TYPE_MARK) {
            String time = formatTime(note.markTime);
            viewHolder.timeView.setText(convertText(time));
            viewHolder.contentView.setText(convertText(note.markText));

            // Both branches set every colour so that a recycled row does not keep the previous
            // mode's colours.
            if (ReaderConfig.getInstance().isNightMode()) {
                viewHolder.timeView.setTextColor(Color.WHITE);
                viewHolder.contentView.setTextColor(Color.WHITE);
                viewHolder.pageView.setTextColor(Color.WHITE);
            } else {
                viewHolder.timeView.setTextColor(noteColor);
                viewHolder.pageView.setTextColor(noteColor);
                viewHolder.contentView.setTextColor(textColor);
            }

            // The page stays 0 when layout is not ready or the lookup throws. The exception is
            // printed and the row still binds.
            int pageNumber = 0;
            if (isChapterReady()) {
                int elementIndex = note.elementIndex;
                try {
                    ChapterInfo chapterInfo = chapterProvider.getChapterInfo(note.chapterIndex);
                    pageNumber = getChapterManager().getElementPage(chapterInfo, elementIndex);
                } catch (Exception e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
            }

            viewHolder.pageView.setText(convertText(String.valueOf(pageNumber)));
        } else {
            viewHolder.chapterView.setText(convertText(chapterName));
            if (ReaderConfig.getInstance().isNightMode()) {
                viewHolder.chapterView.setTextColor(Color.WHITE);
            } else {
                viewHolder.chapterView.setTextColor(textColor);
            }
        }

        return convertView;
    }

    /**
     * Converts only when the reader's conversion flag is on and, if a book is loaded, that book
     * also supports conversion. With no book loaded, the flag alone decides.
     */
    private String convertText(String text){
        boolean isTraditionalChinese = ReaderConfig.getInstance().isChineseConvert();
        ChapterSettings chapterSettings = EpubReaderController.getInstance().getBook();
        if(chapterSettings != null) {
            isTraditionalChinese = isTraditionalChinese && chapterSettings.isSupportConvert();
        }
        if(isTraditionalChinese) {
            return BaseJniWarp.ConvertToGBorBig5(text, 0);
        } else {
            return text;
        }

    }

    /**
     * This count must match the two distinct values that getItemViewType returns, or ListView
     * recycling fails.
     */
    @Override
    public int getViewTypeCount() {
        // 章节  书签
        return 2;
    }

    /**
     * Whole minutes since the given time. Under 60 minutes it shows a minute count, under 24 hours
     * an hour count, and otherwise the full formatted date. For example, 90 seconds ago gives 1
     * minute, 150 minutes gives 2 hours, and 30 hours keeps the date. A time in the future or less
     * than a minute ago is shown as 1 minute.
     */
    private String formatTime(long time) {
        String ret = DateUtils2.formatDateTime(time);
        long duration = new Date().getTime() - time;

        duration /= 60000;
        if (duration <= 0) {
            duration = 1;
        }
        if (duration < 60) {
            ret = String.format(minuteBeforeText, duration);
        } else {
            duration /= 60;
            if (duration < 24) {
                ret = String.format(hourBeforeText, duration);
            }
        }
        return ret;
    }

    /**
     * Only swaps the list. The caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<BookMarkDataWrapper> data) {
        wrappers = data;
    }

    @Override
    public int getItemViewType(int position) {
        // A null BookMark marks a chapter header row.
        return wrappers.get(position).data == null ? TYPE_CHAPTER : TYPE_MARK;
    }

    private ReaderContext getReaderController() {
        return EpubReaderController.getInstance();
    }

    private ChapterManager getChapterManager() {
        return getReaderController().getChapterManager();
    }

    private boolean isChapterReady() {
        return EpubReaderController.getInstance().isLayoutReady();
    }

}
