/*
 * A ScrollView with the same stopRefresh, stopLoadMore and setRefreshTime methods as XListView.
 * The methods only clear the two flags and store the time text. Scrolling itself is plain
 * ScrollView behaviour.
 */
package com.alnorex.manji.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可刷新的 ScrollView：请求结束时复位刷新与加载状态，并记下刷新时间
 */
public class XScrollView extends ScrollView {
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private String mRefreshTime = "";

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
    }

    public void stopLoadMore() {
        mPullLoading = false;
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }
}
