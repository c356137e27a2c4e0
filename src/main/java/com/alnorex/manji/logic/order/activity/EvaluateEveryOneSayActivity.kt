/*
 * Shows a paged list of comments for an article and lets the user pick one to send back. Its
 * arguments arrive as a sticky EventBus event that initView consumes. The presenter fetches each
 * page and calls getResult, which appends the page to the shared list and hands that list to the
 * adapter. The refresh and load-more listeners reset or advance pageIndex before asking for
 * another page. Picking an item posts an event and closes the screen.
 */
package com.alnorex.manji.logic.order.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.adapter.order.evaluate.EvaluateEveryOneSayAdapter
import com.alnorex.manji.bases.BasesMvpActivity
import com.alnorex.manji.entity.comments.EverySayData
import com.alnorex.manji.event.EveryOneSayEvent
import com.alnorex.manji.logic.order.presenter.EvaluateEveryOneSayPresenter
import com.alnorex.manji.logic.order.presenter.view.EvaluateEveryOneSayView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.router.RouteOrderUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_evaluate_everyone_say.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/order/comment_every_say_activity")
class EvaluateEveryOneSayActivity : BasesMvpActivity<EvaluateEveryOneSayPresenter, EvaluateEveryOneSayView>(), EvaluateEveryOneSayView, EvaluateEveryOneSayAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds every page received so far; getResult appends to it, so onRefresh must clear it before
     * page 1 is fetched again.
     */
    private var list: MutableList<EverySayData>? = null
    /**
     * Page number sent to the presenter, starting at 1; onRefresh resets it and onLoadMore
     * advances it.
     */
    private var pageIndex = 1
    private var pageSize = 15
    private var adapter: EvaluateEveryOneSayAdapter? = null
    private lateinit var arguments: RouteOrderUtils.OrderEvaluateArguments
    private var articleId: Long = 0

    override fun initView() {
        // Removing the sticky event consumes it, so a later opening of this screen cannot reuse
        // stale arguments; without arguments the screen closes at once.
        val tempdata = EventBus.getDefault().removeStickyEvent(RouteOrderUtils.OrderEvaluateArguments::class.java)
        if (tempdata == null) {
            finish()
            return
        }
        arguments = tempdata
        articleId = intent.getLongExtra("articleId", 0)
        list = ArrayList()
        // The first page is requested with arguments.articleId, not the intent extra read above.
        mPresenter.getEveryOneSayList(arguments.articleId, pageIndex, pageSize, true)
        adapter = EvaluateEveryOneSayAdapter()
        adapter?.addOnItemClickListener(this)
        val manager = LinearLayoutManager(this)
        rv_say.layoutManager = manager
    }

    override fun contentId(): Int {
        return com.alnorex.manji.R.layout.activity_evaluate_everyone_say
    }

    override fun addListener() {
        srl.setOnRefreshListener(this)
        srl.setOnLoadMoreListener(this)
    }

    override fun createPresenter(): EvaluateEveryOneSayPresenter {
        return EvaluateEveryOneSayPresenter()
    }

    override fun getResult(mjResult: BaseResponse<List<EverySayData>?>) {
        // Both states are checked so that whichever gesture asked for this page gets its indicator
        // stopped, even when the null-data return below skips the rest.
        if (srl.getState() == RefreshState.Loading) {
            srl.finishLoadMore()
        }
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh()
        }
        list?.addAll( mjResult.data ?: ArrayList())
        if (mjResult.data == null) {
            return
        }
        srl.setEnableLoadMore(mjResult.data?.size ?: 0 >= 15)
        // The list is empty only when every page so far returned nothing, for example the first
        // page of an article that has no comments.
        if (list?.isEmpty() == true) {
            val view = View.inflate(this, R.layout.layout_empty_message, null)
            val iv_guang = view.findViewById<ImageView>(R.id.iv_guang)
            iv_guang.setImageResource(R.mipmap.icon_nogoodscomment)
            val tv2 = view.findViewById<TextView>(R.id.tv2)
            tv2.text = "暂无数据"
            adapter?.setEmptyView(view)
            tv_title.visibility = View.GONE
        } else {
            tv_title.visibility = View.VISIBLE
            adapter?.setNewData(list)
        }
        // The adapter is attached only on the first result, so later pages just replace its data.
        if (rv_say.adapter == null) {
            rv_say.adapter = adapter
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing and notifying first keeps the adapter from showing old rows while page 1
        // reloads.
        list?.clear()
        adapter?.notifyDataSetChanged()
        pageIndex = 1
        mPresenter.getEveryOneSayList(arguments.articleId, pageIndex, pageSize, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex += 1
        mPresenter.getEveryOneSayList(arguments.articleId, pageIndex, pageSize, false)
    }

    /**
     * The chosen content and keyword go to whoever listens for EveryOneSayEvent, and then the
     * screen closes.
     */
    override fun itemClick(content: String, kewWord: String?) {
        EventBus.getDefault().post(EveryOneSayEvent(content, kewWord))
        finish()
    }
}
