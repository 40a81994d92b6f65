/*
 * Adapts the image picker's loader interface to ImageLoader2 by turning each device path into a
 * file URI.
 */
package com.ralrato.student.base.widget;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.ralrato.reader.base.imageLoader.ImageLoader2;

import java.io.File;

/**
 * How the image picker shows the pictures of the device: through the app's image loader.
 */
public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoader2.getLoader().displayUri(imageView, Uri.fromFile(new File(path)));
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // The preview shows the same file through the same call as the grid thumbnail.
        displayImage(activity, path, imageView, width, height);
    }

    @Override
    public void clearMemoryCache() {
    }
}
