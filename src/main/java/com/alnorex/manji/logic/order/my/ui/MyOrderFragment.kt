/*
 * Shows one tab of the user's orders as a paged list, filtered by an order-state code (0, 100,
 * 200, 300 or 900) and optionally by keywords and a date range. Fetching, cancelling, deleting and
 * most button actions go through MyOrderDoPresenter, which reports back through the view callbacks
 * in this class. A tap first records the order as info and its row as tagPos, and later callbacks
 * act on that row. After a cancel or remind, sendOneOrderNotify posts a GoodsOrderNotify with the
 * order id. updateData then asks for that one order, and oneOrder replaces or removes the matching
 * row by checking whether its new state still fits this tab. The adapter and empty view are
 * lateinit and set up in initView, so list work is guarded until the view exists.
 */
package com.alnorex.manji.logic.order.my.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.dialog.CusOrderReasonDialog
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.CancelOrderBean
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.customer.user.VerifyPayPwdReq
import com.alnorex.manji.event.OrderRefreshEvent
import com.alnorex.manji.logic.order.OrderButtonIds
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.entity.buyerorder.PayOrderNoRespose
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter
import com.alnorex.manji.logic.order.my.presenter.MyOrderDoPresenter
import com.alnorex.manji.logic.order.my.presenter.MyOrderDoView
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.webview.NoTitleWebViewActivity
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.activities.GiftsDetailModel
import com.kotlin.base.data.protocol.response.goods.GoodsTypeEnum
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.router.RouteGiftCardUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.orders_my_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MyOrderFragment：我的订单，输入搜索后也显示出来
 */
class MyOrderFragment : BaseMvpFragment<MyOrderDoPresenter>(), MyOrderDoView, MyOrderAdapter.OnMoreStateChangeListener {

    /**
     * Has no body, so this presenter callback changes nothing; pull-to-refresh is handled by the
     * listener installed in initView.
     */
    override fun onRefresh() {
    }

    /**
     * Code 1 means the delete succeeded; the row removed is tagPos, the position saved by the
     * click that opened the delete dialog, and it is range-checked against itemCount so a stale
     * position cannot index past the list.
     */
    override fun onMyOrderDeleted(t: BaseResponse<Any>) {
        if (t.code == 1) {
            if (tagPos >= 0) {
                if (tagPos < adapter.itemCount) {
                    if (adapter != null) {
                        adapter.remove(this.tagPos)
                    }
                    //更新各个列表的订单数量
                    EventBus.getDefault().post(OrderRefreshEvent(true))
                }
            }

            // Once the last row is gone, the placeholder view with the tab-specific empty text is
            // shown.
            if (adapter.itemCount == 0) {
                adapter.setEmptyView(notDataView)
            }
        } else {
            if (!TextUtils.isEmpty(t.desc)) {
                ToastUtil.toast(t.desc)
            }
        }
    }

