/*
 * Renders takeaway orders as list rows whose status text and two action buttons depend on the
 * order's type code. getView fills in seller name, time, amount and picture, then a switch over
 * getType sets the state label and the text and visibility of shouhou and pingjia. Codes outside
 * the listed ones show "其它" with the bottom bar hidden. Every tap goes to one
 * OnServiceChangeListener with a string key: the button's current text for the two buttons, "3"
 * for the seller name, and "选中" or "没选中" for the checkbox. isShow lets the caller show the
 * selection checkbox, but only on orders of type 1.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.TakeAwayData;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class TakeAwayAllAdapter extends MyBaseAdapter<TakeAwayData> {


    private Context context;
    /**
     * Read only in getView, so a change takes effect on rows bound after it.
     */
    public boolean isShow = false;

    public TakeAwayAllAdapter(List<TakeAwayData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;

    }

    /**
     * Assigned in the constructor; addData appends to it and getView reads from it.
     */
    List<TakeAwayData> datas;

    class ViewHolder {
        CustomShapeImageView imgdiancai;
        TextView servicePrice;
        TextView startTime;
        TextView state;
        TextView name;
        TextView title;
        Button shouhou;
        Button pingjia;
        CheckBox cb;

        RelativeLayout showBottom;
    }


    OnServiceChangeListener morelistener;

    public void setonAdapterOnclick(OnServiceChangeListener morelistener) {
        this.morelistener = morelistener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_takeaway_all, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.imgdiancai = convertView.findViewById(R.id.iv_imgdiancai);
            holder.servicePrice = convertView.findViewById(R.id.tv_PPrice);
            holder.startTime = convertView.findViewById(R.id.tv_startTime);
            holder.state = convertView.findViewById(R.id.tv_state);
            holder.cb = convertView.findViewById(R.id.cb_select);
            holder.shouhou = convertView.findViewById(R.id.bt_shouhou);
            holder.pingjia = convertView.findViewById(R.id.bt_pingjia);
            holder.showBottom = convertView.findViewById(R.id.rl_showBottom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // info is final so the click listeners below capture the order bound now; a recycled row
        // gets new listeners on its next bind.
        final TakeAwayData info;
        info = datas.get(position);
        holder.title.setVisibility(View.GONE);
        // The old listener is detached first, so that setting the checked state for this row
        // cannot call back with the previous row's order.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(info.isSelect());
        holder.name.setText(info.getSellerName() + "");
        holder.startTime.setText(info.getAddTime() + "");
        holder.servicePrice.setText(info.getRealAmount() + "");
        GlideUtils.INSTANCE.display(context, info.getPics(), holder.imgdiancai, R.drawable.ic_default, R.drawable.ic_default);
        // Defaults are reset before the switch because a recycled row may carry another type's
        // state: the checkbox is hidden and the bottom bar is shown.
        holder.cb.setVisibility(View.GONE);
        holder.showBottom.setVisibility(View.VISIBLE);
        // Example: type 4 shows "交易完成" with buttons "删除订单" and "评分", and type 5 differs only in
        // showing "晒单". Type 1 is the only case where isShow decides the checkbox.
        switch (info.getType()) {
            case 1:
                if (isShow) {
                    holder.cb.setVisibility(View.VISIBLE);
                } else {
                    holder.cb.setVisibility(View.GONE);
                }
                holder.state.setText("待付款");
                holder.shouhou.setText(R.string.order_oper_cancel);
                holder.pingjia.setText("付款");
                holder.shouhou.setVisibility(View.VISIBLE);
                holder.pingjia.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.state.setText("待确认");
                holder.shouhou.setText(R.string.order_oper_cancel);
                holder.pingjia.setText("提醒确认");
                holder.shouhou.setVisibility(View.VISIBLE);
                holder.pingjia.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.state.setText("配送中");
                holder.pingjia.setText("确认完成");
                holder.shouhou.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.state.setText("交易完成");
                holder.shouhou.setText("删除订单");
                holder.pingjia.setText("评分");
                holder.shouhou.setVisibility(View.VISIBLE);
                holder.pingjia.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.state.setText("交易完成");
                holder.shouhou.setText("删除订单");
                holder.pingjia.setText("晒单");
                holder.shouhou.setVisibility(View.VISIBLE);
                holder.pingjia.setVisibility(View.VISIBLE);
                break;
            case 9:
                holder.state.setText("已取消");
                holder.shouhou.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.VISIBLE);
                holder.pingjia.setText("删除订单");
                break;
            case 10:
                holder.state.setText("已锁定");
                // Only types 10 and the default branch hide showBottom; it is set visible again
                // before the switch.
                holder.showBottom.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.GONE);
                break;

            case 11:
                holder.state.setText("退款中");
                holder.shouhou.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.VISIBLE);
                holder.pingjia.setText("联系卖家");
                break;
            case 12:
                holder.state.setText("退款成功");
                holder.shouhou.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.VISIBLE);
                holder.pingjia.setText("删除订单");
                break;
            case 13:
                holder.state.setText("商家已拒单");
                holder.shouhou.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.VISIBLE);
                holder.pingjia.setText("删除订单");
                break;

            default:
                holder.state.setText("其它");
                holder.showBottom.setVisibility(View.GONE);
                holder.shouhou.setVisibility(View.GONE);
                holder.pingjia.setVisibility(View.GONE);
                break;
        }

        // The texts are read after the switch so each listener reports exactly what its button
        // shows. For the cancel case that is the localised order_oper_cancel string, so the
        // receiver has to compare against the same resource.
        final String shouhouText = holder.shouhou.getText().toString();
        final String pingjiaText = holder.pingjia.getText().toString();
        holder.shouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, shouhouText, position);
            }
        });

        holder.pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, pingjiaText, position);
            }
        });

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seller-name tap sends the fixed key "3" rather than a button label.
                morelistener.onAdapterOnclick(info, "3", position);
            }
        });
        // Attached only after setChecked above, so restoring isSelect during the bind does not
        // fire it. morelistener must be set through setonAdapterOnclick before any tap.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    morelistener.onAdapterOnclick(info, "选中", position);
                } else {
                    morelistener.onAdapterOnclick(info, "没选中", position);
                }
            }
        });
        return convertView;
    }

    @Override
    public List<TakeAwayData> addData(List<TakeAwayData> datas) {
        // A null argument leaves the list as it is; otherwise the orders are appended and the list
        // redraws. The held list is returned either way.
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    public interface OnServiceChangeListener {
        void onAdapterOnclick(TakeAwayData info, String str, int postion);
    }

}
