/*
 * Binds a list of activity entries into rows whose first text cycles through five colors and
 * matching backgrounds, and marks one row as chosen. The chosen position lives in the static
 * Constant.DATABSAE_ACTIVITY_TAG, so it outlives this adapter and is shared with any code reading
 * that field. A row click writes its position there, reports it through OnAdapterOnclick and
 * redraws the list, which moves the marker to the new row. addData appends to the held list and
 * steList swaps in another one.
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
import com.alnorex.manji.entity.FoodSureOrderBean;

import java.util.List;

public class FoodSureOrderAdapter extends MyBaseAdapter<FoodSureOrderBean.DatasBean.ActivityListBean> {

  private Context context;


  private List<FoodSureOrderBean.DatasBean.ActivityListBean> datas;

  /**
   * Text colors for the first text of a row, parsed with Color.parseColor in getView and picked by
   * position modulo the array length.
   */
  private String color[] = { "#e60012","#9966cc","#f62e2e","#ff9900","#4bbfe5" };

  /**
   * Backgrounds paired one-to-one with color; both arrays hold five entries, which is why getView
   * can index this one with color.length.
   */
  private int tv_bg[] = {
      R.drawable.business_activity_item_tv_bg0,R.drawable.business_activity_item_tv_bg1,
      R.drawable.business_activity_item_tv_bg2,R.drawable.business_activity_item_tv_bg3,
      R.drawable.business_activity_item_tv_bg4
  };

  /**
   * Must be set through setAdapterOnclick before any row is clicked, because the click handler
   * calls it without a check.
   */
  private OnAdapterOnclick call;



  public FoodSureOrderAdapter(Context context,List<FoodSureOrderBean.DatasBean.ActivityListBean> datas) {
    super(datas,context);
    this.context=context;
    this.datas=datas;

  }

  public void setAdapterOnclick(OnAdapterOnclick call) {
    this.call = call;
  }

/**
 * -------------------------------------Adapter----------------------------------
 */

  @Override public int getCount() {
    // Counts this.datas, the list steList may replace, so the row count follows the latest list.
    return datas.size();
  }

  @Override public View getView(final int position, View view, ViewGroup arg2) {
    ViewHolder holder=null;
    // Only a new row is inflated and has its three TextViews cached in the tag; a recycled row
    // takes its holder back from the tag.
    if (view==null){
      view=LayoutInflater.from(context).inflate(R.layout.business_activity_layout_item,null);
      holder=new ViewHolder();
      holder.titel=(TextView)view.findViewById(R.id.title);
      holder.sub_title = (TextView)view.findViewById(R.id.sub_title);
      holder.act_summary=(TextView)view.findViewById(R.id.act_summary);
      view.setTag(holder);

    }else{
      holder=(FoodSureOrderAdapter.ViewHolder)view.getTag();
    }
    FoodSureOrderBean.DatasBean.ActivityListBean info=datas.get(position);

    // titel shows getSub_title() and sub_title shows getTitle(); titel is hidden for empty text,
    // and the VISIBLE in the other branch undoes that on a recycled row.
    if (!TextUtils.isEmpty(info.getSub_title())){
      holder.titel.setText(info.getSub_title());
      holder.titel.setVisibility(View.VISIBLE);

    }else {
      holder.titel.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(info.getSummary())){
      // Wraps the summary in 【】, so "abc" shows as 【abc】.
      holder.act_summary.setText("【"+info.getSummary()+"】");
      holder.act_summary.setVisibility(View.VISIBLE);

    }else {
      holder.act_summary.setVisibility(View.GONE);
    }

    holder.sub_title.setText(info.getTitle());

    // Colors repeat every five rows: position 7 gives 7 % 5 = 2, the third color together with
    // business_activity_item_tv_bg2.
    holder.titel.setTextColor(Color.parseColor(color[position % color.length]));

    holder.titel.setBackgroundResource(tv_bg[position % color.length]);

    // Only the row at the stored position gets the resume_choice drawable at its right end; every
    // other row clears it so a recycled view keeps no old marker.
    if (Constant.DATABSAE_ACTIVITY_TAG == position) {
      Drawable nav_up = context.getResources().getDrawable(R.drawable.resume_choice);
      // setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
      // size first.
      nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

      holder.sub_title.setCompoundDrawables(null, null,nav_up , null);
    }else{
      holder.sub_title.setCompoundDrawables(null, null, null, null);
    }

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // The position is stored before the callback so the listener already sees the new choice;
        // the redraw then moves the marker.
        Constant.DATABSAE_ACTIVITY_TAG=position;
        call.adapterOnclick(position);
        notifyDataSetChanged();

      }
    });



    return view;
  }

  public List<FoodSureOrderBean.DatasBean.ActivityListBean> addData(
      List<FoodSureOrderBean.DatasBean.ActivityListBean> datas) {
    if (datas != null) {
      // Appends in place and returns the same list; null adds nothing and skips the redraw.
      this.datas.addAll(datas);
      notifyDataSetChanged();
    }
    return this.datas;
  }

  public void steList(List<FoodSureOrderBean.DatasBean.ActivityListBean>datas) {
    if (datas != null) {
      // Replaces the held list by reference; a null argument keeps the old list.
      this.datas=datas;
      notifyDataSetChanged();
    }
  }

  public interface OnAdapterOnclick {
    void adapterOnclick(int position);
  }


  class ViewHolder {
    TextView titel;
    TextView sub_title;
    TextView act_summary;


  }
}
