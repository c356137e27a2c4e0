/*
 * Shows the goods of one order for review, plus a footer where the shop itself is scored or its
 * existing scores are displayed. initView takes the order arguments from a sticky EventBus event
 * and asks the presenter for the comment info. The presenter answers through orderEvaluateResult,
 * which fills the goods list and lets shopEvaluate pick an editable or read-only footer. The three
 * score fields are written only by the footer's icon listeners and read by the publish button,
 * which sends an OrderComment; addOrderCommentResult then reloads. EventBus events from the list
 * either open other review screens or trigger another reload.
 */
package com.alnorex.manji.logic.order.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.comments.OrderComment
import com.alnorex.manji.entity.comments.OrderCommentInfo
import com.alnorex.manji.event.OrderEvaluateEvent
import com.alnorex.manji.logic.order.adapter.OrderEvaluateGoodsAdapter
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.OrderEvaluateGoodsPresenter
import com.alnorex.manji.logic.order.presenter.view.OrderEvaluateGoodsView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter opens this screen by this path, but the order data does not travel with the route: the
 * caller must post an OrderEvaluateArguments sticky event before navigating here.
 */
@Route(path = "/order/comment_goods_activity")
class OrderEvaluateGoodsActivity : BaseMvpActivity<OrderEvaluateGoodsPresenter>(), OrderEvaluateGoodsView {


    /**
     * Created in initView with the footer appended after the goods rows; orderEvaluateResult
     * replaces its data on every successful load.
     */
    private lateinit var adapter: OrderEvaluateGoodsAdapter
    /**
     * Inflated once in initView; every later view lookup, listener and visibility change in the
     * footer goes through this reference.
     */
    private lateinit var footer: View
    /**
     * Assigned only in initView, once the sticky event is found; the reload and navigation paths
     * all read orderId and orderType from it.
     */
    private lateinit var arguments: RouteOrderUtils.OrderEvaluateArguments
    /**
     * 0 when the routed order type is goods or GDS, 1 for any other type; passed unchanged in
     * every orderEvaluate request, including reloads.
     */
    var orderType: Int = 0
    /**
     * The three shop scores use 0 for "not chosen" and 2 to 5 once an icon is picked; publish
     * refuses to send while any of them is still 0.
     */
    private var packReviewScore = 0
    private var serviceReviewScore = 0
    private var distributionReviewScore = 0
    /**
     * The presenter reports its results through mView, so this link must be in place before
     * initView sends the first request.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView, because initView looks up the RecyclerView
        // inside it.
        setContentView(R.layout.activity_order_evaluate_goods)
        initView()
    }

    private fun initView() {
        // removeStickyEvent returns the pending arguments and clears them in the same call, so a
        // later instance of this screen cannot pick up stale arguments.
        val tempdata = EventBus.getDefault().removeStickyEvent(RouteOrderUtils.OrderEvaluateArguments::class.java)
        // Without arguments there is no order to load, so the screen closes and leaves adapter,
        // footer and arguments unassigned.
        if (tempdata == null) {
            finish()
            return
        }
        arguments = tempdata
        // Example: an order whose type string equals OrderType.GDS.toString() maps to 0, and a
        // type matching neither goods nor GDS maps to 1.
        orderType = when (arguments.orderType) {
            RouteOrderUtils.OrderType.goods.toString() -> 0
            RouteOrderUtils.OrderType.GDS.toString() -> 0
            else -> 1
        }
        // The reply arrives in orderEvaluateResult. The same call with the same ids is repeated
        // after a comment is published.
        mPresenter.orderEvaluate(arguments.orderId, arguments.orderGoodsId, orderType)
        // The footer is inflated with no parent and stays hidden until a response with code 1
        // arrives, so a failed load never shows an empty score form.
        footer = View.inflate(this, R.layout.footer_order_evaluate, null)
        footer.visibility = View.GONE
        // The publish button checks the scores in a fixed order (pack, service, distribution) and
        // shows a toast for the first one still at 0. Nothing is sent until all three are between
        // 2 and 5.
        footer.findViewById<TextView>(R.id.mTvPublishEvaluate).setOnClickListener {
            if (packReviewScore == 0){
                ToastUtil.toast("请选择店铺包装评分")
                return@setOnClickListener
            }
            if (serviceReviewScore == 0){
                ToastUtil.toast("请选择店铺服务评分")
                return@setOnClickListener
            }
            if (distributionReviewScore == 0){
                ToastUtil.toast("请选择店铺物流评分")
                return@setOnClickListener
            }
            // The request carries the order id, the three shop scores and the current session id;
            // the outcome comes back in addOrderCommentResult.
            val order = OrderComment()
            order.orderId = arguments.orderId
            order.comment.distributionReviewScore = distributionReviewScore
            order.comment.packReviewScore = packReviewScore
            order.comment.serviceReviewScore = serviceReviewScore
            order.sessionId = CommonUtil.getSessionId()
            order.orderType = when(arguments.orderType){
                RouteOrderUtils.OrderType.goods.toString() -> 0
                RouteOrderUtils.OrderType.GDS.toString() -> 0
                else -> 1
            }
            mPresenter.addOrderComment(order)
        }
        // The footer is added after the adapter is built so it always renders below the goods
        // rows, and both the layout manager and the adapter go on the same RecyclerView.
        adapter = OrderEvaluateGoodsAdapter(requests)
        adapter.addFooterView(footer)
        findViewById<RecyclerView>(R.id.mRcvOrderEvaluate).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRcvOrderEvaluate).adapter = adapter
    }

    /**
     * Only a non-null response with code 1 updates the screen. Any other code, or null, leaves the
     * footer hidden and the list as it was.
     */
    override fun orderEvaluateResult(result: BaseResponse<OrderCommentInfo>?) {
        if (result != null && result.code == 1) {
            footer.visibility = View.VISIBLE
            // Called before the footer's text and the list are filled, so the right footer section
            // (editable or read-only) is already visible when data appears.
            shopEvaluate(result)

            footer.findViewById<TextView>(R.id.tvShopName).text = result.data?.shopInfo?.shopName
            // The goods comment list replaces whatever the adapter held before; shop name and list
            // are both read null-safely from the response data.
            adapter.setNewData(result.data?.goodsCommentList)
        }
    }

