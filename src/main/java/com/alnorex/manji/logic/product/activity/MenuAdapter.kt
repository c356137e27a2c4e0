/*
 * Binds each category cell with the content's title, its subtitle and its first image URL, loaded
 * through GlideUtils with the activity's requests. A null holder or item leaves the cell
 * unchanged.
 */
package com.alnorex.manji.logic.product.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.kotlin.base.utils.GlideUtils

class MenuAdapter(
        private val activity: LuxuryNewActivity,
        private val homePageData: HomePageData,
        layoutId: Int,
        data: List<TemplateContent>?
) : BaseQuickAdapter<TemplateContent,BaseViewHolder>(layoutId,data){
    override fun convert(helper: BaseViewHolder?, item: TemplateContent?) {
        helper?.run {
            item?.run {
                // setText returns the holder, which lets both text fields be set in one chain.
                setText(R.id.mNameView,this.contentTitle)
                        .setText(R.id.mEnNameView,this.contentSubTitle)
                GlideUtils.display(activity.requests,contentImageUrl?.firstOrNull(),getView(R.id.mImageView))
            }
        }
    }
}
