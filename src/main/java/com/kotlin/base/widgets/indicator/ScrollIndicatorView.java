/*
 * A horizontally scrolling tab strip: the adapter's tab views sit in one inner LinearLayout, and a
 * ScrollBar's view is drawn over them. setCurrentItem fixes the selected tab, resets the bar
 * position and scrolls the strip to centre that tab. onPageScrolled only moves the bar's position
 * and fraction. dispatchDraw reads scrollPosition and scrollOffset to place the bar, so both calls
 * end in invalidate. A tab click is only passed to the OnItemSelectListener; it does not change
 * the selection by itself.
 */
package com.kotlin.base.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.kotlin.base.widgets.indicator.slidebar.ScrollBar;
import com.kotlin.base.widgets.indicator.transition.OnTransitionTextListener;

/**
 * 可横向滚动的 tab 栏；tab 不够宽时平分整个宽度，选中的 tab 下方绘制滚动条。
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final LinearLayout tabLayout;
    private ScrollBar scrollBar;
    private OnTransitionTextListener onTransitionListener;
    private OnItemSelectListener onItemSelectListener;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport, together with the weight of 1 given to each tab, stretches tabs to share
        // the width when their total is narrower than the view.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public ScrollBar getScrollBar() {
        return scrollBar;
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        // Tabs added later by setAdapter are colored on the next setCurrentItem call, since that
        // call runs updateTabs.
        updateTabs();
    }

    void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        tabLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, tabLayout);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelected(position);
                    }
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
        View tab = tabLayout.getChildAt(item);
        if (tab != null) {
            // 选中的 tab 尽量滚动到中间
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge, and positionOffset is its fraction, from 0 to 1,
        // toward position + 1.
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == currentItem ? 1 : 0);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(scrollPosition);
        if (scrollBar == null || tab == null) {
            return;
        }
        // 滑动中按偏移量在当前 tab 与下一个 tab 之间插值
        View next = tabLayout.getChildAt(scrollPosition + 1);
        // The bar is interpolated linearly toward the next tab. A tab at left 0 and width 100,
        // with the next at left 100 and width 200, gives left 25 and width 125 at offset 0.25.
        // With no next tab the bar stays on the current one.
        float left = tab.getLeft() + (next == null ? 0 : (next.getLeft() - tab.getLeft()) * scrollOffset);
        float tabWidth = tab.getWidth() + (next == null ? 0 : (next.getWidth() - tab.getWidth()) * scrollOffset);
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(getHeight());
        View slideView = scrollBar.getSlideView();
        // The slide view is not a child of this view, so it is measured and laid out by hand at
        // the bar's size before each draw.
        slideView.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slideView.layout(0, 0, barWidth, barHeight);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (getHeight() - barHeight) / 2f;
                break;
            default:
                top = getHeight() - barHeight;
        }
        canvas.save();
        // Adding tabLayout.getLeft() accounts for the strip's offset inside this view. Adding
        // (tabWidth - barWidth) / 2 centres a narrower bar under the tab.
        canvas.translate(tabLayout.getLeft() + left + (tabWidth - barWidth) / 2, top);
        slideView.draw(canvas);
        canvas.restore();
    }
}
