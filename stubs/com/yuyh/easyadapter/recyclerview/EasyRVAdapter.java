// Stand-in for EasyAdapter (com.yuyh.easyadapter, the RecyclerView adapter EasyRVAdapter), not served by any
// registry. A RecyclerView adapter over a list: each item picks one of the given row layouts
// (getLayoutIndex(position, item), index into the layout ids), is bound through onBindData(holder, position,
// item), and a tap on its row goes to the OnItemClickListener. Header views added by addHeaderView show above
// the items; positions given to onBindData(holder, position, item) and the listener count the items only.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    /** Context the adapter was made with. */
    protected Context mContext;
    /** The items shown. */
    protected List<T> mList;
    private final int[] layoutIds;
    private OnItemClickListener<T> itemClickListener;
    private final List<View> headers = new ArrayList<>();
    /** View types of the headers start here, above any row layout index. */
    private static final int HEADER_TYPE = 100000;

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
        this.layoutIds = layoutIds;
    }

    /** Binds the item at {@code position} to its row. */
    protected abstract void onBindData(EasyRVHolder holder, int position, T item);

    /** Index (into the layout ids) of the row layout for this item; the first by default. */
    public int getLayoutIndex(int position, T item) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /** The item at {@code position}. */
    public T getItem(int position) {
        return mList.get(position);
    }

    /** Appends the items. */
    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** Removes all items. */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /** Inflates the layout as a header above the items and returns it, for the caller to fill. */
    public View addHeaderView(int layoutId) {
        View header = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
        headers.add(header);
        notifyDataSetChanged();
        return header;
    }

    public View addHeaderLayout(int layoutId) {
        return addHeaderView(layoutId);
    }

    @Override
    public int getItemCount() {
        return headers.size() + mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        return getLayoutIndex(position - headers.size(), mList.get(position - headers.size()));
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE) {
            return new EasyRVHolder(headers.get(viewType - HEADER_TYPE));
        }
        View itemView = LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false);
        final EasyRVHolder holder = new EasyRVHolder(itemView);
        // Set here, before binding, so a row that sets its own click listener in onBindData(holder, ...) keeps it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < mList.size()) {
                    itemClickListener.onItemClick(v, position, mList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        if (position >= headers.size()) {
            onBindData(holder, position - headers.size(), mList.get(position - headers.size()));
        }
    }

    /** Told when a row is tapped. */
    public interface OnItemClickListener<T> {

        void onItemClick(View view, int position, T item);
    }
}
