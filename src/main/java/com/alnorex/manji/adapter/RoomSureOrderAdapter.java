/*
 * A single-choice ListView adapter for the activities offered when confirming a room order.
 * selectTag holds the chosen row, and only that row shows the resume_choice tick beside its title.
 * Clicking a row first moves selectTag, then reports the position through OnAdapterOnclick, then
 * redraws every row so the old tick disappears. Sub-title badges cycle through five colour and
 * background pairs by position. steList swaps in a new list and addData appends to the current
 * one.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.RoomSureOrderBean;

import java.util.List;

public class RoomSureOrderAdapter extends MyBaseAdapter<RoomSureOrderBean.DatasBean.ActivityListBean> {

    /**
     * color and tv_bg are parallel arrays indexed by position % 5. For example, row 7 uses index
     * 2: text #f62e2e on business_activity_item_tv_bg2.
     */
    private String[] color = {"#e60012", "#9966cc", "#f62e2e", "#ff9900", "#4bbfe5"};
    private int[] tv_bg = {R.drawable.business_activity_item_tv_bg0, R.drawable.business_activity_item_tv_bg1, R.drawable.business_activity_item_tv_bg2, R.drawable.business_activity_item_tv_bg3, R.drawable.business_activity_item_tv_bg4};
    class ViewHolder {
        TextView titel;
        TextView sub_title;
        TextView act_summary;
    }

    private Context context;
    private List<RoomSureOrderBean.DatasBean.ActivityListBean> datas;
    private OnAdapterOnclick call;
    /**
     * Public so callers can read or preset the choice; it starts at 0, so the first row shows as
     * selected until the user picks another.
     */
    public int selectTag = 0;

    public void setAdapterOnclick(OnAdapterOnclick call) {
        this.call = call;
    }


    public interface OnAdapterOnclick {
        void adapterOnclick(int position);
    }


    public RoomSureOrderAdapter(Context context, List<RoomSureOrderBean.DatasBean.ActivityListBean> data) {
        super(data, context);
        this.context = context;
        this.datas = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.business_activity_layout_item, null);
            holder = new ViewHolder();
            holder.titel = (TextView) convertView.findViewById(R.id.title);
            holder.sub_title = (TextView) convertView.findViewById(R.id.sub_title);
            holder.act_summary = (TextView) convertView.findViewById(R.id.act_summary);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RoomSureOrderBean.DatasBean.ActivityListBean info = datas.get(position);
        // This local shadows the datas field, so every read below refers to the current row's
        // bean, not the list.
        RoomSureOrderBean.DatasBean.ActivityListBean datas = info;
        // A non-empty summary is shown wrapped in 【 】 brackets; an empty or null summary hides the
        // view.
        if (!TextUtils.isEmpty(datas.getSummary())) {
            holder.act_summary.setVisibility(View.VISIBLE);
            holder.act_summary.setText("【" + datas.getSummary() + "】");
        } else {
            holder.act_summary.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(datas.getSub_title())) {
            holder.titel.setVisibility(View.VISIBLE);
            holder.titel.setText(datas.getSub_title());
        } else {
            holder.titel.setVisibility(View.GONE);
        }
        holder.sub_title.setText(datas.getTitle());
        holder.titel.setTextColor(Color.parseColor(color[position % (color.length)]));
        // The modulus is color.length, so this index stays in range only while tv_bg has the same
        // five entries as color.
        holder.titel.setBackgroundResource(tv_bg[position % (color.length)]);
        //设置选中状态
        if (selectTag == position) {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.resume_choice);
            // setCompoundDrawables draws nothing unless bounds are given, so the drawable is sized
            // to its own minimum width and height.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.sub_title.setCompoundDrawables(null, null, nav_up, null);
        } else {
            // Clears the tick on a recycled row that showed it for an earlier selection.
            holder.sub_title.setCompoundDrawables(null, null, null, null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectTag is updated before the callback, so the callback already sees the new
                // choice; notifyDataSetChanged then moves the tick.
                selectTag = position;
                // call is used without a check, so setAdapterOnclick must run before rows can be
                // clicked.
                call.adapterOnclick(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Appends to whatever list the field currently points to, including one passed in through
     * steList; a null argument changes nothing.
     */
    @Override
    public List<RoomSureOrderBean.DatasBean.ActivityListBean> addData(List<RoomSureOrderBean.DatasBean.ActivityListBean> data) {
        if (data != null) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * 刷新数据
     * @param list
     */
    public void steList(List<RoomSureOrderBean.DatasBean.ActivityListBean> list){
        // A null list is ignored. Otherwise only this class's datas field is reassigned, while the
        // reference given to the base constructor stays the original list.
        if(list!=null){
            datas=list;
            notifyDataSetChanged();
        }
    }

}
