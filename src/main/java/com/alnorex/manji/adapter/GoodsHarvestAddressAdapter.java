/*
 * Lists the user's saved shipping addresses for choosing and managing them. The address whose id
 * equals the addrId given at construction gets a checked icon and black area text; the others get
 * an unchecked icon and text_10 area text. Items with isDefault 1 show a default badge. Tapping
 * the edit or delete area reports the row position to the OnEdtextListener registered through
 * setOnEdtextListener. remove and addData change the shared list and refresh it.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.UserAddrBookDto;
import com.alnorex.manji.utils.CommUtil;

import java.util.List;

/**
 * 类描述：商品收货地址管理列表适配器
 *
 */
public class GoodsHarvestAddressAdapter extends MyBaseAdapter<UserAddrBookDto> {
    /**
     * The -1 initializer is overwritten by the constructor. getView compares this value to each
     * address id to pick the checked row.
     */
    private long addrId = -1;
    private Context context;
    private List<UserAddrBookDto> datas;

    public GoodsHarvestAddressAdapter(List<UserAddrBookDto> arrayList, Context context, long addrId) {
        super(arrayList, context);
        this.context = context;
        this.datas = arrayList;
        this.addrId = addrId;
    }

    /**
     * List.remove(Object) drops the first equal element, so later rows shift down one position
     * after the refresh.
     */
    public void remove(Object obj) { //移除数据
        if (datas != null) {
            datas.remove(obj);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_goods_address, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.moblie = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.area = (TextView) convertView.findViewById(R.id.tv_area);
            holder.postCode = (TextView) convertView.findViewById(R.id.tv_postCode);
            holder.isDefault = (ImageView) convertView.findViewById(R.id.iv_isDefault);
            holder.lv_isDefault = (LinearLayout) convertView.findViewById(R.id.lv_isDefault);
            holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
            holder.lv_edtext = (LinearLayout) convertView.findViewById(R.id.lv_edtext);
            holder.lv_delete = (LinearLayout) convertView.findViewById(R.id.lv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserAddrBookDto info = datas.get(position);
        if (info != null) {
            holder.name.setText(info.getAcceptName());
            // Only mobile numbers exactly 11 characters long go through CommUtil.replecePhone; a
            // 10-digit number is shown unchanged. getMobile must not be null, because length() is
            // called on it.
            if (info.getMobile().length() == 11) {
                holder.moblie.setText(CommUtil.replecePhone(info.getMobile()));
            } else {
                holder.moblie.setText(info.getMobile());
            }
            // The converted area text and the street address are joined with no separator.
            holder.area.setText(CommUtil.addressChange(info.getArea()) + info.getAddress());
            holder.postCode.setText(info.getPostCode());
            if (info.getIsDefault() == 1) {
                holder.tv_default.setVisibility(View.VISIBLE);
            } else {
                holder.tv_default.setVisibility(View.GONE);
            }
            // Name and mobile are black in both branches; only the check icon and the area color
            // depend on whether this is the current address.
            if (info.getId() == addrId) {
                holder.isDefault.setBackgroundResource(R.drawable.icon_check_true);
                holder.name.setTextColor(context.getResources().getColor(R.color.black));
                holder.area.setTextColor(context.getResources().getColor(R.color.black));
                holder.moblie.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.isDefault.setBackgroundResource(R.drawable.icon_check_false);
                holder.name.setTextColor(context.getResources().getColor(R.color.black));
                holder.area.setTextColor(context.getResources().getColor(R.color.text_10));
                holder.moblie.setTextColor(context.getResources().getColor(R.color.black));
            }
            // The listeners are rebuilt on every bind, so the captured position always matches the
            // current row, even on a recycled view. They call onEdtextListener directly, so it
            // must be set before a row is tapped.
            holder.lv_edtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEdtextListener.onEdtextListener(position);
                }
            });
            holder.lv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEdtextListener.onDeletelistener(position);
                }
            });
        }
        return convertView;
    }

    @Override
    public List<UserAddrBookDto> addData(List<UserAddrBookDto> list) {
        // Ignores null. Otherwise it appends, refreshes, and returns the shared list.
        if (null != list) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * Each callback receives the adapter position of the row it concerns.
     */
    public interface OnEdtextListener {
        void onEdtextListener(int position);

        void onDeletelistener(int position);

        void onIsDefaultlistener(int position);
    }

    /**
     * Listener used by the edit and delete click handlers in getView.
     */
    OnEdtextListener onEdtextListener;

    public void setOnEdtextListener(OnEdtextListener onEdtextListener) {
        this.onEdtextListener = onEdtextListener;
    }

    /**
     * Per-row cache of child views, stored in the row's tag.
     */
    class ViewHolder {
        TextView name;
        TextView moblie;
        TextView area;
        TextView postCode;
        ImageView isDefault;
        LinearLayout lv_isDefault;
        TextView tv_default;
        LinearLayout lv_edtext;
        LinearLayout lv_delete;
    }
}
