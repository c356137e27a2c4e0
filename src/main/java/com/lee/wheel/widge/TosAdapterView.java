/*
 * Base class for view groups that hold an Adapter and a selected position, where -1 means no
 * selection. Subclasses set mAdapter and mSelectedPosition and then call fireOnSelected. That call
 * reports the selected child, its position and the adapter's item id, or reports that nothing is
 * selected when the position is negative.
 */
package com.lee.wheel.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 由 Adapter 提供子 View 并记录选中项的 ViewGroup
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    protected T mAdapter;
    protected int mSelectedPosition = -1;
    private OnItemSelectedListener mOnItemSelectedListener;

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /**
     * 子 View 与 Adapter 的位置一一对应
     */
    public View getSelectedView() {
        // Returns null both for -1 and for a position past the last child.
        return mSelectedPosition < 0 ? null : getChildAt(mSelectedPosition);
    }

    protected void fireOnSelected() {
        if (mOnItemSelectedListener == null) {
            return;
        }
        if (mSelectedPosition < 0) {
            mOnItemSelectedListener.onNothingSelected(this);
        } else {
            // mAdapter must be set before a non-negative position is reported.
            mOnItemSelectedListener.onItemSelected(this, getSelectedView(), mSelectedPosition, mAdapter.getItemId(mSelectedPosition));
        }
    }
}
