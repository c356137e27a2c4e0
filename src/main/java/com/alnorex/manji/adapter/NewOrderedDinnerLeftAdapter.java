/*
 * Renders the category column of an ordering screen as one button-like text per category. A row is
 * highlighted when the matching entry of the caller's boolean array is true, and clicks are
 * forwarded with the category and its position. The flag array is held by reference, so the caller
 * marks the chosen category in it and refreshes the adapter. The array must be at least as long as
 * the data list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NewOrderTakeEntity.DatasBean.CategoryProductListBean;

import java.util.List;

public class NewOrderedDinnerLeftAdapter extends MyBaseAdapter<CategoryProductListBean> {
    private Context context;
    private List<CategoryProductListBean> datas;
    /**
     * Must be set through setAdapterLeftClickListener before any row is tapped, since the click
     * handler calls it without a null check.
     */
    private OnOrderedDinnerLeftClickListener leftListener;

    public void setAdapterLeftClickListener(OnOrderedDinnerLeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public interface OnOrderedDinnerLeftClickListener {
        public void onLeftAdapterClick(CategoryProductListBean categoryListener, int location);
    }

    public int location;

    /**
     * Indexed by row position in getView; a shorter array makes getView throw
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] flagArray;

    public void setIocation(int location) {

        this.location = location;

    }

    public NewOrderedDinnerLeftAdapter(List<CategoryProductListBean> datas, Context context, boolean[] flagArray) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
        this.flagArray = flagArray;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_ordered_dinner_left_item, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.listview_left_item_order_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CategoryProductListBean info = datas.get(position);
        holder.tv.setText(info.getTitle());
        // A selected row gets an orange background with white text; an unselected one gets a white
        // background with grey text. Both branches set both properties, so a recycled row never
        // keeps the old state.
        if (this.flagArray[position]) {
            holder.tv.setBackgroundResource(R.drawable.interest_btn_orange);
            holder.tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tv.setBackgroundResource(R.drawable.interest_btn_white);
            holder.tv.setTextColor(Color.parseColor("#666666"));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final so each row's handler reports its own index.
                leftListener.onLeftAdapterClick(info, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

    @Override
    public List<CategoryProductListBean> addData(List<CategoryProductListBean> datas) {
        // Appending does not grow flagArray, so the caller must supply an array that also covers
        // the new rows.
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }


}
