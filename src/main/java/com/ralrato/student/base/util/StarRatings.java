/*
 * Draws a row of three 20dp star images into a caller-supplied LinearLayout, with each method
 * fixing which stars use the gold image (R.mipmap.xingxing) and which use the gray one
 * (R.mipmap.star_gray). Every method empties the layout, then appends the stars left to right and
 * positions them only through left margins. Those margins come from the width argument minus
 * dpToPx offsets, so width must be in the same pixel units that AndroidUtils2.dpToPx returns. The
 * Wide, Medium and Narrow families differ only in the margin fractions, which decide where the
 * star centres fall within that width. No state is kept between calls, and a call can be repeated
 * on the same layout because each one rebuilds it.
 */
package com.ralrato.student.base.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;

/**
 * 渲染评级屏幕的小助手类。
 */
public class StarRatings {

    /**
     * 渲染宽版本的分数
     */
    public static void renderStarRatingGoldGrayGray_Wide(LinearLayout layout, int width, Context context) {
        // Clearing first makes repeated calls safe to stack: without it a second call would append
        // three more stars after the old ones, and their margins, being relative to the previous
        // child, would land them away from the intended positions.
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        // Each star gets its own params object; if one object were shared, the later setMargins
        // and size assignments would change every star that holds it.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Star 1's left edge sits at 0.75*width minus 10dp, which is half its 20dp size, so its
        // centre lands at 0.75*width. Example: width 1000 and dpToPx(10) = 30 gives (int)(750 -
        // 30) = 720, and with a 60px star the centre is 750.
        params1.setMargins((int) (width * 0.75 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        // getLayoutParams returns the params1 object just set, so the assignments below overwrite
        // its WRAP_CONTENT size while keeping the margin, and the star becomes a fixed square
        // whatever the drawable's own size.
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        // This 20dp size is what the margin formulas assume: the centres stay at the stated
        // fractions only while the star size is twice the 10dp subtracted for star 1.
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        // Setting the same, now modified, params object again makes the view request a layout with
        // the new size.
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        // The orientation is reassigned before every addView with the same value, so only the
        // first assignment changes anything; a horizontal row is what lets left margins space the
        // stars apart.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // addView appends at the end, so the order of these blocks is the left-to-right order of
        // the stars, and each later margin is measured from the star added before it.
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Star 2's gap is measured from star 1's right edge at 0.75w + 10dp, so its left edge is
        // 0.875w - 15dp and its centre is 0.875w - 5dp. When 0.125*width is under 25dp the gap is
        // negative and star 2 overlaps star 1. The int cast truncates toward zero, so -24.6
        // becomes -24.
        params2.setMargins((int) (width * 0.125 - AndroidUtils2.dpToPx(25)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        // Stars 2 and 3 take the gray image here, so only the first position shows gold.
        ivStar2.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same gap again puts star 3's left edge at width - 20dp, so its right edge lands on
        // width itself, up to the rounding of the int casts and dpToPx. The wide row therefore
        // ends flush with the width it was given.
        params3.setMargins((int) (width * 0.125 - AndroidUtils2.dpToPx(25)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        ivStar3.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }
    /**
     * Uses the same geometry as the gold-gray-gray wide method, so for a given width the three
     * positions match across the wide family and only star 2's image differs.
     */
    public static void renderStarRatingGoldGoldGray_Wide(LinearLayout layout, int width, Context context) {
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins((int) (width * 0.75 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        // Star 1 is gold in every method here except the all-gray medium one.
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int) (width * 0.125 - AndroidUtils2.dpToPx(25)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        // Using the gold resource for star 2 is the only difference from the method above.
        ivStar2.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int) (width * 0.125 - AndroidUtils2.dpToPx(25)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        ivStar3.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }
    /**
     * All three stars are gold. Because the margins match the other wide methods, switching
     * between wide variants on the same layout keeps the stars in place.
     */
    public static void renderStarRatingAllGold_Wide(LinearLayout layout, int width, Context context) {
        // A null layout throws a NullPointerException here, before any view is created.
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins((int) (width * 0.75 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int) (width * 0.125 - AndroidUtils2.dpToPx(25)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        ivStar2.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int) (width * 0.125 - AndroidUtils2.dpToPx(25)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        // With this third gold image, every wide position shows gold.
        ivStar3.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }

    /**
     * 渲染中等版本的分数
     */
    public static void renderStarRatingGoldGrayGray_Medium(LinearLayout layout, int width, Context context) {
        // Clears the previous stars exactly as the wide methods do; the medium family differs only
        // in the two margin fractions below.
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Medium spacing starts star 1 at 0.6w - 10dp, so its centre is at 0.6w. Example: width
        // 800 with dpToPx(10) = 20 and dpToPx(20) = 40 gives (int)(480 - 20) = 460, so the left
        // edge is 460 and the centre is 480.
        params1.setMargins((int) (width * 0.6 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A gap of 0.15w - 20dp after star 1's right edge at 0.6w + 10dp gives a left edge of
        // 0.75w - 10dp and a centre at 0.75w. Continuing the 800 example, the gap is (int)(120 -
        // 40) = 80, the left edge is 460 + 40 + 80 = 580 and the centre is 600.
        params2.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        ivStar2.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same gap puts star 3's centre at 0.9w, so medium centres are spaced evenly 0.15w
        // apart. In the example the left edge is 580 + 40 + 80 = 700 and the centre is 720. The
        // row ends 10dp past 0.9w rather than at width.
        params3.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        ivStar3.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }
    /**
     * Medium geometry, with gold, gold and gray images from left to right.
     */
    public static void renderStarRatingGoldGoldGray_Medium(LinearLayout layout, int width, Context context) {
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins((int) (width * 0.6 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        // Star 2 is gold, as in the wide gold-gold-gray method.
        ivStar2.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        // Star 3 stays gray, so two of the three positions show gold.
        ivStar3.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }
    /**
     * Medium geometry, with the gold image in all three positions.
     */
    public static void renderStarRatingAllGold_Medium(LinearLayout layout, int width, Context context) {
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins((int) (width * 0.6 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        // Same positions as the other medium methods; only the image resources differ between
        // them.
        ivStar2.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        ivStar3.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }

    /**
     * Medium geometry with all three images gray; it is the only method here whose first star is
     * not gold.
     */
    public static void renderStarRatingAllGray_Medium(LinearLayout layout, int width, Context context) {
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // At width 0 every margin is negative: star 1 starts at -10dp, and each gap of -20dp
        // cancels the previous star's 20dp, so all three stack at -10dp with the last one added
        // drawn on top.
        params1.setMargins((int) (width * 0.6 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        // The gray image even for star 1, unlike every other method in this class.
        ivStar1.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        ivStar2.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int) (width * 0.15 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        ivStar3.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }

    /**
     * 渲染窄版分数
     */
    public static void renderStarRatingGoldGrayGray_Narrow(LinearLayout layout, int width, Context context) {
        // Empties the layout first, as every method does, so a narrow row can replace a wide or
        // medium one on the same layout.
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Narrow spacing starts star 1 at 0.7w - 10dp, which puts its centre at 0.7w. Each later
        // gap of 0.1w - 20dp plus the previous star's 20dp advances the left edge by exactly 0.1w,
        // giving centres at 0.7w, 0.8w and 0.9w.
        params1.setMargins((int) (width * 0.7 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The gap goes negative once 0.1*width is under 20dp, that is, once width is under 200dp.
        // Example: width 500 with dpToPx(20) = 60 gives (int)(50 - 60) = -10, so star 2 overlaps
        // the 60px star 1 by 10 pixels.
        params2.setMargins((int) (width * 0.1 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        ivStar2.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Star 3 repeats the same gap, so its centre is 0.1w past star 2's.
        params3.setMargins((int) (width * 0.1 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        ivStar3.setImageResource(R.mipmap.star_gray);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }
    /**
     * Narrow geometry with three gold images; apart from the resources it matches the narrow
     * gold-gray-gray method line for line.
     */
    public static void renderStarRatingAllGold_Narrow(LinearLayout layout, int width, Context context) {
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins((int) (width * 0.7 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int) (width * 0.1 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        // Gold for star 2, where the gold-gray-gray narrow method uses gray.
        ivStar2.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int) (width * 0.1 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        ivStar3.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The third gold star completes the all-gold narrow row.
        layout.addView(ivStar3);
    }

    /**
     * 渲染窄小版的分数
     */
    public static void renderStarRatingAllGold_NarrowAlt(LinearLayout layout, int width, Context context) {
        // Despite its separate doc comment, this body matches renderStarRatingAllGold_Narrow: the
        // same 0.7 and 0.1 fractions, the same 20dp size and all-gold images, so both methods
        // produce identical rows for the same width.
        layout.removeAllViews();
        ImageView ivStar1 = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins((int) (width * 0.7 - AndroidUtils2.dpToPx(10)), 0, 0, 0);
        ivStar1.setLayoutParams(params1);
        ViewGroup.LayoutParams ivStar1_Layout = ivStar1.getLayoutParams();
        ivStar1_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar1_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar1.setLayoutParams(ivStar1_Layout);
        ivStar1.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar1);
        ImageView ivStar2 = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Same 0.1w - 20dp gap as the narrow family, so this row has no tighter spacing than
        // renderStarRatingAllGold_Narrow.
        params2.setMargins((int) (width * 0.1 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar2.setLayoutParams(params2);
        ViewGroup.LayoutParams ivStar2_Layout = ivStar2.getLayoutParams();
        ivStar2_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar2_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar2.setLayoutParams(ivStar2_Layout);
        ivStar2.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar2);
        ImageView ivStar3 = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int) (width * 0.1 - AndroidUtils2.dpToPx(20)), 0, 0, 0);
        ivStar3.setLayoutParams(params3);
        ViewGroup.LayoutParams ivStar3_Layout = ivStar3.getLayoutParams();
        ivStar3_Layout.height = AndroidUtils2.dpToPx(20);
        ivStar3_Layout.width = AndroidUtils2.dpToPx(20);
        ivStar3.setLayoutParams(ivStar3_Layout);
        // Gold again, so any change to this row's images or spacing must be made here and in
        // renderStarRatingAllGold_Narrow separately to keep the two matching.
        ivStar3.setImageResource(R.mipmap.xingxing);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(ivStar3);
    }
}
