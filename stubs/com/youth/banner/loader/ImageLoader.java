// Stand-in for Banner 1.4 (com.youth.banner:banner), not served by any registry:
// an image loader whose pages are ImageViews filling the banner; subclasses load the image.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
