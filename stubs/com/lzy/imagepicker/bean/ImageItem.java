// Stand-in for ImagePicker (com.lzy.widget:imagepicker), not served by any registry: one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;

    /** Two items are the same image when their paths are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
