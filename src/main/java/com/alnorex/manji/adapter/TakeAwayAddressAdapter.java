/*
 * Binds takeaway delivery addresses to list rows and lets the user open an address for editing or
 * tick it for selection. The index given at construction picks the mode: 0 hides the edit button,
 * and any other value shows either the checkbox or the edit button depending on each address's
 * flag. Phone numbers of exactly 11 characters pass through CommUtil.replecePhone before display,
 * and addresses that cannot be delivered to get an icon and grey text. Edits go out as an Intent
 * to TakeawayEditAddressActivity, and checkbox changes go to the OnCheckbobStateChangeListener as
 * type 1 or 2 with the row position.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.TakeawayAddressData;
import com.alnorex.manji.ui.takeaway.TakeawayEditAddressActivity;
import com.alnorex.manji.utils.CommUtil;

import java.util.List;

/**
 * 外卖收获地址 适配器
 */

public class TakeAwayAddressAdapter extends MyBaseAdapter<TakeawayAddressData> {
    private List<TakeawayAddressData> datas;
    private Context context;
    /**
     * Display mode fixed at construction; getView shows how 0 and other values differ.
     */
    private int index;

    public TakeAwayAddressAdapter(List<TakeawayAddressData> datas, Context context, int index) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
        this.index = index;
    }


    class ViewHolder {
        LinearLayout btn_update = null;
        TextView name = null;
        TextView mobile = null;
        TextView doorcode = null;
        CheckBox select;
        ImageView sex;
        TextView adress;
        ImageView iv_not;

    }

    public int Item;

    /**
     * Removes the first element equal to the argument and redraws. A null list is left alone, and
     * an object not in the list still causes a redraw.
     */
    public void remove(Object object) {
        if (datas != null) {
            datas.remove(object);
            this.notifyDataSetChanged();
        }
    }

    private OnCheckbobStateChangeListener moChangeListener;

    public void setonAdapterOnclick(OnCheckbobStateChangeListener moChangeListener) {
        this.moChangeListener = moChangeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null || convertView.getTag() != holder) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_takeaway_address, null);
            holder = new ViewHolder();
            holder.select = convertView.findViewById(R.id.cb_select);
            holder.btn_update = convertView.findViewById(R.id.btn_update);
            holder.sex = convertView.findViewById(R.id.iv_sex);
            holder.name = convertView.findViewById(R.id.AcceptName);
            holder.mobile = convertView.findViewById(R.id.Mobile);
            holder.doorcode = convertView.findViewById(R.id.doorcode);
            holder.adress = convertView.findViewById(R.id.address);
            holder.iv_not = convertView.findViewById(R.id.iv_not_location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TakeawayAddressData info = datas.get(position);
        if (info != null) {
            // In mode 0 only the edit button is hidden. In other modes, flag true shows the
            // checkbox instead of the edit button and flag false the reverse, so there the two are
            // never visible together.
            if (index == 0) {
                holder.btn_update.setVisibility(View.GONE);
            } else {
                holder.btn_update.setVisibility(View.VISIBLE);
                if (info.isFlag()) {
                    holder.select.setVisibility(View.VISIBLE);
                    holder.btn_update.setVisibility(View.GONE);
                } else {
                    holder.select.setVisibility(View.GONE);
                    holder.btn_update.setVisibility(View.VISIBLE);
                }
            }


            holder.name.setText(info.getAcceptName());
            // The checked state is redrawn from isSelect on every bind, so a tick is kept across
            // scrolling only while isSelect matches it.
            holder.select.setChecked(info.isSelect());
            // Any value other than exactly "男" shows the woman icon; a null sex would throw here.
            if (info.getSex().equals("男")) {
                holder.sex.setImageResource(R.drawable.man);
            } else {
                holder.sex.setImageResource(R.drawable.woman);
            }
            // Only an 11-character number is passed to CommUtil.replecePhone; shorter or longer
            // values are shown as stored.
            if (info.getMobile().length() == 11) {
                holder.mobile.setText(CommUtil.replecePhone(info.getMobile()));
            } else {
                holder.mobile.setText(info.getMobile());
            }

            holder.doorcode.setText(info.getDoorplate());
            holder.adress.setText(info.getAddress());
            if (info.getIsDistribution() == 0) {  //地址是否可以配送（0 不可以 1可以）
                // For an address that cannot be delivered to, the not_location icon is shown and
                // all four text fields turn qianhui grey.
                holder.iv_not.setVisibility(View.VISIBLE);
                holder.iv_not.setImageResource(R.mipmap.not_location);
                holder.name.setTextColor(context.getResources().getColor(R.color.qianhui));
                holder.mobile.setTextColor(context.getResources().getColor(R.color.qianhui));
                holder.doorcode.setTextColor(context.getResources().getColor(R.color.qianhui));
                holder.adress.setTextColor(context.getResources().getColor(R.color.qianhui));

            } else {
                holder.iv_not.setVisibility(View.GONE);
            }
        }

        holder.btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra is read from datas at click time, so the editor gets the values at
                // this position when tapped, with "Type" set to "修改" and the address ID under
                // "id".
                Intent intent = new Intent(context, TakeawayEditAddressActivity.class);
                intent.putExtra("Type", "修改");
                intent.putExtra("name", datas.get(position).getAcceptName());
                intent.putExtra("mobile", datas.get(position).getMobile());
                intent.putExtra("address", datas.get(position).getAddress());
                intent.putExtra("coord", datas.get(position).getCoord());
                intent.putExtra("doorcode", datas.get(position).getDoorplate());
                intent.putExtra("sex", datas.get(position).getSex());
                intent.putExtra("id", datas.get(position).getID());
                context.startActivity(intent);
            }
        });
        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Type 1 means the box was ticked and type 2 that it was cleared. moChangeListener
                // must be set with setonAdapterOnclick before the user touches a checkbox.
                if (isChecked) {
                    moChangeListener.onAdapterOnclick(1, position);
                } else {
                    moChangeListener.onAdapterOnclick(2, position);
                }
            }
        });
        return convertView;
    }

    @Override
    public List<TakeawayAddressData> addData(List<TakeawayAddressData> datas) {
        // Appends to the list this adapter holds and redraws. A null argument changes nothing, and
        // the current list is still returned.
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }


    public interface OnCheckbobStateChangeListener {
        void onAdapterOnclick(int type, int position);
    }


}
