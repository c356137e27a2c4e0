/*
 * Binds a list of Advertising.Info entries to recycler rows. Each row shows the entry's image in
 * ivGoodsIcon, and tapping that image opens the entry through SpecialtyShopClickListener.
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
import com.kotlin.base.widgets.setOnSingleClickListener

class SpecialtyShopAdapter(private val glideRequests: GlideRequests, private val advertising: Advertising, layoutResId: Int, data: MutableList<Advertising.Info>?): BaseQuickAdapter<Advertising.Info, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Advertising.Info?) {
        if (helper != null && item != null) {
            GlideUtils.display(glideRequests, item.img_url, helper.getView<ImageView>(R.id.ivGoodsIcon))
            // The listener is set on every bind, so a recycled row's listener always carries the
            // item now shown rather than an earlier one.
            helper.getView<View>(R.id.ivGoodsIcon).setOnSingleClickListener(SpecialtyShopClickListener(item))
        }
    }
}
