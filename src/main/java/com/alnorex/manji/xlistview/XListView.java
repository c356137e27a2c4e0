/*
 * A ListView that adds pull-to-refresh through a header and load-more through a footer.
 * onTouchEvent grows the header while the list is pulled down at the top, then calls onRefresh on
 * release past the threshold. onScrollStateChanged and the footer click call onLoadMore through
 * startLoadMore. mPullRefreshing and mPullLoading stop repeated calls until stopRefresh or
 * stopLoadMore clears them. The list registers itself as its own scroll listener and forwards the
 * events to the caller's listener.
 */
package com.alnorex.manji.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。头部下拉超过阈值松手后回调 onRefresh，
 * 滑到底部(或点击底部)回调 onLoadMore；加载结束由 stopRefresh/stopLoadMore 复位。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 刷新与加载更多的回调 */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 滚动监听，另有头部拉动时的回调 */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /**
     * The threshold is in dp and is multiplied by density before use. At density 3, the header
     * must pass 180 px.
     */
    private static final int PULL_LOAD_HEIGHT = 60;
    /**
     * The header is a bare TextView whose height is the pull distance. A height of 0 hides it.
     */
    private final TextView mHeaderView;
    /**
     * The footer is only in the list while pull-load is enabled. It works both as a button and as
     * a status label.
     */
    private final TextView mFooterView;
    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * Holds the raw Y of the last touch event. It is reset to -1 after each gesture ends.
     */
    private float mLastY = -1;
    /**
     * Appended to the header text while the user pulls, before the threshold is reached.
     */
    private String mRefreshTime = "";

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setHeight(0);
        mHeaderView.setMinimumHeight(0);
        // Passing false makes the header unselectable, so tapping it does not count as an item
        // click.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        mFooterView.setText("查看更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Registers on super because the overridden setOnScrollListener only stores the caller's
        // listener. Both receive events this way.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Adds the footer only when the list has no footer at all. Disabling removes it again.
        if (enable && getFooterViewsCount() == 0)
            addFooterView(mFooterView, null, false);
        else if (!enable)
            removeFooterView(mFooterView);
        mFooterView.setText("查看更多");
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        // Collapsing the header to 0 ends the refresh state shown to the user.
        mHeaderView.setHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void startLoadMore() {
        // No load starts while loading is disabled, a load is already running, or a refresh is in
        // progress.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing)
            return;
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListener != null)
            mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous move event, not from the down event, so
                // each move adds only its own step.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header reacts only at the top of the list. It grows on downward moves, and
                // once it is showing, upward moves shrink it.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getHeight() > 0 || deltaY > 0)) {
                    // Dividing by 1.8 adds resistance: a 90 px pull moves the header 50 px. The
                    // result is clamped at 0.
                    int height = Math.max(0, mHeaderView.getHeight() + (int) (deltaY / 1.8f));
                    mHeaderView.setHeight(height);
                    mHeaderView.setText(height > PULL_LOAD_HEIGHT * density ? "松开刷新数据" : "下拉刷新\n最后更新:" + mRefreshTime);
                    if (mScrollListener instanceof OnXScrollListener)
                        ((OnXScrollListener) mScrollListener).onXScrolling(this);
                }
                break;
            // Up, cancel and any other action end the gesture.
            default:
                mLastY = -1;
                if (!mPullRefreshing && mHeaderView.getHeight() > 0) {
                    // Past the threshold, the header locks at threshold height and a refresh
                    // starts. Otherwise it collapses without a refresh.
                    if (mEnablePullRefresh && mHeaderView.getHeight() > PULL_LOAD_HEIGHT * density) {
                        mPullRefreshing = true;
                        mHeaderView.setHeight((int) (PULL_LOAD_HEIGHT * density));
                        mHeaderView.setText("正在刷新...");
                        if (mListener != null)
                            mListener.onRefresh();
                    } else {
                        mHeaderView.setHeight(0);
                    }
                }
                break;
        }
        // The list still handles the event itself, so it keeps scrolling while the header changes.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires once scrolling stops with the
        // last row, usually the footer, in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
            startLoadMore();
        if (mScrollListener != null)
            mScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null)
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
