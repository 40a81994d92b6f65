// Stand-in for Banner 1.4 (com.youth.banner:banner), not served by any registry:
// the page animations a banner can use, as ViewPager.PageTransformer classes.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Pages slide side by side, untouched. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
        }
    }
}
