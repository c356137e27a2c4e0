/*
 * Binds navigation entries to rows of the home_item_navigation layout, loading each icon through
 * the supplied Glide request and setting the title. A tap on a row is throttled and handed to the
 * single registered listener as the entry's route URL; no tap reaches anyone until
 * addOnItemClickListener is called.
 */
package com.alnorex.manji.logic.main.home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.home.data.entity.HomeNavigationData
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import java.util.concurrent.TimeUnit

class HomeNewNavigationAdapter(val request: GlideRequests) : BaseQuickAdapter<HomeNavigationData?, BaseViewHolder>(R.layout.home_item_navigation) {

    private var listener: OnItemClickListener? = null


    override fun convert(helper: BaseViewHolder?, item: HomeNavigationData?) {
        // Rows with a null holder or item are left unbound.
        if (null == helper || null == item) return
        GlideUtils.display(request, item.icon, helper.getView(R.id.ivIcon))
        helper.setText(R.id.tvTitle, item.title)

        // throttleFirst keeps only the first tap in each one-second window, so a double tap calls
        // the listener once.
        RxView.clicks(helper.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            listener?.click(item.routeUrl)
        }
    }


    interface OnItemClickListener {
        fun click(url: String)
    }


    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
