/*
 * Shows a grid of books, each cell with a cover image and a name, and opens a book's track list
 * when its cell is tapped. It is a plain BaseAdapter over a list it keeps by reference, with a
 * view holder stored in each cell's tag so recycled cells skip inflating and looking up their
 * views.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.community.entity.response.BookSelfPersonal;
import com.ralrato.student.read.navigation.ListenBookNavigator;

import java.util.List;

public class BookSelfAdapter extends BaseAdapter{
    /**
     * Held by reference, not copied; getCount and getView read it on every call, so changes appear
     * once the grid is refreshed.
     */
    List<BookSelfPersonal.RowsBean> items;
    private Context context;
    public BookSelfAdapter(FragmentActivity context,    List<BookSelfPersonal.RowsBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is nothing to recycle: inflate a cell and cache its children in
        // a holder on the tag; otherwise reuse that holder.
        if (view == null){
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_gridview_bookself,null);
            viewHolder.cover=((ImageView) view.findViewById(R.id.book_cover));
            viewHolder.name=((TextView) view.findViewById(R.id.tv_bookName));
            viewHolder.container = (RelativeLayout) view.findViewById(R.id.rl_item);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageLoader2.getLoader().displayUrl(viewHolder.cover, items.get(position).getCoverUrl());
        viewHolder.name.setText(items.get(position).getBookName());

        // The listener is replaced on every call so a recycled cell opens the book now at its
        // position, read from items when tapped.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(context,items.get(position).getBookId());
            }
        });

        return view;
    }
    class ViewHolder{
        ImageView cover;
        TextView name;
        RelativeLayout container;
    }
}
