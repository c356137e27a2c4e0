/*
 * Shows goods grouped under a time label. Each outer RecyclerView row binds one DataBean, sets its
 * time as the title and gives its MyGridView a new ShopHomeNewSubGoodsAdapter over that group's
 * ware list. The row position is handed to the inner adapter as its positionTag, and this adapter
 * registers itself as the inner click callback. A tap therefore reaches AdapterCall as (row index,
 * item index within the row), so setAdapterCall must be called before the first tap.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShopWareNewListGetBean;
import com.alnorex.manji.views.MyGridView;
import com.kotlin.base.utils.EmptyUtils;

import java.util.List;

public class ShopHomeNewGoodsAdapter extends RecyclerView.Adapter<ShopHomeNewGoodsAdapter.ViewHolder> implements ShopHomeNewSubGoodsAdapter.RecyclerViewItemCallBack {

    private List<ShopWareNewListGetBean.DataBean> datas;

    private Context context;
    /**
     * Forwarded unchanged to every inner adapter. It stays 0 when the two-argument constructor is
     * used.
     */
    private int type;

    private AdapterCall adapterCall;

    public interface AdapterCall {
        void onAdapterCall(int positionTag, int position);
    }

    public void setAdapterCall(AdapterCall adapterCall) {
        this.adapterCall = adapterCall;
    }

    public ShopHomeNewGoodsAdapter(Context context, List<ShopWareNewListGetBean.DataBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public ShopHomeNewGoodsAdapter(Context context, List<ShopWareNewListGetBean.DataBean> datas, int type) {
        this.datas = datas;
        this.context = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.shop_home_page_new_goods_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        ShopWareNewListGetBean.DataBean info = datas.get(position);
        viewHolder.title.setText(info.getTime());
        // A new inner adapter is built on every bind because the holder's grid may be reused for
        // another row. It must get that row's list and that row's position as its tag.
        ShopHomeNewSubGoodsAdapter shopHomeNewSubGoodsAdapter = new ShopHomeNewSubGoodsAdapter(context, info.getWareList(), type,position);
        shopHomeNewSubGoodsAdapter.setOnRecycleViewClickListener(this);
        viewHolder.gridview.setAdapter(shopHomeNewSubGoodsAdapter);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setList(List<ShopWareNewListGetBean.DataBean> datas) {
        // A list that EmptyUtils.isNotEmpty rejects is ignored, leaving the previous data in
        // place. No notify call is made either way.
        if (EmptyUtils.INSTANCE.isNotEmpty(datas)) {
            this.datas = datas;
        }
    }


    @Override
    public void onCallBack(int positionTag, int position) {
        adapterCall.onAdapterCall(positionTag,position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        MyGridView gridview;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            gridview = (MyGridView) view.findViewById(R.id.gridview);
        }
    }
}
