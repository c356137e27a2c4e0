/*
 * Fills a grid with discount-activity shops, inflating gridview_nearbys_discount_item for each new
 * cell and reusing it through a ViewHolder stored as the view's tag. Each cell shows the shop logo
 * via GlideUtils, the shop name and the activity title. A tap hands the shop item to the
 * OnNearbysDiscountListener set by setonAdapterOnclick. addData appends to the same list the cells
 * read from and then refreshes the grid.
 */
package com.alnorex.manji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NearbysBean;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class NearbysDiscountAdapter extends MyBaseAdapter<NearbysBean.DatasBean.ActivityShopListBean> {
    Context context;
    OnNearbysDiscountListener morelistener;
    /**
     * The same list reference that is passed to MyBaseAdapter. getView reads from it and addData
     * grows it in place.
     */
    List<NearbysBean.DatasBean.ActivityShopListBean> datas;

    public NearbysDiscountAdapter(List<NearbysBean.DatasBean.ActivityShopListBean> data, Context context) {
        super(data, context);
        this.context = context;
        this.datas = data;
    }

    /**
     * morelistener接口回调
     */
    public void setonAdapterOnclick(OnNearbysDiscountListener morelistener) {

        // Must be set before any cell is tapped, because the click handler calls it with no null
        // check.
        this.morelistener = morelistener;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        // A null convertView means a fresh cell, so it is inflated, its child views are cached in
        // a holder and the holder is stored as the tag. Otherwise the holder from the earlier
        // inflate is taken back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_nearbys_discount_item, null);
            view.setSelected(true);
            holder = new ViewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_activity = view.findViewById(R.id.tv_activity);
            holder.icon = view.findViewById(R.id.type_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NearbysBean.DatasBean.ActivityShopListBean item = datas.get(position);
        // ic_default serves as both the placeholder and the error image.
        GlideUtils.INSTANCE.display(context, item.getLogo(), holder.icon, R.drawable.ic_default, R.drawable.ic_default);
        holder.tv_name.setText(item.getName());
        holder.tv_activity.setText(item.getActivityTitle());

        // The listener is replaced on each call, so a reused cell reports the item now bound to
        // it, not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onGridviewItemClick(item);
            }
        });
        return view;
    }

    @Override
    public List<NearbysBean.DatasBean.ActivityShopListBean> addData(List<NearbysBean.DatasBean.ActivityShopListBean> data) {
        // A null batch is ignored. Otherwise the items are appended and notifyDataSetChanged
        // redraws the grid.
        if (data != null) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
        return datas;
    }

    public interface OnNearbysDiscountListener {
        void onGridviewItemClick(NearbysBean.DatasBean.ActivityShopListBean item);
    }

    class ViewHolder {
        TextView tv_name;
        LinearLayout more;
        ImageView icon;
        TextView tv_activity;
    }
}
