package com.alnorex.manji.logic.product.fragment

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.GoodScrollview
import com.alnorex.manji.views.PullUpToLoadMore
import com.alnorex.manji.views.Rollviewpager
import com.alnorex.manji.views.widget.GoodsDetailTimerView
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.widgets.androidtagview.TagContainerLayout

/**
 * Product page of NewGoodsDetailActivity. It receives network responses as strings, clicks on
 * comment images, and pull-up events from PullUpToLoadMore.
 */
class NewGoodsFragment : BaseFragment(),
    NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>,
    PullUpToLoadMore.PullUpToLoadMoreListener {

    /**
     * These are assigned near the end of initView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvTag: TextView
    private lateinit var tvLimit: TextView
    private lateinit var tvFlash: TextView
    private lateinit var tvLootAll: TextView
    private var model: MyGoodsModel? = null
    private var data: WareDetailArticleGetBean.DatasBean? = null
    private var articleId: Long = 0
    /**
     * 存储商品轮播图地址
     */
    private var mImageUrl: ArrayList<String>? = null
    private var dialog: SpotsDialog? = null
    private var shopId: Int = 0
    private var tv_distributionScore: TextView? = null
    private var tv_packScore: TextView? = null
    private var tv_serviceScore: TextView? = null
    private var tv_attentionCount: TextView? = null
    private var tv_shopName: TextView? = null
    private var shopLogo: ImageView? = null
    private var sub_title: TextView? = null
    private var tv_activitSummary: TextView? = null
    private var tv_articleCount: TextView? = null
    private var rl_selectSize: RelativeLayout? = null
    /**
     * The host activity cast in initView. This fragment only works inside NewGoodsDetailActivity.
     */
    lateinit var activity: NewGoodsDetailActivity
    private var in_pinlun: LinearLayout? = null
    private var morepingjia: TextView? = null

    private var tv_express: TextView? = null
    private var goods_detail_all_assess: TextView? = null
    private var tv_yishou: TextView? = null
    private var tv_sendcity: TextView? = null
    /**
     * 商品参数
     */
    private var product_parameters: RelativeLayout? = null

    /**
     * 规格
     */
    private var per_areaselect: RelativeLayout? = null
    private var tags: TagContainerLayout? = null
    private var sv_top: GoodScrollview? = null

    /**
     * 评分
     */
    private var scoreLayout: LinearLayout? = null
    /**
     * 店铺详情
     */
    private var storeDetailsLayout: LinearLayout? = null
    /**
     * 关注店铺
     */
    private var concernNumberLayout: LinearLayout? = null
    private var allGoodsLayout: LinearLayout? = null

    private var layGoodsPrice: LinearLayout? = null
    //商品优惠部分控件初始化-------start--------
    /**
     * 优惠窗口
     */
    private var layDiscount: LinearLayout? = null
    private var restrictions: TextView? = null
    private var ivActiveTag: ImageView? = null
    private var noPrice: TextView? = null
    /**
     * 倒计时布局
     */
    private var layTimerView: LinearLayout? = null
    private var timerView: GoodsDetailTimerView? = null
    private var tvPreTime: TextView? = null
    private var mAdView: Rollviewpager? = null
    private var im_loadmore: ImageView? = null
    private var bottom_loadmore: LinearLayout? = null
    private var tv_loadmore: TextView? = null
    private var pullUpToLoadMore: PullUpToLoadMore? = null
    /**
     * 活动
     */
    private var topview_activity: View? = null
    /**
     * 抽奖
     */
    private var rlLottery: LinearLayout? = null
    /**
     * 商动优惠券
     */
    private var layVucher: LinearLayout? = null
    /**
     * 促销
     */
    private var rlPromotions: LinearLayout? = null
    private var layPromotion: LinearLayout? = null
    //商品优惠部分控件初始化-------end-------





    private var recycle_pic: RecyclerView? = null
    private var ivCache: ImageView? = null

    private var rl_tips: LinearLayout? = null
    private var web_view: WebView? = null
    private var tips: WebView? = null

    private var rl_top_list: LinearLayout? = null
    private var rl_tuwen: LinearLayout? = null
    private var rl_tuijian: LinearLayout? = null
    private var recycler: RecyclerView? = null
    private var back_top: ImageView? = null
    private var restWarn: TextView? = null

    //web视图加载js
    inner class JavascriptInterface {

        /**
         * Without this annotation the method cannot be called from page script on API 17 and
         * above. The WebView calls it on its own background thread, not the main thread.
         */
        @android.webkit.JavascriptInterface
        fun startPhotoActivity(imageUrl: String) {
            // Opens the big-image viewer at every index whose URL equals the clicked one. No match
            // opens nothing, and duplicates open it once per match.
            val size = listImg!!.size
            for (i in 0 until size) {
                if (imageUrl == listImg!![i]) {
                    RouteUtils.lookBigImages(i, listImg, false)
                }
            }

        }
    }

    private fun initView(view: View) {
        // Throws ClassCastException if the host is any other activity. data, articleId and shopId
        // are read once here and never refreshed.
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
        // This goes through requireView() rather than the view parameter. initView must therefore
        // run after the fragment's root view is set, or it throws IllegalStateException.
        requireView().findViewById<TextView>(R.id.shopping_name).setOnLongClickListener(shopNameClick)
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
        // Border radius is 2 for every tag in the container.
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



        // The banner stays on its current page and does not wrap around. Its height equals the
        // screen width, so it is square, for example 1080 by 1080 px.
        mAdView!!.setDoNotScroll()
        mAdView!!.setNotCycle()
        mAdView!!.setHeight(ScreenUtils.getScreenWidth(mActivity))
        mImageUrl = ArrayList()

        setListener()

        //底部看更多
        bottom_loadmore = view.findViewById<View>(R.id.bottom_loadmore) as LinearLayout
        im_loadmore = view.findViewById<View>(R.id.im_loadmore) as ImageView
        tv_loadmore = view.findViewById<View>(R.id.tv_loadmore) as TextView
        bottom_loadmore!!.setOnClickListener(listener)
        pullUpToLoadMore = view.findViewById<View>(R.id.pullUpToLoadMore) as PullUpToLoadMore
        pullUpToLoadMore!!.setPullUpToLoadMoreListener(this)

        web_view = view.findViewById<View>(R.id.web_view) as WebView
        val webSettings = web_view!!.settings
        // The injected script and the mainActivity bridge both depend on JavaScript being enabled.
        webSettings.javaScriptEnabled = true
        web_view!!.webChromeClient = WebChromeClient()
        web_view!!.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // Runs on every finished page load, redirects included. readJS() is wrapped as
                // "javascript:(…)()", so it must return a function expression, which is then
                // called at once.
                web_view!!.loadUrl("javascript:(" + readJS() + ")()")
            }
        }

        // Page script reaches the bridge as mainActivity.startPhotoActivity(url).
        web_view!!.addJavascriptInterface(JavascriptInterface(), "mainActivity")

        // Sized to the same square as the banner, screen width by screen width.
        val p = ivCache!!.layoutParams
        p.width = ScreenUtils.getScreenWidth(mActivity)
        p.height = ScreenUtils.getScreenWidth(mActivity)
        ivCache!!.layoutParams = p


        tips = view.findViewById<View>(R.id.tips) as WebView
        rl_top_list = view.findViewById<View>(R.id.rl_top_list) as LinearLayout
        rl_tuwen = view.findViewById<View>(R.id.rl_tuwen) as LinearLayout
        rl_tips = view.findViewById<View>(R.id.rl_tips) as LinearLayout
        back_top = view.findViewById<View>(R.id.back_top) as ImageView
        rl_tuijian = view.findViewById<View>(R.id.rl_tuijian) as LinearLayout

        recycler = view.findViewById<View>(R.id.recycler) as RecyclerView

        recycler = view.findViewById<View>(R.id.recycler) as RecyclerView
        // Two columns. The grid's own scrolling is turned off, so it does not scroll separately
        // inside the page.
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
        model!!.WareDetailArticleCommentGet(7, this, articleId,)
        requireView().findViewById<RecyclerView>(R.id.rcvAfterSale).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.let {
                    // Any ACTION_UP forwards a click to rlAfterSale, including the end of a drag.
                    // Taps on the list then act like taps on the after-sale row.
                    if(it.action == MotionEvent.ACTION_UP) {
                        requireView().findViewById<RelativeLayout>(R.id.rlAfterSale).performClick()
                    }
                }
                // Returning false leaves the event to the RecyclerView, so it still scrolls and
                // handles touches normally.
                return false
            }
        })
        // When the lucky-draw countdown ends, the activity data is requested again, the same way
        // as the first load.
        requireView().findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).setOnTimeOutCallBack(object : GoodsDetailTimerView.OnTimeOutCallBack {
            override fun onCallBack() {
                this@NewGoodsFragment.model!!.WareDetailActivityGet(1, this@NewGoodsFragment, this@NewGoodsFragment.articleId,)
            }
        })
        // When the group-buying countdown ends, the activity data is requested again, the same way
        // as the first load.
        requireView().findViewById<GoodsDetailTimerView>(R.id.mGroupBookingCountDownView).setOnTimeOutCallBack(
            object : GoodsDetailTimerView.OnTimeOutCallBack {
                override fun onCallBack() {
                    this@NewGoodsFragment.model!!.WareDetailActivityGet(1, this@NewGoodsFragment, this@NewGoodsFragment.articleId,)
                }
            }
        )//拼团倒计时
    }
}
