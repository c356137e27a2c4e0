/*
 * Binds a list of nearby hot-shop entries into RecyclerView rows built from the
 * listview_nearbys_hot_item layout. The caller passes the list in through the constructor or
 * setList. onBindViewHolder reads each entry by position and fills in the name, rating, scope,
 * distance, a resized rounded logo and an average-price label. Tapping a row passes the entry's
 * type, shop id and name to CommUtil.skipActivity. setList swaps the list reference without
 * notifying the adapter, so the caller must trigger the redraw.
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
import com.alnorex.manji.entity.NearbyHotShopListGetBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.ALiYunUtils;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class NearbySubHotShopListAdapter extends RecyclerView.Adapter<NearbySubHotShopListAdapter.ViewHolder> {
    /**
     * Public and shared by reference with the caller. A null list is allowed and gives zero rows
     * in getItemCount.
     */
    public List<NearbyHotShopListGetBean.DatasBean> datas = null;
    private Context context;
    private OnRecycleViewClickListener listener;

    public NearbySubHotShopListAdapter(Context context, List<NearbyHotShopListGetBean.DatasBean> datas) {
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
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Position indexes datas directly, so it must stay below getItemCount, which is
        // datas.size().
        final NearbyHotShopListGetBean.DatasBean info = datas.get(position);
        viewHolder.name.setText(info.getName());
        // The score is cast because RatingBar takes a float rating.
        viewHolder.ratingBar.setRating((float) info.getScore());
        viewHolder.tv_scope.setText(info.getScope());
        viewHolder.iv_distance.setText(info.getDistance());

        // The logo URL is rewritten by ALiYunUtils.getGeometricZoom with mode "fill" at 200 by 200
        // before Glide loads it.
        String url = ALiYunUtils.getGeometricZoom(info.getLogo(), "fill", 200, 200);
        // Glide center-crops the image, caches it on disk with DiskCacheStrategy.ALL and rounds
        // its corners with CornersTransform. It shows image_loading while loading and ic_default
        // if the load fails.
        GlideApp.with(context).
                    load(url).
                    centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    transform(new CornersTransform(context, 10)).
                    error(R.drawable.ic_default).
                    placeholder(R.drawable.image_loading).
                    into(viewHolder.img);

        // The int cast drops the fraction, so an average of 58.9 reads "¥58/人". An average of zero
        // or below hides the label. The text is set only here, so the type check below can show it
        // again only when a price was written.
        if (info.getAverage() <= 0) {
            viewHolder.tv_average.setVisibility(View.GONE);
        } else {
            viewHolder.tv_average.setVisibility(View.VISIBLE);
            viewHolder.tv_average.setText("¥" + (int)info.getAverage() + "/人");
        }

        // The special badge is hidden on every bind, so a recycled holder never carries a badge
        // over from an earlier row.
        viewHolder.special.setVisibility(View.GONE);


        // This runs after the price check and decides visibility for good: type 1 shows the label
        // when it has a price, and any other type hides a positive price.
        if (info.getType() == 1 && info.getAverage() > 0) {
            viewHolder.tv_average.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_average.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this row's entry, so a tap always acts
        // on the data currently shown.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommUtil.skipActivity(context, info.getType(), info.getShopId(), info.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    /**
     * 刷新数据
     */
    public void setList(List<NearbyHotShopListGetBean.DatasBean> list) {
        // A null list is ignored and the old data stays. Nothing is notified here.
        if (list != null) {
            this.datas = list;
        }
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of searching the layout again.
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
