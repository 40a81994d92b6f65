/*
 * Passes its data and layout ids straight to EasyLVAdapter, and its convert binds nothing, so rows
 * show their inflated layouts unchanged.
 */
package com.ralrato.student.base.widget.topic;

import android.content.Context;

import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class TopicListAdapter extends EasyLVAdapter{


    public TopicListAdapter(Context context, List datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, Object item) {

    }
}
