/*
 * Renders each area row of an address picker list, showing the area name converted by
 * CommUtil.addressChange and marking the row as selected or not from the item's isSelect flag. The
 * base adapter calls setUI for each position and inflates the layout that getLayoutId returns.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.WareDetailExpressAreaInfo;
import com.alnorex.manji.utils.CommUtil;

import java.util.List;

/**
 * 地址选择的适配器
 */
public class ActivityAddressSelectionAdapter extends BaseCommAdapter<WareDetailExpressAreaInfo.DatasBean.AddressBean> {
    /**
     * Holds the same list reference that is passed to the base class, so select flags changed on
     * these items show up on the next redraw.
     */
    List<WareDetailExpressAreaInfo.DatasBean.AddressBean> data;

    public ActivityAddressSelectionAdapter(List<WareDetailExpressAreaInfo.DatasBean.AddressBean> mDatas) {
        super(mDatas);
        data=mDatas;
    }

    @Override
    protected void setUI(BaseViewHolder holder, final int position, Context mContext) {
        WareDetailExpressAreaInfo.DatasBean.AddressBean item = getItem(position);

        TextView area =holder.getItemView(R.id.tv_area);
        area.setText(CommUtil.addressChange(item.getAreaName()));


        ImageView im_nearby = holder.getItemView(R.id.im_nearby);
        // Both branches set the text color and the icon, so a recycled row never keeps the
        // selected look of the row it showed before.
        if (item.isSelect()){
            area.setTextColor(ContextCompat.getColor(mContext, R.color.huadong));
            im_nearby.setImageResource(R.mipmap.im_address_select);

        } else {
            area.setTextColor(ContextCompat.getColor(mContext, R.color.text_10));
            im_nearby.setImageResource(R.mipmap.im_address_unselect);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listview_goods_item_address;
    }
}
