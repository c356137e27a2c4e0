/*
 * Binds the hot-shop list held inside a NearbysBean.DatasBean into RecyclerView rows built from
 * the listview_nearbys_hot_item layout. onBindViewHolder reads getHotShopList() at the row
 * position. It fills in the name, rating, scope, distance, a resized rounded logo, an
 * average-price label and a sign-type badge. Row taps go to the OnRecycleViewClickListener with
 * the bound position, so setOnRecycleViewClickListener must be called before the first tap.
 * setList replaces the whole DatasBean without notifying the adapter.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.NearbysBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.widgets.CornersTransform;

public class NearbysHotShopAdapter extends RecyclerView.Adapter<NearbysHotShopAdapter.ViewHolder> {
    /**
     * Holds the whole DatasBean, but only its hot-shop list is read here. getItemCount
     * dereferences it, so it has to be non-null whenever the RecyclerView asks for a count.
     */
    public NearbysBean.DatasBean datas = null;
    private Context context;
    private OnRecycleViewClickListener listener;

    public NearbysHotShopAdapter(Context context, NearbysBean.DatasBean datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_nearbys_hot_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The row count comes from the same getHotShopList(), so position stays within its size.
        final NearbysBean.DatasBean.HotShopListBean info = datas.getHotShopList().get(position);
        viewHolder.name.setText(info.getName());
        viewHolder.ratingBar.setRating(info.getScore());
        viewHolder.tv_scope.setText((String) info.getScope());
        viewHolder.iv_distance.setText(info.getDistance());

        // The logo URL is resized through ALiYunUtils.getGeometricZoom with mode "fill" at 200 by
        // 200. Glide then center-crops it, rounds its corners and caches it with
        // DiskCacheStrategy.ALL.
        String url = ALiYunUtils.getGeometricZoom(info.getLogo(), "fill", 200, 200);
        GlideApp.with(context).
                load(url).
                centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                transform(new CornersTransform(context, 5)).
                error(R.drawable.ic_default).
                placeholder(R.drawable.image_loading).
                into(viewHolder.img);

        // The int cast truncates the price, so 45.6 shows as "¥45/人". Zero or negative averages
        // hide the label before the type check below settles its visibility.
        if (info.getAverage() <= 0) {
            viewHolder.tv_average.setVisibility(View.GONE);
        } else {
            viewHolder.tv_average.setVisibility(View.VISIBLE);
            viewHolder.tv_average.setText("¥" + (int) info.getAverage() + "/人");
        }


        // Sign types 1 and 2 each set their own badge image, and any other value hides the badge.
        // Every branch sets visibility, so a recycled holder cannot keep a badge from an earlier
        // row.
        if (info.getSignType() == 1) {
            viewHolder.special.setBackgroundResource(R.mipmap.icon_label_ty);
            viewHolder.special.setVisibility(View.VISIBLE);
        } else if (info.getSignType() == 2) {
            viewHolder.special.setBackgroundResource(R.mipmap.pic_label_tj);
            viewHolder.special.setVisibility(View.VISIBLE);
        } else viewHolder.special.setVisibility(View.GONE);

        // Overrides the average-price check above: type 1 shows the label when it has a price and
        // other types always hide it.
        if (info.getType() == 1 && info.getAverage() > 0) {
            viewHolder.tv_average.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_average.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The position captured at bind time is passed unchanged to onItemClick along with
               // the tapped view.
               listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null hot-shop list inside datas gives zero rows.
        if (datas.getHotShopList() != null) {
            return datas.getHotShopList().size();
        } else {
            return 0;
        }
    }

    /**
     * 刷新数据
     */
    public void setList(NearbysBean.DatasBean list) {
        // A null argument is ignored and the existing DatasBean is kept.
        if (list != null) {
            this.datas = list;
        }
    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder reuses the references
     * instead of searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView tv_score;
        TextView tv_average;
        ImageView img;
        ImageView special;
        TextView tv_scope;
        TextView iv_distance;
        RatingBar ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_average = itemView.findViewById(R.id.tv_average);
            img = itemView.findViewById(R.id.iv_img);
            special = itemView.findViewById(R.id.iv_special);
            tv_scope = itemView.findViewById(R.id.tv_scope);
            iv_distance = itemView.findViewById(R.id.iv_distance);
            ratingBar = itemView.findViewById(R.id.ratingBar);
        }

    }
}
