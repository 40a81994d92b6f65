/*
 * Shows a book cover in an ImageView. A non-empty coverPath is loaded as a local file URI with a
 * type-based placeholder, and an empty or null path sets that placeholder directly. Type 0 uses
 * the PDF default drawable and type 1 the EPUB background; any other type leaves the view
 * untouched.
 */
package com.dangdang.reader.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dangdang.reader.R;
import com.dangdang.zframework.network.image.ImageLoader2;

public class CoverImageLoader {

    public CoverImageLoader() {
        init();
    }

    private void init() {
    }

    public void loadCover(ImageView imageView, final String coverPath, final int type) {
        if (TextUtils.isEmpty(coverPath)) {
            setDefaultCover(imageView, type);
        } else {
            switch (type) {
                case 0:
                    ImageLoader2.getInstance().displayWithResId("file://" + coverPath, imageView, R.drawable.android_pdf_default);
                    break;
                case 1:
                    ImageLoader2.getInstance().displayWithResId("file://" + coverPath, imageView, R.drawable.bg_epub);
                default:
                    break;
            }

        }
    }

    private void setDefaultCover(final ImageView imageView, int type) {
        int resId = 0;
        switch (type) {
            case 0:
                resId = R.drawable.android_pdf_default;
                imageView.setImageResource(resId);
                break;
            case 1:
                resId = R.drawable.bg_epub;
                imageView.setImageResource(resId);
            default:
                break;
        }
        
    }

}
