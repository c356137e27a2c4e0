/*
 * Lists express tracking entries, each row showing status, time and content text beside an article
 * image.
 */
package com.alnorex.manji.logic.main.user.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.user.data.entity.SectionExpressInfo
import com.kotlin.base.common.GlideApp

class UserCenterLogisticsAdapter(var userLayout:List<SectionExpressInfo>): BaseQuickAdapter<SectionExpressInfo, BaseViewHolder>(R.layout.item_usercenterlogistics,userLayout) {

    override fun convert(helper: BaseViewHolder, item: SectionExpressInfo) {
        helper.setText(R.id.tv_state,item.expressStatus)
                .setText(R.id.tv_time, item.expressTime)
                .setText(R.id.tv_content,item.expressContent)
        // The image is center-cropped and cached on disk in both original and transformed form; a
        // loading placeholder shows until it arrives, and ic_default replaces it on failure.
        GlideApp.with(mContext)
                .load(item.articleImage)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(helper.getView<ImageView>(R.id.iv_img))
    }
}
