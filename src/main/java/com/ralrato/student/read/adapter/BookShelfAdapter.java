/*
 * Binds bookshelf grid cells by item type. A type 1 cell shows one book's cover, title, rounded
 * reading percent, optional reading-ability label, a download marker and an edit-mode check icon.
 * A type 2 cell shows a group name and fills a nested three-column grid with that group's books,
 * loaded from BookDbUtils for the current user. A type 3 cell is not bound at all. setEditMode
 * flips the shared editMode flag and redraws every cell, so the check icons follow it.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.entity.BookstoreMultiItem;

import java.util.List;

/**
 * 书架网格：单本图书(1)、分组(2，内嵌该组的书)、添加书籍(3)。点击由使用方处理。
 */
public class BookShelfAdapter extends BaseMultiItemQuickAdapter<BookstoreMultiItem, BaseViewHolder> {
    /**
     * Read by convert for every type 1 cell and changed only through setEditMode, which also
     * redraws.
     */
    private boolean editMode;

    public BookShelfAdapter(Context context, List<BookstoreMultiItem> data) {
        super(data);
        // Each item's type picks one of these three layouts; any other type has no layout
        // registered here.
        addItemType(1, R.layout.grid_item);
        addItemType(2, R.layout.grid_item_group);
        addItemType(3, R.layout.grid_item_add);
    }

    /** 编辑模式下每本书显示选中标记 */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears every item's selection, so the next edit session starts with
        // nothing checked. Entering edit mode keeps existing selections.
        if (!editMode) {
            for (BookstoreMultiItem item : getData()) {
                item.setSelected(false);
            }
        }
        // A full refresh is needed because every visible book cell must show or hide its check
        // icon.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookstoreMultiItem item) {
        Book book = item.getBook();
        switch (helper.getItemViewType()) {
            case 1://单本图书
                ImageLoader2.getLoader().displayUrl((ImageView) helper.getView(R.id.book_cover), book.getCoverurl(),
                        R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
                helper.setText(R.id.tv_bookName, book.getBookname());
                // Rounded to a whole number, so 42.5 shows as "43%" and 42.4 as "42%".
                helper.setText(R.id.tv_percent, Math.round(book.getPercent()) + "%");
                helper.setText(R.id.tv_readingAbility, StringUtils.isBlank(book.getReadingAbility()) ? "" : book.getReadingAbility());
                helper.getView(R.id.tv_readingAbility).setVisibility(StringUtils.isBlank(book.getReadingAbility()) ? View.GONE : View.VISIBLE);
                // 没有下载(路径或md5为空)的书显示下载标记和蒙层
                int downloadVisibility = TextUtils.isEmpty(book.getBookpath()) || TextUtils.isEmpty(book.getMd5()) ? View.VISIBLE : View.INVISIBLE;
                helper.getView(R.id.iv_down).setVisibility(downloadVisibility);
                helper.getView(R.id.iv_mask).setVisibility(downloadVisibility);
                ImageView checkIcon = helper.getView(R.id.iv_check);
                checkIcon.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
                // The image follows the selection even when the icon is hidden, so the icon is
                // already correct when edit mode turns on.
                checkIcon.setImageResource(item.isSelected() ? R.drawable.icon_chosen_all : R.drawable.icon_shelf_normal);
                break;
            case 2://分组
                helper.setText(R.id.tv_group_name, book.getGroupName());
                RecyclerView recyclerView = helper.getView(R.id.recycler);
                // A new layout manager and adapter are created on every bind. This way a recycled
                // group cell always shows its current group, and the database is queried again
                // each time.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Only the group name is taken from the item's Book. The books themselves come
                // from the database for the current user id.
                List<Book> groupBooks = BookDbUtils.getInstance(mContext).getBooksByGroup(App.getmUserId(), book.getGroupName());
                recyclerView.setAdapter(new BookShelfAdapter2(groupBooks));
                break;
            // Type 3 (the add cell) and any unknown type need no binding.
            default:
                break;
        }
    }
}
