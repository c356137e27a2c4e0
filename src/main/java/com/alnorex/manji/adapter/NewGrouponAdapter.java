/*
 * Binds group-buy products into rows showing title, sales count, price, subtitle, image and a
 * coupon-type badge. A second, struck-through price appears only when the sales price is above the
 * listed price. Row taps go to the ItemClickListener set through setOnItemClickListener, which
 * receives the bound position.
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

import com.alnorex.manji.R;
import com.alnorex.manji.entity.NewGrouponBean;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class NewGrouponAdapter extends RecyclerView.Adapter<NewGrouponAdapter.ViewHolder> {
    /**
     * Public and held by reference. getItemCount reads its size directly, so it must not be null.
     */
    public List<NewGrouponBean.DatasBean.ProductListBean> datas = null;
    /**
     * The click handler calls this without a null check, so it must be set before any row is
     * tapped.
     */
    ItemClickListener itemClickListener;

    public NewGrouponAdapter(Context context, List<NewGrouponBean.DatasBean.ProductListBean> list) {
        datas = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_groupon_listview_item, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        NewGrouponBean.DatasBean.ProductListBean info = datas.get(i);
        viewHolder.title.setText(info.getTitle());
        // Set only for a positive count; a zero count clears the text.
        if (info.getSalesCount() > 0) {
            viewHolder.salesCount.setText("已售" + info.getSalesCount());
        } else {
            viewHolder.salesCount.setText("");
        }
        // Writes the listed price. The second price view below shows the sales price instead.
        viewHolder.salesPrice.setText("¥" + info.getPrice());
        viewHolder.SubTitle.setText(CommUtil.getString(info.getSubTitle()));


        // A zero sales price falls back to the listed price text. The check below then hides it
        // whenever the listed price is zero or more.
        if (info.getSalesPrice() != 0) {
            viewHolder.youhui_price.setText("¥" + info.getSalesPrice() + "");
        } else {
            viewHolder.youhui_price.setText("¥" + info.getPrice());
        }

        //优惠金额小于等于拼团价格，则不显示优惠价格
        if (info.getSalesPrice() <= info.getPrice()) {
            viewHolder.youhui_price.setVisibility(View.GONE);
        } else {
            viewHolder.youhui_price.setVisibility(View.VISIBLE);
        }
        GlideUtils.INSTANCE.display(context, info.getImgUrl(), viewHolder.img, R.drawable.ic_default, R.drawable.ic_default);

        // CouponsType 1 and 2 show their badge. Other values hide the badge.
        if (info.getCouponsType() == 1) {
            viewHolder.type_image.setVisibility(View.VISIBLE);
            viewHolder.type_image.setImageResource(R.mipmap.xiaofeiquan);
        } else if (info.getCouponsType() == 2) {
            viewHolder.type_image.setVisibility(View.VISIBLE);
            viewHolder.type_image.setImageResource(R.mipmap.taocanquan);
        } else {
            viewHolder.type_image.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports i, the position at bind time. The listener is replaced on every bind, so
                // it matches the row currently shown.
                itemClickListener.onItemClick(i);
            }
        });

        // Sets anti-aliasing and strike-through as the paint's whole flag set.
        viewHolder.youhui_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomShapeImageView img;
        TextView title;
        TextView SubTitle;
        TextView salesCount;
        TextView salesPrice;
        TextView youhui_price;
        ImageView type_image;

        public ViewHolder(View v) {
            super(v);
            img = v.findViewById(R.id.new_groupon_listview_item_img);
            title = v.findViewById(R.id.new_groupon_listview_item_title);
            SubTitle = v.findViewById(R.id.tv_SubTitle);
            salesPrice = v.findViewById(R.id.tv_SalesPrice);
            youhui_price = v.findViewById(R.id.youhui_price);
            salesCount = v.findViewById(R.id.tv_SalesCount);
            type_image = v.findViewById(R.id.type_image);
        }
    }

    private Context context;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }
}
