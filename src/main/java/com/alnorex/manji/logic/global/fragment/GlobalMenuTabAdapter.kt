/*
 * Binds each GlobalMenuTabEmpty to a text tab with a marker view. GlobalMenuTabClickListener2
 * changes isSelect on these items and notifies this adapter, which then rebinds every tab to show
 * the new selection.
 */
package com.alnorex.manji.logic.global.fragment

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.GlobalMenuTabEmpty

/**
 * @ClassName: 菜单Tab适配器
 */
class GlobalMenuTabAdapter(layoutResId:Int): BaseQuickAdapter<GlobalMenuTabEmpty, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder?, item: GlobalMenuTabEmpty?) {
        if (null != helper && null != item) {
            helper.setText(R.id.mTvTab, item.tabName)
            // The text and the marker view get the same selected flag, and the safe calls skip a
            // view that getView does not return.
            helper.getView<TextView>(R.id.mTvTab)?.isSelected = item.isSelect
            helper.getView<View>(R.id.mView)?.isSelected = item.isSelect
        }
    }

}