    /**
     * Decides from shopInfo.isOperable whether the shop can still be scored. If it can, it wires
     * three rows of four icons that write the score fields. If not, it shows the stored scores,
     * read-only.
     */
    private fun shopEvaluate(result: BaseResponse<OrderCommentInfo>?) {
        if (result != null) {
            // Only isOperable == 1 shows the editable rows; 0, any other value, or a missing
            // shopInfo falls through to the read-only branch.
            if (result.data?.shopInfo?.isOperable == 1) {
                footer.findViewById<LinearLayout>(R.id.llShopEvaluate).visibility = View.VISIBLE
                footer.findViewById<View>(R.id.llComprehensiveEvaluate).visibility = View.GONE
                // Each row behaves as a single choice across four icons. Picking one selects it,
                // deselects the other three, sets the row's label and stores 2, 3, 4 or 5 for the
                // first to fourth icon. Tapping the icon that is already selected sets the score
                // back to 0. Example: tap ivEvaluate2 and packReviewScore becomes 4; tap it again
                // and it becomes 0, so publish will ask for a packaging score.
                footer.findViewById<ImageView>(R.id.ivEvaluate).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivEvaluate).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivEvaluate).isSelected = false
                        packReviewScore = 0
                    } else {
                        with(footer.findViewById<ImageView>(R.id.ivEvaluate)) {
                            isSelected = true
                        }
                        footer.findViewById<ImageView>(R.id.ivEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvEvaluate).text = "较差"
                        packReviewScore = 2
                    }
                }

                // Second packaging icon: the same single-choice pattern, storing 3.
                footer.findViewById<ImageView>(R.id.ivEvaluate1).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivEvaluate1).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivEvaluate1).isSelected = false
                        packReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivEvaluate1).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivEvaluate).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvEvaluate).text = "一般"
                        packReviewScore = 3
                    }
                }

                // Third packaging icon: the same pattern, storing 4.
                footer.findViewById<ImageView>(R.id.ivEvaluate2).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivEvaluate2).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivEvaluate2).isSelected = false
                        packReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivEvaluate2).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvEvaluate).text = "满意"
                        packReviewScore = 4
                    }
                }

                // Fourth packaging icon: the same pattern, storing 5, the top of the 2 to 5 range.
                footer.findViewById<ImageView>(R.id.ivEvaluate3).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivEvaluate3).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivEvaluate3).isSelected = false
                        packReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivEvaluate3).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivEvaluate).isSelected = false
                        footer.findViewById<TextView>(R.id.tvEvaluate).text = "超赞"
                        packReviewScore = 5
                    }
                }

                // The service row repeats the packaging pattern with its own four icons and label,
                // and writes only serviceReviewScore, from 2 for the first icon up to 5 for the
                // fourth.
                footer.findViewById<ImageView>(R.id.ivSeEvaluate).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivSeEvaluate).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate).isSelected = false
                        serviceReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvSeEvaluate).text = "较差"
                        serviceReviewScore = 2
                    }
                }

                // Second service icon stores 3; a second tap on it resets serviceReviewScore to 0.
                footer.findViewById<ImageView>(R.id.ivSeEvaluate1).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivSeEvaluate1).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate1).isSelected = false
                        serviceReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate1).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvSeEvaluate).text = "一般"
                        serviceReviewScore = 3
                    }
                }

                // Third service icon stores 4.
                footer.findViewById<ImageView>(R.id.ivSeEvaluate2).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivSeEvaluate2).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate2).isSelected = false
                        serviceReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate2).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvSeEvaluate).text = "满意"
                        serviceReviewScore = 4
                    }
                }

                // Fourth service icon stores 5.
                footer.findViewById<ImageView>(R.id.ivSeEvaluate3).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivSeEvaluate3).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate3).isSelected = false
                        serviceReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate3).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivSeEvaluate2).isSelected = false
                        footer.findViewById<TextView>(R.id.tvSeEvaluate).text = "超赞"
                        serviceReviewScore = 5
                    }
                }

                // The distribution row follows the same pattern and writes only
                // distributionReviewScore, which publish checks last.
                footer.findViewById<ImageView>(R.id.ivLoEvaluate).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivLoEvaluate).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate).isSelected = false
                        distributionReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvLoEvaluate).text = "较差"
                        distributionReviewScore = 2
                    }
                }

                // Second distribution icon stores 3.
                footer.findViewById<ImageView>(R.id.ivLoEvaluate1).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivLoEvaluate1).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate1).isSelected = false
                        distributionReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate1).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvLoEvaluate).text = "一般"
                        distributionReviewScore = 3
                    }
                }

                // Third distribution icon stores 4.
                footer.findViewById<ImageView>(R.id.ivLoEvaluate2).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivLoEvaluate2).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate2).isSelected = false
                        distributionReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate2).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate3).isSelected = false
                        footer.findViewById<TextView>(R.id.tvLoEvaluate).text = "满意"
                        distributionReviewScore = 4
                    }
                }

                // Fourth distribution icon stores 5.
                footer.findViewById<ImageView>(R.id.ivLoEvaluate3).setOnClickListener {
                    if (footer.findViewById<ImageView>(R.id.ivLoEvaluate3).isSelected) {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate3).isSelected = false
                        distributionReviewScore = 0
                    } else {
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate3).isSelected = true
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate1).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate2).isSelected = false
                        footer.findViewById<ImageView>(R.id.ivLoEvaluate).isSelected = false
                        footer.findViewById<TextView>(R.id.tvLoEvaluate).text = "超赞"
                        distributionReviewScore = 5
                    }
                }
            } else {
                // Read-only branch: the pickers are hidden and the summary section shows the
                // scores already stored for the shop.
                footer.findViewById<LinearLayout>(R.id.llShopEvaluate).visibility = View.GONE
                footer.findViewById<View>(R.id.llComprehensiveEvaluate).visibility = View.VISIBLE
                // These locals shadow the fields of the same name, so the activity's own pick
                // state is not touched when stored scores are displayed.
                val packReviewScore = result.data?.shopInfo?.packReviewScore
                // 5, 4 and 3 each get their own icon and label, and 2 reaches the else branch. Any
                // other value, including null, hits the empty branch and leaves the view as the
                // layout defines it. Example: a stored 1 changes nothing, while a stored 2 shows
                // the poor icon.
                when {
                    packReviewScore == 5 -> {
                        footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_fabulous_press)
                        footer.findViewById<TextView>(R.id.tv_logistics).text = "超赞"
                    }
                    packReviewScore == 4 -> {
                        footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_satisfied_press)
                        footer.findViewById<TextView>(R.id.tv_logistics).text = "满意"
                    }
                    packReviewScore == 3 -> {
                        footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_commonly_press)
                        footer.findViewById<TextView>(R.id.tv_logistics).text = "一般"
                    }
                    packReviewScore != 2 -> {}
                    else -> {
                        footer.findViewById<ImageView>(R.id.iv_logistics).setImageResource(R.drawable.icon_poor_press)
                        footer.findViewById<TextView>(R.id.tv_logistics).text = "较差"
                    }
                }

                // The service score goes through the same 5, 4, 3, 2 mapping, with the same empty
                // branch for null or out-of-range values.
                val serviceReviewScore = result.data?.shopInfo?.serviceReviewScore
                when {
                    serviceReviewScore == 5 -> {
                        footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_fabulous_press)
                        footer.findViewById<TextView>(R.id.tv_server).text = "超赞"
                    }
                    serviceReviewScore == 4 -> {
                        footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_satisfied_press)
                        footer.findViewById<TextView>(R.id.tv_server).text = "满意"
                    }
                    serviceReviewScore == 3 -> {
                        footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_commonly_press)
                        footer.findViewById<TextView>(R.id.tv_server).text = "一般"
                    }
                    serviceReviewScore != 2 -> {}
                    else -> {
                        footer.findViewById<ImageView>(R.id.iv_server).setImageResource(R.drawable.icon_poor_press)
                        footer.findViewById<TextView>(R.id.tv_server).text = "较差"
                    }
                }

                // The distribution score uses the identical mapping, so the three summary rows
                // always follow the same value-to-icon rules.
                val distributionReviewScore = result.data?.shopInfo?.distributionReviewScore
                when {
                    distributionReviewScore == 5 -> {
                        footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_fabulous_press)
                        footer.findViewById<TextView>(R.id.tv_pack).text = "超赞"
                    }
                    distributionReviewScore == 4 -> {
                        footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_satisfied_press)
                        footer.findViewById<TextView>(R.id.tv_pack).text = "满意"
                    }
                    distributionReviewScore == 3 -> {
                        footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_commonly_press)
                        footer.findViewById<TextView>(R.id.tv_pack).text = "一般"
                    }
                    distributionReviewScore != 2 -> {}
                    else -> {
                        footer.findViewById<ImageView>(R.id.iv_pack).setImageResource(R.drawable.icon_poor_press)
                        footer.findViewById<TextView>(R.id.tv_pack).text = "较差"
                    }
                }
            }
        }
    }

    /**
     * The server's desc is shown whatever the outcome. The same order is then requested again so
     * the footer and list reflect the new state, for example switching to the read-only summary if
     * the shop can no longer be scored.
     */
    override fun addOrderCommentResult(result: BaseResponse<*>?) {
        ToastUtil.toast(result?.desc)
        mPresenter.orderEvaluate(arguments.orderId, arguments.orderGoodsId, orderType)
    }

    /**
     * Handled on the main thread because it starts navigation. Every target gets new arguments
     * that keep this order's id and routed type string but take the goods id from the event; any
     * status other than 0, 1 or 2 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderEvaluateEvent(event: OrderEvaluateEvent) {
        when (event.status) {
            // Status 0 opens the review screen with type FIRST_COMMENT; navigation() runs only if
            // the router returns a postcard.
            0 -> RouteOrderUtils.orderEvaluateActivity(RouteOrderUtils.OrderEvaluateArguments(arguments.orderId, event.orderGoodsId, orderType = arguments.orderType, type = RouteOrderUtils.OrderEvaluateArguments.Type.FIRST_COMMENT))?.navigation()

            1 -> //追加点评
                RouteOrderUtils.orderEvaluateActivity(RouteOrderUtils.OrderEvaluateArguments(arguments.orderId, event.orderGoodsId, orderType = arguments.orderType, type = RouteOrderUtils.OrderEvaluateArguments.Type.REVIEW))?.navigation()
            2 -> //查看评价
                RouteOrderUtils.orderEvaluateLookActivity(RouteOrderUtils.OrderEvaluateArguments(arguments.orderId, event.orderGoodsId, orderType = arguments.orderType))?.navigation()
        }
    }

    /**
     * Reloads using the id and goods id carried by the event but this screen's own orderType. A
     * later reload from addOrderCommentResult goes back to the ids in arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyEvent(event: GoodsOrderNotify) {
        mPresenter.orderEvaluate(event.id, event.orderGoodsId, orderType)
    }
}
