/*
 * Binds a RecyclerView list of WareInfo entries, one shop_home_page_item row each.
 * onBindViewHolder sets the title and prices, loads a resized image and shows the sales count. It
 * then rebuilds a strip of tag labels through setTagView from the item's activity tags, plus one
 * fixed label when getIsExpressFee() is 0. Row taps go to the OnRecycleViewClickListener with the
 * bound position. setList swaps the list without notifying, so the caller must refresh the
 * adapter.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class ShopHomePageAdapter extends RecyclerView.Adapter<ShopHomePageAdapter.ViewHolder> {

    private List<WareInfo> datas = null;
    /**
     * Position of the most recent bind, in bind order.
     */
    private int currentPosition = 0;
    private OnRecycleViewClickListener listener;
    private Context context;

    public ShopHomePageAdapter(Context context, List<WareInfo> datas) {
        this.datas = datas;
        this.context = context;

    }

    public void setOnRecycleViewClickListener(final OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.shop_home_page_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        currentPosition = position;

        WareInfo info = datas.get(position);
        viewHolder.name.setText(info.getTitle());
        // The price is formatted to two decimals first, because strSize below reads the text back
        // from the view.
        viewHolder.price.setText("¥" + String.format("%.2f", info.getPrice()));
        StringUtil.INSTANCE.strSize(19, 15, viewHolder.price.getText().toString(), viewHolder.price);

        viewHolder.price_press.setText("¥" + String.format("%.2f", info.getMarketPrice()));
        // The struck-through market price appears only when it is strictly above the sale price.
        if (info.getMarketPrice() <= info.getPrice()) {
            viewHolder.price_press.setVisibility(View.GONE);
        } else {
            viewHolder.price_press.setVisibility(View.VISIBLE);
        }
        viewHolder.price_press.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Resizes through ALiYunUtils.getGeometricZoom with mode "fill" and a 200 × 200 box. Glide
        // then applies centerCrop and a corner radius of 5.
        String imgUrl = ALiYunUtils.getGeometricZoom(info.getImg(), "fill", 200, 200);


        GlideApp.with(context)
                .load(imgUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context,5))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading).into(viewHolder.img);


        // The raw sales count string is shown when EmptyUtils.isNotEmpty accepts it, otherwise the
        // view is hidden.
        if (EmptyUtils.INSTANCE.isNotEmpty(info.getSalesCount())) {
            viewHolder.tv_leijixioaliang.setText(info.getSalesCount());
            viewHolder.tv_leijixioaliang.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_leijixioaliang.setVisibility(View.GONE);
        }
        // iv_haoping receives the count text only when one exists, but both branches leave it
        // GONE.
        if (!TextUtils.isEmpty(info.getSalesCount())) {
            viewHolder.iv_haoping.setText("" + info.getSalesCount());
            viewHolder.iv_haoping.setVisibility(View.GONE);
        } else {
            viewHolder.iv_haoping.setVisibility(View.GONE);
        }

        // Both branches clear layTag because holders are recycled, so labels from an earlier row
        // would otherwise remain. Tags ["A", "B"] with getIsExpressFee() 0 give three labels: A,
        // B, then the fixed label. No tags with a fee flag of 1 give an empty strip.
        if (info.getActivityTag().size() > 0 || info.getIsExpressFee() == 0) {
            viewHolder.layTag.removeAllViews();
            int size = info.getActivityTag().size();
            for (int i = 0; i < size; i++) {
                setTagView(viewHolder.layTag, info.getActivityTag().get(i));
            }
            // The fixed label is appended last, after all activity tags.
            if (info.getIsExpressFee() == 0) {
                setTagView(viewHolder.layTag, "包邮");
            }
        } else {
            viewHolder.layTag.removeAllViews();
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    /**
     * Creates one label and appends it to layout. The margin (10 px left) and padding (4 px each
     * side) are raw pixels, not dp.
     */
    public void setTagView(LinearLayout layout, String title) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.tv_orange_tag_bg);
        textView.setPadding(4, 0, 4, 0);
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_10));
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setText(title);
        layout.addView(textView);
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
     * Caches each row's child lookups. layTag is the container that the tag labels are rebuilt
     * into on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        TextView price_press;

        ImageView img;
        TextView activity_title;
        TextView tv_leijixioaliang;
        TextView iv_mianyunfei;
        TextView iv_haoping;

        LinearLayout layTag;


        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            price = (TextView) view.findViewById(R.id.tv_price);
            price_press = (TextView) view.findViewById(R.id.tv_price_press);

            img = (ImageView) view.findViewById(R.id.iv_img);
            activity_title = (TextView) view.findViewById(R.id.activity_title);
            tv_leijixioaliang = (TextView) view.findViewById(R.id.tv_leijixioaliang);
            iv_mianyunfei = (TextView) view.findViewById(R.id.iv_mianyunfei);
            iv_haoping = (TextView) view.findViewById(R.id.iv_haoping);

            layTag = (LinearLayout) view.findViewById(R.id.lay_tag);

        }
    }
}
