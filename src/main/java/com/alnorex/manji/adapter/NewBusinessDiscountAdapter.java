/*
 * Renders promotion activities as ListView rows. The colours and background drawable come from
 * each item. The business name header appears only when isShowTitle is set, and the activity time
 * and summary appear only for items where getIsOnline is non-zero. Rows are reused through a
 * ViewHolder in the view tag. addData appends to the list shared with MyBaseAdapter's constructor
 * argument and redraws.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NewBusinessDiscountBean;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class NewBusinessDiscountAdapter extends MyBaseAdapter<NewBusinessDiscountBean.DatasBean.ActivitListBean> {
    private Context context;
    private List<NewBusinessDiscountBean.DatasBean.ActivitListBean> datas;

    public NewBusinessDiscountAdapter(List<NewBusinessDiscountBean.DatasBean.ActivitListBean> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.business_discount_listview_item, null);
            holder = new ViewHolder();
            holder.layActBusiness = view.findViewById(R.id.lay_act_business);
            holder.actBusiness = view.findViewById(R.id.tv_act_business);
            holder.subTitle = view.findViewById(R.id.promotions_item_subtitle);
            holder.title = view.findViewById(R.id.promotions_item_title);
            holder.summary = view.findViewById(R.id.promotions_item_summary);
            holder.time = view.findViewById(R.id.tv_act_time);
            holder.tv_act_summary = view.findViewById(R.id.tv_act_summary);
            holder.content = view.findViewById(R.id.tv_act_content);
            holder.img = view.findViewById(R.id.business_discount_listview_item_img);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        NewBusinessDiscountBean.DatasBean.ActivitListBean info = datas.get(position);
        // The title view is hidden on every row; the summary view carries the activity title
        // instead.
        holder.title.setVisibility(View.GONE);
        // getColor must return a string that Color.parseColor accepts, such as "#FF5500". Any
        // other value throws and stops the row from binding.
        holder.subTitle.setTextColor(Color.parseColor(info.getColor()));
        // getBg is used as a drawable resource id, so it must name an existing drawable in the
        // app.
        holder.subTitle.setBackgroundDrawable(ContextCompat.getDrawable(context, info.getBg()));
        holder.summary.setTextColor(Color.parseColor(info.getColor()));
        // The subtitle shows only when it has text. Hiding it in the else branch clears it on
        // recycled rows.
        if (!TextUtils.isEmpty(info.getActivitSubTitle())) {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(info.getActivitSubTitle());
        } else {
            holder.subTitle.setVisibility(View.GONE);
        }
        holder.summary.setText(info.getActivitTitle());
        // Fake bold is set on the text view's own paint, so it stays on for that view through
        // every later bind.
        holder.summary.getPaint().setFakeBoldText(true);

        // Only rows marked isShowTitle show the business header. The else branch hides it again
        // when the view is reused.
        if (info.isShowTitle()) {
            holder.actBusiness.setText(info.getActivitBusinessName());
            holder.layActBusiness.setVisibility(View.VISIBLE);
        } else {
            holder.layActBusiness.setVisibility(View.GONE);
        }

        // A value of 0 hides the time and summary lines. Any other value shows them, with the time
        // after a fixed label prefix.
        if (info.getIsOnline() == 0) {
            holder.time.setVisibility(View.GONE);
            holder.tv_act_summary.setVisibility(View.GONE);
        } else {
            holder.time.setText("活动时间：" + info.getActivitTime());
            holder.tv_act_summary.setText(info.getActivitSummary());
            holder.time.setVisibility(View.VISIBLE);
            holder.tv_act_summary.setVisibility(View.VISIBLE);
        }
        holder.content.setText(info.getActivitContent());
        return view;
    }

    @Override
    public List<NewBusinessDiscountBean.DatasBean.ActivitListBean> addData(List<NewBusinessDiscountBean.DatasBean.ActivitListBean> list) {
        if (list != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    class ViewHolder {
        CustomShapeImageView img;
        TextView title, summary, subTitle, actBusiness, time, tv_act_summary, content;
        LinearLayout layActBusiness;
    }
}
