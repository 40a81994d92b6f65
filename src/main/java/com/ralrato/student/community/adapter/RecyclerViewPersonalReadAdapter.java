/*
 * Lists books for one of three reading tabs of a personal profile in a RecyclerView. Each tab has
 * its own list field, and readType, set by whichever setter ran last, decides which list
 * getItemCount counts and which list ItemHolder.bindData reads. Each setter stores its list and
 * refreshes the whole view, while the lists of the other tabs stay held. Tapping an item opens the
 * book detail screen, except on the common-reading tab when the book is marked deleted.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dangdang.reader.view.roundedimageview.RoundedImageView;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.image.ImageLoader;
import com.ralrato.student.base.navigation.book.BookDetailLauncher;
import com.ralrato.student.community.constant.ReadingTab;
import com.ralrato.student.community.entity.response.PersonalSocailInfo;

import java.util.List;

public class RecyclerViewPersonalReadAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<PersonalSocailInfo.RecentReadingBooksListBean> recentReadingBooks;
    /**
     * Starts on the recent-reading tab, so before any setter runs the count comes from
     * recentReadingBooks, which is null, giving 0.
     */
    private ReadingTab readType = ReadingTab.RecentRead;
    private List<PersonalSocailInfo.HaveBeenReadBooksListBean> haveBeenReadBooks;
    private List<PersonalSocailInfo.TheSameReadingBooksListBean> commonReadBooks;
    /**
     * Kept for the BookDetailLauncher calls made from item clicks.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is passed on but never used, so every row is the same ItemHolder layout.
        return createItemHolder(parent, viewType);
    }

    public RecyclerViewPersonalReadAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @NonNull
    public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.personal_social_recycler_item, parent, false));
    }

    public void bindItemHolder(@NonNull final ItemHolder holder, final int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound for that tab; the null checks in
        // bindData repeat the same guard.
        switch (readType) {
            case RecentRead:
                return recentReadingBooks != null ? recentReadingBooks.size() : 0;
            case HadRead:
                return haveBeenReadBooks != null ? haveBeenReadBooks.size() : 0;
            case CommonRead:
                return commonReadBooks != null ? commonReadBooks.size() : 0;
            default:
                return 0;
        }
    }

    /**
     * The tab comes from the argument, not from the setter's name, so the count and the binding
     * follow whichever tab is passed in.
     */
    public void setRecentReadBooks(ReadingTab readType, List<PersonalSocailInfo.RecentReadingBooksListBean> list) {
        this.readType = readType;
        this.recentReadingBooks = list;
        // notifyDataSetChanged rebinds every visible row; no per-item change is worked out.
        notifyDataSetChanged();
    }

    public void setHaveBeenReadBooks(ReadingTab readType, List<PersonalSocailInfo.HaveBeenReadBooksListBean> list) {
        this.readType = readType;
        this.haveBeenReadBooks = list;
        notifyDataSetChanged();
    }

    public void setCommonReadBooks(ReadingTab readType, List<PersonalSocailInfo.TheSameReadingBooksListBean> commonReadBooks) {
        this.readType = readType;
        this.commonReadBooks = commonReadBooks;
        notifyDataSetChanged();
    }

    /**
     * An inner class rather than a static one, so it reads the adapter's readType, lists and
     * context at bind time.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_cover)
        RoundedImageView mIvBookCover;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listeners capture position and read the list field when tapped, so a tap looks
         * up that index in whichever list is stored at that moment.
         */
        public void bindData(final int position) {
            switch (readType) {
                case RecentRead:
                    if (recentReadingBooks != null) {
                        ImageLoader.getInstance().load(mIvBookCover, recentReadingBooks.get(position).coverUrl);
                        tv_book_name.setText(recentReadingBooks.get(position).bookName);
                        // Each bind sets a new listener over the old one, so a recycled row opens
                        // the book it now shows.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BookDetailLauncher.start(context, recentReadingBooks.get(position).bookId);
                            }
                        });
                    }
                    break;
                case HadRead:
                    // The cover and the book name are both updated, so a recycled holder keeps
                    // nothing from an earlier bind.
                    if (haveBeenReadBooks != null) {
                        ImageLoader.getInstance().load(mIvBookCover, haveBeenReadBooks.get(position).coverUrl);
                        tv_book_name.setText(haveBeenReadBooks.get(position).bookName);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BookDetailLauncher.start(context, haveBeenReadBooks.get(position).bookId);
                            }
                        });
                    }
                    break;
                case CommonRead:
                    if (commonReadBooks != null) {
                        ImageLoader.getInstance().load(mIvBookCover, commonReadBooks.get(position).coverUrl);
                        tv_book_name.setText(commonReadBooks.get(position).bookName);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Only an isDelete of 0 opens the detail screen; any other value
                                // shows the deleted-book toast instead.
                                if (commonReadBooks.get(position).isDelete == 0) {
                                    BookDetailLauncher.start(context, commonReadBooks.get(position).bookId);
                                } else {
                                    ToastUtils.show("书籍已被删除");
                                }
                            }
                        });
                    }
                    break;
            }

        }
    }
}
