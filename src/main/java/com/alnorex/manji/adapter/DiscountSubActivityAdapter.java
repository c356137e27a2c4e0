/*
 * Binds a list of WareInfo goods to two-column RecyclerView cards, loading a rounded image and
 * showing title, current price, a struck-through market price, sales count and an optional gift
 * rule. Each bind sizes the image from the screen width, then sets visibilities in layers: first
 * from the item's own data, then overridden by the screen type, then by the gift flag. The item
 * list, type and gift flag are shared across all binds, so changing them affects rows bound
 * afterwards. Item clicks go to the listener with the bound position.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class DiscountSubActivityAdapter extends RecyclerView.Adapter<DiscountSubActivityAdapter.ViewHolder> {

    private List<WareInfo> datas;

    private Context context;

    private OnRecycleViewClickListener listener;

    /**
     * When true, every bound card shows its gift-rule row; set through setGiftState.
     */
    private boolean isGift = false;

    /**
     * Selects the per-screen layout of the card: 0 and 1 override price and sales visibility, any
     * other value keeps the data-driven choices.
     */
    private int type;

    public DiscountSubActivityAdapter(Context context, List<WareInfo> datas) {
        this.datas = datas;
        this.context = context;
    }

    public DiscountSubActivityAdapter(Context context, List<WareInfo> datas, int type) {
        this.datas = datas;
        this.context = context;
        this.type = type;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setType(int index) {
        this.type = index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shop_home_page_discount_sub_goods_item, viewGroup, false);
        return new DiscountSubActivityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final WareInfo bean = datas.get(position);

        // The image sits in a FrameLayout, so its params are cast to FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.img.getLayoutParams();


        // Square side for half the screen minus three 5dp gaps. For example, a 1080px screen with
        // dp_5 = 15px gives (int)(1080 - 45) / 2 = 517px.
        layoutParams.height = ((int) (ScreenUtils.INSTANCE.getScreenWidth(context) - 3 * context.getResources().getDimension(R.dimen.dp_5))) / 2;

        viewHolder.img.setLayoutParams(layoutParams);

        String url = ALiYunUtils.getGeometricZoom(bean.getImg(), "lfit", 300, 300);


        //加载圆角图片
        GlideApp.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornersTransform(context, 5)).error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(viewHolder.img);

        viewHolder.name.setText(bean.getTitle());

        // Two decimals in the default locale, so 12.5 shows as ¥12.50.
        viewHolder.price.setText("¥" + String.format("%.2f", bean.getPrice()));

        viewHolder.price_press.setText("¥" + String.format("%.2f", bean.getMarketPrice()));

        StringUtil.INSTANCE.strSize(19, 15, viewHolder.price.getText().toString(), viewHolder.price);

        // The divider line is shown only for even positions (0, 2, 4…) and hidden for odd ones.
        if ((0x1 & position) != 0) {
            // 奇数
            viewHolder.line.setVisibility(View.GONE);
        } else {
            // 偶数
            viewHolder.line.setVisibility(View.VISIBLE);

        }

        // The market price is shown only when it is strictly higher than the selling price, so an
        // equal value is not struck through.
        if (bean.getMarketPrice() <= bean.getPrice()) {
            viewHolder.price_press.setVisibility(View.GONE);
        } else {
            viewHolder.price_press.setVisibility(View.VISIBLE);
        }

        viewHolder.price_press.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰

        if (!TextUtils.isEmpty(datas.get(position).getSalesCount())) {
            viewHolder.tv_leijixioaliang.setText("" + datas.get(position).getSalesCount());
            viewHolder.tv_leijixioaliang.setVisibility(View.VISIBLE);

        } else {
            viewHolder.tv_leijixioaliang.setVisibility(View.GONE);

        }

        /**
         * 不同的界面展示不同的UI 给出不同的值
         */
        if (type == 0) {
            // Type 0 always shows the sales label, even if the sales count was empty, and never
            // shows the market price.
            viewHolder.tv_leijixioaliang.setVisibility(View.VISIBLE);
            viewHolder.price_press.setVisibility(View.GONE);
        } else if (type == 1) {
            // Type 1 hides the sales label and repeats the market-price rule from above.
            viewHolder.tv_leijixioaliang.setVisibility(View.GONE);
            viewHolder.price_press.setVisibility(bean.getMarketPrice() <= bean.getPrice() ? View.GONE : View.VISIBLE);
        }


        if (isGift) {
            viewHolder.tvGiftRule.setText(bean.getGiftRule());
            viewHolder.layGiftRule.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layGiftRule.setVisibility(View.GONE);
        }


        // The listener is read when the click happens, so it must be set before the user taps a
        // card.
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

    /**
     * Only replaces the reference; this method makes no notify call, so the view refreshes only
     * when the caller notifies.
     */
    public void setList(List<WareInfo> wareInfoList) {

        datas = wareInfoList;
    }


    /**
     * Looks up every child view once per inflated card. ivSales is looked up but never bound here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView price;
        TextView price_press;
        View line;
        ImageView img;
        TextView tv_leijixioaliang;
        ImageView ivSales;
        LinearLayout layGiftRule;
        TextView tvGiftRule;
        public ViewHolder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.tv_name);

            price = (TextView) view.findViewById(R.id.tv_price);

            img = (ImageView) view.findViewById(R.id.iv_img);

            ivSales = (ImageView) view.findViewById(R.id.iv_sales);

            price_press = (TextView) view.findViewById(R.id.tv_price_press);

            tv_leijixioaliang = (TextView) view.findViewById(R.id.tv_leijixioaliang);

            line = view.findViewById(R.id.line);

            layGiftRule = (LinearLayout) view.findViewById(R.id.lay_gift_rule);

            tvGiftRule = (TextView) view.findViewById(R.id.tv_gift_rule);

        }

    }

    public void setGiftState(boolean state) {
        isGift = state;
    }
}
