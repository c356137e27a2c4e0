/*
 * Base list adapter that holds a context, the ListView it serves, an inflater built once from that
 * context, and the current items. Subclasses supply getView. getCount treats a null list as empty,
 * and item ids are plain positions.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页底部（活动、优惠）列表的适配器基类：持有数据和 inflater，子类实现 getView
 */
public abstract class BaseFootviewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected ListView mListView;
    protected LayoutInflater inflater;
    protected List<T> datas = new ArrayList<>();

    public BaseFootviewAdapter(Context mContext, ListView mListView) {
        this.mContext = mContext;
        this.mListView = mListView;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setAdapterData(List<T> datas) {
        // Stores the list by reference and does not call notifyDataSetChanged, so the caller must
        // do that to redraw.
        this.datas = datas;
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
}
