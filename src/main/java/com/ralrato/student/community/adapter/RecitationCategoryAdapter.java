/*
 * Shows a list of category descriptions with one highlighted row. The adapter keeps the selected
 * position, and each bind compares the row's position to it: the selected row gets fixed colors
 * and every other row gets selector resources. Tapping a row's text changes the selection, which
 * redraws the list, and then informs the optional listener.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.community.entity.response.RecitationCategoryListResponse;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class RecitationCategoryAdapter extends EasyLVAdapter<RecitationCategoryListResponse> {
    /**
     * Text and background colors of the selected row, read once in the constructor.
     */
    private  int selectedTextColor;
    private int selectedBackgroundColor;
    /**
     * Minus one means no row is selected; the constructor replaces it with zero.
     */
    private int  selectedPosition = -1;
    private ThrottledClickListener<Object> itemClickListener;
    private ColorStateList textColorStateList;

    public RecitationCategoryAdapter(Context ctx, List d) {
        super(ctx, d, R.layout.booklistleftadapter_item);
        // The field mContext comes from EasyLVAdapter and is assumed to hold the context passed to super.
        Resources resources = mContext.getResources();
        selectedTextColor = resources.getColor(R.color.text_pressed_yellow);
        selectedBackgroundColor = resources.getColor(R.color.bg_selected_white);
        textColorStateList = mContext.getResources().getColorStateList(R.color.listview_text_color_selector);
        // Row 0 starts selected, and with an empty list a size of 0 still lets 0 pass the range
        // check.
        setSelectedPosition(0);
    }
    public void setOnItemClickListener(ThrottledClickListener<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setSelectedPosition(int position) {
            // Accepts position equal to mList.size(), one past the last row, so that value selects
            // nothing visible.
            if(position<0||position>mList.size()){
                return;
            }
            selectedPosition = position;
            notifyDataSetChanged();
    }

    @Override
    public void convert(EasyLVHolder holder, int position, RecitationCategoryListResponse recitationCategoryListResponse) {
        TextView textView = holder.getView(R.id.tv_describe);
        textView.setText(recitationCategoryListResponse.getDescribe());

        if(position==selectedPosition){
            textView.setTextColor(selectedTextColor);
            holder.getConvertView().setBackgroundColor(selectedBackgroundColor);
        }else{
            // A recycled view may still carry the selected colors, so unselected rows get the
            // selector color list and selector background back.
            textView.setTextColor(textColorStateList);
            holder.getConvertView().setBackgroundResource(R.drawable.listview_color_selector);
        }
        // The click handler is set on the text view, not on the row view.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes and the list redraws before the listener runs; the
                // listener gets the clicked view and the position, with 0 and null as the other
                // arguments.
                setSelectedPosition(position);
                if (itemClickListener!=null){
                    itemClickListener.onClick(v,0,position,null);
                }
            }
        });
    }
}
