/*
 * Binds one row of a left-hand classify list on top of BaseCommAdapter, which takes its row layout
 * from getLayoutId and calls setUI for each position. setUI parses the item's styleImage JSON into
 * a ClassifyStyle. When that yields a style, the row shows an image (the check or nocheck URL,
 * loaded through the shared GlideRequests); otherwise it shows the title text. item.isSelect
 * drives the left_view indicator and the colors. mClassifyType sets the row height: dp_65 for
 * ClassifyType.GLOBAL and dp_50 for any other type.
 */
package com.alnorex.manji.logic.main.category.ui.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.base.BaseCommAdapter
import com.alnorex.manji.base.BaseViewHolder
import com.alnorex.manji.entity.ActivityClassifyInfo
import com.alnorex.manji.entity.ActivityClassifyInfo.DataBean
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.goods.ClassifyStyle
import com.kotlin.base.enumeration.ClassifyType
import com.kotlin.base.utils.GlideUtils

/**
 * profile: 左侧分类adapter
 */

class ClassTypeAdapter(
        internal var context: Context, data: List<ActivityClassifyInfo.DataBean>,
        private val mClassifyType: Int, private val mGlideRequests: GlideRequests) : BaseCommAdapter<DataBean>(data) {
    /**
     * Starts as null and is separate from the constructor's data list, which is handed to
     * BaseCommAdapter.
     */
    internal var data: List<DataBean>? = null


    override fun setUI(holder: BaseViewHolder, position: Int, context: Context) {
        val item = getItem(position)
        val leftView = holder.getItemView<TextView>(R.id.left_view)
        val rlLeft = holder.getItemView<RelativeLayout>(R.id.rl_left)
        val tv = holder.getItemView<TextView>(R.id.tv_classify_name)
        val mImageView = holder.getItemView<ImageView>(R.id.mImageView)
        tv.text = item.title
        // Gson returns null for a null styleImage, which sends the row down the text-only path
        // below.
        val classifyStyle = Gson().fromJson(item.styleImage, ClassifyStyle::class.java)
        if (mClassifyType == ClassifyType.GLOBAL.type) {
            // The row and the image share one height. Fresh LayoutParams are built on each bind,
            // so a recycled row never keeps a previous item's size or margin.
            var relCat = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.dp_65))
            var relImag = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.dp_65))
            rlLeft.layoutParams = relCat
            mImageView.layoutParams = relImag
        } else {
            var relCat = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.dp_50))
            var relImag = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.dp_50))
            rlLeft.layoutParams = relCat
            // Only a styled, selected row in a non-GLOBAL list moves its image right by dp_3;
            // every other case sets the margin to 0.
            if(classifyStyle != null){
                if(item.isSelect){
                    relImag.leftMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_3)
                }else{
                    relImag.leftMargin = 0
                }
            }else{
                relImag.leftMargin = 0
            }
            mImageView.layoutParams = relImag
        }

        if (classifyStyle != null) {
            // 有背景
            leftView.setBackgroundColor(Color.parseColor(classifyStyle!!.getCss()))
            tv.visibility = View.GONE
            mImageView.visibility = View.VISIBLE
            if (item.isSelect) {
                leftView.visibility = View.VISIBLE
                mImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                GlideUtils.display(mGlideRequests, classifyStyle.check, mImageView)
            } else {
                leftView.visibility = View.GONE
                mImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f0f0f0))
                GlideUtils.display(mGlideRequests, classifyStyle.nocheck, mImageView)
            }
            // Transparent, so the image's own white or color_f0f0f0 background shows as the row
            // color.
            rlLeft.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        } else {
            mImageView.visibility = View.GONE
            tv.visibility = View.VISIBLE
            // Selected text rows show the indicator on a white row. GLOBAL lists use color_7144e0
            // for both indicator and text, and other lists use huadong and liuliliu.
            if (item.isSelect) {
                leftView.visibility = View.VISIBLE
                if (mClassifyType == ClassifyType.GLOBAL.type) {
                    leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_7144e0))
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_7144e0))
                    rlLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.huadong))
                    tv.setTextColor(ContextCompat.getColor(context, R.color.liuliliu))
                    rlLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }
            } else {
                // Row and text colors are reset here because a recycled row may still carry the
                // selected colors; the indicator is simply hidden, so its color is left alone.
                leftView.visibility = View.GONE
                rlLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f0f0f0))
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.listview_left_classify
    }

}