    /**
     * Reconciles the single row whose orderId equals notifyOrderId with the server's fresh copy;
     * only the first order in the returned list is used, and it stays in this tab only if its new
     * state belongs here.
     */
    override fun oneOrder(result: BaseResponse<OrderSearchListResultDto>) {
        if (result.code == 1) {
            if (result.data == null || result.data!!.orderList == null) {
                for (j in 0 until adapter.itemCount) {
                    if (adapter.getItem(j)?.orderId == notifyOrderId) {
                        adapter.remove(j)
                        break
                    }
                }
                if (adapter.itemCount == 0) {
                    adapter.setEmptyView(notDataView)
                }
            } else {
                // With an empty orderList, backData stays null and backDataState stays 0, so no
                // state rule below matches it and the row is removed in every tab.
                var backData: OrderDetailResultDto? = null
                var backDataState = 0
                if (result.data != null && result.data!!.orderList != null && result.data!!.orderList!!.size > 0) {
                    backDataState = result.data!!.orderList!![0].state
                    backData = result.data!!.orderList!![0]
                }
                for (j in 0 until adapter.itemCount) {
                    if (adapter.getItem(j)?.orderId == notifyOrderId) {
                        // The tab's own state picks the rule: tab 0 keeps any returned order, tabs
                        // 100 and 900 keep only the same state, tab 200 keeps 200, 201, 250 or 8,
                        // and tab 300 keeps 601 or 301; for example, in tab 100 an order that
                        // comes back with state 200 is removed.
                        when (state) {
                            0 -> if (backData != null) {
                                adapter.setData(j, backData)
                            } else {
                                adapter.remove(j)
                            }
                            //待支付列表的订单，支付后没有处于待支付的状态就移除这个订单
                            100 -> if (backDataState == 100) {
                                adapter.setData(j, backData!!)
                            } else {
                                adapter.remove(j)
                            }
                            200 -> if (backDataState == 200
                                    || backDataState == 201
                                    || backDataState == 250
                                    || backDataState == 8) {
                                adapter.setData(j, backData!!)
                            } else {
                                adapter.remove(j)
                            }
                            300 -> if (backDataState == 601 || backDataState == 301) {
                                adapter.setData(j, backData!!)
                            } else {
                                adapter.remove(j)
                            }
                            900 -> if (backDataState == 900) {
                                adapter.setData(j, backData!!)
                            } else {
                                adapter.remove(j)
                            }
                        }
                        if (adapter.itemCount == 0) {//更新布局
                            adapter.setEmptyView(notDataView)
                        }
                        // Stops at the first row with the notified id, so the loop does not keep
                        // running over indices that shifted after a removal.
                        break
                    }
                }
            }
        } else if (result.code == 200) {
            if (result.data?.orderList != null) {
                for (j in 0 until adapter.itemCount) {
                    if (adapter.getItem(j)?.orderId == notifyOrderId) {
                        adapter.remove(j)
                        break
                    }
                }
                if (adapter.itemCount == 0) {//更新布局
                    adapter.setEmptyView(notDataView)
                }
            }
        }
    }

    /**
     * Page 1 comes from a refresh and later pages from load-more, so the matching indicator is
     * stopped before the response is even checked.
     */
    override fun orders(response: OrderSearchListResultDto?) {
        if (pageIndex == 1) {
            this.mSmartRefreshLayout.finishRefresh()
        } else {
            this.mSmartRefreshLayout.finishLoadMore()
        }

        // Before display, each order's promotion gifts are copied into its goods list as
        // OrderDetailGoodsDto rows flagged isGift, so the adapter shows them together with the
        // bought goods; the response lists are changed in place.
        response?.let<OrderSearchListResultDto, Unit> {
            if (it.orderList.isNotEmpty()) {
                //--------------------- 增加赠品 begin ------------------------
                val listSize: Int = it.orderList.size
                //每一单 处理完再处理下一单
                for (i in 0 until listSize) {
                    // Orders without a promotion object are skipped, so the gifts lookup below
                    // never reads a missing promotion.
                    if (!EmptyUtils.isNotEmpty(it.orderList[i].promotion)) {
                        continue
                    }
                    //是否有赠品
                    if (EmptyUtils.isNotEmpty(it.orderList[i].promotion.gifts) && it.orderList[i].promotion.gifts.size > 0) {
                        val giftSize: Int = it.orderList[i].promotion.gifts.size
                        //将整单的赠品放进订单商品
                        for (ii in 0 until giftSize) {
                            val good = OrderDetailGoodsDto()
                            val promotion: GiftsDetailModel = it.orderList[i].promotion.gifts.get(ii)
                            good.title = promotion.title
                            good.image = promotion.img_url
                            good.sellPrice = promotion.sell_price
                            // The gift's market_price is what fills realPrice, while sell_price
                            // fills sellPrice.
                            good.realPrice = promotion.market_price
                            good.from_id = promotion.from_id
                            good.isGift = true
                            good.quantity = promotion.quantity
                            it.orderList[i].goods.add(good)
                        }
                    }
                }
                //--------------------- 增加赠品 end -------------------------
                if (pageIndex == 1) {
                    adapter.setNewData(it.orderList)
                    if (it.orderList.size < pageSize) {
                        this.mSmartRefreshLayout.setEnableLoadMore(false)
                    } else {
                        this.mSmartRefreshLayout.setEnableLoadMore(true)
                    }
                } else {
                    // Later pages are appended; a short page ends loading through the adapter
                    // instead of the refresh layout.
                    adapter.addData(it.orderList)
                    if (it.orderList.size < pageSize) {
                        adapter.loadMoreEnd(true) //已到最后一页，隐藏加载更多的view
                    } else {
                        this.mSmartRefreshLayout.setEnableLoadMore(true)
                    }
                }
            } else {
                // An empty reply clears the list and shows the placeholder only on page 1; an
                // empty later page leaves the rows already loaded.
                if (pageIndex == 1) {
                    adapter.setNewData(ArrayList<OrderDetailResultDto>())
                    adapter.setEmptyView(notDataView)
                }
            }
        }
    }

