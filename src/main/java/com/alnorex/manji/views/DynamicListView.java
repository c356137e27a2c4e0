/*
 * Adapts XListView's pull callbacks to one listener interface. The view registers itself as its
 * own XListView listener, then sends refresh to the refresh listener with isRefresh true and
 * load-more to the more listener with false. An unset listener means nothing is forwarded, and the
 * caller ends each state with doneRefresh or doneMore.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alnorex.manji.xlistview.XListView;

/**
 * 可下拉刷新、滑到底部加载更多的列表；两种情况都回调 onRefreshOrMore
 */
public class DynamicListView extends XListView implements XListView.IXListViewListener {

    public interface DynamicListViewListener {
        boolean onRefreshOrMore(DynamicListView dynamicListView, boolean isRefresh);
    }

    private DynamicListViewListener mRefreshListener, mMoreListener;

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering here means any outside setXListViewListener call would replace these
        // forwards.
        setXListViewListener(this);
    }

    public void setOnRefreshListener(DynamicListViewListener listener) {
        mRefreshListener = listener;
    }

    public void setOnMoreListener(DynamicListViewListener listener) {
        mMoreListener = listener;
    }

    /** 滑到底部时是否自动加载更多 */
    public void setDoMoreWhenBottom(boolean doMore) {
        setPullLoadEnable(doMore);
    }

    public void doneRefresh() {
        stopRefresh();
    }

    public void doneMore() {
        stopLoadMore();
    }

    @Override
    public void onRefresh() {
        if (mRefreshListener != null)
            mRefreshListener.onRefreshOrMore(this, true);
    }

    @Override
    public void onLoadMore() {
        if (mMoreListener != null)
            mMoreListener.onRefreshOrMore(this, false);
    }
}
