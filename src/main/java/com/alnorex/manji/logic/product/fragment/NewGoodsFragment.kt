package com.alnorex.manji.logic.product.fragment

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.adapter.DialogLotteryAdapter
import com.alnorex.manji.adapter.DialogPromotionsAdapter
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.WareContentInfo
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.entity.WareDetailArticleCommentGetBean
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.WareDetailExpressAreaInfo
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.GoodScrollview
import com.alnorex.manji.views.PullUpToLoadMore
import com.alnorex.manji.views.Rollviewpager
import com.alnorex.manji.views.widget.GoodsDetailTimerView
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.groupbooking.CrowdOrder
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.widgets.androidtagview.TagContainerLayout
import org.greenrobot.eventbus.EventBus

/**
 * This fragment receives comment image clicks, business responses as String and
 * pull-up-to-load-more callbacks.
 */
class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>, PullUpToLoadMore.PullUpToLoadMoreListener {

    private lateinit var activity: NewGoodsDetailActivity

    lateinit var mView: View
    private lateinit var mGroupBookingPresenter: GroupBookingPresenter


    /**
     * @brief 整个scrollview
     */
    private var sv_top: GoodScrollview? = null

    private var articleId: Long = 0  //产品ID
    private var goodsId: Long = 0 //商品id
    private var AddressID: Int = 0
    private var goodsStock:Int = 0//商品库存
    private var shopId:Int = 0//店铺Id
     var sellPrice:Double = 0.toDouble()
     var price:Double = 0.toDouble()
    private var tv_guanzhu: TextView? = null
    private var tv_praise: TextView? = null
    private var tv_express: TextView? = null
    private var goods_detail_all_assess: TextView? = null
    private var recycle_pic: RecyclerView? = null


    private var mAdView: Rollviewpager? = null

    private var tags: TagContainerLayout? = null  // 标签流

    private var sub_title: TextView? = null
    private var tips: WebView? = null
    private var web_view: WebView? = null
    private var nullView: View? = null
    private var recycler: RecyclerView? = null
    private var rl_tuijian: LinearLayout? = null
    private var rl_tuwen: LinearLayout? = null
    private var bottom_loadmore: LinearLayout? = null
    private var pullUpToLoadMore: PullUpToLoadMore? = null
    private var tv_loadmore: TextView? = null
    private var im_loadmore: ImageView? = null

    private var rl_selectSize: RelativeLayout? = null  //选择尺寸布局
    private var product_parameters: RelativeLayout? = null  //商品参数布局
    private var per_areaselect: RelativeLayout? = null
    private var in_pinlun: LinearLayout? = null
    private var jinding_guangguang: TextView? = null

    private var expressLocationArea: String? = null
    var address: String = ""
    var areaCode: String = ""
    var goodsOnlyNum: String = ""

    private var back_top: ImageView? = null

    private var dialog: SpotsDialog? = null
    private var rl_top_list: LinearLayout? = null

    private var topview_activity: View? = null
    private var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    private var wareContentInfo: WareContentInfo? = null
    private var isCarryBaseData = false
    private var isValue = false
    private var layDiscount: LinearLayout? = null  //活动信息的布局
    private var rl_tips: LinearLayout? = null
    private var morepingjia: TextView? = null


    private var layTimerView: LinearLayout? = null
    private var timerView: GoodsDetailTimerView? = null
    private var tv_activitSummary: TextView? = null
    private var tv_yishou: TextView? = null
    private var ivActiveTag: ImageView? = null

    private var imgUrl: String? = null  //商品第一张图片
    private var title: String? = null   //商品标题
    private var content: String? = null
    private var activePrice: Double = 0.toDouble()  //商品活动价
    private var wBean: WareDetailActivityGetBean? = null   //活动信息
    /**
     * Starts at -1 rather than 0.
     */
    private var LimitationCount: Int = -1 //限购数

    private var secondIsVisible = false
    private var alertDialog: Dialog? = null
    private var AreaDialog: Dialog? = null
    private var layGoodsPrice:LinearLayout? = null  //价格部分的布局
    private var tvTag: TextView? = null  //优惠券标题

