/*
 * Shows a paged list of orders, fetched with a shop id from the fragment arguments, and lets the
 * user pick one to return to the calling activity, open its details, visit its shop or delete it.
 * The first page loads only once the fragment is visible and has a view, through
 * setUserVisibleHint or onResume. Pull-to-refresh and load-more go through the SmartRefreshLayout
 * listener. Every request goes to the injected MyOrderDoPresenter, whose results come back through
 * the view callbacks orders and onMyOrderDeleted. pageIndex and tagPos are shared between the
 * request side and those callbacks, so they must be set before each call.
 */
package com.alnorex.manji.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.SendAllOrderAdapter
import com.alnorex.manji.dialog.CusOrderDialog
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.event.OrderRefreshEvent
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.my.presenter.MyOrderDoPresenter
import com.alnorex.manji.logic.order.my.presenter.MyOrderDoView
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.xlistview.XListView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.data.protocol.response.order.SendOrderBean
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.orders_my_fragment.*
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view and as the adapter's click listener, so rows and the presenter both
 * call back into this fragment.
 */
class SendAllOrderFragment : BaseMvpFragment<MyOrderDoPresenter>(), MyOrderDoView,
    SendAllOrderAdapter.OnMoreStateChangeListener {

    private lateinit var notDataView: View
    var builder: CusOrderDialog.Builder? = null
    var adapter: SendAllOrderAdapter? = null
    private var model: MyGoodsModel? = null
    private var info: OrderDetailResultDto? = null
    /**
     * position and info record the last row passed to onAdapterOnclick.
     */
    private var position = 0
    /**
     * Passed as the third argument of every getOrders call; nothing shown changes it from 0.
     */
    private var state = 0
    private var list: XListView? = null

    override fun oneOrder(data: BaseResponse<OrderSearchListResultDto>) {
        TODO("not implemented")
    }

    override fun cancelOrderReason(result: List<CancelOrderReason>?) {
        TODO(
            "not implemented"
        )
    }

    override fun cancelOrderResult(t: BaseResponse<*>) {
        TODO(
            "not implemented"
        )
    }

    override fun remindResult(t: BaseResponse<*>) {
        TODO(
            "not implemented"
        )
    }

    /**
     * Builds the Dagger order component and injects the presenter. It then points the presenter
     * back at this fragment so that results reach orders and onMyOrderDeleted. This must run
     * before any presenter call.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .build().inject(this)
        mPresenter.mView = this
    }

    companion object {
        /**
         * Stores type and shopId in the arguments bundle. initView reads shopId back, falling back
         * to -1 when there are no arguments.
         */
        fun newInstance(type: Int, shopId: Int): SendAllOrderFragment {
            val fragment = SendAllOrderFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("shopId", shopId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint && view != null) {
            // data starts in initView as a fresh empty list and is set to the list of the first
            // page when it arrives, so this check asks whether the first page has been fetched yet. The
            // view != null guard keeps it from running before onViewCreated, when data and the
            // presenter view are not ready.
            if (data!!.size == 0) {
                // Resetting pageIndex to 1 makes orders treat the reply as a first page: it
                // replaces the data and finishes the refresh spinner.
                pageIndex = 1
                getData(pageSize, pageIndex, 1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.orders_my_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        model = MyGoodsModel(context)
        dialog = SpotsDialog(context)
        // A missing arguments bundle gives -1, which matches the field's default.
        shopId = arguments?.getInt("shopId") ?: -1
        data = ArrayList()
        // The adapter is handed the same list object that data holds until the first page arrives;
        // the check in setUserVisibleHint relies on that.
        adapter = SendAllOrderAdapter(data as ArrayList<OrderDetailResultDto>)

        lv_list_all.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        lv_list_all.adapter = adapter
        adapter!!.setonAdapterOnclick(this)
        dialog = SpotsDialog(activity)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is switched off while a refresh runs. orders turns it back on from the
                // size of the returned page.
                mSmartRefreshLayout.setEnableLoadMore(false)
                pageIndex = 1
                // The refresh goes straight to the presenter with shopId in the same position
                // getData fills, so a pull-to-refresh carries the shop filter that the first load
                // and load-more use.
                mPresenter.getOrders(pageIndex, pageSize, state, 0, shopId, false)
                // Other subscribers to OrderRefreshEvent are told to reload as well.
                EventBus.getDefault().post(OrderRefreshEvent(true))
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex is raised before the request, so when the reply arrives orders sees a
                // page above 1 and appends instead of replacing.
                pageIndex++
                getData(pageSize, pageIndex, 1)
            }
        })
        if (null != adapter) {
            adapter!!.onItemChildClickListener = object :
                    com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?,
                    view: View,
                    position: Int
                ) {
                    // The click's position parameter shadows the fragment's position field; here
                    // it indexes the adapter's current items.
                    val info: OrderDetailResultDto? = this@SendAllOrderFragment.adapter?.getItem(
                        position
                    )
                    if (info != null) {
                        when (view.id) {
                            R.id.right_delete -> {
                                builder =
                                        CusOrderDialog.Builder(
                                            this@SendAllOrderFragment.context
                                        )
                                builder!!.setTitle("确认删除此订单？")
                                    .setNegativeButton(
                                        "取消"
                                    ) { dialogInterface, which -> dialogInterface.dismiss() }
                                builder!!.setPositiveButton(
                                    "确认"
                                ) { dialogInterface, which ->
                                    tagPos = position
                                    mPresenter.deleteMyOrder(
                                        info
                                    )
                                    dialogInterface.dismiss()
                                }
                                builder!!.create().show()
                            }
                            R.id.rl_shop -> {
                                // Opens the shop home screen for the order's shop id through the
                                // router.
                                RouteShopUtils.shopHomeActivity(
                                    info.shop.id
                                ).navigation()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        // The empty-state view is inflated with the list's parent for layout params but not
        // attached; it is set as the adapter's empty view only when a first page is empty or the
        // last row is deleted.
        notDataView = layoutInflater.inflate(
            R.layout.listview_item_guangguang,
            lv_list_all.parent as ViewGroup,
            false
        )
        notDataView.findViewById<TextView>(R.id.tv1).visibility = View.GONE
        notDataView.findViewById<TextView>(R.id.tv2).setText(
            R.string.orders_all_empty
        )

        notDataView.findViewById<Button>(R.id.tvGoSee).setOnClickListener {
            // Clears the activity stack and starts MainActivity, so the main screen becomes the
            // only one left before this activity finishes.
            ActivityTaskManager.closeAllActivity()
            startActivity(Intent(activity, MainActivity::class.java))
            activity!!.finish()
        }

    }

    private fun getData(paSize: Int, paIndex: Int, type: Int) {
        // paSize and paIndex are passed to getOrders in the opposite order to their order here,
        // index first.
        mPresenter.getOrders(paIndex, paSize, state, 0, shopId)
    }

    /**
     * Does nothing; list reloads go through the refresh layout listener in initView.
     */
    override fun onRefresh() {}

    /**
     * type 0 returns the order to the calling activity as a result, and type 1 opens the order
     * detail screen. Both store the row in info, position and tagPos first.
     */
    override fun onAdapterOnclick(info: OrderDetailResultDto, type: Int, position: Int) {
        this.info = info
        this.position = position
        tagPos = position
        when (type) {
            // Builds a SendOrderBean from the tapped order, delivers it as an OK result in the
            // "order" extra and finishes the activity.
            0 -> {
                val sendOrderBean = SendOrderBean()
                sendOrderBean.orderType = 1
                sendOrderBean.orderGoodsType = info.orderType
                sendOrderBean.orderId = info.orderId
                sendOrderBean.address = info.recipient.address
                sendOrderBean.orderNo = info.orderNo
                sendOrderBean.addTime = info.createAt
                sendOrderBean.modifyAddressColor = ""
                sendOrderBean.modifyAddressString = ""
                // The picture comes from the order's first goods entry.
                sendOrderBean.imgUrl = info.goods[0].image
                sendOrderBean.consignee = info.buyer.mobile
                sendOrderBean.orderTime = info.createAt
                sendOrderBean.consigneeMobile = info.buyer.mobile
                sendOrderBean.stateName = info.statusText
                sendOrderBean.orderPrice = "" + info.payment.payMoney
                sendOrderBean.orderLink = info.orderLink
                val intent = Intent()
                intent.putExtra("order", sendOrderBean)
                activity!!.setResult(Activity.RESULT_OK, intent)
                activity!!.finish()
            }
            // Routes to the order detail activity with the order number, the order id and the
            // "chat" source tag.
            1 -> RouteOrderUtils.orderDetailActivity(
                info.orderNo,
                info.orderId,
                "chat"
            ).navigation()
        }
    }

    private var dialog: AlertDialog? = null
    private var data: List<OrderDetailResultDto>? = ArrayList()
    private var tagPos = -1

    override fun onMyOrderDeleted(t: BaseResponse<Any>) {
        // A code of 1 counts as success; any other code only shows the server's desc text, if
        // there is one, as a toast.
        if (t.code == 1) {
            // tagPos is set to the row's position when a delete is confirmed, and also in
            // onAdapterOnclick. It starts at -1, which this range check rejects, so nothing is
            // removed until a row has been tapped.
            if (tagPos >= 0 && tagPos < adapter?.itemCount ?: 0) {
                adapter?.remove(tagPos)
                EventBus.getDefault().post(OrderRefreshEvent(true))
            }
            // Once the last row is gone, the empty view is shown.
            if (adapter?.itemCount == 0) {
                adapter?.setEmptyView(notDataView)
            }
        } else {
            if (!TextUtils.isEmpty(t.desc)) {
                ToastUtil.toast(t.desc)
            }
        }
    }

    override fun onOrderDeletedResult(orderId: String) {}
    private val pageSize = 15
    private var pageIndex = 1
    /**
     * Handles each page that getOrders returns. It stops whichever spinner matches pageIndex,
     * appends promotion gifts to their orders' goods, and then either replaces the list on page 1
     * or appends on later pages.
     */
    override fun orders(response: OrderSearchListResultDto?) {
        if (pageIndex == 1) {
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }
        if (null != response) {
            if (response.orderList.size > 0) {
                for (i in 0 until response.orderList.size) {
                    if (EmptyUtils.isNotEmpty(response.orderList[i].promotion) && EmptyUtils.isNotEmpty(response.orderList[i].promotion.gifts) && response.orderList[i].promotion.gifts.size > 0) {
                        // gifts of the promotion are shown as extra goods of the order
                        for (j in 0 until response.orderList[i].promotion.gifts.size) {
                            val goods = OrderDetailGoodsDto()
                            val gift = response.orderList[i].promotion.gifts[j]
                            goods.title = gift.title
                            goods.image = gift.img_url
                            goods.sellPrice = gift.sell_price
                            goods.realPrice = gift.market_price
                            goods.from_id = gift.from_id
                            goods.isGift = true
                            goods.quantity = gift.quantity
                            (response.orderList[i].goods as MutableList<OrderDetailGoodsDto>).add(goods)
                        }
                    }
                }
                if (pageIndex == 1) {
                    adapter?.setNewData(response?.orderList)
                    // data now points at the response list, so later visibility checks see its
                    // size and do not refetch.
                    data = response.orderList
                    // A first page shorter than pageSize is the whole list. For example, 9 orders
                    // gives 9 < 15, so load-more is disabled; exactly 15 leaves it on.
                    if (response?.orderList?.size?.compareTo(pageSize)!! < 0) {
                        mSmartRefreshLayout.setEnableLoadMore(false)
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true)
                    }
                } else {
                    adapter?.addData(response.orderList)
                    // On later pages a short page ends paging on both the adapter and the refresh
                    // layout. A full page of 15 leaves load-more on.
                    if (response?.orderList?.size?.compareTo(pageSize)!! < 0) {
                        adapter?.loadMoreEnd(true)
                        mSmartRefreshLayout.setEnableLoadMore(false)
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true)
                    }
                }
            } else if (pageIndex == 1) {
                // An empty first page shows the empty view. An empty later page only stops the
                // load-more spinner and changes nothing else.
                adapter?.setEmptyView(notDataView)
            }
        }
    }

    private var shopId = -1

    /**
     * This matches the check in setUserVisibleHint. Here it covers the fragment coming back to the
     * foreground while already visible, and it fetches only when no orders are held.
     */
    override fun onResume() {
        //其中有加载数据的操作
        super.onResume()
        if (userVisibleHint && view != null) {
            if (data!!.size == 0) {
                pageIndex = 1
                getData(pageSize, pageIndex, 1)
            }
        }
    }
}
