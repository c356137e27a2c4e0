/*
 * Renders the goods of one after-sale order, taken from order.goods, and builds each item's action
 * buttons from its buttons list. Button taps are throttled and turned into backDetail or
 * applyRefund calls on the listener set through setOnClickListener. The order number and type in
 * those calls come from the enclosing order. Items without buttons hide the button row.
 */
package com.alnorex.manji.logic.order.aftersale.service.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleGood
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleOrder
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ServiceGoodsAdapter(val requests: GlideRequests, val order: AfterSaleOrder): BaseQuickAdapter<AfterSaleGood, BaseViewHolder>(R.layout.orders_aftersale_service_item_content, order.goods) {

    private var listener:OnClickListener? = null

    interface OnClickListener{
        fun applyRefund(orderGoodsId:String,orderNo:String,orderId:String,orderType:String)
        fun backDetail(articleId:Long,backNo:String?,orderType:String?)
    }

    fun setOnClickListener(listener: OnClickListener){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: AfterSaleGood) {
        // Nothing is bound when the holder is null.
        if (helper != null) item.let { it ->
            GlideUtils.display(requests,it.image, helper.getView<ImageView>(R.id.mIvGoodsIcon))
            helper.setText(R.id.mTvGoodsTitle, it.title)
                    .setText(R.id.mTvGoodsRule, it.spec)
                    .setText(R.id.mTvGoodsNum, "x" + it.quantity)
                    .setText(R.id.mTvRefundMoney, it.backNo)
                    .setText(R.id.mTvAfterSaleDesc, it.backType ?: "")
                    .setText(R.id.mTvTvAfterSaleTime, it.backOrderStatusText ?: "  ${it.taskDesc}" ?: "")
                    .setVisible(R.id.mTvRefundMoney, !TextUtils.isEmpty(it.backNo))
                    .setVisible(R.id.mTvRefundMoney_desc, !TextUtils.isEmpty(it.backNo))

            if(it.buttons != null && it.buttons!!.size > 0) {
                // setGone with true makes the button row visible.
                helper.setGone(R.id.btns,true)
                //按钮处理
                val llBtns = helper.getView<LinearLayout>(R.id.btns)
                // Clears the buttons from an earlier bind; otherwise a recycled row would add new
                // buttons after the old ones.
                llBtns.removeAllViews()
                val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // All buttons share this one params object, which gives each only a right margin
                // taken from dp_10.
                params.setMargins(0,0,mContext.resources?.getDimensionPixelSize(R.dimen.dp_10)!!,0)
                for (btn in it.buttons!!) {
                    val inflate = View.inflate(mContext, R.layout.orders_btn_textview, null)
                    val tv = inflate.findViewById<TextView>(R.id.mTv)
                    // Only ids 3009 and 3008 get click handlers; any other id gives a button that
                    // shows its text but does nothing when tapped.
                    if (null != btn.id && btn.id!! == 3009) {
                        //查看进度(售后详情)
                        RxView.clicks(tv).throttleFirst(2,TimeUnit.SECONDS).subscribe(object :Consumer<Any>{
                            override fun accept(t: Any?) {
                                if(listener != null){
                                    // A missing back number or order type is passed as an empty
                                    // string.
                                    listener?.backDetail(it.articleId,it.backNo ?: "",order.orderType ?: "")
                                }
                            }
                        })
                    } else if (null != btn.id && btn.id!! == 3008) {
                        RxView.clicks(tv).throttleFirst(2,TimeUnit.SECONDS).subscribe(object :Consumer<Any>{
                            override fun accept(t: Any?) {
                                if(listener != null){
                                    // The order id argument here is always an empty string, and
                                    // orderGoodsId is turned into text.
                                    listener?.applyRefund(it.orderGoodsId.toString(),order.orderNo?:"","",order.orderType?:"")
                                }
                            }
                        })
                    }
                    inflate.setLayoutParams(params)
                    tv.text = btn.text
                    llBtns?.addView(inflate)
                }
            } else {
                helper.setGone(R.id.btns,false)
            }
        }
    }
}
