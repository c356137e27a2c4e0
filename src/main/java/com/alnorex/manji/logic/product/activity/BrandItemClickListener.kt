/*
 * Stateless, shared click handler for the brand grid: it takes the tapped adapter item as a
 * TemplateContent and jumps to its route.
 */
package com.alnorex.manji.logic.product.activity

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil

object BrandItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        (adapter.getItem(position) as TemplateContent).run {
            AppJumpUtil.getInstance().AppJump(contentAPPRoute)
        }
    }
}
