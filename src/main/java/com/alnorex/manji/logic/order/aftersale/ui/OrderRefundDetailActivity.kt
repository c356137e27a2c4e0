/*
 * Shows the detail page of one after-sale request (refund only, return and refund, exchange or
 * reissue) as the view side of an MVP pair. The Dagger-injected presenter gets this activity as
 * its view. onCreate reads the request number and order type from the launching intent, and
 * onResume asks the presenter to load the detail with them. The presenter then drives the show*
 * callbacks, each of which toggles a section's visibility or rebuilds its rows. Taps go back
 * through the presenter's cached orderBackDetail and buttonClick, or open other screens through
 * the router helpers.
 */
package com.alnorex.manji.logic.order.aftersale.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.aftersale.presenter.OrderRefundDetailPresenter
import com.alnorex.manji.logic.order.aftersale.presenter.OrderRefundDetailView
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailAcceptAddr
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailGoods
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailPackageDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteOrderUtils
import kotlinx.android.synthetic.main.orders_aftersale_detail.*

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter under this path so other modules can open it. Callers must put "backNo"
 * and "orderType" string extras on the intent.
 */
@Route(path = "/order_back/order_refund_detail_activity")
class OrderRefundDetailActivity : BaseMvpActivity<OrderRefundDetailPresenter>(), OrderRefundDetailView {
    /**
     * Read once in onCreate from the "backNo" extra. It is sent with every detail request and
     * passed on when opening consult history.
     */
    private var mBackNo = ""//退款编号
    /**
     * Read once in onCreate from the "orderType" extra and used alongside mBackNo in the same two
     * places.
     */
    private var mOrderType = ""//订单类型

