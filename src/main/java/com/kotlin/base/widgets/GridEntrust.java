/*
 * Item decoration for RecyclerViews laid out by a GridLayoutManager: getItemOffsets reserves
 * spacing around each cell from the inherited leftRight and topBottom values, and onDraw paints
 * mDivider into those gaps. Both handle vertical and horizontal orientation, swapping the roles of
 * rows and columns, and use the span index and span size from the layout manager so that cells
 * spanning several columns still line up. The parent must use a GridLayoutManager, or the casts
 * throw ClassCastException.
 */
package com.kotlin.base.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 说明：网格数据展示
 */
public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        // Nothing is drawn without a divider drawable or with no attached children.
        if (mDivider == null || layoutManager.getChildCount() == 0)
            return;

        int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childPosition = parent.getChildAdapterPosition(child);
                int itemSpanSize = spanSizeLookup.getSpanSize(childPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(childPosition, layoutManager.getSpanCount());
                //获取的是decoration在各角的dp
                //leftDecorationWidth 左右
                //bottomDecorationHeight 上下，也就是显示的分割线高度
                float leftDecorationWidth = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float bottomDecorationHeight = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                // True when the item ends within the first spanCount adapter positions, e.g.
                // spanCount 3: position 1 with span 1 gives 2 <= 3, so it is in the first row;
                // position 3 gives 4, so it is not.
                boolean firstRaw = childPosition + itemSpanSize <= layoutManager.getSpanCount();
                boolean firstItemInRow = spanIndex == 0;
                //最上边一横的拥有的分割线
                if (!firstRaw && firstItemInRow) {
                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - bottomDecorationHeight) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                // E.g. spanCount 3, spanIndex 2, span 1: 2 + 1 == 3, so the cell is in the last
                // column and gets no vertical line on its right.
                boolean lastItem = spanIndex + itemSpanSize == spanCount;
                //除了最后一竖外都会拥有的分割线
                if (!lastItem) {
                    int left = (int) (child.getRight() + leftDecorationWidth);
                    int right = left + leftRight;
                    int top = child.getTop();
                    // Outside the first row the vertical line is stretched up into the gap above
                    // so that it meets the horizontal line.
                    if (childPosition + itemSpanSize - 1 >= spanCount) {
                        top = (int) (top - bottomDecorationHeight);
                    }
                    int bottom = (int) (child.getBottom() + bottomDecorationHeight);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childPosition = parent.getChildAdapterPosition(child);
                int itemSpanSize = spanSizeLookup.getSpanSize(childPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(childPosition, layoutManager.getSpanCount());
                //获取的是decoration在各角的dp
                //leftRight 左右
                //topBottom 上下，也就是显示的分割线高度
                float leftDecorationWidth = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float bottomDecorationHeight = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                boolean firstRaw = childPosition + itemSpanSize <= layoutManager.getSpanCount();
                boolean firstItemInRow = spanIndex == 0;
                //最上边一横的拥有的分割线
                if (!firstRaw && firstItemInRow) {
                    int left = (int) (child.getLeft() - leftDecorationWidth) - leftRight;
                    int right = left + leftRight;
                    int top = layoutManager.getRightDecorationWidth(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                boolean lastItem = spanIndex + itemSpanSize == spanCount;
                //除了最后一竖外都会拥有的分割线
                if (!lastItem) {
                    int left = child.getLeft();
                    //最后一排的上分割线
                    if (childPosition + itemSpanSize - 1 >= spanCount) {
                        left = (int) (left - leftDecorationWidth);
                    }
                    int right = (int) (child.getRight() + leftDecorationWidth);
                    int top = (int) (child.getBottom() + bottomDecorationHeight);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int childPosition = parent.getChildAdapterPosition(view);
        // Holds the span count, not the number of children.
        int childCount = layoutManager.getSpanCount();
        //通过SpanSizeLookup我们知道了每一个item的跨越个数。
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // E.g. spanCount 3: position 0 with span 1 gives 0 < 3 and position 2 gives 2 < 3, so
            // both get a top gap; position 3 gives 3 and does not.
            if (params.getSpanSize() + childPosition - 1 < childCount) {
                outRect.top = topBottom;
            }

            // Only the last column gets a right gap; with the left gap every cell always gets,
            // this keeps equal spacing at both outer edges.
            if (params.getSpanIndex() + params.getSpanSize() == childCount) {
                outRect.right = leftRight;
            }

            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            if (params.getSpanSize() + childPosition - 1 < childCount) {
                outRect.left = leftRight;
            }

            if (params.getSpanIndex() + params.getSpanSize() == childCount) {
                outRect.bottom = topBottom;
            }

            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }
}
