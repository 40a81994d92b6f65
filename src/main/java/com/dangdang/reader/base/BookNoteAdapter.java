/*
 * Feeds a list view with notes, one row per note showing the writer's real name, the quoted
 * passage and the note text. The list is held by reference, so the caller's later changes show
 * once the adapter is notified.
 */
package com.dangdang.reader.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.ralrato.reader.base.bean.BaseBookNote;

import java.util.List;

/**
 * The class's notes on a passage: who wrote each and what.
 */
public class BookNoteAdapter extends BaseAdapter {
    private final Context context;
    private final List<BaseBookNote> notes;

    public BookNoteAdapter(Context context, List<BaseBookNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return notes == null ? 0 : notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; all three texts are set again below, so nothing of its last
        // note stays.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_booknote_reader, null);
        BaseBookNote note = notes.get(position);
        ((TextView) view.findViewById(R.id.booknote_item_name)).setText(note.getRealName());
        ((TextView) view.findViewById(R.id.booknote_item_quote)).setText(note.getQuote());
        ((TextView) view.findViewById(R.id.booknote_item_note)).setText(note.getNote());
        return view;
    }
}
