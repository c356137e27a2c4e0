/*
 * Shows homepage advertisement images in a RecyclerView. Each image is sized to the width and
 * height given to the constructor and loaded with Glide, using home_ad_default both while loading
 * and on failure. Tapping an ad passes its ad value to AppJumpUtil. setList replaces the list only
 * when the new one is non-empty, and getCurrentPosition reports the position of the most recently
 * bound item.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.NewIndexJson;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示首页广告位的Adapter
 */
public class HomepageAdsAdapter extends RecyclerView.Adapter<HomepageAdsAdapter.ViewHolder> {
    public  List<NewIndexJson.DataBean.PlacesBean.AdvertisesBean> datas = new ArrayList<>();
    private Context context;
    private OnRecycleViewClickListener listener;
    private int width;
    private int height;

    /**
     * width and height are pixel sizes applied as-is to each image's layout parameters.
     */
    public HomepageAdsAdapter(Context context, List<NewIndexJson.DataBean.PlacesBean.AdvertisesBean> datas, int width, int height) {
        this.datas = datas;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homepage_ads_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Records the most recent bind. RecyclerView binds items in whatever order it needs, so
        // this need not be the item on screen.
        currentPosition = position;
        final NewIndexJson.DataBean.PlacesBean.AdvertisesBean info = datas.get(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpUtil.getInstance().AppJump(info.getAdValue());
            }
        });
        // Every image gets the same fixed size, replacing the size from the item layout, and is
        // centred without scaling.
        ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        viewHolder.imageView.setLayoutParams(layoutParams);
        viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideApp.with(context)
                .load(info.getAdPic())
                .placeholder(R.mipmap.home_ad_default)
                .error(R.mipmap.home_ad_default)
                .into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, because the constructor stores whatever list it is given and
        // this call has no null check.
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.homepage_img);
        }
    }

    public void setList(List<NewIndexJson.DataBean.PlacesBean.AdvertisesBean> datas) {
        // Null or empty lists are ignored, so the current ads stay on screen.
        if (EmptyUtils.INSTANCE.isNotEmpty(datas)) {
            this.datas = datas;
            notifyDataSetChanged();
        }
    }
    private int currentPosition = 0;

    public int getCurrentPosition() {
        return currentPosition;
    }
}
