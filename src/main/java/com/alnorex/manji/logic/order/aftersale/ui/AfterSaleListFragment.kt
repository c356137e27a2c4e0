/*
 * Lists orders for one after-sale tab, chosen by the "type" argument. Type 0 uses the money
 * adapter, and any other type uses the service adapter. Its clicks open goods, refund, apply or
 * shop screens through the route helpers. Pull-to-refresh, load-more, the search box and event-bus
 * reloads all call the presenter with the shared pageIndex, pageSize, type and keywords.
 * canApplyOrderListResult then decides whether to append or replace by checking the refresh
 * layout's current state, and it shows an empty view when the first page comes back empty.
 */
package com.alnorex.manji.logic.order.aftersale.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleList
import com.alnorex.manji.logic.order.aftersale.money.adapter.AfterSaleMoneyAdapter
import com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleListPresenter
import com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleListView
import com.alnorex.manji.logic.order.aftersale.service.adapter.AfterSaleServiceAdapter
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.order_aftersale_list_fragment.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AfterSaleListFragment : BaseMvpFragment<AfterSaleListPresenter>(), AfterSaleListView {

    companion object {
        /**
         * Stores the type in the arguments bundle under "type" so that it survives fragment
         * recreation. onViewCreated reads it back.
         */
        fun newInstance(type: Int): AfterSaleListFragment {
            val fragment: AfterSaleListFragment = AfterSaleListFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: AfterSaleServiceAdapter
    private lateinit var applyAdapter: AfterSaleMoneyAdapter
    /**
     * Pages are 1-based with 15 rows each. Refresh and search reset pageIndex to 1, and load-more
     * increments it.
     */
    private var pageSize: Int = 15
    private var pageIndex: Int = 1
    /**
     * The keyword goes with every request but is set only by the search action, so a later
     * pull-to-refresh keeps the last search.
     */
    var keywords = ""
    /**
     * Type 0 initialises only applyAdapter, and any other type initialises only adapter. Every
     * later use of the adapters branches on type in the same way.
     */
    var type = 0
    private lateinit var emptyView: View

    override fun canApplyOrderListFailed() {
        // A failed load-more steps pageIndex back so the same page is asked for again.
        if (mSmartRefreshLayout.state == RefreshState.Loading) {
            pageIndex--
            mSmartRefreshLayout.finishLoadMore()
        }
        mSmartRefreshLayout.finishRefresh()
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.order_aftersale_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRcvAfterSale.layoutManager = LinearLayoutManager(mActivity)
        // Falls back to 0 when no arguments were supplied.
        type = arguments?.getInt("type") ?: 0
        if (type == 0) {
            applyAdapter = AfterSaleMoneyAdapter(requests)
            mRcvAfterSale.adapter = applyAdapter
            applyAdapter.setOnClickListener(object : AfterSaleMoneyAdapter.OnClickListener {
                override fun backDetail(articleId: Long, backNo: String?, orderType: String?) {
                    // A positive articleId opens the goods detail. Otherwise the refund detail is
                    // opened by backNo and orderType.
                    if (articleId > 0) {
                        RouteGoodsUtils.goodsDetailActivity(articleId).navigation()
                    } else {
                        RouteOrderUtils.orderRefundDetailActivity(backNo, orderType).navigation()
                    }
                }

                override fun applyMoney(orderNo: String, statue: Int, orderType: String) {
                    RouteOrderUtils.orderMoneyApplyActivity(orderNo, statue, orderType).navigation()
                }

                override fun shopClick(shopId: Long) {
                    RouteShopUtils.shopHomeActivity(shopId).navigation()
                }

            })
        } else {
            adapter = AfterSaleServiceAdapter(requests)
            mRcvAfterSale.adapter = adapter
            adapter.setOnClickListener(object : AfterSaleServiceAdapter.OnClickListener {
                override fun backDetail(articleId: Long, backNo: String?, orderType: String?) {
                    RouteOrderUtils.orderRefundDetailActivity(backNo, orderType).navigation()
                }

                override fun shopClick(shopId: Long) {
                    RouteShopUtils.shopHomeActivity(shopId).navigation()
                }

                override fun applyRefund(orderGoodsId: String, orderNo: String, orderId: String, orderType: String?) {
                    // A null orderType is passed on as an empty string.
                    RouteOrderUtils.serverTypeActivity(orderGoodsId, orderNo, orderId, orderType
                            ?: "").navigation()
                }
            })
        }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts from page 1, whatever page has been reached.
                pageIndex = 1
                pageSize = 15
                mPresenter.getCanApplyOrderList(pageIndex, pageSize, type, keywords)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, so after page 1 the next request asks
                // for page 2.
                pageIndex++
                pageSize = 15
                mPresenter.getCanApplyOrderList(pageIndex, pageSize, type, keywords)
            }

        })
        // autoRefresh triggers onRefresh for the first load, which is why the listener has to be
        // set before this call.
        mSmartRefreshLayout.autoRefresh()
        // The empty view is built once here and attached only when the first page comes back
        // empty.
        emptyView = createEmptyView(mActivity, EmptyImageRes.Order)
        emptyView.setEmptyViewDescribeText("暂无数据")
        et_seach.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action triggers a reload and consumes the event.
                // Other actions return false and are handled elsewhere.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = et_seach.text.toString()
                    pageIndex = 1
                    pageSize = 15
                    mPresenter.getCanApplyOrderList(pageIndex, pageSize, type, keywords)
                    return true
                }
                return false
            }
        })
    }

    override fun canApplyOrderListResult(result: AfterSaleList) {
        // The refresh is finished only while a refresh is running. Searches and event reloads
        // arrive outside that state.
        if (mSmartRefreshLayout.state == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh()
        }
        // An empty first page empties the list, which then shows the empty view, and disables
        // both gestures.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result.orderList)) {
            if (type == 0) {
                applyAdapter.emptyView = emptyView
                applyAdapter.setNewData(null)
            } else {
                adapter.emptyView = emptyView
                adapter.setNewData(null)
            }
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setEnableRefresh(false)
            return
        }
        // Fewer rows than pageSize, for example 9 of 15, marks the last page, so load-more is
        // turned off. A full page turns it back on, and refresh is enabled again.
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableLoadMore(result.orderList.size >= pageSize)
        // The Loading state means the reply answers a load-more, so the rows are appended. Any
        // other reply (refresh, search or event reload) replaces the whole list.
        if (mSmartRefreshLayout.state == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore()
            if (type == 0) {
                applyAdapter.addData(result.orderList)
            } else {
                adapter.addData(result.orderList)
            }
        } else {
            if (type == 0) {
                applyAdapter.setNewData(result.orderList)
            } else {
                adapter.setNewData(result.orderList)
            }
        }
    }

    override fun deleteRefundResult(result: Any, layoutPosition: Int) {
        // Shows the result's string form as a toast.
        ToastUtil.toast(result.toString())
    }

    /**
     * 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(goodsOrderNotify: GoodsOrderNotify) {
        // Reloads only when isReload is set. It keeps the current keywords and restarts from
        // page 1. Unless a load-more is running, the reply takes the replace path
        // in canApplyOrderListResult.
        if (goodsOrderNotify.isReload) {
            pageIndex = 1
            mPresenter.getCanApplyOrderList(pageIndex, pageSize, type, keywords)
        }
    }

}
