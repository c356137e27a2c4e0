/*
 * Base for the hand-written ListView adapters: it holds the data list and context, answers count,
 * item and id from the list, and offers append and remove helpers that notify the list view after
 * changing the data.
 */
package com.alnorex.manji.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：持有数据列表与上下文，子类实现 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> datas;
    protected Context context;

    public MyBaseAdapter(List<T> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 追加一页数据并刷新，返回持有的列表 */
    public List<T> addData(List<T> moreData) {
        // A null page is ignored; a non-null page needs datas to be non-null, because it is
        // appended in place.
        if (moreData != null) {
            datas.addAll(moreData);
            notifyDataSetChanged();
        }
        // The returned list is the adapter's own list, not a copy.
        return datas;
    }

    public void remove(Object object) {
        if (datas != null) {
            // Removes the first element equal to the argument; the notify runs even when nothing
            // matched.
            datas.remove(object);
            notifyDataSetChanged();
        }
    }
}
