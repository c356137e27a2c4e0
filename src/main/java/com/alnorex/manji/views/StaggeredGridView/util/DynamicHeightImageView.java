/*
 * Image view with adjustViewBounds on, so its height follows the drawable's aspect ratio within
 * the width it is given.
 */
package com.alnorex.manji.views.StaggeredGridView.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 瀑布流中的图片，宽度占满一列，高度随图片
 */
public class DynamicHeightImageView extends ImageView {

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
