package com.ralrato.student.base.widget.topic;

import android.content.Context;

import com.yuyh.a.a.a_2;
import com.yuyh.a.a.b_2;

import java.util.List;

/**
 * Binds nothing, so its rows show only what their layouts contain.
 */
public class TopicListAdapter extends a_2{


    public TopicListAdapter(Context context, List datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    public void a(b_2 holder, int position, Object item) {

    }
}
