/*
 * Binds each SectionItem from the constructor list to one item_usercenter_layout_5 row, showing
 * its title and its count.
 */
package com.alnorex.manji.logic.main.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.user.data.entity.SectionItem

class UserCenterType5Adapter (var userLayout: List<SectionItem>): BaseQuickAdapter<SectionItem, BaseViewHolder>(R.layout.item_usercenter_layout_5,userLayout) {

    override fun convert(helper: BaseViewHolder, item: SectionItem) {
        helper.setText(R.id.tv_title, item.ItemTitle)
        // The string template turns the Int count into text, so setText takes the CharSequence
        // overload and does not read the count as a string resource id.
        helper.setText(R.id.tv_num,"${item.ItemCount}")

    }

}
