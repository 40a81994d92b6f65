/*
 * Shows workbook chapters and keeps one chosen unread chapter by tracking the last selected
 * position. Read chapters get a done icon and no selection marker. Unread chapters show a marker
 * drawn from the chapter's own select flag. Tapping an unread chapter toggles its selection,
 * clears the previously chosen one, tells the optional listener, and then redraws the whole list.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.util.ClickThrottle;
import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.homework.entity.response.WorkBookChapter;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class WorkBookChapterAdapter extends EasyRVAdapter<WorkBookChapter> {
    /**
     * Adapter position of the last chapter selected by a tap, -1 until the first; it is not reset
     * when that chapter is tapped off again.
     */
    private int selectedPosition = -1;
    private ThrottledClickListener<WorkBookChapter> chapterClickListener;

    public WorkBookChapterAdapter(Context context, List<WorkBookChapter> datas) {
        super(context, datas, R.layout.item_work_book_chapter);
    }

    public void setChapterClickListener(ThrottledClickListener<WorkBookChapter> listener) {
        this.chapterClickListener = listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, final WorkBookChapter chapter) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        ImageView stateView = (ImageView) holder.getView(R.id.iv_state);
        // An isRead of 1 marks a finished chapter; any other value is treated as unread.
        if (1 == chapter.getIsRead()) {
            //已经做过了
            ivIcon.setImageResource(R.drawable.icon_work_chapter_clocked);
            stateView.setVisibility(View.GONE);
        } else {
            ivIcon.setImageResource(R.drawable.icon_work_chapter_unclock);
            stateView.setVisibility(View.VISIBLE);
        }
        // The marker image follows the select flag even on read rows, where the marker itself is
        // hidden.
        if (chapter.isSelect()) {
            stateView.setImageResource(R.drawable.icon_work_chapter_selected);
        } else {
            stateView.setImageResource(R.drawable.icon_work_chapter_unselect);
        }
        TextView tvName = (TextView) holder.getView(R.id.tv_chapter_name);
        tvName.setText(chapter.getChapterName());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on read chapters, and taps that ClickThrottle.isFastClick rejects, are
                // ignored.
                if (1 != chapter.getIsRead() && !ClickThrottle.isFastClick()) {
                    if (chapter.isSelect()) {
                        chapter.setSelect(false);
                    } else {
                        // Nothing needs clearing if no chapter was chosen yet or the tapped row is
                        // the recorded one.
                        if (selectedPosition == holder.getAdapterPosition() || selectedPosition < 0) {

                        } else {
                            mList.get(selectedPosition).setSelect(false);
                        }
                        chapter.setSelect(true);
                        // Recorded after the old choice is cleared, so a later tap on another
                        // chapter clears this one.
                        selectedPosition = holder.getAdapterPosition();
                    }
                    if (chapterClickListener != null) {
                        chapterClickListener.onClick(v, 0, holder.getAdapterPosition(), chapter);
                    }
                    // A full refresh is used because two rows may change: the old choice and the
                    // new one.
                    notifyDataSetChanged();
                }
            }
        });
    }
}
