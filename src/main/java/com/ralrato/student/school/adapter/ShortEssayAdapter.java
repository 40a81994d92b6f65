package com.ralrato.student.school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrato.reader.base.Constants;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.school.entity.response.ShortEssayInfo;
import com.ralrato.student.school.util.EssayNavigator;
import com.yuyh.a.a.a_2;
import com.yuyh.a.a.b_2;

import java.util.List;

/**
 * 短文适配器
 */
public class ShortEssayAdapter extends a_2<ShortEssayInfo.RowsBean> {


    /**
     * Binds every row to the item_short_essay_list layout; the list passed in is the adapter's
     * data.
     */
    public ShortEssayAdapter(Context mContext, List<ShortEssayInfo.RowsBean> datas) {
        super(mContext, datas, R.layout.item_short_essay_list);
    }

    @Override
    public void a(b_2 viewHolder, int position, final ShortEssayInfo.RowsBean bean) {
        viewHolder.a(R.id.tv_title, bean.getTitle());
        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.b(R.id.rl_bg);
        // Cycles the backgrounds by position modulo the array length, so with three drawables rows
        // 0, 3 and 6 share one; an empty array would divide by zero.
        relativeLayout.setBackground(c.getResources().getDrawable(Constants.backgroundDrawableIds[position % Constants.backgroundDrawableIds.length]));
        viewHolder.a(R.id.tv_readNum, bean.getReadNum() + "人已读");
        viewHolder.a(R.id.tv_readingTime, bean.getWordNum() + "字 建议阅读时间：" + TimeUtils.formatHms(bean.getReadingTime()));
        viewHolder.a(R.id.tv_reading_ability, bean.getReadingAbility() + "c");
        viewHolder.a(R.id.rl_item_essay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes word count and reading time along with the id so the essay screen gets
                // the same values shown on the row.
                EssayNavigator.startExercise(c, bean.getEssayId(), bean.getWordNum(), bean.getReadingTime());
            }
        });
    }


}
