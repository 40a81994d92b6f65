/*
 * Feeds a list of image paths to a flow tag layout, as one inflated picture view per entry.
 * Entries that don't start with "http" are loaded as local files with Glide, using a default image
 * while loading, on error and for a null source. All other entries go through ImageLoader2.
 * Callers fill the list with addImages or replaceImages, and each of those refreshes the layout.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.widget.flowtag.FlowTagAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CourseEvaluationImageAdapter extends BaseAdapter implements FlowTagAdapter {
    private final Context context;
    private final List<String> imageUrls;

    public CourseEvaluationImageAdapter(Context context) {
        this.context = context;
        this.imageUrls = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so views are never
        // reused.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_course_evaluation_item,
                null);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        String imageUrl = imageUrls.get(position);
        // A null entry skips the local branch and is handed to ImageLoader2.
        if (imageUrl != null && !imageUrl.startsWith("http")) {
            // 本地图片
            Glide.with(context)
                    .load(new File(imageUrl))
                    .asBitmap()
                    .placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default)
                    .fallback(R.drawable.image_default)
                    .into(ivImage);
        } else {
            // 网络图片
            ImageLoader2.getInstance().display(ivImage, imageUrls.get(position));
        }
        return view;
    }

    public void addImages(List<String> images) {
        imageUrls.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so the shown images become exactly the given list; an empty list leaves the
     * layout empty.
     */
    public void replaceImages(List<String> images) {
        imageUrls.clear();
        addImages(images);
    }

    @Override
    public boolean isSelectableAt(int index) {
        return index % 2 == 0;
    }
}
