/*
 * Shows a grid or list of book covers from one of three lists (recent, already read, read in
 * common), chosen by the shared tabType. Each setter stores its list, sets tabType and refreshes
 * the whole view. getItemCount and ItemHolder.bind both switch on tabType, so the row count and
 * the bound covers come from the same list. Tapping a cover opens the track list for that book
 * through ListenBookNavigator.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrato.student.R;
import com.ralrato.student.community.entity.response.PersonalSocailInfo;
import com.ralrato.student.community.navigation.ReadFilter;
import com.ralrato.student.read.navigation.ListenBookNavigator;

import java.util.List;

public class RecycleviewPersonalReadAdapter extends RecyclerView.Adapter{

    /**
     * Built once from the constructor's context and reused for every holder.
     */
    private LayoutInflater inflater;
    private List<PersonalSocailInfo.RecentReadingBooksListBean> recentReadBooks;
    private List<PersonalSocailInfo.HaveBeenReadBooksListBean> haveReadBooks;
    private List<PersonalSocailInfo.TheSameReadingBooksListBean> commonReadBooks;
    private Context context;
    /**
     * Starts at RecentRead, so until a setter runs the adapter reads recentReadBooks, which is
     * still null and yields zero rows.
     */
    private ReadFilter tabType = ReadFilter.RecentRead;

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public RecycleviewPersonalReadAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.context = mContext;
    }

    /**
     * viewType is ignored; every row uses the same layout. Passing parent with false gives the
     * view the parent's layout params but leaves attaching to RecyclerView.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.personal_social_recycler_item, parent, false);
        return new ItemHolder(itemView);
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list for the current tab counts as zero rows, so bind is never asked for a
        // position in it.
        int size = 0;
        switch (tabType) {
            case RecentRead:
                if (recentReadBooks != null) {
                    size = recentReadBooks.size();
                }
                break;
            case HadRead:
                if (haveReadBooks != null) {
                    size = haveReadBooks.size();
                }
                break;
            case CommonRead:
                if (commonReadBooks != null) {
                    size = commonReadBooks.size();
                }
                break;
        }
        return size;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_book_cover)
        ImageView mIvBookCover;

        /**
         * ButterKnife.bind fills mIvBookCover through the matching _ViewBinding class.
         */
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is replaced on every bind, so a recycled row opens the book at its
         * new position, not its old one.
         */
        public void bind(final int position) {
            switch (tabType) {
                case RecentRead:
                    if (recentReadBooks != null) {
                        // Glide loads the cover URL asynchronously into the image view, scoped to
                        // the adapter's context.
                        com.bumptech.glide.Glide.with(context).load(recentReadBooks.get(position).getCoverUrl()).into(mIvBookCover);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               ListenBookNavigator.openTrackList(context, recentReadBooks.get(position).getBookId());
                            }
                        });
                    }
                    break;
                case HadRead:
                    if (haveReadBooks != null) {
                        com.bumptech.glide.Glide.with(context).load(haveReadBooks.get(position).getCoverUrl()).into(mIvBookCover);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ListenBookNavigator.openTrackList(context, haveReadBooks.get(position).getBookId());
                            }
                        });
                    }
                    break;
                case CommonRead:
                    if (commonReadBooks != null) {
                        com.bumptech.glide.Glide.with(context).load(commonReadBooks.get(position).getCoverUrl()).into(mIvBookCover);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ListenBookNavigator.openTrackList(context, commonReadBooks.get(position).getBookId());
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * tabType and the list are set separately, so the tab passed decides what shows. For example,
     * setHaveReadBooks(RecentRead, list) stores the list but keeps showing the recent books.
     */
    public void setRecentReadBooks(ReadFilter tabType, List<PersonalSocailInfo.RecentReadingBooksListBean> recentReadBooks) {
        this.tabType = tabType;
        this.recentReadBooks = recentReadBooks;
        // notifyDataSetChanged makes RecyclerView re-read getItemCount and rebind every visible
        // row under the new tab.
        notifyDataSetChanged();
    }

    public void setHaveReadBooks(ReadFilter tabType, List<PersonalSocailInfo.HaveBeenReadBooksListBean> haveReadBooks) {
        this.tabType = tabType;
        this.haveReadBooks = haveReadBooks;
        notifyDataSetChanged();
    }

    public void setCommonReadBooks(ReadFilter tabType, List<PersonalSocailInfo.TheSameReadingBooksListBean> commonReadBooks) {
        this.tabType = tabType;
        this.commonReadBooks = commonReadBooks;
        notifyDataSetChanged();
    }

}
