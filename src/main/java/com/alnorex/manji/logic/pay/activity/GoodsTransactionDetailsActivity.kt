/*
 * Shows the result of a payment: a header inside a staggered recommendation grid reports success,
 * failure or an exception, the amount paid and, when the server provides them, the shops paid and
 * whether each is followed. initView reads the intent extras and posts a reload event for the
 * order. With no order number and no order id, it reads the status from a serialized
 * UserPayCommonBean. Otherwise it asks the presenter, whose callbacks onPaySuccessInfoResult or
 * onPayError fill the header. Recommendation pages are requested through the presenter, collected
 * into the shared data list in onExclusiveRecommendationResult, and advanced by onLoadMore. The
 * back key and the header buttons decide which tracked activities are removed before this screen
 * closes.
 */
package com.alnorex.manji.logic.pay.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnorex.manji.R
import com.alnorex.manji.adapter.ExclusiveAdapter
import com.alnorex.manji.dialog.CouponDialog
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.OrderPaySuccessBean
import com.alnorex.manji.entity.UserPayCommonBean
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity
import com.alnorex.manji.logic.order.search.ActivityAllOrderList
import com.alnorex.manji.logic.pay.CashierActivity
import com.alnorex.manji.logic.pay.injection.component.DaggerPayComponent
import com.alnorex.manji.logic.pay.presenter.GoodsTransactionDetailsActivityPresenter
import com.alnorex.manji.logic.pay.presenter.view.GoodsTransactionDetailsActivityView
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.model.PayModel
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.StaggeredGridView.StaggeredGridView
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.data.protocol.response.goodsOrderService.buyerOrder.OrderPaySuccessInfoResultDto
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.XLog
import com.kotlin.base.widgets.CornersTransform
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify

import org.greenrobot.eventbus.EventBus

/**
 * Name：支付结果页面
 */
