/*
 * Renders the left column of goods categories as plain title rows. Each item's own isSelect flag
 * decides the highlight: huadong text on white for selected items, black text on nearly_select_bg
 * otherwise. setIndex only records an int for callers; getView reads the selection from the items
 * themselves.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.GoodsClassData;

import java.util.List;

// 左侧分类条目的adapter
public class GoodsClassLeftAdapter extends MyBaseAdapter<GoodsClassData> {
    private Context context;
    List<GoodsClassData> datas;
    /**
     * Public value written by setIndex; getView does not read it.
     */
    public int index;

    public GoodsClassLeftAdapter(List<GoodsClassData> arrayList, Context context) {
        super(arrayList, context);
        this.context = context;
        this.datas = arrayList;
    }

    public void setIndex(int index) {

        this.index = index;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder built only on first use; later binds take the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_left_classify, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_classify_name);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsClassData info = datas.get(position);
        holder.tv_time.setText(info.getTitle());
        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous item's highlight.
        if (info.isSelect()) {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.huadong));
            convertView.setBackgroundResource(R.color.white);
        } else {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.black));
            convertView.setBackgroundResource(R.color.nearly_select_bg);
        }
        return convertView;
    }

    /**
     * Ignores null. Otherwise it appends to the shared list, refreshes, and returns that list.
     */
    @Override
    public List<GoodsClassData> addData(List<GoodsClassData> arl) {
        if (null != arl) {
            datas.addAll(arl);
            notifyDataSetChanged();
        }
        return datas;
    }

       class ViewHolder {
        TextView tv_time;
        RelativeLayout rl;
    }


}