    //优惠券部分
    private val listVoucher = ArrayList<WareDetailActivityGetBean.DatasBean.VoucherBean>()  //优惠券
    private var rlLottery: LinearLayout? = null  // 领券码部分布局
    private var layVucher: LinearLayout? = null
    private var voucherAdapter: DialogLotteryAdapter? = null
    private var voucherDialog: Dialog? = null

    //促销部分
    private val listPromotion = ArrayList<WareDetailActivityGetBean.DatasBean.PromotionBean>() //促销
    private var rlPromotions: LinearLayout? = null  //促销
    private var layPromotion: LinearLayout? = null
    private var promotionsAdapter: DialogPromotionsAdapter? = null
    private var promotionDialog: Dialog? = null

    private var areaData: WareDetailExpressAreaInfo.DatasBean? = null
    private var scoreLayout:LinearLayout? = null
    private var storeDetailsLayout: LinearLayout? = null
    private var allGoodsLayout: LinearLayout? = null
    private var concernNumberLayout: LinearLayout? = null

    private var data: WareDetailArticleGetBean.DatasBean? = null
    private var model : MyGoodsModel? = null
    private var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null
    private var commentGetDatas: WareDetailArticleCommentGetBean.DatasBean? = null
    private var describe: List<WareDetailArticleGetBean.DatasBean.DescribeBean>? = null
    private var imgimgs = java.util.ArrayList<String>()  //轮播图图片
    private var listImg = ArrayList<String>()
    private lateinit var mImageUrl: ArrayList<String>

    private val mGroupBookingView = object : GroupBookingView {
    }

    var list : List<Double> = ArrayList()

    private var isEtc: Boolean = true
    /**
     * lastStock is kept separately from goodsStock and activeStock.
     */
    private var lastStock:Int = 0 //活动的剩余商品数
    private var activeStock:Int = 0 // 活动库存

    private var tv_shopName: TextView? = null
    private var shopLogo: ImageView? = null
    private var tv_distributionScore: TextView? = null
    private var tv_packScore: TextView? = null
    private var tv_serviceScore: TextView? = null


    private var mGroupBookingData: CrowdOrder? = null

    //区域选择
    private var ivCache: ImageView? = null
    private var tv_sendcity: TextView? = null
    private var noPrice:TextView? = null

    //限购
    private var restrictions:TextView? = null
    private var tv_attentionCount:TextView? = null
    private var tv_articleCount:TextView? = null
    var restWarn:TextView? = null

    //倒计时
    private var tvPreTime:TextView? = null
    private var tvFlash:TextView? = null
    private var tvLimit:TextView? = null
    private var tvLootAll:TextView? = null

    /**
     * Holds every running CountDownTimer so they can all be reached together from one list.
     */
    private val mCountDownTimerList = ArrayList<CountDownTimer>() //记录所有正在倒计时的item

    /**
     * 轮播图
     */
    private var urls: ArrayList<String> = ArrayList()
    /**
     * The lambda reads the urls field when a click happens, not when it is created, so replacing
     * urls later still changes which images the browser opens at the clicked position.
     */
    private val mAdCycleViewListener = Rollviewpager.OnRollviewClickListener { position -> imageBrower(position, urls) }

    /**
     * Returning true consumes the long press, so a plain click is not also delivered to the shop
     * name view.
     */
    private val shopNameClick = View.OnLongClickListener { view ->
        showPopupWindow(view)
        true
    }

