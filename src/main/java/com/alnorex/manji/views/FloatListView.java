/*
 * Plain ListView with the two standard constructors and no added behaviour, usable from code or
 * XML.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 点餐页左侧的分类列表
 */
public class FloatListView extends ListView {

    public FloatListView(Context context) {
        super(context);
    }

    public FloatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
