/*
 * Binds book-list entries in a ListView. When the entry has no cover URL, the row shows the list
 * name, book count and reader count as text over an empty image; otherwise it hides that text and
 * loads the cover image. A tap on the row opens the list's detail page through BookDanLauncher,
 * passing the id, name, book count, introduction and grade list.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.BookDanResopnse;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 书单的通用适配器<br>
 */

public class BookDanAdapter extends EasyLVAdapter<BookDanResopnse.RowsBean> {
    public BookDanAdapter(Context context, List<BookDanResopnse.RowsBean> datas) {
        super(context, datas, R.layout.bookcatagery_item);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final BookDanResopnse.RowsBean bean) {
        TextView bookDanName = (TextView) holder.getView(R.id.tv_bookDanName);
        TextView bookNum = (TextView) holder.getView(R.id.tv_bookNum);
        TextView peopleNum = (TextView) holder.getView(R.id.tv_peopleNum);
        RelativeLayout rl_bookdan = (RelativeLayout) holder.getView(R.id.rl_bookdan);
        // isEmpty() is called directly on the cover URL, so the bean must carry a non-null value,
        // with an empty string marking "no cover".
        if (bean.getCoverUrl().isEmpty()) {
            bookDanName.setVisibility(View.VISIBLE);
            bookNum.setVisibility(View.VISIBLE);
            peopleNum.setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_book_cover)).setImageDrawable(null);
            holder.setText(R.id.tv_bookDanName, bean.getBookDanName());
            // For example, a book count of 5 is shown as "5本书".
            holder.setText(R.id.tv_bookNum, bean.getBookNum() + "本书");
            holder.setText(R.id.tv_peopleNum, bean.getPeopleNum() + "");
        } else {
            // These views are set back to VISIBLE by the other branch when a reused row is later
            // bound without a cover.
            bookDanName.setVisibility(View.GONE);
            bookNum.setVisibility(View.GONE);
            peopleNum.setVisibility(View.GONE);
            ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_book_cover), bean.getCoverUrl(), R.drawable.image_default_2, R.mipmap.bitmap02, R.mipmap.bitmap02);
        }
        holder.getView(R.id.rl_bookdan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grade list is cast to ArrayList for the launcher, so the bean must hold an
                // ArrayList here, or the cast throws at tap time.
                ArrayList<String> gradeList = (ArrayList<String>) bean.getGradeList();
                BookDanLauncher.openBookDanDetailList(mContext, bean.getBookDanId(), bean.getBookDanName(), bean.getBookNum(), bean.getIntroduction(), gradeList);
            }
        });
    }
}
