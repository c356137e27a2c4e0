/*
 * Shows the user's withdrawal history as a paged, pull-to-refresh list. Every request goes through
 * the injected presenter and comes back in userWithdrawalsLog, which shows the empty view or
 * replaces or appends rows, depending on the refresh layout's state. Row callbacks either cancel a
 * record, whose completion reloads page 1, or expand a long description. pageIndex is the cursor
 * that load-more advances and that refresh or cancel reset.
 */
package com.quavivel.usercenter.ui.wallet.view.activity

import android.graphics.Rect
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.kotlin.base.widgets.DividerItemDecoration
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.wallet.data.WithdrawRecordBean
import com.quavivel.usercenter.ui.wallet.view.CashWithdrawRecordView
import com.quavivel.usercenter.ui.wallet.view.adapter.CashWithdrawRecordAdapter
import com.quavivel.usercenter.ui.wallet.view.presenter.CashWithdrawRecordPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_cash_withdraw_record.*

import unnamed.DaggerUserCenterComponent

class CashWithdrawRecordActivity : BaseMvpActivity<CashWithdrawRecordPresenter>(), CashWithdrawRecordView {
    /**
     * Records requested per page; a reply shorter than this means the last page was reached.
     */
    private var pageSize = 15
    private var pageIndex = 1
    private lateinit var adapter: CashWithdrawRecordAdapter
    /**
     * 暂无数据空布局
     */
    private lateinit var emptyView: View

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Without this the presenter would have no screen to deliver its results to.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_withdraw_record)
        emptyView = createEmptyView(this, EmptyImageRes.WithDrawRecord)
        emptyView.setEmptyViewDescribeText("您暂时还无提现记录哦")
        mPresenter.userWithdrawalsLog(pageIndex, pageSize)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CashWithdrawRecordAdapter(requests)
        adapter.setOnCallBack(object : CashWithdrawRecordAdapter.OnCallBack {
            override fun onItemClick(view: View, position: Int, item: WithdrawRecordBean.DataBean) {

            }

            override fun callBack(type: Int, position: Int, item: WithdrawRecordBean.DataBean) {
                // Type 0 asks the presenter to cancel the record; type 1 marks the item expanded,
                // hides its expand control and redraws only that row.
                when (type) {
                    0 -> {
                        mPresenter.userWithdrawalsCancle(item.id)
                    }
                    1 -> {
                        item.isOpen = true
                        item.isShow = false
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        })
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(
                DividerItemDecoration(
                        0,
                        resources.getDimensionPixelOffset(R.dimen.dp_5),
                        ContextCompat.getColor(this, R.color.color_f6f6f6)
                )
        )
        mSmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advance the cursor before requesting, so load-more fetches the next page, e.g. 1
                // becomes 2.
                pageIndex += 1
                mPresenter.userWithdrawalsLog(pageIndex, pageSize)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                mSmartRefresh.setEnableLoadMore(true)
                mPresenter.userWithdrawalsLog(pageIndex, pageSize)
            }

        })
    }

    override fun userWithdrawalsLog(result: List<WithdrawRecordBean.DataBean>) {
        // End the refresh spinner; a refresh reply is not in the Loading state, so the list is
        // replaced below.
        if (mSmartRefresh.state == RefreshState.Refreshing) {
            mSmartRefresh.finishRefresh()
        }
        // An empty first page shows the empty view and switches off both load-more and
        // pull-to-refresh.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result)) {
            adapter.setEmptyView(emptyView)
            mSmartRefresh.setEnableLoadMore(false)
            mSmartRefresh.setEnableRefresh(false)
            return
        }
        // A short page ends paging: with pageSize 15, a reply of 9 entries disables load-more.
        if (result.size < pageSize) {
            mSmartRefresh.setEnableLoadMore(false)
        }
        // Measure each non-empty description with the tv_describe paint to decide whether its row
        // needs an expand control.
        for (i in result.indices) {
            if (!TextUtils.isEmpty(result[i].describe)) {
                val bounds = Rect()
                findViewById<TextView>(R.id.tv_describe).paint.getTextBounds(result[i].describe, 0, result[i].describe.length, bounds)
                // The 100 px margin makes the check trip slightly early: on a 1080 px wide screen,
                // a 2100 px text gives 2200 > 2160 and gets the flag.
                val width = bounds.width()
                // 描述文字超过两行时显示展开按钮
                if (width + 100 > ScreenUtils.getScreenWidth(this) * 2) {
                    result[i].isShow = true
                }
            }
        }
        // Only a load-more reply appends; initial loads, refreshes and post-cancel reloads replace
        // the adapter data.
        if (mSmartRefresh.state == RefreshState.Loading) {
            mSmartRefresh.finishLoadMore()
            adapter.addData(result)
        } else {
            adapter.setNewData(result)
        }
    }

    override fun userWithdrawalsCancle() {
        pageIndex = 1
        mSmartRefresh.setEnableLoadMore(true)
        mPresenter.userWithdrawalsLog(pageIndex, pageSize)
    }
}
