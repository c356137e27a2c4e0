/*
 * Page transformer that scales each page by its distance from the center position.
 */
package com.alnorex.manji.views.gallery;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊翻页效果：居中页原大，两侧页缩小到 85%
 */
public class ScaleGallerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // The scale falls linearly from 1 at position 0 to 0.85 at ±1 and stays there beyond that;
        // position 0.5 gives 0.925.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
