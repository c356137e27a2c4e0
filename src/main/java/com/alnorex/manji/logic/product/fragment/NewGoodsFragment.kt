/*
 * Shows the upper page of a goods detail screen hosted by NewGoodsDetailActivity, plus a lower
 * page of rich content that PullUpToLoadMore reveals and that is loaded on first view. Goods, shop
 * and express data are copied from the host through getData, getShopDatas and getExpressDatas and
 * drawn by setShow, setShopView and setExpressView. MyGoodsModel requests answer into
 * onBusinessResponse, where an integer type code picks the handler. The type 1 reply drives the
 * flash sale, discount, voucher, promotion, group booking and lottery sections, with bind choosing
 * the activity item whose prices apply. EvenBusGoodsDetailBean events carry page switches, spec
 * choices and stock between this page and the rest of the screen.
 */
package com.alnorex.manji.logic.product.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.ActivityAddressSelectionAdapter
import com.alnorex.manji.adapter.DialogLotteryAdapter
import com.alnorex.manji.adapter.DialogPromotionsAdapter
import com.alnorex.manji.adapter.GoodParametersAdapter
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.adapter.SearchGoodsGridAdapter
import com.alnorex.manji.api.esnest.article.ArticleApi
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.MoreAfterSaleDialog
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.EvenbusGoodPattention
import com.alnorex.manji.entity.NewWaresDetailBean
import com.alnorex.manji.entity.ShopGoodsBaseBean
import com.alnorex.manji.entity.WareContentInfo
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.entity.WareDetailArticleCommentGetBean
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.WareDetailExpressAreaInfo
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.alnorex.manji.entity.product.GoodsDetailLuckDrawBean
import com.alnorex.manji.http.HttpUtil
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.goods.GiftActivity
import com.alnorex.manji.ui.goods.GiftDetailsActivity
import com.alnorex.manji.ui.goods.ShopIntroductionActivity
import com.alnorex.manji.ui.location.IndexLocationActivity
import com.alnorex.manji.utils.ALiYunUtils
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.utils.DensityUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.ExpandableTextView
import com.alnorex.manji.views.GoodScrollview
import com.alnorex.manji.views.InScrollListView
import com.alnorex.manji.views.PullUpToLoadMore
import com.alnorex.manji.views.Rollviewpager
import com.alnorex.manji.views.RoundOrRectangleImageView
import com.alnorex.manji.views.widget.GoodsDetailTimerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.kotlin.base.data.GsonAdapter
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.ResultBean
import com.kotlin.base.data.protocol.response.common.ServiceRule
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.groupbooking.CrowdOrder
import com.kotlin.base.ext.execute
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.StringUtil
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.XLog
import com.kotlin.base.widgets.androidtagview.TagContainerLayout
import com.kotlin.base.widgets.androidtagview.TagView
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements three callbacks: onImageviewOnclick for taps on comment images from
 * NewGoodCommentAdapter, onBusinessResponse for every MyGoodsModel reply, and onPageListener for
 * switches between the two pages of PullUpToLoadMore. Most view fields are nullable and are only
 * bound in initView, so every method that dereferences them with !! must run after onViewCreated.
 */
class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>, PullUpToLoadMore.PullUpToLoadMoreListener {
    /**
     * Set in initView by casting mActivity, so reading it earlier throws
     * UninitializedPropertyAccessException, and a host of any other type makes that cast throw
     * ClassCastException.
     */
    internal lateinit var activity: NewGoodsDetailActivity
    /**
     * Root view inflated in onCreateView; setCommentGetView hands it to setPingLun instead of
     * reading getView().
     */
    lateinit var mView: View
    /**
     * Created in onViewCreated and pointed at mGroupBookingView before initView runs; only the
     * group booking branch of the type 1 reply calls its two queries.
     */
    lateinit var mGroupBookingPresenter: GroupBookingPresenter


    /**
     * @brief 整个scrollview
     */
    private var sv_top: GoodScrollview? = null
    //商品的id
    private var articleId: Long = 0  //产品ID
    //传递过来的ID
    private var goodsId: Long = 0 //商品id
    /**
     * Address id taken from the express data, kept so showAreaSelect can pre-mark the saved
     * address whose name and id both match; picking another entry in that list replaces it.
     */
    private var AddressID: Int = 0
    //库存
    private var goodsStock:Int = 0//商品库存
    /**
     * Shop id copied from the host in initView and again in getData; the click handlers read
     * activity.shopId directly instead of this copy.
     */
    private var shopId:Int = 0//店铺Id
    /**
     * 商品单价
     */
     var sellPrice:Double = 0.toDouble()
     /**
      * Price carried in the launch intent under the price key, drawn as a provisional sell price
      * by initBaseDataView before the real goods data is shown.
      */
     var price:Double = 0.toDouble()
    /**
     * Follow-state label written by the type 2 reply, which picks one of two texts from
     * IsAttention.
     */
    private var tv_guanzhu: TextView? = null
    private var tv_praise: TextView? = null
    /**
     * Express fee label; setExpressView, the type 3 reply and the group booking branch (which
     * writes a fixed free-shipping text) all write it, so whichever runs last decides what is
     * shown.
     */
    private var tv_express: TextView? = null
    /**
     * Header of the comment section, given the total comment count by setPingLun.
     */
    private var goods_detail_all_assess: TextView? = null
    //商品优惠部分控件初始化-------end-------





    private var recycle_pic: RecyclerView? = null


    /**
     * Image carousel filled by getData; until then ivCache, the cover image from the launch
     * intent, stands in its place at the same square size.
     */
    private var mAdView: Rollviewpager? = null

    /**
     * Tag cloud of the comment section; setPingLun fills it from commentGetDatas.tags and caps it
     * at two lines.
     */
    private var tags: TagContainerLayout? = null  // 标签流

    private var sub_title: TextView? = null
    /**
     * tips renders the contentBefore HTML and web_view the main content HTML of the type 4 reply;
     * only web_view has JavaScript enabled, the injected script and the mainActivity bridge.
     */
    private var tips: WebView? = null
    private var web_view: WebView? = null
    private var nullView: View? = null
    private var recycler: RecyclerView? = null
    private var rl_tuijian: LinearLayout? = null
    private var rl_tuwen: LinearLayout? = null
    private var bottom_loadmore: LinearLayout? = null
    /**
     * Two-page container; it reports page changes to onPageListener and is scrolled back to the
     * first page by the back-top button and by setIndexCurrentPage.
     */
    private var pullUpToLoadMore: PullUpToLoadMore? = null
    private var tv_loadmore: TextView? = null
    private var im_loadmore: ImageView? = null

    /**
     * Spec selection row; its clickability follows the type 1 reply, and the lottery branch for
     * non-zero goods_state turns it off because the lottery fixes the spec.
     */
    private var rl_selectSize: RelativeLayout? = null  //选择尺寸布局
    /**
     * 商品参数
     */
    private var product_parameters: RelativeLayout? = null  //商品参数布局

    /**
     * 规格
     */
    private var per_areaselect: RelativeLayout? = null
    /**
     * Comment block; setPingLun hides it when the reply carries no comment.
     */
    private var in_pinlun: LinearLayout? = null
    private var jinding_guangguang: TextView? = null
    //当前选择的配送地址
    private var expressLocationArea: String? = null
    /**
     * Public address state read from outside the fragment: address and areaCode hold the last
     * location picked through IndexLocationActivity, areaCode is cleared when a saved address is
     * chosen from the list, and goodsOnlyNum is copied from the lottery JSON of the type 1 reply.
     */
    var address: String = ""
    var areaCode: String = ""
    var goodsOnlyNum: String = ""

    /**
     * Back-to-top button; visible only while the second page is showing, per onPageListener.
     */
    private var back_top: ImageView? = null

    /**
     * Loading dialog handed to ShopGoodsBase for shop info requests and dismissed by the type 2, 5
     * and 1002 replies.
     */
    private var dialog: SpotsDialog? = null
    /**
     * Header image row of the second page; shown only when the type 4 reply has a contentAfter
     * image.
     */
    private var rl_top_list: LinearLayout? = null
    /**
     * 活动
     */
    private var topview_activity: View? = null
    /**
     * shopDatas is copied from the host by getShopDatas, wareContentInfo keeps the last type 4
     * reply, and isCarryBaseData is the launch flag saying the intent carries img, title and
     * price.
     */
    private var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    private var wareContentInfo: WareContentInfo? = null
    private var isCarryBaseData = false
    //是否选择了其它配送地址
    var isValue = false
    //商品优惠部分控件初始化-------start--------
    /**
     * 优惠窗口
     */
    private var layDiscount: LinearLayout? = null  //活动信息的布局
    /**
     * Wrapper of the tips web view; hidden when the type 4 reply has no contentBefore.
     */
    private var rl_tips: LinearLayout? = null
    private var morepingjia: TextView? = null
    /**
     * 倒计时布局
     */
    private var layTimerView: LinearLayout? = null
    /**
     * 限时倒计时控件
     */
    private var timerView: GoodsDetailTimerView? = null
    /**
     * tv_yishou shows the sales count text from data.salesCount when it is not empty.
     */
    private var tv_activitSummary: TextView? = null
    private var tv_yishou: TextView? = null
    private var ivActiveTag: ImageView? = null

    /**
     * Intent-supplied cover URL, title and price used only for the provisional header; activePrice
     * is the active price of the item bind selected.
     */
    private var imgUrl: String? = null  //商品第一张图片
    private var title: String? = null   //商品标题
    private var content: String? = null
    private var activePrice: Double = 0.toDouble()  //商品活动价
    /**
     * 数据bean
     */
    private var wBean: WareDetailActivityGetBean? = null   //活动信息
    /**
     * Per-person purchase limit; -1 until bind or the plain discount branch of the type 1 reply
     * sets it, and any value of 0 or below renders an empty limit label.
     */
    var LimitationCount = -1

    /**
     * Turns true the first time page 1 is shown, so the type 4 content request goes out only once
     * per fragment instance.
     */
    private var secondIsVisible = false
    /**
     * Dialogs are rebuilt on every open; these fields keep the latest instance so its own click
     * handlers can dismiss it.
     */
    private var alertDialog: Dialog? = null
    private var AreaDialog: Dialog? = null
    /**
     * Regular price row; the flash sale and discount states hide it and show layDiscount instead,
     * and the sold-out and pre-start states bring it back.
     */
    private var layGoodsPrice:LinearLayout? = null  //价格部分的布局

    /**
     * Activity tag label; bind and the pre-start discount state make it visible.
     */
    private lateinit var tvTag: TextView
    /**
     * 数据集合
     */
    private val listVoucher = ArrayList<WareDetailActivityGetBean.DatasBean.VoucherBean>()  //优惠券
    /**
     * 抽奖
     */
    private var rlLottery: LinearLayout? = null  // 领券码部分布局
    /**
     * 商动优惠券
     */
    private var layVucher: LinearLayout? = null
    /**
     * voucherAdapter and voucherDialog are replaced each time voucherDialog() runs; the type 6
     * reply dismisses whichever dialog is current.
     */
    private var voucherAdapter: DialogLotteryAdapter? = null
    private var voucherDialog: Dialog? = null

    //促销部分
    private val listPromotion = ArrayList<WareDetailActivityGetBean.DatasBean.PromotionBean>() //促销
    /**
     * 促销
     */
    private var rlPromotions: LinearLayout? = null  //促销
    /**
     * layPromotion holds up to two inline promotion rows; the dialog built by promotionsDialog
     * lists every entry.
     */
    private var layPromotion: LinearLayout? = null
    private var promotionsAdapter: DialogPromotionsAdapter? = null
    private var promotionDialog: Dialog? = null

    /**
     * Saved delivery addresses from the type 10 reply; showAreaSelect opens its list only when
     * this is loaded and has entries.
     */
    private var areaData: WareDetailExpressAreaInfo.DatasBean? = null

    /**
     * 评分
     */
    private var scoreLayout:LinearLayout? = null
    /**
     * 店铺详情
     */
    private var storeDetailsLayout: LinearLayout? = null
    /*店铺*/
    private var allGoodsLayout: LinearLayout? = null
    /**
     * 关注店铺
     */
    private var concernNumberLayout: LinearLayout? = null
    /**
     * 数据bean
     */
    private var data: WareDetailArticleGetBean.DatasBean? = null
    /**
     * Request model; each call names a type code that comes back as the type argument of
     * onBusinessResponse, with this fragment as listener. expressDatas and commentGetDatas hold
     * the host's express data and the type 7 reply.
     */
    private var model : MyGoodsModel? = null
    private var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null
    private var commentGetDatas: WareDetailArticleCommentGetBean.DatasBean? = null
    private var describe: List<WareDetailArticleGetBean.DatasBean.DescribeBean>? = null
    /**
     * imgimgs is a reused buffer of comment image URLs for onImageviewOnclick; listImg holds the
     * image sources pulled from the content HTML, so the JavaScript bridge can map a tapped URL to
     * its index.
     */
    private var imgimgs = java.util.ArrayList<String>()  //轮播图图片
    private var listImg = ArrayList<String>()
    /**
     * 存储商品轮播图地址
     */
    private lateinit var mImageUrl: ArrayList<String>

    /**
     * Built at construction with this fragment; onViewCreated attaches it to the presenter as its
     * view.
     */
    private val mGroupBookingView = FragmentGroupBookingView(this)

    /**临时的一个存储价格的地方*/
    var list : MutableList<Double> = ArrayList()

    //只在第一次比较时确定goodsId
    private var isEtc: Boolean = true
    /**
     * Remaining and total activity stock of the item selected in bind; the flash sale branch runs
     * the countdown while lastStock is above 0 and shows the sold-out state otherwise.
     */
    private var lastStock:Int = 0 //活动的剩余商品数
    private var activeStock:Int = 0 // 活动库存

    /**
     * Shop section views filled by setShopView; each score of exactly 0.0 is shown as two dashes.
     */
    private var tv_shopName: TextView? = null
    private var shopLogo: ImageView? = null
    private var tv_distributionScore: TextView? = null
    private var tv_packScore: TextView? = null
    private var tv_serviceScore: TextView? = null

    /** 拼团商品/数据 */
    private var mGroupBookingData: CrowdOrder? = null

    //区域选择
    private var ivCache: ImageView? = null
    /**
     * Ship-from city of the shop, set from shopDatas.sendCity.
     */
    private var tv_sendcity: TextView? = null
    /**
     * 无价格
     */
    private var noPrice:TextView? = null
    /**
     * 限制
     */
    private var restrictions:TextView? = null
    private var tv_attentionCount:TextView? = null
    private var tv_articleCount:TextView? = null
    /**
     * Notice label of the type 8 reply; hidden when the reply's Desc is empty.
     */
    var restWarn:TextView? = null

