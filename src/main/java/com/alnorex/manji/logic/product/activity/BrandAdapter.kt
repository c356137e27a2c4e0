/*
 * Binds each cell of the four-column brand grid by loading the content's first image URL into
 * mImageView through GlideUtils with the activity's requests. A null holder or item leaves the
 * cell unchanged.
 */
package com.alnorex.manji.logic.product.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.kotlin.base.utils.GlideUtils

class BrandAdapter(private val activity: LuxuryNewActivity,private val homePageData: HomePageData, layoutId: Int, data: List<TemplateContent>?) : BaseQuickAdapter<TemplateContent,BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder?, item: TemplateContent?) {
        helper?.run {
            item?.run {
                // When the URL list is null or empty, null is passed on to GlideUtils.
                GlideUtils.display(activity.requests,contentImageUrl?.firstOrNull(),getView(R.id.mImageView))
            }
        }
    }
}
