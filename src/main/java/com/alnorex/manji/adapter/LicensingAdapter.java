/*
 * Shows brand entries from a list of BrandListBean as logo-and-name cells in a RecyclerView,
 * collapsed to at most six cells unless isOpen is true. onCreateViewHolder inflates
 * item_licensing, and the ViewHolder caches its image and name views. onBindViewHolder fills those
 * views from the list and sends each cell's click to the registered OnItemClickListener.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShopGoodsBaseBean;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class LicensingAdapter extends RecyclerView.Adapter<LicensingAdapter.ViewHolder> {
    /**
     * Public so callers can flip it; getItemCount reads it on every layout, so after changing it
     * the adapter has to be notified before the shown count changes.
     */
    public boolean isOpen = false;
    private List<ShopGoodsBaseBean.DatasBean.BrandListBean> date;
    private Context context;



    private OnItemClickListener listener;
    /**
     * Handed back unchanged with each click; the adapter never reads it for anything else.
     */
    private int isSelfOperated;
    public LicensingAdapter(Context context, int isSelfOperated, List<ShopGoodsBaseBean.DatasBean.BrandListBean> date) {
        this.context = context;
        this.date = date;
        this.isSelfOperated = isSelfOperated;
    }
    public LicensingAdapter(Context context,int isSelfOperated, List<ShopGoodsBaseBean.DatasBean.BrandListBean> date,boolean isOpen) {
        this.context = context;
        this.date = date;
        this.isOpen = isOpen;
        this.isSelfOperated = isSelfOperated;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_licensing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, final int position) {


        GlideUtils.INSTANCE.display(context, date.get(position).getLogo(), h.iv_img, R.drawable.ic_default, R.drawable.ic_default);
        h.tv_name.setText(date.get(position).getName());
        h.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The click reports the logo URL, not the brand name, together with
                // isSelfOperated; nothing happens if no listener was set.
                listener.click(isSelfOperated, date.get(position).getLogo());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Collapsed mode caps the count: 10 brands give 6 cells and 4 brands give 4, while open
        // mode shows all 10.
        if (isOpen) {
            return date.size();
        } else {
            if(date.size()<6){
                return date.size();
            }else{
                return 6;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void click(int isSelfOperated,String img);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
        }


    }
}
