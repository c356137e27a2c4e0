/*
 * Horizontally scrolling tab row bound to a ViewPager. setViewPager builds one text tab per
 * adapter page, and clicking a tab selects that page. Selecting a page recolors the tabs and moves
 * the underline that onDraw paints, and every page event is also passed to an optional delegate.
 * The color and size setters call updateTabs, so tabs that already exist are restyled.
 * setShouldExpand only reaches tabs built by a later setViewPager call. The dot flags in mShow are
 * sized to the page count at binding time.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：标题取自适配器的 getPageTitle，选中页下方画指示线，
 * setShow 可在某个标签右上角显示红点
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Child index equals page index; updateTabs, onDraw and setShow all rely on this.
     */
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegate;
    private int mCurrent;
    private int mTextColor = Color.parseColor("#333333");
    private int mSelectedColor = Color.parseColor("#E4393C");
    private int mTextSize;
    private boolean mShouldExpand;
    /**
     * Starts empty, so setShow called before binding is ignored.
     */
    private boolean[] mShow = new boolean[0];

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, since the underline and the dots are painted there.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The default is 14 sp converted to pixels, because updateTabs applies the size with
        // COMPLEX_UNIT_PX.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Each call adds another listener to the pager and keeps the earlier ones.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mDelegate != null)
                    mDelegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                updateTabs();
                if (mDelegate != null)
                    mDelegate.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegate != null)
                    mDelegate.onPageScrollStateChanged(state);
            }
        });
        mCurrent = pager.getCurrentItem();
        mTabs.removeAllViews();
        // The pager must already have an adapter. The count and titles are read only here, so
        // later adapter changes need another setViewPager call.
        int count = pager.getAdapter().getCount();
        mShow = new boolean[count];
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses mPager, so a click selects a page on whichever pager the strip was last
                    // bound to.
                    mPager.setCurrentItem(position);
                }
            });
            // With expand on, each tab gets width 0 and weight 1, so the tabs share the width
            // equally. Otherwise each tab wraps its text and the row can scroll.
            mTabs.addView(tab, mShouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mCurrent ? mSelectedColor : mTextColor);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegate = listener;
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabs();
    }

    public int getTextSize() {
        return mTextSize;
    }

    /**
     * The size is in pixels, not sp.
     */
    public void setTextSize(int px) {
        mTextSize = px;
        updateTabs();
    }

    public void setShouldExpand(boolean shouldExpand) {
        // Existing tab layout params are left as they are, so this only affects the next
        // setViewPager call.
        mShouldExpand = shouldExpand;
    }

    /** 第 index 个标签是否显示红点 */
    public void setShow(int index, boolean show) {
        // Indexes at or past the page count are ignored.
        if (index < mShow.length) {
            mShow[index] = show;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabs.getChildCount() == 0)
            return;
        float density = getResources().getDisplayMetrics().density;
        // mCurrent is clamped to the last tab in case it is past the tab count.
        View current = mTabs.getChildAt(Math.min(mCurrent, mTabs.getChildCount() - 1));
        mPaint.setColor(mSelectedColor);
        // Underline 2 dp high along the bottom edge, spanning the selected tab from its left to
        // its right edge.
        canvas.drawRect(current.getLeft(), getHeight() - 2 * density, current.getRight(), getHeight(), mPaint);
        for (int i = 0; i < mShow.length && i < mTabs.getChildCount(); i++) {
            if (mShow[i]) {
                View tab = mTabs.getChildAt(i);
                // Dots use the selected color, with a 3 dp radius, 8 dp in from the tab's right
                // edge and 8 dp below the top. At density 2 that is a 6 px radius at (right - 16,
                // 16).
                canvas.drawCircle(tab.getRight() - 8 * density, 8 * density, 3 * density, mPaint);
            }
        }
    }
}
