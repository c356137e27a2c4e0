/*
 * Binds the right-hand category content as a sectioned list: headers use sectionHeadResId, and
 * items use one of four layouts keyed by item type. The optional styleImage JSON is parsed once at
 * construction and sets the header text color for every section; without it, headers use
 * color_666666. Types 11 and 12 show item.video's title, and 11 also loads a resized icon. Types 2
 * and 3 load item.video.adImgUrl into mImageView.
 */
package com.alnorex.manji.logic.main.category.ui.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.category.data.entity.SectionMultipleItem
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.goods.ClassifyStyle
import com.kotlin.base.utils.GlideUtils

/**
 * profile:分类Adapter
 */

class SectionMultipleItemAdapter(sectionHeadResId: Int,
                                 val requests: GlideRequests,
                                 styleImage: String?,
                                 data: List<SectionMultipleItem>) : BaseSectionMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder>(sectionHeadResId, data) {

    /**
     * Stays null when styleImage is null or empty, which selects the default header color.
     */
    private var mClassifyStyle:ClassifyStyle? = null

    /**
     * Type 11 maps to category_right_normal_image_text, 12 to category_right_normal_text, 2 to
     * category_right_advice_image and 3 to category_right_advice_brand; convert switches on these
     * same numbers.
     */
    init {
        addItemType(11, R.layout.category_right_normal_image_text)
        addItemType(12, R.layout.category_right_normal_text)
        addItemType(2, R.layout.category_right_advice_image)
        addItemType(3, R.layout.category_right_advice_brand)
        if(!TextUtils.isEmpty(styleImage)){
            mClassifyStyle = Gson().fromJson(styleImage,ClassifyStyle::class.java)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: SectionMultipleItem) {
        helper.setText(R.id.tv_header, item.header)
                .setText(R.id.tv_header_text, item.header)
        // Both header views carry the same text. A header item whose itemType is 12 shows
        // tv_header_text, and any other item shows tv_header.
        helper.setGone(R.id.tv_header,item.itemType != 12)
        helper.setGone(R.id.tv_header_text,item.itemType == 12)
            if (this.mClassifyStyle != null){
                helper.setTextColor(R.id.tv_header,Color.parseColor(mClassifyStyle!!.getCss()))
                helper.setTextColor(R.id.tv_header_text,Color.parseColor(mClassifyStyle!!.getCss()))
            }else{
                helper.setTextColor(R.id.tv_header,ContextCompat.getColor(mContext, R.color.color_666666))
                helper.setTextColor(R.id.tv_header_text,ContextCompat.getColor(mContext, R.color.color_666666))
            }

    }

    override fun convert(helper: BaseViewHolder, item: SectionMultipleItem) {
        when (helper.itemViewType) {

            11 -> {
                helper.setText(R.id.type_name, item.video.title)
                // Builds the icon URL from item.video.icon with the "fill" mode and 100 by 100
                // arguments; R.drawable.ic_default is passed for both trailing image arguments of
                // display.
                val iconUrl = ALiYunUtils.getGeometricZoom(item.video.icon, "fill", 100, 100)
                GlideUtils.display(requests, iconUrl, helper.getView(R.id.type_icon), R.drawable.ic_default, R.drawable.ic_default)
            }

            12 ->
                helper.setText(R.id.type_name, item.video.title)


            2 -> {
                val advertisingUrl = item.video.adImgUrl
                GlideUtils.display(requests, advertisingUrl, helper.getView(R.id.mImageView))
            }

            3 -> {
                val advertisingUrl = item.video.adImgUrl
                GlideUtils.display(requests, advertisingUrl, helper.getView(R.id.mImageView))
            }
        }
    }
}
