/*
 * Holds only the Context it was created with and returns it from getContext.
 */
package com.alnorex.manji.views.swipemenulistview;

import android.content.Context;

/**
 * 侧滑菜单，由 SwipeMenuCreator 按行类型配置
 */
public class SwipeMenu {
    private final Context mContext;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
