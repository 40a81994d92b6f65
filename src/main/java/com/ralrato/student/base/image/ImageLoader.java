/*
 * A singleton facade over ImageLoader2. The static load() shows a picture without a listener, and
 * the instance methods report progress to an ImageLoadListener. A File is first turned into a file
 * URI string, so both overloads end in the same displayUrl call.
 */
package com.ralrato.student.base.image;

import android.net.Uri;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoadListener;
import com.ralrato.reader.base.imageLoader.ImageLoader2;

import java.io.File;

/**
 * Shows pictures in image views through the app's image loader (ImageLoader2).
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static void load(ImageView view, String url) {
        ImageLoader2.getLoader().displayUrl(view, url);
    }

    public void displayImage(ImageView view, String url, ImageLoadListener listener) {
        ImageLoader2.getLoader().displayUrl(view, url, listener);
    }

    public void displayImage(ImageView view, File file, ImageLoadListener listener) {
        displayImage(view, Uri.fromFile(file).toString(), listener);
    }
}
