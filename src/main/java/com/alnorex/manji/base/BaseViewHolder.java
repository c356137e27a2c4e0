/*
 * Pairs one inflated row with a cache of its child views keyed by view id. getHolder either
 * inflates a new row, whose constructor stores the holder as the row's tag, or recovers the holder
 * from a recycled row's tag. getItemView searches the row only on the first request for each id.
 */
package com.alnorex.manji.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseCommAdapter 的视图缓存：按 id 缓存行内的子视图
 */
public class BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private BaseViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing itself as the tag is what lets getHolder find this holder again when the row is
        // reused.
        convertView.setTag(this);
    }

    public static BaseViewHolder getHolder(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null)
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        return (BaseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getItemView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller.
        return (V) view;
    }
}
