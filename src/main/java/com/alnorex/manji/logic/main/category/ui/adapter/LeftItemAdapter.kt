/*
 * Binds one row of the left category list as a BaseQuickAdapter over GategoryData, inflating
 * resID. It parses item.styleImage into a ClassifyStyle and shows either an image (check or
 * nocheck URL via GlideRequests) or the title. item.isSelect controls the left_view indicator,
 * whose color comes from the style's css or falls back to leftDefColor.
 */
package com.alnorex.manji.logic.main.category.ui.adapter

import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.category.data.entity.GategoryData
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.goods.ClassifyStyle
import com.kotlin.base.enumeration.ClassifyType
import com.kotlin.base.utils.GlideUtils

/**
 * profile:左侧分类adapter
 */

class LeftItemAdapter(val request: GlideRequests,
                      @LayoutRes val resID: Int,
                      @ColorInt val leftDefColor:Int,
                      val mClassifyType: Int) : BaseQuickAdapter<GategoryData, BaseViewHolder>(resID) {
    override fun convert(helper: BaseViewHolder, item: GategoryData) {

        val classifyStyle = Gson().fromJson(item.styleImage, ClassifyStyle::class.java)
       // In this library setGone(id, visible) shows the view when the flag is true and sets it
       // GONE otherwise. So the indicator shows only when selected, the name only without a style,
       // and the image only with one.
       helper.setGone(R.id.left_view,item.isSelect )
                .setGone(R.id.tv_classify_name,classifyStyle==null)
                .setGone(R.id.mImageView,classifyStyle!=null)
        helper.setChecked(R.id.mImageView,item.isSelect)
                .setChecked(R.id.tv_classify_name,item.isSelect)
        helper.setText(R.id.tv_classify_name, item.title)
        // Only GLOBAL lists recolor the name here; for other types this method leaves the text
        // color untouched.
        if (mClassifyType == ClassifyType.GLOBAL.type){
            if(item.isSelect ){
                helper.setTextColor(R.id.tv_classify_name, ContextCompat.getColor(mContext, R.color.color_7144e0))
            }else{
                helper.setTextColor(R.id.tv_classify_name, ContextCompat.getColor(mContext, R.color.color_666666))
            }
        }
        if(item.isSelect ){
            if (classifyStyle != null) {
                helper.setBackgroundColor(R.id.left_view, Color.parseColor(classifyStyle.getCss()))
                val mImageView = helper.getView<ImageView>(R.id.mImageView)
                GlideUtils.display(request,classifyStyle.check,mImageView)
            }else {
                helper.setBackgroundColor(R.id.left_view, leftDefColor)
            }

        }else{
            // Unselected rows leave left_view's color as is because it is hidden; styled rows just
            // load the nocheck image.
            if (classifyStyle != null) {
                val mImageView = helper.getView<ImageView>(R.id.mImageView)
                GlideUtils.display(request,classifyStyle.nocheck,mImageView)
            }
        }
    }

}
