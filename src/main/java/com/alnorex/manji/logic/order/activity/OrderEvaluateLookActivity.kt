/*
 * Shows a submitted order review in read-only form. initView takes the routing arguments from a
 * sticky EventBus event, asks the presenter for the comment info, and sets up a RecyclerView with
 * a hidden footer for the shop ratings. When the presenter calls back orderEvaluateInfoResult, the
 * response is kept in data, the footer is filled and shown, and the comment list goes to the
 * adapter. An EventBus event for a reviewed item builds a one-item order and opens
 * OrderCreateActivity with the stored shop info, so that result must have arrived first.
 */
package com.alnorex.manji.logic.order.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.entity.comments.OrderCommentData
import com.alnorex.manji.entity.comments.ShopInfo
import com.alnorex.manji.event.OrderEvaluateLookEvent
import com.alnorex.manji.logic.order.adapter.OrderEvaluateLookAdapter
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.OrderEvaluatePresenter
import com.alnorex.manji.logic.order.presenter.view.OrderEvaluateView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.ui.activity.BaseMvpActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：查看评价
 */
@Route(path = "/order/comment_look_activity")
class OrderEvaluateLookActivity : BaseMvpActivity<OrderEvaluatePresenter>(), OrderEvaluateView {

    /**
     * Footer row holding the shop name and three rating rows; it stays GONE until comment info
     * arrives.
     */
    private lateinit var footer: View
    private lateinit var arguments: RouteOrderUtils.OrderEvaluateArguments
    private lateinit var adapter: OrderEvaluateLookAdapter
    /**
     * Assigned only in orderEvaluateInfoResult and read later by orderEvaluateLookEvent.
     */
    private lateinit var data: OrderCommentData

    /**
     * After injection, mView is pointed at this activity so presenter results reach the
     * OrderEvaluateView callbacks below.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which looks up mRcvLookEvaluate in it.
        setContentView(R.layout.activity_order_evaluate_look)
        initView()
    }

    private fun initView() {
        // removeStickyEvent returns the arguments and also clears them. If none were posted, the
        // activity finishes and returns before any request or view setup.
        arguments = EventBus.getDefault().removeStickyEvent(RouteOrderUtils.OrderEvaluateArguments::class.java)
                ?: run {
                    finish()
                    return
                }
        // Order types goods and GDS map to 0 and all others to 1. For example, an orderType equal
        // to OrderType.GDS.toString() sends 0. The match compares strings, so the argument must
        // hold the enum constant's toString form.
        var orderType = when (arguments.orderType) {
            RouteOrderUtils.OrderType.goods.toString() ->
                0
            RouteOrderUtils.OrderType.GDS.toString() ->
                0
            else -> 1
        }
        // The result callback uses footer and adapter, which are assigned below, so it relies on
        // the result arriving after initView returns.
        mPresenter.getOrderCommentInfo(arguments.orderId, arguments.orderGoodsId, orderType)

        // The footer is inflated without a parent. The comprehensive section is shown and the
        // shop-evaluate section hidden, while the whole footer stays hidden until showShopComment
        // runs.
        footer = View.inflate(this, R.layout.footer_order_evaluate, null)
        footer.findViewById<View>(R.id.llComprehensiveEvaluate).visibility = View.VISIBLE
        footer.findViewById<LinearLayout>(R.id.llShopEvaluate).visibility = View.GONE
        footer.visibility = View.GONE

        adapter = OrderEvaluateLookAdapter(requests)

        findViewById<RecyclerView>(R.id.mRcvLookEvaluate).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRcvLookEvaluate).adapter = adapter

        // Because it is added as a footer, it renders after all comment rows.
        adapter.addFooterView(footer)
    }

    /**
     * This screen only displays reviews, so the submit and upload callbacks do nothing.
     */
    override fun orderEvaluateSubmitResult(result: BaseResponse<*>?) {
    }

    override fun orderShopEvaluateSubmitResult(result: BaseResponse<*>?) {
    }

    override fun onUploadFilesResult(result: BaseResponse<out List<UploadFiles>>) {
    }

    override fun orderEvaluateInfoResult(result: BaseResponse<OrderCommentData>?) {

        // A null response or null data leaves the footer hidden, the list empty and data
        // unassigned.
        if (result == null || result.data == null) {
            return
        }
        this.data = result.data!!
        val shopComment = result.data?.shopInfo
        showShopComment(shopComment)
        var commentList = result.data?.commentList
        // The comment list replaces whatever rows the adapter held.
        adapter.setNewData(commentList)
    }

