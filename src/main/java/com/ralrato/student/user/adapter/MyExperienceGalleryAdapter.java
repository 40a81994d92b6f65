/*
 * Backs a RecyclerView of recently read book covers. Each item loads its cover URL with Glide and
 * opens that book's track list when tapped. The list starts out null, so nothing shows until
 * setRecentReadings supplies data and redraws every item. The overridden callbacks only forward to
 * createItemHolder and bindItemHolder, and the holder binds itself from the adapter's shared list.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrato.student.R;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.entity.response.ReadExperienceBean;

import java.util.List;

public class MyExperienceGalleryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's list by reference and is null until setRecentReadings is called.
     */
    private List<ReadExperienceBean.RecentReadingBean> recentReadings;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place where holders are made.
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MyExperienceGalleryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without being attached, so the root's layout
        // parameters apply and the RecyclerView attaches it itself.
        View itemView = inflater.inflate(R.layout.my_experience_recycler_item, parent, false);
        return new ItemHolder(itemView);
    }

    public void bindItemHolder(ItemHolder holder, final int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any data is set.
        return recentReadings != null ? recentReadings.size() : 0;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.id_index_gallery_item_image)
        ImageView mIdIndexGalleryItemImage;

        public void bindData(final int position) {
            // Reads the adapter's current list at bind time.
            com.bumptech.glide.Glide.with(context).load(recentReadings.get(position).getCoverUrl()).into(mIdIndexGalleryItemImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up again at click time, using the position captured at
                    // bind time.
                    ListenBookNavigator.openTrackList(context, recentReadings.get(position).getBookId());
                }
            });
        }
    }

    /**
     * Replaces the list reference and redraws every item. Passing null shows nothing.
     */
    public void setRecentReadings(List<ReadExperienceBean.RecentReadingBean> recentReadings) {
        this.recentReadings = recentReadings;
        notifyDataSetChanged();
    }
}
