/*
 * Shows one row per SectionItem of one layout section, with its title and a count.
 */
package com.alnorex.manji.logic.main.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.user.data.entity.HomeData
import com.alnorex.manji.logic.main.user.data.entity.HomeUIData
import com.alnorex.manji.logic.main.user.data.entity.SectionItem

/**
 * 栏目内的选项：布局取自userLayout第position项，角标数字取自userData中ItemID相同的项
 */
@Deprecated("")
class UserCenterSecondAdapter(
    private val userData: HomeData,
    userLayout: List<HomeUIData>?,
    val spanCount: Int,
    position: Int
) : BaseQuickAdapter<SectionItem, BaseViewHolder>(R.layout.item_usercenter_layout_5, userLayout?.get(position)?.sectionItem) {

    override fun convert(helper: BaseViewHolder, item: SectionItem) {
        // A count from userData for the same ItemID wins; otherwise the layout's own count shows.
        // For example, layout count 0 with a userData count of 3 shows 3.
        val count = userData.SectionItem.firstOrNull { it.ItemID == item.ItemID }?.ItemCount ?: item.ItemCount
        helper.setText(R.id.tv_title, item.ItemTitle)
        helper.setText(R.id.tv_num, "$count")
    }
}
