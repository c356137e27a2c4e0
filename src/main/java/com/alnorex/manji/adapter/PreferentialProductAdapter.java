/*
 * Shows discounted products: a resized image, a sold-out badge when stock is zero, a subtitle, the
 * title, the price and activity tags inflated into a container. Every bind sets or clears each of
 * these fields, because rows are recycled. Left and right margins alternate with the parity of the
 * position. Taps go to an optional listener with the row position.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.EmptyUtils;

import java.util.List;

public class PreferentialProductAdapter extends RecyclerView.Adapter<PreferentialProductAdapter.ViewHolder>{

    private OnRecycleViewClickListener listener;
    List<WareInfo> data;
    private Context context;

    public PreferentialProductAdapter(Context context, List<WareInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout attributes of its root are not
        // applied; onBindViewHolder sets the item's layout params itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferential_product, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image URL is rebuilt by ALiYunUtils with these arguments before loading; Glide then
        // center-crops it, caches everything on disk, shows image_loading while loading and
        // ic_default on failure.
        String Url = ALiYunUtils.getGeometricZoom(data.get(position).getImg(), "fill", 0, 340);

        GlideApp.with(context).load(Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(holder.ivImage);

        // Only a stock of exactly zero shows the badge; any other value hides it.
        if (data.get(position).getStock() == 0) {
            holder.ivState.setVisibility(View.VISIBLE);
        } else {
            holder.ivState.setVisibility(View.GONE);
        }

        // An empty subtitle hides the whole description block rather than showing an empty line.
        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(position).getArticleSubTitle())) {
            holder.tvDesc.setText(data.get(position).getArticleSubTitle());
            holder.llDesc.setVisibility(View.VISIBLE);
        } else {
            holder.llDesc.setVisibility(View.GONE);
        }

        // Title and price are cleared when empty, so a recycled row does not keep the previous
        // item's text.
        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(position).getTitle())) {
            holder.tvTitle.setText(data.get(position).getTitle());
        } else {
            holder.tvTitle.setText("");
        }

        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(position).getPrice())) {
            // The price is turned into a Double and shown with two decimals after a yen sign, for
            // example 12.5 becomes ¥12.50.
            holder.tvPrices.setText("\u00A5" + String.format("%.2f", Double.valueOf(data.get(position).getPrice())));
        } else {
            holder.tvPrices.setText("");
        }

        // Fresh params are made on each bind, because the margins depend on the position. Margins
        // are in pixels: odd positions get 20 on the right, even ones 0, so position 3 gets (20,
        // 20, 20, 0).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if ((position & 1) != 0) {
            params.setMargins(20, 20, 20, 0);
            holder.itemView.setLayoutParams(params);
        } else {
            params.setMargins(20, 20, 0, 0);
            holder.itemView.setLayoutParams(params);
        }

        // Tag views from a previous item are removed first; otherwise they would pile up on a
        // recycled row.
        holder.llContainer.removeAllViews();
        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(position).getActivityTag())) {
            if (data.get(position).getActivityTag().size() > 0) {
                for (int i = 0; i < data.get(position).getActivityTag().size(); i++) {
                    View view = View.inflate(context, R.layout.item_tags, null);
                    // Each tag is cast to String, so a non-string element would throw a
                    // ClassCastException here.
                    String getInfo = (String) data.get(position).getActivityTag().get(i);
                    TextView tvTags = (TextView) view.findViewById(R.id.tv_tags);
                    tvTags.setText(getInfo);
                    holder.llContainer.addView(view);
                }
            }
        } else {
            holder.llContainer.removeAllViews();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps before one is set are ignored.
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ImageView ivState;
        TextView tvDesc;
        TextView tvTitle;
        TextView tvPrices;
        TextView tvTag;
        LinearLayout llContainer;
        View line;
        LinearLayout llDesc;

        public ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            ivState = (ImageView) view.findViewById(R.id.iv_state);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrices = (TextView) view.findViewById(R.id.tv_prices);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            llDesc = (LinearLayout) view.findViewById(R.id.ll_desc);
        }
    }
}
