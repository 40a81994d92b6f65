package com.dangdang.reader.util;

import android.graphics.Point;

public class PointUtil {

	/**
	 * 计算两点之间的距离
	 * @param p1 点1
	 * @param p2 点2
	 * @return 距离
	 */
	public static int distance(Point p1, Point p2) {
		int xSpan = Math.abs(p1.x - p2.x);
		int ySpan = Math.abs(p1.y - p2.y);
		// Squared spans are summed in int, so spans beyond about 46340 overflow; the result is
		// truncated, e.g. a 3-4 span gives 5.
		return (int)Math.sqrt(xSpan * xSpan + ySpan * ySpan);
	}
}
