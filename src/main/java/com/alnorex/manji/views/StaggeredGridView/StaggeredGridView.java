/*
 * Two-column layout inside a vertical scroller. One vertical content view holds the header views,
 * two equal-width columns and a footer text. fill rebuilds both columns from the adapter when the
 * adapter is set or reports a change, putting each item into the column that is shorter so far.
 * onScrollChanged calls the load-more listener once the bottom is reached, and mLoading blocks
 * repeat calls until the next fill or setNoMoreStyle. Views are not recycled: every item view is
 * created anew on each fill.
 */
package com.alnorex.manji.views.StaggeredGridView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 两列瀑布流：头部视图在上，适配器的每一项放进当前较矮的一列；滑到底部时加载更多，
 * 没有更多时底部显示提示文字
 */
public class StaggeredGridView extends ScrollView {

    public interface LoadingListener {
        void onLoadMore();
    }

    /**
     * Children of the single content view, from the top: headers, the pair of columns, then the
     * footer.
     */
    private final LinearLayout mHeaders, mLeft, mRight;
    private final TextView mFooter;
    private ListAdapter mAdapter;
    private LoadingListener mListener;
    /**
     * mLoading is set when onLoadMore fires and cleared by fill or setNoMoreStyle, so one scroll
     * to the bottom triggers one load.
     */
    private boolean mLoadingMoreEnabled, mNoMore, mLoading;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        mHeaders = new LinearLayout(context);
        mHeaders.setOrientation(LinearLayout.VERTICAL);
        content.addView(mHeaders);
        LinearLayout columns = new LinearLayout(context);
        mLeft = new LinearLayout(context);
        mLeft.setOrientation(LinearLayout.VERTICAL);
        mRight = new LinearLayout(context);
        mRight.setOrientation(LinearLayout.VERTICAL);
        columns.addView(mLeft, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        columns.addView(mRight, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        content.addView(columns);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setVisibility(GONE);
        content.addView(mFooter);
    }

    public void addHeaderView(View view) {
        mHeaders.addView(view);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null)
            mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        // The adapter must be non-null.
        adapter.registerDataSetObserver(mObserver);
        fill();
    }

    private void fill() {
        // Both columns are cleared and every item is rebuilt, so appending a page of data also
        // re-creates all earlier items.
        mLeft.removeAllViews();
        mRight.removeAllViews();
        mLoading = false;
        int left = 0, right = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Ties go left. With heights 300, 200 and 150, 300 goes left, 200 goes right, then 150
            // goes right because 200 < 300.
            boolean toLeft = left <= right;
            // convertView is always null, so the adapter builds every item fresh.
            View item = mAdapter.getView(i, null, toLeft ? mLeft : mRight);
            // The 0, 0 specs are UNSPECIFIED, so each item reports its natural height before it is
            // attached. That height, not its final height at column width, decides where the item
            // goes.
            item.measure(0, 0);
            (toLeft ? mLeft : mRight).addView(item);
            if (toLeft)
                left += item.getMeasuredHeight();
            else
                right += item.getMeasuredHeight();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /** 加载中的样式；这里底部只显示文字 */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setNoMore(boolean noMore) {
        setNoMoreStyle(noMore, "没有更多了");
    }

    /**
     * Ends any load in progress. noMore true shows the text; false hides it and lets loading fire
     * again.
     */
    public void setNoMoreStyle(boolean noMore, String text) {
        mNoMore = noMore;
        mLoading = false;
        mFooter.setText(text);
        mFooter.setVisibility(noMore ? VISIBLE : GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mLoadingMoreEnabled && !mNoMore && !mLoading && mListener != null
                && t + getHeight() >= getChildAt(0).getHeight()) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }
}
