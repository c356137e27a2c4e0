/*
 * Binds brand entries into a quick adapter list. Each row's mImageView shows the entry's picture
 * through the shared Glide requests. It also gets a click listener that jumps to that entry's
 * route.
 */
package com.alnorex.manji.utils

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.utils.GlideUtils

class ClassBrandAdapter(private val requests: GlideRequests, private val advertising: Advertising, layoutResId: Int, data: List<Advertising.Info>?)
    : BaseQuickAdapter<Advertising.Info, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Advertising.Info?) {
        // Rows with no holder or no entry are left unbound.
        if (helper == null || item == null) return
        val imgUrl = item.img_url

        val view = helper.getView<ImageView>(R.id.mImageView)
        GlideUtils.display(requests, imgUrl, view)

        // A new listener is bound on every convert call, so a recycled row jumps to the route of
        // the entry it now shows.
        helper.getView<View>(R.id.mImageView).setOnClickListener(ClassBrandClickListener(item))
    }
}
