/*
 * Inherits AutoLinefeedLayout's wrapping measure and layout unchanged, adding only the constructor
 * used when inflating from XML.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 全球购模板的格子布局：格子按计算好的宽高依次排列，放不下时换行
 */
public class DynamicLayout extends AutoLinefeedLayout {

    public DynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
