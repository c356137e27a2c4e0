/*
 * Shows one buyer order in full and lets the user act on it: pay-state header, goods grouped by
 * package or receipt status, price rows, timestamps, invoice data and action buttons. Intent
 * extras pick the order and a mode: plain viewing, returning the order to a chat screen, or
 * changing its delivery address. Each load goes through a presenter and ends in
 * onOrderDetailResult, which stores the result in mData and redraws the header, goods list, footer
 * and buttons from it. Cancel, remind and EventBus notifications all trigger a reload. Address
 * edits and chat sends hand a SendOrderBean back to the caller through setResult before the screen
 * closes.
 */
package com.alnorex.manji.logic.order.detail.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.dialog.CusOrderReasonDialog
import com.alnorex.manji.entity.CancelOrderBean
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter
import com.alnorex.manji.logic.groupbooking.presenter.view.GroupBookingView
import com.alnorex.manji.logic.order.OrderButtonIds
import com.alnorex.manji.logic.order.OrderState
import com.alnorex.manji.logic.order.detail.presenter.OrderDetailPresenter
import com.alnorex.manji.logic.order.detail.presenter.OrderDetailView
import com.alnorex.manji.logic.order.entity.ExpressDesc
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.injection.module.OrderModule
import com.alnorex.manji.logic.order.my.util.OrderButtonUtil
import com.alnorex.manji.logic.order.part.entity.PartType
import com.alnorex.manji.logic.product.fragment.RecommendGoodsFragment
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.data.protocol.response.order.OrderDetailPackageDto
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.data.protocol.response.order.SendOrderBean
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.StringUtil
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.createEmptyView
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.order_detail_activity.*
import kotlinx.android.synthetic.main.order_detail_foot_pay_item.view.*
import kotlinx.android.synthetic.main.order_detail_footer_item.view.*
import kotlinx.android.synthetic.main.order_detail_footer_layout.view.*
import kotlinx.android.synthetic.main.order_detail_header_layout.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单详情
 */
