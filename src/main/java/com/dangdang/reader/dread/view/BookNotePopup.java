/*
 * Shows a full-screen popup listing book notes whose quoted text matches a given passage. The
 * constructor inflates the list layout, looks up the list view, then sizes and styles the window,
 * and makes a tap on the content dismiss it. showNotes later queries the note database for the
 * current user and book and puts a new adapter on the list, so each call replaces the notes shown
 * before. initViews must run after inflation because it searches contentView for the list.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BookNoteAdapter;
import com.dangdang.reader.util.LogUtil2;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.manager.BookNoteDbUtils;

import java.util.ArrayList;
import java.util.List;

public class BookNotePopup extends PopupWindow{

    private View contentView;
    private ListView listView;
    private ArrayList<String> notes = new ArrayList<String>();
    private BookNoteAdapter adapter;
    private Context context;
    public BookNotePopup(Context context) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params are dropped; the window size
        // set below decides its extent.
        contentView = inflater.inflate(R.layout.pop_booknote_list, null);
        initViews();

        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // ARGB colour with zero RGB and a partial alpha, giving a dimmed black backdrop behind the
        // list.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setOutsideTouchable(true);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initViews() {
        listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setDivider(null);

    }



    // 同学笔记展示
    public void showNotes(String content, String bookid, int currentPage) {

        LogUtil2.error("content----" + content);
        LogUtil2.error("bookId----" + bookid);
        LogUtil2.error("App.getmUserId()----" + App.getmUserId());

        // Notes are filtered by user id, book id and the passage text; size() below expects a list
        // back, not null.
        List<BaseBookNote> baseBookNotes = BookNoteDbUtils.getInstance(context).getBookNotesByQuoteLike(App.getmUserId(), bookid, content);

        LogUtil2.error("baseBookNotes----" + baseBookNotes.size());
        for (int i = 0; i < baseBookNotes.size(); i++) {
            LogUtil2.error("要展示的同学笔记--->" + baseBookNotes.get(i).toString());
        }

        // A new adapter is built on every call rather than updating the old one.
        adapter = new BookNoteAdapter(context, baseBookNotes);
        listView.setAdapter(adapter);
    }
}
