/*
 * Shows comment photos in a RecyclerView and reports taps to an optional listener together with
 * the tapped position. Each bind loads the image for its position and installs a new click
 * listener on the row. The listener field is read at click time, so it can be set before or after
 * the list is attached.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.WareCommentPicsInfo;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

/**
 * 商品评价的晒图网格，点击图片回调位置
 */
public class WareCommentPicsAdapter extends RecyclerView.Adapter<WareCommentPicsAdapter.ViewHolder> {
    private OnRecycleViewClickListener listener;
    private Context context;
    private List<WareCommentPicsInfo.DataBean> data;

    public WareCommentPicsAdapter(Context context, List<WareCommentPicsInfo.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ware_comment_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The default drawable is passed as both the loading and the failure image for each photo.
        GlideUtils.INSTANCE.display(context, data.get(position).getImage(), holder.ivImage, R.drawable.ic_default, R.drawable.ic_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The reported position is the one captured when this row was last bound.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never asked to read from a null
        // list.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
        }
    }
}
