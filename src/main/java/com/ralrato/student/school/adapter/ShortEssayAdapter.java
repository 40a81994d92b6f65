/*
 * Fills each row of a short-essay list from a ShortEssayInfo.RowsBean and opens an exercise when a
 * row is tapped. convert sets the title, read count, word count with suggested reading time, and
 * reading ability, and picks a background from a fixed cycle of drawables by position.
 */
package com.ralrato.student.school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrato.reader.base.Constants;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.school.entity.response.ShortEssayInfo;
import com.ralrato.student.school.util.EssayNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 短文适配器
 */
public class ShortEssayAdapter extends EasyLVAdapter<ShortEssayInfo.RowsBean> {


    public ShortEssayAdapter(Context mContext, List<ShortEssayInfo.RowsBean> datas) {
        // Every row is inflated from item_short_essay_list.
        super(mContext, datas, R.layout.item_short_essay_list);
    }

    @Override
    public void convert(EasyLVHolder viewHolder, int position, final ShortEssayInfo.RowsBean bean) {
        viewHolder.setText(R.id.tv_title, bean.getTitle());
        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.getView(R.id.rl_bg);
        // The background cycles through Constants.backgroundDrawableIds by position; with four
        // drawables, position 6 uses index 2.
        relativeLayout.setBackground(mContext.getResources().getDrawable(Constants.backgroundDrawableIds[position % Constants.backgroundDrawableIds.length]));
        viewHolder.setText(R.id.tv_readNum, bean.getReadNum() + "人已读");
        // Word count is followed by the suggested reading time, which TimeUtils.formatHms turns
        // into text.
        viewHolder.setText(R.id.tv_readingTime, bean.getWordNum() + "字 建议阅读时间：" + TimeUtils.formatHms(bean.getReadingTime()));
        viewHolder.setText(R.id.tv_reading_ability, bean.getReadingAbility() + "c");
        viewHolder.setOnClickListener(R.id.rl_item_essay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the essay id, word count and reading time to the exercise screen.
                EssayNavigator.startExercise(mContext, bean.getEssayId(), bean.getWordNum(), bean.getReadingTime());
            }
        });
    }


}
