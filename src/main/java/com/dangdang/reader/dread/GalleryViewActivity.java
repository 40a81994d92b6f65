/*
 * Builds a gesture gallery sized to the whole display from the intent's extras and fills it with
 * an adapter over the image paths. Missing extras fall back to plain values: an empty rect, a
 * count of 0, a null list, gallery id -1 and page 0.
 */
package com.dangdang.reader.dread;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseReaderActivity;
import com.dangdang.reader.dread.core.epub.DecryptedImageAdapter;
import com.dangdang.reader.dread.core.epub.GestrueControlGalleryView;
import com.dangdang.reader.dread.data.GallaryData;

import java.util.Arrays;

/**
 * Shows a page's pictures full screen ("keyGalleryUrl": their files, "keyGalleryRect": where the
 * first sat on the page, "keyGalleryPageIndex": the one to start at); a tap closes it.
 */
public class GalleryViewActivity extends BaseReaderActivity {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.read_gallery_reader);
        String[] urls = getIntent().getStringArrayExtra("keyGalleryUrl");
        Rect rect = getIntent().getParcelableExtra("keyGalleryRect");
        GestrueControlGalleryView gallery = (GestrueControlGalleryView) findViewById(R.id.read_gallery_view);
        // Black unless the caller sends a color.
        gallery.setBackgroundColor(getIntent().getIntExtra("keyImgBgColor", Color.BLACK));
        gallery.setViewSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        gallery.setGalleryId(getIntent().getIntExtra("keyGalleryId", -1));
        // The start rect and the image count: three urls give a count of 3, and none gives 0.
        gallery.setGalleryData(new GallaryData(rect == null ? new Rect() : rect, urls == null ? 0 : urls.length));
        // The url array is wrapped in a fixed-size list view, not copied.
        gallery.setAdapter(new DecryptedImageAdapter(this, urls == null ? null : Arrays.asList(urls), false));
        gallery.setCurrentPage(getIntent().getIntExtra("keyGalleryPageIndex", 0));
        gallery.setOnGalleryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isActivityAnimated() {
        return false;
    }
}