    override fun onOrderDeletedResult(orderId: String) {

    }

    /**
     * After a cancel, the other tabs are told to refresh their counts, this tab reloads from page
     * 1, and a single-order notify is sent for info, which the cancel path set before the request.
     */
    override fun cancelOrderResult(t: BaseResponse<Any?>) {
        if (!TextUtils.isEmpty(t.desc)) {
            ToastUtil.toast(t.desc)
        }
        //更新各个列表的订单数量
        EventBus.getDefault().post(OrderRefreshEvent(true))
        reload()
        sendOneOrderNotify()
    }

    /**
     * Shows the server message and then posts the single-order notify for info, so tabs holding
     * that order re-fetch it.
     */
    override fun remindResult(t: BaseResponse<Any?>) {
        if (!TextUtils.isEmpty(t.desc)) {
            ToastUtil.toast(t.desc)
        }
        sendOneOrderNotify()
    }

    /**
     * Rows per request, and also the threshold orders() uses to detect the last page.
     */
    private val pageSize = 15
    /**
     * One-based page number; reset to 1 by every reload and raised by one on each load-more.
     */
    private var pageIndex = 1
    /**
     * The state code of this tab, read from the "type" argument; it selects the empty text, the
     * filter sent to the presenter and the keep rules in oneOrder.
     */
    var state: Int = 0
    private lateinit var adapter: MyOrderAdapter
    private lateinit var notDataView: View
    private var tipDialog: TipDialog? = null
    /**
     * Position of the row last acted on, -1 until a click sets it; onMyOrderDeleted removes this
     * row.
     */
    private var tagPos = -1
    /**
     * Order of the last clicked row; cancel, remind and sendOneOrderNotify all read it with a
     * non-null assertion, so a click must come first.
     */
    private var info: OrderDetailResultDto? = null
    private var dialog: AlertDialog? = null
    private var pwdPopUtils: TradePwdPopUtils? = null
    private var password = ""
    /**
     * Order number saved when the card-password popup opens and read by callBackTradePwd once the
     * password is entered.
     */
    private var orderNo: String? = null
    /**
     * The search filters from the arguments; only getData sends them, while the pull-to-refresh
     * and reload-notify requests use the presenter overload without them.
     */
    var keywords: String = ""
    var mindata: String = ""
    var maxdata: String = ""

    /**
     * Restarts paging and fetches the first page with the search filters.
     */
    private fun reload() {
        pageIndex = 1
        getData(pageSize, pageIndex)
    }

