/*
 * Adds nothing to AutoLinefeedLayout. It only gives the tag views in this package, such as
 * CommentTagListView, a base class.
 */
package com.alnorex.manji.views.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

import com.alnorex.manji.views.AutoLinefeedLayout;

/**
 * 搜索历史、热门搜索的标签流布局
 */
public class FlowLayout extends AutoLinefeedLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
