/*
 * Binds hot-brand entries into a quick adapter list. Each row's mImageView shows the entry's
 * picture through GlideUtils. Each row also gets a listener that jumps to that entry's route.
 */
package com.alnorex.manji.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.utils.GlideUtils

class LuxuryHotBrandAdapter(private val requests: GlideRequests,
                            private val advertising: Advertising,
                            layoutResId: Int, data: List<Advertising.Info>?)
    : BaseQuickAdapter<Advertising.Info, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Advertising.Info?) {
        // Rows with no holder or no entry are left unbound.
        if (helper == null || item == null) return

        val imgUrl = item.img_url
        GlideUtils.display(requests, imgUrl, helper.getView(R.id.mImageView))

        // A new listener is set on every bind, so a recycled row follows the entry it currently
        // shows.
        helper.getView<View>(R.id.mImageView).setOnClickListener(LuxuryHotBrandClickListener(item))
    }
}
