/*
 * Converts between dp and pixels using the context's display density, rounding to nearest by
 * adding 0.5 before truncating.
 */
package com.ralrato.student.user.view.shelfview;

import android.content.Context;

public class DensityHelper {

	Context context;

	public DensityHelper(Context context) {
		this.context = context;
	}

	public int dpToPx(int dp) {
		// At density 2.5, 10 dp gives 25 + 0.5 = 25.5, truncated to 25 px.
		return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5F);

	}

	public int pxToDp(int px) {
		return (int) (px / this.context.getResources().getDisplayMetrics().density + 0.5F);
	}

}
