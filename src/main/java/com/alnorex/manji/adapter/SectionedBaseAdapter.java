/*
 * Flattens sections into one ListView position space in which each section takes one header slot
 * followed by its rows. Subclasses supply the section count, the row count of each section and the
 * two kinds of views. getCount, getItem, getItemId, getItemViewType and getView all map a flat
 * position back to a section and a position in that section by walking the sections from the
 * start, with -1 marking a header.
 */
package com.alnorex.manji.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器基类：每组先一行组头，再是该组的各行；子类按 (组, 组内位置) 提供数据和视图
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    /**
     * Two view types let ListView recycle header views and row views separately, so a header view
     * is never handed to getItemView.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 counts the header slot: sections of sizes 2 and 3 give 3 + 4 = 7 positions.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /** 列表位置所在的组 */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            // Each section covers [start, end). With sizes 2 and 3, position 4 is past end 3 of
            // section 0 and before end 7 of section 1, so 1 is returned.
            if (position < end) {
                return i;
            }
            start = end;
        }
        // A position beyond the last section falls back to section 0.
        return 0;
    }

    /** 列表位置在组内的位置，组头为 -1 */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // The header sits at start, so it maps to -1 and the rows to 0 and up: position 4
                // with start 3 gives 0, the first row of section 1.
                return position - start - 1;
            }
            start = end;
        }
        // Out-of-range positions map to 0 here as well.
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        int inSection = getPositionInSectionForPosition(position);
        // Headers have no item, so null is returned for them.
        return inSection < 0 ? null : getItem(getSectionForPosition(position), inSection);
    }

    @Override
    public final long getItemId(int position) {
        int inSection = getPositionInSectionForPosition(position);
        // -1 serves as the id of every header.
        return inSection < 0 ? -1 : getItemId(getSectionForPosition(position), inSection);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getPositionInSectionForPosition(position) < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        if (inSection < 0) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, inSection, convertView, parent);
    }
}
