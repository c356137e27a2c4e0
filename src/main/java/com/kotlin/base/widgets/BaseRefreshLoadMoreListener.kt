/*
 * Tracks the page number for a refresh/load-more layout: refresh resets mPageIndex to 1 and each
 * load-more adds one, so overrides must call super; mPageSize is only stored here.
 */
package com.kotlin.base.widgets

import android.support.annotation.CallSuper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Description:RefreshLoadMoreListener基类，支持自定义pageSize
 */
open class BaseRefreshLoadMoreListener : OnRefreshLoadMoreListener {

    var mPageSize: Int = 15

    var mPageIndex: Int = 1

    @CallSuper
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPageIndex = 1
    }

    @CallSuper
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPageIndex++
    }
}
