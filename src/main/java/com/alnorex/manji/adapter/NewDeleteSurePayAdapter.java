/*
 * Shows the goods removed from an order confirmation: image, title, spec, sale price,
 * struck-through market price and quantity per row. The list can be appended to with addData,
 * replaced with setData and read back with getData. getCount and getView both read the local list,
 * so a replacement through setData is what the rows display.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.OrderGoodsSureBeans;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class NewDeleteSurePayAdapter extends MyBaseAdapter<OrderGoodsSureBeans.DeleteGoodsBean>{
    private Context mContext;
    private List<OrderGoodsSureBeans.DeleteGoodsBean> datas;

    public NewDeleteSurePayAdapter(Context context, List<OrderGoodsSureBeans.DeleteGoodsBean> datas) {
        super(datas,context);
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list, which setData can also set, gives zero rows.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder = null;
        // holder is still null here, so the check reuses a convertView only when it carries a
        // non-null tag. Any other view gets a freshly inflated row.
        if (convertView != null && convertView.getTag() != holder) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_new_delete_surepay, null);
            holder = new ViewHolder();
            holder.img = view.findViewById(R.id.iv_img);
            holder.title = view.findViewById(R.id.tv_title);
            holder.spec = view.findViewById(R.id.tv_spec);
            holder.sellPrice = view.findViewById(R.id.tv_sell_price);
            holder.marketPrice = view.findViewById(R.id.tv_market_price);
            holder.sum = view.findViewById(R.id.tv_sum);
            view.setTag(holder);
        }
        OrderGoodsSureBeans.DeleteGoodsBean info = datas.get(position);
        GlideUtils.INSTANCE.display(mContext,info.getImgUrl(),holder.img,R.drawable.ic_default,R.drawable.ic_default);
        holder.title.setText(info.getTitle());
        holder.spec.setText(info.getSpecText());
        // Prices are parsed as doubles and shown with two decimals, so a sell price of 12.5
        // displays as ¥12.50.
        holder.sellPrice.setText("\u00a5" + String.format("%.2f", Double.valueOf(info.getSellPrice())));
        holder.marketPrice.setText("\u00a5" + String.format("%.2f", Double.valueOf(info.getMarketPrice())));
        holder.sum.setText("x" + info.getQuantity());
        // Setting these flags replaces the paint's existing flags with anti-aliasing plus
        // strikethrough. This draws the market price crossed out.
        holder.marketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        return view;
    }

    class ViewHolder {
        CustomShapeImageView img;
        TextView title, spec, sellPrice, marketPrice, sum;
    }

    @Override
    public List<OrderGoodsSureBeans.DeleteGoodsBean> addData(List<OrderGoodsSureBeans.DeleteGoodsBean> list) {
        if (list != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * Unlike addData, this accepts null, which makes getCount return zero.
     */
    public void setData(List<OrderGoodsSureBeans.DeleteGoodsBean> dataList){
        datas = dataList;
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy, so callers that change it must refresh the adapter.
     */
    public List<OrderGoodsSureBeans.DeleteGoodsBean> getData() {
        return datas;
    }
}