    /**
     * @brief  倒计时返回值
     */
    var callBack = object : GoodsDetailTimerView.OnTimeOutCallBack {
        // Fires when the countdown ends. The timer row is hidden, then express area (code 10) and
        // activity detail (code 1) are requested again. Both answer to this fragment as the
        // listener, and the code tells the two replies apart. model must already be set, or the !!
        // throws.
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
        // One listener is shared by many views and dispatches on the view id. An id not listed
        // here does nothing.
        override fun onClick(v: View) {
            when (v.id) {

                R.id.bt_selectMore -> {
                    val evenBus1 = EvenBusGoodsDetailBean()
                    // The page switch is requested through an EventBus post rather than a direct
                    // call. eventSource names this sender so the receiver can tell the posts
                    // apart.
                    evenBus1.viewPagerCurrentPage = 2
                    evenBus1.eventSource = "NewGoodsFragment:bt_selectMore"
                    EventBus.getDefault().post(evenBus1)
                }

                R.id.back_top -> {
                    // The button is hidden before the scroll to the top. pageSelect 0 is then
                    // posted, so the receiver moves back to its first page too.
                    back_top!!.visibility = View.GONE
                    pullUpToLoadMore!!.scrollToTop()
                    val evenBus = EvenBusGoodsDetailBean()
                    evenBus.eventSource = "NewGoodsFragment:back_top"
                    evenBus.pageSelect = 0
                    EventBus.getDefault().post(evenBus)
                }

                R.id.bottom_loadmore ->{
                    val evenBus = EvenBusGoodsDetailBean()
                    evenBus.eventSource = "NewGoodsFragment:bottom_loadmore"
                    // The load-more bar posts viewPagerCurrentPage 1, while bt_selectMore posts 2.
                    evenBus.viewPagerCurrentPage = 1
                    EventBus.getDefault().post(evenBus)
                }


                R.id.rl_selectSize -> {
                    val evenBusBean = EvenBusGoodsDetailBean()
                    evenBusBean.eventSource = "NewGoodsFragment:rl_selectSize"
                    // goodsType is 1 for group-booking goods and 0 otherwise.
                    // isShowBottomSheetDialog is then set, so the receiver of this event opens the
                    // spec bottom sheet.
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
                        // Favouriting is requested only when the user is logged in. 1002 is the
                        // code this request's reply comes back with.
                        model!!.UserFavorites(1002, this@NewGoodsFragment, 1, articleId)
                    }
                }

                //区域选择
                R.id.per_areaselect -> {
                    if (!CommUtil.isLogon(mActivity, true)) {

                    } else {
                        // The area picker opens only for a logged-in user. It checks through
                        // CommUtil.isLogon with mActivity rather than context.
                        showAreaSelect()
                    }


                }

                //去对应的店铺详情
                R.id.store_details_layout,
                R.id.all_goods_layout ->{
                    // Both layouts open the shop home using activity.shopId, not this fragment's
                    // shopId field. activity is lateinit, so it must be assigned before a click
                    // arrives.
                    RouteShopUtils.shopHomeActivity(activity.shopId).navigation()
                }

                //获取关注量
                R.id.concern_number_layout -> {
                    // Makes the same call with the same code 5 as score_layout, so both clicks
                    // lead to the same response handling.
                    model!!.ShopGoodsBase(5, this@NewGoodsFragment, activity.shopId, dialog)
                }

                //获取动态评分
                R.id.score_layout -> {
                    model!!.ShopGoodsBase(5, this@NewGoodsFragment, activity.shopId, dialog)
                }

                //优惠券登陆
                R.id.rl_lottery -> {
                    // This branch checks login through CommonUtil.isLogin and opens
                    // UserLoginActivity itself. The other branches use CommUtil.isLogon instead.
                    if (!CommonUtil.isLogin()) {
                        startActivity(Intent(mActivity, UserLoginActivity::class.java))
                    } else {
                        voucherDialog()
                    }
                }

                //促销
                R.id.rl_promotions -> {
                    promotionsDialog()
                }
            }

        }
    }

    /**
     * Binds each recommended item's title and its price formatted by formatMoneySimplyShow, then
     * loads item.img into mImageView through GlideUtils.
     */
    val mRecommendAdapter = object : BaseQuickAdapter<WareInfo, BaseViewHolder>(R.layout.item_recommend) {
        override fun convert(helper: BaseViewHolder, item: WareInfo) {
            helper.setText(R.id.mTitleView, item.title)
                    .setText(R.id.mMoneyView, item.price.formatMoneySimplyShow().toString())
            GlideUtils.display(requests, item.img, helper.getView<View>(R.id.mImageView) as ImageView)
        }
    }

}
