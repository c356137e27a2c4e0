/*
 * Binds the top part of the right-hand category view as a sectioned list with two item layouts,
 * type 2 and type 3. Both are filled by loading item.advertising.img_url into mImageView. The
 * optional styleImage JSON is parsed once in init and, when present, colors every section header;
 * otherwise headers use color_666666.
 */
package com.alnorex.manji.logic.main.category.ui.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.category.data.entity.SectionMultipleTopItem
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.goods.ClassifyStyle
import com.kotlin.base.utils.GlideUtils

/**
 * profile:分类Adapter
 */

class SectionMultipleItemTopAdapter(sectionHeadResId: Int,
                                    val requests: GlideRequests,
                                    styleImage: String?,
                                    data: List<SectionMultipleTopItem>) : BaseSectionMultiItemQuickAdapter<SectionMultipleTopItem, BaseViewHolder>(sectionHeadResId, data) {

    private var mClassifyStyle:ClassifyStyle? = null

    init {
        addItemType(2, R.layout.category_right_advice_image)
        addItemType(3, R.layout.category_right_advice_brand)
        if(!TextUtils.isEmpty(styleImage)){
            mClassifyStyle = Gson().fromJson(styleImage,ClassifyStyle::class.java)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: SectionMultipleTopItem) {
        helper.setText(R.id.tv_header, item.header)
        // The header stays visible unless it equals the empty string; a null header still shows,
        // because null != "" is true.
        helper.setGone(R.id.tv_header,item.header != "")
            if (this.mClassifyStyle != null){
                // getCss() must yield a color string that parseColor accepts, or the bind throws;
                // the null check above already rules out a null style here.
                helper.setTextColor(R.id.tv_header,Color.parseColor(mClassifyStyle?.getCss()))
            }else{
                helper.setTextColor(R.id.tv_header,ContextCompat.getColor(mContext, R.color.color_666666))
            }

    }

    /**
     * Types 2 and 3 bind the same way and differ only in the layout registered for them in init;
     * any other type leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder, item: SectionMultipleTopItem) {
        when (helper.itemViewType) {
            2 -> {
                val advertisingUrl = item.advertising.img_url
                GlideUtils.display(requests, advertisingUrl, helper.getView(R.id.mImageView))
            }

            3 -> {
                val advertisingUrl = item.advertising.img_url
                GlideUtils.display(requests, advertisingUrl, helper.getView(R.id.mImageView))
            }
        }
    }
}
