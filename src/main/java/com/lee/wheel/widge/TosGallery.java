/*
 * A vertical picker that makes one child per adapter item and lays them out as rows around the
 * middle of the view, with the selected row centred. A drag only changes mScrollOffset and
 * requests a layout, so the rows follow the finger. On release the offset is rounded to whole rows
 * and passed to setSelection, which stores the row, clears the offset and notifies the listener.
 * In cycle mode positions and row distances wrap around. Every row is taken to be as tall as the
 * first child.
 */
package com.lee.wheel.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 纵向滚动的选择列表: 每项一个子 View (tag 为其位置), 选中项居中, 拖动后停在最近的一项
 */
public class TosGallery extends TosAdapterView<Adapter> {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private boolean mScrollCycle = true;
    private float mUnselectedAlpha = 1f;
    /** 拖动的距离, 正数为向后面的项滚动 */
    private int mScrollOffset;
    private float mLastY;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            child.setTag(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Passing true to addViewInLayout skips a layout request for each child; the single
            // requestLayout below covers all of them.
            addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
        }
        mSelectedPosition = adapter.getCount() > 0 ? 0 : -1;
        mScrollOffset = 0;
        requestLayout();
    }

    public void setScrollCycle(boolean scrollCycle) {
        mScrollCycle = scrollCycle;
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        mUnselectedAlpha = unselectedAlpha;
        requestLayout();
    }

    /**
     * 选中 position 项并通知监听; 不循环时超出范围的位置不处理
     */
    public void setSelection(int position, boolean animate) {
        int count = getChildCount();
        if (mScrollCycle && count > 0) {
            // The double modulo keeps negative positions in range. With 5 items, -1 gives (-1 % 5
            // + 5) % 5 = 4.
            position = (position % count + count) % count;
        }
        if (position < 0 || position >= count) {
            return;
        }
        mSelectedPosition = position;
        mScrollOffset = 0;
        requestLayout();
        fireOnSelected();
    }

    private int itemHeight() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            int h = getChildAt(i).getLayoutParams().height;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        // The default height is five rows; resolveSize lowers it to an AT_MOST limit or replaces
        // it with an EXACTLY size from the parent.
        setMeasuredDimension(width, resolveSize(itemHeight() * 5, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int h = itemHeight();
        for (int i = 0; i < count && h > 0; i++) {
            // 与选中项相隔的行数, 循环时取最近的方向
            float rows = i - mSelectedPosition - (float) mScrollOffset / h;
            if (mScrollCycle) {
                // This shifts row distances into the range -count/2 to count/2. With 5 items,
                // selection 0 and item 4, a distance of 4 becomes ((4 + 2.5) % 5 + 5) % 5 - 2.5 =
                // -1, so the item sits one row above.
                rows = ((rows + count / 2f) % count + count) % count - count / 2f;
            }
            // Distance 0 is centred. In a 500 px view with 100 px rows it gets top 200, and
            // distance -1 gets top 100.
            int top = (int) ((b - t - h) / 2f + rows * h);
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + h);
            child.setAlpha(i == mSelectedPosition ? 1f : mUnselectedAlpha);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getChildCount();
        int h = itemHeight();
        if (count == 0 || h == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset positive, which scrolls toward later
                // items.
                mScrollOffset += (int) (mLastY - event.getY());
                mLastY = event.getY();
                if (!mScrollCycle) {
                    // Without cycling, the offset is clamped so the first and last items cannot be
                    // dragged past the centre.
                    mScrollOffset = Math.max(-mSelectedPosition * h, Math.min((count - 1 - mSelectedPosition) * h, mScrollOffset));
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An offset of 160 with 100 px rows moves the selection 2 rows on. Without
                // cycling, the clamp above keeps the result in range.
                setSelection(mSelectedPosition + Math.round((float) mScrollOffset / h), true);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
