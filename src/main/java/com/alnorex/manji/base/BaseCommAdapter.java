/*
 * Implements the ListView adapter contract over a list: counts and items come from the list, and
 * getView hands recycling to BaseViewHolder before letting the subclass fill the row through
 * setUI. Subclasses only provide the layout id and the binding.
 */
package com.alnorex.manji.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用 ListView 适配器：子类给出布局 id，并在 setUI 中通过 BaseViewHolder 填充视图
 */
public abstract class BaseCommAdapter<T> extends BaseAdapter {
    protected List<T> datas;

    public BaseCommAdapter(List<T> datas) {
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
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getLayoutId is used only when a new row must be inflated; recycled rows keep the layout
        // they were built with, so it should return the same id every time.
        BaseViewHolder holder = BaseViewHolder.getHolder(convertView, parent, getLayoutId());
        setUI(holder, position, parent.getContext());
        return holder.getConvertView();
    }

    protected abstract void setUI(BaseViewHolder holder, int position, Context context);

    protected abstract int getLayoutId();
}