    //倒计时
    private var tvPreTime:TextView? = null
    /**
     * 限时闪购、抢光了
     */
    private lateinit var tvFlash: TextView
    /**
     * tvLimit shows the purchase limit next to the activity price, tvFlash marks a flash sale that
     * is upcoming or sold out, and tvLootAll shows the sold-out text.
     */
    private lateinit var tvLimit: TextView
    /**
     * 抢光了
     */
    private lateinit var tvLootAll: TextView

    /**
     * Each timer in this list is cancelled in onDestroyView.
     */
    val mCountDownTimerList = ArrayList<CountDownTimer>()

    /**
     * 轮播图
     */
    private var urls: ArrayList<String> = ArrayList()
    /**
     * The lambda reads the urls property at tap time rather than capturing a list, so the fresh
     * list that getData assigns is the one opened; position is the carousel index.
     */
    private val mAdCycleViewListener = Rollviewpager.OnRollviewClickListener { position -> imageBrower(position, urls) }

    /**
     * A long press on the goods title opens the copy popup; returning true consumes the press so
     * no click follows.
     */
    private val shopNameClick = View.OnLongClickListener { view ->
        showPopupWindow(view)
        true
    }

    /**
     * @brief  倒计时返回值
     */
    var callBack = object : GoodsDetailTimerView.OnTimeOutCallBack {
        // Runs when the flash sale or discount countdown reaches zero: hides the timer and
        // re-requests the area list (type 10) and activity info (type 1), whose reply redraws the
        // price section in its new state.
        override fun onCallBack() {
            layTimerView!!.visibility = View.GONE
            model!!.WareDetailExpressArea(10, this@NewGoodsFragment)
            //活动详情
            model!!.WareDetailActivityGet(1, this@NewGoodsFragment, articleId)

        }
    }


    /**
     * @brief 按钮的点击事件
     */
    var listener: View.OnClickListener = object : View.OnClickListener {
        // Single click handler for the page's controls, attached by setListener and by a few views
        // wired in initView; the branch is chosen by view id.
        override fun onClick(v: View) {
            when (v.id) {

                // Asks the host, through EventBus, to switch its view pager to page index 2.
                R.id.bt_selectMore -> {
                    val evenBusEvent = EvenBusGoodsDetailBean()
                    evenBusEvent.viewPagerCurrentPage = 2
                    evenBusEvent.eventSource = "NewGoodsFragment:bt_selectMore"
                    EventBus.getDefault().post(evenBusEvent)
                }

                // Returns to the first page: hides the button, scrolls the pull-up container to
                // the top and announces pageSelect 0, the same steps setIndexCurrentPage takes for
                // page 0.
                R.id.back_top -> {
                    back_top!!.visibility = View.GONE
                    pullUpToLoadMore!!.scrollToTop()
                    val evenBus = EvenBusGoodsDetailBean()
                    evenBus.eventSource = "NewGoodsFragment:back_top"
                    evenBus.pageSelect = 0
                    EventBus.getDefault().post(evenBus)
                }

                // Asks the host pager to switch to page index 1.
                R.id.bottom_loadmore ->{
                    val evenBus = EvenBusGoodsDetailBean()
                    evenBus.eventSource = "NewGoodsFragment:bottom_loadmore"
                    evenBus.viewPagerCurrentPage = 1
                    EventBus.getDefault().post(evenBus)
                }


                // Asks the host to open the spec sheet; goodsType 1 marks group booking goods and
                // 0 all others, as isGroupBooking decides from the latest type 1 reply.
                R.id.rl_selectSize -> {
                    val evenBusBean = EvenBusGoodsDetailBean()
                    evenBusBean.eventSource = "NewGoodsFragment:rl_selectSize"
                    if(isGroupBooking()){
                        evenBusBean.goodsType = 1
                    }else{
                        evenBusBean.goodsType = 0
                    }
                    evenBusBean.isShowBottomSheetDialog = true
                    EventBus.getDefault().post(evenBusBean)
                }

                //显示商品参数
                R.id.product_parameters ->
                    showParameters()

                //点击收藏商品
                R.id.rl_collect -> {

                    //判断是否登陆
                    if (!CommUtil.isLogon(context, true)) {

                    } else {
                        // Toggles the favourite state; the type 1002 reply updates the heart icon
                        // and posts EvenbusGoodPattention. The logged-out branch above does
                        // nothing here.
                        model!!.UserFavorites(1002, this@NewGoodsFragment, 1, articleId)
                    }
                }

                //区域选择
                R.id.per_areaselect -> {
                    // Area selection is offered only to logged-on users; showAreaSelect then
                    // depends on the type 10 area list being loaded.
                    if (!CommUtil.isLogon(mActivity, true)) {

                    } else {
                        showAreaSelect()
                    }


                }

                //去对应的店铺详情
                R.id.store_details_layout,
                R.id.all_goods_layout ->{
                    // Both the shop header and the all-goods entry open the shop home page for the
                    // host's shop id.
                    RouteShopUtils.shopHomeActivity(activity.shopId.toLong()).navigation()
                }

                //获取关注量
                R.id.concern_number_layout -> {
                    // Fetches shop info as type 5; the reply dismisses the loading dialog and
                    // opens ShopIntroductionActivity with the result.
                    model!!.ShopGoodsBase(5, this@NewGoodsFragment, activity.shopId, dialog)
                }

                //获取动态评分
                R.id.score_layout -> {
                    // Same request as the follow-count entry, so both entries open the same shop
                    // introduction screen.
                    model!!.ShopGoodsBase(5, this@NewGoodsFragment, activity.shopId, dialog)
                }

                //优惠券登陆
                R.id.rl_lottery -> {
                    // Claiming coupons needs login; this branch checks with CommonUtil.isLogin and
                    // opens UserLoginActivity itself, while the favourite and area branches call
                    // CommUtil.isLogon.
                    if (!CommonUtil.isLogin()) {
                        startActivity(Intent(mActivity, UserLoginActivity::class.java))
                    } else {
                        voucherDialog()
                    }
                }

                //促销
                R.id.rl_promotions -> {
                    // Promotions are viewable without login.
                    promotionsDialog()
                }
            }

        }
    }

    /**
     * Grid adapter for WareInfo items: title, price formatted by formatMoneySimplyShow, and image
     * loaded with the fragment's requests.
     */
    val mRecommendAdapter = object : BaseQuickAdapter<WareInfo, BaseViewHolder>(R.layout.item_recommend) {
        override fun convert(helper: BaseViewHolder, item: WareInfo) {
            helper.setText(R.id.mTitleView, item.title)
                    .setText(R.id.mMoneyView, item.price.formatMoneySimplyShow().toString())
            GlideUtils.display(requests, item.img, helper.getView<View>(R.id.mImageView) as ImageView)
        }
    }

