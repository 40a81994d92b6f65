/*
 * Shows reading-ability levels from the bookstore home response as text chips. The chip at
 * selectedPosition gets the select background and text color; all others get the normal style.
 */
package com.ralrato.student.read.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;

import java.util.List;

/**
 * 阅读书店-书籍分级adapter
 */

public class ReadingAbilityAdapter extends BaseQuickAdapter<BookstoreHomeResponse.ReadingAbilityListBean, BaseViewHolder> {

    
    /**
     * Defaults to 0, so the first level is highlighted before any choice is made. It is matched
     * against each holder's adapter position at bind time.
     */
    private int selectedPosition;

    public ReadingAbilityAdapter(int layoutResId, @Nullable List<BookstoreHomeResponse.ReadingAbilityListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the index only; nothing redraws until the adapter is notified, after which the old
     * and new rows rebind with swapped styles.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookstoreHomeResponse.ReadingAbilityListBean item) {
        int position = helper.getAdapterPosition();
        TextView view = helper.getView(R.id.tv_grade);
        if(position == selectedPosition){
            view.setBackgroundResource(R.drawable.shape_grade_select);
            view.setTextColor(Color.parseColor("#4A4A4A"));
        }else{
            view.setBackgroundResource(R.drawable.shape_grade_normal);
            view.setTextColor(Color.parseColor("#9B9B9B"));
        }
        // The label is the bean's describe text.
        view.setText(item.getDescribe());
    }
}
