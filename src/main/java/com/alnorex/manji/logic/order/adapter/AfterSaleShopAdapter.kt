/*
 * Binds one after-sale record per row: header texts, a label chosen by item.type, a nested goods
 * list and the shop, send-back and delete controls. Whether the row shows the return number or the
 * shop name depends on the constructor's applyStatus, and whether the delete icon appears depends
 * on both the adapter's type and item.status. The adapter registers itself as listener of each
 * nested goods adapter and forwards buy and backDetail, together with its own delete, shopClick
 * and sendBackOrder events, to the one OnClickListener given through setOnClickListener. Send-back
 * and delete taps are throttled to the first one per two seconds.
 */
package com.alnorex.manji.logic.order.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailGoods
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * applyStatus is fixed at construction, while type is a public var, so changing it only affects
 * rows bound afterwards; requests is handed to every nested goods adapter.
 */
class AfterSaleShopAdapter(private var applyStatus: Int, var type: Int=0, val requests: GlideRequests) : BaseQuickAdapter<OrderBackDetailResultDto, BaseViewHolder>(R.layout.item_after_sale_shop), AfterSaleGoodsAdapter.OnClickListener {
    /**
     * Single receiver of all row events; until setOnClickListener is called it is null and every
     * handler below returns without doing anything.
     */
    private var listener: OnClickListener?=null
    override fun convert(helper: BaseViewHolder?, item: OrderBackDetailResultDto?) {
        if (helper==null||item==null)return
        helper.setText(R.id.mTvAfterSaleShopName,item.shop?.name)
            .setText(R.id.mTvBackNo,"退单号："+item.backNo)
            .setText(R.id.mTvAfterSaleDesc,item.statusText)
            .setText(R.id.mTvTvAfterSaleTime,item.lastTaskAt)
        // The delete icon is hidden first and set to VISIBLE below only for qualifying
        // statuses.
        var mIvDelete = helper.getView<ImageView>(R.id.mIvDelete)
        mIvDelete.visibility=View.GONE
        // With applyStatus 1 the row shows the return number instead of the shop name, and the
        // delete icon stays hidden.
        if (applyStatus==1){
            helper.getView<TextView>(R.id.mTvBackNo).visibility=View.VISIBLE
            helper.getView<TextView>(R.id.mTvAfterSaleShopName).visibility=View.GONE
        }else{
            helper.getView<TextView>(R.id.mTvBackNo).visibility=View.GONE
            helper.getView<TextView>(R.id.mTvAfterSaleShopName).visibility=View.VISIBLE
            // the delete icon is shown only for these statuses, per tab type
            when(type){
                // Example: with type 0, a status of 30 shows the delete icon, while a status of 50
                // leaves it hidden.
                0->{
                    if (item.status==20||item.status==40
                            ||item.status==30||item.status==31){
                        mIvDelete.visibility=View.VISIBLE
                    }
                }
                1->{
                    if (item.status==30||item.status==50
                            ||item.status==40||item.status==41
                            ||item.status==60||item.status==61){
                        mIvDelete.visibility=View.VISIBLE
                    }
                }
                2->{
                    if (item.status==30||item.status==50
                            ||item.status==60||item.status==61
                            ||item.status==70||item.status==71
                    ){
                        mIvDelete.visibility=View.VISIBLE
                    }
                }
                3->{
                    if (item.status==20||item.status==21
                            ||item.status==30||item.status==40
                            ||item.status==41
                    ){
                        mIvDelete.visibility=View.VISIBLE
                    }
                }
            }
        }

        // The label is set only for item.type values 0 to 3; any other value sets no text here.
        when(item.type){
            0->helper.setText(R.id.mTvAfterSaleState,"仅退款")
            1->helper.setText(R.id.mTvAfterSaleState,"退货退款")
            2->helper.setText(R.id.mTvAfterSaleState,"换货")
            3->helper.setText(R.id.mTvAfterSaleState,"补发货")
        }
        var mRcvAfterSale = helper.getView<RecyclerView>(R.id.mRcvAfterSale)
        // A fresh layout manager and goods adapter are built on each bind from this item's goods,
        // with this adapter as their click listener so their events reach the outer listener.
        mRcvAfterSale.layoutManager=LinearLayoutManager(mContext)
        var afterSaleGoodsAdapter = AfterSaleGoodsAdapter(requests,item)
        mRcvAfterSale.adapter=afterSaleGoodsAdapter
        afterSaleGoodsAdapter.setOnClickListener(this)
        afterSaleGoodsAdapter.setNewData(item.goods)

        helper.getView<TextView>(R.id.mTvAfterSaleShopName).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Both a listener and a shop are required; the shop's id is asserted non-null
                // before being passed on.
                if (listener!=null&&item.shop!=null){
                    listener?.shopClick(item.shop?.id!!)
                }
            }
        })
        var mTvSendBackOrder = helper.getView<TextView>(R.id.mTvSendBackOrder)
        // The send-back control is visible and subscribed only when the adapter's type is 1; on
        // other types it is hidden.
        if (type==1){
            mTvSendBackOrder.visibility=View.VISIBLE
            RxView.clicks(mTvSendBackOrder)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any?) {
                        if (listener!=null){
                            listener?.sendBackOrder(item!!)
                        }
                    }
                })
        }else{
            mTvSendBackOrder.visibility=View.GONE
        }
        RxView.clicks(mIvDelete)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    if (listener!=null){
                        // A null orderType, backOrderId or rowver is sent as "", 0 or ""; the
                        // row's current layoutPosition is passed so the caller can locate the row.
                        listener?.delete(item.orderType ?:"",item.backOrderId?:0,item.rowver?:"",helper.layoutPosition)
                    }
                }
            })
    }

    /**
     * Reached from a nested goods adapter; passes the call through unchanged when a listener is
     * set.
     */
    override fun buy(good: OrderBackDetailGoods,page: OrderBackDetailResultDto?) {
        if (listener!=null){
            listener?.buy(good,page)
        }
    }

    override fun backDetail(articleId: Long, backNo: String?, orderType: String?) {
        if (listener!=null){
            listener?.backDetail(articleId,backNo,orderType)
        }
    }

    /**
     * Replaces any previously set listener; only one receiver is held at a time.
     */
    fun setOnClickListener(listener: OnClickListener) {
        this.listener=listener
    }

    /**
     * Callbacks for the row's controls and, through buy and backDetail, for its nested goods rows.
     */
    interface OnClickListener{
        fun delete(orderType: String, backOrderId: Int, rowver: String, layoutPosition: Int)
        fun shopClick(shopId: Long)
        fun sendBackOrder(dto: OrderBackDetailResultDto)
        fun buy(good: OrderBackDetailGoods, page: OrderBackDetailResultDto?)
        fun backDetail(articleId: Long, backNo: String?, orderType: String?)
    }
}
