/*
 * Shrinks ViewPager pages toward 0.8 scale as they move away from the centre, and shifts them
 * sideways by an amount derived from the shrink and an assumed page size.
 */
package com.jalvitix.catshitstar.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class NovicePageTransformer implements ViewPager.PageTransformer {
    private final static float MIN_SCALE = 0.8f;
    private final static float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        // Page width is taken as the screen width minus 80dp, and the height as 10/9 of that in
        // integer division.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80);
        int outHeight = width * 10 / 9;
        float scaleFactor = MIN_SCALE;

        // 设置缩放比例
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Linear scale: position 0 gives 1.0, ±1 gives 0.8, and ±0.5 gives 0.8 + 0.2 × 0.5 =
            // 0.9.
            scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }

        // Pages outside [-1,1] keep scaleFactor 0.8, so value is 0.2 for them.
        float value = 1.0f - scaleFactor;
        float preOffset = (outHeight * value) / 2;
        float offset = (width * value) / 2;
        // Example with width 1000px: outHeight is 1111; at position 0.5 value is 0.1, offset 50
        // and preOffset about 55.6, so the page moves −50 + 27.8 ≈ −22 px toward the centre, and a
        // page at −0.5 moves +22 px. At position 0 value is 0 and nothing shifts.
        if (position < 0) {
            page.setTranslationX(offset - preOffset / 2);
        } else {
            page.setTranslationX(-offset + preOffset / 2);
        }
    }
}
