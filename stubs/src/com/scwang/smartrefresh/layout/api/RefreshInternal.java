/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served on Maven Central
 * (only 2.x with other packages): what a header or footer does for the layout: its view, its colours
 * and following the layout's state. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
