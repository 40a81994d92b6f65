/*
 * Feeds a note list that mixes chapter header rows with note rows, deciding the type per row from
 * whether the wrapper holds a BookNote. Note rows show the relative time, the underlined source
 * text, a colour swatch for the underline colour, the optional note text and a page number
 * resolved through the EPUB reader controller. Header rows show the chapter name, taken from the
 * wrapper or looked up through the ChapterProvider. Displayed strings pass through convertText for
 * script conversion, and night mode forces white text on every bind. exportText walks the same
 * wrapper list to produce a plain-text dump with CRLF line breaks.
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
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.data.BookNoteDataWrapper;
import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.ChapterProvider.ChapterItem;
import com.dangdang.reader.dread.model.ChapterSettings;
import com.dangdang.reader.dread.model.epub.ChapterManager;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.zframework.view.DDImageView;
import com.dangdang.zframework.view.DDTextView;

import java.util.Date;
import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

// 注释列表点数据适配器
public class BookNoteListAdapter extends BaseAdapter {

    private static final int TYPE_CHAPTER = 0;
    private static final int TYPE_NOTE = 1;

    /**
     * Mixed rows: null data means a chapter header, and anything else is a note. A null list makes
     * getCount return 0.
     */
    private List<BookNoteDataWrapper> wrappers;

    private Context context;
    private LayoutInflater inflater;

    private String minuteBeforeText = "", hourBeforeText = "";
    private ChapterProvider chapterProvider;

    /**
     * Header rows fill only chapterView, while note rows fill the other five views, so a holder is
     * usable only for the type it was inflated with.
     */
    static class BookNoteViewHolder {
        DDTextView contentView;
        DDTextView textView;
        DDTextView timeView;
        DDTextView pageView;
        DDTextView chapterView;
        DDImageView colorView;
    }

    /**
     * The relative-time patterns and the three colours are read once here for reuse in every bind.
     */
    public BookNoteListAdapter(Context context, List<BookNoteDataWrapper> wrappers, ChapterProvider chapterProvider) {
        this.wrappers = wrappers;
        this.chapterProvider = chapterProvider;
        this.context = context;
        inflater = LayoutInflater.from(context);
        minuteBeforeText = context.getString(R.string.minute_before);
        hourBeforeText = context.getString(R.string.hour_before);

        // These assignments replace the Color.BLACK defaults from the field initialisers, which
        // Java runs before this constructor body.
        textColor = this.context.getResources().getColor(R.color.read_note_content_color);
        dimColor = this.context.getResources().getColor(R.color.read_text_light_black);
        titleColor = this.context.getResources().getColor(R.color.read_text_depth_black);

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
    protected int dimColor = Color.BLACK;
    protected int titleColor = Color.BLACK;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BookNoteViewHolder viewHolder;
        // A recycled convertView always comes from the same view type, so its tag holder has the
        // fields this type needs.
        if (convertView == null) {
            viewHolder = new BookNoteViewHolder();
            switch (type) {
                case TYPE_CHAPTER:
                    convertView = inflater.inflate(R.layout.read_dmn_note_item_chapter, null);
                    viewHolder.chapterView = (DDTextView) convertView.findViewById(R.id.read_dmn_nitem_chapter);
                    break;
                case TYPE_NOTE:
                    convertView = inflater.inflate(R.layout.read_dmn_note_item, null);
                    viewHolder.textView = (DDTextView) convertView.findViewById(R.id.read_dmn_nitem_text);
                    viewHolder.contentView = (DDTextView) convertView.findViewById(R.id.read_dmn_nitem_note_content);
                    viewHolder.timeView = (DDTextView) convertView.findViewById(R.id.read_dmn_nitem_addtime);
                    viewHolder.pageView = (DDTextView) convertView.findViewById(R.id.read_dmn_nitem_page);
                    viewHolder.colorView = (DDImageView) convertView.findViewById(R.id.read_dmn_nitem_notecolor);
                    break;
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BookNoteViewHolder) convertView.getTag();
        }

        BookNoteDataWrapper wrapper = wrappers.get(position);
        String chapterName = wrapper.chapterName;
        BookNote note = wrapper.data;

        // When no chapter name was stored, the provider's label for the chapter index is used.
        // Only header rows show it.
        if (TextUtils.isEmpty(chapterName)) {
            ChapterInfo chapterInfo = chapterProvider.getChapterInfo(wrapper.chapterIndex);
            ChapterItem item = chapterProvider.getChapterItem(chapterInfo);
            chapterName = item != null ? item.lableText : chapterName;
        }

        if (type == TYPE_NOTE) {
            if (note.isChapterHead) {
            }
            String time = formatTime(note.noteTime);

            viewHolder.timeView.setText(convertText(time));
            viewHolder.contentView.setText(convertText(note.sourceText));

            // Maps the underline colour code to a swatch: 0 is red, 1 yellow, 2 green, 3 blue and
            // 4 pink. Any other value falls back to red.
            switch (note.drawLineColor) {
                case 0:
                    viewHolder.colorView.setImageResource(R.drawable.read_note_drawline_color_red);
                    break;
                case 1:
                    viewHolder.colorView.setImageResource(R.drawable.read_note_drawline_color_yellow);
                    break;
                case 2:
                    viewHolder.colorView.setImageResource(R.drawable.read_note_drawline_color_green);
                    break;
                case 3:
                    viewHolder.colorView.setImageResource(R.drawable.read_note_drawline_color_blue);
                    break;
                case 4:
                    viewHolder.colorView.setImageResource(R.drawable.read_note_drawline_color_pink);
                    break;
                default:
                    viewHolder.colorView.setImageResource(R.drawable.read_note_drawline_color_red);
                    break;
            }

            // Visibility is set in both branches because a recycled row may still show the
            // previous note's text.
            if (note.noteText == null || "".equals(note.noteText)) {
                viewHolder.textView.setVisibility(View.GONE);
            } else {
                viewHolder.textView.setVisibility(View.VISIBLE);
                // The note text is shown after the localized "note" label and a full-width colon.
                // It is not passed through convertText, unlike the other fields.
                viewHolder.textView.setText(context.getString(R.string.booknote)+"："+note.noteText);
            }

            // Night mode clears the note background to transparent, and day mode restores the
            // drawable, so a recycled row never keeps the other mode's look.
            if (ReaderConfig.getInstance().isNightMode()) {
                viewHolder.timeView.setTextColor(Color.WHITE);
                viewHolder.textView.setTextColor(Color.WHITE);
                viewHolder.textView.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.contentView.setTextColor(Color.WHITE);
                viewHolder.pageView.setTextColor(Color.WHITE);
            } else {
                viewHolder.timeView.setTextColor(textColor);
                viewHolder.textView.setTextColor(textColor);
                viewHolder.textView.setBackgroundResource(R.drawable.read_note_list_comment_bg);
                viewHolder.contentView.setTextColor(dimColor);
                viewHolder.pageView.setTextColor(textColor);
            }

            // The page lookup uses the note's start position as the element index. It stays 0 when
            // layout is not ready or the lookup throws.
            int pageNumber = 0;
            if (isChapterReady()) {
                int noteStart = note.noteStart;
                try {
                    ChapterInfo chapterInfo = chapterProvider.getChapterInfo(note.chapterIndex);
                    pageNumber = getChapterManager().getElementPage(chapterInfo, noteStart);
                } catch (Exception e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
            }

            viewHolder.pageView.setText(convertText(String.valueOf(pageNumber)));
        } else {
            if (ReaderConfig.getInstance().isNightMode()) {
                viewHolder.chapterView.setTextColor(Color.WHITE);
            } else {
                viewHolder.chapterView.setTextColor(titleColor);
            }
            viewHolder.chapterView.setText(convertText(chapterName));
        }
        return convertView;
    }

    /**
     * Conversion applies only when the reader flag is on and the loaded book, if there is one,
     * supports it. With no book loaded, the flag alone decides.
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
     * This count must equal the number of distinct values from getItemViewType for ListView
     * recycling to work.
     */
    @Override
    public int getViewTypeCount() {
        // 章节  注释
        return 2;
    }

    /**
     * Buckets the age by whole minutes: under 60 gives a minute count, under 24 hours an hour
     * count, and anything older keeps the full date. For example, 150 minutes becomes 2 hours, and
     * 1500 minutes (25 hours) keeps the date. Ages of zero or less are shown as 1 minute.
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
     * Replaces the list only. The caller has to call notifyDataSetChanged afterwards.
     */
    public void setData(List<BookNoteDataWrapper> data) {
        wrappers = data;
    }

    @Override
    public int getItemViewType(int position) {
        return wrappers.get(position).data == null ? TYPE_CHAPTER : TYPE_NOTE;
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

    /**
     * Builds text in list order and skips null entries. A header adds two CRLFs and then the
     * chapter name if it is not null. A note adds a CRLF, its date, a CRLF and the source text,
     * which is cut to 220 characters plus "..." when longer, so 300 characters become the first
     * 220 followed by "...". If the note has text, a CRLF, "注:" and that text follow. One final
     * CRLF closes the result.
     */
    public String exportText() {
        String ret = new String();

        for (BookNoteDataWrapper w : wrappers) {
            if (w == null) {
                continue;
            }
            if (w.data == null) {

                ret += "\r\n";
                ret += "\r\n";

                if (w.chapterName != null) {
                    ret += w.chapterName;
                }
            } else {
                String splite_line = "\r\n";

                ret += splite_line;
                ret += DateUtils2.formatDateTime(w.data.getNoteTime());
                ret += splite_line;

                String sourceText = w.data.getSourceText();
                if (sourceText.length() > 220) {
                    sourceText = sourceText.substring(0, 220) + "...";
                }

                ret += sourceText;

                if (w.data.getNoteText() != null && !w.data.getNoteText().isEmpty()) {
                    ret += splite_line;
                    ret += "注:";
                    ret += w.data.getNoteText();
                }
            }
        }

        ret += "\r\n";
        return ret;
    }

}
