/*
 * Lists promotion activities and marks the one the user picked. Each row shows the activity's
 * sub-title as a tag coloured by position, its title, and its summary in 【】 brackets; an empty
 * sub-title or summary hides that view. The picked position lives in the static
 * Constant.DATABSAE_ACTIVITY_TAG, so it is shared with any other code reading that field and
 * outlasts this adapter. A tap stores the position there, tells the OnAdapterOnclick callback and
 * redraws so the check mark moves.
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
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.entity.VirtualSureOrderBean;

import java.util.List;

public class VirtualSureOrderAdapter extends MyBaseAdapter<VirtualSureOrderBean.DatasBean.ActivityListBean> {

    private Context context;
    private List<VirtualSureOrderBean.DatasBean.ActivityListBean> datas;
    private OnAdapterOnclick call;

    public void setAdapterOnclick(OnAdapterOnclick call) {
        this.call = call;
    }

    public interface OnAdapterOnclick {
        void adapterOnclick(int position);
    }

    public VirtualSureOrderAdapter(Context context, List<VirtualSureOrderBean.DatasBean.ActivityListBean> datas) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Text colours and tag backgrounds are paired by index, and both cycle every five rows.
     */
    private String[] color = new String[]{
            "#e60012", "#9966cc", "#f62e2e", "#ff9900", "#4bbfe5"
    };

    private int[] tv_bg = new int[]{
            R.drawable.business_activity_item_tv_bg0, R.drawable.business_activity_item_tv_bg1, R.drawable.business_activity_item_tv_bg2, R.drawable.business_activity_item_tv_bg3, R.drawable.business_activity_item_tv_bg4

    };

    /**
     * A null list counts as zero rows rather than throwing.
     */
    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    class ViewHolder {
        TextView titel;
        TextView sub_title;
        TextView act_summary;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.business_activity_layout_item, null);
            holder = new ViewHolder();
            holder.titel = convertView.findViewById(R.id.title);
            holder.sub_title = convertView.findViewById(R.id.sub_title);
            holder.act_summary = convertView.findViewById(R.id.act_summary);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VirtualSureOrderBean.DatasBean.ActivityListBean info;
        info = datas.get(position);

        if (!TextUtils.isEmpty(info.getSub_title())) {
            holder.titel.setText(info.getSub_title());
            holder.titel.setVisibility(View.VISIBLE);
        } else {
            holder.titel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getSummary())) {
            holder.act_summary.setText("【" + info.getSummary() + "】");
            holder.act_summary.setVisibility(View.VISIBLE);
        } else {
            holder.act_summary.setVisibility(View.GONE);
        }

        holder.sub_title.setText(info.getTitle());
        // Both arrays hold five entries and are indexed by position modulo color.length. Row 7
        // gives 7 % 5 = 2, so "#f62e2e" text on business_activity_item_tv_bg2.
        holder.titel.setTextColor(Color.parseColor(color[position % color.length]));
        holder.titel.setBackgroundResource(tv_bg[position % color.length]);

        if (Constant.DATABSAE_ACTIVITY_TAG == position) {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.resume_choice);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the mark would have no size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.sub_title.setCompoundDrawables(null, null, nav_up, null); //画在右边
        } else {
            holder.sub_title.setCompoundDrawables(null, null, null, null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static tag is written before the callback so the callback can already read
                // the new selection. call must be set through setAdapterOnclick before a row is
                // tapped.
                Constant.DATABSAE_ACTIVITY_TAG = position;
                call.adapterOnclick(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public List<VirtualSureOrderBean.DatasBean.ActivityListBean> addData(List<VirtualSureOrderBean.DatasBean.ActivityListBean> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    /**
     * Replaces the held list with the given one and redraws; a null list keeps the current rows.
     */
    public void steList(List<VirtualSureOrderBean.DatasBean.ActivityListBean> datas) {
        if (datas != null) {
            this.datas = datas;
            notifyDataSetChanged();
        }

    }

}
