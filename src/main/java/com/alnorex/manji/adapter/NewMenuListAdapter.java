/*
 * Reuses MenuListAdapter unchanged for the newer checkout screens; the constructor only forwards
 * the goods list and context, so all row rendering comes from the parent class.
 */
package com.alnorex.manji.adapter;

import android.content.Context;

import com.kotlin.base.data.protocol.response.order.OrderGoodsList;

import java.util.List;

/**
 * 新版订餐、外卖结算页的菜单明细，行样式同 MenuListAdapter
 */
public class NewMenuListAdapter extends MenuListAdapter {

    public NewMenuListAdapter(List<OrderGoodsList> datas, Context context) {
        super(datas, context);
    }
}