    /**
     * The footer is made visible even when shopInfo is null; in that case the shop name is set to
     * null text and no rating row changes.
     */
    private fun showShopComment(shopInfo: ShopInfo?) {
        footer.visibility = View.VISIBLE
        footer.findViewById<TextView>(R.id.tvShopName).text = shopInfo?.shopName
        // Each of the three when blocks maps a score of 5, 4, 3 or 2 to an icon and label. A score
        // of 1, any other value or null matches no branch, so the row keeps its layout defaults.
        // packReviewScore fills the iv_logistics row.
        when (shopInfo?.packReviewScore) {
            5 -> {
                footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_fabulous_press)//超赞
                footer.findViewById<TextView>(R.id.tv_logistics).text = "超赞"
            }
            4 -> {
                footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_satisfied_press)//满意
                footer.findViewById<TextView>(R.id.tv_logistics).text = "满意"
            }
            3 -> {
                footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_commonly_press)//一般
                footer.findViewById<TextView>(R.id.tv_logistics).text = "一般"
            }
            2 -> {
                footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_poor_press)//较差
                footer.findViewById<TextView>(R.id.tv_logistics).text = "较差"
            }
        }

        // serviceReviewScore fills the iv_server row.
        when (shopInfo?.serviceReviewScore) {
            5 -> {
                footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_fabulous_press)//超赞
                footer.findViewById<TextView>(R.id.tv_server).text = "超赞"
            }
            4 -> {
                footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_satisfied_press)//满意
                footer.findViewById<TextView>(R.id.tv_server).text = "满意"
            }
            3 -> {
                footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_commonly_press)//一般
                footer.findViewById<TextView>(R.id.tv_server).text = "一般"
            }
            2 -> {
                footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_poor_press)//较差
                footer.findViewById<TextView>(R.id.tv_server).text = "较差"
            }
        }

        // distributionReviewScore fills the iv_pack row.
        when (shopInfo?.distributionReviewScore) {
            5 -> {
                footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_fabulous_press)//超赞
                footer.findViewById<TextView>(R.id.tv_pack ).text = "超赞"
            }
            4 -> {
                footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_satisfied_press)//满意
                footer.findViewById<TextView>(R.id.tv_pack).text = "满意"
            }
            3 -> {
                footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_commonly_press)//一般
                footer.findViewById<TextView>(R.id.tv_pack).text = "一般"
            }
            2 -> {
                footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_poor_press)//较差
                footer.findViewById<TextView>(R.id.tv_pack).text = "较差"
            }
        }
    }

    /**
     * Delivered on the main thread because it starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderEvaluateLookEvent(event: OrderEvaluateLookEvent) {
        var orderData = MyGoodsOrderData()
        var goodsList = ArrayList<OrderGoodsList?>()
        var orderGoodsList = OrderGoodsList()
        // The !! throws if the item, its goodsInfo or the id is null.
        orderGoodsList.article_Id = event.item?.goodsInfo?.articleId!!
        orderGoodsList.goodsId = event.item?.goodsInfo?.goodsId!!
        orderGoodsList.orderGoodsId = event.item?.goodsInfo?.articleId!!
        // Quantity is always 1 for an order started from this screen.
        orderGoodsList.quantity = 1
        orderGoodsList.imgUrl = event.item?.goodsInfo?.img
        orderGoodsList.goodsTitle = event.item?.goodsInfo?.title
        orderGoodsList.specText = event.item?.goodsInfo?.specText
        goodsList.add(orderGoodsList)

        // sellerID falls back to 0 when shopInfo is null, but sellerName and the shopId extra use
        // !!, so a null shopInfo still throws.
        orderData.sellerID = (data.shopInfo?.shopId ?: 0).toLong()
        orderData.sellerName = data.shopInfo?.shopName!!
        orderData.orderGoodsList = goodsList

        var intent = Intent(this@OrderEvaluateLookActivity, OrderCreateActivity::class.java)
        intent.putExtra("data", orderData)
        // The cart flag, area code and shopping-cart origin extras are fixed; only data and shopId
        // vary per event.
        intent.putExtra("isCart", 0)
        intent.putExtra("areaCode", "")
        intent.putExtra("shopId", data.shopInfo?.shopId!!.toInt())
        intent.putExtra("isShoppingCartFrom", false)
        startActivity(intent)
    }
}