    /**
     * Builds the order component on top of the base activity's component so that mPresenter is
     * injected.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Gives the presenter this activity as its view, so it can report results back through the
        // OrderRefundDetailView methods below.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any synthetic view reference such as mStatusView is used.
        setContentView(R.layout.orders_aftersale_detail)
        // The extras are read here rather than in onResume, so the same request is reloaded on
        // every resume.
        intent.apply {
            mBackNo = getStringExtra("backNo")
            mOrderType = getStringExtra("orderType")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the page shows fresh data after returning from a screen
        // opened by a button or by the router.
        mPresenter.getDetail(mBackNo, mOrderType)
    }

    /**
     * 显示退款单状态
     */
    override fun showStatusView(b: Boolean, detail: OrderBackDetailResultDto) {
        // When b is false the whole status block is hidden and no timestamp is touched. When b is
        // true, each type has its own set of finished or closed status codes: those show closeAt,
        // and every other status shows lastTaskAt. Example: status 41 with type 1 shows closeAt,
        // but status 41 with type 0 shows lastTaskAt, because 41 is not in type 0's set. A type
        // outside 0..3 leaves the time view unchanged.
        if (b) {
            mStatusContainerView.visibility = View.VISIBLE
            mStatusView.text = detail.statusText
            when (detail.type) {
                0 -> {//仅退款
                    when (detail.status) {
                        10, 11, 30, 31, 40 -> {//成功/关闭退款订单
                            // A blank or null timestamp hides the time row instead of showing an
                            // empty line.
                            if (!detail.closeAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.closeAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                        else -> {
                            // Requests still in progress show the time of the last task step
                            // instead of a close time.
                            if (!detail.lastTaskAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.lastTaskAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                    }
                }
                1 -> {//退货退款
                    when (detail.status) {
                        // Return and refund uses higher finished codes (40, 41, 60, 61) than
                        // refund only.
                        40, 41, 60, 61 -> {//成功/关闭退款订单
                            if (!detail.closeAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.closeAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                        else -> {
                            if (!detail.lastTaskAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.lastTaskAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                    }
                }
                2 -> {//换货
                    when (detail.status) {
                        // Exchange requests count 60, 61, 70, 71 and 72 as finished.
                        60, 61, 70, 71, 72 -> {//成功/关闭退款订单
                            if (!detail.closeAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.closeAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                        else -> {
                            if (!detail.lastTaskAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.lastTaskAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                    }
                }
                3 -> {//补发货
                    when (detail.status) {
                        // Reissue requests count 30, 31, 40 and 41 as finished.
                        30, 31, 40, 41 -> {//成功/关闭退款订单
                            if (!detail.closeAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.closeAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                        else -> {
                            if (!detail.lastTaskAt.isNullOrBlank()) {
                                mStatusTimeView.text = detail.lastTaskAt
                                mStatusTimeView.visibility = View.VISIBLE
                            } else {
                                mStatusTimeView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } else {
            mStatusContainerView.visibility = View.GONE
        }
    }

    /**
     * 显示退款单状态描述
     */
    override fun showStatusDescView(s: String) {
        // Whitespace-only text counts as blank and hides the block.
        if (!s.isBlank()) {
            mStatusDescContainerView.visibility = View.VISIBLE
            mStatusDescView.text = s
        } else {
            mStatusDescContainerView.visibility = View.GONE
        }
    }

    /**
     * 显示提示
     */
    override fun showNote(arrayOf: Array<String>?) {
        // The container is cleared first, so the repeated loads from onResume never stack
        // duplicate note rows.
        mNoteContainerView.removeAllViews()
        if (arrayOf != null && arrayOf.isNotEmpty()) {
            for (note in arrayOf) {
                // Passing false for attachToRoot uses the container's layout params without
                // attaching the row; it is added explicitly after its text is set.
                val view = layoutInflater.inflate(
                        R.layout.layout_order_refund_detail_note,
                        mNoteContainerView,
                        false
                )
                view.findViewById<TextView>(R.id.mNoteView).text = note
                mNoteContainerView.addView(view)
            }
            mNoteContainerView.visibility = View.VISIBLE
        } else {
            mNoteContainerView.visibility = View.GONE
        }
    }

    /**
     * 显示申请退换货被拒绝的原因
     */
    override fun showRejectView(rejectReason: String, rejectDesc: String, rejectTip: String) {
        // The block appears only when both the reason and the description are non-blank. A tip
        // alone never shows it, and a blank tip is still written as empty text.
        if (rejectReason.isNotBlank() && rejectDesc.isNotBlank()) {
            mRejectContainerView.visibility = View.VISIBLE
            mRejectReasonView.text = "拒绝原因：$rejectReason"
            mRejectDescView.text = "拒绝说明：$rejectDesc"
            mRejectTipView.text = rejectTip
        } else {
            mRejectContainerView.visibility = View.GONE
        }
    }

    /**
     * 显示卖家收货信息
     */
    override fun showReturnAddressView(sellerAddr: OrderBackDetailAcceptAddr?) {
        // A null seller address means there is no return address to show, so the section is
        // hidden.
        if (sellerAddr == null) {
            mReturnAddressContainerView.visibility = View.GONE
        } else {
            mReturnAddressContainerView.visibility = View.VISIBLE
            // A tab separates the receiver's name from the mobile number on one line.
            mReturnNameView.text = "收货人：${sellerAddr.name}\t${sellerAddr.mobile}"
            mReturnAddressView.text = "退货地址：${sellerAddr.address}"
            // Return remarks are optional, so their row is hidden when null or blank.
            if (sellerAddr.remarks.isNullOrBlank()) {
                mReturnDescView.visibility = View.GONE
            } else {
                mReturnDescView.visibility = View.VISIBLE
                mReturnDescView.text = "退货说明：${sellerAddr.remarks}"
            }
        }
    }

    /**
     * 显示物流信息
     */
    override fun showLogisticsView(packages: OrderBackDetailPackageDto?) {
        if (packages == null) {
            mLogisticsContainerView.visibility = View.GONE
        } else {
            mLogisticsContainerView.visibility = View.VISIBLE
            //快递公司（运单号）
            mLogisticsView.text = "退货物流：${packages.expressCompany}(${packages.expressNo})"
            // A null expressInfo shows the empty placeholder. A non-null but empty list instead
            // shows the description row with the fallback text from firstOrNull, so only the first
            // entry's content is ever displayed.
            if (packages.expressInfo == null) {
                //无物流信息描述
                mLogisticsDescView.visibility = View.GONE
                mLogisticsEmptyView.visibility = View.VISIBLE
            } else {
                //物流信息描述
                mLogisticsDescView.visibility = View.VISIBLE
                mLogisticsEmptyView.visibility = View.GONE
                //显示最新的物流信息
                mLogisticsDescView.text = packages.expressInfo?.firstOrNull()?.content ?: "暂时还没有物流信息"
            }
            //点击查看物流
            RxView.clicks(mLogisticsContainerView).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe {
                        // The order number comes from the presenter's cached detail and is an
                        // empty string before that detail exists. throttleFirst drops repeat taps
                        // within one second, and navigation is skipped when the route helper
                        // returns null.
                        RouteOrderUtils.orderLogisticsActivity(
                                mPresenter.orderBackDetail?.orderNo ?: "",
                                packages.expressNo ?: ""
                        )?.navigation()
                    }
        }
    }

    /**
     * 显示退款金额组成
     */
    override fun showMoneyComposition(showFlag: Boolean, backMoney: Double?, map: HashMap<String, String>) {
        // When showFlag is false the section is only hidden, and its old rows are left in place.
        if (showFlag) {
            // The section is rebuilt on each call so repeated loads do not add duplicate rows.
            mMoneyCompositionContainerView.removeAllViews()

            // The first row is always the total refund amount, shown in the red color. A null
            // backMoney leaves its amount text null.
            val moneyView1 = layoutInflater.inflate(
                    R.layout.layout_order_refund_detail_money_composition,
                    mMoneyCompositionContainerView,
                    false
            )
            moneyView1.findViewById<TextView>(R.id.mMoneyDescView).text = "退款总金额"
            moneyView1.findViewById<TextView>(R.id.mMoneyView).text = backMoney?.formatMoneyShow()
            moneyView1.findViewById<TextView>(R.id.mMoneyView).setTextColor(resources.getColor(R.color.color_e60012))
            mMoneyCompositionContainerView.addView(moneyView1)

            // Each map entry adds one label/value row in the dark color. The rows follow HashMap
            // iteration order, not the order the server sent them in.
            map.forEach {
                val moneyView = layoutInflater.inflate(
                        R.layout.layout_order_refund_detail_money_composition,
                        mMoneyCompositionContainerView,
                        false
                )
                moneyView.findViewById<TextView>(R.id.mMoneyDescView).text = it.key
                moneyView.findViewById<TextView>(R.id.mMoneyView).text = it.value
                moneyView.findViewById<TextView>(R.id.mMoneyView).setTextColor(resources.getColor(R.color.color_333333))
                mMoneyCompositionContainerView.addView(moneyView)
            }
            mMoneyCompositionContainerView.visibility = View.VISIBLE
        } else {
            mMoneyCompositionContainerView.visibility = View.GONE
        }
    }

    /**
     * 显示商品影响的操作
     */
    override fun showActionButtonsView(reversed: List<ActionButton>?) {
        // A null or empty list hides the container but leaves its old children. They are cleared
        // only on the next non-empty call.
        if (reversed == null || reversed.isEmpty()) {
            mActionButtonContainerView.visibility = View.GONE
        } else {
            // Old buttons are removed so every load rebuilds the row from the current list.
            mActionButtonContainerView.removeAllViews()
            reversed.forEach { actionButton ->
                val actionButtonView = layoutInflater.inflate(
                        R.layout.layout_order_refund_detail_button,
                        mActionButtonContainerView,
                        false
                )
                actionButtonView.findViewById<TextView>(R.id.mButtonView).text = actionButton.text
                // Each button ignores further taps for one second after the first, which keeps one
                // action from being sent twice.
                RxView.clicks(actionButtonView).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            // A tap does nothing until the presenter holds a loaded detail. The
                            // detail and the tapped button are both handed to buttonClick.
                            mPresenter.orderBackDetail?.let {
                                mPresenter.buttonClick(it, actionButton)
                            }
                        }
                mActionButtonContainerView.addView(actionButtonView)
            }
            mActionButtonContainerView.visibility = View.VISIBLE
        }
    }

    /**
     * 显示底部的操作按钮
     */
    override fun showBottomButtonView(arrayOf: List<ActionButton>?) {
        // Same rules as the action buttons above, but for the bottom bar: null or empty hides the
        // bar, and otherwise it is rebuilt from the list.
        if (arrayOf == null || arrayOf.isEmpty()) {
            mBottomContainerView.visibility = View.GONE
        } else {
            mBottomContainerView.removeAllViews()
            arrayOf.forEach { actionButton ->
                val actionButtonView = layoutInflater.inflate(
                        R.layout.layout_order_refund_detail_button,
                        mActionButtonContainerView,
                        false
                )
                actionButtonView.findViewById<TextView>(R.id.mButtonView).text = actionButton.text
                RxView.clicks(actionButtonView).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            // A tap is ignored until the detail is loaded, then it goes through
                            // the same buttonClick path.
                            mPresenter.orderBackDetail?.let {
                                mPresenter.buttonClick(it, actionButton)
                            }
                        }
                mBottomContainerView.addView(actionButtonView)
            }
            mBottomContainerView.visibility = View.VISIBLE
        }
    }

    /**
     * 显示退款商品信息
     */
    override fun showGoodsInfo(type: Int, goods: List<OrderBackDetailGoods>?) {
        // The type picks both the section label and the page title. A type outside 0..3 leaves
        // both as they were.
        when (type) {
            0 -> {
                mTvGoodsStatus.text = "仅退款信息"
                mTitleView.text = "退款详情"
            }
            1 -> {
                mTvGoodsStatus.text = "退货退款信息"
                mTitleView.text = "退货退款详情"
            }
            2 -> {
                mTvGoodsStatus.text = "换货信息"
                mTitleView.text = "换货详情"
            }
            3 -> {
                mTvGoodsStatus.text = "补发货信息"
                mTitleView.text = "补发货详情"
            }
        }
        // The goods rows are rebuilt on every load. A null goods list leaves the section empty.
        mGoodsContainerView.removeAllViews()
        goods?.forEach { good ->
            val view = layoutInflater.inflate(
                    R.layout.layout_order_refund_detail_good,
                    mActionButtonContainerView,
                    false
            )
            // Elements may be null, so every field is read with a safe call, and a null image is
            // passed straight to GlideUtils.
            GlideUtils.display(requests, good?.img, view.findViewById(R.id.mImageView))
            view.findViewById<TextView>(R.id.mTitleView).text = good?.title
            view.findViewById<TextView>(R.id.mSpecView).text = good?.spec
            val price = good?.sellPrice?.formatMoneyShow()
            val number = good?.quantity
            // With sellPrice 12.5 and quantity 2, the line shows the formatted price, three tabs,
            // and then 申请量：2. A null field prints as null.
            view.findViewById<TextView>(R.id.mNumberView).text = "单价：$price\t\t\t申请量：$number"
            // Taps on a goods row are throttled to two seconds. A missing articleid opens the
            // goods page with id 0.
            RxView.clicks(view).throttleFirst(2L, TimeUnit.SECONDS)
                    .subscribe {
                        RouteGoodsUtils.goodsDetailActivity(good?.articleid ?: 0L).navigation()
                    }
            mGoodsContainerView.addView(view)
        }

        //商品里的跳转到协商历史的
        RxView.clicks(mRlConsultHistory).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // Before the detail is loaded, type and status are sent as -1. A null shop or id
            // becomes the string "null" through toString.
            RouteOrderUtils.consultHistoryActivity(
                    mPresenter.orderBackDetail?.type ?: -1,
                    mPresenter.orderBackDetail?.status ?: -1,
                    mBackNo,
                    mOrderType,
                    mPresenter.orderBackDetail?.shop?.id.toString()
            ).navigation()
        }
    }

    /**
     * 显示退款信息
     */
    override fun showRefundDetailView(toString: String) {
        // The text is shown exactly as the presenter built it, with no visibility change.
        mRefundDetailView.text = toString
    }
}
