/*
 * Binds each GlobalMenuIndicator to a tab row with a title, an icon and a container.
 * GlobalMenuTabClickListener flips isSelect on these items and calls notifyDataSetChanged, which
 * makes this adapter rebind every row with the new selected state.
 */
package com.alnorex.manji.logic.global.fragment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.GlobalMenuIndicator

/**
 * @ClassName: 菜单Tab适配器
 */
class GlobalMenuIndicatorAdapter(layoutResId:Int): BaseQuickAdapter<GlobalMenuIndicator, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder?, item: GlobalMenuIndicator?) {
        // If the holder or item is null, the row is left unbound.
        if (null != helper && null != item) {
            helper.setText(R.id.mTvTabTitle2, item.tabName)
            helper.getView<ImageView>(R.id.mIvTabIcon2).setImageResource(item.icon)
            // isSelect is copied onto the title, icon and container, so all three views report the
            // same selected state.
            helper.getView<TextView>(R.id.mTvTabTitle2).isSelected = item.isSelect
            helper.getView<ImageView>(R.id.mIvTabIcon2).isSelected = item.isSelect
            helper.getView<LinearLayout>(R.id.mLlMenuTab).isSelected = item.isSelect
        }
    }

}
