/*
 * Feeds a list of ShelfBook items to a grid as a BaseAdapter. Each cell shows the book title and a
 * shelf background picked from the book's edge value. Only in display mode 2 does it also show a
 * cover image, loaded by Glide with center crop and rounded corners. Cell views are reused through
 * a ViewHolder kept in each view's tag. The list is kept by reference, not copied, so later
 * changes to it show up through getCount and getView.
 */
package com.ralrato.student.user.view.shelfview;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.R;
import com.ralrato.student.user.transform.RoundedCornersTransform;

import java.util.ArrayList;

public class ShelfAdapter extends BaseAdapter {

    Context context;
    ArrayList<ShelfBook> books;
    DensityHelper converter;
    String sdcardPath;
    /**
     * 书籍展示模式
     */
    int displayMode = 999;

    public ShelfAdapter(Context context, ArrayList<ShelfBook> list) {
        this.context = context;
        this.books = list;
        this.converter = new DensityHelper(context);//像素dp转换类
        this.sdcardPath = Environment.getExternalStorageDirectory().toString();//SD卡路径
    }

    public int getCount() {
        Logger2.info("model.size()" + books.size());
        return books.size();
    }

    public Object getItem(int position) {
        return books.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // A fresh view gets a new holder stored as its tag; a recycled view returns the holder it
        // already carries.
        if (view == null) {
            view = inflater.inflate(R.layout.book_shelf_grid_item, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The holder's views are looked up again on every call, whether the view is new or
        // recycled.
        holder.background = (ImageView) view
                .findViewById(R.id.shelf_background);
        holder.cover = (ImageView) view
                .findViewById(R.id.book_cover);
        holder.title = (TextView) view.findViewById(R.id.tv_book_name);
        ShelfBook book = this.books.get(position);

        holder.title.setText(book.getTitle());

        // "start" and "end" select the left and right shelf backgrounds; any other value, such as
        // "middle", selects the center one. A null edge cannot reach this string switch, because
        // switching on a null String throws.
        switch (book.getEdge()) {
            case "start":
                holder.background.setImageResource(R.drawable.grid_item_background_left);
                break;
            case "end":
                holder.background.setImageResource(R.drawable.grid_item_background_right);
                break;
            default:
                holder.background.setImageResource(R.drawable.grid_item_background_center);
                break;
        }

        // The cover URL must be non-null, since it is trimmed here; a URL made only of spaces
        // trims to empty and counts as no cover.
        String bookCover = book.getCoverUrl().trim();

        switch (this.displayMode) {
            case 2: {
                Logger2.info("bookCover" + bookCover);
                // With no cover the image view is hidden but keeps its space in the layout, so the
                // grid cells stay aligned.
                if (TextUtils.isEmpty(bookCover)) {
                    holder.cover.setVisibility(android.view.View.INVISIBLE);
                } else {
                    holder.cover.setVisibility(android.view.View.VISIBLE);
                    Glide.with(context)
                            .load(bookCover)
                            .centerCrop()
                            .transform(new BitmapTransformation[]{new RoundedCornersTransform(context)})
                            .placeholder(R.drawable.image_default)
                            .into(holder.cover);

                }

                break;
            }
            default: {
                break;
            }
        }

        return view;
    }

    private class ViewHolder {
        ImageView background;
        ImageView cover;
        TextView title;
    }

    /**
     * The new mode only affects cells drawn afterwards.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }
}
