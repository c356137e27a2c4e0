/*
 * Shows a paged list of flash-sale reminder groups and lets the user toggle single reminders.
 * Dagger injects the presenter, which is then given this activity as its view. initView requests
 * page 1, and each load-more increments pageIndex and requests the next page.
 * flashPurchaseRemindResult flags every received item as reminded and merges the page into the
 * shared list, joining a group that continues the last one. It then hands the list to the adapter.
 * Main-thread bus events flip one item's flag locally before asking the presenter to remind or
 * cancel, and the replies are shown as toasts.
 */
package com.alnorex.manji.logic.product.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.product.FlashPurchaseRemindResponse
import com.alnorex.manji.event.GoodsFlashEvent
import com.alnorex.manji.logic.product.adapter.FlashPurchaseRemindAdapter
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.FlashPurchaseRemindPresenter
import com.alnorex.manji.logic.product.presenter.view.FlashPurchaseRemindView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/goods/FlashPurchaseRemindActivity")
class FlashPurchaseRemindActivity : BaseMvpActivity<FlashPurchaseRemindPresenter>(), FlashPurchaseRemindView, FlashPurchaseRemindAdapter.OnClickItemListener {

    /**
     * Merged groups passed to the adapter; event positions index into this list.
     */
    private lateinit var list: MutableList<FlashPurchaseRemindResponse>
    /**
     * Page number starting at 1; only a page-1 result clears the list before merging.
     */
    private var pageIndex = 1
    /**
     * Also the full-page threshold: load-more stays enabled only when a page returns exactly this
     * many goods in total.
     */
    private var pageSize = 15
    private lateinit var adapter: FlashPurchaseRemindAdapter
    private lateinit var empty: View

    override fun injectComponent() {
        DaggerGoodsComponent
                .builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Lets presenter results call back into this activity.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_purchase_remind)
        initView()
    }

    private fun initView() {
        list = mutableListOf()
        empty = View.inflate(this, R.layout.empty_remind, null)
        empty.findViewById<ImageView>(R.id.ivEmpty).setImageResource(R.drawable.remind_empty)
        val view1 = empty.findViewById<TextView>(R.id.tvEmpty)
        view1.text = "您当前暂无提醒"
        mPresenter.flashPurchaseRemind(pageIndex,pageSize)
        adapter = FlashPurchaseRemindAdapter(requests)
        val manager = LinearLayoutManager(this)
        var view2: RecyclerView = findViewById(R.id.mRcvFlashRemind)
        view2.layoutManager = manager
        var view3 = findViewById<RecyclerView>(R.id.mRcvFlashRemind)
        view3.adapter = adapter

        // Pull-to-refresh is off, so only load-more requests further pages.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener(
                object : OnLoadMoreListener {
                    override fun onLoadMore(it: RefreshLayout) {
                        // Advanced before the reply arrives, so later results append instead of
                        // clearing.
                        pageIndex++
                        mPresenter.flashPurchaseRemind(pageIndex, pageSize)
                    }

                }
        )

    }

    override fun flashPurchaseRemindResult(data: List<FlashPurchaseRemindResponse>?) {
        //加载完成
        if (findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).state == RefreshState.Loading) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        }
        // An empty page shows the empty view and stops paging but leaves list and adapter data
        // untouched. A null page falls to the else branch, where it only clears the list on page 1
        // and disables load-more.
        if (data != null && data.size == 0) {
            adapter.setEmptyView(empty)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        } else {
            if (pageIndex == 1) {
                list.clear()
            }
            //给提醒赋值
            data?.forEach { tmp ->
                tmp.goodslist.forEach { _temp ->
                    _temp.isRemind = 1
                }
            }
            // Counts goods, not groups: groups of 10 and 5 give 15, which equals pageSize and
            // keeps load-more on, while 14 turns it off.
            var count = 0
            data?.forEach { response ->
                count += response.goodslist.size
            }

            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(count == pageSize)


            // When appending, a group whose activityCode matches the current last group has its
            // goods added to that group. For example, last group A plus incoming A, B yields A
            // (merged) and B. The last element is re-read on each step, so a second incoming B
            // also merges.
            if (list.size > 0 && data != null && data.size > 0) {
                data.forEach { tmp ->
                    if (list[list.size - 1].activityCode == tmp.activityCode) {
                        tmp.goodslist.forEach { _tmp ->
                            list[list.size - 1].goodslist.add(_tmp)
                        }
                    } else {
                        list.add(tmp)
                    }
                }
            } else if (data != null && data.size > 0) {
                data.forEach { tmp ->
                    list.add(tmp)
                }
            }
            // The same list instance is handed over on every page.
            adapter.setNewData(list)
        }

        // Runs on every result, so the listener is added again each time.
        adapter.addOnClickItemListener(this)
    }

    /**
     * fatherPos picks the group and position the item within it. The flag is flipped and redrawn
     * before the request, without waiting for the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flashRemindEvent(event: GoodsFlashEvent) {
        //当前处于提醒中状态，则取消提醒，当前未处于提醒状态，则立即提醒
        if (event.isRemind) {
            list[event.fatherPos].goodslist[event.position].isRemind = 0
            adapter.notifyDataSetChanged()
            mPresenter.cancelRemind(list[event.fatherPos].activityCode, event.articleId)
        } else {
            list[event.fatherPos].goodslist[event.position].isRemind = 1
            adapter.notifyDataSetChanged()
            mPresenter.remind(list[event.fatherPos].activityCode, event.articleId)
        }

    }

    /**
     * Only toasts the reply description; the local flag is not reverted on failure.
     */
    override fun cancelRemind(data: BaseResponse<Any>?) {
        ToastUtil.toast(data?.desc)
    }

    override fun remind(data: BaseResponse<Any>?) {
        ToastUtil.toast(data?.desc)
    }

    override fun click(goodsId: Long) {
        RouteGoodsUtils.goodsDetailActivity(goodsId).navigation()
    }
}
