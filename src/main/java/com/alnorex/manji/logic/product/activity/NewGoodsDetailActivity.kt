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

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.text.InputFilter
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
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
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.WareSpec
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.logic.giftcard.presenter.ElectronicCardPresenter
import com.alnorex.manji.logic.giftcard.presenter.view.ElectronicCardView
import com.alnorex.manji.logic.product.BuyType
import com.alnorex.manji.logic.product.fragment.GoodsDetailFragment
import com.alnorex.manji.logic.product.fragment.NewGoodsFragment
import com.alnorex.manji.model.LoginModel
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.UiData
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsEvaluationFragment
import com.alnorex.manji.utils.CarNumInputFilter
import com.alnorex.manji.views.ChildClickableLinearLayout
import com.alnorex.manji.views.ViewpagerOnScrollview
import com.kotlin.base.bussiness.share.ShareService
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.widgets.ProgressLoading
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.ArrayList
import kotlin.jvm.JvmField

@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {


    private var tv_top: TextView? = null
    private var tvAddCare: TextView? = null
    private var tvBuy: TextView? = null
    private var areaHasnotGood: TextView? = null
    private var lay_all: ChildClickableLinearLayout? = null
    private var lin_top: LinearLayout? = null
    private var context: Context? = null
    private var activityRoot: View? = null
    private var alertDialog: Dialog? = null
    private var mUiData: UiData? = null
    private var viewPager: ViewpagerOnScrollview? = null
    private var myPagerAdapter: MyPagerAdapter? = null
    private var fragment1: NewGoodsFragment? = null
    private var imageTextFragment2: GoodsDetailFragment? = null
    private var fragment3: NewGoodsEvaluationFragment? = null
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
    private var attr = -1
    private var shareLogo = ""
    private val list: ArrayList<Double> = ArrayList()
    private var isFirst = true


    private var lin_allshow: LinearLayout? = null
    private var tv_shopNum: EditText? = null
    private var shopcar_dian: TextView? = null
    private var tv_peisong: TextView? = null
    private var rl_shoucang: RelativeLayout? = null
    private var rl_liulan: RelativeLayout? = null
    private var rl_sheach: RelativeLayout? = null
    private var rl_home: RelativeLayout? = null
    private var rl_report: RelativeLayout? = null
    private var rl_message: RelativeLayout? = null
    private var rl_surepay: RelativeLayout? = null

    private var dialog: SpotsDialog? = null
    private var model: MyGoodsModel? = null
    private var info: MyGoodsOrderData? = null
    private var data: ShopContactInfoDto? = null
    var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null
    var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null

    var curPage = 0

    var shopId: Int = 0
    var isAvailable = 1
    private var addrId = -1//地址id
    private var isExpressFee = 0//运费
    private var GoodsId: Long = -1
    private var select = ""
    private var tv_price: TextView? = null
    private var goodsId: Long = 0
    private var articleId: Long = 0
    private var adCode: String? = null
    private var goodsOldId: Long = 0
    private var isCollect: Int = 0
    private var loginModel: LoginModel? = null
    private var stockQuantity: Int = 0
    private var stockQuantity1: Int = 0
    private var count: Int = 0
    private var testData: ProductModel? = null
    private var Mobile: String? = null

    private var specData: List<WareSpec.DatasBean.SpecBean>? = null
    private var goodsData: List<WareSpec.DatasBean.GoodsBean>? = null
    private var popwindow: PopupWindow? = null
    internal var mRecommendDialog: Dialog? = null

    /**
     * Assigned at the end of initView; giftCardAddResult reads loading.isShowing, so gift card
     * callbacks must not arrive before initView has finished.
     */
    private lateinit var loading: ProgressLoading//加载

    private var monitorChat: Boolean = false

    private var indexCurrentPage = 0 // 当前滑的哪一页

    private var tvTry: TextView? = null

    /**
     * A one-element array holding CarNumInputFilter, ready to be set as the InputFilter list of an
     * EditText.
     */
    private val filters = arrayOf<InputFilter>(CarNumInputFilter())

    @Autowired(name = "/share/info")
    @JvmField
    var shareService: ShareService? = null
    //礼品卡的view-----------------------------------------
    private lateinit var cardPresenter: ElectronicCardPresenter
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


    private var specImageList = ArrayList<String>()//规格的图片链接
    /**
     * 购买行为类型
     */
    private var mBuyType = BuyType.Normal

    /**
     * Stays false from a share click until onSucess receives the exact success string, so repeated
     * taps cannot start overlapping shares.
     */
    var shareCanClick = true //控制分享在每次点击到结果回调期间不可点击

    // 礼品卡数量回调，更新购物车角标
    private val cardView = object : ElectronicCardView {
        override fun getAct(): Activity {
            return this@NewGoodsDetailActivity
        }

        override fun getViewLifecycle(): LifecycleProvider<*> {
            return this@NewGoodsDetailActivity
        }

        // After a card is added, the spinner closes and the count is requested again, so the flow
        // add → giftCardNum → giftCardNumResult refreshes the badge.
        override fun giftCardAddResult(mjResult: BaseResponse<Any>) {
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

        override fun onError(text: String) {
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
    private fun setColor(position: Int) {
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
                lin_allshow!!.visibility = View.VISIBLE
                lin_top!!.visibility = View.GONE
            }
            else -> {
                lin_allshow!!.visibility = View.GONE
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
     * Fixed three-slot adapter. getCount is always 3, whether or not a slot has been filled.
     */
    inner class MyPagerAdapter : FragmentStatePagerAdapter {
        constructor(fragmentManager: FragmentManager) : super(fragmentManager) {}

        private val fragments = arrayOfNulls<Fragment>(3)

        /**
         * idx must be 0, 1 or 2, or the array access throws. Passing null clears that slot.
         */
        fun bindFragmentList(idx: Int, f: Fragment?) {
            fragments[idx] = f
        }

        /**
         * Throws if the pager asks for a slot that bindFragmentList has not filled, so all three
         * must be bound before the pager first builds its pages.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]!!
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    /**
     * Reports from IBusinessResponseListener. Only the exact success text turns sharing back on;
     * any other response leaves shareCanClick as it is.
     */
    override fun onSucess(response: String?) {
        if (response == "分享成功") {
            shareCanClick = true
        }
    }

}
