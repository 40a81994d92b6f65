/*
 * Binds downloaded albums into a multi-type list with a single row type, registered as type 1.
 * Each row shows the album title, cover, track count and a selection mark. The mark appears only
 * while edit mode is on, and its icon follows each item's expanded flag, which serves as the
 * chosen state.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.user.entity.MultiTypeItem;

import java.util.List;

/**
 * 下载专辑  的adpater
 */

public class AlbumDownloadAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {


    /**
     * When false, the selection marks are hidden; it is changed only through setEditMode.
     */
    private boolean editMode = false;

    public AlbumDownloadAdapter(Context context, List dataList) {
        super(dataList);
        addItemType(1, R.layout.item_album_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiTypeItem item) {
        helper.setText(R.id.tv_album_name, item.getAlbum().getAlbumTitle());
        ImageLoader2.getInstance().loadImage((ImageView) helper.getView(R.id.iv_album_cover), item.getAlbum().getCoverUrl());

        // The track count gets the suffix meaning programs, so a count of 12 shows as "12个节目".
        helper.setText(R.id.tv_album_program, item.getAlbum().getTrackCount() + "个节目");
        ImageView ivExpandCollapse = (ImageView) helper.getView(R.id.iv_chosen);
        if (editMode) {
            ivExpandCollapse.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
            // when edit mode toggles.
            ivExpandCollapse.setVisibility(View.INVISIBLE);
        }
        ivExpandCollapse.setImageResource(item.isExpanded() ? R.drawable.icon_chosen_all : R.drawable.icon_normal);

    }


    public void setEditMode(boolean editMode) {
        // Every row must be rebound, because convert reads editMode only at bind time.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
