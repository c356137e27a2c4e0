/*
 * Lists shopping cart entries, each row showing a title, a count and a line total, with plus and
 * minus buttons. Rows with type 0 are ordinary items. Any other type turns the plus button into a
 * clear icon and hides the count and minus. Clicks go to the listener with the row position: 1
 * from plus on an ordinary row, 3 from it on any other row, and 2 from minus. The adapter changes
 * no counts itself, so the caller updates the data and then calls addData or steList.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.utils.CommUtil;

import java.util.List;

public class NewShopFoodCareAdapter extends MyBaseAdapter<NewShopFoodData> {
    private Context context;
    private List<NewShopFoodData> datas;
    /**
     * Set through setonAdapterOnclick; both button handlers call it without a null check.
     */
    private OnShopFoodListener morelistener;

    public interface OnShopFoodListener {
        public void onAdapterButtonOnclick(NewShopFoodData ofc, int ButtonType, int position);
    }

    public NewShopFoodCareAdapter(List<NewShopFoodData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    public void setonAdapterOnclick(OnShopFoodListener morelistener) {
        this.morelistener = morelistener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_new_shopfood_care, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_cachename);
            holder.price = convertView.findViewById(R.id.tv_cacheprice);
            holder.sum = convertView.findViewById(R.id.tv_cachesum);
            holder.add = convertView.findViewById(R.id.bt_add);
            holder.reduce = convertView.findViewById(R.id.bt_reduce);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewShopFoodData info = datas.get(position);
        // Both branches set the icon and both visibilities, so a recycled row never keeps the
        // other type's look.
        if (info.getType() != 0){
            holder.add.setImageResource(R.mipmap.clear_shopping_cart);
            holder.sum.setVisibility(View.INVISIBLE);
            holder.reduce.setVisibility(View.INVISIBLE);
        }else {
            holder.add.setImageResource(R.mipmap.bt_add);
            holder.sum.setVisibility(View.VISIBLE);
            holder.reduce.setVisibility(View.VISIBLE);
        }
        holder.name.setText(info.getTitle());
        holder.sum.setText(""+info.getCarCount());
        // The line total is carCount times price passed through CommUtil.doubleCount; for example,
        // 3 items at 4.5 give 13.5 before that call.
        holder.price.setText(""+CommUtil.doubleCount(info.getCarCount()*info.getPrice()));
        holder.add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type is read when the click happens, from the bean captured for this row.
                if (info.getType() == 0){
                    morelistener.onAdapterButtonOnclick(info, 1, position);
                }else {
                    morelistener.onAdapterButtonOnclick(info, 3, position);
                }
            }

        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Always reports 2; for a non-zero type the minus button is invisible and so
                // cannot be tapped.
                morelistener.onAdapterButtonOnclick(info, 2, position);
            }

        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView price;
        ImageView add;
        ImageView reduce;
        TextView sum;
    }

    @Override
    public List<NewShopFoodData> addData(List<NewShopFoodData> datas) {
        // Null is ignored. Otherwise the items are appended to the current list, the list is
        // refreshed, and it is returned.
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    /**
     * Unlike addData, this replaces the list reference instead of appending; null input leaves the
     * current list in place.
     */
    public void steList(List<NewShopFoodData> datas){
        if (datas != null) {
            this.datas = datas;
            notifyDataSetChanged();
        }
    }
}
