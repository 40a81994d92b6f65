/*
 * Shows a display-only list of answer options with letter labels and marks one row in yellow. The
 * marked row is fixed when the adapter is built, and no click handling is attached, so the rows
 * only display.
 */
package com.ralrato.student.base.widget.topic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.R;
import com.ralrato.student.school.entity.response.ReadBookResultBean;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class AnswerTabAdapter extends EasyLVAdapter<String> {
    private int selectedPosition = -1;// 选中的位置
    private List options;
    private Context context;
    private int selectedColor;
    private int normalColor;
    private List<ReadBookResultBean.QuestionAnswerBean> commitList;
    private ColorStateList wrongColors;
    private int highlightedPosition;

    /**
     * highlightedPosition is unboxed when assigned to the int field, so passing null throws a
     * NullPointerException.
     */
    public AnswerTabAdapter(Context context, List options, Integer highlightedPosition, List<ReadBookResultBean.QuestionAnswerBean> answerList) {
        super(context, options, R.layout.item_answer);
        this.context = context;
        this.options = options;
        this.highlightedPosition = highlightedPosition;
        Logger2.info("commitList------->" + highlightedPosition);

    }

    /**
     * Called when bind item data to view holder.
     */
    @Override
    public void convert(EasyLVHolder holder, final int position, final String item) {
        holder.setText(R.id.tv_title, item);
        Logger2.info("position--->" + position + item);
        TextView tv_abc = (TextView) holder.getView(R.id.tv_abc);
        TextView tv_title;
        tv_title = (TextView) holder.getView(R.id.tv_title);
        // The letter label is taken by row index, so optionLabels must have at least as many
        // entries as there are rows.
        tv_abc.setText(Constants.optionLabels[position]);
        // 选中状态修改背景
        if (position == highlightedPosition) {
            tv_abc.setBackgroundResource(R.drawable.drawable_point_yellow);//选中
        } else {
            tv_abc.setBackgroundResource(R.drawable.drawable_point_gray);//未选中
        }

    }


    /**
     * 设置单选按钮的位置
     *
     * @param position 位置
     */
    public void setSelectedPosition(int position) {
        // Negative positions are ignored. An accepted one records selectedPosition and forces
        // every visible row to rebind.
        if (position < 0 || position > options.size()) return;
        this.selectedPosition = position;
        notifyDataSetChanged();

    }
}
