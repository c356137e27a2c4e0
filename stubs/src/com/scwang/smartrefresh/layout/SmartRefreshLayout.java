/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served on Maven Central
 * (only 2.x with other packages): a layout that holds its content view with a header above and a
 * footer below. Pulling the content down from its top (or up from its bottom) past the header's
 * (footer's) height starts a refresh (a load-more) and calls the listeners; the header or footer
 * stays out until finishRefresh/finishLoadMore. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator = (context, layout) -> new ClassicsHeader(context);
    private static DefaultRefreshFooterCreator sFooterCreator = (context, layout) -> new ClassicsFooter(context);

    private final RefreshHeader mHeader;
    private final RefreshFooter mFooter;
    private final int mTouchSlop;
    private int[] mPrimaryColors;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private int mSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer always come from the static creators. The library also takes a header
        // or footer placed as a child in the layout XML. This stub would treat such a child as the
        // content if it came first among the inflated children.
        mHeader = sHeaderCreator.createRefreshHeader(context, this);
        mFooter = sFooterCreator.createRefreshFooter(context, this);
        for (RefreshInternal part : new RefreshInternal[]{mHeader, mFooter}) {
            if (mPrimaryColors != null) part.setPrimaryColors(mPrimaryColors);
            addView(part.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
        if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /** Load-more is on once a load-more listener is set, unless it was switched here. */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** Starts a refresh as if pulled, once the current work of the UI thread is done. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        post(() -> {
            if (mState == RefreshState.None) startRefresh();
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            if (mMultiPurposeListener != null) mMultiPurposeListener.onHeaderFinish(mHeader, true);
            setState(RefreshState.None);
            // The header goes back at once with no finish state. In the library, the header shows
            // a finish state and animates back.
            moveSpinner(0, false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (mMultiPurposeListener != null) mMultiPurposeListener.onFooterFinish(mFooter, true);
            setState(RefreshState.None);
            moveSpinner(0, false);
        }
        return this;
    }

    private void startRefresh() {
        int height = height(mHeader);
        // The content jumps straight to the header's height. The library animates the spinner
        // there.
        moveSpinner(height, false);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onHeaderStartAnimator(mHeader, height, height * 5 / 2);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onRefresh(this);
    }

    private void startLoadMore() {
        int height = height(mFooter);
        moveSpinner(-height, false);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onFooterStartAnimator(mFooter, height, height * 5 / 2);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onLoadMore(this);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        mHeader.onStateChanged(this, old, state);
        mFooter.onStateChanged(this, old, state);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onStateChanged(this, old, state);
    }

    private static int height(RefreshInternal part) {
        return part.getView().getMeasuredHeight();
    }

    /** Shifts the content, header and footer by spinner px (down is positive). */
    private void moveSpinner(int spinner, boolean dragging) {
        int headerHeight = height(mHeader), footerHeight = height(mFooter);
        if (dragging) {
            if (mPullDown) {
                spinner = Math.max(0, Math.min(spinner, headerHeight * 5 / 2));
                setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else {
                spinner = Math.min(0, Math.max(spinner, -footerHeight * 5 / 2));
                setState(-spinner >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        int old = mSpinner;
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (mMultiPurposeListener == null) return;
        if (spinner > 0 || old > 0) {
            int offset = Math.max(spinner, 0);
            mMultiPurposeListener.onHeaderMoving(mHeader, dragging, (float) offset / headerHeight, offset, headerHeight, headerHeight * 5 / 2);
        }
        if (spinner < 0 || old < 0) {
            int offset = Math.max(-spinner, 0);
            mMultiPurposeListener.onFooterMoving(mFooter, dragging, (float) offset / footerHeight, offset, footerHeight, footerHeight * 5 / 2);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader.getView() && child != mFooter.getView()) return child;
        }
        return null;
    }

    /** The first view inside the content that scrolls, or the content itself. */
    private static View scrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View target = scrollable(content());
        return target != null && target.canScrollVertically(direction);
    }

    /**
     * In this stub, only touch interception starts a drag. The library also takes nested scrolling
     * from its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && mState == RefreshState.None) {
            float dy = ev.getY() - mDownY;
            mPullDown = dy > 0;
            mDragging = dy > mTouchSlop && mEnableRefresh && !canScroll(-1)
                    || dy < -mTouchSlop && mEnableLoadMore && !canScroll(1);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!mDragging && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            onInterceptTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_MOVE) {
            moveSpinner((int) ((ev.getY() - mDownY) / 2), true);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mDragging) {
            mDragging = false;
            if (mState == RefreshState.ReleaseToRefresh) {
                if (mMultiPurposeListener != null) mMultiPurposeListener.onHeaderReleased(mHeader, height(mHeader), height(mHeader) * 5 / 2);
                startRefresh();
            } else if (mState == RefreshState.ReleaseToLoad) {
                if (mMultiPurposeListener != null) mMultiPurposeListener.onFooterReleased(mFooter, height(mFooter), height(mFooter) * 5 / 2);
                startLoadMore();
            } else {
                setState(RefreshState.None);
                moveSpinner(0, false);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, child == content ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int width = content == null ? 0 : content.getMeasuredWidth();
        int height = content == null ? 0 : content.getMeasuredHeight();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** The header sits just above the top edge and the footer just below the bottom edge. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth(), height = child.getMeasuredHeight();
            if (child == mHeader.getView()) {
                child.layout(left, top - height, left + width, top);
            } else if (child == mFooter.getView()) {
                child.layout(left, bottom, left + width, bottom + height);
            } else {
                child.layout(left, top, left + width, top + height);
            }
        }
    }
}
