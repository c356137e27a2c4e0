/*
 * The flash purchase page. Its arguments come as the sticky ManJiFlashPurchaseActivityArguments.
 * The flash goods of the purchase type are loaded once; the time slots are their activities' times,
 * each with its state, and choosing a slot shows its goods. A row opens the goods detail, and the
 * remind buttons flip the row before asking the presenter to remind or cancel, as
 * FlashPurchaseRemindActivity does.
 */
package com.alnorex.manji.logic.product.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.adapter.FlashPurchaseAdapter
import com.alnorex.manji.adapter.FlashTimeAdapter
import com.alnorex.manji.api.activities.flashActive.FlashActive
import com.alnorex.manji.entity.FlashContentBean
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.entity.product.FlashPurchaseRemindResponse
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.FlashPurchaseRemindPresenter
import com.alnorex.manji.logic.product.presenter.view.FlashPurchaseRemindView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouterPath
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

@Route(path = RouterPath.Goods.ManJiFlashPurchaseActivity)
class ManJiFlashPurchaseActivity : BaseMvpActivity<FlashPurchaseRemindPresenter>(), FlashPurchaseRemindView, FlashPurchaseAdapter.OnRemindClickListener {

    /**
     * Set from the sticky event in initView; its activityCode goes with both the remind and the
     * cancel request.
     */
    private lateinit var arguments: RouteGoodsUtils.ManJiFlashPurchaseActivityArguments
    /**
     * All flash goods of the purchase type; goods holds those of the chosen slot.
     */
    private var wares: List<WareInfo> = emptyList()
    /**
     * One slot per distinct activityTime and actState pair, shared by reference with timeAdapter,
     * so it is refilled in place.
     */
    private val times = mutableListOf<FlashContentBean>()
    /**
     * Backs goodsAdapter; click and remind positions index this list, not wares.
     */
    private val goods = mutableListOf<WareInfo>()
    private lateinit var timeAdapter: FlashTimeAdapter
    private lateinit var goodsAdapter: FlashPurchaseAdapter

    override fun injectComponent() {
        DaggerGoodsComponent
                .builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manji_flash_purchase)
        initView()
    }

    private fun initView() {
        // removeStickyEvent both reads and clears the arguments, so a second creation of the
        // screen finds none; without them the screen closes and returns before any view or request
        // is set up.
        arguments = EventBus.getDefault().removeStickyEvent(RouteGoodsUtils.ManJiFlashPurchaseActivityArguments::class.java)
                ?: run {
                    finish()
                    return
                }
        timeAdapter = FlashTimeAdapter(this, times)
        timeAdapter.setOnRecycleViewClickListener { _, position -> select(position) }
        val rcvTime = findViewById<RecyclerView>(R.id.mRcvFlashTime)
        rcvTime.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcvTime.adapter = timeAdapter

        goodsAdapter = FlashPurchaseAdapter(this, goods)
        // Opens the detail of the tapped row in the current slot.
        goodsAdapter.setOnRecycleViewClickListener { _, position ->
            RouteGoodsUtils.goodsDetailActivity(goods[position].id).navigation()
        }
        goodsAdapter.addOnRemindClickListener(this)
        val rcvGoods = findViewById<RecyclerView>(R.id.mRcvFlashGoods)
        rcvGoods.layoutManager = LinearLayoutManager(this)
        rcvGoods.adapter = goodsAdapter

        // purchase_types: 1 for the platform's flash purchase, 2 for the global one
        BaseClient.getApi(FlashActive::class.java).getFlashActiveList(arguments.fromActivity.ordinal + 1)
                .execute(object : BaseObserver<BaseResponse<List<WareInfo>>>(this) {
                    override fun onNext(t: BaseResponse<List<WareInfo>>) {
                        // Null data counts as no goods: no slots, and nothing is selected.
                        wares = t.data ?: emptyList()
                        times.clear()
                        // Pairs keep the order they are first seen in. Wares at (10:00, 1),
                        // (10:00, 2) and (12:00, 1) give three slots, and since select filters by
                        // time alone, both 10:00 slots show the same two goods.
                        wares.map { it.activityTime to it.actState }.distinct().forEach { times.add(FlashContentBean(it.first, it.second)) }
                        timeAdapter.notifyDataSetChanged()
                        // The first slot is chosen at once, and it has at least one ware, since
                        // every slot was built from one.
                        if (times.size > 0) select(0)
                    }
                }, this)
    }

    /**
     * Marks the slot at position and shows the goods of its time.
     */
    private fun select(position: Int) {
        // Only the slot at position is flagged and every other one is cleared before the adapter
        // redraws.
        times.forEachIndexed { i, time -> time.isSelect = i == position }
        timeAdapter.notifyDataSetChanged()
        goods.clear()
        // Goods match on time only, so actState plays no part in which rows appear.
        goods.addAll(wares.filter { it.activityTime == times[position].time })
        goodsAdapter.notifyDataSetChanged()
    }

    override fun onRemind(WareId: Long, position: Int) {
        // The row flips before the request goes out; remind() below only toasts the reply's desc
        // and leaves the flag as set here.
        goods[position].isRemind = 1
        goodsAdapter.notifyDataSetChanged()
        mPresenter.remind(arguments.activityCode, WareId)
    }

    override fun onCancelRemind(WareId: Long, position: Int) {
        // Same order as onRemind: the flag goes to 0 and the row redraws first, then the request
        // is sent.
        goods[position].isRemind = 0
        goodsAdapter.notifyDataSetChanged()
        mPresenter.cancelRemind(arguments.activityCode, WareId)
    }

    /**
     * Left empty: this screen fills its list from getFlashActiveList in initView, not from the
     * presenter.
     */
    override fun flashPurchaseRemindResult(result: List<FlashPurchaseRemindResponse>?) {
    }

    override fun remind(result: BaseResponse<Any>?) {
        // Shows the server's desc for the reminder request.
        ToastUtil.toast(result?.desc)
    }

    override fun cancelRemind(result: BaseResponse<Any>?) {
        ToastUtil.toast(result?.desc)
    }
}
