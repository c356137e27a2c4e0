/*
 * Feeds the category entries of ShowShopListGetBean to a ListView, reusing the row layout of the
 * nearby left list. Each row shows only the title, and selected entries are marked with a
 * highlight colour and background. Rows are reused through a ViewHolder held in the view's tag.
 * setList swaps in a new list and redraws; the list given to the constructor is read in place.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShowShopListGetBean;
import com.kotlin.base.utils.EmptyUtils;

import java.util.List;

public class NearlysAllCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<ShowShopListGetBean.DatasBean.CategoryList> datas;

    public NearlysAllCategoryAdapter(Context context, List<ShowShopListGetBean.DatasBean.CategoryList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView shows nothing until setList supplies data.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The null parent means the ListView assigns the layout params. The holder stored in
            // the tag caches the child views for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearly_left, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.iv_sanjiao = convertView.findViewById(R.id.iv_sanjiao);
            holder.iv_left = convertView.findViewById(R.id.iv_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShowShopListGetBean.DatasBean.CategoryList data = datas.get(position);
        // Each branch resets both the colour and the background, so a recycled row never keeps the
        // highlight of an earlier selected category. Unselected titles use text_10 here, not
        // black.
        if (data.isSelect()) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.huadong));
            convertView.setBackgroundResource(R.color.nearly_select_bg);
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.text_10));
            convertView.setBackgroundResource(R.color.white);
        }
        holder.tv_name.setText(data.getTitle());
        return convertView;
    }

    /**
     * Replaces the backing list and redraws. The new list is held by reference, so later changes
     * to it by the caller also reach the rows.
     */
    public void setList(List<ShowShopListGetBean.DatasBean.CategoryList> list) {
        // Only a list that EmptyUtils accepts as non-empty replaces the data. Any other list
        // leaves the old categories on screen and triggers no redraw.
        if (EmptyUtils.INSTANCE.isNotEmpty(list)) {
            this.datas = list;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        TextView tv_name, tv_num;
        ImageView iv_sanjiao, iv_left;
    }
}
