package com.alnorex.manji.logic.product.fragment

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.groupbooking.CrowdOrder
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ui.fragment.BaseFragment
import java.math.BigDecimal

class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener,
        IBusinessResponseListener<String>, PullUpToLoadMore.PullUpToLoadMoreListener {

    /** 拼团商品/数据 */
    private var mGroupBookingData: CrowdOrder? = null

    /** 是否是拼团商品 */
    fun isGroupBooking() = false

    /** 获取拼单团 */
    fun getGroupBookingData(): CrowdOrder? = mGroupBookingData

    private var data: WareDetailArticleGetBean.DatasBean? = null

    private var sellPrice = 0.0

    /**
     * Writes to the fragment's view and the host activity, so the view and activity must both
     * exist.
     */
    private fun setGroupBookingMoney() {
        // Does nothing until both datasets are set; only the first activity goods entry's discount
        // rate is used.
        if (data != null && mGroupBookingData != null) {
            // 拼团价 = 售价 × 折扣率
            val groupPrice = BigDecimal(data!!.sellPrice).multiply(BigDecimal(mGroupBookingData!!.crowdActivityGoods!![0]!!.discountRate)).toDouble()
            // For example, price 100 at rate 0.8 gives 80.0, shown without the currency symbol.
            view!!.findViewById<TextView>(R.id.mGroupBookingMoneyView).text = groupPrice.formatMoney().toString()
            view!!.findViewById<TextView>(R.id.mGroupBookingOriginMoneyView).text = mActivity.getString(R.string.symbol_rmb) + data!!.sellPrice.formatMoney()
            // Assigning paintFlags replaces all existing flags, so anti-aliasing is set again with
            // the strike-through.
            view!!.findViewById<TextView>(R.id.mGroupBookingOriginMoneyView).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            (activity.findViewById<View>(R.id.mGroupBookingBuyView) as TextView).text = mActivity.getString(R.string.symbol_rmb) + groupPrice.formatMoney() + "\n拼单购买"
            (activity.findViewById<View>(R.id.mGroupBookingDirectBuyView) as TextView).text = mActivity.getString(R.string.symbol_rmb) + data!!.sellPrice.formatMoney() + "\n直接购买"
        }
    }

    /** 所属的商品详情页 */
    lateinit var activity: NewGoodsDetailActivity
}
