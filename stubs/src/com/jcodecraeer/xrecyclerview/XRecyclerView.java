/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), not served on Maven Central: a
 * RecyclerView that puts header views above the adapter's items and a status row below them.
 * Pulling the list down from its top calls LoadingListener.onRefresh; scrolling to its end, where the
 * status row keeps its room while loading more is on (as the library's footer does), calls
 * onLoadMore; refreshComplete/loadMoreComplete/setNoMore end those states. As the library's, whose
 * header and footer change there, refreshComplete and loadMoreComplete lay the list out again: an
 * adapter whose list was swapped without a notify shows it then. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER = 10002;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final FrameLayout mRefreshHeader;
    private final TextView mRefreshText;
    private final FrameLayout mFooter;
    private final TextView mFooterText;
    private Adapter mAdapter;
    private View mEmptyView;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private float mDownY = -1;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) getAdapter().notifyDataSetChanged();
            if (mEmptyView != null && mAdapter != null) {
                boolean empty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(empty ? VISIBLE : GONE);
                setVisibility(empty ? GONE : VISIBLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new FrameLayout(context);
        mRefreshText = statusText(mRefreshHeader);
        mFooter = new FrameLayout(context);
        mFooterText = statusText(mFooter);
        footer(false);
    }

    private TextView statusText(FrameLayout holder) {
        holder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(getContext());
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(GONE);
        holder.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        footer(mNoMore);
    }

    /** The status row's text shown, or its room kept (none while loading more is off). */
    private void footer(boolean shown) {
        mFooterText.setVisibility(!mLoadingMoreEnabled ? GONE : shown ? VISIBLE : INVISIBLE);
    }

    /** Picks the look of the refresh progress; this stand-in shows a line of text instead. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Picks the look of the load-more progress; this stand-in shows a line of text instead. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** While the adapter has no items the empty view shows instead of the list. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        mDataObserver.onChanged();
    }

    public void refreshComplete() {
        mRefreshing = false;
        // The row hides at once. The library's header first shows a done state and then slides
        // back.
        mRefreshText.setVisibility(GONE);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        footer(mNoMore);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        mFooterText.setText("没有更多了");
        footer(noMore);
    }

    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    /** Starts a refresh as if pulled. */
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null && !mRefreshing) {
            mRefreshing = true;
            mRefreshText.setText("正在刷新...");
            mRefreshText.setVisibility(VISIBLE);
            scrollToPosition(0);
            mLoadingListener.onRefresh();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mDataObserver);
        mAdapter = adapter;
        super.setAdapter(adapter == null ? null : new WrapAdapter());
        if (adapter != null) adapter.registerAdapterDataObserver(mDataObserver);
        mDataObserver.onChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mDownY == -1) mDownY = e.getRawY();
        float pulled = e.getRawY() - mDownY;
        boolean atTop = !canScrollVertically(-1);
        boolean ready = pulled > 80 * getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // While pulling, this stub only changes the row's text at a fixed height. In the
                // library, the header grows with the finger and the list follows it down.
                if (mPullRefreshEnabled && !mRefreshing && atTop && pulled > 0) {
                    mRefreshText.setText(ready ? "释放立即刷新" : "下拉刷新");
                    mRefreshText.setVisibility(VISIBLE);
                }
                break;
            default:
                mDownY = -1;
                if (mPullRefreshEnabled && !mRefreshing && atTop && ready) {
                    refresh();
                } else if (!mRefreshing) {
                    mRefreshText.setVisibility(GONE);
                }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mLoadingData || mRefreshing || mNoMore || !mLoadingMoreEnabled) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        if (manager != null && last >= manager.getItemCount() - 1) {
            mLoadingData = true;
            mFooterText.setText("正在加载...");
            mFooterText.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The refresh row, the header views, the adapter's items and the status row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /** Each fixed row's one holder, kept out of recycling: the list is given it again whenever it asks for that row. */
        private final Map<View, ViewHolder> mFixedHolders = new HashMap<>();

        private boolean isFixed(int position) {
            return position <= mHeaderViews.size() || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position <= mHeaderViews.size()) return TYPE_HEADER + position - 1;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return mAdapter.getItemViewType(position - mHeaderViews.size() - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = viewType == TYPE_REFRESH_HEADER ? mRefreshHeader : viewType == TYPE_FOOTER ? mFooter
                    : viewType >= TYPE_HEADER && viewType - TYPE_HEADER < mHeaderViews.size() ? mHeaderViews.get(viewType - TYPE_HEADER) : null;
            if (fixed == null) return mAdapter.onCreateViewHolder(parent, viewType);
            // a second holder of the view would leave the list holding the view detached under a holder that is not its own
            ViewHolder holder = mFixedHolders.get(fixed);
            if (holder == null) {
                holder = new ViewHolder(fixed) {
                };
                holder.setIsRecyclable(false);
                mFixedHolders.put(fixed, holder);
            }
            if (fixed.getParent() != null) ((ViewGroup) fixed.getParent()).removeView(fixed);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isFixed(position)) mAdapter.onBindViewHolder(holder, position - mHeaderViews.size() - 1);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFixed(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isFixed(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
