/*
 * Feeds a sectioned food list: each section is one category from rightStr, with a header showing
 * its title and item rows for its products. Item rows show price, a struck-through sales price,
 * praise rate, monthly sales, discount and a quantity stepper. The plus and minus buttons change
 * the product's number in place, notify the listener with action 1 or 2, send a broadcast carrying
 * the product, and refresh. Tapping the image reports action 3, and setList swaps in a new
 * category list.
 */
package com.alnorex.manji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.NewOrderTakeEntity.DatasBean.CategoryProductListBean;
import com.alnorex.manji.entity.NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.io.Serializable;
import java.util.List;

public class NewOrderedDinnerRightAdapter extends SectionedBaseAdapter {
    /**
     * Holds the count read at the start of the latest plus or minus click.
     */
    private int nb = 0;
    /**
     * A single field shared by all rows: every getItemView call assigns it the holder of the row
     * being bound, and the click handlers read it through this field.
     */
    ViewHolder holder = null;
    public interface OnOrderedDinnerRightClickListener {
        public void onRightAdapterClick(ProductListBean info, int action, View view);
    }

    /**
     * Must be set before any click, as all three handlers call it without a null check.
     */
    private OnOrderedDinnerRightClickListener rightListener;

    public void setAdapterRightClickListener(OnOrderedDinnerRightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    private Context context;
    private List<CategoryProductListBean> rightStr;

    public NewOrderedDinnerRightAdapter(List<CategoryProductListBean> datas, Context context) {
        this.context = context;
        this.rightStr = datas;
    }

    class ViewHolder {
        TextView name;
        TextView price;
        //好评率
        TextView fen;
        CustomShapeImageView img;
        ImageView add;
        ImageView reduce;
        TextView sum;
        TextView salesPrice;
        TextView sales_count;
        TextView discount;
    }

    /**
     * Sections index categories and positions index products within one category, with no bounds
     * checks.
     */
    public Object getItem(int section, int position) {
        return rightStr.get(section).getProductList().get(position);
    }

    /**
     * The id is the position inside its section, so ids repeat across sections.
     */
    public long getItemId(int section, int position) {
        return position;
    }

    public int getSectionCount() {
        // A null list yields zero sections, so no per-section method is reached.
        return rightStr == null ? 0 : rightStr.size();
    }

    public int getCountForSection(int section) {
        return rightStr.get(section).getProductList().size();
    }


    @SuppressLint("ResourceAsColor")
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflator.inflate(R.layout.listview_order_food_item, null);
            holder = new ViewHolder();
            holder.name = v.findViewById(R.id.listview_order_food_item_title);
            holder.price = v.findViewById(R.id.listview_order_food_item_price);
            holder.salesPrice = v.findViewById(R.id.listview_order_food_item_sales_price);
            holder.fen = v.findViewById(R.id.listview_order_food_item_fen);
            holder.img = v.findViewById(R.id.listview_order_food_item_img);
            holder.add = v.findViewById(R.id.listview_order_food_item_add);
            holder.reduce = v.findViewById(R.id.listview_order_food_item_reduce);
            holder.sales_count = v.findViewById(R.id.listview_order_food_item_sales_count);
            holder.sum = v.findViewById(R.id.listview_order_food_item_sum);
            holder.discount = v.findViewById(R.id.listview_order_food_item_discount);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final ProductListBean in = rightStr.get(section).getProductList().get(position);
        // A positive count shows the number and the minus button. Otherwise both are hidden and
        // the text is reset, so a recycled row drops the old count.
        if (in.getNumber() > 0) {
            holder.sum.setText(in.getNumber() + "");
            holder.sum.setVisibility(View.VISIBLE);
            holder.reduce.setVisibility(View.VISIBLE);
        } else {
            holder.sum.setText("0");
            holder.sum.setVisibility(View.GONE);
            holder.reduce.setVisibility(View.GONE);
        }
        holder.name.setText(in.getTitle());
        holder.price.setText("¥" + in.getPrice());
        // The sales price shows only when it is strictly above the price. For example, price 12
        // and sales price 15 show a struck "¥15", while 15 and 15 hide it.
        if (in.getPrice() >= in.getSalesPrice()) {
            holder.salesPrice.setVisibility(View.GONE);
        } else {
            holder.salesPrice.setVisibility(View.VISIBLE);
        }
        // A praise value of 0 or less hides the praise rate.
        if (in.getPraise() > 0) {
            holder.fen.setVisibility(View.VISIBLE);
            holder.fen.setText("好评率" + in.getPraise() + "%");
        } else {
            holder.fen.setVisibility(View.GONE);
        }
        // A zero count clears the text in a recycled row.
        if (in.getSalesCount() > 0) {
            holder.sales_count.setText("月售" + in.getSalesCount() + "份");
        } else {
            holder.sales_count.setText("");
        }
        holder.salesPrice.setText("¥" + in.getSalesPrice());
        // The discount is hidden when it is null, empty or the literal text "null".
        if (in.getDiscount() != null && !in.getDiscount().equals("") && !in.getDiscount().equals("null")) {
            holder.discount.setText(in.getDiscount());
            holder.discount.setVisibility(View.VISIBLE);
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        // setFlags replaces all paint flags with these two, so the struck-through style is applied
        // on every bind.
        holder.salesPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
        GlideUtils.INSTANCE.display(context, in.getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
        holder.add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current count and stores one more, for example 2 becomes 3. Then it
                // tells the listener, broadcasts the product as a Serializable extra with type 0,
                // and refreshes, which rebinds every visible row from the beans.
                nb = in.getNumber();
                in.setNumber(nb + 1);
                holder.sum.setVisibility(View.VISIBLE);
                holder.reduce.setVisibility(View.VISIBLE);
                rightListener.onRightAdapterClick(in, 1, v);
                Intent mIntent = new Intent("com.alnorex.manji.ADD_SHOPPING_CAR");
                Bundle bundle = new Bundle();        //创建Bundle对象
                bundle.putSerializable("data", (Serializable) in);//装入我们的对象
                mIntent.putExtras(bundle);
                mIntent.putExtra("type", 0);
                context.sendBroadcast(mIntent);
                notifyDataSetChanged();
            }
        });
        holder.reduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nb = in.getNumber();
                // A count of 3 drops to 2, while 1 or 0 becomes 0 and hides the stepper, so the
                // number never goes negative. The listener and broadcast still fire when the count
                // was already 0.
                if (nb > 1) {
                    in.setNumber(nb - 1);
                } else {
                    in.setNumber(0);
                    holder.sum.setText(0 + "");
                    holder.sum.setVisibility(View.GONE);
                    holder.reduce.setVisibility(View.GONE);
                }
                rightListener.onRightAdapterClick(in, 2, v);
                Intent mIntent = new Intent("com.alnorex.manji.RMOVE_SHOPPING_CAR");
                Bundle bundle = new Bundle();        //创建Bundle对象
                bundle.putSerializable("data", (Serializable) in);//装入我们的对象
                mIntent.putExtras(bundle);
                mIntent.putExtra("type", 0);
                context.sendBroadcast(mIntent);
                notifyDataSetChanged();
            }
        });
        holder.img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image tap only reports action 3 and leaves the count unchanged.
                rightListener.onRightAdapterClick(in, 3, v);
            }
        });
        return v;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The header_item root must be a LinearLayout; a recycled header view is cast the same
            // way.
            layout = (LinearLayout) inflator.inflate(R.layout.header_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        layout.setClickable(false);
        TextView tvTitle = (TextView) layout.findViewById(R.id.textItem);
        // The header title comes from the category at this section index.
        tvTitle.setText(rightStr.get(section).getTitle());
        return layout;
    }


    /**
     * Null is ignored. Otherwise the new list replaces the reference and all sections rebind.
     */
    public void setList(List<CategoryProductListBean> rightStr) {
        if (rightStr != null) {
            this.rightStr = rightStr;
            notifyDataSetChanged();
        }

    }
}
