/*
 * Builds the cells of a RecyclerView goods list from a list of WareInfo, one inflated
 * shop_home_page_goods_grid_item per entry. onCreateViewHolder inflates a cell and caches its
 * child views in ViewHolder. onBindViewHolder fills them with an image sized from the screen
 * width, the title, formatted prices, a sale badge and a sales count, then applies the type switch
 * and attaches the click handler. Taps go to the OnRecycleViewClickListener with the bound
 * position. setList swaps the list reference without any notify call, so the caller must refresh
 * the adapter itself.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class ShopHomeGoodsGridAdapter extends RecyclerView.Adapter<ShopHomeGoodsGridAdapter.ViewHolder> {

    private List<WareInfo> datas = null;
    /**
     * Position passed to the most recent onBindViewHolder. It follows bind order, not user
     * selection.
     */
    private int currentPosition = 0;
    private OnRecycleViewClickListener listener;
    private Context context;
    /**
     * Display mode. 0, which is also the value left by the two-argument constructor, forces the
     * sales count on and the market price off. 1 does the reverse, and any other value keeps the
     * per-item checks.
     */
    private int type;

    public ShopHomeGoodsGridAdapter(Context context, List<WareInfo> datas) {
        this.datas = datas;
        this.context = context;
    }

    public ShopHomeGoodsGridAdapter(Context context, List<WareInfo> datas, int type) {
        this.datas = datas;
        this.context = context;
        this.type = type;
    }

    public void setOnRecycleViewClickListener(final OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.shop_home_page_goods_grid_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        currentPosition = position;

        final WareInfo info = datas.get(position);

        LinearLayout.LayoutParams layoutParams;
        // The cast requires the image's parent in the item layout to be a LinearLayout, otherwise
        // binding throws ClassCastException.
        layoutParams = (LinearLayout.LayoutParams) viewHolder.img.getLayoutParams();
        // Height is half the screen width minus three dp_5 gaps. With a 1080 px screen and dp_5 at
        // 15 px, 1080 − 45 is cast to 1035 and integer-divided to 517 px. The cast applies before
        // the /2, so the division truncates.
        layoutParams.height = (int) (ScreenUtils.INSTANCE.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_5) * 3) / 2;
        viewHolder.img.setLayoutParams(layoutParams);

        // Loads the image URL exactly as stored, passes a corner radius of 10 to CornersTransform,
        // and caches with DiskCacheStrategy.ALL. Placeholder and error drawables cover loading and
        // failure.
        GlideApp.with(context)
                .load(info.getImg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context,10))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading).into(viewHolder.img);

        viewHolder.name.setText(info.getTitle());
        // Prices print with two decimals in the default locale, so 12.5 becomes ¥12.50.
        viewHolder.price.setText("¥"+String.format("%.2f",info.getPrice()));
        viewHolder.price_press.setText("¥"+String.format("%.2f",info.getMarketPrice()));
        // strSize reads the price text back from the view, so it must run after setText above.
        StringUtil.INSTANCE.strSize(19,15,viewHolder.price.getText().toString(),viewHolder.price);

        // The divider shows on even positions (0, 2, 4…) and hides on odd ones. For non-negative
        // positions the bitwise test equals position % 2.
        if ((position & 1) != 0) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        // The market price is hidden unless it is strictly above the sale price. For example, 99
        // against 99 hides it.
        if (info.getMarketPrice()<=info.getPrice()){
            viewHolder.price_press.setVisibility(View.GONE);
        }else{
            viewHolder.price_press.setVisibility(View.VISIBLE);
        }
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing. It
        // runs on every bind because holders are reused.
        viewHolder.price_press.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        // The sale badge shows when the item has at least one activity tag.
        if(info.getActivityTag().size()>0){
            viewHolder.ivSales.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivSales.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as empty, and either hides the count.
        if (!TextUtils.isEmpty(datas.get(position).getSalesCount())) {
            viewHolder.tv_leijixioaliang.setText("" + datas.get(position).getSalesCount());
            viewHolder.tv_leijixioaliang.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_leijixioaliang.setVisibility(View.GONE);
        }


        // Runs after the per-item checks, so it overrides them. For type 1 the market price shows
        // even when it is not above the sale price.
        if(type==0){
            viewHolder.tv_leijixioaliang.setVisibility(View.VISIBLE);
            viewHolder.price_press.setVisibility(View.GONE);
        }else if(type==1){
            viewHolder.tv_leijixioaliang.setVisibility(View.GONE);
            viewHolder.price_press.setVisibility(View.VISIBLE);
        }


        // The handler is replaced on every bind and reports the position captured at that bind.
        // setOnRecycleViewClickListener must be called before the first tap.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setList(List<WareInfo> datas) {
        this.datas = datas;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Looks up each child view once per inflated cell, so later binds skip findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        TextView price_press;
        ImageView img;
        ImageView ivSales;
        TextView tv_leijixioaliang;
        View line;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            price = (TextView) view.findViewById(R.id.tv_price);
            img = (ImageView) view.findViewById(R.id.iv_img);
            ivSales = (ImageView) view.findViewById(R.id.iv_sales);
            price_press = (TextView) view.findViewById(R.id.tv_price_press);
            tv_leijixioaliang = (TextView) view.findViewById(R.id.tv_leijixioaliang);
            line = (View) view.findViewById(R.id.line);
        }
    }
}
