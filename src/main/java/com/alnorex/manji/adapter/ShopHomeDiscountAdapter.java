/*
 * Binds discounted goods into a RecyclerView. Each item shows a title, a yen price with two
 * decimals, and a struck-through market price that appears only when it is higher than the price.
 * The image is center-cropped with a CornersTransform and loaded through GlideApp. A tap reports
 * the position to OnRecycleViewClickListener. setList replaces the backing list without any
 * redraw, so the caller has to notify the adapter afterwards.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class ShopHomeDiscountAdapter extends RecyclerView.Adapter<ShopHomeDiscountAdapter.ViewHolder> {
    private OnRecycleViewClickListener listener;
    /**
     * Stays null until the constructor assigns it. getItemCount reads its size.
     */
    private List<WareInfo> datas = null;
    private Context context;

    public ShopHomeDiscountAdapter(Context mContext, List<WareInfo> mDatas) {
        this.datas = mDatas;
        this.context = mContext;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.shop_home_discount_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final WareInfo info = datas.get(position);
        viewHolder.name.setText(info.getTitle());
        // The price gets a yen sign and two decimals, e.g. 12.5 becomes "¥12.50". String.format
        // here uses the device's default locale for the decimal separator.
        viewHolder.price.setText("\u00A5" + "" + String.format("%.2f", info.getPrice()));
        StringUtil.INSTANCE.strSize(19, 15, viewHolder.price.getText().toString(), viewHolder.price);
        viewHolder.price_press.setText("\u00A5" + "" + String.format("%.2f", info.getMarketPrice()));
        // The market price is hidden when it is not above the price, e.g. 10.00 against 10.00. It
        // is shown for 15.00 against 10.00. Both branches set visibility because holders are
        // recycled.
        if (info.getMarketPrice() <= info.getPrice()) {
            viewHolder.price_press.setVisibility(View.GONE);

        } else {
            viewHolder.price_press.setVisibility(View.VISIBLE);

        }
        //添加删除中划线
        viewHolder.price_press.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The image is cached on disk with DiskCacheStrategy.ALL. image_loading is shown while it
        // loads and ic_default if loading fails.
        GlideApp.with(context).load(info.getImg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 10))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(viewHolder.img);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Only the reference is swapped; no notify call is made here.
     */
    public void setList(List<WareInfo> mList) {
        this.datas = mList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        TextView price_press;
        TextView iv_mianyunfei;
        ImageView img;

        /**
         * Looks up the name, both price views and the image once per holder.
         */
        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            price = (TextView) view.findViewById(R.id.tv_price);
            price_press = (TextView) view.findViewById(R.id.tv_price_press);
            img = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}
