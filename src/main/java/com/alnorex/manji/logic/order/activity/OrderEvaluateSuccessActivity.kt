/*
 * Screen shown after an order review is submitted: it takes its arguments from a sticky event,
 * shows the shop header and follow state, and loads the order's remaining items to review page by
 * page. The presenter's callbacks drive the views: shopGoodsResult and userFavoritesResult restyle
 * the follow button, and orderEvaluateSuccessResult shows either the pending list or the "you
 * like" block in llEvaluateSuccessContainer. The arguments field is set in initView and read by
 * every later handler, so nothing may use it before initView succeeds. Back posts a reload notice
 * for the order.
 */
package com.alnorex.manji.logic.order.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.comments.OrderEvaluateSuccessData
import com.alnorex.manji.entity.comments.StayEvaluate
import com.alnorex.manji.entity.commodities.goodsInfo.ShopGoodsBean
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.alnorex.manji.event.OrderEvaluateEvent
import com.alnorex.manji.logic.order.adapter.OrderEvaluateSuccessAdapter
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.OrderEvaluateSuccessPresenter
import com.alnorex.manji.logic.order.presenter.view.OrderEvaluateSuccessView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteOrderUtils.OrderEvaluateArguments
import com.kotlin.base.router.RouteOrderUtils.OrderEvaluateSuccessArguments
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GlideUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  @desc : 订单评价成功后需要评价的店铺&&喜欢的商品
 */
@Route(path = "/order/comment_success_activity")
class OrderEvaluateSuccessActivity : BaseMvpActivity<OrderEvaluateSuccessPresenter>(), OrderEvaluateSuccessView {

