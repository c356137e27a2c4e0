/*
 * Handles the response to a buy-again request for an existing order and picks the UI from the
 * returned type. Type 0 puts every returned goods item into a new order and opens
 * OrderCreateActivity. Type 1 shows a one-button notice with the server message. Type 2 shows a
 * confirm dialog that lists the goods with buyErrorCode 1. On confirm, it opens the order screen
 * with only the goods whose buyErrorCode is 0. In both order paths the seller id and name come
 * from the orderDetail given at construction, not from the response, and a missing session id
 * routes to login instead.
 */
package com.alnorex.manji.logic.order.presenter

import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.adapter.BuyAgainAdapter
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.order.entity.OrderAgainBuyOutputDto
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.ToastUtil

class AgainBuyObserver(
    private val presenter: BaseOrderPresenter<*>,
    private val orderDetail: OrderDetailResultDto,
    view: IBaseView
) : BaseObserver<BaseResponse<OrderAgainBuyOutputDto>>(view) {

    override fun onNext(t: BaseResponse<OrderAgainBuyOutputDto>) {
        // Only code 1 counts as success; any other code falls to the toast at the end, which shows
        // the server's desc text.
        if (t.code == 1) {
            // A successful response without data ends here and shows no UI at all.
            val orderGoodsBuyAgainInfo = t.data ?: return
            // Null when the presenter has no view, in which case no activity is started and
            // the type 1 dialog is skipped.
            val act = presenter.mView?.act

            // A type other than 0, 1 or 2 matches no branch, so nothing happens.
            when (orderGoodsBuyAgainInfo.type) {
                0 -> {//直接下单
                    val cookie = CommonUtil.getSessionId()
                    // TextUtils.isEmpty is true for both null and "", so either case is treated as
                    // not logged in and sent to the login route.
                    if (!TextUtils.isEmpty(cookie)) {
                        //获取对象
                        val orderData = MyGoodsOrderData()
                        val orderGoodsList: ArrayList<OrderGoodsList> = ArrayList()
                        // Every returned item is copied with no buyErrorCode filter, unlike the
                        // type 2 confirm path, which keeps only code 0.
                        t.data?.goodsList?.forEach { orderDetailGoodsDto: OrderAgainBuyOutputDto.Goods ->
                            val orderGood = OrderGoodsList().apply {
                                article_Id = orderDetailGoodsDto.articleId
                                goodsId = orderDetailGoodsDto.goodsId
                                orderGoodsId = orderDetailGoodsDto.articleId
                                quantity = orderDetailGoodsDto.buyQuantity
                                imgUrl = orderDetailGoodsDto.imgUrl
                                goodsTitle = orderDetailGoodsDto.goodsTitle
                                specText = orderDetailGoodsDto.specText
                            }

                            orderGoodsList.add(orderGood)
                        }


                        // The seller fields come from the order being repeated, so the new order
                        // targets the same shop.
                        orderData.sellerID = orderDetail.shop.id
                        orderData.sellerName = orderDetail.shop.name
                        orderData.orderGoodsList = orderGoodsList

                        // The extras describe a direct order: isCart is 0, isShoppingCartFrom is
                        // false and areaCode is empty, and shopId here is converted to Int.
                        act?.let { mAct ->
                            val intent =
                                Intent(mAct, OrderCreateActivity::class.java).apply {
                                    putExtra(
                                        "data",
                                        orderData
                                    )
                                    putExtra("isCart", 0)
                                    putExtra("areaCode", "")
                                    putExtra("shopId", orderDetail.shop.id.toInt())
                                    putExtra("isShoppingCartFrom", false)

                                }

                            mAct.startActivity(intent)
                        }


                    } else {

                        // The login route is opened with empty strings and 0 as its arguments, and
                        // the order data built so far is not kept.
                        RouteUserUtils.loginActivity("", 0, "").navigation()

                    }
                }
                1 -> { // 弹提示框让用户选择，不弹窗口.
                    // let returns the lambda's Unit when act is set, so the elvis return only runs
                    // when act is null; nothing follows the when, so that just ends onNext early.
                    act?.let { mAct ->


                        val hintDialog = Dialog(mAct, R.style.GoodsSpecDialog)
                        val window = hintDialog.window
                        val dialog =
                            LayoutInflater.from(mAct).inflate(R.layout.hint_dialog_layout, null)
                        window!!.setGravity(Gravity.CENTER)
                        window.setContentView(dialog)
                        // -2 is the WRAP_CONTENT value, so the dialog window takes the size of its
                        // content in both directions.
                        window.setLayout(-2, -2)

                        val tv_sure = dialog.findViewById<TextView>(R.id.tv_ok)
                        val title = dialog.findViewById<TextView>(R.id.title)

                        // 0xff666666 is above Int.MAX_VALUE, so Kotlin types it as Long; toInt
                        // keeps the same bits as the opaque gray ARGB int that setTextColor
                        // expects.
                        title.setTextColor(0xff666666.toInt())
                        // The dimension is already resolved to pixels, so COMPLEX_UNIT_PX stops
                        // the size from being scaled a second time.
                        title.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            mAct.resources.getDimensionPixelSize(R.dimen.sp_17).toFloat()
                        )
                        title.text = orderGoodsBuyAgainInfo.typeMessage
                        tv_sure.text = "确定"
                        tv_sure.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            mAct.resources.getDimensionPixelSize(R.dimen.sp_16).toFloat()
                        )
                        tv_sure.setTextColor(0xff000000.toInt())
                        val rl_subtitle = dialog.findViewById<RelativeLayout>(R.id.rl_subtitle)
                        // Hiding the subtitle row leaves only the message and the single OK
                        // button.
                        rl_subtitle.visibility = View.GONE
                        // In type 1 the button only closes the notice, and no order is created.
                        tv_sure.setOnClickListener { hintDialog.dismiss() }
                        hintDialog.show()


                    } ?: return


                }
                2 -> { //弹提示框让用户选择，并且弹窗口.
                    //创建Dialog对象
                    val buyagain = Dialog(act, R.style.GoodsSpecDialog)
                    val window = buyagain.window
                    val buyAgain = LayoutInflater.from(act).inflate(R.layout.dialog_buyagain, null)
                    window!!.setGravity(Gravity.CENTER)
                    window.setContentView(buyAgain)

                    //再显示对话框的内容
                    val buyAgain_title = buyAgain.findViewById<TextView>(R.id.tv_title)
                    buyAgain_title.text = orderGoodsBuyAgainInfo.typeMessage
                    buyAgain.findViewById<TextView>(R.id.tv_cencel).setOnClickListener {
                        // 取消
                        buyagain.dismiss()
                    }
                    // act is read again at click time, so the presenter's view at that moment is
                    // used, not the one captured when the response arrived.
                    buyAgain.findViewById<TextView>(R.id.tv_commit).setOnClickListener {
                        // 确定
                        val act = presenter.mView?.act

                        val cookie = CommonUtil.getSessionId()
                        if (!TextUtils.isEmpty(cookie)) {
                            val orderData = MyGoodsOrderData()
                            val orderGoodsList: ArrayList<OrderGoodsList> = ArrayList()
                            t.data?.goodsList?.forEach { orderDetailGoodsDto: OrderAgainBuyOutputDto.Goods ->
                                if (orderDetailGoodsDto.buyErrorCode == 0) {
                                    val orderGood = OrderGoodsList().apply {
                                        article_Id = orderDetailGoodsDto.articleId
                                        goodsId = orderDetailGoodsDto.goodsId
                                        orderGoodsId = orderDetailGoodsDto.articleId
                                        quantity = orderDetailGoodsDto.buyQuantity
                                        imgUrl = orderDetailGoodsDto.imgUrl
                                        goodsTitle = orderDetailGoodsDto.goodsTitle
                                        specText = orderDetailGoodsDto.specText
                                    }
                                    orderGoodsList.add(orderGood)
                                }
                            }

                            orderData.sellerID = orderDetail.shop.id
                            orderData.sellerName = orderDetail.shop.name
                            orderData.orderGoodsList = orderGoodsList


                            act?.let { mAct ->
                                val intent =
                                    Intent(mAct, OrderCreateActivity::class.java).apply {
                                        putExtra(
                                            "data",
                                            orderData
                                        )
                                        putExtra("isCart", 0)
                                        putExtra("areaCode", "")
                                        // Unlike the type 0 branch, shopId is passed here as
                                        // orderDetail.shop.id without conversion.
                                        putExtra("shopId", orderDetail.shop.id)
                                        putExtra("isShoppingCartFrom", false)

                                    }

                                mAct.startActivity(intent)
                            }

                        } else {

                            RouteUserUtils.loginActivity("", 0, "").navigation()

                        }
                        // The dialog is closed after either navigation or the login route, so each
                        // confirm press acts only once per dialog.
                        buyagain.dismiss()
                    }

                    val buyAgain_recl = buyAgain.findViewById<RecyclerView>(R.id.recl_view)
                    buyAgain_recl.layoutManager = LinearLayoutManager(act)

                    val goodsList = ArrayList<OrderAgainBuyOutputDto.Goods>()

                    // The list shows only items with buyErrorCode 1; with codes 0, 1 and 0 it
                    // shows one row, and items with any other code appear in neither the list nor
                    // the order.
                    orderGoodsBuyAgainInfo.goodsList.forEach { item ->
                        if (item.buyErrorCode == 1) {
                            goodsList.add(item)
                        }
                    }
                    val buyAgainAdapter = BuyAgainAdapter(goodsList,
                        presenter.mView?.act)
                    buyAgain_recl.adapter = buyAgainAdapter
                    buyagain.show()
                }
            }
        } else {
            // The failure message comes straight from the response's desc field.
            ToastUtil.toast(t.desc)
        }
    }

}
