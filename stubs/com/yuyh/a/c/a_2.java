// Stand-in for EasyAdapter (com.yuyh.easyadapter, the RecyclerView adapter EasyRVAdapter), not served by any
// registry; it keeps the obfuscated names the app calls. A RecyclerView adapter over a list: each item picks one
// of the given row layouts (a(position, item), index into the layout ids), is bound through a(holder, position,
// item), and a tap on its row goes to the item click listener a_3. Header views added by addHeaderView show above
// the items; positions given to a(holder, position, item) and the listener count the items only.
package com.yuyh.a.c;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<b_2> {

    /** Context the adapter was made with. */
    protected Context d;
    /** The items shown. */
    protected List<T> e;
    private final int[] layoutIds;
    private a_3<T> itemClickListener;
    private final List<View> headers = new ArrayList<>();
    /** View types of the headers start here, above any row layout index. */
    private static final int HEADER_TYPE = 100000;

    public a_2(Context context, List<T> list, int... layoutIds) {
        this.d = context;
        this.e = list == null ? new ArrayList<T>() : list;
        this.layoutIds = layoutIds;
    }

    /** Binds the item at {@code position} to its row. */
    protected abstract void a(b_2 holder, int position, T item);

    /** Index (into the layout ids) of the row layout for this item; the first by default. */
    public int a(int position, T item) {
        return 0;
    }

    public void a(a_3<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(a_3<T> listener) {
        a(listener);
    }

    /** The item at {@code position}. */
    public T b(int position) {
        return e.get(position);
    }

    /** Appends the items. */
    public void a(List<T> list) {
        e.addAll(list);
        notifyDataSetChanged();
    }

    /** Removes all items. */
    public void d() {
        e.clear();
        notifyDataSetChanged();
    }

    /** Inflates the layout as a header above the items and returns it, for the caller to fill. */
    public View addHeaderView(int layoutId) {
        View header = LayoutInflater.from(d).inflate(layoutId, new FrameLayout(d), false);
        headers.add(header);
        notifyDataSetChanged();
        return header;
    }

    public View addHeaderLayout(int layoutId) {
        return addHeaderView(layoutId);
    }

    @Override
    public int getItemCount() {
        return headers.size() + e.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        return a(position - headers.size(), e.get(position - headers.size()));
    }

    @Override
    public b_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE) {
            return new b_2(headers.get(viewType - HEADER_TYPE));
        }
        View itemView = LayoutInflater.from(d).inflate(layoutIds[viewType], parent, false);
        final b_2 holder = new b_2(itemView);
        // Set here, before binding, so a row that sets its own click listener in a(holder, ...) keeps it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < e.size()) {
                    itemClickListener.a(v, position, e.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(b_2 holder, int position) {
        if (position >= headers.size()) {
            a(holder, position - headers.size(), e.get(position - headers.size()));
        }
    }

    /** Told when a row is tapped. */
    public interface a_3<T> {

        void a(View view, int position, T item);
    }
}
