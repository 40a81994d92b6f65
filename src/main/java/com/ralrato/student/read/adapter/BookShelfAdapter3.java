/*
 * Backs a bookshelf grid where each entry in the book list becomes a single-book cell or, when its
 * group name is non-blank, a group cell. A group cell holds a nested three-column RecyclerView of
 * that group's books, read from the database, and one add cell follows the last entry.
 * getItemViewType picks the cell kind, getView inflates or reuses a holder, and bindBook fills a
 * book cell and wires its click. The checked map is shared with the caller, and while edit mode is
 * on a book click toggles its entry instead of opening the book. Outside edit mode a click either
 * shows the buy dialog or goes through openBook, which opens the reader when the local file's MD5
 * matches the stored one and the track list otherwise.
 */
package com.ralrato.student.read.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dangdang.reader.dread.util.ReaderGlobals;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.student.R;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.navigation2.BookOpener;
import com.ralrato.student.read.navigation2.LoadingDialog;
import com.ralrato.student.read.navigation2.Md5Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfAdapter3 extends BaseAdapter {
    private static final int TYPE_BOOK = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_EXTRA = 3;
    private Context context;
    private List<Book> books;
    /**
     * Records, per list position, whether the last bind found both a book path and an MD5 on that
     * book; written in bindBook.
     */
    private Map<Integer, Boolean> downloadedMap = new HashMap<>();
    /**
     * Keyed by list position and replaced by the caller's map in the constructor, so toggles made
     * here are seen by the caller. The caller must supply an entry for every book position before
     * edit mode is turned on, because unboxing a missing entry throws.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Read by getView and by the click handlers; change it through setEditMode so that visible
     * cells are rebound.
     */
    private boolean editMode = false;
    private MainActivity activity;

    public BookShelfAdapter3(Context context, List<Book> books, MainActivity activity, Map<Integer, Boolean> checkedMap) {
        this.context = context;
        this.books = books;
        this.activity = activity;
        this.checkedMap = checkedMap;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public List<Book> getBooks() {
        return books;
    }

    @Override
    public int getCount() {
        // Counts books plus the add cell at position books.size(); with an empty list only the
        // add cell is shown.
        return books.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return this.books.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cell kind comes from getItemViewType, and ListView only hands back a convertView of
        // the same type, so the tag cast matches the holder class that kind created.
        switch (getItemViewType(position)) {
            case TYPE_BOOK:
                AppLogger.error("基本类型----->" + position);
                final BookViewHolder holder;
                if (convertView == null) {
                    holder = new BookViewHolder();
                    convertView = View.inflate(context, R.layout.grid_item, null);
                    holder.coverImage = (ImageView) convertView.findViewById(R.id.book_cover);
                    holder.bookName = (TextView) convertView.findViewById(R.id.tv_bookName);
                    holder.percentText = (TextView) convertView.findViewById(R.id.tv_percent);
                    holder.contentView = convertView.findViewById(R.id.rl_item);
                    holder.downloadIcon = (ImageView) convertView.findViewById(R.id.iv_down);
                    holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
                    holder.maskIcon = (ImageView) convertView.findViewById(R.id.iv_mask);
                    holder.readingAbilityText = (TextView) convertView.findViewById(R.id.tv_readingAbility);
                    convertView.setTag(holder);
                } else {
                    holder = (BookViewHolder) convertView.getTag();
                }

                //编辑模式
                if (editMode) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    // Shows the stored selection for this position, which relies on checkedMap
                    // holding an entry for it.
                    if (checkedMap.get(position)) {
                        holder.checkIcon.setImageResource(R.drawable.icon_chosen_all);
                    } else {
                        holder.checkIcon.setImageResource(R.drawable.icon_shelf_normal);
                    }
                } else {
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }

                // bindBook sets the check-icon visibility again and replaces the click listener,
                // so a recycled cell never keeps the previous book's handler.
                bindBook(position, holder);

                break;

            case TYPE_ADD:
                AppLogger.error("添加本地图示类型---->" + position);
                AddViewHolder addHolder;
                if (convertView == null) {
                    addHolder = new AddViewHolder();
                    convertView = View.inflate(context, R.layout.grid_item_add, null);
                    addHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.rl_image);
                    convertView.setTag(addHolder);
                } else {
                    addHolder = (AddViewHolder) convertView.getTag();
                }
                // The listener is set on every bind, including reused holders; a tap posts a
                // MessageEvent with the fixed text shown to the default EventBus.
                addHolder.imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new MessageEvent("切换到在线"));
                    }
                });
                break;

            case TYPE_GROUP:
                GroupViewHolder groupHolder;
                if (convertView == null) {
                    groupHolder = new GroupViewHolder();
                    convertView = View.inflate(context, R.layout.grid_item_group, null);
                    groupHolder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
                    groupHolder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler);
                    convertView.setTag(groupHolder);
                } else {
                    groupHolder = (GroupViewHolder) convertView.getTag();
                }
                groupHolder.groupName.setText(books.get(position).getGroupName());
                // Every bind creates a new three-column layout manager. For a named group it also
                // creates a new BookShelfAdapter2 over a fresh database query for the user from
                // App.getmUserId(), so the nested grid shows the group's current rows.
                groupHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                if (!StringUtils.isBlank(books.get(position).getGroupName())) {

                    List<Book> groupBooks = BookDbUtils.getInstance(context).getBooksByGroup(App.getmUserId(), books.get(position).getGroupName());
                    BookShelfAdapter2 shelfAdapter2 = new BookShelfAdapter2(groupBooks);
                    groupHolder.recyclerView.setAdapter(shelfAdapter2);
                }
                break;
        }

        return convertView;
    }

    static class BookViewHolder {
        ImageView coverImage;
        TextView bookName, percentText;
        View contentView;
        ImageView downloadIcon, checkIcon, maskIcon;
        TextView readingAbilityText;
    }

    static class AddViewHolder {
        RelativeLayout imageLayout;
    }

    static class GroupViewHolder {
        TextView groupName;
        RecyclerView recyclerView;
    }

    private void bindBook(final int position, final BookViewHolder holder) {
        // Loads the cover URL and passes default_cover for all three fallback images.
        ImageLoader2.getLoader().displayUrl(holder.coverImage, books.get(position).getCoverurl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);

        if (!StringUtils.isBlank(books.get(position).getReadingAbility())) {
            holder.readingAbilityText.setVisibility(View.VISIBLE);
            holder.readingAbilityText.setText(books.get(position).getReadingAbility());
        } else {
            holder.readingAbilityText.setText("");
            holder.readingAbilityText.setVisibility(View.GONE);
        }

        // The download icon and mask stay visible unless the book has both a non-empty path and a
        // non-empty MD5. This looks only at the stored fields, not at the file as needsDownload
        // does.
        boolean downloadIconVisible = true;
        if (!TextUtils.isEmpty(books.get(position).getBookpath()) && !TextUtils.isEmpty(books.get(position).getMd5())) {
            downloadIconVisible = false;
        }
        if (downloadIconVisible) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.maskIcon.setVisibility(View.VISIBLE);
            downloadedMap.put(position, false);
        } else {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.maskIcon.setVisibility(View.INVISIBLE);
            downloadedMap.put(position, true);
        }

        if (editMode) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }


        holder.bookName.setText(books.get(position).getBookname());

        // Rounds the stored progress to the nearest whole number, so 42.6 becomes "43%".
        holder.percentText.setText(Math.round(books.get(position).getPercent()) + "%");

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode the click flips this position's entry and updates the icon
                // directly, without notifying the adapter.
                if (editMode) {
                    if (checkedMap.get(position)) {
                        checkedMap.put(position, false);
                        holder.checkIcon.setImageResource(R.drawable.icon_shelf_normal);
                    } else {
                        checkedMap.put(position, true);
                        holder.checkIcon.setImageResource(R.drawable.icon_chosen_all);
                    }
                } else {

                    // A book with getIsLibraryBook() == 1 and getIsHaveBuy() == 0 goes to the buy
                    // dialog. Any other combination opens the book, records the read time and
                    // posts the event "46".
                    if (books.get(position).getIsLibraryBook() == 1 && books.get(position).getIsHaveBuy() == 0) {
                        showBuyDialog(position);
                    } else {
                        Book book = books.get(position);
                        openBook(book);
                        BookDbUtils.getInstance(context).updateReadTime(App.getmUserId(), "" + books.get(position).getBookid());
                        EventBus.getDefault().post(new MessageEvent("46"));
                    }
                }
            }
        });
    }

    /**
     * Builds a dialog from dialog_tips_buy_book that touching outside cannot dismiss. Cancel only
     * closes it; skip closes it, then opens the track list, updates the read time and posts event
     * "46".
     */
    private void showBuyDialog(final int position) {
        /**
         * 显示购买对话框
         */
        final Dialog dialog = new Dialog(context, R.style.tipsStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_tips_buy_book, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_skip = (TextView) view.findViewById(R.id.tv_skip);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The book is looked up by position when the button is clicked, so the list must
                // still hold it at that position.
                ListenBookNavigator.openTrackList(context, books.get(position).getBookid());
                BookDbUtils.getInstance(context).updateReadTime(App.getmUserId(), "" + books.get(position).getBookid());
                EventBus.getDefault().post(new MessageEvent("46"));
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        AppLogger.warn("position==" + position + "localBook.size()==" + books.size());


        // An empty list has only the add cell. Otherwise positions below size are book or group
        // cells and position size is the add cell: with 3 books, positions 0 to 2 are book or
        // group cells and 3 is the add cell. Any larger position falls back to BaseAdapter's type
        // 0.
        if (books.size() == 0) {
            return TYPE_ADD;
        } else if (books.size() > 0) {

            if (position < books.size()) {
                return !StringUtils.isBlank(books.get(position).getGroupName()) ? TYPE_GROUP : TYPE_BOOK;

            } else if (position == books.size()) {
                return TYPE_ADD;
            } else {

                return super.getItemViewType(position);

            }
        }

        return super.getItemViewType(position);
    }

    /**
     * Call this rather than setting the field, so that notifyDataSetChanged rebinds every visible
     * cell and shows or hides the check icons.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 判断书是否需要下载
     *
     * @return true需要下载
     */
    public static boolean needsDownload(Book book) {
        // Returns false only when the path and the stored MD5 are both non-empty and the file's
        // computed hash equals the MD5, ignoring case, so upper- and lower-case hex digests match.
        // An empty path, an empty MD5 or any mismatch returns true.
        String bookPath = book.getBookpath();
        if (!TextUtils.isEmpty(bookPath)) {
            String md5 = book.getMd5();
            if (!TextUtils.isEmpty(md5)) {
                File file = new File(bookPath);
                String fileMd5 = Md5Utils.fileMd5(file);
                if (md5.equalsIgnoreCase(fileMd5)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 打开书
     */
    private void openBook(Book book) {
        AppLogger.error("BookShelfFragment开始判断图书是否下载完成");
        // Despite the variable's name, true here means the book must be fetched; that branch
        // dismisses the loading dialog and opens the track list.
        boolean isDownload = needsDownload(book);
        AppLogger.error("BookShelfFragment开始判断图书结束");

        if (isDownload) {
            LoadingDialog.dismiss();
            ListenBookNavigator.openTrackList(context, book.getBookid());
        } else {
            AppLogger.error("BookShelfFragment开始阅读流程");
            // Hashes the file again before opening and also sends a mismatch to the track list.
            File file = new File(book.getBookpath());
            String fileMd5 = Md5Utils.fileMd5(file);
            if (book.getMd5().equalsIgnoreCase(fileMd5)) {
                // 阅读图书

                AppLogger.error("BookShelfFragment开始阅读");

                // The reader is opened only while ReaderGlobals.enabled is false; otherwise this
                // path does nothing further.
                if (!ReaderGlobals.enabled) {
                    BookOpener.openBook(book, context, true, 0);
                }

            } else {
                LoadingDialog.dismiss();
                // 重新下载
                ListenBookNavigator.openTrackList(context, book.getBookid());
            }
        }
    }

}
