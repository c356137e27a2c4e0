/*
 * Shows one paged after-sale list, picking between two adapters by the "applyStatus" argument: 0
 * shows orders that can still be applied for, and any other value shows existing refund records
 * for "shopId". The refresh/load-more listener sets pageIndex and asks the presenter for a page.
 * The presenter answers through canApplyOrderListResult or orderBackListResult, which read the
 * refresh layout's state to decide whether to append or replace rows. Adapter click callbacks open
 * other screens, confirm deletes, or hand a chosen record back to the host activity as its result.
 */
package com.alnorex.manji.logic.order.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.order.adapter.AfterSaleApplyAdapter
import com.alnorex.manji.logic.order.adapter.AfterSaleShopAdapter
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.order.entity.orderback.BackOrderCount
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailGoods
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackListResultDto
import com.alnorex.manji.logic.order.entity.orderback.RefundDeleteBody
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.AfterSaleListPresenter
import com.alnorex.manji.logic.order.presenter.view.AfterSaleListView
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.data.protocol.response.order.SendOrderBean
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_after_sale_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated(message = "")
class AfterSaleListFragment : BaseMvpFragment<AfterSaleListPresenter>(), AfterSaleListView,
    AfterSaleShopAdapter.OnClickListener, AfterSaleApplyAdapter.OnClickListener {

    /**
     * Injection fills mPresenter, and setting mView lets the presenter call back into this
     * fragment, so this must run before any presenter request.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build()
            .inject(this)
        mPresenter.mView = this
    }

    /**
     * Both adapters are lateinit and built in onViewCreated, so a result callback arriving before
     * then would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AfterSaleShopAdapter
    private lateinit var applyAdapter: AfterSaleApplyAdapter
    /**
     * pageIndex is the 1-based page shared by the listener and the result callbacks, which treat 1
     * as the first page. pageSize is both the request size and the short-page threshold.
     */
    private var pageIndex = 1
    private var pageSize = 15
    private lateinit var emptyView: View

    companion object {
        /**
         * A missing key reads back as 0 through getInt, so omitting applyStatus selects the
         * can-apply list.
         */
        fun newInstance(type: Int, shopId: Int, applyStatus: Int): AfterSaleListFragment {
            val fragment = AfterSaleListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("shopId", shopId)
            bundle.putInt("applyStatus", applyStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_after_sale_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRcvAfterSale.layoutManager = LinearLayoutManager(mActivity)
        // getInt yields 0 for an absent key, and the elvis covers null arguments.
        adapter = AfterSaleShopAdapter(
            arguments?.getInt("applyStatus") ?: 0,
            arguments?.getInt("type") ?: 0,
            requests
        )
        adapter.setOnClickListener(this)
        applyAdapter = AfterSaleApplyAdapter(requests)
        applyAdapter.setOnClickListener(this)
        // With null arguments this falls to the record adapter, even though that adapter was just
        // built with applyStatus 0.
        if (arguments != null && (arguments?.getInt("applyStatus")) == 0) {
            mRcvAfterSale.adapter = applyAdapter
        } else {
            mRcvAfterSale.adapter = adapter
        }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, since a short last page
                // turned it off.
                pageIndex = 1
                pageSize = 15
                mSmartRefreshLayout.setEnableLoadMore(true)
                val bundle = arguments
                if (bundle != null && (bundle.getInt("applyStatus") == 0)) {
                    mPresenter.getCanApplyOrderList(pageIndex, pageSize, 0, "")
                } else {
                    mPresenter.orderBackList(
                        false,
                        "",
                        0,
                        pageIndex,
                        pageSize,
                        "",
                        bundle?.getInt("shopId") ?: 0,
                        bundle?.getInt("applyStatus") ?: 0,
                    )
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request: after two loads pageIndex is 3, asking for
                // rows 31 to 45.
                pageIndex += 1
                pageSize = 15
                val bundle = arguments
                if (bundle != null && (bundle.getInt("applyStatus") == 0)) {
                    mPresenter.getCanApplyOrderList(pageIndex, pageSize, 0, "")
                } else {
                    mPresenter.orderBackList(
                        false,
                        "",
                        0,
                        pageIndex,
                        pageSize,
                        "",
                        bundle?.getInt("shopId") ?: 0,
                        bundle?.getInt("applyStatus") ?: 0
                    )
                }
            }
        })
        // autoRefresh starts the refresh animation and calls onRefresh, which makes the first
        // request.
        mSmartRefreshLayout.autoRefresh()
        emptyView = createEmptyView(mActivity, EmptyImageRes.Order)
        emptyView.setEmptyViewDescribeText("暂无数据")
    }

    override fun canApplyOrderListResult(result: OrderSearchListResultDto) {
        // The layout state tells whether this response answers a refresh gesture or a load-more.
        if (mSmartRefreshLayout.state == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh()
        }
        // An empty first page clears the rows, shows the empty view and turns off both
        // pull-to-refresh and load-more, so the list cannot be refreshed again by gesture. Nothing
        // in this class turns refresh back on.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result.orderList)) {
            applyAdapter.setNewData(null)
            applyAdapter.setEmptyView(emptyView)
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setEnableRefresh(false)
            return
        }
        // A page shorter than pageSize is taken as the last one: 9 rows disables load-more.
        // Exactly 15 rows leaves it on, so the next request may return an empty page, which is
        // appended as nothing.
        if (result.orderList.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        // Loading means a load-more response, so rows are appended. Any other state, including a
        // reload from updateData, replaces all rows.
        if (mSmartRefreshLayout.state == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore()
            applyAdapter.addData(result.orderList)
        } else {
            applyAdapter.setNewData(result.orderList)
        }
    }

    override fun orderBackListResult(result: OrderBackListResultDto) {
        if (mSmartRefreshLayout.state == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh()
        }
        // Same flow as canApplyOrderListResult, but pageList may be null. On a later page a null
        // list counts as size 0, disables load-more and adds nothing.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result.pageList)) {
            adapter.setNewData(null)
            adapter.setEmptyView(emptyView)
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setEnableRefresh(false)
            return
        }
        if ((result.pageList?.size ?: 0) < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        if (mSmartRefreshLayout.state == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore()
            result.pageList?.let { adapter.addData(it) }
        } else {
            adapter.setNewData(result.pageList)
        }
    }

    override fun backOrderCountResult(result: BackOrderCount) {
        TODO("not implemented")
    }

    /**
     * layoutPosition is the row index captured when the delete dialog opened and carried through
     * the presenter.
     */
    override fun deleteRefundResult(result: Any, layoutPosition: Int) {
        ToastUtil.toast(result.toString())
        adapter.remove(layoutPosition)
    }

    /**
     * The delete request is sent only from the confirm button. The other button just dismisses the
     * dialog.
     */
    override fun delete(orderType: String, backOrderId: Int, rowver: String, layoutPosition: Int) {
        TipDialog(mActivity)
            .setMessage("确认删除此退款/售后记录？")
            .setTitle("")
            .setButton1("取消", 0) { dialog, _ -> dialog.dismiss() }
            .setButton2("删除", 0) { dialog, _ ->
                mPresenter.deleteRefund(RefundDeleteBody(backOrderId, rowver, orderType), layoutPosition)
                dialog.dismiss()
            }
            .show()
    }

    /**
     * A null orderType is passed on as an empty string.
     */
    override fun applyRefund(orderGoodsId: String, orderNo: String, orderId: String, orderType: String?) {
        RouteOrderUtils.serverTypeActivity(orderGoodsId, orderNo, orderId, orderType.orEmpty())
            .navigation()
    }

    override fun shopClick(shopId: Long) {
        RouteShopUtils.shopHomeActivity(shopId).navigation()
    }

    /**
     * Builds a one-item order with quantity 1, using articleid as both the article id and
     * orderGoodsId, with a null goodsId sent as 0. Only orderType "GDS" opens OrderCreateActivity
     * directly. Any other value, including a null page, wraps the order in SelectedGoods for the
     * card order route.
     */
    override fun buy(good: OrderBackDetailGoods, page: OrderBackDetailResultDto?) {
        val myGoodsOrderData = MyGoodsOrderData()
        val goodsList = ArrayList<OrderGoodsList>()
        val orderGoodsList = OrderGoodsList()
        orderGoodsList.apply {
            article_Id = good.articleid
            goodsId = good.goodsId ?: 0L
            orderGoodsId = good.articleid
            quantity = 1
        }
        goodsList.add(orderGoodsList)
        myGoodsOrderData.sellerID = page?.shop?.id ?: 0L
        myGoodsOrderData.sellerName = page?.shop?.name
        myGoodsOrderData.orderGoodsList = goodsList
        if (page?.orderType == "GDS") {
            val intent = Intent(mActivity, OrderCreateActivity::class.java)
            intent.putExtra("data", myGoodsOrderData)
            intent.putExtra("isCart", 0)
            intent.putExtra("areaCode", "")
            // This branch is reached only when page is not null; a missing shop id becomes 0.
            intent.putExtra("shopId", page?.shop?.id ?: 0L)
            intent.putExtra("isShoppingCartFrom", false)
            startActivity(intent)
        } else {
            val order = SelectedGoods()
            val goodsDataList = ArrayList<MyGoodsOrderData>()
            goodsDataList.add(myGoodsOrderData)
            order.info = goodsDataList
            RouteOrderUtils.cardOrderSubmitActivity(selectedGoods = order).navigation()
        }
    }

    /**
     * The can-apply list opens the goods page by articleId. The record list opens the refund
     * detail by backNo and orderType.
     */
    override fun backDetail(articleId: Long, backNo: String?, orderType: String?) {
        val bundle = arguments
        if (bundle != null && (bundle.getInt("applyStatus") == 0)) {
            RouteGoodsUtils.goodsDetailActivity(articleId).navigation()
        } else {
            RouteOrderUtils.orderRefundDetailActivity(backNo, orderType).navigation()
        }
    }

    /**
     * Packs the record into a SendOrderBean with orderType 3 and returns it under "order" with
     * RESULT_OK, then finishes the host. The result reaches a caller only if it started the host
     * for a result.
     */
    override fun sendBackOrder(dto: OrderBackDetailResultDto) {
        val sendOrderBean = SendOrderBean()
        sendOrderBean.orderType = 3

        sendOrderBean.backNo = dto.backNo
        sendOrderBean.orderGoodsType = dto.orderType
        sendOrderBean.orderNo = dto.orderNo.toString()
        sendOrderBean.orderBackId = dto.backOrderId.toString()
        // Only the first goods item is read. If goods is null, the safe call makes toString return
        // the text "null".
        sendOrderBean.orderGoodsId = dto.goods?.get(0)?.orderGoodsId.toString()
        sendOrderBean.orderNo = dto.orderNo.toString()
        sendOrderBean.addTime = dto.createAt
        //没有收货地址
        sendOrderBean.address = ""
        sendOrderBean.modifyAddressColor = ""
        sendOrderBean.modifyAddressString = ""
        sendOrderBean.imgUrl = dto.goods?.get(0)?.img
        sendOrderBean.consignee = dto.buyer?.name
        sendOrderBean.orderTime = dto.createAt
        sendOrderBean.consigneeMobile = dto.buyer?.mobile
        sendOrderBean.stateName = dto.statusText
        // Uses the default locale with two decimals, so 12.5 becomes "12.50".
        sendOrderBean.orderPrice = String.format("%.2f", dto.backMoney)
        sendOrderBean.orderLink = dto.orderLink

        val intent = Intent()
        intent.putExtra("order", sendOrderBean)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * This runs on the main thread. When this fragment shows the can-apply list (applyStatus 0),
     * it reloads that list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(goodsOrderNotify: GoodsOrderNotify) {
        // pageSize is left as it is. Load-more is turned back on, but pull-to-refresh is not.
        if (goodsOrderNotify.isReload && arguments?.getInt("applyStatus") == 0) {
            pageIndex = 1
            mSmartRefreshLayout.setEnableLoadMore(true)
            mPresenter.getCanApplyOrderList(pageIndex, pageSize, 0, "")
        }
    }
}
