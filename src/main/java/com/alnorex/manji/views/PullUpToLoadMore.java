/*
 * Two-page vertical container that scrolls its own content between page 0 and page 1, with each
 * child placed one container height below the previous one. onInterceptTouchEvent takes over a
 * drag only when the current page's child cannot scroll further that way. onTouchEvent then
 * follows the finger. On release, smoothTo picks a page and starts the Scroller, which
 * computeScroll advances frame by frame. The listener hears of a page change when the target is
 * chosen, not when the animation ends.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的容器：第一页滚到底部后继续上拉进入第二页，第二页在顶部下拉回到第一页
 */
public class PullUpToLoadMore extends ViewGroup {

    public interface PullUpToLoadMoreListener {
        void onPageListener(int page);
    }

    private final Scroller mScroller;
    private PullUpToLoadMoreListener mListener;
    private int mPage;
    /**
     * mDownY is where the gesture began and decides its direction; mLastY is the previous event's
     * y and drives the step-by-step scrolling.
     */
    private float mLastY, mDownY;

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void setPullUpToLoadMoreListener(PullUpToLoadMoreListener listener) {
        mListener = listener;
    }

    /** 回到第一页 */
    public void scrollToTop() {
        smoothTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child gets the container's full measured height, so child i starts at i times
            // that height.
            child.layout(0, top, r - l, top + getMeasuredHeight());
            top += getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second page, so touches stay with the children.
        if (getChildCount() < 2)
            return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View top = getChildAt(0), bottom = getChildAt(1);
                // On page 0, an upward drag (negative dy) while the top child is already at its
                // bottom starts the page change; the page 1 check below mirrors this at the top.
                if (mPage == 0 && dy < 0 && !top.canScrollVertically(1))
                    return true;
                if (mPage == 1 && dy > 0 && !bottom.canScrollVertically(-1))
                    return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Offset from the current page's rest position; moving more than a sixth of the
                // height switches page. With height 1200 on page 0 and scrollY 250, 250 > 200, so
                // page 1 is chosen.
                int offset = getScrollY() - mPage * getHeight();
                smoothTo(Math.abs(offset) > getHeight() / 6 ? (offset > 0 ? 1 : 0) : mPage);
                break;
        }
        return true;
    }

    private void smoothTo(int page) {
        // Animates from the current scroll position to page × height over 400 ms.
        mScroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 400);
        invalidate();
        if (page != mPage) {
            mPage = page;
            if (mListener != null)
                mListener.onPageListener(page);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
