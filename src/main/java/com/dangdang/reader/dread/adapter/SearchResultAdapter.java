/*
 * Lists in-book search hits. Each row shows the hit's chapter name, looked up through the reader
 * controller, and the surrounding text wrapped in ellipses with the keyword colored. The owner
 * sets the keyword length and appends pages of results, and clear empties both. A shared click
 * listener plus a position tag on each row let the owner find which hit was tapped.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.OneSearch;
import com.dangdang.zframework.view.DDTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private static final String ELLIPSIS = "...";
    private List<OneSearch> results;
    private Context context;

    /**
     * A single color span is shared by every row's text.
     */
    private ForegroundColorSpan highlightSpan;

    /**
     * Must be set before rows bind; with 0 the highlight is empty.
     */
    private int keywordLength;
    private View.OnClickListener itemClickListener;

    public SearchResultAdapter(Context context, List<OneSearch> results) {
        this.context = context;
        this.results = results;
        this.highlightSpan = new ForegroundColorSpan(this.context.getResources().getColor(R.color.blue_0074e1));

    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setKeywordLength(int length) {
        this.keywordLength = length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.reader_text_search_result_item, null);
            holder.chapterText = (DDTextView) convertView.findViewById(R.id.reader_text_search_result_item_chapter_tv);
            holder.contentText = (DDTextView) convertView.findViewById(R.id.reader_text_search_result_item_content_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OneSearch result = results.get(position);
        holder.chapterText.setText(EpubReaderController.getInstance().getChapterProvider()
                .getChapterName(result.getChapter()));

        String content = ELLIPSIS + result.getContent() + ELLIPSIS;
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        // The leading ellipsis shifts the keyword right by its three characters. For example,
        // keyword index 5 and keywordLength 2 give a span from 8 to 10. setSpan throws if end runs
        // past the text, so index plus length must fit within the content.
        int start = result.getKeywordIndexInContent() + ELLIPSIS.length();
        int end = start + keywordLength;
        spannable.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.contentText.setText(spannable);

        holder.contentText.setText(spannable);

        convertView.setOnClickListener(itemClickListener);
        // The position is stored under a resource key because the plain tag already holds the
        // ViewHolder.
        convertView.setTag(R.id.reader_text_search_result_item, position);

        return convertView;
    }

    /**
     * Adds to the end without calling notifyDataSetChanged, so the caller must refresh the list
     * after appending.
     */
    public void appendResults(List<OneSearch> newResults) {
        if (results == null) {
            results = new ArrayList<OneSearch>();
        }

        results.addAll(newResults);
    }

    /**
     * Also resets the keyword length to 0. notifyDataSetChanged runs only when a result list
     * exists.
     */
    public void clear() {
        keywordLength = 0;
        if (results != null) {
            results.clear();
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        DDTextView chapterText;
        DDTextView contentText;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