    /**
     * Turns the server reasons into CancelOrderBean items and shows them in a picker; the picked
     * position indexes the same array, so the reason text and id sent to cancelOrder always match,
     * and the cancel applies to info.
     */
    override fun cancelOrderReason(data: List<CancelOrderReason>?) {
        if (data != null) {
            val array = ArrayList<CancelOrderBean>()
            val listSize = data.size
            for (i in 0 until listSize) {
                val reasonBean = CancelOrderBean()
                val reason = data[i]
                reasonBean.text = reason.reason
                reasonBean.id = reason.id
                array.add(reasonBean)
            }
            val builder = CusOrderReasonDialog.Builder(context)
            builder.setTitle(R.string.order_oper_cancel)
            builder.setArray(array, false)
                    .setOnSelectOrderReason(object : CusOrderReasonDialog.OnSelectOrderReason {
                        override fun selectOrderReson(dia: CusOrderReasonDialog, strReason: String, position: Int) {
                            mPresenter.cancelOrder(info!!, strReason, array[position].id)
                            dia.dismiss()
                        }
                    }).create().show()
        } else {
            Log.e("MyOrderFragment", "cancelOrderReason is null")
        }
    }

    /**
     * mView is set after injection so that presenter results are delivered back to this fragment.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this //要注入的对象
    }

    //监听这个Fragment为显示或隐藏
    override fun setUserVisibleHint(isVisibleToUser: Boolean) { //isVisibleToUser这是fragment可见状态的标志
        // Loads only when the tab becomes visible, its view exists and its list is still empty, so
        // switching back to a filled tab does not fetch again.
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint && view != null) {
            if (adapter.itemCount == 0) {
                reload()
            }
        }
    }

    /**
     * Factories put the tab state and optional search filters into the arguments, where initView
     * reads them back.
     */
    companion object {
        fun newInstance(type: Int): MyOrderFragment {
            val fragment = MyOrderFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(type: Int, keywords: String, mindata: String, maxdata: String): MyOrderFragment {
            val fragment = MyOrderFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("keywords", keywords)
            bundle.putString("mindata", mindata)
            bundle.putString("maxdata", maxdata)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.orders_my_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        // Missing arguments fall back to state 0 and empty filter strings.
        state = arguments?.getInt("type") ?: 0
        keywords = arguments?.getString("keywords") ?: ""
        mindata = arguments?.getString("mindata") ?: ""
        maxdata = arguments?.getString("maxdata") ?: ""
        tipDialog = TipDialog(mActivity)
        tipDialog!!.setCanceledOnTouchOutside(true)
        dialog = SpotsDialog(mActivity)

        adapter = MyOrderAdapter(requests, this)
        lv_list_all.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        lv_list_all.adapter = adapter
        // The empty view is inflated against the list's parent without being attached, then handed
        // to the adapter whenever the list becomes empty; tv1 and the button are hidden, and a
        // state with no case below keeps the layout's default text.
        notDataView = layoutInflater.inflate(R.layout.listview_item_guangguang, lv_list_all.parent as ViewGroup, false)
        notDataView.findViewById<TextView>(R.id.tv1).visibility = View.GONE
        notDataView.findViewById<Button>(R.id.tvGoSee).visibility = View.GONE
        val tv2 = notDataView.findViewById<TextView>(R.id.tv2)
        when (state) {
            0 -> tv2!!.setText(R.string.orders_all_empty)
            100 -> tv2!!.setText(R.string.orders_to_pay_empty)
            200 -> tv2!!.setText(R.string.orders_to_send_empty)
            300 -> tv2!!.setText(R.string.orders_to_receive_empty)
            900 -> tv2!!.setText(R.string.orders_to_comment_empty)
        }
        // Pull-to-refresh turns off load-more until orders() decides again from the size of the
        // first page.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                pageIndex = 1
                mPresenter.getOrders(pageIndex, pageSize, state, 0, 0, false)
                // 通知各界面刷新订单数量
                EventBus.getDefault().post(OrderRefreshEvent(true))
            }

            // The page number is raised before the request, so the response handler sees pageIndex
            // above 1 and appends.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ++pageIndex
                getData(pageSize, pageIndex)
            }
        })

        // Every child click records tagPos and info first, and marks the order customState when
        // any of its goods has backOrderState 1 or 2.
        adapter.setOnItemChildClickListener { tadapter, view, position ->
            tagPos = position
            info = adapter.getItem(position) as OrderDetailResultDto
            for (i in 0 until (adapter.getItem(position) as OrderDetailResultDto).goods.size) {
                if ((adapter.getItem(position) as OrderDetailResultDto).goods[i].backOrderState == 1 || (adapter.getItem(position) as OrderDetailResultDto).goods[i].backOrderState == 2) {
                    (adapter.getItem(position) as OrderDetailResultDto).customState = true
                }
            }
            when (view.id) {
                // Confirming the delete hands the order to the presenter; the result comes back to
                // onMyOrderDeleted, which removes the row at tagPos.
                R.id.right_delete -> {//点击删除订单
                    tipDialog!!.setTitle("", 0).setMessage("确认删除此订单？")
                            .setButton1("取消", 0, DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
                            .setButton3("确认", 0, DialogInterface.OnClickListener { dialogInterface, _ ->
                                mPresenter.deleteMyOrder(adapter.getItem(position) as OrderDetailResultDto)
                                dialogInterface.dismiss()
                            })//设置点击事件
                            .show()
                }
                // Goods orders open the native shop page; agricultural orders open the web page
                // from the urls entry with key "shopDetail", if there is one.
                R.id.shop_name_tv -> {
                    if ((adapter.getItem(position) as OrderDetailResultDto).orderType == GoodsTypeEnum.GOODS.type) {
                        RouteShopUtils.shopHomeActivity((adapter.getItem(position) as OrderDetailResultDto).shop.id).navigation()
                    } else if ((adapter.getItem(position) as OrderDetailResultDto).orderType == GoodsTypeEnum.AGRICULTURAL.type) {
                        if (EmptyUtils.isNotEmpty((adapter.getItem(position) as OrderDetailResultDto).urls)) {
                            for (url in (adapter.getItem(position) as OrderDetailResultDto).urls!!) {
                                if (url.key == "shopDetail") {
                                    RouteUtils.webActivity(url.value, "", "1").navigation()
                                }
                            }
                        }
                    }
                }
                // Goods orders open the native order detail; any other type with urls opens the
                // entry keyed "orderDetail" in a web page.
                R.id.children -> {
                    if (info?.orderType == GoodsTypeEnum.GOODS.type) {
                        RouteOrderUtils.orderDetailActivity(info?.orderNo ?: "", info?.orderId).navigation()
                    } else if (EmptyUtils.isNotEmpty(info?.urls)) {
                        for (url in info!!.urls!!) {
                            if (url.key == "orderDetail") {
                                RouteUtils.webActivity(url.value, "", "1").navigation() //跳转到农产品订单详情
                            }
                        }
                    }
                }
                // The three logistics views share one handler, which opens tracking by order
                // number.
                R.id.tvLogistics,
                R.id.tvLogisticsTime,
                R.id.ivRight -> {//查看物流
                    val orderNo = (adapter.getItem(position) as OrderDetailResultDto).orderNo
                    RouteOrderUtils.orderLogisticsActivity(orderNo, "")?.navigation()
                }
            }
        }
    }

    /**
     * A tap on the row body always opens the native order detail, whatever the order type.
     */
    override fun onItemClick(order: OrderDetailResultDto) {
        RouteOrderUtils.orderDetailActivity(order.orderNo, order.orderId).navigation()
    }

    /**
     * The paged fetch used for first loads and load-more, carrying the tab state and the search
     * filters.
     */
    private fun getData(paSize: Int, paIndex: Int) {
        Log.d("MyOrder", "GETData:" + state)
        mPresenter.getOrders(paIndex, paSize, state, 0, 0, keywords, mindata, maxdata)
    }

    /**
     * Requests a payment order number for info with the session, login type and current time; on
     * code 1 with a non-empty payOrderNo it opens the cashier with the returned backUrl, and any
     * other code shows the server message.
     */
    private fun toPay() {
        val api = BaseClient.getApi(BuyerOrderApi::class.java)
        api.getPayOrderNo(info!!.orderNo, info!!.orderId, CommonUtil.sessionId, CommonUtil.loginType, "1.0", DateUtils.currentAccurateTime, info!!.orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponse<PayOrderNoRespose>>() {
                    override fun onNext(response: BaseResponse<PayOrderNoRespose>) {
                        if (response.code == 1) {
                            if (EmptyUtils.isNotEmpty(response.data)) {
                                var payOrderNo = response.data?.payOrderNo
                                var backUrl = response.data?.backUrl
                                if (EmptyUtils.isNotEmpty(payOrderNo)) {
                                    RouteUtils.cashierActivity(payOrderNo!!, null, "", backUrl!!).navigation()
                                }
                            }
                        } else {
                            ToastUtil.toast(response.desc)
                        }
                    }
                })
    }

    /**
     * Handles the password typed into the trade-password popup: it is RSA-encrypted with the
     * embedded public key and sent for verification, and the encrypted value is also what the card
     * page receives.
     */
    internal var callBackTradePwd: TradePwdPopUtils.CallBackTradePwd = object : TradePwdPopUtils.CallBackTradePwd {
        override fun callBaceTradePwd(pwd: String) {
            password = pwd
            val api = BaseClient.getApi(UserApi::class.java)
            val data = RSAUtils.encryptDataByPublicKey(pwd.toByteArray(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")
            // The card passwords open only after the server accepts the encrypted password;
            // any other code shows its message.
            execute(api.verifyPayPwd(VerifyPayPwdReq(payPassword = data)), object : BaseObserver<BaseResponse<Any>>(this@MyOrderFragment) {
                override fun onNext(t: BaseResponse<Any>) {
                    if (t.code == 1) {
                        RouteGiftCardUtils.orderLogisticsActivity(orderNo ?: "", data)?.navigation()
                    } else {
                        ToastUtil.toast(t.desc)
                    }
                }
            })
            // The popup is closed and cleared as soon as the request is sent, without waiting for
            // the verification reply.
            pwdPopUtils!!.dismissPopWindow()
            pwdPopUtils!!.removeAll()
        }

        override fun forgetPassword() {

        }
    }

    /**
     * 处理订单按钮点击
     */
    override fun onAdapterOnclick(info: OrderDetailResultDto, type: Int, position: Int, view: View) {
        // Does the same bookkeeping as a child click, so the presenter callbacks and the
        // single-order notify work on the order whose button was pressed.
        this.info = info
        tagPos = position
        for (i in 0 until info.goods.size) {
            if (info.goods[i].backOrderState == 1 || info.goods[i].backOrderState == 2) {
                info.customState = true
            }
        }

        // Both the out-of-stock and refuse buttons open the same money-apply page and differ only
        // in the mode string; the paid amount is formatted for display and the freight is passed
        // as text.
        if (type == OrderButtonIds.NOT_GET.value) { //收货但缺货按钮
            RouteOrderUtils.orderComplexMoneyApplyActivity(info.orderNo, info.state, info.orderType, "notgetgoods", formatMoneyShow(info.payment.payMoney), info.payment.realFreight.toString()).navigation()
        } else if (type == OrderButtonIds.REFUSE.value) { //拒收该货
            RouteOrderUtils.orderComplexMoneyApplyActivity(info.orderNo, info.state, info.orderType, "refuserecivegoods", formatMoneyShow(info.payment.payMoney), info.payment.realFreight.toString()).navigation()
        } else if (type == OrderButtonIds.EDITE_ORDER.value) { //修改订单按钮
            RouteOrderUtils.orderEditActivity(info.orderNo, info.orderType).navigation()
        } else if (type == OrderButtonIds.REQUEST_REFUND.value) { //退款申请
            // The value passed is isShipped plus one, so an isShipped of 0 is sent as 1; the
            // cancel branch below sends the same value.
            RouteOrderUtils.orderMoneyApplyActivity(info.orderNo, info.isShipped + 1, info.orderType).navigation()
        } else if (type == OrderButtonIds.CANCEL.value) {//订单取消原因,先取原因，再根据是否能修改单子，再修改
            // Cancelling takes two steps: this fetches the reasons, and cancelOrderReason then
            // shows them and submits the cancel for info.
            mPresenter.getOrderGoodsBackReason(0, info.isShipped + 1)
        } else if (type == OrderButtonIds.PAY.value) {
            mPresenter.orderMoneyIsChange(tipDialog!!, info)
        } else if (type == OrderButtonIds.REMIND_DELIVER_GOODS.value) {
            // needRefreshList is cleared before the remind, delay and confirm dialogs, while pay
            // and cancel leave it as it is.
            mPresenter.needRefreshList = false
            mPresenter.remindDeliverGoodsDialog(tipDialog!!, info)
        } else if (type == OrderButtonIds.LOOK_LOGISTICS.value) {
            RouteOrderUtils.orderLogisticsActivity(info.orderNo, "")!!.navigation()
        } else if (type == OrderButtonIds.DELAY_RECEIVING.value) {
            mPresenter.needRefreshList = false
            mPresenter.delayReceiving(tipDialog!!, info)
        } else if (type == OrderButtonIds.CONFIRM_RECEIVING.value) {
            mPresenter.needRefreshList = false
            mPresenter.confirmReceiving(tipDialog!!, info)
        } else if (type == 10) {//我的订单界面的状态移除删除按钮的点击事件在onItemChildClick(BaseQuickAdapter.OnItemChildClickListener方法中
            tipDialog!!.setTitle("", 0).setMessage("确认删除此订单？")
                    .setButton1("取消", 0, DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    })
                    .setButton3("确认", 0, DialogInterface.OnClickListener { dialogInterface, _ ->
                        mPresenter.deleteMyOrder(info)
                        dialogInterface.dismiss()
                    })//设置点击事件
                    .show()
        } else if (type == 14) {
            tipDialog!!.setTitle("", 0).setMessage("确认取消退款？")
                    .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .setButton3("确认", 0, DialogInterface.OnClickListener { dialogInterface, _ ->
                        mPresenter.backOrderOperation(info.orderId.toLong(), 11)
                        dialogInterface.dismiss()
                    })//设置点击事件
                    .show()
        } else if (type == OrderButtonIds.COMMENT.value) {//发表评论
            // With exactly one item, the evaluate page gets that item's orderGoodsId; with
            // several, the multi-item comment page gets 0 instead.
            if (info.goods.size == 1) { //商品评论
                RouteOrderUtils.orderEvaluateActivity(
                        RouteOrderUtils.OrderEvaluateArguments(info.orderId, info.goods[0].orderGoodsId, 0, info.orderType, RouteOrderUtils.OrderEvaluateArguments.Type.FIRST_COMMENT)
                )!!.navigation()
            } else {//套餐评论
                RouteOrderUtils.commentGoodsActivity(
                        RouteOrderUtils.OrderEvaluateArguments(info.orderId, 0, 0, info.orderType, RouteOrderUtils.OrderEvaluateArguments.Type.FIRST_COMMENT)
                )!!.navigation()
            }
        } else if (type == OrderButtonIds.REVIEW.value) {//追加评论
            // Follow-up reviews choose pages by the same one-item rule, with the REVIEW type.
            if (info.goods.size == 1) {//单个商品追评
                RouteOrderUtils.orderEvaluateActivity(
                        RouteOrderUtils.OrderEvaluateArguments(info.orderId, info.goods[0].orderGoodsId, 0, info.orderType, RouteOrderUtils.OrderEvaluateArguments.Type.REVIEW)
                )!!.navigation()
            } else {
                RouteOrderUtils.commentGoodsActivity(
                        RouteOrderUtils.OrderEvaluateArguments(info.orderId, 0, 0, info.orderType, RouteOrderUtils.OrderEvaluateArguments.Type.REVIEW)
                )!!.navigation()
            }
        } else if (type == OrderButtonIds.SEE_EVALUATE.value) {//查看评论
            // Viewing reviews always uses the FIRST_COMMENT type with item id 0.
            RouteOrderUtils.orderEvaluateLookActivity(
                    RouteOrderUtils.OrderEvaluateArguments(info.orderId, 0, 0, info.orderType, RouteOrderUtils.OrderEvaluateArguments.Type.FIRST_COMMENT)
            )!!.navigation()
        } else if (type == OrderButtonIds.AGAIN_BUY.value) {
            mPresenter.againBuy(info)
        } else if (type == 20) {//点击进入店铺单独处理路由
            RouteShopUtils.shopHomeActivity(info.shop.id).navigation()
        } else if (type == 100) {//点击快递单号直接进入查看物流界面
            RouteOrderUtils.orderLogisticsActivity(info.orderNo, "")!!.navigation()
        } else if (type == OrderButtonIds.LOOK_CARD_PASSWORD.value) {
            // The order number is kept for the password callback, and the popup is anchored to the
            // pressed button.
            orderNo = info.orderNo
            pwdPopUtils = TradePwdPopUtils()
            pwdPopUtils!!.showPopWindow(activity, activity, "", view)
            pwdPopUtils!!.setCallBackTradePwd(callBackTradePwd)
        } else if (type == OrderButtonIds.COMPLAINT_MERCHANT.value) {//投诉商家
            // Runs only for a logged-in user; the complaint page address is built from the shop id
            // and session id and opened in a web view without a title bar.
            if (CommUtil.isLogon(context, true)) {
                val reportUrl = "https://wap.shop.example/complaints/new_complaints.html?tp=2&id=" + info.shop.id + "&sessionid=" + CommonUtil.sessionId
                startActivity(Intent(context, NoTitleWebViewActivity::class.java)
                        .putExtra("url", reportUrl)
                        .putExtra("navigationType", "1"))
            }
        } else if (type == OrderButtonIds.AGREE_DELAYED_DELIVERY.value) {
            mPresenter.agreeDelayShipped(info)
        }
    }

    override fun onResume() {
        // On resume it applies the same empty-and-visible check as setUserVisibleHint, so a
        // visible tab that has not loaded yet fetches its first page.
        super.onResume()
        if (userVisibleHint && view != null) {
            if (adapter.itemCount == 0) {
                pageIndex = 1
                getData(pageSize, pageIndex)
            }
        }
    }

    /**
     * Id from the last GoodsOrderNotify that reached this tab; oneOrder uses it to find the row to
     * update.
     */
    private var notifyOrderId: String? = ""

    //收到GoodsOrderNotify这个对象
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(goodsOrderNotify: GoodsOrderNotify) {
        // A reload notice restarts from page 1 with the overload that sends no search filters;
        // otherwise an empty id or "0" is ignored, and the one order is fetched only if this tab
        // currently shows it.
        if (goodsOrderNotify.isReload) {
            pageIndex = 1
            mPresenter.getOrders(pageIndex, pageSize, state, 0, 0, false)
        } else {
            if (!TextUtils.isEmpty(goodsOrderNotify.id) && "0" != goodsOrderNotify.id) {
                notifyOrderId = goodsOrderNotify.id
                for (j in 0 until adapter.itemCount) {
                    if (adapter.getItem(j)?.orderId == goodsOrderNotify.id) {
                        mPresenter.getOneOrder(pageIndex, pageSize, state, goodsOrderNotify.id!!.toLong())
                    }
                }
            }
        }
    }

    /**
     * Posts a notice for info's order id with isReload false, so each subscribed tab showing that
     * order re-fetches it and keeps or drops it according to its own state.
     */
    fun sendOneOrderNotify() {
        val notify = GoodsOrderNotify()
        notify.isReload = false
        notify.id = info!!.orderId
        EventBus.getDefault().post(notify)
    }

    override fun onDestroy() {
        // Only the dialog references are dropped here; the adapter and the popup helper keep their
        // values.
        super.onDestroy()
        tipDialog = null
        dialog = null
    }
}
