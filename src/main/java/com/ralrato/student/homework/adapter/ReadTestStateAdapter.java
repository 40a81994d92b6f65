/*
 * Draws one numbered cell per entry in a map of answers keyed by question index. A cell is marked
 * selected when that question has a non-blank answer. The map comes in through setAnswers, which
 * also redraws, and its size sets the cell count. Each holder remembers the position it was last
 * bound to, so its tap can report that position to the optional listener.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.homework.entity.request.Answer;

import java.util.Map;

/**
 * 答题状态Adapter
 */

public class ReadTestStateAdapter extends RecyclerView.Adapter {
    private Context context;
    private ThrottledClickListener<Object> clickListener;
    /**
     * Keys are expected to run from 0 to size-1, since each cell looks up its answer by its own
     * position.
     */
    private Map<Integer, Answer> answers;

    public ReadTestStateAdapter(Context context) {
        this.context = context;
    }

    public void setAnswers(Map<Integer, Answer> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    public void setClickListener(ThrottledClickListener<Object> listener) {
        this.clickListener = listener;
    }

    @NonNull
    public StateViewHolder inflateStateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_read_test_state, null,
                false);
        return new StateViewHolder(view);
    }

    /**
     * A null holder is skipped; cells are numbered from 1, so position 0 shows "1".
     */
    public void bindViewHolder(@NonNull StateViewHolder holder, int position) {
        if (holder == null) return;
        holder.setPosition(position);
        holder.stateText.setText((position + 1) + "");
        if (answers != null) {
            // A missing key or blank answer text leaves the cell unselected.
            Answer answer = answers.get(position);
            holder.stateText.setSelected(answer != null && !StringUtils.isBlank(answer.getAnswer()));
        }
    }

    @Override
    public int getItemCount() {
        // A null map gives an empty list, so no cell is bound before setAnswers is called.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StateViewHolder stateViewHolder = (StateViewHolder) holder;
        bindViewHolder(stateViewHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateStateViewHolder(parent, viewType);
    }

    class StateViewHolder extends RecyclerView.ViewHolder {
        TextView stateText;
        /**
         * Updated on every bind so a recycled holder reports its current position, not the one it
         * was created for.
         */
        private int position;

        public StateViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Passes null as the item; listeners work from the position alone.
                        clickListener.onClick(v, 0, position, null);
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
