/*
 * Plain ScrollView with only the XML constructor and no scrolling behaviour of its own.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情上半部分的 ScrollView，与 PullUpToLoadMore 配合判断是否滑到底部
 */
public class GoodScrollview extends ScrollView {

    public GoodScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
