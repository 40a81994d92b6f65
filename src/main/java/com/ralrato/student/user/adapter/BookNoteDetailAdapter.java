/*
 * Lists a book's notes as ListView rows, each showing a chapter name, the quoted passage and the
 * note text. A row whose chapter index equals the previous row's index hides its chapter name and
 * underline, so a run of notes from one chapter appears under a single heading. The check compares
 * only neighbouring rows, so notes from one chapter must sit next to each other to share a
 * heading. Each row's view holder is kept in the view's tag, so recycled rows skip the
 * findViewById lookups.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.BookNoteDetailListResponse;

import java.util.List;

public class BookNoteDetailAdapter extends BaseAdapter {

    private Context                          context;
    private List<BookNoteDetailListResponse.RowsBean> bookNoteRows;
    private List<BaseBookNote>           baseNotes;

    public BookNoteDetailAdapter(Context context, List<BookNoteDetailListResponse.RowsBean> bookNoteRows) {
        this.context = context;
        this.bookNoteRows = bookNoteRows;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return bookNoteRows == null ? 0 : bookNoteRows.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the Integer 0 instead of a row, and getCount reports zero
        // in that case.
        return bookNoteRows == null ? 0 : bookNoteRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids follow row order and not the notes
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is inflated and cached only when no recycled view is given; otherwise the
        // holder stored in the view's tag is reused.
        BookNoteDetailViewHolder bookNoteDetailViewHolder = null;
        if (convertView == null) {
            bookNoteDetailViewHolder = new BookNoteDetailViewHolder();
            convertView = View.inflate(context, R.layout.booknote_detail_item, null);
            bookNoteDetailViewHolder.ideaText = (TextView) convertView.findViewById(R.id.tv_idea);
            bookNoteDetailViewHolder.chapterNameText = (TextView) convertView.findViewById(R.id.tv_chapterName);
            bookNoteDetailViewHolder.titleLine = (TextView) convertView.findViewById(R.id.tv_title_line);
            bookNoteDetailViewHolder.noteText = (TextView) convertView.findViewById(R.id.tv_note);
            bookNoteDetailViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(bookNoteDetailViewHolder);
        } else {
            bookNoteDetailViewHolder = (BookNoteDetailViewHolder) convertView.getTag();
        }

        // The chapter name is set on every row, and only its visibility changes below.
        bookNoteDetailViewHolder.chapterNameText.setText(bookNoteRows.get(position).getChapterName());
        bookNoteDetailViewHolder.ideaText.setText(bookNoteRows.get(position).getQuoteContent());
        bookNoteDetailViewHolder.noteText.setText(bookNoteRows.get(position).getNoteContent());
        // Visibility is set in both directions because a recycled view may still carry GONE from
        // an earlier row. For example, chapter indices 3, 3, 4 show the heading on rows 0 and 2
        // and hide it on row 1.
        if (position > 0) {
            //当前这个idea的 章节 和上一个的是一样的 在显示的时候不显示
            if (bookNoteRows.get(position).getChapterIndex() == bookNoteRows.get(position - 1).getChapterIndex()) {

                bookNoteDetailViewHolder.chapterNameText.setVisibility(View.GONE);
                //下划线隐藏
                bookNoteDetailViewHolder.titleLine.setVisibility(View.GONE);
            } else {
                //章节名称显示
                bookNoteDetailViewHolder.chapterNameText.setText(bookNoteRows.get(position).getChapterName());
                bookNoteDetailViewHolder.chapterNameText.setVisibility(View.VISIBLE);
                //下划线显示
                bookNoteDetailViewHolder.titleLine.setVisibility(View.VISIBLE);
            }
        } else {
            // 第一条总是显示章节名称（复用的视图可能被隐藏过）
            bookNoteDetailViewHolder.chapterNameText.setVisibility(View.VISIBLE);
            bookNoteDetailViewHolder.titleLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    class BookNoteDetailViewHolder {
        TextView ideaText;
        TextView chapterNameText;

        TextView  titleLine;
        TextView noteText;
        CheckBox checkBox;
    }


}
