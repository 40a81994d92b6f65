// Stand-in for ImagePicker (com.lzy.widget:imagepicker), not served by any registry: the crop view's frame
// shapes (the stand-in crops without a view, see ImageGridActivity).
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
