/*
 * Shows each navigation place as a 48dp icon with a title, both taken from the place's first
 * advertise. Taps on the item's ll_view container go to an OnIndexGridviewListener set through
 * setonAdapterOnclick. onCreateViewHolder stores the parent's context, and onBindViewHolder then
 * uses it for dp conversion and image loading, so binding relies on a holder having been created
 * first. The click handler calls morelistener directly, so a listener has to be set before any
 * item is tapped.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.NewIndexJson;
import com.alnorex.manji.utils.ALiYunUtils;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

/**
 * 导航
 */
public class RecycleIndexNavigationAdapter extends RecyclerView.Adapter<RecycleIndexNavigationAdapter.ViewHolder> {

    /**
     * Held by reference, so changes made by the caller to this list show up through getItemCount
     * and onBindViewHolder.
     */
    List<NewIndexJson.DataBean.PlacesBean> datas;
    OnIndexGridviewListener morelistener;
    Context context;

    public RecycleIndexNavigationAdapter(List<NewIndexJson.DataBean.PlacesBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which needs a context for DensityUtil and GlideUtils but
        // receives none itself.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_index_classify
                , parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewIndexJson.DataBean.PlacesBean info = datas.get(position);
        // The icon's size, padding and margins are set again on every bind, so each recycled
        // holder ends up with the same 48dp square layout.
        ViewGroup.LayoutParams params = holder.type_icon.getLayoutParams();
        params.width = DensityUtil.dip2px(context, 48);
        params.height = DensityUtil.dip2px(context, 48);
        holder.type_icon.setPadding(0, 0, 0, 10);
        holder.type_icon.setLayoutParams(params);
        // Adds 15dp above the icon and 7dp below it, both converted to pixels for the current
        // screen.
        CommUtil.setMargins(holder.type_icon, 0, DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px
                        (context, 7));
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Passes the whole place bean, so the listener can read any of its fields, not
                // just the advertise shown.
                morelistener.onGridviewItemClick(info);
            }
        });
        // With no advertises the icon and name are reset to the default image and an empty title.
        if (EmptyUtils.INSTANCE.isNotEmpty(info.getAdvertises())) {
            ALiYunUtils.getGeometricZoom(info.getAdvertises().get(0).getAdPic(), "fill", 100,
                    100);
            // ic_default serves as both the loading placeholder and the error image.
            GlideUtils.INSTANCE.display(context, info.getAdvertises().get(0).getAdPic(),
                    holder.type_icon, R.drawable.ic_default, R.drawable.ic_default);
            holder.type_name.setText(info.getAdvertises().get(0).getAdTitle());
        } else {
            holder.type_icon.setImageResource(R.drawable.ic_default);
            holder.type_name.setText("");
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView type_name;
        ImageView type_icon;
        LinearLayout more;

        public ViewHolder(View itemView) {
            super(itemView);
            type_name = (TextView) itemView.findViewById(R.id.type_name);
            type_icon = (ImageView) itemView.findViewById(R.id.type_icon);
            more = (LinearLayout) itemView.findViewById(R.id.ll_view);
        }
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    public void setonAdapterOnclick(OnIndexGridviewListener listener) {
        morelistener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface OnIndexGridviewListener {
        public void onGridviewItemClick(NewIndexJson.DataBean.PlacesBean info);
    }
}
