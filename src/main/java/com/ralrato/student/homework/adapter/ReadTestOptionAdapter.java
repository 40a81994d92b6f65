/*
 * Lists the answer options of a reading test question, showing each option's serial label and its
 * content. The serial label also carries the option's selected state. Taps go to an optional
 * listener unless clicking has been turned off with setClickable.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.homework.entity.response.ReadTestAnswerOption;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class ReadTestOptionAdapter extends EasyRVAdapter<ReadTestAnswerOption> {
    private ThrottledClickListener<ReadTestAnswerOption> clickListener;
    /**
     * When false, row taps are ignored; the selected state drawn on the labels stays as last
     * bound.
     */
    private boolean clickable = true;

    public ReadTestOptionAdapter(Context context, List<ReadTestAnswerOption> datas) {
        super(context, datas, R.layout.item_work_read_test_question);
    }

    public void setClickListener(ThrottledClickListener<ReadTestAnswerOption> listener) {
        this.clickListener = listener;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, final ReadTestAnswerOption option) {
        TextView tvSN = (TextView) holder.getView(R.id.tv_sn);
        // The serial label view may be absent from the layout; without it only the content is
        // shown.
        if (tvSN != null) {
            tvSN.setText(option.getSn());
            tvSN.setSelected(option.isSelected());
        }
        holder.setText(R.id.tv_answer, option.getContent());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) return;
                if (clickListener != null) {
                    // Reports the holder's adapter position at tap time rather than the position
                    // passed to this bind.
                    clickListener.onClick(v, 0, holder.getAdapterPosition(), option);
                }
            }
        });
    }
}