    /**
     * Keeps the inflated root in mView as well as returning it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.new_goods_fragment, container, false)
        return mView
    }

    /**
     * Order matters: the presenter and its view exist before initView, and initView binds views,
     * copies articleId and sends the first requests before activity.onPageMade is called; request
     * needs the articleId that initView copied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mGroupBookingPresenter = GroupBookingPresenter()
        mGroupBookingPresenter.mView = mGroupBookingView
        initView(view)
        // The goods, its specs, shop and express may have come before this page was made, when
        // the activity had no page to hand them to
        activity.onPageMade()
        request()
    }

    // Loads the wares similar to this article
    private fun request() {
        // Fetches page 1 of wares similar to articleId through ArticleApi; SimilarWaresObserver
        // receives the result together with this fragment.
        BaseClient.getApi(ArticleApi::class.java).wareSimilar(articleId, 1).execute(SimilarWaresObserver(this))
    }

    //web视图加载js
    inner class JavascriptInterface {

        /**
         * Called from the script injected into web_view, under the mainActivity name, with the URL
         * of the tapped image. It scans listImg and opens the big-image viewer at the index of
         * each matching entry, so a URL that appears twice opens it twice and a URL missing from
         * listImg opens nothing.
         */
        @android.webkit.JavascriptInterface
        fun startPhotoActivity(imageUrl: String) {
            val size = listImg!!.size
            for (i in 0 until size) {
                if (imageUrl == listImg!![i]) {
                    RouteUtils.lookBigImages(i, listImg, false)
                }
            }

        }
    }

    private fun initView(view: View) {
        // data, articleId and shopId are copied from the host here; getData copies data and shopId
        // again later.
        activity = mActivity as NewGoodsDetailActivity
        data = activity.fragmetnDatas
        articleId = activity.getarticleId()
        shopId = activity.shopId
        model = MyGoodsModel(mActivity)
        dialog = SpotsDialog(mActivity)
        restWarn = view.findViewById<View>(R.id.rest_warning) as TextView
        mAdView = view.findViewById<View>(R.id.add_view) as Rollviewpager
        recycle_pic = view.findViewById<View>(R.id.recycle_pic) as RecyclerView
        sv_top = view.findViewById<View>(R.id.sv_top) as GoodScrollview
        morepingjia = view.findViewById<View>(R.id.bt_selectMore) as TextView
        morepingjia!!.setOnClickListener(listener)
        shopLogo = view.findViewById<View>(R.id.shopLogo) as ImageView
        ivCache = view.findViewById<View>(R.id.iv_cache) as ImageView
        // getView() is already set while onViewCreated runs, so requireView succeeds here.
        requireView().findViewById<TextView>(R.id.shopping_name).setOnLongClickListener(shopNameClick)
        // Must follow the ivCache binding above, since it loads the intent image into ivCache.
        initBaseDataView()
        sub_title = view.findViewById<View>(R.id.sub_title) as TextView
        layGoodsPrice = view.findViewById<View>(R.id.lay_goodsprice) as LinearLayout
        tv_activitSummary = view.findViewById<View>(R.id.tv_activitSummary) as TextView
        tv_shopName = view.findViewById<View>(R.id.tv_shopName) as TextView
        tv_attentionCount = view.findViewById<View>(R.id.tv_attentionCount) as TextView
        tv_articleCount = view.findViewById<View>(R.id.tv_articleCount) as TextView
        tv_serviceScore = view.findViewById<View>(R.id.tv_serviceScore) as TextView
        tv_packScore = view.findViewById<View>(R.id.tv_packScore) as TextView
        tv_distributionScore = view.findViewById<View>(R.id.tv_distributionScore) as TextView
        rl_selectSize = view.findViewById<View>(R.id.rl_selectSize) as RelativeLayout

        in_pinlun = view.findViewById<View>(R.id.in_pinlun) as LinearLayout
        tv_express = view.findViewById<View>(R.id.tv_express) as TextView
        tv_yishou = view.findViewById<View>(R.id.tv_yishou) as TextView
        tv_sendcity = view.findViewById<View>(R.id.tv_sendcity) as TextView

        goods_detail_all_assess = view.findViewById<View>(R.id.goods_detail_all_assess) as TextView

        tags = view.findViewById<View>(R.id.tags) as TagContainerLayout
        // Tags get 2 px of corner radius before any tags are set.
        tags!!.setTagBorderRadius(2f)
        product_parameters = view.findViewById<View>(R.id.product_parameters) as RelativeLayout
        per_areaselect = view.findViewById<View>(R.id.per_areaselect) as RelativeLayout
        scoreLayout = view.findViewById<View>(R.id.score_layout) as LinearLayout
        storeDetailsLayout = view.findViewById<View>(R.id.store_details_layout) as LinearLayout
        concernNumberLayout = view.findViewById<View>(R.id.concern_number_layout) as LinearLayout
        allGoodsLayout = view.findViewById<View>(R.id.all_goods_layout) as LinearLayout
        //优惠窗口
        layDiscount = view.findViewById<View>(R.id.lay_discount) as LinearLayout
        ivActiveTag = view.findViewById<View>(R.id.iv_active_tag) as ImageView
        restrictions = view.findViewById<View>(R.id.tv_restrictions) as TextView

        noPrice = view.findViewById<View>(R.id.tv_noprice) as TextView
        //倒计时
        layTimerView = view.findViewById<View>(R.id.lay_timerview) as LinearLayout
        timerView = view.findViewById<View>(R.id.timerView) as GoodsDetailTimerView
        // Expiry of the main countdown goes to callBack, which re-requests activity info.
        timerView!!.setOnTimeOutCallBack(callBack)
        timerView!!.setTxtSize(resources.getDimension(R.dimen.sp_12).toInt())
        tvPreTime = view.findViewById<View>(R.id.tv_pre_time) as TextView
        //活动
        topview_activity = view.findViewById(R.id.topview_activity)
        //抽奖
        rlLottery = view.findViewById<View>(R.id.rl_lottery) as LinearLayout
        //商动优惠券
        layVucher = view.findViewById<View>(R.id.lay_voucher) as LinearLayout
        //促销
        rlPromotions = view.findViewById<View>(R.id.rl_promotions) as LinearLayout
        layPromotion = view.findViewById<View>(R.id.lay_promotion) as LinearLayout



        // The carousel neither scrolls by itself nor cycles, and its height equals the screen
        // width, giving a square frame like ivCache below.
        mAdView!!.setDoNotScroll()
        mAdView!!.setNotCycle()
        mAdView!!.setHeight(ScreenUtils.getScreenWidth(mActivity))
        // Raw picture URLs for the carousel; getData clears and refills it on each call.
        mImageUrl = ArrayList()

        // Runs only after every view it wires (size, parameters, area, shop rows, promotions,
        // lottery) has been bound above; it also looks up rl_collect from the view itself.
        setListener()

        //底部看更多
        bottom_loadmore = view.findViewById<View>(R.id.bottom_loadmore) as LinearLayout
        im_loadmore = view.findViewById<View>(R.id.im_loadmore) as ImageView
        tv_loadmore = view.findViewById<View>(R.id.tv_loadmore) as TextView
        bottom_loadmore!!.setOnClickListener(listener)
        pullUpToLoadMore = view.findViewById<View>(R.id.pullUpToLoadMore) as PullUpToLoadMore
        // Page changes come back through onPageListener.
        pullUpToLoadMore!!.setPullUpToLoadMoreListener(this)

        web_view = view.findViewById<View>(R.id.web_view) as WebView
        val webSettings = web_view!!.settings
        // JavaScript must be on for the injected script and the mainActivity bridge to work.
        webSettings.javaScriptEnabled = true
        web_view!!.webChromeClient = WebChromeClient()
        web_view!!.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // After each load, wraps the text of the js.txt asset as a function expression and
                // calls it, so the script runs once per finished page.
                web_view!!.loadUrl("javascript:(" + readJS() + ")()")
            }
        }

        // Exposes startPhotoActivity to page scripts under the name mainActivity.
        web_view!!.addJavascriptInterface(JavascriptInterface(), "mainActivity")

        // Sizes the cover placeholder to a square of screen width so it lines up with the carousel
        // that replaces it.
        val p = ivCache!!.layoutParams
        p.width = ScreenUtils.getScreenWidth(mActivity)
        p.height = ScreenUtils.getScreenWidth(mActivity)
        ivCache!!.layoutParams = p


        // The views bound from here on belong to the second page and are filled by the type 4
        // reply.
        tips = view.findViewById<View>(R.id.tips) as WebView
        rl_top_list = view.findViewById<View>(R.id.rl_top_list) as LinearLayout
        rl_tuwen = view.findViewById<View>(R.id.rl_tuwen) as LinearLayout
        rl_tips = view.findViewById<View>(R.id.rl_tips) as LinearLayout
        back_top = view.findViewById<View>(R.id.back_top) as ImageView
        rl_tuijian = view.findViewById<View>(R.id.rl_tuijian) as LinearLayout

        recycler = view.findViewById<View>(R.id.recycler) as RecyclerView

        recycler = view.findViewById<View>(R.id.recycler) as RecyclerView
        // Two-column grid for recommended goods, with scrolling turned off through
        // setScrollEnabled(false).
        val customGridLayoutManager = CustomGridLayoutManager(mActivity, 2)
        customGridLayoutManager.setScrollEnabled(false)
        recycler!!.layoutManager = customGridLayoutManager
        back_top!!.setOnClickListener(listener)


        tvTag = view.findViewById<View>(R.id.tv_tag) as TextView
        tvLimit = view.findViewById<View>(R.id.tv_limit) as TextView
        tvFlash = view.findViewById<View>(R.id.tv_flash) as TextView
        tvLootAll = view.findViewById<View>(R.id.tv_loot_all) as TextView

        //售后地区
        model!!.WareDetailExpressArea(10, this, )
        //获取优惠活动
        model!!.WareDetailActivityGet(1, this, articleId,)
        // First requests: area list (type 10), activity info (type 1) and comments (type 7). Their
        // replies may arrive in any order, and the type 1 handler reads data, which stays null
        // until getData runs.
        model!!.WareDetailArticleCommentGet(7, this, articleId,)
        // Taps on the after-sale chips are forwarded as a click on their container when the finger
        // lifts; returning false leaves the list's own touch handling intact.
        requireView().findViewById<RecyclerView>(R.id.rcvAfterSale).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.let {
                    if(it.action == MotionEvent.ACTION_UP) {
                        requireView().findViewById<RelativeLayout>(R.id.rlAfterSale).performClick()
                    }
                }
                return false
            }
        })
        // When the lottery countdown ends, activity info is fetched again so the lottery section
        // can move to its next state.
        requireView().findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).setOnTimeOutCallBack(object : GoodsDetailTimerView.OnTimeOutCallBack {
            override fun onCallBack() {
                this@NewGoodsFragment.model!!.WareDetailActivityGet(1, this@NewGoodsFragment, this@NewGoodsFragment.articleId,)
            }
        })
        // Same refresh when the group booking countdown to start or end runs out.
        requireView().findViewById<GoodsDetailTimerView>(R.id.mGroupBookingCountDownView).setOnTimeOutCallBack(
            object : GoodsDetailTimerView.OnTimeOutCallBack {
                override fun onCallBack() {
                    this@NewGoodsFragment.model!!.WareDetailActivityGet(1, this@NewGoodsFragment, this@NewGoodsFragment.articleId,)
                }
            }
        )//拼团倒计时
    }

    /**
     * Draws a provisional header from the launch intent when isCarryBaseData is true: title,
     * formatted price and cover image. Without that flag nothing is drawn until getData and
     * setShow.
     */
    fun initBaseDataView() {
        isCarryBaseData = mActivity.intent.getBooleanExtra("isCarryBaseData", false)
        if (isCarryBaseData) {
            imgUrl = mActivity.intent.getStringExtra("img")
            title = mActivity.intent.getStringExtra("title")
            price = mActivity.intent.getDoubleExtra("price", 0.0)
            val textView = view!!.findViewById(R.id.shopping_name) as TextView
            textView.text = title

            // For a price of 12.5 the label text is ¥12.50; a missing price extra falls back to
            // 0.0, shown as ¥0.00.
            val priceText = String.format("%.2f", price)
            val tvLine = "¥$priceText"
            val tvSellPrice = view!!.findViewById(R.id.tv_sellPrice) as TextView
            StringUtil.strSize(19, 15, tvLine, tvSellPrice)
            // Loaded with Glide into ivCache, which getData hides once real pictures exist.
            Glide.with(mActivity).load(imgUrl).into(ivCache!!)

        }
    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * Re-reads data and shopId from the host and rebuilds the carousel from data.pics. Whenever
     * data is present it also hides ivCache and shows the carousel, even when there are no
     * pictures.
     */
    fun getData() {
        data = activity.fragmetnDatas
        shopId = activity.shopId
        if (data != null) {
            // Null or empty pics leaves the carousel, mImageUrl and urls as they were.
            if (data!!.pics == null || data!!.pics.size < 1) {

            } else {
                // mImageUrl gets the raw picture URLs for display; urls below gets the same
                // pictures resized through ALiYunUtils for the big-image viewer.
                mImageUrl!!.clear()
                for (i in 0 until data!!.pics.size) {

                    mImageUrl!!.add(data!!.pics[i] as String)
                }

                //初始化适配器
                mAdView!!.setImageResources(mImageUrl, mAdCycleViewListener, "lfit", 500, 500)

                mAdView!!.setHintView(R.color.shouhuo, R.color.text_11)

                mAdView!!.pushImageCycle()

                // A new list instance replaces urls, which the carousel listener reads at tap
                // time.
                urls = ArrayList()
                for (i in 0 until data!!.pics.size) {
                    val allUrl = ALiYunUtils.getGeometricZoom(data!!.pics[i] as String, "lfit", 500, 500)
                    urls.add(allUrl)
                }
            }
            // Without describe entries the parameters row is hidden, matching showParameters,
            // which does nothing when describe is empty.
            if (data!!.describe == null || data!!.describe.size <= 0) {
                product_parameters!!.visibility = View.GONE
            }
            // Swapping from placeholder to carousel happens for any non-null data.
            ivCache!!.visibility = View.GONE
            mAdView!!.visibility = View.VISIBLE
        }

    }

    /**
     * Copies the host's shop data; setShopView draws it.
     */
    fun getShopDatas() {
        shopDatas = activity.shopDatas
    }

    /**
     * Copies the host's express data; setExpressView draws it. setExpressDatas sets the same field
     * from a passed value.
     */
    fun getExpressDatas() {
        expressDatas = activity.expressDatas
    }

    /**
     * Shows at most two voucher rules inline; voucherDialog lists all of them. With 5 vouchers two
     * rows are added, with 1 one row, and with none the box is only cleared.
     */
    private fun addVoucherView(vou: List<WareDetailActivityGetBean.DatasBean.VoucherBean>) {
        if (mActivity != null && !mActivity.isFinishing) {
            if (layVucher != null) {
                layVucher!!.removeAllViews()
            }
            val size: Int
            // The cap is the smaller of 2 and the list size.
            if (vou.size >= 2) {
                size = 2
            } else {
                size = vou.size
            }
            for (i in 0 until size) {
                // Inflated with no parent, so the row's root layout attributes are not applied and
                // layVucher gives it default layout parameters.
                val view = LayoutInflater.from(mActivity).inflate(R.layout.param_addvoucher, null) as LinearLayout
                val txt = view.findViewById(R.id.tv_txt) as TextView
                txt.text = "" + vou[i].rule
                layVucher!!.addView(view)
            }
        }

    }

    /**
     * Same two-row cap for promotions; each row shows its tag and rule when they are not empty,
     * and any exception is printed instead of thrown.
     */
    private fun addPromotionView(vou: List<WareDetailActivityGetBean.DatasBean.PromotionBean>) {
        try {
            if (layPromotion != null) {
                layPromotion!!.removeAllViews()
            }
            //层叠最多显示两个
            val size: Int
            if (vou.size >= 2) {
                size = 2
            } else {
                size = vou.size
            }
            if (mActivity != null && !mActivity.isFinishing) {
                for (i in 0 until size) {
                    val view = LayoutInflater.from(mActivity).inflate(R.layout.param_addpromotion, null) as LinearLayout
                    val line = view.findViewById<View>(R.id.v_view)
                    val tag = view.findViewById(R.id.tv_tag) as TextView
                    val txt = view.findViewById(R.id.tv_txt) as TextView
                    if (EmptyUtils.isNotEmpty(vou[i].tag)) {
                        tag.text = "" + vou[i].tag
                    }
                    if (EmptyUtils.isNotEmpty(vou[i].rule)) {
                        txt.text = "" + vou[i].rule
                    }
                    // Only the first row hides v_view, so the divider appears only between rows.
                    if (i == 0) {
                        line.visibility = View.GONE
                    }
                    layPromotion!!.addView(view)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Opens a bottom dialog listing every voucher in listVoucher; a new dialog and adapter are
     * built on each call.
     */
    private fun voucherDialog() {
        //dialog 底部显示优惠券
        if (mActivity != null && !mActivity.isFinishing) {
        val dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_goodsdetail_exercise, null) as LinearLayout
        voucherDialog = AlertDialog.Builder(mActivity, R.style.goodsdetaildialog).create()
        // The window is sized after show(): width is the display width, height half the display
        // height, pushed down by half the screen height.
        voucherDialog!!.show()  //dialog高布局格式
        val m = mActivity.windowManager
        val d = m.defaultDisplay
        val p = voucherDialog!!.window!!.attributes
        p.width = d.width
        p.height = d.height / 2   //高度设置为屏幕的一半
        p.x = 0
        p.y = ScreenUtils.getScreenHeight(mActivity) / 2
        val dialogWindow = voucherDialog!!.window
        dialogWindow!!.attributes = p
        dialogWindow.setContentView(dialogView)
        val tv_title = dialogView.findViewById(R.id.tv_title) as TextView
        // The title follows the first voucher only: coupon_type 4 picks the discount-coupon title,
        // any other type the general coupon title.
        if (listVoucher[0].coupon_type == 4) {
            tv_title.setText("折扣券")
        } else {
            tv_title.setText("优惠券")
        }

        val recl_view = dialogView.findViewById(R.id.recl_view) as RecyclerView
        recl_view.layoutManager = LinearLayoutManager(mActivity)
        voucherAdapter = DialogLotteryAdapter(listVoucher)
        recl_view.adapter = voucherAdapter
        voucherAdapter!!.setVouherOnclick(object : DialogLotteryAdapter.VouherOnclick {
            override fun setVouherOnclickListener(position: Int) {
                // Claims the tapped voucher with type 6 and marks it taken locally at once; on
                // success the type 6 reply re-requests activity info and dismisses this dialog.
                model!!.UserVoucherAdd(6, this@NewGoodsFragment, java.lang.Long.valueOf(listVoucher[position].voucherId))
                listVoucher[position].isGet=1
            }
        })

        val iv_close = dialogView.findViewById(R.id.iv_close) as ImageView
        // Closing only dismisses; the dialog instance stays in voucherDialog.
        iv_close.setOnClickListener { voucherDialog!!.dismiss() }

        }
    }

    /**
     * 促销列表弹窗
     */
    private fun promotionsDialog() {
        // Opens a bottom dialog listing every promotion, sized the same way as the voucher dialog.
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_goodsdetail_exercise, null)
        val llView = view as LinearLayout
        promotionDialog = AlertDialog.Builder(mActivity, R.style.goodsdetaildialog).create()
        promotionDialog!!.show()
        val dm = mActivity!!.windowManager
        val d = dm.defaultDisplay // 获取屏幕宽、高
        val lp = promotionDialog!!.window!!.attributes
        lp.width = d.width  //宽度填充手机宽度
        lp.height = d.height / 2 // 1/2手机高度
        lp.x = 0
        lp.y = ScreenUtils.getScreenHeight(mActivity!!) / 2
        promotionDialog!!.window!!.attributes = lp
        promotionDialog!!.window!!.setContentView(llView)
        val tvTitle = llView.findViewById<TextView>(R.id.tv_title)
        val v = llView.findViewById<View>(R.id.v_xian)
        v.visibility = View.VISIBLE
        // The title includes the number of promotions, e.g. 3 entries put 3 in the title.
        tvTitle.text = "哇~此商品有" + listPromotion.size + "个促销"
        val reclView = llView.findViewById<RecyclerView>(R.id.recl_view)
        reclView.layoutManager = LinearLayoutManager(mActivity)
        promotionsAdapter = DialogPromotionsAdapter(listPromotion)
        promotionsAdapter!!.setListener(object : DialogPromotionsAdapter.Listener {
            override fun OnItemListener(position: Int) {
                // Item tap: limitationType 1 or 2 opens the shop home page at tab index 1; 3 opens
                // the gift source chosen by giftFrom (1 goods detail by giftFromId, 2 gift details
                // by giftFromId, 0 the gift activity with activityId and articleId). Any other
                // value opens nothing, but the dialog is still dismissed.
                when (listPromotion[position].limitationType) {
                    //去店铺首页
                    1, 2 -> RouteShopUtils.shopHomeActivity(activity.shopId.toLong(), viewPagerIndex = 1).navigation()
                    3 -> {
                        if (listPromotion[position].giftFrom == 1) {
                            startActivity(Intent(
                                    mActivity,
                                    NewGoodsDetailActivity::class.java
                            ).putExtra("id", listPromotion[position].giftFromId))
                        } else if (listPromotion[position].giftFrom == 2) {
                            startActivity(Intent(
                                    mActivity,
                                    GiftDetailsActivity::class.java
                            ).putExtra("giftId", listPromotion[position].giftFromId))
                        } else if (listPromotion[position].giftFrom == 0) {
                            startActivity(
                                    Intent(mActivity, GiftActivity::class.java)
                                            .putExtra("activityId", listPromotion[position].activityId)
                                            .putExtra("articleId", articleId)
                            )
                            //去活动详情页面
                        }
                    }
                }
                promotionDialog!!.dismiss()
            }

            // The look button opens the gift source by giftFrom regardless of limitationType, and
            // for giftFrom 0 passes activityId without articleId.
            override fun OnLookListener(position: Int) {
                if (listPromotion[position].giftFrom == 1) {
                    startActivity(Intent(
                            mActivity,
                            NewGoodsDetailActivity::class.java
                    ).putExtra("id", listPromotion[position].giftFromId))
                } else if (listPromotion[position].giftFrom == 2) {
                    startActivity(Intent(
                            mActivity,
                            GiftDetailsActivity::class.java
                    ).putExtra("giftId", listPromotion[position].giftFromId))
                } else if (listPromotion[position].giftFrom == 0) {
                    startActivity(
                            Intent(mActivity, GiftActivity::class.java)
                                    .putExtra("activityId", listPromotion[position].activityId)
                    )
                    //去活动详情页面
                }
                promotionDialog!!.dismiss()
            }
        })
        reclView.adapter = promotionsAdapter
        val ivClose = llView.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            promotionDialog!!.dismiss()
        }
    }

    /**
     * 拷贝商店名称
     */
    private fun showPopupWindow(view: View) {
        // Shows a small popup below the long-pressed title; its copy button copies the title text,
        // toasts and closes the popup.
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        val contentView: View = LayoutInflater.from(mActivity!!.applicationContext).inflate(R.layout.pw_shopname_copy, null)
        // 设置按钮的点击事件
        val copy: TextView = contentView.findViewById(R.id.copy)
        val shop: TextView = contentView.findViewById(R.id.tv_share)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED specs gives the button's natural width, and the popup is made
        // that width plus 10 dp.
        copy.measure(widthSpec, heightSpec)

        //设置宽高
        val popupWindow = PopupWindow(contentView, copy.measuredWidth+DensityUtil.dip2px(mActivity!! as Context,10f),ViewGroup.LayoutParams.WRAP_CONTENT,true)
        popupWindow.isTouchable = true
        copy.setOnClickListener {
            CommUtil.copyText(mActivity as Context,this@NewGoodsFragment.view!!.findViewById<TextView>(R.id.shopping_name)!!.text);
            ToastUtil.toast("已复制到剪贴板")
            popupWindow.dismiss()
        }
        // The interceptor returns false, so touches are delivered to the popup as usual.
        popupWindow.setTouchInterceptor { _, _ -> false }
        // A background drawable, even a transparent one, is what lets a focusable PopupWindow
        // close on outside touches on older Android versions.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        val location = IntArray(2)
        // Centres the popup under the anchor: an anchor 300 px wide and a popup 120 px wide give
        // an x offset of 90; location[1] stays 0, so there is no vertical offset.
        location[0] = (view.measuredWidth - popupWindow.width) / 2
        //水平居中于点击的控件下方
        popupWindow.showAsDropDown(view, location[0], location[1])
    }

    /**
     * 显示店铺信息
     */
    fun setShopView(view: View?) {
        // Draws the shop section from shopDatas; returns early if the activity is finishing, no
        // shop data was copied yet, or the passed view is null.
        if (mActivity == null || mActivity!!.isFinishing) return
        if (shopDatas == null || view == null) return
        tv_sendcity!!.text = shopDatas!!.sendCity
        tv_shopName!!.text = shopDatas!!.shopName
        // Missing counts show 0.
        if (EmptyUtils.isNotEmpty(shopDatas!!.attentionCount)) {
            tv_attentionCount!!.text = shopDatas!!.attentionCount.toString() + ""
        } else {
            tv_attentionCount!!.text = "0"
        }

        if (shopDatas!!.articleCount != null) {
            tv_articleCount!!.text = shopDatas!!.articleCount.toString() + ""
        } else {
            tv_articleCount!!.text = "0"
        }
        // A score of exactly 0.0 shows two dashes; any other value shows its Double text, e.g.
        // 4.8.
        if (shopDatas!!.serviceScore == 0.0) {
            tv_serviceScore!!.text = "--"
        } else {
            tv_serviceScore!!.text = shopDatas!!.serviceScore.toString() + ""
        }
        if (shopDatas!!.packScore == 0.0) {
            tv_packScore!!.text = "--"
        } else {
            tv_packScore!!.text = shopDatas!!.packScore.toString() + ""
        }
        if (shopDatas!!.distributionScore == 0.0) {
            tv_distributionScore!!.text = "--"
        } else {
            tv_distributionScore!!.text = shopDatas!!.distributionScore.toString() + ""
        }

        GlideUtils.display(requests, shopDatas!!.shopLogo, shopLogo!!)
        // shopDatas is non-null past the early return, so the rating always comes from
        // reviewScore.
        this.view!!.findViewById<RatingBar>(R.id.mRatingBar).rating = if (shopDatas != null) shopDatas!!.reviewScore.toFloat() else 0F

        // The numeric score text is written only for a non-zero reviewScore, leaving the layout's
        // text in place for 0.0.
        if (shopDatas == null || shopDatas!!.reviewScore.compareTo(0.0) != 0) {
            this.view!!.findViewById<TextView>(R.id.tvShopScore).text = (if (shopDatas != null) shopDatas!!.reviewScore else null).toString()
        }
    }

    /**
     * 显示物流信息
     */
    fun setExpressView(view: View?) {
        // Draws delivery info. When a type 1 reply is already stored in wBean, the only change is
        // hiding the area row for lottery goods; fee and stock labels are drawn only while wBean
        // is still null. The delivery address label is written in both cases, and any exception is
        // printed.
        try {
            if (mActivity == null || mActivity!!.isFinishing) return
            if (expressDatas == null || view == null) return

            // The lottery check relies on wBean, so calling this before the type 1 reply takes the
            // fee branch instead.
            if (wBean != null) {
                if (EmptyUtils.isNotEmpty(wBean?.getDatas()?.getLottery())) {
                    per_areaselect?.visibility = View.GONE
                }
            } else {
                per_areaselect?.visibility = View.VISIBLE
                if (EmptyUtils.isNotEmpty(expressDatas!!.express?.expressFee)) {
                    tv_express!!.text = expressDatas!!.express!!.expressFee
                    if (expressDatas!!.express!!.expressFee == "全国包邮") {
                        per_areaselect!!.visibility = View.VISIBLE
                    } else {
                        per_areaselect!!.visibility = View.VISIBLE
                    }
                }
                // The host keeps the availability flag, which the type 3 reply also overwrites for
                // a newly chosen area.
                activity!!.isAvailable = (expressDatas!!.express?.isAvailable ?: 1)  //如果获取不到，默认有货
                // Stock above 0 posts areaHasGoods 1 or 0 from isAvailable and colours the
                // availability label; goodsStock comes from onSpcSelect, so it is 0 until a spec
                // event arrives.
                if (goodsStock > 0) {
                    val bean = EvenBusGoodsDetailBean()
                    bean.eventSource = "NewGoodsFragment:setExpressView"
                    if (activity!!.isAvailable == 1) {
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "有货"
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(mActivity!!, R.color.login_top_bar))
                        bean.areaHasGoods = 1
                    } else {
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(mActivity!!, R.color.text_11))
                        bean.areaHasGoods = 0
                    }
                    EventBus.getDefault().post(bean)
                } else {
                    // With no stock, areaHasGoods 2 is posted and the availability label is left
                    // untouched.
                    val bean = EvenBusGoodsDetailBean()
                    bean.setEventSource("NewGoodsFragment:setExpressView::2")
                    bean.setAreaHasGoods(2)
                    EventBus.getDefault().post(bean)
                }
            }
            if (expressDatas != null) {
                // Keeps the address id and area name that showAreaSelect compares against when
                // pre-marking the current address.
                AddressID = expressDatas!!.addressID
                this.view!!.findViewById<TextView>(R.id.peisong_dizhi).text = CommUtil.addressChange(expressDatas!!.expressLocationArea)
                expressLocationArea = expressDatas!!.expressLocationArea
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置商品评价
     */
    fun setCommentGetView() {
        // Needs both the comment reply (type 7) and a live view; the type 7 handler calls this as
        // soon as the data is stored.
        if (mActivity == null || mActivity!!.isFinishing) return
        if (commentGetDatas == null || view == null) return

        setPingLun(mView)
    }

    // Fills the product header views (title, country, prices, sales count,
    // delivery address and after-sale rules) from the loaded product data.
    fun setShow(view: View?) {
        // data comes from getData; with null data or a null view nothing is drawn.
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        if (data != null && view != null) {
            val title = getView()!!.findViewById<TextView>(R.id.shopping_name)
            title!!.text = data!!.title
            // globalInfo decides whether the country row shows; its name and flag are each drawn
            // only when not blank.
            if (data?.globalInfo != null) {
                val mLlCountryView = getView()!!.findViewById<LinearLayout>(R.id.mLlCountry)
                mLlCountryView.visibility = View.VISIBLE
                if (!data!!.globalInfo!!.nationalName.isBlank()) {
                    val mNationalityView = getView()!!.findViewById<TextView>(R.id.mNationalityView)
                    mNationalityView.text = data!!.globalInfo?.nationalName
                }
                if (!data!!.globalInfo!!.nationalFlag.isBlank()) {
                    GlideUtils.display(requests, data!!.globalInfo?.nationalFlag, getView()!!.findViewById<ImageView>(R.id.mNationalityImageView))
                }
                // The title is rebuilt as the [flag] marker, a space and the title, and an image
                // span covers the six marker characters; e.g. for a title Tea the text is [flag]
                // Tea and indices 0 to 6 become the label image.
                val prefix = "[flag]"
                val titleBuilder = SpannableString(prefix + " " + data!!.title)
                val span = ImageSpan(context, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
                titleBuilder.setSpan(span, 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val title = getView()!!.findViewById<TextView>(R.id.shopping_name)
                title!!.text = titleBuilder
            } else {
                val mLlCountryView = getView()!!.findViewById<LinearLayout>(R.id.mLlCountry)
                mLlCountryView.visibility = View.GONE
            }

            // A null or empty subtitle hides the subtitle row.
            if (data!!.subTitle != null && data!!.subTitle != "") {

                sub_title!!.text = data!!.subTitle
            } else {

                sub_title!!.visibility = View.GONE
            }

            val realprice = "\u00A5" + String.format("%.2f", data!!.sellPrice)

            val priceString = data!!.priceString
            val tv_sellPrice = getView()!!.findViewById<TextView>(R.id.tv_sellPrice)
            // The sell price label shows the server's priceString as given, while tv_price shows
            // sellPrice with two decimals, e.g. 9.9 as 9.90.
            tv_sellPrice!!.text = priceString

            val dinPrice = String.format("%.2f", data!!.sellPrice)
            val tv_price = getView()!!.findViewById<TextView>(R.id.tv_price)
            StringUtil.strSize(19, 15, dinPrice, tv_price)
            getView()!!.findViewById<TextView>(R.id.tv_marketPrice)!!.text = "\u00A5" + String.format("%.2f", data!!.marketPrice)
            noPrice!!.text = "\u00A5" + String.format("%.2f", data!!.marketPrice)
            if (EmptyUtils.isNotEmpty(data!!.salesCount)) {
                tv_yishou!!.text = data!!.salesCount
            }
            // Both market price labels are hidden when there is no saving, e.g. sellPrice 100 and
            // marketPrice 80; in every case they get a strike-through.
            if (data!!.sellPrice >= data!!.marketPrice) {
                getView()!!.findViewById<TextView>(R.id.tv_marketPrice)!!.visibility = View.GONE
                noPrice!!.visibility = View.GONE
            }
            getView()!!.findViewById<TextView>(R.id.tv_marketPrice)!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            noPrice!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // Hands the delivery address label to the host activity.
            activity!!.setTextview(getView()!!.findViewById<TextView>(R.id.peisong_dizhi))
            // Kept for showParameters.
            this.describe = data!!.describe
            val serviceRules = data?.serviceRules
            if (serviceRules != null && serviceRules!!.size>0){
                getView()!!.findViewById<RelativeLayout>(R.id.rlAfterSale).visibility = View.VISIBLE
                // Only the first three rules are shown inline; the dialog lists all of them
                var list: List<ServiceRule> = serviceRules
                if (list.size >= 3){
                    // subList is a view of the first three rules; five rules show three chips.
                    list = list.subList(0,3)
                }
                // Chip adapter for the rules; each chip shows one rule text.
                var adapter = object : BaseQuickAdapter<ServiceRule, BaseViewHolder>(R.layout.item_server_rule, list){
                    override fun convert(holder: BaseViewHolder, t: ServiceRule) {
                        holder.setText(R.id.tvRule, t.rule)
                    }
                }

                // Horizontal LinearLayoutManager, so chips line up sideways; taps on them reach
                // rlAfterSale through the touch listener set in initView.
                getView()!!.findViewById<RecyclerView>(R.id.rcvAfterSale).layoutManager = LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false)
                getView()!!.findViewById<RecyclerView>(R.id.rcvAfterSale).adapter = adapter
                getView()!!.findViewById<RelativeLayout>(R.id.rlAfterSale).setOnClickListener {
                    // The dialog gets the full rule list from data, not the trimmed one.
                    MoreAfterSaleDialog(getActivity(),this.data!!.serviceRules!!).show()
                }

            }else{
                getView()!!.findViewById<RelativeLayout>(R.id.rlAfterSale).visibility = View.GONE
            }




        }
    }

    /**
     * Wires the shared listener to the section rows; initView must have bound them first or the !!
     * throws.
     */
    fun setListener() {
        rl_selectSize!!.setOnClickListener(listener)
        view!!.findViewById<LinearLayout>(R.id.rl_collect).setOnClickListener(listener)
        product_parameters!!.setOnClickListener(listener)
        per_areaselect!!.setOnClickListener (listener)
        scoreLayout!!.setOnClickListener(listener)
        storeDetailsLayout!!.setOnClickListener(listener)
        concernNumberLayout!!.setOnClickListener(listener)
        allGoodsLayout!!.setOnClickListener(listener)
        rlPromotions!!.setOnClickListener(listener)
        rlLottery!!.setOnClickListener(listener)

    }

    /**
     * 图片放大浏览
     */
    fun imageBrower(position: Int, urls: List<String>) {
        // Opens the big-image viewer at position only while the activity is alive.
        if (mActivity != null && !mActivity!!.isFinishing) {
            RouteUtils.lookBigImages(position, urls, false)
        }
    }

    /**
     * 评论数据的接收
     */
    private fun setPingLun(view: View) {
        // Draws the one comment in commentGetDatas.articleComment: author, grade, time, text,
        // spec, avatar, pictures and the tag cloud. With no comment the whole block is hidden.
        if (commentGetDatas!!.articleComment != null) {
            val articleComment = commentGetDatas!!.articleComment
            val iv_userIcon = view.findViewById<RoundOrRectangleImageView>(R.id.iv_userIcon)
            val iv_user_name = view.findViewById<TextView>(R.id.iv_user_name)
            val tvGrade = view.findViewById<TextView>(R.id.tv_grade)
            val ivGrade = view.findViewById<ImageView>(R.id.iv_grade)
            val tv_pinglun_time = view.findViewById<TextView>(R.id.tv_pinglun_time)
            val expandableTv = view.findViewById<ExpandableTextView>(R.id.expandableTv)
            val spc = view.findViewById<TextView>(R.id.spc)

            // Pictures use a five-column grid with scrolling turned off through
            // setScrollEnabled(false).
            val manager = CustomGridLayoutManager(mActivity as Context, 5)
            manager.setScrollEnabled(false)
            recycle_pic!!.layoutManager = manager
            // With no pictures the grid is hidden; tapping a picture opens the viewer over the
            // comment's own pics.
            if (EmptyUtils.isNotEmpty(articleComment!!.pics)) {
                val pictureSelectionAdapter = PictureSelectionAdapter(articleComment!!.pics as MutableList<String>?, 5, true)
                pictureSelectionAdapter.setImageClickListener(object : PictureSelectionAdapter.ImageClickListener {
                    override fun onDeleteClick(position: Int) {

                    }

                    override fun onImageClick(position: Int) {
                        imageBrower(position, articleComment!!.pics)
                    }
                })
                recycle_pic!!.adapter = pictureSelectionAdapter
            } else {
                recycle_pic!!.visibility = View.GONE
            }
            iv_user_name.text = articleComment.userName
            // Scores 2 to 5 map to four grade labels and icons; score 2 uses the grey background
            // pair and 3 to 5 the red pair. Any other score leaves the layout's defaults.
            when (articleComment.score) {
                2 -> {
                    tvGrade.text = "较差"
                    ivGrade.setImageResource(R.drawable.icon_poor)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_999999)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_999999)
                }
                3 -> {
                    tvGrade.text = "一般"
                    ivGrade.setImageResource(R.drawable.icon_commonly)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_ff4b4c)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_ff4b4c)
                }
                4 -> {
                    tvGrade.text = "满意"
                    ivGrade.setImageResource(R.drawable.icon_satisfied)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_ff4b4c)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_ff4b4c)
                }
                5 -> {
                    tvGrade.text = "超赞"
                    ivGrade.setImageResource(R.drawable.icon_fabulous)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_ff4b4c)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_ff4b4c)
                }
            }

            tv_pinglun_time.text = articleComment.time
            // Empty content hides the expandable text instead of showing a blank block.
            if (EmptyUtils.isNotEmpty(articleComment.content)) {
                expandableTv.text =articleComment.content
            } else {
                expandableTv.visibility = View.GONE
            }
            spc.text = articleComment.spec
            GlideUtils.display(requests, articleComment.avatar, iv_userIcon)
            // Tags are set only when not empty, but the two-line cap applies in every case.
            if (EmptyUtils.isNotEmpty(commentGetDatas!!.tags)) {
                tags!!.setTags(commentGetDatas!!.tags)
            }
            tags!!.setMaxLines(2)
            tags!!.setOnTagClickListener(object : TagView.OnTagClickListener {
                override fun onTagClick(position: Int, text: String) {
                }

                override fun onTagLongClick(position: Int, text: String) {
                }

                override fun onTagCrossClick(position: Int) {
                }
            })
            // The header includes the total, e.g. commentCount 12 shows 12 in parentheses.
            goods_detail_all_assess!!.text = "商品评价(" + commentGetDatas!!.commentCount + ")"
            // An empty listener makes the block consume taps.
            in_pinlun!!.setOnClickListener(View.OnClickListener { })

        } else {
            // No comment: the whole comment block is hidden.
            in_pinlun!!.visibility = View.GONE
        }
    }





    /**
     * Copies the tapped comment's pictures into imgimgs and opens the viewer at tag. E.g. imgimgs
     * holding 4 URLs and pics holding 2: entries 0 and 1 are replaced, the size stays 4 and the
     * viewer gets all four.
     */
    override fun onImageviewOnclick(`in`: NewWaresDetailBean.DatasBean.ArticleCommentBean, tag: Int) {
        for (i in `in`.pics.indices) {
            // This replaces entries by index, appending only past the current end. Entries beyond
            // pics.size keep whatever they held before.
            if (i < imgimgs.size) {
                imgimgs.set(i,`in`.pics[i])
            } else {
                imgimgs.add(`in`.pics[i])
            }
        }
        imageBrower(tag, imgimgs)
    }

    // Handles the reply of each request, selected by its type code.
    override fun onBusinessResponse(result: String, type: Int) {
        // Type codes: 1 activity info, 2 shop follow, 3 delivery for a chosen area, 4 second-page
        // content, 5 shop info, 6 voucher claim, 7 comments, 8 notice, 10 saved addresses, 1002
        // favourite toggle; any other code is ignored.
        val gson = Gson()
        when (type) {
            1 -> {
                // The parsed reply is kept in wBean; bind, isGroupBooking and setExpressView all
                // read it later.
                wBean = gson.fromJson(result, WareDetailActivityGetBean::class.java)
                if (wBean!!.code == 1) {
                    if (EmptyUtils.isNotEmpty(wBean!!.datas)) {
                        // Size selection becomes tappable whenever a successful reply carries
                        // datas; the lottery branch below may turn it off again.
                        rl_selectSize?.setClickable(true)
                        val datas = wBean!!.datas
                        if (EmptyUtils.isNotEmpty(datas!!.platformActivity)) {
                            val platformActivity = datas.platformActivity
                            if (EmptyUtils.isNotEmpty(platformActivity?.type)) {
                                // Platform activity type 2 is a flash sale: bind first selects the
                                // item and fills prices, then the sale box replaces the price row.
                                if (platformActivity!!.type == 2) {
                                    ivActiveTag!!.setImageResource(R.mipmap.icon_flash)
                                    bind(wBean)
                                    layDiscount!!.visibility = View.VISIBLE
                                    layGoodsPrice!!.visibility = View.GONE
                                    // Slashes become dashes so both times parse in DateUtils and
                                    // the split below sees dash-separated fields.
                                    val serverTime = platformActivity.systemTime!!.replace("/", "-")
                                    val discountStartTime = platformActivity.startTime!!.replace("/", "-")
                                    // Before the sale starts, the start time is shown instead of a
                                    // countdown, with as little of the date as needed: a later
                                    // year shows the full date, else a later month shows month and
                                    // day, else a later day shows the day, else only hours and
                                    // minutes. These comparisons use the device calendar, not
                                    // systemTime.
                                    if (DateUtils.getTimeSmoll(serverTime, discountStartTime)) { //服务器时间小于折扣开始时间
                                        tvPreTime!!.visibility = View.VISIBLE
                                        layTimerView!!.visibility = View.INVISIBLE
                                        val c = Calendar.getInstance()
                                        val nowYear = c.get(Calendar.YEAR)
                                        val nowMonth = c.get(Calendar.MONTH) + 1
                                        val nowDay = c.get(Calendar.DAY_OF_MONTH)
                                        val time = platformActivity.startTime!!.replace("/", "-")
                                        // A start time of the form Y-M-D h:m:s splits into year,
                                        // month and day-plus-time; the third part is split again
                                        // on the space to get the day.
                                        val timeSplit = time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        if (Integer.parseInt(timeSplit[0]) - nowYear > 0) {
                                            tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm") + "开始"
                                        } else {
                                            if (Integer.parseInt(timeSplit[1]) - nowMonth > 0) {
                                                tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm") + "开始"
                                            } else {
                                                val dayTime = timeSplit[2].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                                if (Integer.parseInt(dayTime[0]) - nowDay > 0) {
                                                    tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "dd日 HH:mm") + "开始"
                                                } else {
                                                    tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "HH:mm") + "开始"
                                                }
                                            }
                                        }
                                        // With a discount also present, the pre-start state shows
                                        // the regular price row with marketPrice struck through
                                        // and sellPrice in the active price slot, plus the
                                        // time-limited discount tag and its limit.
                                        if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount)) {
                                            layGoodsPrice!!.visibility = View.VISIBLE
                                            if (EmptyUtils.isNotEmpty(data)) {
                                                if (data!!.marketPrice != 0.0) {
                                                    view!!.findViewById<TextView>(R.id.tv_marketPrice).text = "¥" + String.format("%.2f", data!!.marketPrice)
                                                    val tvMarketPrice = view!!.findViewById<TextView>(R.id.tv_marketPrice)
                                                    tvMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                                }
                                                if (data!!.sellPrice != 0.0) {
                                                    val gulanPrice = "¥" + String.format("%.2f", data!!.sellPrice)
                                                    view!!.findViewById<TextView>(R.id.tv_sellPrice).visibility = View.GONE
                                                    view!!.findViewById<TextView>(R.id.tv_activePrice).visibility = View.VISIBLE
                                                    StringUtil.strSize(19, 15, gulanPrice, view!!.findViewById<TextView>(R.id.tv_activePrice))
                                                }
                                            }
                                            tvTag!!.visibility = View.VISIBLE
                                            tvTag!!.text = "限时折扣"
                                            tvLimit!!.visibility = View.VISIBLE
                                            // A limit of 0 or below clears the label; 3 shows a
                                            // limit of three per person.
                                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount!!.limitationCount)) {
                                                if (wBean!!.datas!!.discount!!.limitationCount <= 0)
                                                    tvLimit!!.text = ""
                                                else {
                                                    tvLimit!!.text = "每人限购" + wBean!!.datas!!.discount!!.limitationCount + "件"
                                                }
                                            }
                                        } else {
                                            // Without a discount, the pre-start state shows the
                                            // plain sell price and a struck-through market price.
                                            layGoodsPrice!!.visibility = View.VISIBLE
                                            if (EmptyUtils.isNotEmpty(data)) {
                                                if (data!!.sellPrice != 0.0) {
                                                    view!!.findViewById<TextView>(R.id.tv_sellPrice).text = "¥" + String.format("%.2f", data!!.sellPrice)
                                                }
                                                if (data!!.marketPrice != 0.0) {
                                                    view!!.findViewById<TextView>(R.id.tv_marketPrice).text = "¥" + String.format("%.2f", data!!.marketPrice)
                                                    val tvMarketPrice = view!!.findViewById<TextView>(R.id.tv_marketPrice)
                                                    tvMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                                }
                                            }
                                        }
                                    } else {
                                        // Once started, lastStock as just set by bind decides
                                        // between a running countdown and the sold-out state.
                                        if (lastStock > 0) { //判断是否抢光了
                                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.platformActivity!!.systemTime)) {
                                                if (EmptyUtils.isNotEmpty(wBean!!.datas!!.platformActivity!!.endTime)) {
                                                    // The four parts returned here are used as day,
                                                    // hour, minute and second from systemTime to
                                                    // endTime. More than one day left shows the timer
                                                    // and hides the start text; under a day the timer
                                                    // runs if any part is non-zero and is hidden when
                                                    // all are 0.
                                                    val times = DateUtils.getTimeDeviation(wBean!!.datas!!.platformActivity!!.systemTime!!, wBean!!.datas!!.platformActivity!!.endTime!!)
                                                    val day = Integer.valueOf(times[0])
                                                    val hour = Integer.valueOf(times[1])
                                                    val min = Integer.valueOf(times[2])
                                                    val sec = Integer.valueOf(times[3])
                                                    if (day > 0) {
                                                        tvPreTime!!.visibility = View.INVISIBLE
                                                        layTimerView!!.visibility = View.VISIBLE
                                                        timerView!!.setTime(day, hour, min, sec)
                                                        timerView!!.start()
                                                    } else {
                                                        // E.g. 0 days, 0 hours, 5 minutes, 0 seconds still
                                                        // starts the timer.
                                                        if (hour != 0 || min != 0 || sec != 0) {
                                                            layTimerView!!.visibility = View.VISIBLE
                                                            timerView!!.setTime(day, hour, min, sec)
                                                            timerView!!.start()
                                                        } else {
                                                            layTimerView!!.visibility = View.GONE
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (lastStock <= 0) { //抢光了把限时闪购设置
                                            // Sold out: fixed background, timer and limit hidden,
                                            // sold-out text and flash tag shown, and the sell
                                            // price drawn back into the price row.
                                            layDiscount!!.setBackgroundColor(-0xa665f)
                                            layTimerView!!.visibility = View.INVISIBLE
                                            restrictions!!.visibility = View.GONE
                                            tvLootAll!!.text = "已抢光"
                                            tvLootAll!!.visibility = View.VISIBLE
                                            noPrice!!.visibility = View.GONE
                                            layGoodsPrice!!.visibility = View.VISIBLE
                                            if (EmptyUtils.isNotEmpty(data)) {
                                                if (data!!.sellPrice != 0.0) {
                                                    val goodsPrice = "¥" + String.format("%.2f", data!!.sellPrice)
                                                    StringUtil.strSize(19, 15, goodsPrice, view!!.findViewById<TextView>(R.id.tv_sellPrice))
                                                    view!!.findViewById<TextView>(R.id.tv_sellPrice).visibility = View.VISIBLE
                                                }
                                            }
                                            tvFlash!!.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                            // Platform type 1 only needs bind, which draws the activity price over
                            // a struck-through sell price.
                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.platformActivity!!.type)) {
                                if (wBean!!.datas!!.platformActivity!!.type == 1) {
                                    bind(wBean)
                                }
                            }
                        } else {
                            // No platform activity but a discount: the normal prices are hidden,
                            // the limit label is set and a countdown from systemNow to endTime
                            // runs; a missing time brings the price row back and hides the
                            // discount box.
                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount)) {
                                view!!.findViewById<TextView>(R.id.tv_sellPrice)!!.visibility = View.GONE
                                view!!.findViewById<TextView>(R.id.tv_marketPrice)!!.visibility = View.GONE
                                // The discount's limit is stored in LimitationCount, the same
                                // field bind writes.
                                LimitationCount = wBean!!.datas!!.discount!!.limitationCount
                                if (LimitationCount <= 0) {
                                    restrictions!!.text = ""
                                } else {
                                    restrictions!!.text = "每人限购" + LimitationCount + "件"
                                }
                                if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount!!.systemNow)) {
                                    if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount!!.endTime)) {
                                        val times = DateUtils.getTimeDeviation(wBean!!.datas!!.discount!!.systemNow!!, wBean!!.datas!!.discount!!.endTime!!)
                                        val day = Integer.valueOf(times[0])
                                        val hour = Integer.valueOf(times[1])
                                        val min = Integer.valueOf(times[2])
                                        val sec = Integer.valueOf(times[3])
                                        // Same countdown rule as the flash sale: more than a day
                                        // or any non-zero part starts the timer, all zero hides
                                        // it.
                                        if (day > 0) {
                                            layTimerView!!.visibility = View.VISIBLE
                                            timerView!!.setTime(day, hour, min, sec)
                                            timerView!!.start()
                                        } else {
                                            if (hour != 0 || min != 0 || sec != 0) {
                                                layTimerView!!.visibility = View.VISIBLE
                                                timerView!!.setTime(day, hour, min, sec)
                                                timerView!!.start()
                                            } else {
                                                layTimerView!!.visibility = View.GONE
                                            }
                                        }
                                        layDiscount!!.visibility = View.VISIBLE
                                        layGoodsPrice!!.visibility = View.GONE
                                    } else {
                                        layGoodsPrice!!.visibility = View.VISIBLE
                                        layDiscount!!.visibility = View.GONE
                                    }
                                } else {
                                    layGoodsPrice!!.visibility = View.VISIBLE
                                    layDiscount!!.visibility = View.GONE
                                }
                            }
                        }
                        // Vouchers and promotions each get up to two inline rows and a full copy
                        // in listVoucher or listPromotion for their dialogs.
                        if (EmptyUtils.isNotEmpty(wBean!!.datas!!.voucher)) {
                            addVoucherView(wBean!!.datas!!.voucher!!)
                            rlLottery!!.visibility = View.VISIBLE
                            // Each list is cleared before refilling, so a refreshed reply, e.g.
                            // after a claim, does not duplicate entries.
                            listVoucher.clear()
                            listVoucher.addAll(wBean!!.datas!!.voucher!!)
                        } else {
                            rlLottery!!.visibility = View.GONE
                        }
                        if (EmptyUtils.isNotEmpty(wBean!!.datas!!.promotion)) {
                            addPromotionView(wBean!!.datas!!.promotion!!)
                            rlPromotions!!.visibility = View.VISIBLE
                            listPromotion.clear()
                            listPromotion.addAll(wBean!!.datas!!.promotion!!)
                        } else {
                            rlPromotions!!.visibility = View.GONE
                        }
                        // When neither row is shown, the whole activity block is hidden.
                        if (rlLottery!!.visibility == View.GONE && rlPromotions!!.visibility == View.GONE) {
                            topview_activity!!.visibility = View.GONE
                        }

                        if (isGroupBooking()) {
                            // crowdorder arrives as a JSON string inside the reply and is parsed
                            // with a Gson that has GsonAdapter registered as a type adapter
                            // factory.
                            mGroupBookingData = GsonBuilder().registerTypeAdapterFactory(GsonAdapter()).create().fromJson(wBean?.datas?.crowdorder!!, CrowdOrder::class.java)
                            // Group booking goods show a fixed free-shipping text and hide the
                            // normal, market and active price labels in favour of the group
                            // booking box.
                            tv_express?.text = "包邮"
                            view!!.findViewById<TextView>(R.id.tv_sellPrice).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.tv_marketPrice).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.tv_activePrice).visibility = View.GONE
                            view!!.findViewById<RelativeLayout>(R.id.mGroupBookingInfoContainerView).visibility = View.VISIBLE
                            //set group booking people size
                            if (mGroupBookingData!!.crowdActivityGoods != null && !mGroupBookingData!!.crowdActivityGoods!!.isEmpty()) {
                                // Only the first crowdActivityGoods entry sets the group size and,
                                // through setGroupBookingMoney, the prices.
                                view!!.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).text = mGroupBookingData!!.crowdActivityGoods!![0]?.crowdNumber.toString() + "人拼"
                                setGroupBookingMoney()
                            }
                            //count down time
                            val mStartCalendar = Calendar.getInstance()
                            // A time that fails to parse leaves its calendar at the current device
                            // time.
                            val mEndCalendar = Calendar.getInstance()
                            val mSystemCalendar = Calendar.getInstance()
                            val startDate = DateUtils.parseDate(mGroupBookingData!!.startTime.toString())
                            if (startDate != null)
                                mStartCalendar.timeInMillis = startDate.time
                            val endDate = DateUtils.parseDate(mGroupBookingData!!.endTime.toString())
                            if (endDate != null)
                                mEndCalendar.timeInMillis = endDate.time
                            val systemDate = DateUtils.parseDate(mGroupBookingData!!.sysTime.toString())
                            if (systemDate != null)
                                mSystemCalendar.timeInMillis = systemDate.time

                            var expendArray = ArrayList<Long>()
                            // Not yet started counts down to the start, running counts down to the
                            // end; after the end, or when a time equals system time exactly,
                            // expendArray stays empty and no timer starts.
                            if (mStartCalendar.after(mSystemCalendar)) {
                                view!!.findViewById<TextView>(R.id.mGroupBookingCountDownTipView).text = "距离拼单开始还有"
                                expendArray = DateUtils.getTimeSpanFriendly(mStartCalendar.timeInMillis - mSystemCalendar.timeInMillis)
                            } else if (mStartCalendar.before(mSystemCalendar) && mSystemCalendar.before(mEndCalendar)) {
                                view!!.findViewById<TextView>(R.id.mGroupBookingCountDownTipView).text = "距离拼单结束"
                                expendArray = DateUtils.getTimeSpanFriendly(mEndCalendar.timeInMillis - mSystemCalendar.timeInMillis)
                            }
                            if (expendArray.isNotEmpty()) {
                                view!!.findViewById<GoodsDetailTimerView>(R.id.mGroupBookingCountDownView).apply {
                                    // The four values go to setTime in the same order as day,
                                    // hour, minute and second elsewhere; the day field is hidden
                                    // when it is 0.
                                    setTime(expendArray[0].toInt(), expendArray[1].toInt(), expendArray[2].toInt(), expendArray[3].toInt())
                                    setHidedays(expendArray[0].toInt() == 0)
                                    start()
                                    setTxtSize(resources.getDimensionPixelSize(R.dimen.sp_14))
                                }
                            }
                            //List data
                            mGroupBookingPresenter.queryGoodsGroupingTeam(articleId.toString())
                            // Loads the group list and successful orders through the presenter,
                            // then swaps the host's bottom bar to the group-buy and direct-buy
                            // buttons.
                            mGroupBookingPresenter.queryCrowdorderSuccess()
                            activity.findViewById<TextView>(R.id.mGroupBookingBuyView).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.mGroupBookingDirectBuyView).visibility = View.VISIBLE
                            activity.findViewById<RelativeLayout>(R.id.rl_surepay).visibility = View.GONE
                            activity.findViewById<RelativeLayout>(R.id.rl_addCare).visibility = View.GONE
                        } else {
                            // Non-group goods hide all four group booking containers; the safe
                            // calls skip any view the layout lacks.
                            view!!.findViewById<RelativeLayout>(R.id.mGroupBookingInfoContainerView)?.visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.mGroupBookingFlipperContainerView)?.visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.mGroupBookingListContainerView)?.visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.mGroupBookingGamePlayView)?.visibility = View.GONE
                        }
                        // A non-empty lottery string means lottery goods: it is parsed as
                        // GoodsDetailLuckDrawBean, and the handler returns once it is drawn.
                        if (wBean?.datas?.lottery != null && wBean?.datas?.lottery?.length!! > 0) {
                            val data = gson.fromJson(wBean?.datas?.lottery, GoodsDetailLuckDrawBean::class.java)
                            data.let {
                                // goodsOnlyNum is stored as text, so a missing goods turns into
                                // the text null.
                                goodsOnlyNum = it.goods?.goods_only_num.toString()
                                // goods_state 1 draws the lottery with the price row and area row
                                // visible and the two lottery buttons hidden; any other state
                                // hides prices and area row, locks the size row, shows the lottery
                                // spec and shows the two lottery buttons instead of cart and pay.
                                if (it.goods?.goods_state == 1) {
                                    view!!.findViewById<RelativeLayout>(R.id.rlLuckDraw).visibility = View.VISIBLE

                                    var mStartCalendar = Calendar.getInstance()
                                    val mSystemCalendar = Calendar.getInstance()
                                    val startDate = DateUtils.parseDate(it.goods!!.goods_startTime.toString())
                                    if (startDate != null) {
                                        mStartCalendar.timeInMillis = startDate.time
                                    }
                                    val systemDate = DateUtils.parseDate(it.goods!!.systemTime.toString())
                                    if (systemDate != null) {
                                        mSystemCalendar.timeInMillis = systemDate.time
                                    }

                                    var timeArray = ArrayList<Long>()

                                    // The countdown to goods_startTime runs only while system time
                                    // is before it; otherwise timeArray stays empty and no timer
                                    // starts.
                                    if (mSystemCalendar.before(mStartCalendar)) {
                                        timeArray = DateUtils.getTimeSpanFriendly(mStartCalendar.timeInMillis - mSystemCalendar.timeInMillis)
                                    }
                                    if (timeArray.isNotEmpty()) {
                                        view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).apply {
                                            setTime(timeArray[0].toInt(), timeArray[1].toInt(), timeArray[2].toInt(), timeArray[3].toInt())
                                            setHidedays(timeArray[0].toInt() == 0)
                                            start()
                                            (view!!.findViewById<TextView>(R.id.tvLuckDrawTimeDesc)).text = "距离报名开始"
                                            view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).setTxtSize(resources.getDimensionPixelSize(R.dimen.sp_14))
                                        }

                                    }
                                    //抽奖进度
                                    view?.findViewById<ProgressBar>(R.id.pbLuckDraw)?.visibility = View.VISIBLE
                                    // Progress is buyNum out of people_num, e.g. 60 of 100.
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).max = it.goods?.people_num!!
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).progress = it?.goods?.buyNum!!

                                    //抽奖所需金额
                                    (view!!.findViewById<TextView>(R.id.tvLuckDrawPrices)).text = String.format("%.2f", it?.goods?.money)
                                    (view!!.findViewById<TextView>(R.id.tvPrimaryPrices)).text = "¥" + String.format("%.2f", it?.goods?.goods_price)
                                    val qcTotal2 = view!!.findViewById<TextView>(R.id.tvPrimaryPrices) as TextView
                                    qcTotal2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                                    // When buyNum reaches people_num, e.g. 100 of 100, the
                                    // condition-met text replaces both counters; with 60 of 100
                                    // the text shows 40 still needed and the total label shows
                                    // 100.
                                    if (it?.goods!!.buyNum!! >= it?.goods?.people_num!!) {
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = "以满足开奖条件！倒计时结束前仍可参与额！"
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.GONE
                                    } else {
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.VISIBLE
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = Html.fromHtml(("还需<font size='28' color='#e60012'>" + (it?.goods?.people_num!! - it?.goods?.buyNum!!) + "</font>人次参加"))
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).text = "总需${it?.goods?.people_num}人次"
                                    }
                                    // The state 1 branch keeps size selection available and
                                    // restores the arrow beside it.
                                    rl_selectSize?.setClickable(true)
                                    view?.findViewById<ImageView?>(R.id.ivRight)?.visibility = View.VISIBLE
                                    view?.findViewById<ProgressBar?>(R.id.pbLuckDraw)?.visibility = View.VISIBLE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDrawDesc)?.visibility = View.VISIBLE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDraw)?.visibility = View.VISIBLE
                                    view?.findViewById<LinearLayout?>(R.id.lay_goodsprice)?.visibility = View.VISIBLE
                                    per_areaselect?.visibility = View.VISIBLE
                                    activity.findViewById<TextView>(R.id.tvLuckDraw).visibility = View.GONE
                                    activity.findViewById<TextView>(R.id.tvPointLuckDraw).visibility = View.GONE
                                } else {
                                    per_areaselect?.visibility = View.GONE
                                    view?.findViewById<LinearLayout?>(R.id.llInfo)?.visibility = View.GONE
                                    view?.findViewById<ImageView?>(R.id.ivRight)?.visibility = View.GONE
                                    view?.findViewById<LinearLayout?>(R.id.lay_goodsprice)?.visibility = View.GONE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDrawDesc)?.visibility = View.VISIBLE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDraw)?.visibility = View.VISIBLE
                                    view?.findViewById<ProgressBar?>(R.id.pbLuckDraw)?.visibility = View.VISIBLE
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).max = it?.goods?.people_num!!
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).progress = it?.goods?.buyNum!!
                                    if (it?.goods!!.buyNum!! >= it?.goods?.people_num!!) {
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = "以满足开奖条件！倒计时结束前仍可参与额！"
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.GONE
                                    } else {
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.VISIBLE
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = Html.fromHtml(("还需<font size='28' color='#e60012'>" + (it?.goods?.people_num!! - it?.goods?.buyNum!!) + "</font>人次参加"))
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).text = "总需${it?.goods?.people_num}人次"
                                    }
                                    //规格
                                    (view!!.findViewById<TextView>(R.id.tv_sizeandcolor)).text = it?.goods?.spec_details.toString()
                                    // Size selection is locked because the spec is fixed by the
                                    // lottery goods shown above.
                                    rl_selectSize?.setClickable(false)
                                    (view!!.findViewById<TextView>(R.id.tvLuckDrawPrices)).text = String.format("%.2f", it?.goods?.money)
                                    (view!!.findViewById<TextView>(R.id.tvPrimaryPrices)).text = "¥" + String.format("%.2f", it?.goods?.goods_price)
                                    val qcTotal2 = view!!.findViewById<TextView>(R.id.tvPrimaryPrices) as TextView
                                    qcTotal2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                                    // Same parsing rule as before: an unparsable time leaves the
                                    // calendar at device time.
                                    var mEndCalendar = Calendar.getInstance()
                                    val mSystemCalendar = Calendar.getInstance()
                                    val endDate = DateUtils.parseDate(it.goods!!.goods_EndTime.toString())
                                    if (endDate != null) {
                                        mEndCalendar.timeInMillis = endDate.time
                                    }
                                    val systemDate = DateUtils.parseDate(it.goods!!.systemTime.toString())
                                    if (systemDate != null) {
                                        mSystemCalendar.timeInMillis = systemDate.time
                                    }
                                    var timeArray = ArrayList<Long>()
                                    // Counts down to goods_EndTime while system time is before it.
                                    if (mSystemCalendar.before(mEndCalendar)) {
                                        timeArray = DateUtils.getTimeSpanFriendly(mEndCalendar.timeInMillis - mSystemCalendar.timeInMillis)

                                    }
                                    if (timeArray.isNotEmpty()) {
                                        view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).apply {
                                            setTime(timeArray[0].toInt(), timeArray[1].toInt(), timeArray[2].toInt(), timeArray[3].toInt())
                                            setHidedays(timeArray[0].toInt() == 0)
                                            start()
                                            view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).setTxtSize(resources.getDimensionPixelSize(R.dimen.sp_14))
                                            (view!!.findViewById<TextView>(R.id.tvLuckDrawTimeDesc)).text = "距开奖"
                                        }
                                    }
                                    // The bottom buttons show the cash price through formatMoney
                                    // and the satisfiedCurrency amount.
                                    activity.findViewById<TextView>(R.id.tvLuckDraw).also {
                                        it.visibility = View.VISIBLE
                                        it.text = formatMoney(data.goods!!.money) + "元\n抽奖"
                                    }
                                    activity.findViewById<TextView>(R.id.tvPointLuckDraw).also {
                                        it.visibility = View.VISIBLE
                                        it.text = data.goods!!.satisfiedCurrency.toString() + "满意豆\n抽奖"
                                    }
                                    // Cart and pay buttons are hidden so only the two lottery
                                    // buttons remain.
                                    activity.findViewById<RelativeLayout>(R.id.rl_addCare).visibility = View.GONE
                                    activity.findViewById<RelativeLayout>(R.id.rl_surepay).visibility = View.GONE
                                }
                            }

                            return
                        } else {
                            // No lottery: hide every lottery view and button and restore the price
                            // row, area row and size arrow.
                            rl_selectSize?.setClickable(true)
                            view?.findViewById<ImageView?>(R.id.ivRight)?.visibility = View.VISIBLE
                            view?.findViewById<ProgressBar?>(R.id.pbLuckDraw)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout?>(R.id.rlLuckDrawDesc)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout?>(R.id.rlLuckDraw)?.visibility = View.GONE
                            view?.findViewById<LinearLayout?>(R.id.lay_goodsprice)?.visibility = View.VISIBLE
                            per_areaselect?.visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.tvLuckDraw).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.tvPointLuckDraw).visibility = View.GONE
                        }
                    }
                }
            }
            // Follow-state reply: on State 1 the toast shows Message and the follow label and
            // count are updated, IsAttention 0 and 1 choosing the two label texts. Other states go
            // to CommUtil.OtherError; parse errors are swallowed.
            2 -> try {
                val jo = JSONObject(result)
                val state = jo.getInt("State")
                if (state == 1) {
                    if (dialog!!.isShowing)
                        dialog!!.dismiss()
                    ToastUtil.toast(jo.getString("Message"))
                    val datas = jo.getJSONObject("Datas")
                    val isAttention = datas.getInt("IsAttention")
                    val attentionCount = datas.getString("AttentionCount")
                    if (isAttention == 0) {
                        tv_guanzhu!!.text = "关注本店"
                    }
                    if (isAttention == 1) {
                        tv_guanzhu!!.text = "已关注"
                    }
                    tv_attentionCount!!.text = attentionCount
                } else {
                    CommUtil.OtherError(mActivity as Context, state, jo.getString("Message"))
                }
            } catch (e: Exception) {
            }

            // Delivery reply for a chosen area, handled only on Code 1: IsAvailable is stored on
            // the host and ExpressFee shown.
            3 -> try {
                val jo = JSONObject(result)
                if (jo.getInt("Code") == 1) {
                    val datas = jo.getJSONObject("Data")
                    activity!!.isAvailable = datas.getInt("IsAvailable")
                    val expressFee = datas.getString("ExpressFee")
                    // This stock check reads goodsStock from SPUtil, a different source from the
                    // goodsStock field used by setExpressView; 0 or below always shows no stock
                    // and posts areaHasGoods 0.
                    val goodsStock = SPUtil.getInt("goodsStock", 0)
                    if (goodsStock > 0) {
                        val bean = EvenBusGoodsDetailBean()
                        bean.setEventSource("NewGoodsFragment:onBusiness 3")
                        if (activity!!.isAvailable == 1) {
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "有货"
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).setTextColor(ContextCompat.getColor(mActivity as Context, R.color.login_top_bar))
                            bean.setAreaHasGoods(1)
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).setTextColor(ContextCompat.getColor(mActivity as Context, R.color.text_11))
                            bean.setAreaHasGoods(0)
                        }
                        EventBus.getDefault().post(bean)
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                        view!!.findViewById<TextView>(R.id.tv_isAvailable).setTextColor(ContextCompat.getColor(mActivity as Context, R.color.text_11))
                        val bean = EvenBusGoodsDetailBean()
                        bean.setAreaHasGoods(0)
                        bean.setEventSource("NewGoodsFragment:onBusiness 3::::0")
                        EventBus.getDefault().post(bean)
                    }


                    // getString throws rather than return null for a missing key, so a reply
                    // without ExpressFee ends in the swallowed exception.
                    if (expressFee != null) {
                        tv_express!!.text = expressFee
                    }
                }
            } catch (e: Exception) {
            }

            // Second-page content: header image from contentAfter, HTML body into web_view with
            // its images saved to listImg, a recommended grid from wareList and contentBefore as
            // tips; each missing part hides its section.
            4 -> {
                wareContentInfo = Gson().fromJson(result, WareContentInfo::class.java)
                if (wareContentInfo!!.code == 1) {
                    val datas = wareContentInfo!!.data
                    if (datas != null) {
                        if (datas.contentAfter != null && datas.contentAfter != "") {
                            rl_top_list!!.visibility = View.VISIBLE
                            GlideUtils.display(requests, datas.contentAfter, view!!.findViewById<ImageView>(R.id.tv_mainze))
                        } else {
                            rl_top_list!!.visibility = View.GONE
                        }
                        val content = datas.content
                        if (content != null && content != "") {
                            // Loaded with a null base URL, so the page is treated as about:blank.
                            web_view!!.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                            // listImg is taken from the same HTML so the bridge can find a tapped
                            // image by URL.
                            listImg = CommUtil.GetHtmlImageSrcList(datas.content)
                        } else {
                            rl_tuwen!!.visibility = View.GONE
                        }
                        val wareList = datas.wareList
                        // An empty or null wareList hides the recommendation block.
                        if (wareList != null && wareList.size >= 1) {
                            val seachGoodsAdapter = SearchGoodsGridAdapter()
                            recycler!!.adapter = seachGoodsAdapter
                            seachGoodsAdapter.setNewData(datas.wareList)
                            seachGoodsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                                    // Items are read as com.alnorex.manji.entity.WareInfo, not the
                                    // WareInfo imported from the base protocol package.
                                    val wareInfo = adapter.getItem(position) as com.alnorex.manji.entity.WareInfo
                                    startActivity(Intent(mActivity as Context, NewGoodsDetailActivity::class.java).putExtra("id", wareInfo.id))
                                }
                            })
                        } else {
                            rl_tuijian!!.visibility = View.GONE
                        }
                        if (EmptyUtils.isNotEmpty(datas.contentBefore)) {
                            // contentBefore is loaded the same way; a plain WebViewClient keeps
                            // link loads inside the web view.
                            tips!!.loadDataWithBaseURL(null, datas.contentBefore, "text/html", "UTF-8", null)
                            tips!!.setWebViewClient(object : WebViewClient() {
                            })
                        } else {
                            rl_tips!!.visibility = View.GONE
                        }
                    }
                }
            }
            // Shop info reply: the dialog is dismissed first; on state 1 with data, the whole bean
            // goes as a Serializable extra to ShopIntroductionActivity together with shopId, and
            // other states toast the message.
            5 -> {
                dialog!!.dismiss()
                val bean = gson.fromJson(result, ShopGoodsBaseBean::class.java)
                if (bean.state == 1) {
                    if (bean.getDatas() != null && !bean.getDatas()!!.equals("null")) {
                        val b = Bundle()
                        b.putSerializable("data", bean as Serializable)
                        val intent = Intent(mActivity as Context, ShopIntroductionActivity::class.java).putExtras(b)
                        startActivity(intent.putExtra("shopId", activity.shopId))
                    }
                } else {
                    ToastUtil.toast(bean.message)
                }
            }
            // Voucher claim reply: on Code 1 activity info is fetched again so voucher state is
            // redrawn and the dialog is closed; both outcomes toast Desc.
            6 -> try {
                val jo = JSONObject(result)
                if (jo.getInt("Code") == 1) {
                    model!!.WareDetailActivityGet(1, this, articleId)
                    ToastUtil.toast(jo.getString("Desc"))
                    voucherDialog!!.dismiss()
                } else {
                    ToastUtil.toast(jo.getString("Desc"))
                }
            } catch (e: Exception) {
            }

            // Comment reply: stored on Code 1, then drawn at once.
            7 -> {
                val commentGetBean = Gson().fromJson(result, WareDetailArticleCommentGetBean::class.java)
                if (commentGetBean.code == 1) {
                    commentGetDatas = commentGetBean.datas
                    setCommentGetView()
                }
            }
            // Notice reply: on Code 1 an empty Desc hides the label, otherwise Desc is shown.
            8 -> {
                try {
                    val jo = JSONObject(result)
                    val code = jo.getInt("Code")
                    if (code == 1) {
                        if (TextUtils.isEmpty(jo.getString("Desc"))) {
                            restWarn!!.visibility = View.GONE
                        } else {
                            restWarn!!.visibility = View.VISIBLE
                            // trim drops leading and trailing characters up to and including
                            // space, such as newlines and tabs.
                            restWarn!!.text = jo.getString("Desc").trim { it <= ' ' }
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            // Saved-address reply, kept for showAreaSelect; a failed state leaves the previous
            // list.
            10 -> {
                val areaBean = gson.fromJson(result, WareDetailExpressAreaInfo::class.java)
                if (areaBean.state == 1) {
                    this.areaData = areaBean.datas
                }
            }
            // favourite state of the goods changed
            1002 -> try {
                // The TypeToken keeps the generic type so Gson builds BaseResponse with
                // UserFavorites data; a null result throws and is swallowed.
                val favorResponse = gson.fromJson<BaseResponse<UserFavorites?>>(result, object : TypeToken<BaseResponse<UserFavorites?>>() {

                }.type)!!
                if (favorResponse.code == 1) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    // Announces the favourite change to other listeners before updating the icon.
                    EventBus.getDefault().post(EvenbusGoodPattention().setUpdate(true))
                    val isCollect = favorResponse?.data?.isAttention
                    // isAttention 1 shows the filled heart and saved label; any other value,
                    // including missing data, shows the empty heart.
                    if (isCollect != null && isCollect == 1) {
                        view!!.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_selected)
                        view!!.findViewById<TextView>(R.id.tv_collet)?.text = "已收藏"
                        view!!.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.shouhuo))
                    } else {
                        view!!.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_normal)
                        view!!.findViewById<TextView>(R.id.tv_collet)?.text = "收藏"
                        view!!.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.liuliliu))
                    }
                } else {
                    CommUtil.OtherError(activity, favorResponse.code, favorResponse.desc)
                }
            } catch (e: Exception) {
            }
            else -> {
            }
        }
    }

    /** 是否是拼团商品 */
    fun isGroupBooking() = !wBean?.datas?.crowdorder.isNullOrEmpty()

    /** 获取拼单团 */
    val groupBookingData: CrowdOrder? get() = mGroupBookingData

    private fun setGroupBookingMoney() {
        // The group price is sellPrice times the first group goods' discountRate, e.g. 100.00
        // times 0.8 gives 80.00; the sell price appears struck through as the original, and the
        // host's two bottom buttons get both prices.
        if (data != null && mGroupBookingData != null) {
            // 拼团价 = 售价 × 折扣率
            val groupPrice = BigDecimal(data!!.sellPrice).multiply(BigDecimal(mGroupBookingData!!.crowdActivityGoods!![0]!!.discountRate)).toDouble()
            view!!.findViewById<TextView>(R.id.mGroupBookingMoneyView).text = groupPrice.formatMoney().toString()
            view!!.findViewById<TextView>(R.id.mGroupBookingOriginMoneyView).text = mActivity.getString(R.string.symbol_rmb) + data!!.sellPrice.formatMoney()
            view!!.findViewById<TextView>(R.id.mGroupBookingOriginMoneyView).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            (activity.findViewById<View>(R.id.mGroupBookingBuyView) as TextView).text = mActivity.getString(R.string.symbol_rmb) + groupPrice.formatMoney() + "\n拼单购买"
            (activity.findViewById<View>(R.id.mGroupBookingDirectBuyView) as TextView).text = mActivity.getString(R.string.symbol_rmb) + data!!.sellPrice.formatMoney() + "\n直接购买"
        }
    }

    private fun bind(wBean: WareDetailActivityGetBean?) {
        // Picks the platform activity item whose prices apply and draws them. On the first call
        // that finds the minimum, goodsId becomes the cheapest item; later calls keep goodsId,
        // which onSpcSelect can change, and copy limit, stocks and prices from the item with that
        // id.
        if (wBean != null && wBean!!.getDatas() != null) {

            if (EmptyUtils.isNotEmpty(wBean?.getDatas()?.getPlatformActivity())) {
                if (wBean!!.getDatas().getPlatformActivity().getGoods_list() != null && wBean!!.getDatas().getPlatformActivity().getGoods_list().size > 0) {
                    var size = wBean!!.getDatas().getPlatformActivity().getGoods_list().size

                    //数据加入到集合
                    for(i in 0 until size){
                        var price = wBean.datas.platformActivity.goods_list[i].activePrice
                        // Each activity price is appended to the shared list, and the minimum is
                        // taken over that list.
                        list.add(price)
                    }

                    //最低活动价
                    var mind = Collections.min(list)

                    for( i in 0 until size){
                        var price  = wBean.datas.platformActivity.goods_list[i].activePrice
                        // E.g. prices 30, 25 and 40: the minimum is 25, so on the first pass
                        // goodsId becomes the second item's id and isEtc turns false.
                        if (isEtc) {
                            if(mind == price){
                                goodsId = wBean.datas.platformActivity.goods_list[i].goodsId
                                isEtc = false
                            }
                        }

                        var goodsIds = wBean.datas.platformActivity.goods_list[i].goodsId
                        // Fields change only for an item whose goodsId equals goodsId; with no
                        // match the earlier values stay.
                        if(EmptyUtils.isNotEmpty(goodsId) && (goodsId == goodsIds)){

                            //找到最低价的那个当前活动的限购信息
                            this.LimitationCount = wBean.datas.platformActivity.goods_list[i].limitation

                            // Stocks copied here feed the sold-out check in the type 1 handler.
                            this.activeStock = wBean.datas.platformActivity.goods_list[i].activeStock

                            this.lastStock = wBean.datas.platformActivity.goods_list[i].lastStock

                            //设置活动价
                            this.activePrice = wBean.datas.platformActivity.goods_list[i].activePrice

                            sellPrice = wBean.datas.platformActivity.goods_list[i].sellPrice

                        }
                    }
                }



                // Flash sale type 2 before start shows the flash tag and the active price; after
                // start it also shows sellPrice struck through in noPrice and the limit. Both
                // cases hide the normal and market prices.
                if ( EmptyUtils.isNotEmpty(wBean.datas.platformActivity.type) && wBean!!.getDatas()?.getPlatformActivity()?.getType() == 2) {

                    // getTimeSmoll compares systemTime with startTime, both with slashes turned
                    // into dashes.
                    if (DateUtils.getTimeSmoll(wBean.datas.platformActivity.systemTime.replace("/", "-"), wBean.datas.platformActivity.startTime.replace("/", "-"))) {

                        //隐藏控件，显示控件
                        tvFlash!!.visibility = View.VISIBLE
                        noPrice!!.visibility = View.GONE

                        //数据格式化，
                        var Price = String.format("%.2f", activePrice)

                        //格式化显示
                        view!!.findViewById<TextView>(R.id.tv_price)?.setVisibility(View.GONE)
                        view!!.findViewById<TextView>(R.id.tv_active_prices).setVisibility(View.VISIBLE)

                        //设置文字大小并给控件赋值
                        StringUtil.strSize(19, 15, Price, view!!.findViewById<TextView>(R.id.tv_active_prices))

                    } else {
                        // noPrice shows the sellPrice of the selected item, not data.sellPrice.
                        noPrice!!.text = "¥" + String.format("%.2f", sellPrice)
                        noPrice!!.visibility = View.VISIBLE
                        //原价加删除线
                        noPrice!!.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

                        var Price = String.format("%.2f", activePrice)
                        view!!.findViewById<TextView>(R.id.tv_price)?.setVisibility(View.GONE)
                        view!!.findViewById<TextView>(R.id.tv_active_prices).setVisibility(View.VISIBLE)

                        StringUtil.strSize(19, 15, Price, view!!.findViewById<TextView>(R.id.tv_active_prices))


                        //限购信息的区域
                        if (LimitationCount <= 0) {
                            restrictions!!.text = ""
                        } else {
                            restrictions!!.text = "每人限购" + LimitationCount + "件"
                        }
                    }

                    // Applies to both branches above, so the flash sale never shows the normal
                    // sell or market price labels.
                    view!!.findViewById<TextView>(R.id.tv_sellPrice).setVisibility(View.GONE)
                    view!!.findViewById<TextView>(R.id.tv_marketPrice).setVisibility(View.GONE)

                }

                // Type 1 activity: sellPrice goes struck through into the market price slot and
                // activePrice into the active slot, with tag and limit labels; e.g. sellPrice 59
                // and activePrice 39 show ¥39.00 above a struck ¥59.00.
                if ( EmptyUtils.isNotEmpty(wBean.datas.platformActivity.type) && (wBean!!.getDatas()?.getPlatformActivity()?.getType() == 1)) {

                    var sellPrices = "¥" + String.format("%.2f", sellPrice)

                    //原价加删除线
                    view!!.findViewById<TextView>(R.id.tv_marketPrice).setText(sellPrices)
                    view!!.findViewById<TextView>(R.id.tv_marketPrice).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

                    var activePrices = "¥" + String.format("%.2f", activePrice)

                    view!!.findViewById<TextView>(R.id.tv_sellPrice).setVisibility(View.GONE)

                    view!!.findViewById<TextView>(R.id.tv_activePrice).visibility = View.VISIBLE

                    StringUtil.strSize(19, 15, activePrices, view!!.findViewById<TextView>(R.id.tv_activePrice))


                    tvTag!!.visibility = View.VISIBLE
                    tvLimit!!.visibility = View.VISIBLE

                    // A limit of 0 or below clears the label.
                    if (LimitationCount <= 0) {
                        tvLimit!!.text = ""
                    } else {
                        tvLimit!!.text = "每人限购" + LimitationCount + "件"
                    }

                }
            }
        }
    }

    //参数
    fun showParameters(){
        // Opens a bottom dialog with the parameter list only when describe has entries.
        if(this.describe != null && this.describe!!.size>=1) {
            alertDialog = Dialog(mActivity, R.style.GoodsSpecDialog)
            val window = alertDialog!!.window!!
            window.setContentView(R.layout.dialog_goods_parameters)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mystyle)
            // Full screen width and 4/6 of the screen height, e.g. 1200 px on an 1800 px screen.
            window.setLayout(ScreenUtils.getScreenWidth(mActivity), ScreenUtils.getScreenHeight(mActivity) * 4 / 6)//高度为屏幕的2/3
            val tv_title = window.findViewById(R.id.tv_title) as TextView
            val tv: TextPaint = tv_title.paint
            // Fake bold thickens the title glyphs through its paint.
            tv.isFakeBoldText = true//加粗
            val tv_wancheng = window.findViewById(R.id.tv_wancheng) as TextView
            tv_wancheng.setOnClickListener {
                alertDialog!!.dismiss()
            }
            val list_parameters = window.findViewById(R.id.list_parameters) as ListView
            list_parameters.adapter=GoodParametersAdapter(this.describe)
            alertDialog!!.show()
        }
    }

    //选择地址
    fun showAreaSelect(){
        // With saved addresses loaded, opens a bottom list of them plus the current location; with
        // the area reply loaded but empty, goes straight to IndexLocationActivity; before any area
        // reply, does nothing. Exceptions are swallowed.
        try {
            if (this.areaData != null && this.areaData!!.address != null && this.areaData!!.address.size != 0) {
                AreaDialog = Dialog(mActivity, R.style.GoodsSpecDialog)
                val window = AreaDialog!!.window!!
                window.setContentView(R.layout.good_areaselect)
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.mystyle)
                window.setBackgroundDrawable(ColorDrawable(0x55000000))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mActivity) * 4 / 6)//高度为屏幕的2/3
                val listView = window.findViewById(R.id.list_address) as InScrollListView
                val tv_dingwei = window.findViewById(R.id.tv_dingwei) as TextView
                val area = SPUtil.getString("Area", "")  //定位地址
                // The location entry shows the stored Area and is highlighted when it equals the
                // current delivery area.
                tv_dingwei.text = CommUtil.addressChange(area)
                //判断当前定位地址是否等于配送地址
                if (area == this.expressLocationArea) {
                    tv_dingwei.setTextColor(ContextCompat.getColor(mActivity, R.color.huadong))
                }
                tv_dingwei.setOnClickListener {
                    // Choosing the location posts cleanAddressId, closes the dialog and makes the
                    // location the delivery area.
                    val bean = EvenBusGoodsDetailBean()
                    bean.eventSource = "NewGoodsFragment:tv_dingwei"
                    bean.cleanAddressId = true
                    EventBus.getDefault().post(bean)

                    AreaDialog!!.dismiss()
                    view!!.findViewById<TextView>(R.id.peisong_dizhi).text = CommUtil.addressChange(area)
                    this@NewGoodsFragment.expressLocationArea = area
                    //当前位置为空时，也重新请求。
                    val tcode = SPUtil.getString("AdCode", "") //adCode
                    areaCode = tcode
                    if (tcode == "") {
                        model!!.WareDetailExpress(3, this@NewGoodsFragment, articleId, tcode, this@NewGoodsFragment.goodsId)
                    }
                }

                if (this.areaData!!.address != null && areaData!!.address.size >= 1) {
                    val address: MutableList<WareDetailExpressAreaInfo.DatasBean.AddressBean>? = areaData!!.address
                    if (address != null) {
                        for (i in 0 until address.size)
                            // Pre-marks each address whose area name and AddressID both match the
                            // current delivery address.
                            if (address[i] != null && expressLocationArea == address[i].areaName && AddressID == address[i].addressID) {
                                address[i].select = true
                            }
                        val addressSelectionAdapter=ActivityAddressSelectionAdapter(address)

                        listView.adapter =addressSelectionAdapter
                        listView.setOnItemClickListener { parent, view, position, id ->
                            this@NewGoodsFragment.view!!.findViewById<TextView>(R.id.peisong_dizhi).text = CommUtil.addressChange(address!![position].areaName)
                            this@NewGoodsFragment.expressLocationArea = address!![position].areaName
                            // Marks only the tapped entry, clearing the rest.
                            for (i in 0..address.size - 1) {
                                if (i == position) {
                                    address!![position].select = true
                                } else {
                                    address!![i].select = false
                                }
                            }
                            AreaDialog!!.dismiss()
                            // Requests delivery info (type 3) for the entry's areaCode and the
                            // selected goodsId.
                            model!!.WareDetailExpress(3, this@NewGoodsFragment, articleId, address[position].areaCode, this@NewGoodsFragment.goodsId) //根据所选地址请求配送信息
                            addressSelectionAdapter.notifyDataSetChanged()
                            this@NewGoodsFragment.AddressID = address!![position].addressID
                            // A list choice clears areaCode, keeps the chosen address id and posts
                            // the chosen AddressBean on EventBus.
                            this@NewGoodsFragment.areaCode = ""
                            EventBus.getDefault().post(address!![position])
                        }
                    }
                }
                val im_close = window.findViewById(R.id.im_close) as ImageView
                im_close.setOnClickListener { AreaDialog!!.dismiss() }
                val layout = window.findViewById(R.id.rl_second) as RelativeLayout
                val select_others = window.findViewById(R.id.select_others) as TextView

                // Other locations go through IndexLocationActivity with request code
                // LOCATION_REQUEST; onActivityResult applies the choice.
                select_others.setOnClickListener {
                    val intent = Intent(activity, IndexLocationActivity::class.java)
                    intent.putExtra("requestCode", LOCATION_REQUEST)
                    startActivityForResult(intent, LOCATION_REQUEST)
                    AreaDialog!!.dismiss()
                }
                AreaDialog!!.setOnDismissListener {
                    // Every dismissal re-requests the saved addresses (type 10), replacing
                    // areaData before the next opening.
                    model!!.WareDetailExpressArea(10, this)
                }
                AreaDialog!!.show()
            } else if (this.areaData != null) {
                // No saved addresses: the location picker opens directly.
                val intent = Intent(activity, IndexLocationActivity::class.java)
                intent.putExtra("requestCode", LOCATION_REQUEST)
                startActivityForResult(intent, LOCATION_REQUEST)
            }
        }catch (e:Exception){}
    }

    /**
     * Page 1 shows the content page: requests it once, shows back-top, posts pageSelect 1 and
     * flips the hint. Page 0 reverses that. Any other value only updates the host's curPage.
     */
    override fun onPageListener(page: Int) {

        (mActivity as NewGoodsDetailActivity).curPage = page
        val bean = EvenBusGoodsDetailBean()
        bean.eventSource = "NewGoodsFragment:onPageListener"
        if (page == 1) {
            if (!secondIsVisible) {
                // WareContent is requested only on the first visit to page 1.
                model!!.WareContent(4, this, articleId)
                secondIsVisible = true
            }
            back_top!!.visibility = View.VISIBLE
            bean.pageSelect = 1
            EventBus.getDefault().post(bean)
            im_loadmore!!.setImageResource(R.mipmap.more_gray_down)
            tv_loadmore!!.text = "下拉查看图文详情"
        }
        // Page 0 posts pageSelect 0 and restores the pull-up hint.
        if (page == 0) {
            back_top!!.visibility = View.GONE
            bean.pageSelect = 0
            EventBus.getDefault().post(bean)
            im_loadmore!!.setImageResource(R.mipmap.more_gray_up)
            tv_loadmore!!.text = "上拉查看图文详情"

        }
    }

    /**
     * Receives EvenBusGoodsDetailBean on the main thread, including beans this fragment posts
     * itself when it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpcSelect(bean: EvenBusGoodsDetailBean) {
        XLog.e("EvenBusGoodsDetailBean", "Fragment:" + bean.eventSource)
        if (EmptyUtils.isNotEmpty(bean.spc)) {
            val tv_sizeandcolor = requireView().findViewById<TextView>(R.id.tv_sizeandcolor)
            tv_sizeandcolor.text = bean.spc
        }

        // A goodsId replaces goodsId, and isFlag reruns bind against the stored wBean so prices
        // follow the chosen item.
        if (EmptyUtils.isNotEmpty(bean.goodsId)) {
            goodsId = bean.goodsId!!
            if (bean.isFlag) {
                bind(this.wBean)
            }
        }
        // Copied from every event, so each event decides the stock setExpressView checks.
        goodsStock = bean.goodsStock

    }


    /**
     * Applies a location picked in IndexLocationActivity: areaId becomes areaCode, addressName the
     * delivery label, isValue turns true, and delivery info is requested for that area.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                val area = data!!.getStringExtra("areaId")
                val addressName = data.getStringExtra("addressName")
                // A null extra throws when assigned to this non-null property and is swallowed by
                // the catch, leaving the old address.
                areaCode = area
                isValue = true
                address = addressName
                val peisong_dizhi = requireView().findViewById<TextView>(R.id.peisong_dizhi)
                peisong_dizhi.text = CommUtil.addressChange(addressName)
                expressLocationArea = addressName
                model!!.WareDetailExpress(3, this, articleId, area, goodsId)
            } catch (e: Exception) {
            }

        }
    }

    /**
     * True once a location has come back from IndexLocationActivity; nothing here sets it back to
     * false.
     */
    fun getIsSelectOtherAddress(): Boolean {
        return isValue
    }


    /**
     * 读取assets本地文件
     *
     * @return content
     */
    private fun readJS(): String {
        // Returns the text of the js.txt asset, or an empty string when the activity is gone or
        // reading fails.
        try {
            if (mActivity == null || mActivity!!.isFinishing || mActivity!!.assets == null) {
                return ""
            }
            mActivity!!.assets.open("js.txt").use { inStream ->
                val outStream = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var len = inStream.read(buf)
                // read returns -1 at end of stream; until then the loop copies 1024-byte chunks.
                while (len > 0) {
                    outStream.write(buf, 0, len)
                    len = inStream.read(buf)
                }
                // Decodes with the platform default charset.
                return outStream.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * Only page 0 is handled: hide back-top, scroll to top and post pageSelect 0, like the
     * back-top button.
     */
    fun setIndexCurrentPage(page: Int) {
        if (page == 0) {
            back_top!!.visibility = View.GONE
            pullUpToLoadMore!!.scrollToTop()
            val bean = EvenBusGoodsDetailBean()
            bean.eventSource = "NewGoodsFragment:setIndexCurrentPage"
            bean.pageSelect = 0
            EventBus.getDefault().post(bean)
        }
    }

    override fun onDestroyView() {
        // Stops countdown timers and cancels pending calls on HttpUtil.noHttpCallServer before the
        // views go away, since the reply handlers dereference view with !!.
        for (countDownTimer in mCountDownTimerList) {
            countDownTimer.cancel()
        }
        HttpUtil.noHttpCallServer.cancelAll()
        super.onDestroyView()
    }

    /**
     * Replaces the express data directly, as an alternative to getExpressDatas; setExpressView
     * must still be called to draw it.
     */
    fun setExpressDatas(xpressDatas: WareDetailArticleExpressGetBean.DatasBean) {
        this.expressDatas = xpressDatas
    }


    companion object {

        private val CONTENT = 4
        /**
         * Request code for IndexLocationActivity; it has the same value as the favourite reply
         * type 1002, but activity request codes and model type codes are separate channels.
         */
        private val LOCATION_REQUEST = 1002
    }

}
