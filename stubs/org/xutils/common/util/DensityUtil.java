/*
 * Stand-in for xUtils3 (org.xutils:xutils, not served here): dp to px with the density of the
 * application given to x.Ext.init.
 */
package org.xutils.common.util;

import org.xutils.x;

public class DensityUtil {
    public static int dip2px(float dpValue) {
        return (int) (dpValue * x.app().getResources().getDisplayMetrics().density + 0.5f);
    }
}
