/*
 * Handles the server's buy-again answer for a refund detail by checking its type. For type 0, it
 * builds an order draft from every returned good and opens order creation, or the login screen
 * when there is no session. For type 1, it shows a one-button hint dialog with the server message.
 * For type 2, it shows a dialog that lists goods with buyErrorCode 1, with cancel and commit
 * listeners. The commit listener reads detail, activity and the whole response back from this
 * observer, so its draft holds the goods with code 0. Any other type, or a response without data,
 * does nothing.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.adapter.BuyAgainAdapter
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.order.entity.OrderAgainBuyOutputDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil

import java.io.Serializable

internal class OrderRefundDetailBuyAgainObserver(val presenter: OrderRefundDetailPresenter, val detail: OrderBackDetailResultDto, val activity: Activity?, mView: IBaseView?):BaseObserver<BaseResponse<OrderAgainBuyOutputDto>>(mView){

    override fun onNext(t: BaseResponse<OrderAgainBuyOutputDto>) {
        // A response with null data stops here, so no dialog or screen is shown.
        var againBuyResult = t?.data ?: return
        when (againBuyResult.type) {
            // all goods can be bought again: go straight to order creation
            0 -> {
                var sessionID = CommonUtil.getSessionId()
                if (!TextUtils.isEmpty(sessionID)) {
                    var orderData = MyGoodsOrderData()
                    var goodsList=ArrayList<OrderGoodsList>()
                    // Unlike the commit listener, no buyErrorCode filter is used, since type 0
                    // means every good can be bought.
                    t.data?.goodsList?.forEach {
                        var orderGoodsList = OrderGoodsList()
                        orderGoodsList.article_Id = it.articleId
                        orderGoodsList.goodsId = it.goodsId
                        orderGoodsList.orderGoodsId = it.articleId
                        orderGoodsList.quantity = it.buyQuantity
                        orderGoodsList.imgUrl = it.imgUrl
                        orderGoodsList.goodsTitle = it.goodsTitle
                        orderGoodsList.specText = it.specText
                        goodsList.add(orderGoodsList)
                    }
                    // The seller ID falls back to 0 when the refund detail has no shop, and shopId
                    // below falls back to 0L in the same way.
                    orderData.sellerID = detail.shop?.id?:0
                    orderData.sellerName = detail.shop?.name
                    orderData.orderGoodsList = goodsList
                    // This branch takes its context from the presenter's view, not from the
                    // activity passed to the constructor, and does nothing if that is null.
                    presenter.mView?.act?.let {
                        var intent = Intent(it, OrderCreateActivity::class.java)
                        intent.putExtra("data", orderData as Serializable)
                        intent.putExtra("isCart", 0)
                        var areColdCode = ""
                        intent.putExtra("areaCode", areColdCode)
                        intent.putExtra("shopId", detail.shop?.id ?: 0L)
                        intent.putExtra("isShoppingCartFrom", false)
                        it.startActivity(intent)
                    }
                } else {
                    RouteUserUtils.loginActivity("", 0, "").navigation()
                }
            }
            // only a message to show
            1 -> {
                var window: Window?
                var root: View
                var ok: TextView
                // If the view has no activity, this returns before any dialog is built.
                var mContext= presenter.mView?.act ?: return
                val buyagain = Dialog(mContext, R.style.GoodsSpecDialog)
                window = buyagain.window
                root = LayoutInflater.from(mContext).inflate(R.layout.hint_dialog_layout, null)
                // This line throws if the dialog has no window.
                window!!.setGravity(Gravity.CENTER)
                window.setContentView(root)
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

                ok = root.findViewById(R.id.tv_ok) as TextView
                var hinttitle = root.findViewById(R.id.title) as TextView
                // -10066330 is an ARGB colour integer passed as is.
                hinttitle.setTextColor(-10066330)
                // Text sizes are read as pixel dimensions and applied in COMPLEX_UNIT_PX, so the
                // sp scaling comes from the resource.
                hinttitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_17).toFloat())
                hinttitle.text=againBuyResult.typeMessage
                ok.setText("确定")
                ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_16).toFloat())
                ok.setTextColor(Color.BLACK)
                var rlSubtitle = root.findViewById(R.id.rl_subtitle) as RelativeLayout
                // The subtitle row of the shared hint layout is hidden, leaving only the title and
                // the OK button.
                rlSubtitle.visibility = View.GONE

                ok.setOnClickListener(OrderRefundDetailHintOkListener(buyagain))
                buyagain.show()
            }
            // some goods are unavailable: list them and let the user continue with the rest
            2 -> {
                var window: Window?
                var root: View
                var cencel: TextView
                var commit: TextView
                var orderDetail_RecyclerView: RecyclerView
                var buyagainTitle: TextView
                var buyAgainAdapter: BuyAgainAdapter
                // This branch uses the constructor's activity, which may be null, rather than the
                // presenter's view.
                val buyagain = Dialog(activity, R.style.GoodsSpecDialog)
                window = buyagain.getWindow()
                root = LayoutInflater.from(activity).inflate(R.layout.dialog_buyagain, null)
                window!!.setGravity(Gravity.CENTER)
                window.setContentView(root)
                buyagainTitle = root.findViewById(R.id.tv_title) as TextView
                buyagainTitle.setText(againBuyResult.typeMessage)
                cencel = root.findViewById(R.id.tv_cencel) as TextView
                commit = root.findViewById(R.id.tv_commit) as TextView
                orderDetail_RecyclerView = root.findViewById(R.id.recl_view) as RecyclerView
                orderDetail_RecyclerView.layoutManager= LinearLayoutManager(activity)
                var goodsList=ArrayList<OrderAgainBuyOutputDto.Goods>()
                // Only goods flagged with buyErrorCode 1 go into the list shown to the user.
                againBuyResult.goodsList.forEach {
                    if(it.buyErrorCode==1){
                        goodsList.add(it)
                    }
                }
                buyAgainAdapter = BuyAgainAdapter(goodsList, activity)
                orderDetail_RecyclerView.adapter = buyAgainAdapter


                cencel.setOnClickListener(OrderRefundDetailBuyAgainCancelListener(buyagain))
                // The commit listener gets this observer and the unfiltered response, so it can
                // rebuild the order from the goods that can still be bought.
                commit.setOnClickListener(OrderRefundDetailBuyAgainCommitListener(this,t,buyagain))
                buyagain.show()
            }
        }

    }
}
