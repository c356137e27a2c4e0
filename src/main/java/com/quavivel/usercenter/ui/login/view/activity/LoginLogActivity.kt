/*
 * Shows the user's login history as a paged list. init loads page 1, pull-to-refresh resets to
 * page 1, and load-more bumps pageIndex and asks for an append. userLoginLogListResult stops
 * whichever animation is running and shows an empty view when the first page is empty. It allows
 * load-more only after a full page, then appends or replaces the rows.
 */
package com.quavivel.usercenter.ui.login.view.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.widgets.DividerItemDecoration
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.login.data.LoginLogData
import com.quavivel.usercenter.ui.login.view.LoginLogView
import com.quavivel.usercenter.ui.login.view.presenter.LoginLogPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_login_log.*

import unnamed.DaggerUserCenterComponent

/**
 * 登录日志
 */
class LoginLogActivity: BaseMvpActivity<LoginLogPresenter>(), LoginLogView {

    /**
     * The page number is 1-based, and load-more increments it before the request.
     */
    private var pageIndex = 1
    private var pageSize = 15

    private lateinit var emptyView: View

    /**
     * An entrance of 0 or 1 shows the phone icon; any other value shows the PC icon.
     */
    var adapter: BaseQuickAdapter<LoginLogData, BaseViewHolder> = object : BaseQuickAdapter<LoginLogData, BaseViewHolder>(R.layout.item_login_log) {
        override fun convert(helper: BaseViewHolder?, item: LoginLogData?) {
            if (helper == null || item == null) return
            when (item.entrance) {
                0,1 -> helper.getView<ImageView>(R.id.mIvDevice).setImageResource(R.drawable.icon_phone)
                else -> helper.getView<ImageView>(R.id.mIvDevice).setImageResource(R.drawable.icon_pc)
            }
            helper.setText(R.id.mTvType, item.device)
                .setText(R.id.mTvTime, item.time)
                .setText(R.id.mTvArea, item.area)
        }
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_log)
        init()
    }

    private fun init() {
        // The empty view is built once here and attached only when the first page comes back
        // empty.
        emptyView = createEmptyView(this, EmptyImageRes.LoginLog, "暂无登录日志")

        // The request is sent before the list is set up; its rows arrive later through
        // userLoginLogListResult.
        mPresenter.userLoginLogList(pageIndex, pageSize)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(DividerItemDecoration(1, 1,
            resources.getColor(R.color.color_dbdbdb)))
        mRecyclerView.adapter = adapter
        mSmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Passing true marks the response as an append rather than a replacement.
                pageIndex++
                mPresenter.userLoginLogList(pageIndex, pageSize, true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                mPresenter.userLoginLogList(pageIndex, pageSize)
            }
        })
    }

    override fun userLoginLogListResult(result: List<LoginLogData>, load: Boolean) {
        if (mSmartRefresh.state == RefreshState.Refreshing) mSmartRefresh.finishRefresh()
        if (mSmartRefresh.state == RefreshState.Loading) mSmartRefresh.finishLoadMore()
        // An empty first page clears the rows, turns off both refresh and load-more, and returns.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result)) {
            adapter.setNewData(null)
            adapter.emptyView = emptyView
            mSmartRefresh.setEnableLoadMore(false)
            mSmartRefresh.setEnableRefresh(false)
            return
        }
        // A full page means more rows may exist. With pageSize 15, 15 rows enable load-more and 9
        // disable it. If the last page holds exactly 15 rows, the next request returns 0 rows on
        // page 2, which disables load-more and appends nothing.
        if (result.size == pageSize) mSmartRefresh.setEnableLoadMore(true)
        else mSmartRefresh.setEnableLoadMore(false)

        // When load is true the rows are appended; otherwise they replace the list.
        if (load) adapter.addData(result) else adapter.setNewData(result)
    }
}
