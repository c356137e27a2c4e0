/*
 * Binds recommended goods to the footer rows of the home page, showing a scaled image, the title
 * and a formatted price. A row tap opens goods detail and the look button opens similar goods,
 * each throttled to one tap per second. Only when type is "recommend" is the delete icon shown,
 * and its taps go to the registered listener together with the adapter's list, the icon view, the
 * row position and the goods ID.
 */
package com.alnorex.manji.logic.main.home.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.home.data.entity.HomeFooterGoods
import com.alnorex.manji.utils.ALiYunUtils
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import java.util.concurrent.TimeUnit

/**
 * 首页footer
 */
class HomePageFooterAdapter(val requests: GlideRequests, var type: String?) :
    BaseQuickAdapter<HomeFooterGoods?, BaseViewHolder>(R.layout.item_home_page_footer) {

    /**
     * Set by addOnItemClickListener; while it is null, delete taps do nothing.
     */
    private var listener: OnItemClickListener? = null


    override fun convert(helper: BaseViewHolder?, item: HomeFooterGoods?) {
        if (null == helper || null == item) return

        // The image URL is built to fit half the screen width and the dp_240 height, so on a 1080
        // px wide screen the requested width is 540 px.
        GlideUtils.display(
            requests, ALiYunUtils.getGeometricZoom(
                item.img,
                "lfit",
                ScreenUtils.getScreenWidth(mContext) / 2,
                mContext.resources.getDimensionPixelSize(R.dimen.dp_240)
            ), helper.getView(R.id.mIvGoodsIcon)
        )
        helper.setText(R.id.mTvGoodsTitle, item.title)
            .setText(R.id.mTvPrices, "¥${item.price?.formatMoney()}")

        RxView.clicks(helper.getView(R.id.mTvLook)).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            RouteGoodsUtils.similarGoodsActivity(item.ID).navigation()
        }
        RxView.clicks(helper.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            RouteGoodsUtils.goodsDetailActivity(item.ID).navigation()
        }
        // The visibility is set on every bind, in each branch, because a recycled row may still
        // show the icon from its previous item; a null, empty or other type hides it.
        if (EmptyUtils.isNotEmpty(type)) {
            if (type.equals("recommend")) {
                helper.getView<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                RxView.clicks(helper.getView(R.id.ivDelete)).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe {
                        if (listener != null) {
                            // layoutPosition is read when the tap happens, not at bind time, so it
                            // still names the right row after earlier rows have been removed.
                            listener?.click(data, helper.getView(R.id.ivDelete), helper.layoutPosition, item.ID)
                        }
                    }
            } else {
                helper.getView<ImageView>(R.id.ivDelete).visibility = View.GONE
            }
        } else {
            helper.getView<ImageView>(R.id.ivDelete).visibility = View.GONE
        }

    }

    interface OnItemClickListener {
        fun click(data : List<HomeFooterGoods?>, view: View, position: Int, id: Long)
    }


    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
