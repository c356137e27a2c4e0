package com.alnorex.manji.logic.main.shopcart.adapter

import android.view.View

/**
 * 购物车 Adapter 点击事件
 */

interface ShopCartGoodOnClickListener {
    /**
     * 子条目中的子控件点击事件
     * @param childPosition  子条目中的位置
     * @param view  被点击的控件
     * @param parentPosition 在父条目的位置
     */
    fun onItemChildClickListener(childPosition: Int, view: View, parentPosition: Int)


    /**
     * 子条目中的条目点击事件
     * @param position  子条目中的位置
     * @param view 被点击的条目view
     * @param parentPosition 在父条目的位置
     */
    fun onItemClick(position: Int, view: View, parentPosition: Int)

    /**
     * 子条目中的条目长按事件
     * @param childPosition  子条目中的位置
     * @param view 被长按的条目view
     * @param parentPosition 在父条目的位置
     */
    fun onItemLongClick(childPosition: Int, view: View, parentPosition: Int)


}
