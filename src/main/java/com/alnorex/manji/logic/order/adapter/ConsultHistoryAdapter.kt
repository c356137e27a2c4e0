/*
 * Renders a consult history as a timeline in which the row at position 0 is highlighted, with its
 * divider shown, a blue marker and blue title, and later rows get a gray marker and gray title.
 * Each row shows the status text, the date, and the content followed by the status description on
 * a new line. When the item has images, they appear in a non-scrolling five-column grid, and
 * tapping one opens the large-image view at that position.
 */
package com.alnorex.manji.logic.order.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.logic.order.entity.orderback.ConsultHistoryData
import com.alnorex.manji.views.CustomGridLayoutManager
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.RouteUtils

class ConsultHistoryAdapter(val requests: GlideRequests) : BaseQuickAdapter<ConsultHistoryData, BaseViewHolder>(R.layout.item_consult_history) {
    override fun convert(helper: BaseViewHolder?, item: ConsultHistoryData?) {
        if (helper==null||item==null)return
        // The highlight is based on layoutPosition, so it follows whichever item currently sits
        // first in the list.
        if (helper.layoutPosition==0){
            helper.getView<TextView>(R.id.mDivision).visibility=View.VISIBLE
            helper.getView<TextView>(R.id.mTvGarden).setBackgroundResource(R.drawable.bg_progress_blue)
            helper.getView<TextView>(R.id.mTvTitle).setTextColor(mContext.resources.getColor(R.color.color_blue))
        }else{
            helper.getView<TextView>(R.id.mDivision).visibility=View.GONE
            helper.getView<TextView>(R.id.mTvTitle).setTextColor(mContext.resources.getColor(R.color.qianhui))
            helper.getView<TextView>(R.id.mTvGarden).setBackgroundResource(R.drawable.bg_progress_gray)
        }
        helper.setText(R.id.mTvTitle,item.statusText)
            .setText(R.id.mTvTime,item.date)
            .setText(R.id.mTvContent,item.content+"\n"+item.statusDescribe)
        var mRcvPic = helper.getView<RecyclerView>(R.id.mRcvPic)
        // A null or empty image list hides the grid entirely rather than showing an empty one.
        if (item.img!=null&&item.img!!.isNotEmpty()){
            mRcvPic.visibility=View.VISIBLE
            // Scrolling is turned off and auto-measure is turned on so the grid takes its full
            // height inside the row instead of scrolling on its own.
            var gridLayoutManager = CustomGridLayoutManager(mContext,5)
            gridLayoutManager.setScrollEnabled(false)
            gridLayoutManager.setAutoMeasureEnabled(true)
            var pictureSelectionAdapter = PictureSelectionAdapter(item.img!!,5,true)
            mRcvPic.layoutManager=gridLayoutManager
            mRcvPic.adapter=pictureSelectionAdapter
            pictureSelectionAdapter.setImageClickListener(object :PictureSelectionAdapter.ImageClickListener{
                override fun onImageClick(position: Int) {
                    // The tapped position and the whole image list are passed, so the viewer opens
                    // on the tapped image.
                    RouteUtils.lookBigImages(position,item.img!!)
                }

                override fun onDeleteClick(position: Int) {

                }
            })
        }else{
            mRcvPic.visibility=View.GONE
        }
    }
}
