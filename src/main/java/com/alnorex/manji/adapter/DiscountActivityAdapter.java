/*
 * Renders the business discount activities, each card coloured by its own colour string and
 * background drawable. A card can optionally show the business name, and it shows the time and
 * summary only for online activities. The data list is a public field and the adapter keeps it by
 * reference, so callers change the list directly. The title view is always hidden.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.NewBusinessDiscountBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class DiscountActivityAdapter extends RecyclerView.Adapter<DiscountActivityAdapter.ViewHolder> {

    public List<NewBusinessDiscountBean.DatasBean.ActivitListBean> datas = null;
    private OnRecycleViewClickListener listener;

    private Context context;

    /**
     * The context is kept because onBindViewHolder resolves each activity's background resource
     * through ContextCompat.
     */
    public DiscountActivityAdapter(Context context, List<NewBusinessDiscountBean.DatasBean.ActivitListBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DiscountActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.business_discount_listview_item, parent, false);
        DiscountActivityAdapter.ViewHolder holder = new DiscountActivityAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Every view that depends on the data is set on each bind, so recycled cards do not show the
     * previous activity.
     */
    @Override
    public void onBindViewHolder(DiscountActivityAdapter.ViewHolder holder, int position) {

        NewBusinessDiscountBean.DatasBean.ActivitListBean info = datas.get(position);
        holder.title.setVisibility(View.GONE);
        // Color.parseColor needs a colour string such as "#FF6600". A null or malformed value
        // throws instead of falling back to a default colour.
        holder.subTitle.setTextColor(Color.parseColor(info.getColor()));
        // getBg must return a drawable resource id, which is looked up in this adapter's context.
        holder.subTitle.setBackgroundDrawable(ContextCompat.getDrawable(context, info.getBg()));

        holder.summary.setTextColor(Color.parseColor(info.getColor()));
        holder.subTitle.setText(info.getActivitSubTitle());
        holder.summary.setText(info.getActivitTitle());
        holder.summary.getPaint().setFakeBoldText(true);//加粗
        // The business name row is shown only when the bean's showTitle flag is set. Otherwise the
        // whole row is hidden.
        if (info.isShowTitle()) {
            holder.actBusiness.setText(info.getActivitBusinessName());
            holder.layActBusiness.setVisibility(View.VISIBLE);
        } else {
            holder.layActBusiness.setVisibility(View.GONE);
        }
        // An isOnline value of 0 hides both the activity time and the summary. Any other value
        // fills them in, with the time prefixed by "活动时间：", and makes them visible again after an
        // earlier offline card hid them.
        if (info.getIsOnline() == 0) {
            holder.time.setVisibility(View.GONE);
            holder.tv_act_summary.setVisibility(View.GONE);
        } else {
            holder.time.setText("活动时间：" + info.getActivitTime());
            holder.tv_act_summary.setText(info.getActivitSummary());
            holder.time.setVisibility(View.VISIBLE);
            holder.tv_act_summary.setVisibility(View.VISIBLE);
        }
        // The content text is set unconditionally, whatever the online and title flags say.
        holder.content.setText(info.getActivitContent());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, subTitle, summary, time, tv_act_summary, content;
        CustomShapeImageView img;
        TextView actBusiness;
        LinearLayout layActBusiness;
        public ViewHolder(View view) {
            super(view);

            layActBusiness = (LinearLayout) view.findViewById(R.id.lay_act_business);
            actBusiness = (TextView) view.findViewById(R.id.tv_act_business);
            subTitle = (TextView) view.findViewById(R.id.promotions_item_subtitle);
            title = (TextView) view.findViewById(R.id.promotions_item_title);
            summary = (TextView) view.findViewById(R.id.promotions_item_summary);
            time = (TextView) view.findViewById(R.id.tv_act_time);
            tv_act_summary = (TextView) view.findViewById(R.id.tv_act_summary);
            content = (TextView) view.findViewById(R.id.tv_act_content);
            img = (CustomShapeImageView) view.findViewById(R.id.business_discount_listview_item_img);

        }
    }

}
