/*
 * Binds each item in the horizontal goods list: the name from contentTitle, the price parsed from
 * the JSON in contentAdditionalInformation, and the first image URL loaded through GlideUtils.
 */
package com.alnorex.manji.logic.product.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.utils.GlideUtils

class RollingGoodsAdapter(
        private val activity: LuxuryNewActivity,
        private val homePageData: HomePageData,
        layoutId: Int,
        data: List<TemplateContent>?
) : BaseQuickAdapter<TemplateContent,BaseViewHolder>(layoutId,data){
    override fun convert(helper: BaseViewHolder?, item: TemplateContent?) {
        helper?.run {
            item?.run {
                // Gson returns null for null input, and then the price is cleared. Otherwise the
                // price field is read as a double: {"price":25.5} passes 25.5 to
                // formatMoneySimplyShow.
                val fromJson = Gson().fromJson(contentAdditionalInformation,JsonObject::class.java)
                setText(R.id.mNameView,contentTitle)
                val price = fromJson?.get("price")?.takeIf { !it.isJsonNull }
                setText(R.id.mMoneyView,price?.asDouble?.formatMoneySimplyShow() ?: "")
                GlideUtils.display(activity.requests,contentImageUrl?.getOrNull(0),getView(R.id.mImageView))
            }
        }
    }
}