    override fun injectComponent() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // The presenter reports results through mView, so this must be set before initView issues
        // any request.
        mPresenter.mView = this
    }

    /**
     * 通用头部
     */
    private lateinit var header: View

    /**
     * 订单需要评价的店铺头部
     */
    private lateinit var headerStay: View

    /**
     * 没有需要评价订单展示喜欢的商品
     */
    private lateinit var headerYouLike: View


    /**
     * Pages are 1-based and pageIndex only grows; each load-more asks for the next page of
     * pageSize items.
     */
    private var pageIndex = 1
    private var pageSize = 15

    /**
     * 订单列表适配器
     */
    private lateinit var adapter: OrderEvaluateSuccessAdapter
    private lateinit var arguments: OrderEvaluateSuccessArguments

    /**
     * 需要评价订单集合
     */
    private lateinit var data: MutableList<StayEvaluate>

    /**
     * 评价成功,需要跳往评价的界面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_evaluate_success)
        initView()
    }

    private fun initView() {
        headerStay = View.inflate(this, R.layout.header_evaluate_success_stay, null)
        header = View.inflate(this, R.layout.header_evaluate, null)
        headerYouLike = View.inflate(this, R.layout.header_evaluate_success_you_like, null)

        // data collects every page received, so the adapter always gets the full list so far.
        data = ArrayList()
        // Removing the sticky event consumes it, so a later instance finds none and closes at
        // once.
        val tempdata = EventBus.getDefault().removeStickyEvent(OrderEvaluateSuccessArguments::class.java)
        if (tempdata == null) {
            finish()
            return
        }
        arguments = tempdata
        GlideUtils.display(requests, arguments.shopIcon, header.findViewById<ImageView>(R.id.iv_icon))
        header.findViewById<TextView>(R.id.tv_name).text = arguments.shopName
        //订单评价类型
        var orderType = when (arguments.orderType) {
            // Goods orders map to request type 0 and every other order type maps to 1.
            RouteOrderUtils.OrderType.goods.toString(), RouteOrderUtils.OrderType.GDS.toString() -> 0
            else -> 1
        }
        //判断是否关注过
        mPresenter.shopGoods(arguments.shopId.toInt())
        //需要评价的订单
        mPresenter.oderEvaluateSuccess(arguments.orderId, pageIndex, pageSize, orderType)

        //查看评价
        header.findViewById<TextView>(R.id.tvLookEvaluate).setOnClickListener {
            RouteOrderUtils.orderEvaluateLookActivity(
                    OrderEvaluateArguments(
                            arguments.orderId,
                            arguments.orderGoodsId,
                            orderType = arguments.orderType
                    )
            )?.navigation()
            // Closes this screen once the review view is requested.
            finish()
        }

        //查看喜欢的商品评价
        headerYouLike.findViewById<TextView>(R.id.tvLookEvaluate).setOnClickListener {
            RouteOrderUtils.orderEvaluateLookActivity(
                    OrderEvaluateArguments(
                            arguments.orderId,
                            arguments.orderGoodsId,
                            orderType = arguments.orderType
                    )
            )?.navigation()
            finish()
        }

        // The shared header becomes the first row of the pending list inside headerStay.
        adapter = OrderEvaluateSuccessAdapter(requests)
        headerStay.findViewById<RecyclerView>(R.id.mRvEvaluateSuccess).layoutManager = LinearLayoutManager(this)
        headerStay.findViewById<RecyclerView>(R.id.mRvEvaluateSuccess).adapter = adapter
        adapter.addHeaderView(header)
        //上拉加载更多
        headerStay.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)
        // Load more advances the page before asking, so a failed request still moves pageIndex
        // forward.
        headerStay.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener {
            pageIndex++
            mPresenter.oderEvaluateSuccess(arguments.orderId, pageIndex, pageSize, orderType)
        }

        //关注
        header.findViewById<TextView>(R.id.tv_follower).setOnClickListener {
            // The reply arrives in userFavoritesResult, which restyles the button.
            mPresenter.userFavorites(arguments.shopId, 0)
        }

    }


    /***
     * 评价成功后,需要评价的订单加载数据
     */
    override fun orderEvaluateSuccessResult(result: BaseResponse<OrderEvaluateSuccessData?>) {
        headerStay.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        // Any code other than 1 is ignored and the views stay unchanged.
        if (result.code == 1) {
            /**
             *   是否有未评价订单，0：没有，1：有
             **/
            if (result.data?.isCurrent != null && result.data?.isCurrent == 1) {
                header.findViewById<TextView>(R.id.tvSuccessDesc).text = "该订单还有以下商品未评价"
            } else {
                header.findViewById<TextView>(R.id.tvSuccessDesc).text = "接着评下去吧"
            }
            // An empty later page only ends load-more and keeps the items already shown.
            if ((result.data?.list?.size ?: 0) == 0 && data.isNotEmpty()) {
                headerStay.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
                return
            }
            // The container is cleared on every page shown, so headerStay is re-added once instead of
            // being stacked again; headerStay has no parent after the clear, so addView succeeds.
            findViewById<LinearLayout>(R.id.llEvaluateSuccessContainer).removeAllViews()
            // A non-null list with items takes the pending branch; a null or empty list with nothing
            // loaded before shows the "you like" block.
            if (result.data?.list != null && result.data?.list?.size!! > 0) {
                result.data?.list?.let {
                    it.forEach lit@{
                        // Null entries are skipped so the adapter only holds real items.
                        if (it == null) return@lit
                        data.add(it)
                    }
                }
                // A full page suggests more items remain: with pageSize 15, a reply of 15 keeps
                // load-more on, while 7 turns it off.
                headerStay.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(result.data?.list?.size == pageSize)
                header.findViewById<View>(R.id.llDesc).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llEvaluateSuccessContainer).addView(headerStay)
                // The whole accumulated list is passed each time, not just the new page.
                adapter.setNewData(data)
            } else {
                adapter.setEnableLoadMore(false)
                header.findViewById<View>(R.id.llDesc).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llEvaluateSuccessContainer).addView(headerYouLike)
            }
        }
    }

    /**
     * 是否已关注
     */
    override fun userFavoritesResult(result: BaseResponse<UserFavorites?>) {
        // Unlike shopGoodsResult, this reads isAttention, and the !! throws if data or the flag is
        // null.
        if (result.code == 1) {
            //是否已关注 1已关注   0未关注
            isFavorites(result.data?.isAttention!!)
        }
    }

    /**
     * Sets the first follow state from the request made in initView.
     */
    override fun shopGoodsResult(result: BaseResponse<ShopGoodsBean?>) {
        if (result.code == 1) {
            //是否已关注 1已关注   0未关注
            isFavorites(result.data?.isFavorites!!)
        }
    }

    /**
     * A value of 1 gives the filled "已关注" style; any other value, including unexpected ones, gives
     * the outlined "关注" style.
     */
    private fun isFavorites(i: Int) {
        if (i == 1) {
            header.findViewById<TextView>(R.id.tv_follower).setBackgroundResource(R.drawable.bg_follow)
            header.findViewById<TextView>(R.id.tv_follower).setTextColor(0xFFFFFFFF.toInt())
            header.findViewById<TextView>(R.id.tv_follower).text = "已关注"
        } else {
            header.findViewById<TextView>(R.id.tv_follower).setTextColor(0xFF333333.toInt())
            header.findViewById<TextView>(R.id.tv_follower).setBackgroundResource(R.drawable.bg_em_follow)
            header.findViewById<TextView>(R.id.tv_follower).text = "关注"
        }
    }

    /**
     * 点击item跳转到评价的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderEvaluateEvent(event: OrderEvaluateEvent) {
        // Carries the tapped item's order and goods ids but keeps this screen's orderType, so it
        // relies on arguments already being set.
        RouteOrderUtils.orderEvaluateActivity(
                OrderEvaluateArguments(
                        event.orderId,
                        event.orderGoodsId,
                        orderType = arguments.orderType
                )
        )
        // Leaves this screen after handling the item tap.
        finish()
    }

    /**
     * 返回
     */
    override fun onBackClick(view: View) {
        // Builds the notice from this screen's order and goods ids.
        val goodsOrderNotify = GoodsOrderNotify()
        goodsOrderNotify.id = arguments.orderId
        goodsOrderNotify.orderGoodsId = arguments.orderGoodsId
        // reload is true so subscribers to GoodsOrderNotify know to refresh that order before this
        // screen closes.
        goodsOrderNotify.reload = true
        EventBus.getDefault().post(goodsOrderNotify)
        finish()
    }
}
