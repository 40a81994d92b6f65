/*
 * Grade filter list whose Integer items are grade codes 0 to 10, each shown with a fixed Chinese
 * label and with one row highlighted. Tapping a row moves the highlight, posts a MutableInt
 * carrying the code on the default EventBus, and saves the code as the checked grade in AppPrefs.
 * The constructor selects row 0 before anything is bound.
 */
package com.ralrato.student.school.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.school.entity.MutableInt;

import java.util.List;

public class BookListLeftAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<Integer> {

    /**
     * Row position of the highlighted row, not its grade code; it is -1 only until the constructor
     * selects row 0.
     */
    private int selectedIndex = -1;

    private int selectedTextColor;

    private int selectedBgColor;

    /**
     * Colour state list for unselected rows, so their text colour varies with view state as the
     * selector resource defines.
     */
    private ColorStateList normalTextColors;

    public BookListLeftAdapter(Context context, List<Integer> data) {
        super(context, data, R.layout.booklistleftadapter_item);

        Resources res = mContext.getResources();
        selectedTextColor = res.getColor(R.color.text_pressed_yellow);
        selectedBgColor = res.getColor(R.color.bg_selected_white);

        normalTextColors = mContext.getResources().getColorStateList(R.color.listview_text_color_selector);

        // Runs even for an empty list, because selectPosition also accepts an index equal to the
        // list size.
        selectPosition(0);

    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, final int position, final Integer item) {
        // A code outside 0 to 10 matches no case, so a recycled row keeps the text it had before.
        switch (item) {
            case 0:
                holder.setText(R.id.tv_describe, "全部");
                break;
            case 1:
                holder.setText(R.id.tv_describe, "一年级");
                break;

            case 2:
                holder.setText(R.id.tv_describe, "二年级");
                break;

            case 3:
                holder.setText(R.id.tv_describe, "三年级");
                break;

            case 4:
                holder.setText(R.id.tv_describe, "四年级");
                break;
            case 5:
                holder.setText(R.id.tv_describe, "五年级");
                break;
            case 6:
                holder.setText(R.id.tv_describe, "六年级");
                break;
            case 7:
                holder.setText(R.id.tv_describe, "七年级");
                break;
            case 8:
                holder.setText(R.id.tv_describe, "八年级");
                break;
            case 9:
                holder.setText(R.id.tv_describe, "九年级");
                break;
            case 10:
                holder.setText(R.id.tv_describe, "十年级");
                break;
        }

        TextView tvTitle = (TextView) holder.getView(R.id.tv_describe);

        if (position == selectedIndex) {
            tvTitle.setTextColor(selectedTextColor);
            // The selected row gets a plain colour, and other rows get the selector drawable back,
            // so recycled rows do not keep the highlight.
            holder.getConvertView().setBackgroundColor(selectedBgColor);
        } else {
            tvTitle.setTextColor(normalTextColors);
            holder.getConvertView().setBackgroundResource(R.drawable.listview_color_selector);
        }

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition(position);

                // Posts the grade code, not the row position, which is the same value saved to
                // AppPrefs below.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MutableInt(item));

                AppPrefs.getInstance(BookListLeftAdapter.this.mContext).setCheckGrade(item);
            }
        });

    }


    public void selectPosition(int index) {
        if (index >= 0 && index <= mList.size()) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }
}
