/*
 * Product detail screen, opened through the ARouter path on the class, that takes an article id
 * from the intent and shows three pages (goods, detail, evaluation) in a ViewPager. Selecting a
 * page switches which header block is visible, via setColor and then setVisbleOrGone. initView
 * finds the views, sets up the pager, starts the express-info request through MyGoodsModel and
 * connects ElectronicCardPresenter, whose callbacks keep the cart badge count current. The
 * shareCanClick flag is shared with the business-response callback onSucess, which turns sharing
 * back on.
 */
package com.alnorex.manji.logic.product.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.IsCheckLoginBean
import com.alnorex.manji.entity.UsersGoodsCartCountBean
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.WareDetailExpressAreaInfo
import com.alnorex.manji.entity.WareSpec
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.http.HttpUtil
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.giftcard.presenter.ElectronicCardPresenter
import com.alnorex.manji.logic.giftcard.presenter.view.ElectronicCardView
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.product.BuyType
import com.alnorex.manji.logic.product.RecommendType
import com.alnorex.manji.logic.product.fragment.GoodsDetailFragment
import com.alnorex.manji.logic.product.fragment.NewGoodsFragment
import com.alnorex.manji.logic.product.presenter.RecommendGoodsPresenter
import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.alnorex.manji.model.IndexModel
import com.alnorex.manji.model.LoginModel
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsEvaluationFragment
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity
import com.alnorex.manji.utils.CarNumInputFilter
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.utils.NetworkUtils
import com.alnorex.manji.views.ChildClickableLinearLayout
import com.alnorex.manji.views.ViewpagerOnScrollview
import com.alnorex.manji.webview.NoTitleWebViewActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.kotlin.base.bussiness.chat.ChatInEventLogin
import com.kotlin.base.bussiness.chat.ChatOutEventLoginSuccess
import com.kotlin.base.bussiness.chat.ChatRouteUtils
import com.kotlin.base.bussiness.share.ShareOutInfoFail
import com.kotlin.base.bussiness.share.ShareOutInfoSuccess
import com.kotlin.base.bussiness.share.ShareRouterUtils
import com.kotlin.base.bussiness.share.ShareService
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.GsonAdapter
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.enumeration.OrderSureType
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.router.RouteGiftCardUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.XLog
import com.kotlin.base.widgets.CornersTransform
import com.kotlin.base.widgets.ProgressLoading
import com.kotlin.base.widgets.setOnSingleClickListener
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.JvmField
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {


    private var tv_top: TextView? = null
    /**
     * tvAddCare and tvBuy get their text colors changed by eventBus when stock is unavailable.
     */
    private var tvAddCare: TextView? = null
    private var tvBuy: TextView? = null
    /**
     * 无货区域布局展示无货
     */
    private var areaHasnotGood: TextView? = null
    private var lay_all: ChildClickableLinearLayout? = null
    private var lin_top: LinearLayout? = null
    private var context: Context? = null
    private var activityRoot: View? = null
    /**
     * Created on the first show and reused afterwards; its window content is replaced on every
     * show.
     */
    private var alertDialog: Dialog? = null
    /**
     * Holds the SKU adapters, the selected entities and the result map of member combinations;
     * adapters and selections are cleared at the start of every show.
     */
    private var mUiData: UiData? = null
    /**
     * Holds tabs 0, 1 and 2, matching the shangpin, xiangqing and pingjia labels; every handler
     * checks it for null before using it.
     */
    private var viewPager: ViewpagerOnScrollview? = null
    private var myPagerAdapter: MyPagerAdapter? = null
    /**
     * When non-null, supplies the chosen address, area code and limitation count to the order
     * creation intent.
     */
    private var goodsFragment: NewGoodsFragment? = null
    /**
     * These are assigned in MyPagerAdapter.getItem each time a page is built, so they stay null
     * until the pager creates that page.
     */
    private var imageTextFragment: GoodsDetailFragment? = null
    private var evaluationFragment: NewGoodsEvaluationFragment? = null
    /**
     * Only onPageSelected acts; it passes positions 0 to 2 to setColor and ignores any other
     * position, so scroll and state events change nothing.
     */
    internal var onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    setColor(0) //商品
                }
                1 -> {   //详情
                    setColor(1)
                }
                2 -> {
                    setColor(2)
                }
            }
        }
    }


    private var isAddCare = true
    /**
     * Dialog mode: 0 shows lin_allshow, while 1 (add to cart) and 2 (buy now) hide it. Only modes
     * 1 and 2 give bt_sure an action.
     */
    private var attr = -1
    private var shareLogo = ""
    /**
     * Holds the sellPrice of every goods entry of the latest successful 1001 reply, and
     * Collections.min over it picks the cheapest entry.
     */
    private val list: ArrayList<Double> = ArrayList()
    /**
     * Makes the 1001 branch call goodsFragment.setExpressView only for the first cheapest-entry match;
     * the flag is then set to false.
     */
    private var isFirst = true


    private var lin_allshow: LinearLayout? = null
    private var tv_shopNum: EditText? = null
    private var shopcar_dian: TextView? = null
    /**
     * Being lateinit, this must be assigned through setTextview before any read, or access throws.
     */
    private lateinit var tv_peisong: TextView
    private var rl_shoucang: RelativeLayout? = null
    private var rl_liulan: RelativeLayout? = null
    private var rl_sheach: RelativeLayout? = null
    private var rl_home: RelativeLayout? = null
    private var rl_report: RelativeLayout? = null
    private var rl_message: RelativeLayout? = null
    /**
     * Dereferenced with !! in setListener, so it must be assigned before setListener runs.
     */
    private var rl_surepay: RelativeLayout? = null
    /**
     * Shown before the chat login check and handed to the cart add call.
     */
    private var dialog: SpotsDialog? = null
    /**
     * Must be non-null when a single-spec goods is added to the cart; that request uses code 1003.
     */
    private var model: MyGoodsModel? = null
    /**
     * Must be non-null for the direct buy path; seller and goods fields are overwritten on each
     * tap and then sent as the "data" extra.
     */
    private var info: MyGoodsOrderData? = null
    private var data: ShopContactInfoDto? = null

    /**
     * eventBus ignores every event while this is null; its stockQuantity chooses the out-of-stock
     * messages.
     */
    var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null
    var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null

    /**
     * A value of 0 shows lin_top and hides tv_top, 1 does the reverse, and any other value leaves
     * both unchanged. It is read only while the pager is on item 0.
     */
    var curPage = 0
    //店铺Id
    var shopId: Int = 0

    //适合区域标记
    var isAvailable = 1
    /**
     * Defaults to -1 and is passed to both the goods and the gift card order screens.
     */
    private var addrId = -1//地址id
    private var isExpressFee = 0//运费
    /**
     * -1 means no spec combination is chosen; both actions refuse with a toast in that case, and
     * buyNow sets it back to -1 after launching.
     */
    private var GoodsId: Long = -1
    /**
     * 选择的商品规格名称
     */
    private var select = ""
    private var tv_price: TextView? = null
    private var goodsId: Long = 0

    /**
     * Sent with the spec request and the share request, and handed to the detail and evaluation
     * pages.
     */
    private var articleId: Long = 0

    /**
     * Passed unchanged, with articleId, to the express lookup made after each spec selection.
     */
    private var adCode: String? = null
    /**
     * Set during 1001 handling to the goodsID of the first goods entry whose sellPrice equals the
     * lowest price, then passed as the last argument of the express request.
     */
    private var goodsOldId: Long = 0
    /**
     * Copied from isFavorites of each successful product reply.
     */
    private var isCollect: Int = 0
    /**
     * The answers for the goods page that came before the pager made it, with their types.
     */
    private val earlyAnswers = ArrayList<Pair<String, Int>>()
    /**
     * Must be non-null when chat is tapped by a logged-in user; its check uses request code 1009.
     */
    private var loginModel: LoginModel? = null
    /**
     * Upper bound for the quantity field and the add button; reset to 0 on every selection change
     * and set again only when a full combination matches a stock entry.
     */
    private var stockQuantity: Int = 0

    /**
     * Stock of the cheapest goods entry chosen in the 1001 branch.
     */
    private var cheapestStockQuantity: Int = 0
    /**
     * Set to 1 after the purchase-limit toast first appears, so that toast shows at most once per
     * activity instance; nothing shown here resets it.
     */
    private var count: Int = 0
    /**
     * Attributes drive the SKU grids; productStocks is keyed by comma-joined attribute member ids,
     * such as "12,34".
     */
    private var testData: ProductModel? = null


    /**
     * Number dialed once permission request 100 is granted.
     */
    private var Mobile: String? = null
    /**
     * Indexed by attributeGroupId when the selected-spec label is built, so every group id must be
     * a valid index into this list.
     */
    private var specData: List<WareSpec.DatasBean.SpecBean>? = null
    /**
     * A size of exactly 1 means direct add or buy. Any other size opens the spec sheet. The card
     * flows read element 0.
     */
    private var goodsData: List<WareSpec.DatasBean.GoodsBean>? = null
    /**
     * Holds the menu currently on screen; every menu branch in onClick sets it back to null after
     * dismissing it.
     */
    private var popwindow: PopupWindow? = null
    /**
     * While this dialog is showing, onResume returns early and skips every refresh; onDestroy
     * dismisses it.
     */
    internal var mRecommendDialog: Dialog? = null

    /**
     * Assigned at the end of initView; giftCardAddResult reads loading.isShowing, so gift card
     * callbacks must not arrive before initView has finished.
     */
    private lateinit var loading: ProgressLoading//加载
    /**
     * Set to true on every chat tap, before the login state is checked.
     */
    private var monitorChat: Boolean = false
    /**
     * Holds 0 or 1, set only by pageSelect events; onKeyDown treats 1 as a state to back out of
     * first.
     */
    private var indexCurrentPage = 0 // 当前滑的哪一页

    private var tvTry: TextView? = null

    /**
     * A one-element array holding CarNumInputFilter, ready to be set as the InputFilter list of an
     * EditText.
     */
    private val filters = arrayOf<InputFilter>(CarNumInputFilter())

    /**
     * Filled in by ARouter injection from the "/share/info" service; sharing does nothing while it
     * is null.
     */
    @Autowired(name = "/share/info")
    @JvmField
    var shareService: ShareService? = null
    //礼品卡的view-----------------------------------------
    private lateinit var cardPresenter: ElectronicCardPresenter

    /**
     * Starts as an empty WareSpec and is replaced by every parsed 1001 reply.
     */
    private var activityGuigeInfo = WareSpec()

    //礼品卡的view---------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must run before initView, because initView calls findViewById on that
        // layout, and inject must run before any code reads shareService.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_goods_detail)
        ARouter.getInstance().inject(this)
        initView()
        shareCanClick = true
    }
    /**
     * Rebuilt on each tap of the spec image from all non-empty member images.
     */
    private var specImageList = ArrayList<String>()//规格的图片链接
    /**
     * Starts as Normal and is switched to GroupBooking just before the group-booking bottom sheet
     * opens.
     */
    private var mBuyType = BuyType.Normal

    /**
     * Stays false from a share click until onSucess receives the exact success string, so repeated
     * taps cannot start overlapping shares.
     */
    var shareCanClick = true //控制分享在每次点击到结果回调期间不可点击

    // 礼品卡数量回调，更新购物车角标
    private val cardView = object : ElectronicCardView {
        override val act: Activity
            get() = this@NewGoodsDetailActivity

        override val viewLifecycle: LifecycleProvider<*>
            get() = this@NewGoodsDetailActivity

        // After a card is added, the spinner closes and the count is requested again, so the flow
        // add → giftCardNum → giftCardNumResult refreshes the badge.
        override fun giftCardAddResult(mjResult: BaseResponse<*>) {
            if (loading.isShowing) {
                loading.dismiss()
            }
            cardPresenter.giftCardNum()
        }

        override fun giftCardNumResult(mjResult: BaseResponse<Int>) {
            // A null count throws here. A count of 150 shows "99+", a count of 5 shows "5", and 0
            // or less hides the badge.
            if (mjResult.data!! > 0) {
                shopcar_dian!!.visibility = View.VISIBLE
                if (mjResult.data!! > 99) {
                    shopcar_dian?.text = "99+"
                } else {
                    shopcar_dian?.text = mjResult.data.toString()
                }
            } else {
                shopcar_dian!!.visibility = View.GONE
            }
        }

        // Loading requests from the presenter do nothing here; this screen shows and hides its own
        // ProgressLoading instead.
        override fun showLoading() {
        }

        override fun hideLoading() {
        }

        // A refused card (past its stock) closes the spinner too, then shows why.
        override fun onError(text: String) {
            if (loading.isShowing) {
                loading.dismiss()
            }
            showMessage(text)
        }

        override fun finishActivity() {
        }
    }

    override fun showMessage(message: String) {
        // Closes any open alert dialog first, so the message from BaseActivity is not shown behind
        // it.
        if (alertDialog != null && alertDialog!!.isShowing()) {
            alertDialog!!.dismiss();
        }
        super<BaseActivity>.showMessage(message)
    }

    private fun initView() {
        dialog = SpotsDialog(this)
        model = MyGoodsModel(this)
        loginModel = LoginModel(this)
        mUiData = UiData()
        // Kept for the Toast in isNetworkConnected.
        context = this
        activityRoot = findViewById<View>(R.id.activityRoot)
        val errorLay= findViewById<View>(R.id.layout_network_error)
        tvTry = errorLay.findViewById<View>(R.id.tv_try)as TextView
        // Retry clicks go to this activity, which is the View.OnClickListener.
        tvTry!!.setOnClickListener(this)
        rl_surepay=findViewById<View>(R.id.rl_surepay)as RelativeLayout
        tvAddCare =findViewById<View>(R.id.tv_addcare)as TextView
        tvBuy=findViewById<View>(R.id.tv_newpay)as TextView
        lay_all = findViewById<View>(R.id.lay_all) as ChildClickableLinearLayout
        // Turns off clicks on the children of lay_all.
        lay_all!!.setChildClickable(false)
        tv_top = findViewById<View>(R.id.tv_top) as TextView
        lin_top = findViewById<View>(R.id.lin_top) as LinearLayout
        areaHasnotGood = findViewById<View>(R.id.area_hasnot_good) as TextView
        // Cast to a nullable type, so a layout without this tab skips the red highlight instead of
        // crashing.
        val shangpin = findViewById<View>(R.id.shangpin) as TextView?
        if (shangpin != null) {
            shangpin.setTextColor(Color.parseColor("#e60012"))
        }

        // Defaults to -1 when no "id" extra is passed; the same value then goes to initData and to
        // the express request.
        articleId = intent.getLongExtra("id", -1L)
        adCode = SPUtil.getString("AdCode", "")

        // Set to an empty string when the intent has no "shareid" extra.
        shareLogo = if (intent.hasExtra("shareid")) intent.getStringExtra("shareid") else ""

        shopcar_dian = findViewById<View>(R.id.tv_shopcar_dian) as TextView
        viewPager = findViewById<View>(R.id.view_pager) as ViewpagerOnScrollview

        info = MyGoodsOrderData()

        // Listeners are attached before the adapter is created and set on the pager.
        setListener() //设置监听

        val fragmentManager = supportFragmentManager
        myPagerAdapter = MyPagerAdapter(fragmentManager)
        viewPager!!.adapter = myPagerAdapter
        // A limit of 3 on each side covers all three pages, so swiping never destroys and rebuilds
        // a page.
        viewPager!!.setOffscreenPageLimit(3)
        viewPager!!.addOnPageChangeListener(onPageChangeListener)

        // Runs once, at the first layout. A height gap of 100 px or less counts as no keyboard:
        // for example a root of 1920 and an activityRoot of 1850 give 70, so an empty or "0"
        // quantity becomes "1". A gap of 600 leaves the field unchanged.
        activityRoot!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("NewApi")
            override fun onGlobalLayout() {
                /* 移除监听，避免反复调用此方法 */
                activityRoot!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                /* 判断默认布局高度和实际高度的差距 */
                if (activityRoot!!.rootView.height - activityRoot!!.height <= 100) {
                    val string = tv_shopNum?.text.toString()
                    if (string == "" || string == "0") {
                        tv_shopNum?.setText("1")
                    }
                }
            }
        })
        initData(articleId)
        // Requests express information for this article with the stored area code, and the
        // response comes back to this activity as the listener.
        model!!.WareDetailArticleExpressGet(1007, this,
                articleId, adCode, 1, 0)

        loading = ProgressLoading(this, "")

        cardPresenter = ElectronicCardPresenter()
        // mView must be set before any presenter call, because the results go back through
        // cardView.
        cardPresenter.mView = cardView
    }

    /**
     * Maps page 0 to 1, page 1 to 2 and page 2 to 3. Only 1 is handled differently in
     * setVisbleOrGone, so the goods page shows lin_allshow, and the detail and evaluation pages
     * show lin_top instead.
     */
    // Highlights the tab title at the given position
    private fun setColor(position: Int) {
        findViewById<TextView>(R.id.shangpin)!!.setTextColor(getColor(0, position))
        findViewById<TextView>(R.id.xiangqing)!!.setTextColor(getColor(1, position))
        findViewById<TextView>(R.id.pingjia)!!.setTextColor(getColor(2, position))
        when (position) {
            0 -> {
                //商品
                setVisbleOrGone(1)
            }
            1 -> {
                //详情
                setVisbleOrGone(2)
            }
            2 -> {
                setVisbleOrGone(3)
            }
        }
    }

    private fun setVisbleOrGone(position: Int) {
        // Both views are unwrapped with !!, so lin_allshow and lin_top must be assigned before the
        // first page selection.
        when (position) {
            1 -> {
                lin_allshow?.visibility = View.VISIBLE
                lin_top!!.visibility = View.GONE
            }
            else -> {
                lin_allshow?.visibility = View.GONE
                lin_top!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 检测网络状态
     */
    private val isNetworkConnected: Boolean
        get() {
            val mConnectivityManager = this
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var mNetworkInfo: NetworkInfo? = null
            if (mConnectivityManager != null) {
                mNetworkInfo = mConnectivityManager.activeNetworkInfo
            }
            if (mNetworkInfo != null) {
                return mNetworkInfo!!.isAvailable
            } else {
                Toast.makeText(context, "当前网络不可用，请打开网络!", Toast.LENGTH_SHORT).show()
            }
            return false
        }

    /**
     * FragmentStatePagerAdapter can destroy and rebuild pages, and getItem runs again each time,
     * so the fragment fields track the newest instance.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return 3
        }

        /**
         * Any position outside 0 to 2 returns null, but getCount keeps positions in that range.
         */
        override fun getItem(position: Int): Fragment? {
            var fragment: Fragment? = null
            when (position) {
                0 -> {
                    goodsFragment = NewGoodsFragment()
                    fragment = goodsFragment
                }

                1 -> {
                    imageTextFragment = GoodsDetailFragment.newInstance(articleId)
                    fragment = imageTextFragment
                }
                2 -> {
                    evaluationFragment = NewGoodsEvaluationFragment(articleId)
                    fragment = evaluationFragment
                }

            }
            return fragment
        }
    }

    /**
     * Reports from IBusinessResponseListener. Only the exact success text turns sharing back on;
     * any other response leaves shareCanClick as it is.
     */
    fun onSucess(response: String?) {
        if (response == "分享成功") {
            shareCanClick = true
        }
    }

    /*
     * Each time the activity becomes visible, it switches its screen between the normal product
     * content and a network-error layout. When offline, it hides the top bar, the main container and
     * the pager, shows the error layout and returns early. When online, it restores the content. On
     * the pager's first item, curPage decides whether the top bar or a title text is shown. setColor
     * and getColor colour three tab titles so that only the one matching a position is highlighted.
     */

    override fun onStart() {
        super.onStart()

        // This check runs on every onStart, so returning to the screen after losing the connection
        // shows the error view, and returning after reconnecting restores the content.
        if (!NetworkUtils.isConnected(this)) {
            lin_top!!.visibility = View.GONE
            lay_all!!.visibility = View.GONE
            viewPager!!.visibility = View.GONE
            val layout_network_error: View = findViewById(R.id.layout_network_error)
            layout_network_error.visibility = View.VISIBLE
            return
        }

        // On pager items other than 0, the visibility of the top bar and title text is left as it
        // was.
        if (viewPager!!.currentItem == 0) {
            if (curPage == 0) {
                lin_top!!.visibility = View.VISIBLE
                tv_top!!.visibility = View.GONE
            } else if (curPage == 1) {
                lin_top!!.visibility = View.GONE
                tv_top!!.visibility = View.VISIBLE
            }
        }

        lay_all!!.visibility = View.VISIBLE
        viewPager!!.visibility = View.VISIBLE
        val layout_network_error: View = findViewById(R.id.layout_network_error)
        layout_network_error.visibility = View.GONE
    }

    /**
     * Only the tab whose index equals position gets the highlight colour. For example, setColor(1)
     * highlights xiangqing and gives the other two tabs the default colour. A position outside
     * 0..2 leaves all three tabs in the default colour.
     */
    private fun getColor(sourcePosition: Int, position: Int): Int {
        return if (sourcePosition == position) {
            Color.parseColor("#e60012")
        } else {
            Color.parseColor("#333333")
        }
    }

    /*
     * Wires the click handlers of a product detail screen, registered under the route path above; it
     * also receives string results from business requests through the listener interface. Tab labels
     * and the back button move a pager between tabs 0, 1 and 2. The tag string ("good" or "card") on
     * several text views decides whether the add, buy and cart buttons follow the ordinary goods flow
     * or the gift card flow. For goods with exactly one spec entry, the buttons add to the cart or
     * open order creation directly; otherwise they open a bottom sheet with mode 1 (add) or 2 (buy).
     * Product, shop, spec and order fields must be filled in before these buttons can act.
     */

    /**
     * 监听方法注册
     */
    private fun setListener() {
        // Each tab label moves the pager and recolors the same index, so the highlight and the
        // page stay in step.
        findViewById<TextView>(R.id.shangpin)?.setOnClickListener {
            if (viewPager != null) {
                viewPager!!.setCurrentItem(0)
            }
            setColor(0)
        }
        findViewById<TextView>(R.id.xiangqing)?.setOnClickListener {
            if (viewPager != null) {
                viewPager!!.setCurrentItem(1)
            }
            setColor(1)
        }
        findViewById<TextView>(R.id.pingjia)?.setOnClickListener {
            if (viewPager != null) {
                viewPager!!.setCurrentItem(2)
            }
            setColor(2)
        }
        // Back unwinds one level at a time: page index 1 goes to 0, then a non-first pager tab
        // goes to tab 0, and only after that does the screen clear its selection and finish.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            if (indexCurrentPage == 1) {
                setIndexCurrentPage(0)
            } else {
                if (EmptyUtils.isNotEmpty(viewPager) && viewPager!!.getCurrentItem() != 0) {
                    viewPager!!.setCurrentItem(0)
                } else {
                    GoodsId = 0
                    select = ""
                    stockQuantity = 0
                    finish()
                }
            }
        }
        // Sharing needs both storage permissions; without them, a permission request is sent with
        // request code 101 instead of opening the dialog.
        findViewById<ImageView>(R.id.tv_share)!!.setOnClickListener {
            if (AndPermission.hasPermission(this@NewGoodsDetailActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showSharDialog()
            } else {
                AndPermission.with(this@NewGoodsDetailActivity).requestCode(101).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).send()
            }
        }
        // A logged-in user triggers an asynchronous login check under code 1009 with the loading
        // dialog shown; anyone else is sent to the login screen.
        findViewById<RelativeLayout>(R.id.rl_chat)!!.setOnClickListener {
            monitorChat = true
            if (CommonUtil.isLogin()) {
                dialog?.show()
                loginModel!!.IsCheckLogin(1009, this@NewGoodsDetailActivity)
            } else {
                startActivity(Intent(context, UserLoginActivity::class.java))
            }
        }

        findViewById<RelativeLayout>(R.id.rl_addCare)!!.setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                // A null tag or any value other than "good" or "card" makes the tap do nothing.
                val tag = findViewById<TextView>(R.id.tv_addcare).getTag() as String?
                 if ("good" == tag) {
                    if (fragmetnDatas != null) {
                        isAddCare = true
                        // For example, with one spec entry, quantity 1 of that goods id is added
                        // directly; with three entries, the sheet opens in mode 1.
                        if (EmptyUtils.isNotEmpty(goodsData) && goodsData!!.size == 1) {
                            model!!.GoodsCartAdd(1003, this@NewGoodsDetailActivity, articleId, goodsData!![0].getGoodsID(), 1, dialog)
                        } else {
                            mBuyType = BuyType.Normal
                            showBottomSheetDialog(testData, 1)
                        }
                    }
                } else if ("card" == tag){
                    // The gift card path adds the first spec's goods id, quantity 1, through the
                    // card presenter while the loading view shows.
                    loading.show()
                    cardPresenter.addGiftCard(articleId, goodsData!!.get(0).getGoodsID(), 1)
                }

            }
        }

        rl_surepay!!.setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                // Returns early unless product, shop and spec data have all loaded, so the later
                // !! uses on them cannot be null.
                if (fragmetnDatas == null || shopDatas == null || goodsData == null) return@setOnClickListener

                if (fragmetnDatas != null) {
                    val tag = findViewById<TextView>(R.id.tv_newpay).getTag() as String?
                    if ("good" == tag) {
                        if (EmptyUtils.isNotEmpty(goodsData) && goodsData!!.size == 1) {
                            val orderGoodsLists = ArrayList<OrderGoodsList>()
                            val goods = OrderGoodsList()
                            // The real price comes from the spec's sell price and the goods price
                            // from the article's market price, with a fallback of 0.0.
                            goods.setRealPrice(goodsData!![0].getSellPrice())
                            goods.setGoodsPrice(if (fragmetnDatas != null) fragmetnDatas!!.getMarketPrice() else 0.0)
                            goods.setQuantity(1)
                            goods.setSpecText(goodsData!![0].getSpecText())
                            goods.setImgUrl(fragmetnDatas!!.getLogImg())
                            goods.setGoodsTitle(fragmetnDatas!!.getTitle())
                            goods.setOrderGoodsId(articleId)
                            goods.setGoodsId(goodsData!![0].getGoodsID())
                            orderGoodsLists.add(goods)
                            info!!.setSellerName(shopDatas!!.getShopName())
                            info!!.setSellerID(if (shopDatas != null) shopDatas!!.getShopID().toLong() else 0)
                            info!!.setOrderGoodsList(orderGoodsLists)
                            //设置跳转界面
                            val i = Intent(this@NewGoodsDetailActivity, OrderCreateActivity::class.java)
                            i.putExtra("data", info as Serializable?)
                            i.putExtra("isCart", 0)
                            i.putExtra("shopId", shopDatas!!.getShopID())
                            i.putExtra("addrId", addrId)
                            i.putExtra("isShoppingCartFrom", true)
                            // The fragment's chosen address is only sent when its isValue flag is
                            // set; otherwise empty strings are sent.
                            if (goodsFragment != null && goodsFragment!!.isValue) {
                                i.putExtra("selectAddress", goodsFragment!!.address)
                                i.putExtra("selectAreaCode", goodsFragment!!.areaCode)

                            } else {
                                i.putExtra("selectAddress", "")
                                i.putExtra("selectAreaCode", "")
                            }
                            if (goodsFragment != null) {
                                i.putExtra("LimitationCount", goodsFragment!!.LimitationCount)
                                i.putExtra("areaCode", goodsFragment!!.areaCode)
                                // This replaces the addrId put above: with an empty area code it
                                // stays, for example 12; with an area code it becomes -1.
                                if (TextUtils.isEmpty(goodsFragment!!.areaCode)) {
                                    i.putExtra("addrId", addrId)
                                } else {
                                    i.putExtra("addrId", -1)
                                }
                            }
                            i.putExtra("stock", stockQuantity)
                            // Clears any stored gift id before a plain goods order starts.
                            SPUtil.putString("giftId","")
                            startActivity(i)
                        } else {
                            mBuyType = BuyType.Normal
                            // Mode 2 opens the spec sheet for buying, as opposed to mode 1 for
                            // adding to the cart.
                            showBottomSheetDialog(testData, 2)
                        }
                    }else if ( "card" == tag){
                        // Builds a one-seller, one-line gift card order with quantity 1 and seller
                        // id 0 when shop data is missing, then routes to card order submission.
                        val selectGoods = SelectedGoods()
                        val info = ArrayList<MyGoodsOrderData>()
                        val orderData = MyGoodsOrderData()
                        val goodsList = ArrayList<OrderGoodsList>()
                        val orderGoodsList = OrderGoodsList()
                        orderGoodsList.setArticle_Id(articleId)
                        orderGoodsList.setGoodsId(goodsData!!.get(0).getGoodsID())
                        orderGoodsList.setOrderGoodsId(articleId)
                        orderGoodsList.setQuantity(1)
                        goodsList.add(orderGoodsList)
                        orderData.setSellerID(if (shopDatas == null) 0 else shopDatas!!.getShopID().toLong())
                        orderData.setOrderGoodsList(goodsList)
                        info.add(orderData)
                        selectGoods.setInfo(info)

                        RouteOrderUtils.cardOrderSubmitActivity(0,addrId,adCode.toString(),selectGoods ).navigation()
                    }
                }
            }
        }
        findViewById<RelativeLayout>(R.id.rl_shop)!!.setOnClickListener {
            if (shopDatas == null) return@setOnClickListener
            // The shop id falls back to 0; name and logo come from the loaded shop data.
            RouteShopUtils.shopHomeActivity(shopDatas?.getShopID()?.toLong()?:0,shopDatas!!.getShopName(),shopDatas!!.getShopLogo()).navigation()
        }

        findViewById<ImageView>(R.id.iv_more)!!.setOnClickListener { showRightTool(findViewById<ImageView>(R.id.iv_more)) }
        /*查看购物车*/
        findViewById<RelativeLayout>(R.id.rl_shopcare).setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                val tag = findViewById<TextView>(R.id.tvCartType).getTag() as String?
                if ("card" == tag ) {
                    RouteGiftCardUtils.giftCardListActivity().navigation()
                }else if ( "good" == tag ){
                    startActivity(Intent(this@NewGoodsDetailActivity, NewShoppingCartActivity::class.java))
                }
            }


        }

        /*拼团直接购买*/
        findViewById<TextView>(R.id.mGroupBookingDirectBuyView).setOnSingleClickListener(this)
        /*支付并拼团*/
        findViewById<TextView>(R.id.mGroupBookingBuyView).setOnSingleClickListener(this)
        // Group buying and both lottery buttons go through this activity's onClick via
        // single-click listeners.
        findViewById<TextView>(R.id.tvLuckDraw).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tvPointLuckDraw).setOnSingleClickListener(this)
    }

    /*
     * Handles taps on the goods detail screen and builds the drop-down menu opened from its toolbar.
     * showRightTool inflates the menu, sets this activity as the click listener on every entry and
     * shows it under the tapped view, so all menu taps arrive in onClick. Each menu branch acts, then
     * dismisses the popup and clears popwindow, so a menu tap relies on showRightTool having run
     * first. The retry branch switches between the content views and the network error layout, and
     * reloads the goods data for articleId and adCode.
     */

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_try -> {
                // Offline, the content views are hidden and the error layout is shown, returning
                // before any request; online, the layout is restored and loading goes on below.
                if (!NetworkUtils.isConnected(this)) {
                    lin_top!!.setVisibility(View.GONE)
                    lay_all!!.setVisibility(View.GONE)
                    viewPager!!.setVisibility(View.GONE)
                    findViewById<View>(R.id.layout_network_error).setVisibility(View.VISIBLE)
                    return
                } else {
                    lin_top!!.setVisibility(View.VISIBLE)
                    lay_all!!.setVisibility(View.VISIBLE)
                    viewPager!!.setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.layout_network_error).setVisibility(View.GONE)
                }
                // Reloads local state, then requests the details with request code 1007, passing
                // this activity as the response listener.
                initData(articleId)
                model!!.WareDetailArticleExpressGet(1007,this,articleId,adCode,1,0)

            }
            R.id.rl_message -> {
                // Logged-in users open the message list; others are routed to login with empty and
                // zero arguments, and the popup closes either way.
                if (CommonUtil.isLogin()) {
                    UserRouteUtils.messageListActivity().navigation()
                } else {
                    RouteUserUtils.loginActivity("", 0, "").navigation()
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_liulan -> {
                // The login check gates the screen; the same CollectActivity opens with type 2
                // here and type 0 in the next branch.
                if (CommUtil.isLogon(context,true)){
                    startActivity(Intent(this,CollectActivity::class.java).putExtra("type",2))
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_shoucang -> {
                if (CommUtil.isLogon(context,true)){
                    startActivity(Intent(this,CollectActivity::class.java).putExtra("type",0))
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_sheach -> {
                RouteUtils.searchActivity(null, null, 0, 1).navigation()
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_home -> {
                // If MainActivity is already in the task stack, every other activity is closed and
                // an Int 0 is posted on the default EventBus. Otherwise the whole stack is closed,
                // MainActivity is started with index 0 and this screen finishes.
                val name = MainActivity::class.java.getCanonicalName()
                val b = ActivityTaskManager.containsName(name)
                if (b){
                    val canonicalName = MainActivity::class.java.getCanonicalName()
                    ActivityTaskManager.closeAllActivityExceptOne(canonicalName)
                    EventBus.getDefault().post(0)
                }else{
                    ActivityTaskManager.closeAllActivity()
                    startActivity(Intent(this,MainActivity::class.java).putExtra("index",0))
                    finish()
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_report -> {
                if (CommUtil.isLogon(context,true)){
                    // The complaint page address carries articleId and the current session id as
                    // query parameters, and it opens in NoTitleWebViewActivity with navigationType
                    // "1".
                    val url = "https://wap.shop.example/complaints/new_complaints.html?tp=1&id=" + articleId + "&sessionid=" + CommonUtil.getSessionId()
                    startActivity(Intent(context, NoTitleWebViewActivity::class.java).putExtra("url", url).putExtra("navigationType", "1"))
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.mGroupBookingBuyView -> {
                // mBuyType is set before the sheet opens with testData and 2, so the sheet sees
                // group mode; without login nothing changes.
                if (CommUtil.isLogon(context, true)) {
                    mBuyType = BuyType.GroupBooking;
                    showBottomSheetDialog(testData, 2)
                }
            }
            R.id.mGroupBookingDirectBuyView -> {
                // Direct buy reuses rl_surepay's click handling; the safe call makes this do
                // nothing while rl_surepay is null.
                rl_surepay?.performClick()
            }

        }
    }

    /**
     * Builds a new popup on every call and rebinds the entry fields to the freshly inflated views,
     * replacing any earlier popwindow reference.
     */
    private fun showRightTool(v: View) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.pop_new_goodsorshop,null)
            rl_message = contentView.findViewById<View>(R.id.rl_message) as RelativeLayout
            rl_message!!.setOnClickListener(this)

            rl_sheach = contentView.findViewById<View>(R.id.rl_sheach) as RelativeLayout
            rl_sheach!!.setOnClickListener(this)

            rl_home = contentView.findViewById<View>(R.id.rl_home) as RelativeLayout
            rl_home!!.setOnClickListener(this)

            rl_shoucang = contentView.findViewById<View>(R.id.rl_shoucang) as RelativeLayout
            rl_shoucang!!.setOnClickListener(this)

            rl_liulan = contentView.findViewById<View>(R.id.rl_liulan) as RelativeLayout
            rl_liulan!!.setOnClickListener(this)

            rl_report = contentView.findViewById<View>(R.id.rl_report) as RelativeLayout
            rl_report!!.setOnClickListener(this)
        // The final true makes the popup focusable, so it takes key input such as back while
        // shown.
        popwindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true)
        popwindow!!.isTouchable = true
        // An interceptor that returns false never consumes a touch, leaving every touch to the
        // popup's normal handling.
        popwindow!!.setTouchInterceptor { _, _ -> false }
        // A tap on the menu's own background, outside any entry, closes it without clearing
        // popwindow.
        contentView.setOnClickListener { popwindow!!.dismiss() }
        // A fully transparent background gives the popup no visible frame, and showAsDropDown then
        // places it just below v.
        popwindow!!.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        popwindow!!.showAsDropDown(v)

    }

    /*
     * Handles the replies to this product detail screen's network requests. Each reply arrives as a
     * JSON string with an integer request type, is parsed with Gson, and then updates activity fields,
     * the bottom bar views and the hosted NewGoodsFragment. Some replies start further requests: a
     * product reply with isSpec 1 asks for specs (1001), the spec reply picks the cheapest goods entry
     * and asks for express data (1007), a successful cart add (1003) asks for the cart count (1005),
     * and a shop reply (1006) asks for the shop rest warning (1008). Parsed results are stored in
     * fields before the fragment's setShow, setShopView or setExpressView is called.
     */


    /**
     * Dispatches on type, and unknown codes fall through to an empty else. Code 1 means success in
     * every branch, and 101 triggers logout or login handling in the cart count and login check
     * branches.
     */
    override fun onBusinessResponse(result: String, type: Int) {
        // The answers that fill the goods page wait until the pager has made it
        if (goodsFragment?.view == null && type in intArrayOf(10, 1001, 1006, 1007, 1008)) {
            earlyAnswers.add(Pair(result, type))
            return
        }
        // A new Gson is built on every call, with the GsonAdapter type adapter factory registered.
        val gson = GsonBuilder()
                .registerTypeAdapterFactory(GsonAdapter())
                .create()
        when (type) {
            //商品数据
            10 -> {
                val json = gson.fromJson(result, WareDetailArticleGetBean::class.java)
                // On any code other than 1, the else branch at the end hides the pager, shows desc
                // and calls showCommentGoods.
                if (json.code == 1) {
                    fragmetnDatas = json.datas
                    if (fragmetnDatas != null) {
                        if (goodsFragment != null) {
                            goodsFragment!!.getData()
                            goodsFragment!!.setShow(goodsFragment!!.view)
                        }

                        isCollect = fragmetnDatas!!.isFavorites
                        // Only products flagged with specs (isSpec 1) request spec data, so the
                        // 1001 branch never runs for products without specs.
                        if (fragmetnDatas!!.isSpec == 1) { //商品是否有规格 1商品有规格 0商品没有规格
                            model!!.WareSpec(1001, this, articleId)
                        }
                        // Zero or negative stock recolours both bottom buttons, makes them
                        // unclickable, shows the hasnot_good text and calls showCommentGoods.
                        if (fragmetnDatas!!.stockQuantity <= 0) {
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
                            rl_surepay!!.setBackgroundColor(-0xa665f)
                            tvAddCare!!.setTextColor(-0x41328)
                            tvBuy!!.setTextColor(-0x41328)
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
                            rl_surepay!!.isClickable = false
                            areaHasnotGood!!.text = resources.getString(R.string.hasnot_good)
                            areaHasnotGood!!.visibility = View.VISIBLE

                            showCommentGoods()
                        }
                        // 0 shows the normal heart with "收藏". Any other value shows the selected
                        // heart with "已收藏".
                        when (fragmetnDatas!!.isFavorites) {
                            0 -> {
                                goodsFragment?.mView?.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_normal)
                                goodsFragment?.mView?.findViewById<TextView>(R.id.tv_collet)?.text = "收藏"

                                goodsFragment?.mView?.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.liuliliu))
                            }
                            else -> {
                                goodsFragment?.mView?.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_selected)
                                goodsFragment?.mView?.findViewById<TextView>(R.id.tv_collet)?.text = "已收藏"
                                goodsFragment?.mView?.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.shouhuo))
                            }
                        }

                        // The loading dialog is dismissed here only when product data is present.
                        dialog!!.dismiss()
                    } else {
                        ToastUtil.toast(json.desc)
                    }
                    // The pager is shown for any reply with code 1, even when datas is null.
                    viewPager!!.visibility = View.VISIBLE

                    // Gift cards switch the add button, cart icon and cart label to the card list
                    // and tag three views "card". Other products tag them "good", so the tag tells
                    // which list a view acts on.
                    if (json.datas?.isGiftCard == 1)//如果为1的话则是卡清单
                    {
                        cardPresenter.giftCardNum()
                        findViewById<TextView>(R.id.tv_addcare).text = "加入卡清单"
                        findViewById<TextView>(R.id.tv_addcare).tag = "card"
                        findViewById<ImageView>(R.id.iv_car).setImageResource(R.drawable.commodity_details_order)
                        findViewById<TextView>(R.id.tvCartType).text = "卡清单"
                        findViewById<TextView>(R.id.tvCartType).tag = "card"
                        findViewById<TextView>(R.id.tv_newpay).tag = "card"
                    } else {
                        findViewById<TextView>(R.id.tv_addcare).text = "加入购物车"
                        findViewById<TextView>(R.id.tv_addcare).tag = "good"
                        findViewById<ImageView>(R.id.iv_car).setImageResource(R.mipmap.shopping_cart)
                        findViewById<TextView>(R.id.tvCartType).text = "购物车"
                        findViewById<TextView>(R.id.tvCartType).tag = "good"
                        findViewById<TextView>(R.id.tv_newpay).tag = "good"
                    }


                } else {
                    // A failed product reply hides the pager, so nothing of the product is shown.
                    viewPager!!.visibility = View.GONE
                    ToastUtil.toast(json.desc)
                    showCommentGoods()
                }
            }
            //获取商品规格数据
            1001 -> {
                // Only JsonSyntaxException is caught; other exceptions from this branch propagate.
                try {
                    activityGuigeInfo = gson.fromJson(result, WareSpec::class.java)
                    if (activityGuigeInfo!!.code == 1) {
                        // Child clicks on lay_all are enabled on a successful spec reply and
                        // disabled on a failed one.
                        lay_all!!.isChildClickable = true
                        specData = activityGuigeInfo!!.datas.spec
                        goodsData = activityGuigeInfo!!.datas.goods

                        // A spec reply with no goods entries disables both bottom buttons the same
                        // way as zero stock does.
                        list.clear()
                        if (goodsData!!.size > 0) {
                            for (i in goodsData!!.indices) {
                                list.add(goodsData!![i].sellPrice)
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
                            rl_surepay!!.setBackgroundColor(-0xa665f)
                            tvAddCare!!.setTextColor(-0x41328)
                            tvBuy!!.setTextColor(-0x41328)
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
                            rl_surepay!!.isClickable = false
                        }
                        // For example, prices 12.5, 9.9 and 9.9 give minPrice 9.9. The flag makes
                        // index 1 the chosen entry and index 2 is skipped. The exact == test
                        // matches because minPrice is one of the stored values.
                        if (EmptyUtils.isNotEmpty(list) && list.size > 0) {
                            val minPrice = Collections.min(list)
                            var flag = true
                            for (i in goodsData!!.indices) {
                                if (flag) {
                                    if (minPrice == goodsData!![i].sellPrice) {
                                        goodsOldId = goodsData!![i].goodsID
                                        val spec = goodsData!![i].specText
                                        val eventBusAttrSpcBean = EvenBusGoodsDetailBean()
                                        eventBusAttrSpcBean.spc = spec

                                        eventBusAttrSpcBean.goodsId = goodsData!![i].goodsID
                                        eventBusAttrSpcBean.goodsStock = goodsData!![i].stockQuantity
                                        cheapestStockQuantity = goodsData!![i].stockQuantity
                                        // areaHasGoods is set to 1 only when the chosen entry has
                                        // stock; otherwise it keeps the bean's default.
                                        if (cheapestStockQuantity > 0) {
                                            eventBusAttrSpcBean.areaHasGoods = 1
                                        }
                                        // The express request and the EventBus post happen only
                                        // when the fragment exists and has not marked another
                                        // address as selected.
                                        if (goodsFragment != null) {
                                            val isSelectOtherAddress = goodsFragment?.getIsSelectOtherAddress()
                                            if (!isSelectOtherAddress!!) {

                                                // Requests express fee data for the cheapest entry
                                                // at adCode, and the reply is handled under 1007.
                                                model!!.WareDetailArticleExpressGet(1007, this, articleId, adCode, 1, goodsOldId)

                                                eventBusAttrSpcBean.eventSource = "NewGoodsDetailActivity:onBusinessResponse"
                                                // Sends the chosen spec text, goods ID and stock to
                                                // EventBus subscribers, with eventSource naming this
                                                // handler.
                                                EventBus.getDefault().post(eventBusAttrSpcBean)
                                            }
                                        }

                                        // Stores the chosen entry's stock through SPUtil under the
                                        // key "goodsStock", whether or not the fragment exists.
                                        SPUtil.putInt("goodsStock", goodsData!![i].stockQuantity)
                                        flag = false
                                        if (isFirst) {
                                            if (goodsFragment != null) {

                                                goodsFragment!!.setExpressView(goodsFragment!!.view)
                                            }
                                            isFirst = false
                                        }
                                    }
                                }
                            }
                        }
                        // Runs with the whole spec reply whether or not a cheapest entry was
                        // found.
                        setSpcData(activityGuigeInfo!!)

                    } else {
                        ToastUtil.toast(activityGuigeInfo!!.desc)
                        lay_all!!.isChildClickable = false
                        showCommentGoods()

                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

            }
            //购物车
            1003 -> try {
                // Parsed with org.json instead of Gson. Any exception in this branch closes the
                // loading dialog and shows "添加失败".
                val result_json = JSONObject(result)
                val state = result_json.getInt("code")
                // The loading dialog is closed before the code is checked, so it closes on failure
                // too.
                if (dialog!!.isShowing)
                    dialog!!.dismiss()
                if (state == 1) {
                    ToastUtil.toast("添加成功")
                    // A successful add refreshes the cart count (1005), posts
                    // CartNumModifyEvent(true, false) and closes alertDialog if one exists.
                    model!!.UsersGoodsCartCount(1005, this)
                    EventBus.getDefault().post(CartNumModifyEvent(true, false))
                    alertDialog?.dismiss()

                } else {
                    ToastUtil.toast(result_json.getString("desc"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (dialog?.isShowing == true)
                    dialog?.dismiss()
                ToastUtil.toast("添加失败")
            }

            //购物车数量
            1005 -> {
                // For example, data "150" shows "99+", "7" shows "7", and "0" or null hides the
                // badge. Code 101 posts LoginOut.
                val userGoodsCartCount = gson.fromJson(result, UsersGoodsCartCountBean::class.java)
                if (userGoodsCartCount.code == 1)
                    if (userGoodsCartCount.data != null) {
                        val count = Integer.parseInt(userGoodsCartCount.data!!)
                        if (count > 0) {
                            if (count > 99) {
                                shopcar_dian?.text = "99+"
                            } else {
                                shopcar_dian?.text = userGoodsCartCount.data
                            }
                            shopcar_dian?.visibility = View.VISIBLE
                        } else {
                            shopcar_dian?.visibility = View.GONE
                        }
                    } else
                        shopcar_dian?.visibility = View.GONE
                else if (userGoodsCartCount.code == 101) {
                    EventBus.getDefault().post(LoginOut())
                }
            }
            //店铺信息
            1006 -> {
                // The rest warning request is sent before the null check, with shopID 0 when datas
                // is null.
                val bean = gson.fromJson(result, WareDetailArticleShopGetBean::class.java)
                if (bean.code == 1) {
                    shopDatas = bean.datas
                    model!!.getShopRestWarning(1008, this, shopDatas?.shopID?.toLong()?:0)
                    if (shopDatas != null) {
                        // shopId is updated only when shop data is present.
                        shopId = shopDatas!!.shopID
                        if (goodsFragment != null) {
                            goodsFragment?.getShopDatas()
                            goodsFragment?.setShopView(goodsFragment?.view)
                        }
                    }
                }
            }
            //快递费信息/包邮
            1007 -> {
                // On success with data present, isExpressFee is updated and a zero addressID
                // leaves the previous addrId in place.
                val expressBean = gson.fromJson(result, WareDetailArticleExpressGetBean::class.java)
                if (expressBean.code == 1) {
                    expressDatas = expressBean.data
                    if (expressDatas != null) {
                        isExpressFee = expressDatas!!.isExpressFee
                        if (expressDatas!!.addressID != 0) {
                            addrId = expressDatas!!.addressID
                        }
                        if (goodsFragment != null) {

                            // The fragment receives the express data directly and then redraws its
                            // express view.
                            goodsFragment!!.setExpressDatas(expressBean.data!!)
                            goodsFragment!!.setExpressView(goodsFragment!!.view)
                        }
                    }
                } else {
                    ToastUtil.toast(expressBean.desc)
                }
            }
            //店铺休息提示
            1008 -> try {
                // A TypeToken is used because the generic BaseResponse<String> type cannot be
                // passed as a plain class.
                val baseResponse = gson.fromJson<BaseResponse<String>>(result, object : TypeToken<BaseResponse<String>>() {}.type)
                if (baseResponse.code == 1) {
                    // Non-empty warning text is shown in the fragment's restWarn view. Empty text
                    // hides it. Both need the fragment and restWarn to exist.
                    if (EmptyUtils.isNotEmpty(baseResponse.data)) {
                        if (goodsFragment != null) {
                            if (goodsFragment!!.restWarn != null) {
                                goodsFragment!!.restWarn?.visibility = View.VISIBLE
                                goodsFragment!!.restWarn?.text = baseResponse.data
                            }
                        }
                    } else {
                        if (goodsFragment != null) {
                            if (goodsFragment!!.restWarn != null) {
                                goodsFragment!!.restWarn?.visibility = View.GONE
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            1009 -> //判断用户是否登录，未登录则跳转，已登录则获取七巧账户
                try {
                    // With code 1, a ChatInEventLogin carrying account, sign, yx_account and
                    // yx_token is posted only when both qC_Account and qC_Sign are non-empty.
                    val loginBean = gson.fromJson(result, IsCheckLoginBean::class.java)
                    if (loginBean.code != 1 || !EmptyUtils.isNotEmpty(loginBean.data?.qC_Account) || !EmptyUtils.isNotEmpty(loginBean.data?.qC_Sign)) dialog?.dismiss()
                    if (loginBean.code == 1) {
                        if (loginBean.data != null) {
                            if (EmptyUtils.isNotEmpty(loginBean.data!!.qC_Account)) {

                                if (EmptyUtils.isNotEmpty(loginBean.data!!.qC_Sign)) {
                                    val map = HashMap<String, String>()
                                    map["account"] = loginBean.data!!.qC_Account
                                    map["sign"] = loginBean.data!!.qC_Sign
                                    map["yx_account"] = loginBean.data!!.wy_account
                                    map["yx_token"] = loginBean.data!!.wy_sign
                                    EventBus.getDefault().post(ChatInEventLogin(map))
                                }
                            }
                        }
                    } else if (loginBean.code == 101) {
                        // Code 101 clears the session ID and then opens UserLoginActivity.
                        CommonUtil.setSessionId("", TAG)
                        val intent = Intent(context, UserLoginActivity::class.java)
                        startActivity(intent)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

            else -> {
            }
        }
    }

    /*
     * Product detail screen registered under an ARouter path. It loads article and shop data through
     * MyGoodsModel and can send the user to a chat page with the shop. Opening chat is driven by
     * events: when a chat login success event arrives on the main thread, and only while monitorChat
     * is set and shop data is loaded, the shop's contact info is fetched on an IO thread. On a
     * successful response, toChat builds the chat route, passing the article data as JSON together
     * with shopId and isExpressFee.
     */

    // Once chat login succeeds, fetch the shop's contact details and open the chat page
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatLoginSuccess(event: ChatOutEventLoginSuccess) {
        // Without shop data there is no shop to contact, and while monitorChat is false the event
        // is ignored entirely.
        if (shopDatas != null && monitorChat) {
            val api = BaseClient.getApi(
                BuyerOrderBackApi::class.java
            )
            // A missing shopID falls back to 0.
            api.shopContactInfo(shopDatas?.shopID?.toLong() ?: 0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BaseResponse<ShopContactInfoDto>>(null, false) {
                        override fun onNext(dto: BaseResponse<ShopContactInfoDto>) {
                            // The loading dialog is dismissed for every response, before the
                            // result code is checked.
                            if (dialog!!.isShowing) {
                                dialog?.dismiss()
                            }
                            // Only code 1 counts as success. A success with null data returns
                            // silently, without the toast that the else branch shows.
                            if (dto.code == 1) {
                                if (null == dto.data) {
                                    return
                                }
                                data = dto.data
                                if (fragmetnDatas != null) {
                                    // Stamps the article bean with this screen's articleId, so the
                                    // JSON copy sent to the chat page carries it.
                                    fragmetnDatas!!.goodsId = articleId
                                }
                                toChat()
                            } else {
                                ToastUtil.toast("暂无此商家联系方式!")
                            }
                        }
                    })
        }
    }

    private fun toChat() {
        val account = data?.qQAcount
        // Navigates only when an account exists and this activity is on top of the task, so a
        // response arriving after the user has left opens nothing.
        if (!TextUtils.isEmpty(account) && ActivityTaskManager.getTopActivity(this) == componentName) {
            val utils = ChatRouteUtils
            val chatPageActivity = utils.chatPageActivity(
                    account!!,
                    shopDatas!!.shopName,
                    shopId.toLong(),
                    true,
                    Gson().toJson(fragmetnDatas),
                    isExpressFee,
                    1
            )
            chatPageActivity?.navigation(this, 1000)
            // Clearing the flag makes later login events skip the fetch until it is set again.
            monitorChat = false
        }
    }

    /**
     * The goods page is made: the answers that came before it are handled now.
     */
    fun onPageMade() {
        earlyAnswers.forEach { onBusinessResponse(it.first, it.second) }
        earlyAnswers.clear()
    }

    fun setTextview(textView: TextView) {
        tv_peisong = textView
    }

    fun getarticleId(): Long {
        return articleId
    }

    private fun initData(articleId: Long) {
        // Request codes 10 and 1006 let the shared listener tell the article response from the
        // shop response.
        model!!.WareDetailArticleGet(10, this, articleId)
        model!!.WareDetailArticleShopGet(1006, this, articleId)
    }

    /*
     * Shows a bottom-sheet dialog where the shopper picks product specifications and a quantity, then
     * buys now or adds to the cart. showBottomSheetDialog inflates a fresh layout and wires the close,
     * quantity, confirm and spec-image controls. It then builds one SKU grid per attribute from
     * testData. Its click listeners turn the selected members into a key into productStocks. A matched
     * SKU updates the price, stock, goods number, GoodsId and the shared stockQuantity, requests
     * express info through model and posts an event. Last, it preselects the members of the goods
     * matching goodsOldId and shows the dialog, which is stored in mUiData.
     */

    /**
     * 底部弹出
     */
    private fun showBottomSheetDialog(productModel: ProductModel?, attrs: Int) {
        // Runs first, before attr is recorded and before the previous selections are cleared.
        setSpcData(activityGuigeInfo)
        attr = attrs
        // lin_allshow still refers to the view from the previous show, so this block is skipped on
        // the first call; the new view is looked up and set again after inflation.
        if (lin_allshow != null) {
            if (attr == 0) {
                // attr 查看规格0
                lin_allshow!!.visibility = View.VISIBLE
            } else if (attr == 1) {
                // attr 加入购物车1
                lin_allshow!!.visibility = View.GONE
            } else if (attr == 2) {
                // attr 立即购买2
                lin_allshow!!.visibility = View.GONE
            }
        }
        // Each show adds one adapter per attribute, so clearing here stops adapters and selections
        // from earlier shows from piling up.
        mUiData!!.selectedEntities.clear()
        mUiData!!.adapters.clear()
        if (alertDialog == null) {
            alertDialog = Dialog(this, R.style.GoodsSpecDialog)
        }
        val window = alertDialog!!.window!!
        // A new layout is inflated on every show, so listeners and views from an earlier showing
        // are dropped along with it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_goods_size, null, false)
        window.setContentView(inflate)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mystyle)//样式
        // Full screen width, two thirds of the height; for example, a 1920 px screen gives 1920 *
        // 4 / 6 = 1280 px.
        window.setLayout(
            ScreenUtils.getScreenWidth(this),
            ScreenUtils.getScreenHeight(this) * 4 / 6
        )
        // Group-booking labels need both the buy type and the fragment flag. They read entry 0 of
        // crowdActivityGoods for the group size and the per-order limit.
        if (mBuyType == BuyType.GroupBooking && goodsFragment?.isGroupBooking() == true) {
            window.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).visibility =
                    View.VISIBLE
            window.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).text =
                    "${goodsFragment?.groupBookingData?.crowdActivityGoods!![0]?.crowdNumber}人拼"
            window.findViewById<TextView>(R.id.mRestrictionNumView).text =
                    "每人每单限购${goodsFragment?.groupBookingData?.crowdActivityGoods!![0]?.limitNumber!!}件"
            window.findViewById<TextView>(R.id.mRestrictionNumView).visibility = View.VISIBLE
        } else {
            window.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).visibility =
                    View.GONE
            window.findViewById<TextView>(R.id.mRestrictionNumView).visibility = View.GONE
        }
        // 外层布局
        val llList = window.findViewById<LinearLayout>(R.id.ll_list)
        // 价格
        tv_price = window.findViewById(R.id.tv_price)
        // 库存
        val tv_kucun = window.findViewById<TextView>(R.id.tv_kucun)

        val tv_yixuan = window.findViewById<TextView>(R.id.tv_yixuan)//已选规格
        val tv_goodsNo = window.findViewById<TextView>(R.id.tv_goodsNo)//货号
        val tv_shangpin_bianhao = window.findViewById<TextView>(R.id.tv_shangpin_bianhao)
        val pic_size = window.findViewById<ImageView>(R.id.pic_size)//更新图标
        val bt_reduce = window.findViewById<ImageView>(R.id.bt_reduce)
        val bt_add = window.findViewById<ImageView>(R.id.bt_add)

        //查看规格图片
        var position = 0
        // Collects every non-empty member image across all groups. position takes the inner index
        // i1 of the member whose image equals pic_size.tag, and it is declared outside the
        // listener, so it keeps its value between taps.
        pic_size.setOnClickListener {
            if (specData!!.isNotEmpty()) {
                specImageList.clear()
                for (i in specData!!.indices) {
                    for (i1 in specData!![i].`object`.indices) {
                        val image = specData!![i].`object`[i1].image
                        if (image.length > 0) {
                            specImageList.add(specData!![i].`object`[i1].image)
                            if (pic_size.tag.toString() == specData!![i].`object`[i1].image) {
                                position = i1
                            }
                        }
                    }
                }
            }
            goodsFragment?.imageBrower(position, specImageList)
        }

        val iv_guanbi = window.findViewById<ImageView>(R.id.iv_guanbi)//关闭
        iv_guanbi.setOnClickListener { //关闭dialog
            // Hides the soft keyboard first if it is open over the dialog, then dismisses.
            if (CommUtil.isShowKeyboard(context!!, inflate)) {
                CommUtil.changeKeybroad(context!!, this)
            }
            alertDialog!!.dismiss()
        }

        tv_shopNum = window.findViewById(R.id.tv_shopNum)
        tv_shopNum!!.filters = filters
        tv_shopNum!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Clamps typed quantities. Empty text is left as is. A value above stockQuantity is
            // replaced by the stock (with stock 5, typing 8 gives "5"). Zero or less becomes "1".
            // Otherwise the cursor moves to the end. Each setText fires this watcher again, and
            // the new value then passes.
            override fun afterTextChanged(s: Editable) {
                val quantityText = s.toString()
                if (quantityText == "") {
                    return
                }
                if (quantityText.toInt() > stockQuantity) {
                    ToastUtil.toast("库存不够！")
                    val maxQuantity = "" + stockQuantity + ""
                    tv_shopNum!!.setText(maxQuantity)
                    tv_shopNum!!.setSelection(maxQuantity.length)
                    return
                }
                if (quantityText.toInt() <= 0) {
                    tv_shopNum!!.setText("1")
                    tv_shopNum!!.setSelection(1)
                    return
                }
                tv_shopNum!!.setSelection(quantityText.length)
            }
        })

        // Looked up in the newly inflated layout, so the field refers to the current dialog from
        // here on.
        lin_allshow = window.findViewById<LinearLayout>(R.id.lin_allshow)
        if (attr == 0) {
            // attr 查看规格0
            lin_allshow!!.visibility = View.VISIBLE
        } else if (attr == 1) {
            // attr 加入购物车1
            lin_allshow!!.visibility = View.GONE
        } else if (attr == 2) {
            // attr 立即购买2
            lin_allshow!!.visibility = View.GONE
        }

        val bt_sure = window.findViewById<RelativeLayout>(R.id.bt_sure)//确定
        // In mode 0 this button does nothing; the separate buy_size and car_size buttons act
        // regardless of the mode.
        bt_sure.setOnClickListener {
            if (attr == 1) {
                //加入购物车
                addCar()
            } else if (attr == 2) {
                //立即购买
                buyNow()
            }
        }
        val buy_size = window.findViewById<Button>(R.id.buy_size)//立即购买size
        buy_size.setOnClickListener { buyNow() }

        val car_size = window.findViewById<Button>(R.id.car_size)//加入购物车size
        car_size.setOnClickListener { addCar() }

        //减
        bt_reduce.setOnClickListener {
            // Floor of 1: at 1 the count stays and a toast is shown; otherwise it drops by one.
            val trim = tv_shopNum!!.text.toString().trim { it <= ' ' }.toIntOrNull() ?: 1
            if (trim == 1) {
                ToastUtil.toast("不能再少了")
            } else {
                tv_shopNum!!.setText("" + (trim - 1).toString())
            }
        }

        //加
        bt_add.setOnClickListener {
            // Three checks run in order. The one-time limit toast fires once num reaches a
            // positive limitationCount (-1 skips it). 99 is a hard cap that returns silently. Then
            // the stock check either blocks the step or adds one. For example, with limit 2, stock
            // 10 and num 2, the toast shows and the field becomes 3.
            var num = tv_shopNum!!.text.toString().trim { it <= ' ' }.toIntOrNull() ?: 0
            if (num >= goodsFragment!!.LimitationCount) {
                if (goodsFragment!!.LimitationCount != -1) {
                    if (count == 0 && goodsFragment!!.LimitationCount > 0) {
                        count = 1
                        ToastUtil.toast("限购" + goodsFragment!!.LimitationCount + "件!超出部分按原价计算")
                    }
                }
            }
            if (num >= 99) {
                return@setOnClickListener
            }
            if (num >= stockQuantity) {
                ToastUtil.toast("不能再多了")
            } else {
                tv_shopNum!!.setText("" + (num + 1).toString())
            }
        }

        // Builds one titled group per attribute with a 4-column grid; adapters are added to
        // mUiData in attribute order.
        if (this.testData != null) {
            for (i in this.testData!!.attributes.indices) {
                val viewList = layoutInflater.inflate(R.layout.bottom_sheet_group, null)
                val tvTitle = viewList.findViewById<TextView>(R.id.tv_title)
                val recyclerBottom =
                    viewList.findViewById<RecyclerView>(R.id.recycler_bottom)
                val skuAdapter = SkuAdapter(
                    this,
                    this.testData!!.attributes[i].attributeMembers
                )
                tvTitle.text = this.testData!!.attributes[i].name
                mUiData!!.adapters.add(skuAdapter)
                recyclerBottom.layoutManager = GridLayoutManager(this, 4)
                recyclerBottom.adapter = skuAdapter
                llList.addView(viewList)
            }
            // Fills mUiData's result map from productStocks; the lookups below use it to see which
            // members have stock.
            mUiData!!.setResult(Sku.skuCollection(this.testData!!.productStocks))

            //遍历map，获取所有商品配置组合详情
            for (key in mUiData!!.result.keys) {
                Log.d(
                    "SKU Result",
                    "key = $key value = " + mUiData!!.result[key]
                )
            }
            // Each adapter gets a listener bound to that adapter and the shared mUiData; its
            // callback recomputes everything from the full current selection.
            for (adapter in mUiData!!.adapters) {
                adapter.setOnClickListener(
                    object : ItemClickListener(this, adapter, mUiData) {
                        override fun onClickListener(mUiData: UiData) {
                            val selectedEntities =
                                mUiData.selectedEntities
                            // Reset first, so a stale id or stock does not survive when the new
                            // selection matches no full combination.
                            GoodsId = -1
                            stockQuantity = 0
                            var strSpc = ""
                            var selectSpc = ""
                            // The preview image always comes from the first selected entity. Ids
                            // are appended with a trailing comma, and the label is built from the
                            // group name in specData plus the member name.
                            for (i in selectedEntities.indices) {
                                pic_size.tag = selectedEntities[0].image
                                requests.load(selectedEntities[0].image)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(
                                        CornersTransform(
                                            this@NewGoodsDetailActivity.context,
                                            10
                                        )
                                    )// 列表图片圆角
                                    .error(R.drawable.ic_default)
                                    .placeholder(R.drawable.image_loading)
                                    .into(pic_size)
                                strSpc = strSpc + selectedEntities[i].attributeMemberId + ","
                                selectSpc = selectSpc + specData!![selectedEntities[i].attributeGroupId].string + ":" + selectedEntities[i].name + "\t" + "\t"
                            }

                            // A non-empty strSpc means at least one member is selected, even if
                            // the combination is incomplete.
                            if (strSpc != "") {
                                tv_yixuan.text = selectSpc
                                val bean = EvenBusGoodsDetailBean()
                                bean.eventSource = "NewGoodsDetailActivity:bt_add"
                                bean.spc = selectSpc
                                bean.isFlag = true
                                // Drops the trailing comma, so "12,34," becomes "12,34". Only an
                                // exact key match in productStocks counts, so a partial selection
                                // sets no SKU.
                                val substring = strSpc.substring(0, strSpc.length - 1)
                                val entry = testData!!.productStocks
                                for ((key) in entry) {
                                    if (substring == key) {
                                        val baseSkuModel = entry[key]
                                        if (baseSkuModel != null) {
                                            stockQuantity = baseSkuModel.stock
                                            // Group-booking price is SKU price × discountRate,
                                            // computed with BigDecimal and then formatted; for
                                            // example, 99.0 × 0.8 gives 79.2. Otherwise the price
                                            // is shown with two decimals.
                                            if (mBuyType == BuyType.GroupBooking) {
                                                tv_price!!.text =
                                                        formatMoney(
                                                            BigDecimal(baseSkuModel.price).multiply(
                                                                BigDecimal(goodsFragment?.groupBookingData?.crowdActivityGoods!![0].discountRate)
                                                            ).toDouble()
                                                        )
                                            } else {
                                                tv_price!!.text =
                                                        "" + String.format(
                                                            "%.2f",
                                                            baseSkuModel.price
                                                        )
                                            }
                                            tv_kucun.text = baseSkuModel.stock.toString() + "件"
                                            tv_goodsNo.text = baseSkuModel.goodsNo
                                            tv_shangpin_bianhao.visibility =
                                                View.VISIBLE
                                            GoodsId = baseSkuModel.goodsID
                                            bean.goodsId = GoodsId
                                            bean.goodsStock = baseSkuModel.stock
                                            // The matched stock is also written to shared
                                            // preferences under "goodsStock".
                                            SPUtil.putInt("goodsStock", baseSkuModel.stock)
                                            select = selectSpc
                                            // Resets the quantity to 1 for the new SKU; this
                                            // passes through the watcher using the updated
                                            // stockQuantity.
                                            tv_shopNum!!.setText("1")
                                        }
                                        break
                                    }
                                }
                                // Request code 1007 routes the express response back to this
                                // activity. It is sent for any non-empty selection, so GoodsId may
                                // still be -1 here.
                                model!!.WareDetailArticleExpressGet(
                                    1007,
                                    this@NewGoodsDetailActivity,
                                    articleId,
                                    adCode,
                                    1,
                                    GoodsId
                                )
                                // goodsId and goodsStock are set on the event only when a full
                                // combination matched.
                                EventBus.getDefault().post(bean)
                            } else {
                                // 未选择商品规格，重置
                                tv_shangpin_bianhao.visibility = View.GONE
                                tv_yixuan.text = "请选择\t" + "商品规格"
                                tv_kucun!!.text = fragmetnDatas!!.stockQuantity.toString() + "件"
                                if (mBuyType == BuyType.GroupBooking) {
                                    tv_price!!.text =
                                            formatMoney(
                                                BigDecimal(fragmetnDatas!!.sellPrice).multiply(
                                                    BigDecimal(goodsFragment?.groupBookingData?.crowdActivityGoods!![0].discountRate)
                                                ).toDouble()
                                            )
                                } else {
                                    tv_price!!.text =
                                            "" + java.lang.String.format(
                                                "%.2f",
                                                fragmetnDatas!!.sellPrice
                                            ) + ""
                                }
                                requests.load(fragmetnDatas!!.logImg)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(
                                        CornersTransform(
                                            this@NewGoodsDetailActivity.context,
                                            10
                                        )
                                    )// 列表图片圆角
                                    .error(R.drawable.ic_default)
                                    .placeholder(R.drawable.image_loading)
                                    .into(pic_size)
                                tv_goodsNo.text = fragmetnDatas!!.goodsNo
                            }
                        }
                    })
            }

            // Preselection: finds the goods entry equal to goodsOldId. Its stock and price
            // (discounted for group booking) are shown, goodsId is set, and the label is built
            // from specText split on commas with trailing empty parts removed.
            for (i in activityGuigeInfo.datas.goods.indices) {
                if (goodsOldId == activityGuigeInfo.datas.goods[i].goodsID) {
                    tv_kucun.text = "" + activityGuigeInfo.datas.goods[i].stockQuantity + "件"
                    if (mBuyType == BuyType.GroupBooking) {
                        tv_price!!.text =
                                formatMoney(
                                    BigDecimal(activityGuigeInfo.datas.goods[i].sellPrice).multiply(
                                        BigDecimal(goodsFragment?.groupBookingData?.crowdActivityGoods!![0].discountRate)
                                    ).toDouble()
                                )
                    } else {
                        tv_price!!.text =
                                "" + String.format("%.2f", activityGuigeInfo.datas.goods[i].sellPrice)
                    }
                    goodsId = activityGuigeInfo.datas.goods[i].goodsID
                    val guige =
                        activityGuigeInfo.datas.goods[i].specText.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()//通过特殊字符 分割成数组
                    var selStr = ""
                    for (n in guige.indices) {
                        selStr = selStr + guige[n] + "\t\t"
                    }
                    tv_yixuan.text = selStr
                    // Marks a member with status 2 unless the result map has an entry under its
                    // own id with stock above 0.
                    for (m in mUiData!!.adapters.indices) {
                        for (attributeMembersEntity in mUiData!!.adapters[m]!!
                            .attributeMembersEntities) {
                            if (mUiData!!.result["${attributeMembersEntity.attributeMemberId}"] != null) {
                                val baseSkuModel =
                                    mUiData!!.result["${attributeMembersEntity.attributeMemberId}"]
                                if (baseSkuModel?.stock ?: 0 > 0) {
                                    continue
                                }
                            }
                            attributeMembersEntity.status = 2
                        }
                    }
                    // Preselects by firing each adapter's listener for every member whose id
                    // appears in the goods' specIDs, so the preselection runs the same callback as
                    // a tap.
                    if (this.testData!!.attributes != null && this.testData!!.attributes.size >= 1) {
                        //存在规格属性
                        for (adapter in mUiData!!.adapters) {
                            val onItemClickListener = adapter!!.onItemClickListener
                            // Points the listener at this adapter before the simulated clicks on
                            // its members.
                            onItemClickListener.currentAdapter = adapter
                            val attributeMembersEntities = adapter.attributeMembersEntities
                            for (j in attributeMembersEntities.indices) {
                                val attributeMembersEntity = attributeMembersEntities[j]
                                if (activityGuigeInfo.datas.goods[i].specIDs!!.split(",").contains(attributeMembersEntity.attributeMemberId.toString())) {
                                    onItemClickListener.onItemClickListener(j)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The dialog is stored in mUiData and shown through it.
        mUiData!!.bottomSheetDialog = alertDialog
        mUiData!!.bottomSheetDialog.show()
    }

    /*
     * Holds a product's spec data and purchase state, and turns them into either a cart add or the
     * launch of order creation. setSpcData fills a ProductModel with per-combination price and stock,
     * keyed by specIDs, plus attribute groups. It also sets stockQuantity, capped by the group-buy
     * limit. addCar and buyNow both need a session id and otherwise open login. Both read the quantity
     * typed in tv_shopNum and share the fields GoodsId, select and stockQuantity. buyNow packs one
     * OrderGoodsList into info, starts OrderCreateActivity, then clears that selection state.
     */

    /**
     * Builds a new ProductModel on every call, so earlier stocks and attributes are dropped rather
     * than merged.
     */
    fun setSpcData(activityGuigeInfo: WareSpec) {
        testData = ProductModel()
        val goods = activityGuigeInfo.datas.goods
        val spec = activityGuigeInfo.datas.spec
        //设置规格属性goods
        if (goods!=null&& goods.size >= 1) {
            goods.indices.forEach { i ->
                var stockQuanity = goods[i].stockQuantity
                // Stock becomes the smaller of the limit and the real stock, e.g. a limit of 2
                // with stock 10 gives 2, and a limit of 5 with stock 3 gives 3.
                if (mBuyType == BuyType.GroupBooking){
                    val limitNumber = goodsFragment?.groupBookingData?.crowdActivityGoods!![0].limitNumber
                    stockQuanity = min(limitNumber, goods[i].stockQuantity)
                }
                // Each entry's key is the combination's specIDs and holds its sell price, capped
                // stock, goods number and goods id.
                testData!!.productStocks.put(
                    goods[i].specIDs,
                    BaseSkuModel(
                        goods[i].sellPrice,
                        stockQuanity, goods[i].goodsNo,
                        goods[i].goodsID
                    )
                )
            }
        }
        //设置规格具体属性
        if (spec!=null&& spec.size >= 1) {
            spec.indices.forEach { i ->
                val group = ProductModel.AttributesEntity()
                group.name = spec[i].string
                val objectList = spec[i].`object`
                // Every member keeps its group index i, tying it to the group it was listed under.
                objectList.indices.forEach { j ->
                    group.attributeMembers.add(
                        j, ProductModel.AttributesEntity.AttributeMembersEntity(
                            i, objectList[j].int, objectList[j].string, objectList[j].image
                        )
                    )
                }
                // Inserting at index i keeps the groups in the order the spec list gives them.
                testData!!.attributes.add(i, group)
            }
        }

        // stockQuantity changes only when fragmetnDatas is present; otherwise it keeps its
        // previous value.
        if (EmptyUtils.isNotEmpty(fragmetnDatas)) {
            stockQuantity = if (mBuyType==BuyType.GroupBooking){
                goodsFragment?.groupBookingData?.crowdActivityGoods!![0].limitNumber
            }else{
                fragmetnDatas!!.stockQuantity
            }
        }
    }

    fun addCar() {
        if (!TextUtils.isEmpty(CommonUtil.getSessionId())) {
            if (activityGuigeInfo.datas!=null){
                if (GoodsId==-1L){
                    ToastUtil.toast("请选择规格")
                    return
                }
            }
            // Trimming with it <= ' ' removes spaces and control characters; blank input leaves
            // the count at 1.
            val result = tv_shopNum!!.text.toString().trim{it <= ' '}
            var count = 1
            if("" != result){
                count = result.toInt()
            }
            // The empty-stock check fires only when the count is exactly 1 and stockQuantity is 0.
            if (count == 1&&stockQuantity==0){
                ToastUtil.toast("该商品没有库存")
                return
            }
            // Request code 1003 goes to MyGoodsModel with this activity as the response listener;
            // the SpotsDialog is passed cast to AlertDialog.
            model!!.GoodsCartAdd(1003, this, articleId, GoodsId, count, dialog as AlertDialog?)
        } else {
            val intent = Intent(this, UserLoginActivity::class.java)
            startActivity(intent)
        }

    }

    fun buyNow() {
        if (!TextUtils.isEmpty(CommonUtil.getSessionId())) {
            // An isAvailable of 0 ends buyNow silently, with no toast.
            if (isAvailable == 0) {
                return
            }
            if (activityGuigeInfo.datas!=null){
                // Unlike addCar, a spec is required only when the spec data also has a goods list.
                if (GoodsId==-1L && activityGuigeInfo.datas.goods != null){
                    ToastUtil.toast("请选择规格")
                    return
                }
            }
            val result = tv_shopNum!!.text.toString().trim{it <= ' '}
            var count = 1
            if("" != result){
                count = result.toInt()
            }
            if (count == 1&&stockQuantity==0){
                ToastUtil.toast("该商品没有库存")
                return
            }
            // The chosen count is written into the shared info object, which is sent whole as the
            // "data" extra.
            info!!.total = count
            val orderGoodsList = ArrayList<OrderGoodsList>()
            val list = OrderGoodsList()
            // realPrice comes from the displayed price text, while goodsPrice uses marketPrice and
            // falls back to 0.0.
            val tvPrice = tv_price!!.text.toString().trim{it <= ' '}.toDouble()
            list.realPrice = tvPrice
            list.goodsPrice = fragmetnDatas?.marketPrice ?: 0.0
            list.quantity = count
            list.specText = select
            list.imgUrl = fragmetnDatas!!.logImg
            list.goodsTitle = fragmetnDatas!!.title
            list.orderGoodsId = articleId
            list.goodsId = GoodsId
            orderGoodsList.add(list)
            info!!.sellerName =(shopDatas!!.shopName)
            info!!.sellerID = (shopDatas?.shopID?.toLong() ?: 0L)
            info!!.orderGoodsList = (orderGoodsList)
            val intent = Intent(this, OrderCreateActivity::class.java)
            intent.putExtra("data", info as Serializable?)
            intent.putExtra("isCart", 0)
            intent.putExtra("shopId", shopDatas!!.shopID)
            intent.putExtra("isShoppingCartFrom", true)
            // The kind of the buy, which the order confirms and prices by: a group buy, or the
            // goods at their own price.
            intent.putExtra("pattern", (if (mBuyType == BuyType.GroupBooking) OrderSureType.GROUP_BOOK else OrderSureType.GOODS).type)
            // An address and area code are passed only when the fragment reports isValue;
            // otherwise, or with no fragment, empty strings are sent.
            goodsFragment?.let {
                if (it.isValue) {
                    intent.putExtra("selectAddress", it.address)
                    intent.putExtra("selectAreaCode",it.areaCode)
                } else {
                    intent.putExtra("selectAddress", "")
                    intent.putExtra("selectAreaCode","")
                }
            } ?: run {
                intent.putExtra("selectAddress", "")
                intent.putExtra("selectAreaCode","")
            }
            // The limit count and area code are sent only when the fragment exists.
            goodsFragment?.let {
                intent.putExtra("LimitationCount", it.LimitationCount)
                intent.putExtra("areaCode", it.areaCode)
                if (TextUtils.isEmpty(it.areaCode)){
                    intent.putExtra("addrId",addrId)
                }else{
                    intent.putExtra("addrId",-1)
                }
            }

            intent.putExtra("stock", stockQuantity)
            // Stores an empty giftId through SPUtil before the order screen starts.
            SPUtil.putString("giftId", "")
            startActivity(intent)
            alertDialog!!.dismiss()
            // Clearing the selection after launch means the next purchase needs a new spec choice,
            // and stock stays 0 until setSpcData runs again.
            GoodsId = -1
            select = ""
            stockQuantity = 0
        } else {
            val intent = Intent(this, UserLoginActivity::class.java)
            startActivity(intent)
        }

    }

    /*
     * Runs a product detail screen with a three-page pager (product, image-text detail, evaluations)
     * and a bottom bar of cart and buy buttons. Each onResume refreshes the cart count (the gift-card
     * count when the tvCartType tag is "card") and re-requests the product specs through MyGoodsModel
     * with request codes 1005 and 1001, passing this activity as the response listener. EventBus
     * messages of type EvenBusGoodsDetailBean, handled on the main thread, switch pages, enable or
     * grey out the bottom buttons by stock, open the spec sheet and clear the chosen address. Sharing
     * goes through an injected ShareService and is gated by shareCanClick until a success or failure
     * event arrives. Permission results pass through AndPermission to handlers annotated with request
     * codes 100 and 101.
     */

    override fun onResume() {
        super.onResume()
        // Skipping here also skips the spec request at the end, so returning from the
        // recommendation dialog does not reload specs.
        if (mRecommendDialog != null && mRecommendDialog!!.isShowing) {

            return
        }
        //重新获取购物车的商品数量

        val tag = findViewById<TextView>(R.id.tvCartType).tag
        // A null tag or any tag other than "card" falls back to the normal shopping-cart count
        // request.
        if (tag != null) {
            val cartType = tag as String
            if (cartType == "card") {
                //请求电子卡数量
                cardPresenter.giftCardNum()
            } else {
                model!!.UsersGoodsCartCount(1005, this)
            }
        } else {
            model!!.UsersGoodsCartCount(1005, this)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        if (fragmetnDatas != null) {
            // Products with specs (isSpec == 1) get their old bottom sheet cleared.
            if (fragmetnDatas!!.isSpec == 1) {
                mUiData!!.bottomSheetDialog = null
            }
        }
        //联网请求商品规格
        model!!.WareSpec(1001, this, articleId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(bean: EvenBusGoodsDetailBean?) {
        if (null == bean) {
            return
        }
        if (fragmetnDatas == null) {
            return
        }
        // viewPagerCurrentPage 1 opens the detail page and 2 opens the evaluation page; any other
        // value leaves the pager alone.
        if (bean.viewPagerCurrentPage == 1) {
            viewPager!!.currentItem = 1
        } else if (bean.viewPagerCurrentPage == 2) {

            // The tag is handed to the evaluation fragment before switching, so that page has it
            // when it is shown.
            if (EmptyUtils.isNotEmpty(bean.tag)) {
                evaluationFragment!!.setCurrentTag(bean.tag)
            }

            viewPager!!.currentItem = 2
        }

        XLog.e("EvenBusGoodsDetailBean", "Activity:" + bean.eventSource)

        // areaHasGoods 0 greys and disables both buttons; the notice reads hasnot_good when
        // stockQuantity is 0, otherwise goods_quyu.
        if (bean.areaHasGoods == 0) {

            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
            rl_surepay!!.setBackgroundColor(-0xa665f)

            tvAddCare!!.setTextColor(-0x41328)
            tvBuy!!.setTextColor(-0x41328)

            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
            rl_surepay!!.isClickable = false
            if (this.fragmetnDatas!!.stockQuantity == 0) {
                areaHasnotGood!!.text = resources.getString(R.string.hasnot_good)
                areaHasnotGood!!.visibility = View.VISIBLE

            } else {
                areaHasnotGood!!.text = resources.getString(R.string.goods_quyu)
                areaHasnotGood!!.visibility = View.VISIBLE
            }
        } else if (bean.areaHasGoods == 1) {
            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundResource(R.color.submitorder)

            rl_surepay!!.setBackgroundResource(R.color.huadong)
            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = true
            rl_surepay!!.isClickable = true
            areaHasnotGood!!.visibility = View.GONE
        } else if (bean.areaHasGoods == 2) {
            if (this.fragmetnDatas!!.stockQuantity == 0) {
                areaHasnotGood!!.text = resources.getString(R.string.hasnot_good)
                areaHasnotGood!!.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
                rl_surepay!!.setBackgroundColor(-0xa665f)
                tvAddCare!!.setTextColor(-0x41328)
                tvBuy!!.setTextColor(-0x41328)

                if (goodsFragment != null) {
                    goodsFragment!!.mView.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                    goodsFragment!!.mView.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(this, R.color.text_11))
                }
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
                rl_surepay!!.isClickable = false
            } else {

                if (goodsFragment != null) {
                    goodsFragment!!.mView.findViewById<TextView>(R.id.tv_isAvailable).text = "有货"
                    goodsFragment!!.mView.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(this, R.color.login_top_bar))
                }
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundResource(R.color.submitorder)

                rl_surepay!!.setBackgroundResource(R.color.huadong)
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = true
                rl_surepay!!.isClickable = true
            }

        }

        // goodsType 1 opens the sheet in mode 2, the same mode used after login; any other
        // goodsType opens it in mode 0.
        if (bean.isShowBottomSheetDialog) {
            if (bean.goodsType == 1) { // 直接购买
                showBottomSheetDialog(testData, 2)
            } else {
                showBottomSheetDialog(testData, 0)
            }
        }
        // pageSelect 0 shows lin_top and allows swiping; 1 shows tv_top and locks the pager, so
        // back first resets this state.
        if (bean.pageSelect == 0) {
            tv_top!!.visibility = View.GONE
            lin_top!!.visibility = View.VISIBLE
            viewPager!!.setIsCanScroll(true)
            indexCurrentPage = 0
        } else if (bean!!.pageSelect == 1) {
            lin_top!!.visibility = View.GONE
            tv_top!!.visibility = View.VISIBLE
            viewPager!!.setIsCanScroll(false)
            indexCurrentPage = 1
        }
        if (bean!!.isCleanAddressId) {
            addrId = -1
        }
    }

    /**
     * 展示推荐商品列表
     */
    private fun showCommentGoods() {
        // Loads a GUESS_LIKE recommendation list with arguments 1 and 3; the results go to
        // commentGoodsView.
        IndexModel(this)
        val commentGoodsPresenter = RecommendGoodsPresenter()
        commentGoodsPresenter.mView = commentGoodsView(this)
        commentGoodsPresenter.recommendGoodsList(RecommendType.GUESS_LIKE, 1, 3)
    }


    fun getShopID(): Int {
        return shopId
    }

    /**
     * Forwards the page to goodsFragment only when it exists; indexCurrentPage itself is not changed
     * here.
     */
    fun setIndexCurrentPage(indexaCurrentPage: Int) { //用于判断在哪一页
        if (goodsFragment != null) {
            goodsFragment!!.setIndexCurrentPage(indexaCurrentPage)
        }
    }

    /**
     * Stores the address picked elsewhere so later requests can use it in place of -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun okEventBus(bean: WareDetailExpressAreaInfo.DatasBean.AddressBean) {
        addrId = bean.addressID
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareInfoSuccess(bean: ShareOutInfoSuccess) {
        ShareRouterUtils.getShareDialog(bean.shareJsonData).show(supportFragmentManager, "Share")
        shareCanClick = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareInfoFailed(bean: ShareOutInfoFail) {
        shareCanClick = true
    }

    /**
     * Lets AndPermission route each result to the method annotated with the matching request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Request 100 granted: opens the dialer with the stored number in a new task.
     */
    @PermissionYes(100)
    private fun getLocationYes(grantedPermissions: List<String>) {
        // 申请权限成功，可以去进行对应的操作啦。
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Mobile!!}"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Request 101 granted: continues into the share request.
     */
    @PermissionYes(101)
    private fun showSharDialog(grantedPermissions: List<String>) {
        showSharDialog()
    }

    fun showSharDialog() {
        if (shareCanClick) {
            // The flag is cleared only when a service exists, so a missing service never blocks
            // later taps.
            shareService?.let {
                shareCanClick = false
                it.getShareInfo("goods", articleId.toString())
            }
        }
    }

    /**
     * Request 100 denied: the settings dialog appears only for permissions denied permanently;
     * otherwise nothing happens.
     */
    @PermissionNo(100)
    private fun getLocationNo(deniedPermissions: List<String>) {
        // 申请权限失败，弹出dialog引导用户设置权限。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000 with RESULT_OK returns from login; once logged in and with product data
        // loaded, the sheet reopens in mode 2 as a Normal purchase.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (CommUtil.isLogon(context, true) && fragmetnDatas != null) {
                mBuyType = BuyType.Normal
                showBottomSheetDialog(testData, 2)
            }
        }
    }

    /**
     * Order: leave the page-1 state first, then go back to the first pager page, and only then let
     * the activity handle the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (indexCurrentPage == 1) {
            setIndexCurrentPage(0)
            return true
        } else {
            if (EmptyUtils.isNotEmpty(viewPager) && viewPager!!.currentItem != 0) {
                viewPager!!.currentItem = 0
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancels every request queued on the shared HttpUtil.noHttpCallServer, then the base class
     * cleanup runs.
     */
    override fun onDestroy() {
        if (mRecommendDialog != null) {
            mRecommendDialog!!.dismiss()
        }
        HttpUtil.noHttpCallServer.cancelAll()
        super.onDestroy()
    }

}
