/*
 * Backs a RecyclerView whose row count follows the given class list. Every row inflates the same
 * empty-state layout and nothing is bound to it, so the rows look the same whatever the list
 * holds.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShopHomePageBean;

import java.util.List;

/**
 * 空列表用的适配器：页面只靠它的头部显示空状态，数据恒为空
 */
public class ShopHomeMyAdapter extends RecyclerView.Adapter<ShopHomeMyAdapter.ViewHolder> {
    private Context context;
    /**
     * Only the size of this list is read; the contents of the ClassBean entries are never shown.
     */
    private List<ShopHomePageBean.ClassBean> data;

    public ShopHomeMyAdapter(Context context, List<ShopHomePageBean.ClassBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