class GoodsTransactionDetailsActivity : BaseMvpActivity<GoodsTransactionDetailsActivityPresenter>(),
    StaggeredGridView.LoadingListener, ExclusiveAdapter.OnItemClickListener, GoodsTransactionDetailsActivityView {

    /**
     * Injects the presenter through the pay component and then points the presenter's view at this
     * activity, so its result callbacks arrive here. This has to have happened before initView
     * calls any method on mPresenter.
     */
    override fun injectComponent() {
        DaggerPayComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Holds one or more order ids from the intent, separated by commas, and stays empty when the
     * extra is absent.
     */
    private var orderId = ""
    private var from = ""      //支付界面传过来的来源
    /**
     * Filled from orderId in initView. For example, "12,34," splits to ["12","34"] because
     * trailing empty pieces are dropped.
     */
    private var orderIdsArray = arrayOf<String>()   //订单id数组
    private var adapter: ExclusiveAdapter? = null
    /**
     * Backing list shared with ExclusiveAdapter. It is cleared and appended in place and read by
     * onClick, so the adapter keeps seeing the same instance.
     */
    private val data = ArrayList<WareInfo>()
    private var gridView: StaggeredGridView? = null
    /**
     * Holds the pay state, amount, shop list and recommendation area. It is inflated in initView
     * before any listener or presenter callback touches it.
     */
    private lateinit var mHeaderView: View

    /**
     * Current recommendation page, starting at 1. A result for page 1 replaces the list and later
     * pages append to it.
     */
    private var pageIndex = 1 //页码
    /**
     * A returned page shorter than this size marks the end of the recommendations.
     */
    private var pageSize = 20 //每页数量
    private var dialog: AlertDialog? = null
    private var model: PayModel? = null
    private var goodsModel: MyGoodsModel? = null
    /**
     * Read from the serialized result: 0 means failure, 2 means exception, and any other value
     * means success.
     */
    private var payStatus: Int = 0
    private var llContainer: LinearLayout? = null
    private var mOrderNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_transaction_details)
        initView()
    }

    private fun initView() {
        initFingerprintIdentify()
        model = PayModel(this)
        goodsModel = MyGoodsModel(this)
        dialog = SpotsDialog(this)
        // Any exception while reading extras or posting is caught and logged, so the rest of the
        // setup still runs.
        try {
            if (intent.hasExtra("from"))
                from = intent.getStringExtra("from")
            if (intent.hasExtra("orderId")) {
                orderId = intent.getStringExtra("orderId")
            }
            if (intent.hasExtra("orderNo")) {
                mOrderNo = intent.getStringExtra("orderNo")
            }
            // Lets subscribers reload the order with this id and number. The event is posted even
            // when both values are empty.
            val body = GoodsOrderNotify()
            body.reload = true
            body.id = orderId
            body.orderNo = mOrderNo
            EventBus.getDefault().post(body)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Splitting runs only for a non-empty orderId; otherwise the array stays empty.
        if (!TextUtils.isEmpty(orderId)) {
            orderIdsArray = orderId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        mHeaderView = View.inflate(this, R.layout.header_exculsive_recommend, null)

        // The header is added before the adapter is set. Load-more is enabled so that reaching the
        // end of the grid calls onLoadMore.
        gridView = findViewById<View>(R.id.grid_view) as StaggeredGridView
        adapter = ExclusiveAdapter(data, this)
        gridView!!.addHeaderView(mHeaderView)
        gridView!!.adapter = adapter
        adapter!!.setOnItemClickListener(this)
        gridView!!.setLoadingMoreProgressStyle(0)
        gridView!!.setLoadingListener(this)
        gridView!!.setLoadingMoreEnabled(true)
        // With neither an order number nor an order id, the result comes from the serialized bean
        // under "data". Otherwise the presenter fetches it and the header is filled later by
        // onPaySuccessInfoResult or onPayError.
        if (mOrderNo.isNullOrEmpty() && TextUtils.isEmpty(orderId)) {
            try {
                // A missing or mistyped extra throws here and is caught below, which leaves the
                // header as the layout defines it.
                val userPayCommonBean = intent.getSerializableExtra("data") as UserPayCommonBean
                val datas = userPayCommonBean.datas
                val data = datas.data
                //订单支付结果
                payStatus = data.status       //0、支付失败 2、支付异常 其他、成功
                if (payStatus == 0) {
                    mHeaderView.findViewById<ImageView>(R.id.iv_state)
                        .setImageResource(R.mipmap.trading_fail_img)
                    mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).text = "支付失败"
                    mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).setTextColor(resources.getColor(R.color.text_11))
                } else if (payStatus == 2) {
                    mHeaderView.findViewById<ImageView>(R.id.iv_state)
                        .setImageResource(R.mipmap.trading_exceptional_img)
                    mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).text = "支付异常"
                    mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).setTextColor(resources.getColor(R.color.text_11))
                } else {
                    mHeaderView.findViewById<ImageView>(R.id.iv_state)
                        .setImageResource(R.drawable.icon_pay_success)
                    mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).text = "支付成功"
                    mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).setTextColor(resources.getColor(R.color.text_11))

                }
                // Formats the amount with two decimals in the default locale, so 12.5 is shown as
                // ¥12.50.
                mHeaderView.findViewById<TextView>(R.id.tv_amount).text =
                    "¥" + String.format("%.2f", data.realAmount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            mPresenter.getPaySuccessInfo(mOrderNo, orderId)
        }
        // The first recommendation page is requested on both paths. The second argument is 1 here
        // and in onLoadMore.
        mPresenter.getExclusiveRecommendation(pageIndex, 1)
        setListener()
    }

    fun setListener() {
        //完成
        findViewById<TextView>(R.id.mToolbarRightView).setOnClickListener {
            finish()
        }
        //查看支付订单
        mHeaderView.findViewById<TextView>(R.id.tv_order).setOnClickListener {
            // Removes any tracked MyOrdersActivity, routes to the all-orders screen with "0" and
            // closes this screen. The postcard is asserted non-null.
            val canonicalName = MyOrdersActivity::class.java.canonicalName
            ActivityTaskManager.removeActivity(canonicalName)
            val postcard = RouteOrderUtils.allOrderActivity("0")
            postcard!!.navigation()
            finish()
        }
        //回到首页
        mHeaderView.findViewById<TextView>(R.id.tv_go_home).setOnClickListener {
            // If the main screen is still tracked, every other activity is closed and an Int 0 is
            // posted on the event bus. Otherwise all activities are closed and an intent whose
            // action is MainActivity's class name is started with index 0.
            if (ActivityTaskManager.containsName(MainActivity::class.java.canonicalName)) {
                ActivityTaskManager.closeAllActivityExceptOne(MainActivity::class.java.canonicalName)
                EventBus.getDefault().post(0)
            } else {
                ActivityTaskManager.closeAllActivity()
                startActivity(Intent(MainActivity::class.java.canonicalName).apply {
                    putExtra("index", 0)
                })

            }
        }
    }

    /**
     * Fills the header from the server result. A null result is shown as a failed payment.
     */
    override fun onPaySuccessInfoResult(data: OrderPaySuccessInfoResultDto?) {
        if (data != null) {
            // A null totalMoney sets null text, so the amount view is left empty.
            mHeaderView.findViewById<TextView>(R.id.tv_amount).text = data.totalMoney?.formatMoneyShow()

            mHeaderView.findViewById<ImageView>(R.id.iv_state)
                .setImageResource(R.drawable.icon_pay_success)
            mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).text = "支付成功"
            mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).setTextColor(resources.getColor(R.color.text_11))
            // The discount line is shown only when totalDiscount is present and differs from 0.0
            // and is hidden otherwise.
            if (data.totalDiscount != null && data.totalDiscount != 0.0) {
                mHeaderView.findViewById<TextView>(R.id.tv_coupon).text = "本次优惠" + data.totalDiscount?.formatMoneyShow()
                mHeaderView.findViewById<TextView>(R.id.tv_coupon).visibility = View.VISIBLE
            } else {
                mHeaderView.findViewById<TextView>(R.id.tv_coupon).visibility = View.GONE
            }
            // The container is cleared first so that a repeated callback rebuilds the rows instead
            // of adding duplicates.
            mHeaderView.findViewById<LinearLayout>(R.id.ll_shop_container).removeAllViews()
            if (data.payOrderInfoList != null) {
                // Inflates one row per entry in payOrderInfoList, in list order.
                for (i in data.payOrderInfoList!!.indices) {
                    val view = View.inflate(this, R.layout.item_pay_shop, null)
                    val iv_icon = view.findViewById<View>(R.id.iv_icon) as ImageView
                    val tv_follower = view.findViewById<View>(R.id.tv_follower) as TextView
                    val tv_name = view.findViewById<View>(R.id.tv_name) as TextView
                    val rl_shop = view.findViewById<View>(R.id.rl_shop) as RelativeLayout
                    val divider = view.findViewById<View>(R.id.divider)
                    // 最后一个店铺不显示分割线
                    if (i == (data.payOrderInfoList?.size ?: 0) - 1) {
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }

                    val shopImgUrl = data.payOrderInfoList?.get(i)?.shopImgUrl
                    // The shop image is loaded only for a non-empty URL; otherwise the row keeps
                    // the image set by its layout.
                    if (EmptyUtils.isNotEmpty(shopImgUrl)) {
                        requests
                            .load(shopImgUrl)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(CornersTransform(this, 0))
                            .error(R.drawable.ic_default)
                            .placeholder(R.drawable.image_loading)
                            .into(iv_icon)
                    }
                    if (EmptyUtils.isNotEmpty(data.payOrderInfoList?.get(i)?.shopName)) {
                        tv_name.text = data.payOrderInfoList?.get(i)?.shopName
                    }
                    val follow = data.payOrderInfoList?.get(i)?.isFollow
                    // Only isFollow == 1 counts as followed; 0, null or any other value shows the
                    // follow button.
                    if (follow == 1) {
                        tv_follower.text = "已关注"
                        tv_follower.setBackgroundResource(R.drawable.bg_follow)
                    } else {
                        tv_follower.text = "关注"
                        tv_follower.setTextColor(-0xcccccd)
                        tv_follower.setBackgroundResource(R.drawable.bg_em_follow)
                    }
                    // The row index is stored as a tag so the click handler can find this row's
                    // shop; the navigation is skipped when shopId is null.
                    rl_shop.tag = i
                    rl_shop.setOnClickListener {
                        val position = it.tag as Int
                        data.payOrderInfoList?.get(position)?.shopId?.let { shopId ->
                            RouteShopUtils.shopHomeActivity(
                                shopId.toLong()
                            ).navigation()
                        }
                    }
                    tv_follower.tag = i
                    var followRequested = false
                    // Only a shop whose isFollow is 0 reacts. The button switches to the followed
                    // style at once, and the presenter is asked to favorite the shop id, sent as
                    // "0" when the id is null.
                    tv_follower.setOnClickListener {
                        val tag = it.tag as Int
                        val isFollowed = data.payOrderInfoList?.get(tag)?.isFollow
                        if (isFollowed == 0 && !followRequested) {
                            followRequested = true
                            tv_follower.text = "已关注"
                            tv_follower.setTextColor(-0x1)
                            tv_follower.setBackgroundResource(R.drawable.bg_follow)
                            mPresenter.userFavorites((data.payOrderInfoList?.get(tag)?.shopId ?: 0).toString(), 0)
                        }
                    }
                    mHeaderView.findViewById<LinearLayout>(R.id.ll_shop_container).addView(view)
                }
            }
        } else {
            mHeaderView.findViewById<ImageView>(R.id.iv_state)
                .setImageResource(R.mipmap.trading_fail_img)
            mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).text = "支付失败"
            mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).setTextColor(resources.getColor(R.color.text_11))
        }
    }

    /**
     * 查询支付结果出错时显示支付异常
     */
    override fun onPayError() {
        // Only the state icon and text change; the amount and the shop rows stay as they were.
        mHeaderView.findViewById<ImageView>(R.id.iv_state)
            .setImageResource(R.mipmap.trading_exceptional_img)
        mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).text = "支付异常"
        mHeaderView.findViewById<TextView>(R.id.tv_img_pay_state).setTextColor(resources.getColor(R.color.text_11))

    }

    override fun onUserFavoritesResult(data: UserFavorites?) {

    }
    /**
     * 获取我的推荐
     * *@param data
     */
    override fun onExclusiveRecommendationResult(data: List<WareInfo>?) {
        // A null page is ignored and changes neither the list nor the footer.
        if (data != null) {
            val findViewById =
                mHeaderView.findViewById<LinearLayout>(R.id.ll_container)
            findViewById.visibility = View.VISIBLE
            if (data.isNotEmpty()) {
                // For example, if page 1 returns 20 items and page 2 returns 7, the list holds 27
                // and the no-more footer appears because 7 < 20.
                if (pageIndex == 1) {
                    this.data.clear()
                }
                for (i in data.indices) {
                    this.data.add(data[i])
                }
                if (data.size < pageSize) {
                    gridView!!.setNoMoreStyle(true, "推荐的商品还满意吗，没有更多了")
                } else
                    gridView!!.setNoMore(false)
                adapter!!.notifyDataSetChanged()
            } else {
                // An empty first page shows the "not found" footer, while an empty later page
                // leaves the list and footer untouched.
                if (pageIndex == 1) {
                    gridView!!.setNoMoreStyle(true, "未找到推荐商品")
                    adapter!!.notifyDataSetChanged()
                }
            }
        }


    }

    /**
     * Goes through the activity names in the order getAllActivity returns them and stops at the
     * first known entry screen. It then removes the checkout chain opened from that screen: the
     * cashier and this screen in every case, plus order creation when the entry is goods detail or
     * the cart.
     */
    private fun jump() {
        for (s in ActivityTaskManager.getAllActivity()) {
            if (s == NewGoodsDetailActivity::class.java.canonicalName) {
                var name = OrderCreateActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                name = CashierActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                name = GoodsTransactionDetailsActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                break
            } else if (s == OrderDetailActivity::class.java.canonicalName) {
                var name = CashierActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                name = GoodsTransactionDetailsActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                break
            } else if (s == MyOrdersActivity::class.java.canonicalName) {
                var name = CashierActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                name = GoodsTransactionDetailsActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name);
                break
            } else if (s == NewShoppingCartActivity::class.java.canonicalName) {
                var name = OrderCreateActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                name = CashierActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                name = GoodsTransactionDetailsActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                // Only the cart path posts a cart-count event, so the cart refreshes its count
                // when it shows again.
                EventBus.getDefault().post(CartNumModifyEvent(true, false))
                break
            } else if (s == ActivityAllOrderList::class.java.canonicalName) {
                var name = CashierActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                name = GoodsTransactionDetailsActivity::class.java.canonicalName
                ActivityTaskManager.removeActivity(name)
                break
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed on key down and handled by closes() instead of the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            closes()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun closes() {
        XLog.d("TEST", "关闭  from = " + from)
        // When from is "good", the tracked activities are pruned by jump(). Any other source,
        // including an empty one, is passed to CommUtil.payChooseIntent.
        if (from == "good")
            jump()
        else
            CommUtil.payChooseIntent(this, from)
    }

    fun showCouponDialog(data: OrderPaySuccessBean.DatasBean) {
        val dialog = CouponDialog(this, data.couponList)
        dialog.show()
    }

    override fun onLoadMore() {
        // The page is advanced before the request, so the result arrives with pageIndex above 1
        // and is appended.
        pageIndex++
        pageSize = 20
        mPresenter.getExclusiveRecommendation(pageIndex, 1)
    }

    override fun onClick(position: Int) {
        // Opens goods detail for the tapped position with its id, image and title. The size check
        // skips this while the list is empty.
        if (data.size > 0) {
            val intent = Intent(this, NewGoodsDetailActivity::class.java)
            intent.putExtra("id", data[position].ID)
            intent.putExtra("isCarryBaseData", true)
            intent.putExtra("img", data[position].img)
            intent.putExtra("title", data[position].title)
            startActivity(intent)
        }
    }

    private var mFingerprintIdentify: FingerprintIdentify? = null

    /**
     * 初始化指纹库
     */
    private fun initFingerprintIdentify() {
        // Runs first in initView. The presenter checks the fingerprint setting only when
        // fingerprint hardware is available, and library exceptions are only logged.
        mFingerprintIdentify = FingerprintIdentify(this)
        mFingerprintIdentify?.setExceptionListener { exception -> exception.printStackTrace() }
        if (mFingerprintIdentify?.isHardwareEnable == true) {
            mPresenter.getFingerprint()
        }
    }

    override fun onFingerprintOpened() {
    }

    /**
     * 没有指纹信息的时候
     */
    override fun onFingerprintClosed() {
        // Makes the pay settings entry visible and routes to pay settings when it is tapped;
        // onFingerprintOpened leaves the entry as the layout defines it.
        findViewById<RelativeLayout>(R.id.mPaySettingsContainerView).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.mPaySettingsContainerView).setOnClickListener {
            UserRouteUtils.paySettingsActivity().navigation()
        }
    }

}