@Route(path = "/order/order_detail_activity")
class OrderDetailActivity : BaseMvpActivity<OrderDetailPresenter>(),
        OrderDetailView, GroupBookingView {

    /**
     * Second presenter, used only when a group-booking entry has no order number or id; its view
     * is set in injectComponent next to the main presenter's view.
     */
    @Inject
    lateinit var mGroupBookingPresenter: GroupBookingPresenter

    /**
     * Created in onCreate; declared internal, so other code in the module can reach it.
     */
    internal lateinit var tipDialog: TipDialog
    private var mOrderNo = ""//订单编号
    private var mOrderId: String = ""//订单ID
    /**
     * Entry point marker; "chat" and "拼单列表" change what the screen shows and how it loads.
     */
    private var mSource = ""
    /**
     * Only the value "modify" turns on address editing.
     */
    private var mModify = ""//修改地址标识

    /**
     * Last loaded order. lateinit: click handlers, sendOrderPar, cancelOrderResult and
     * notifyOrderDetail read it, so they must run only after onOrderDetailResult has stored a
     * non-null result, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mData: OrderDetailResultDto
    /**
     * These fields hold the address that GoodsHarvestAddressActivity returns in onActivityResult;
     * sendOrder sends them to the server.
     */
    private var area = ""
    private var code = ""
    private var mobile = ""
    private var name = ""
    private var phone = ""
    private var address = ""
    /**
     * Filled from the loaded order and used as the id in the address edit request.
     */
    private var orderId = ""
    /**
     * -1 until an address is picked, and also the default when the result lacks "distributionId".
     */
    private var addressId: Int = -1
    /**
     * Header and footer are inflated once and reused on every reload; the show* methods only
     * change their child views.
     */
    private lateinit var mHeaderView: View
    private lateinit var mFooterView: View
    private var mCrowdorderId= ""

    override fun injectComponent() {
        // Both presenters report back through this activity, so each gets it as its view after
        // injection.
        DaggerOrderComponent.builder().activityComponent(activityComponent)
                .orderModule(OrderModule()).build().inject(this)
        mPresenter.mView = this
        mGroupBookingPresenter.mView = this
    }

    //上下滑动的适配器
    private val mAdapter =  OrderDetailAdapter(this, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_detail_activity)
        // Each extra is optional; a missing one keeps the empty-string default, and onRefresh then
        // decides which load to use.
        if (intent.hasExtra("orderNo")) {
            mOrderNo = intent.getStringExtra("orderNo")
        }
        if (intent.hasExtra("orderId")) {
            mOrderId = intent.getStringExtra("orderId")
        }
        if (intent.hasExtra("jump_source")) {
            mSource = intent.getStringExtra("jump_source")
        }
        if (intent.hasExtra("modify_address")) {
            mModify = intent.getStringExtra("modify_address")
        }
        if (intent.hasExtra("crowdorderId")) {
            mCrowdorderId = intent.getStringExtra("crowdorderId")
        }
        tipDialog = TipDialog(this)
        tipDialog.setCanceledOnTouchOutside(true)
        // The list is not nested-scrolling, so it moves with the outer scroll container and does
        // not scroll by itself.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setNestedScrollingEnabled(false)
        mRecyclerView.layoutManager = LinearLayoutManager(this@OrderDetailActivity)
        // Inflated against the RecyclerView without attaching, so layout params come from that
        // parent, but the adapter does the adding.
        mHeaderView = layoutInflater.inflate(R.layout.order_detail_header_layout, mRecyclerView, false)
        mFooterView = layoutInflater.inflate(R.layout.order_detail_footer_layout, mRecyclerView, false)
        mAdapter.bindToRecyclerView(mRecyclerView)
        mAdapter.addHeaderView(mHeaderView)
        mAdapter.addFooterView(mFooterView)
        // Keeps header and footer on screen even when the empty view is shown.
        mAdapter.setHeaderFooterEmpty(true, true)
        mAdapter.setEmptyView(createEmptyView(this, EmptyImageRes.Order, ""))
        // First load; later reloads call the presenter directly or come through EventBus.
        onRefresh()
    }

    override fun onRefresh() {
        // Group-booking entries may carry only a crowd order id. Example: source "拼单列表" with blank
        // orderNo and orderId fetches by mCrowdorderId, and the result still goes through
        // onCrowdorderInfoByIdResult to onOrderDetailResult.
        if (mSource == "拼单列表") {
            if (mOrderNo.isBlank() && mOrderId.isBlank()) {
                mGroupBookingPresenter.fetchCrowdorderInfoById(mCrowdorderId)
            } else {
                mPresenter.loadOrderDetail(mOrderNo, mOrderId)
            }
        } else {
            mPresenter.loadOrderDetail(mOrderNo, mOrderId)
        }
    }

    override fun onAddressEdit(result: BaseResponse<Any?>) {
        // Only code 1 counts as success. The bean gets a blue "修改完成" label and goes back to the
        // caller through sendOrderPar, which also closes the screen.
        if (result.code == 1) {
            var sendOrderBean = SendOrderBean()
            sendOrderBean.modifyAddressColor = "#00a2ff"
            sendOrderBean.modifyAddressString = "修改完成"
            sendOrderPar(sendOrderBean)
        }
    }

    override fun onOrderDetailResult(data: OrderDetailResultDto?) {
        // A null result leaves the current screen as it is, and mData keeps its previous value or
        // stays uninitialized.
        if (data == null) {
            return
        }
        mLlOrderDetail.visibility = View.VISIBLE
        mData = data
        orderId = data.orderId
        if (EmptyUtils.isNotEmpty(mSource)) {
            // From chat, the bottom button bar is swapped for a single send button. showButtons
            // runs at the end of this method and sets llBottom visible again when the order has
            // buttons.
            if (mSource == "chat") {
                tvSend.visibility = View.VISIBLE
                tvSend.text = "发送订单"
                tvSend.setOnClickListener({ sendOrder() })
                llBottom.visibility = View.GONE
            }
        }
        if (EmptyUtils.isNotEmpty(mModify)) {
            if (mModify == "modify") {
                // changeAddressTimeout -1 means the address can no longer be changed; any other
                // value makes the address row clickable and starts GoodsHarvestAddressActivity
                // with request code 1001.
                if (mData.changeAddressTimeout != -1) {
                    mHeaderView.ivAddressEdit.visibility = View.VISIBLE
                    llBottom.visibility = View.GONE
                    mHeaderView.rlAddress.setOnClickListener {
                        val i = Intent(this@OrderDetailActivity, GoodsHarvestAddressActivity::class.java)
                        i.putExtra("type", 1)
                        i.putExtra("addrId", mData.orderId.toLong())
                        startActivityForResult(i, 1001)
                    }
                    // Positive values are shown as minutes left, e.g. 25 gives "还剩25分可修改收货地址"; 0
                    // keeps editing on but hides the countdown.
                    if (mData.changeAddressTimeout > 0) {
                        mHeaderView.mOrderStateTimeView.setText("还剩" + mData.changeAddressTimeout + "分可修改收货地址")
                        mHeaderView.mOrderStateTimeView.visibility = View.VISIBLE
                    } else {
                        mHeaderView.mOrderStateTimeView.visibility = View.GONE
                    }
                    tvSend.text = "地址修改完成"
                }
            }
        }
        if (data.promotion.returncoupon.isBlank()) {
            mReturncouponView.visibility = View.GONE
        } else {
            mReturncouponView.visibility = View.VISIBLE
            mReturncouponView.text = data.promotion.returncoupon
        }
        // Order matters: showRecommendGoods reads the server state before showGoodsList may
        // rewrite data.state to PART_COMPLETED, and showHeader then reads the rewritten state.
        showRecommendGoods()
        showGoodsList(data)
        showHeader(data)
        showFooter(data)
        showButtons(data)
    }

    /**
     * 取消订单结果
     */
    override fun cancelOrderResult(t: BaseResponse<*>) {
        if (!TextUtils.isEmpty(t.desc)) {
            ToastUtil.toast(t.desc)
        }
        // Tells other screens listening for GoodsOrderNotify that this order changed, then reloads
        // this screen so it shows the new state.
        notifyOrderChanged(mData)
        mPresenter.loadOrderDetail(mOrderNo, mOrderId)
    }

    /**
     * 提醒结果
     */
    override fun remindResult(t: BaseResponse<*>) {
        if (!TextUtils.isEmpty(t.desc)) {
            ToastUtil.toast(t.desc)
        }
        mPresenter.loadOrderDetail(mOrderNo, mOrderId)
    }

    /**
     * isOrderDetail marks the event as coming from a detail screen; notifyOrderDetail reacts only
     * to events with that flag.
     */
    private fun notifyOrderChanged(data: OrderDetailResultDto) {
        val goodsOrderNotify = GoodsOrderNotify()
        goodsOrderNotify.isReload = true
        goodsOrderNotify.isOrderDetail = true
        goodsOrderNotify.id = data.orderId
        EventBus.getDefault().post(goodsOrderNotify)
    }

    override fun onCrowdorderInfoByIdResult(data: OrderDetailResultDto?) {
        onOrderDetailResult(data)
    }

    /**
     * For finished or closed orders, the recommendation fragment replaces the footer's bottom
     * spacer. A new fragment is added each time this branch runs.
     */
    private fun showRecommendGoods() {
        if (mData.state == OrderState.CONFIRM_RECEIPT_BY_PLATFORM.value
                || mData.state == OrderState.CONFIRM_RECEIPT_BY_USER.value
                || mData.state == OrderState.REFUND_COMPLETED.value
                || mData.state == OrderState.CLOSE_ORDER_BY_PLATFORM.value
                || mData.state == OrderState.PART_COMPLETED.value) {
            mFooterView.mBottomSpaceView.visibility = View.GONE
            mFragmentContainerView.visibility = View.VISIBLE
            // commitAllowingStateLoss lets the transaction go through even if the result arrives
            // after the activity state is saved.
            supportFragmentManager.beginTransaction().add(R.id.mFragmentContainerView, RecommendGoodsFragment()).commitAllowingStateLoss()
            return
        }
        mFooterView.mBottomSpaceView.visibility = View.VISIBLE
        mFragmentContainerView.visibility = View.GONE
    }

    private fun showButtons(data: OrderDetailResultDto) {
        // Clears buttons from the previous load first, so reloads don't stack them.
        llBottom.removeAllViews()
        // The delete button is the app's own: added before the views are made, so it shows too.
        if (data.isDeletable) {
            data.buttons.add(ActionButton(OrderButtonIds.DELETE_ORDER.value, "删除订单"))
        }
        if (data.buttons.isNotEmpty()) {
            llBottom.visibility = View.VISIBLE
            data.buttons.forEach {
                val button = OrderButtonUtil.createButton(baseContext, it)
                // Each listener gets the button model, this activity and the current order, so a
                // click acts on the data as it was at this load.
                button.setOnClickListener(OrderDetailButtonClickListener(it, this, data) { tipDialog })
                llBottom.addView(button)
            }
        } else {
            llBottom.visibility = View.GONE
        }
    }

    private fun showGoodsList(data: OrderDetailResultDto) {
        // Builds one mixed list of headers (PartType or OrderDetailPackageDto) and goods for the
        // adapter to render by item type.
        val list = arrayListOf<Any>()
        var partComplete = false
        var hasnot = false
        var hasComplete = false
        // Stops at the first point where both a not-received (0) and a received (1) item have been
        // seen. Example: isReceive [0,1,0] sets partComplete at the second item.
        for (good in data.goods) {
            if (good.isReceive == 0) {
                hasnot = true
            }
            if (good.isReceive == 1) {
                hasComplete = true
            }
            partComplete = hasnot && hasComplete
            if (partComplete) {
                break
            }
        }
        if (partComplete) {
            // Rewrites the order's state here, so later header code treats it as partly received
            // whatever state the server sent.
            data.state = OrderState.PART_COMPLETED.value
            var hasNotReceivedHeader = false
            var hasReceivedHeader = false
            val notReceivedItems = arrayListOf<Any>()
            val receivedItems = arrayListOf<Any>()
            for (good in data.goods) {
                if (good.isReceive == 0) {
                    if (!hasNotReceivedHeader) {
                        hasNotReceivedHeader = true
                        // Each section header is added only once, before its first item:
                        // not-received goods come first, then received goods.
                        val p = PartType(0, "未收商品")
                        notReceivedItems.add(p)
                    }
                    notReceivedItems.add(good)
                } else if (good.isReceive == 1) {
                    if (!hasReceivedHeader) {
                        hasReceivedHeader = true
                        val p = PartType(1, "已收到货")
                        receivedItems.add(p)
                    }
                    receivedItems.add(good)
                }
            }
            list.addAll(notReceivedItems)
            list.addAll(receivedItems)
        } else {
            // Package labels are needed only when there is more than one package. One package gets
            // no "包裹N" label; with three packages they read 包裹1, 包裹2, 包裹3.
            val isOnlyOnePackage = data.packages.size <= 1
            // Each package shows its header only if at least one item has its id, so empty
            // packages never appear.
            data.packages.forEachIndexed { index, p ->
                var flag = false
                for (good in data.goods) {
                    if (good.packageId == p.id) {
                        if (!flag) {
                            flag = true
                            // expressId -1 means the merchant delivers in person, so the status
                            // text is built from expressDesc instead of the courier status.
                            if (p.expressId == -1) {
                                parseExpressDesc(p)
                            } else if (TextUtils.isEmpty(p.lastExpressStatus)) {
                                p.lastExpressStatus = "暂无最新物流信息"
                            }
                            if (index != 0 || !isOnlyOnePackage) {
                                p.packagesIndexDescription = "包裹" + (index + 1)
                            }
                            list.add(p)
                        }
                        list.add(good)
                    }
                }
            }

            // Items without a package (packageId 0) are listed below the packages. Those with
            // state 1 appear under a "to be shipped" header. When the order is in PAY_ORDER, items
            // with backOrderCreateRole 1 appear under a "refunded" header. All other unpackaged
            // items are left out.
            if (!data.packages.isEmpty()) {
                var hasToShipHeader = false
                var hasRefundedHeader = false
                val toShipItems = arrayListOf<Any>()
                val refundedItems = arrayListOf<Any>()
                for (good in data.goods) {
                    if (good.packageId == 0) {
                        if (good.state == 1) {
                            if (!hasToShipHeader) {
                                hasToShipHeader = true
                                val p = OrderDetailPackageDto()
                                p.packagesIndexDescription = "以下商品待发货，商家正在加速处理！"
                                toShipItems.add(p)
                            }
                            toShipItems.add(good)
                        } else if (data.state == OrderState.PAY_ORDER.value) {
                            if (good.backOrderCreateRole == 1) {
                                if (!hasRefundedHeader) {
                                    hasRefundedHeader = true
                                    val refundedHeader = OrderDetailPackageDto()
                                    refundedHeader.packagesIndexDescription = "以下商品已退款"
                                    refundedItems.add(refundedHeader)
                                }
                                refundedItems.add(good)
                            }
                        }
                    }
                }
                list.addAll(toShipItems)
                list.addAll(refundedItems)
            }
            // With no packages the list is still empty here, so every item is shown flat with no
            // headers.
            if (list.size == 0) {
                list.addAll(data.goods)
            }
        }

        // Gifts always come last, under their own header, in both the partly-received and the
        // package layouts.
        if (EmptyUtils.isNotEmpty(data.promotion.gifts)) {
            val p = OrderDetailPackageDto()
            p.packagesIndexDescription = "以下商品为赠品"
            list.add(p)
            list.addAll(data.promotion.gifts)
        }
        mAdapter.setNewData(list)
    }

    /**
     * Expects expressDesc to be JSON for ExpressDesc. A blank value leaves the package's status
     * and time unchanged.
     */
    private fun parseExpressDesc(p: OrderDetailPackageDto) {
        if (!p.expressDesc.isBlank()) {
            val desc = Gson().fromJson<ExpressDesc>(p.expressDesc, ExpressDesc::class.java)
            p.lastExpressStatus = "商家将为您亲自送货，送货联系人：" + desc.linkman + "\n电话：" + desc.telephone

            val deliveryCalendar = Calendar.getInstance()
            // Turns the delivery date into a relative day word from DateUtils, then adds the
            // min–max time window.
            deliveryCalendar.time = DateUtils.ConverToDate(desc.deliveryDate)
            val dayDesc = DateUtils.getFriendlyDay(deliveryCalendar)
            p.lastExpressTime = "预计" + dayDesc + " " + desc.minDeliveryTime + "至" + desc.maxDeliveryTime + "送到"
        }
    }

    private fun showHeader(data: OrderDetailResultDto) {
        showTipView(data)
        showStatusView(data)
        mHeaderView.tvShopName.text = data.shop.name
        mHeaderView.rlShopName.setOnClickListener {
            // Reads mData when tapped, so it opens the shop of the latest loaded order.
            RouteShopUtils.shopHomeActivity(mData.shop.id).navigation()
        }
        // source 1 marks a group-booking order and shows its badge.
        if (data.source == 1) {
            mHeaderView.mGroupBookingFlagView.visibility = View.VISIBLE
        } else {
            mHeaderView.mGroupBookingFlagView.visibility = View.GONE
        }
        mHeaderView.tvContact.setOnClickListener {
            // Without a session the user is sent to login instead of contacting the shop.
            val sessionID = CommonUtil.getSessionId()
            if (EmptyUtils.isNotEmpty(sessionID)) {
                mPresenter.contact(mData)
            } else {
                RouteUserUtils.loginActivity("", 0, "").navigation()
            }
        }
    }

    private fun showStatusView(data: OrderDetailResultDto) {
        // Skipped entirely for group-booking entries or blank status text, so the header keeps its
        // layout defaults in those cases.
        if (mSource != "拼单列表" && !data.statusText.isBlank()) {
            mHeaderView.mOrderStateView.text = data.statusText
            if (data.latestTaskTip.isNotEmpty()) {
                mHeaderView.mOrderStateTimeView.text = data.latestTaskTip
                mHeaderView.mOrderStateTimeView.visibility = View.VISIBLE
            } else {
                mHeaderView.mOrderStateTimeView.visibility = View.GONE
            }

            when(data.state){
                OrderState.CREATE_ORDER.value,OrderState.MODIFY_ORDER_MONEY.value->{
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_topay)
                    // 待支付显示“需支付”
                    mFooterView.pay_money_hint.text = "需支付"
                    showRecipient(data)
                }

                //待商家接单
                OrderState.PAY_ORDER.value -> {
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_toaccept)
                    showRecipient(data)
                }
                //商家待发货
                OrderState.ACCEPT_ORDER.value,OrderState.DELAY_DELIVER_GOODS.value,OrderState.DELIVER_PORTION_GOODS.value,OrderState.ACCEPT_ORDER_TO_SURE.value->{
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_tosend)
                    showRecipient(data)
                }
                //已发货
                OrderState.DELIVER_GOODS.value,OrderState.DELIVER_RECEIVING.value->{
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_sending)
                    showRecipient(data)
                    // Counts items that have a package as shipped. Example: 5 items, 3 with
                    // packageId > 0, gives "已发3件/待发2件"; if all 5 have a package, "已发5件".
                    if (data.isSomeShipped) {
                        val count = data.goods.size
                        var send = 0
                        for (good in data.goods) {
                            if (good.packageId > 0) {
                                send++
                            }
                        }
                        val content = if (count == send) "已发" + send + "件"
                        else "已发${send}件/待发${count - send}件"
                        mHeaderView.logisticsStateTv.text = content
                        mHeaderView.logisticsStateTv.visibility = View.VISIBLE
                    }
                }
                //部分收货完成
                OrderState.PART_COMPLETED.value->{
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_sending)
                    // Example: 5 items with 2 at isReceive 0 gives "未收2件/已收3件".
                    val count = data.goods.size
                    var send = 0
                    for (good in data.goods) {
                        if (good.isReceive == 0) {
                            send++
                        }
                    }
                    val content = "未收" + send + "件/已收" + (count - send) + "件"
                    mHeaderView.logisticsStateTv.text = content
                    mHeaderView.logisticsStateTv.visibility = View.VISIBLE
                    showRecipient(data)
                }
                //已取消
                OrderState.CANCEL_NOT_PAY_ORDER_BY_USER.value,OrderState.CANCEL_NOT_PAY_ORDER_BY_PLATFORM.value,
                OrderState.CANCEL_NOT_DELIVER_ORDER_BY_USER.value,OrderState.CANCEL_NOT_DELIVER_ORDER_BY_PLATFORM.value->{
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_cancel)
                    // The second status line appears only when the server sends refund progress
                    // text.
                    if (!TextUtils.isEmpty(data.currentBackOrderProgress)) {
                        mHeaderView.state_sec_iv.setImageResource(R.drawable.order_state_cancel_sec)
                        mHeaderView.state_sec_iv.visibility = View.VISIBLE
                        mHeaderView.state_sec_tv.visibility = View.VISIBLE
                        mHeaderView.state_sec_tv.text = data.currentBackOrderProgress
                    }
                    showRecipient(data)
                }
                //已完成
                OrderState.CONFIRM_RECEIPT_BY_PLATFORM.value,OrderState.CONFIRM_RECEIPT_BY_USER.value,
                OrderState.REFUND_COMPLETED.value->{
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_complete)
                    // Completed orders hide the recipient block instead of filling it.
                    showComplete()
                }
                //已关闭
                OrderState.CLOSE_ORDER_BY_PLATFORM.value,OrderState.REFUND_OUT_OF_STOCK.value->{
                    mHeaderView.statusIv.setImageResource(R.drawable.order_state_closed)
                    if (!TextUtils.isEmpty(data.currentBackOrderProgress)) {
                        mHeaderView.state_sec_iv.setImageResource(R.drawable.order_state_closed_sec)
                        mHeaderView.state_sec_iv.visibility = View.VISIBLE
                        mHeaderView.state_sec_tv.visibility = View.VISIBLE
                        mHeaderView.state_sec_tv.text = data.currentBackOrderProgress
                    }
                    showRecipient(data)
                }
            }
        }
    }

    private fun showComplete() {
        mHeaderView.rlAddress.visibility = View.GONE
        mHeaderView.complete_tv.visibility = View.VISIBLE
    }

    private fun showRecipient(data: OrderDetailResultDto) {
        // Reused by every non-completed branch of showStatusView to fill the address block.
        mHeaderView.tvName.text = data.recipient.name
        if (!data.recipient.mobile.isBlank()) {
            val mobile = data.recipient.mobile
            // Numbers longer than 8 characters are masked: characters 3 to 6 become four stars, so
            // "12345678901" shows as "123****8901". Shorter numbers are shown as they are. A blank
            // mobile leaves the previous text.
            if (mobile.length > 8) {
                mHeaderView.tvPhone.text = mobile.substring(0, 3) + "****" + mobile.substring(7)
            } else {
                mHeaderView.tvPhone.text = mobile
            }
        }
        mHeaderView.tvAddress.text = data.recipient.address
    }

    private fun showTipView(data: OrderDetailResultDto) {
        when (data.state) {
            // The shop remark is fetched only while the order is unpaid, paid or accepted; the
            // answer comes back in onShopRemarkResult.
            OrderState.CREATE_ORDER.value, OrderState.PAY_ORDER.value, OrderState.ACCEPT_ORDER.value, OrderState.ACCEPT_ORDER_TO_SURE.value -> {
                mPresenter.getShopRemark(data.shop.id.toString())
            }
        }
    }

    /**
     * 获取到商家备注
     */
    override fun onShopRemarkResult(t: BaseResponse<String>) {
        // An empty or null remark hides the tip view.
        if (TextUtils.isEmpty(t.data)) {
            mHeaderView.mTipView.visibility = View.GONE
        } else {
            mHeaderView.mTipView.text = t.data
            mHeaderView.mTipView.visibility = View.VISIBLE
        }
    }

    private fun showFooter(data: OrderDetailResultDto) {
        if (data.priceList.isEmpty()) {
            mFooterView.mOrderPaymentInfoContainerView.visibility = View.GONE
        } else {
            // Rows from the previous load are removed before the price rows are rebuilt.
            mFooterView.mOrderPaymentInfoContainerView.removeAllViews()
            for (payment in data.priceList) {
                val view = layoutInflater.inflate(R.layout.order_detail_foot_pay_item, mFooterView.mOrderPaymentInfoContainerView, false)
                view.mPayInfoView.text = payment.title
                // The struck-through old price appears only when it is set (non-zero) and differs
                // from the price now charged.
                if (payment.oldPrice != 0.0 && payment.oldPrice != payment.price) {
                    view.mOldPriceView.text = "- ¥${formatMoney(payment.oldPrice)}"
                    view.mOldPriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    view.mOldPriceView.visibility = View.VISIBLE
                } else {
                    view.mOldPriceView.visibility = View.GONE
                }
                // Negative prices are shown as a discount with their absolute value, e.g. -5.0
                // becomes "- ¥" followed by the formatted 5.0. A row titled 商家改价 with a positive
                // price gets a leading "+".
                if (payment.price < 0) {
                    view.mPriceView.text = "- ¥${formatMoney(java.lang.Math.abs(payment.price))}"
                } else if(payment.price==0.0){
                    view.mPriceView.text = "¥${formatMoney(payment.price)}"
                }else {
                    if ("商家改价" == payment.title) {
                        view.mPriceView.text = "+ ¥${formatMoney(payment.price)}"
                    } else {
                        view.mPriceView.text = "¥${formatMoney(payment.price)}"
                    }
                }
                if (!payment.tag.isBlank()) {
                    view.mTagView.visibility = View.VISIBLE
                    view.mTagView.text = payment.tag
                } else {
                    view.mTagView.visibility = View.GONE
                }
                mFooterView.mOrderPaymentInfoContainerView.addView(view)
            }
            mFooterView.mOrderPaymentInfoContainerView.visibility = View.VISIBLE
        }
        StringUtil.strSize(16, 12, "¥${formatMoney(data.payment.payMoney)}", mFooterView.mActualMoneyView)
        mFooterView.llyt_payinfo.removeAllViews()
        mFooterView.llyt_receipt.removeAllViews()
        // Each time row is added only when its value isn't blank, after setTime has shortened it.
        setPayInfo(setTime(data.payAt), "支付时间:")
        setPayInfo(setTime(data.acceptAt), "接单时间:")
        setPayInfo(setTime(data.shipAt), "发货时间:")
        setPayInfo(setTime(data.completeAt), "收货时间:")
        setPayInfo(setTime(data.cancelAt), "取消时间:")
        setPayInfo(data.payType, "支付方式:")
        setReceiptInfo(data.invoiceTitle, "发票抬头:")
        setReceiptInfo(data.invoiceCode, "纳税人识别号:")
        setReceiptInfo(data.message, "备注:")
        mFooterView.mOrderInfoView.text = data.orderNo
        mFooterView.mOrderInfoTime.text = setTime(data.createAt)
        // Copies the order number as plain text to the system clipboard.
        mFooterView.mCopyView.setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", data.orderNo)
            cm.primaryClip = mClipData
            ToastUtil.toast("复制成功")
        }
    }

    //支付时间,接单时间,发货时间,收货时间,取消时间
    private fun setPayInfo(completeAt: String, s: String) {
        // Rows go into llyt_payinfo, which becomes visible once the first row is added.
        if (!completeAt.isNullOrBlank()){
            val payStatusView = layoutInflater.inflate(R.layout.order_detail_footer_item, mFooterView.mOrderPaymentInfoContainerView, false)
            payStatusView.title.text = s.trim()
            payStatusView.value.text = completeAt.trim()
            mFooterView.llyt_payinfo.addView(payStatusView)
            mFooterView.llyt_payinfo.visibility= View.VISIBLE
        }
    }

    //发票抬头,纳税人识别号,备注
    private fun setReceiptInfo(completeAt: String, s: String){
        // Same pattern as setPayInfo, but for the invoice and remark rows in llyt_receipt.
        if (!completeAt.isNullOrBlank()){
            val receiptInfoView = layoutInflater.inflate(R.layout.order_detail_footer_item, mFooterView.mOrderPaymentInfoContainerView, false)
            receiptInfoView.title.text = s.trim()
            receiptInfoView.value.text = completeAt.trim()
            mFooterView.llyt_receipt.addView(receiptInfoView)
            mFooterView.llyt_receipt.visibility = View.VISIBLE
        }
    }

    //处理日期格式
    private fun setTime(createAt: String): String{
       // Drops the last three characters, e.g. a 19-character timestamp comes back with 16. Null,
       // blank or values of three characters or fewer give an empty string.
       if(!createAt.isNullOrBlank()){
           if (createAt.length>3) {
               return createAt.substring(0, createAt.length-3)
           }
       }
        return ""
    }

    /**
     * 加载订单取消原因
     */
    override fun cancelOrderReason(result: List<CancelOrderReason>?) {
        // A null list builds an empty dialog. Positions in the dialog match indexes in array,
        // which is how the chosen reason's id is found.
        val array = ArrayList<CancelOrderBean>()
        result?.forEach {
            var bean = CancelOrderBean()
            bean.setText(it.reason)
            bean.setId(it.id)
            array.add(bean)
        }
        CusOrderReasonDialog.Builder(this).apply {
            setTitle(R.string.order_oper_cancel)
            setArray(array, false)
                    .setOnSelectOrderReason { dia, strReason, position ->
                        mPresenter.cancelOrder(mData, strReason, array[position].id)
                        dia.dismiss()
                    }.create().show()
        }
    }

    override fun onOrderDeletedResult(orderId: String) {
        // A deleted order can't be shown again, so the screen closes.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only answers to the address picker started from the header with code 1001 are handled; a
        // cancel or missing data keeps the old values.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            name = data.getStringExtra("name")
            phone = data.getStringExtra("phone")
            address = data.getStringExtra("address")
            addressId = data.getIntExtra("distributionId", -1)
            area = data.getStringExtra("area")
            code = data.getStringExtra("code")
            mobile = data.getStringExtra("mobile")

            // Updates the header at once with the picked address, showing the phone unmasked.
            // Nothing is sent until sendOrder runs.
            mHeaderView.tvName.text = name
            mHeaderView.tvPhone.text = phone
            mHeaderView.tvAddress.text = address
        }
    }

    private fun sendOrder() {
        // In edit mode with a changeable address, the tap sends the stored address to the server,
        // and onAddressEdit finishes the flow. Otherwise the order goes straight back to the
        // caller.
        if (EmptyUtils.isNotEmpty(mModify)) {
            if (mModify == "modify") {
                if (mData.changeAddressTimeout != -1) {
                    mPresenter.getOrderEditAddress(orderId, name, address, address, code, mobile, mobile, addressId.toString())
                    return
                }
            }
        }
        val sendOrderBean = SendOrderBean()
        sendOrderPar(sendOrderBean)
    }

    private fun sendOrderPar(sendOrderBean: SendOrderBean) {//订单来回跳转数据
        // Every field comes from mData. The image comes from the first item, so the order must
        // have at least one item.
        sendOrderBean.setOrderType(1)
        sendOrderBean.setOrderId(mData.orderId)
        sendOrderBean.setAddress(mData.recipient.address)
        sendOrderBean.setOrderNo(mData.orderNo)
        sendOrderBean.setAddTime(mData.createAt)
        sendOrderBean.setImgUrl(mData.goods[0].image)
        sendOrderBean.setConsignee(mData.recipient.name)
        sendOrderBean.setOrderTime(mData.createAt)
        sendOrderBean.setConsigneeMobile(mData.recipient.mobile)
        sendOrderBean.setStateName(mData.statusText)
        sendOrderBean.setOrderPrice(mData.payment.payMoney.toString())
        sendOrderBean.setOrderLink(mData.orderLink)
        // The caller that started this screen for a result gets the bean under "order" together
        // with RESULT_OK, and this screen then closes.
        val intent = Intent()
        intent.putExtra("order", sendOrderBean)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Runs on the main thread and reloads only for detail-type events, using the event's number
     * and id with the current order's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyOrderDetail(order: GoodsOrderNotify) {
        if (order.isOrderDetail) {
            mPresenter.loadOrderDetail(order.orderNo, order.id, mData.orderType, false)
        }
    }
}
