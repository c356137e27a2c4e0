/*
 * Builds the overseas-purchase child page. It picks one of two layouts from its arguments, asks
 * the presenter for page templates, and then appends one view per template section through the
 * GlobalPurchaseHomeChildView callbacks, most of them into mContentContainerView. The hot-sale
 * variant (branchShowIs 2) instead pages a RecyclerView of WareInfo with load-more, using
 * pageIndex, pageSize and a footer. The section builders collect their banners and gallery banners
 * in two lists; the app bar listener starts and stops them by visibility, and onDestroyView shuts
 * them down. showWareSpaceResult either adds a single goods to the cart or builds a ProductModel
 * in setSpcData and opens a specification dialog that resolves the chosen attribute members to
 * goodsId.
 */
package com.alnorex.manji.logic.global.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.entity.search.CustomRecommend
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.global.adapter.GlobalMenuGoodsAdapter
import com.alnorex.manji.logic.global.adapter.GlobalPurchaseHotSaleListAdapter
import com.alnorex.manji.logic.global.empty.CategoryIdEmpty
import com.alnorex.manji.logic.global.empty.GlobalGoodsEmpty
import com.alnorex.manji.logic.global.empty.GlobalMenuIndicator
import com.alnorex.manji.logic.global.empty.GlobalMenuTabEmpty
import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty
import com.alnorex.manji.logic.global.empty.HeaderSubTitleEmpty
import com.alnorex.manji.logic.global.empty.RecommendEmpty
import com.alnorex.manji.logic.global.injection.component.DaggerGlobalPurchaseComponent
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.data.entity.ManjiFlashData
import com.alnorex.manji.logic.main.home.data.entity.BannerEmpty
import com.alnorex.manji.logic.main.home.data.entity.HeightEmpty
import com.alnorex.manji.logic.main.home.data.entity.HomeGalleryBanner
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.logic.main.home.data.entity.WidthEmpty
import com.alnorex.manji.logic.main.ui.adapter.MyGalleryAdapter
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.alnorex.manji.utils.ALiYunUtils
import com.alnorex.manji.views.AppBarStateChangeListener
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.CustomLinearLayoutManager
import com.alnorex.manji.views.DynamicLayout
import com.alnorex.manji.views.gallery.GalleryBanner
import com.alnorex.manji.views.gallery.ScaleGallerTransformer
import com.alnorex.manji.views.widget.GoodsDetailTimerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.dp2px
import com.kotlin.base.widgets.CornersTransform
import com.kotlin.base.widgets.DividerItemDecoration
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.kotlin.base.widgets.indicator.IndicatorViewPager
import com.kotlin.base.widgets.indicator.ScrollIndicatorView
import com.kotlin.base.widgets.indicator.slidebar.ColorBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_global_purchase_home_child.*
import org.greenrobot.eventbus.EventBus

/**
 * describe: 境外采购切面子页面
 */
@JvmSuppressWildcards
class GlobalPurchaseHomeChildFragment :
        BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(), GlobalPurchaseHomeChildView {
    /**
     * IS_GLOBAL_HOME is the argument key that newInstance(Boolean) writes and onViewCreated reads.
     * The other keys this fragment reads (branchShowIs, branchId, type) are not written by either
     * factory, so a caller that needs them must put them in the Bundle itself.
     */
    companion object {
        const val IS_GLOBAL_HOME = "isGlobalHome"

        /**
         * Creates the fragment with only the isGlobalHome flag in its arguments. With branchShowIs
         * absent, getInt yields 0, so the home-child layout and the index request path are used.
         */
        fun newInstance(isGlobalHome: Boolean) =
                GlobalPurchaseHomeChildFragment().apply {

                    val bundle = Bundle()

                    bundle.putBoolean(IS_GLOBAL_HOME, isGlobalHome)

                    arguments = bundle

                }

        /**
         * Creates the fragment with no arguments at all, so every arguments?. read yields null.
         * isGlobalHome falls back to false, the home-child layout is inflated, and request takes
         * the index path with branchId sent as the text "null".
         */
        fun newInstance(): GlobalPurchaseHomeChildFragment {
            return GlobalPurchaseHomeChildFragment()
        }
    }

    /**
     * Hot-sale list adapter. It is only initialized in the branchShowIs 2 path of onViewCreated,
     * and both showFlashActiveListResult and showSudokuLayoutTemplate1 depend on that.
     */
    private lateinit var adapter: GlobalPurchaseHotSaleListAdapter

    /**
     * Page number passed to flashActiveList. It starts at 1, is incremented before each load-more
     * request, and is not reset anywhere in this class.
     */
    private var pageIndex = 1
    /**
     * Requested page size, also used as the full-page test. A result of exactly 15 items keeps
     * load-more enabled; anything shorter ends paging.
     */
    private var pageSize = 15

    /**
     * Hint TextView of the search entrance, kept so that recommendResult can update it if the
     * recommendation arrives after the entrance is built. The separate recommend string covers the
     * opposite order, a recommendation that arrives first.
     */
    private var mTvRecommend: TextView? = null
    /**
     * App bar of the home-child layout; it stays null in the hot-sale variant because only the
     * else branch of onViewCreated assigns it.
     */
    private var mAppBarLayout: AppBarLayout? = null

    /**
     * Gallery banners created by showGlobalMiniBanner. The app bar listener cycles them by
     * visibility and onDestroyView stops them.
     */
    private lateinit var mGalleryBannerList: MutableList<GalleryBanner>
    /**
     * 私有banner列表
     */
    private lateinit var bannerList: MutableList<Banner>
    /**
     * End-of-list footer for the hot-sale list. It is inflated only in the branchShowIs 2 path and
     * attached when a page comes back short.
     */
    private lateinit var footer: View
    /**
     * Specification model rebuilt by setSpcData for each multi-goods spec result and read by
     * showDalog1 to build the attribute groups and stock lookups.
     */
    private lateinit var testData: ProductModel
    /**
     * 顶部输入框推荐文字
     */
    private var recommend = ""

    private var isGlobalHome: Boolean = false

    /**
     * Builds the Dagger component from the activity component, injects this fragment, then hands
     * the presenter this fragment as its view. This must happen before any mPresenter call in
     * request or in the dialog handlers.
     */
    override fun injectComponent() {
        DaggerGlobalPurchaseComponent.builder().activityComponent(activityComponent)
                .build().inject(this)
        mPresenter.mView = this
    }

    /**
     * 加载布局文件
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // branchShowIs 2 selects the hot-sale list layout. Any other value selects the home-child
        // layout, including the 0 a missing key gives and the null that comes from having no
        // arguments. onViewCreated and request test the same value.
        val layoutId = when (arguments?.getInt("branchShowIs")) {
            2 -> {
                R.layout.fragment_global_purchase_hot_sale
            }
            else -> {
                R.layout.fragment_global_purchase_home_child
            }
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing Bundle and a missing key both give false here.
        isGlobalHome = arguments?.getBoolean(IS_GLOBAL_HOME) ?: false

        // Both banner lists are created here, before any show callback can add to them.
        // onDestroyView iterates them, so they must exist by the time the view is destroyed.
        bannerList = mutableListOf()
        mGalleryBannerList = mutableListOf()

        when (arguments?.getInt("branchShowIs")) {
            2 -> {
                // Footer shown once the hot-sale list has no more pages; its description is set to
                // a fixed end-of-list text.
                footer = View.inflate(activity!!, R.layout.footer_exclusive_recommend, null).apply {
                    findViewById<TextView>(R.id.tvDesc).text = "人家是有底线的"
                }

                // Pull-to-refresh is turned off for the hot-sale list; only load-more is used.
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)

                requireView().findViewById<RecyclerView>(R.id.mRevHotSale)
                        .addItemDecoration(DividerItemDecoration(0, 1, resources.getColor(R.color.color_divider)))
                requireView().findViewById<RecyclerView>(R.id.mRevHotSale).layoutManager = LinearLayoutManager(activity)
                adapter = GlobalPurchaseHotSaleListAdapter(requests)
                requireView().findViewById<RecyclerView>(R.id.mRevHotSale).adapter = adapter
                // Each load-more increments pageIndex first, so the first load-more asks for page
                // 2. Passing load=true makes showFlashActiveListResult append the items rather
                // than replace the list.
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener {
                    //加载下一页
                    pageIndex++
                    mPresenter.flashActiveList(pageIndex, pageSize, "", 2, true)
                }

                // The back-to-top icon is throttled to one click per two seconds and
                // smooth-scrolls the list to position 0. The icon only becomes visible in
                // showFlashActiveListResult.
                RxView.clicks(requireView().findViewById<ImageView>(R.id.mIvBackUp)).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe {
                            requireView().findViewById<RecyclerView>(R.id.mRevHotSale).smoothScrollToPosition(0)
                        }
            }

            else -> {
                mAppBarLayout = view.findViewById(R.id.mAppBarLayout)

                // Posted so it runs after the AppBarLayout has been laid out inside its
                // CoordinatorLayout, when its layout params can carry a behavior. The drag
                // callback is installed only if a behavior is present.
                mAppBarLayout?.post(object : Runnable {
                    override fun run() {
                        val layoutParams = (mAppBarLayout?.layoutParams as CoordinatorLayout.LayoutParams)
                        val behavior = layoutParams.behavior
                        if (behavior != null) {
                            (behavior as AppBarLayout.Behavior).setDragCallback(AppBarDragCallback())
                        }
                    }
                })


                // Only the expanded and idle states trigger a check; becoming collapsed starts or
                // stops nothing. A visible Banner resumes autoplay while a hidden one is stopped
                // and released. Gallery banners are only stopped, not released.
                mAppBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                        if (state == State.EXPANDED || state == State.IDLE) {
                            bannerList.forEach {
                                if (isVisibleView(it)) {
                                    it.startAutoPlay()
                                } else {
                                    it.stopAutoPlay()
                                    it.releaseBanner()
                                }
                            }
                            mGalleryBannerList.forEach {
                                if (isVisibleView(it)) {
                                    it.startAutoCycle()
                                } else {
                                    it.stopAutoCycle()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Stops every banner and gallery banner created while the view existed, so their timers do not
     * keep running after the view is gone. The lists themselves are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bannerList.forEach {
            it.stopAutoPlay()
            it.releaseBanner()
        }

        mGalleryBannerList.forEach {
            it.stopAutoCycle()
        }
    }

    /**
     * True when the view's top edge is not clipped. getLocalVisibleRect fills in the visible part
     * in the view's own coordinates, so a banner whose upper 40 pixels are scrolled out of sight
     * has rect.top 40 and counts as hidden even though most of it still shows.
     */
    private fun isVisibleView(target: View): Boolean {
        val rect = Rect()
        target.getLocalVisibleRect(rect)
        return 0 == rect.top
    }

    /**
     * 加载页面数据
     */
    override fun loadData() {
        // Entry point for page data. The retry button in showServerErrorResult calls request
        // directly to repeat the same requests.
        request()
    }

    /**
     * First goods id of the last multi-goods spec result; showDalog1 uses it to preselect that
     * goods. It is separate from goodsId, which holds the currently resolved choice.
     */
    private var goodsID = 0L
    /**
     * Chooses the requests from the arguments. branchShowIs 2 loads the hot-list template and the
     * first flash page with load=false, so that page replaces the list data. Type "hot" loads only
     * the hot-list template, and every other case loads the index template plus the search
     * recommendation for the GLOBAL page type. A missing branchId is sent as the text "null"
     * because toString is called on the nullable value.
     */
    private fun request() {
        if (arguments?.getInt("branchShowIs") == 2) {
            mPresenter.getData("app_global_hot_list", arguments?.getString("branchId").toString(), arguments?.getInt("branchShowIs") ?: 0)
            mPresenter.flashActiveList(pageIndex, pageSize, "", 2, false)
        } else if (arguments?.getString("type") == "hot") {
            mPresenter.getData("app_global_hot_list", arguments?.getString("branchId").toString(), arguments?.getInt("branchShowIs") ?: 0)
        } else {
            mPresenter.getData("app_global_index", arguments?.getString("branchId").toString(), arguments?.getInt("branchShowIs") ?: 0)
            mPresenter.recommend(CustomRecommend(SearchPageType.GLOBAL.type))
        }
    }

    /**
     * 展示空布局
     */
    override fun showEmptyDataResult() {
        // Hides the bottom bar and appends an empty-state view after any sections already added.
        // Both lookups are null-safe, so a layout without those ids leaves the page unchanged.
        val mEmptyView = createEmptyView(mActivity, EmptyImageRes.Goods)
        requireView().findViewById<LinearLayout>(R.id.mLlBottom)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView)?.addView(mEmptyView)
    }


    /**
     * Spec info of the goods whose dialog is being built. showWareSpaceResult sets it only for
     * multi-goods results; setSpcData and the dialog's selection handler read it.
     */
    private var mWareSpecInfo: WareSpecInfo? = null

    /**
     * 接口请求失败
     */
    override fun showServerErrorResult() {
        // Closes the loading dialog if it is still showing before the error view is appended.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
        // The error view fills the container and has a top margin of dp_150. Its refresh button,
        // throttled to one click per two seconds, reruns request and then hides this error view,
        // because inside apply the name visibility belongs to the inflated view. The hidden view
        // stays in the container.
        val view = View.inflate(activity!!, R.layout.index_empty_layout, null).apply {
            val mLlEmptyContainer = findViewById<LinearLayout>(R.id.mLlEmptyContainer)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_150)
            mLlEmptyContainer.layoutParams = params
            val mBtRefresh = findViewById<View>(R.id.mBtRefresh)
            RxView.clicks(mBtRefresh).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                request()
                visibility = View.GONE
            }
        }
        requireView().findViewById<LinearLayout>(R.id.mLlBottom)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView)?.addView(view)
    }


    /**
     * -1 means no specification has been resolved yet. The confirm button refuses to add to the
     * cart while it is -1, and every selection change resets it to -1 before looking for a match.
     */
    var goodsId = -1L   //选中的商品id

    /**
     * Handles a page of flash-sale wares. A full page of 15 keeps load-more on, while a null or
     * shorter list, for example 7 items, attaches the footer and disables load-more. With
     * load=true the items are appended and the load-more spinner is finished; otherwise setNewData
     * replaces the list, even with null.
     */
    override fun showFlashActiveListResult(it: List<WareInfo>?, load: Boolean) {
        requireView().findViewById<ImageView>(R.id.mIvBackUp).visibility = View.VISIBLE
        if (it != null && it.size == pageSize) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
        } else {
            adapter.addFooterView(footer)
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        }
        if (load) {
            it?.let {
                adapter.addData(it)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        } else {
            adapter.setNewData(it)
        }
    }


    /**
     * 九宫格布局 模板类型1(一图)
     */
    override fun showSudokuLayoutTemplate1(data: HomePageData) {
        // Single-image section with a fixed height of dp_115, or 0 when there is no activity.
        val view = View.inflate(activity!!, R.layout.layout_template_image, null)
        val mLlContainer: LinearLayout? = view?.findViewById(R.id.mLlContainer)
        val layoutHeight = activity?.resources?.getDimensionPixelSize(R.dimen.dp_115) ?: 0 //image height
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
        mLlContainer?.layoutParams = params

        val mImageView = view.findViewById<ImageView>(R.id.mImageView)
        // Uses the first image URL of the first content. The click, throttled to once per two
        // seconds, goes to SudokuTemplate1Click with the whole template.
        GlideUtils.display(requests, data.templateContents?.get(0)?.contentImageUrl?.firstOrNull(), mImageView)
        RxView.clicks(mImageView).throttleFirst(2, TimeUnit.SECONDS).subscribe(SudokuTemplate1Click<Any>(data))
        // Unlike the other sections, this one goes into the hot-sale adapter's header rather than
        // the content container, so it needs adapter to have been created in the branchShowIs 2
        // path.
        adapter.addHeaderView(view)
    }

    /**
     * 顶部搜索栏 输入推荐文字回调
     */
    override fun recommendResult(recommend: String) {
        // Stores the text first, so that a search entrance built later can show it. The text is
        // then written into the existing hint view when there is one.
        this.recommend = recommend
        mTvRecommend?.takeIf {
            null != mTvRecommend
        }.apply {
            mTvRecommend?.text = recommend
        }
    }

    //顶部搜索
    @SuppressLint("SetTextI18n", "CheckResult")
    override fun showGlobalSearchEntrance(it: HomePageData) {
        // Builds the search entrance row and appends it to the content container, keeping its hint
        // TextView in mTvRecommend for later updates.
        val view =
            View.inflate(getActivity() as Context, R.layout.item_global_search_entrance, null)
        val linearLayout = view?.findViewById<LinearLayout?>(R.id.mLlSearch)

        mTvRecommend = view?.findViewById<TextView>(R.id.mTvRecommend)

        // Applies a recommendation that arrived before this view existed; an empty cache leaves
        // the layout's default hint.
        if (recommend.isNotEmpty()) {
            mTvRecommend?.text = recommend
        }

        // The row height falls back to 0 when there is no activity or no resources. The category
        // and search clicks are each throttled to one per two seconds, and the search consumer is
        // given the hint TextView itself rather than the cached string.
        var height = 0
        if (activity != null && activity?.resources != null) {
            height = activity!!.resources.getDimensionPixelSize(R.dimen.dp_50)
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        linearLayout?.layoutParams = params

        //分类点击
        RxView.clicks(view.findViewById<View>(R.id.mCategoryView))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(GlobalClassifyEntranceConsumer)
        //搜索点击
        RxView.clicks(view.findViewById<View>(R.id.mSearchContainerView))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(GlobalSearchEntranceTextConsumer(mTvRecommend))
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(view)
    }

    //顶部banner
    override fun showGlobalTopBanner(it: HomePageData) {

        // Top banner section. The banner receives the TemplateContent objects themselves as its
        // image list, and each page's click goes to GlobalTopBannerClickListener with the whole
        // template.
        val view = View.inflate(getActivity(), R.layout.item_global_top_banner, null)
        val mTopBanner = view.findViewById<Banner>(R.id.mTopBanner)

        mTopBanner.setImages(it.templateContents) //banner 滚动的图片集合
            .setImageLoader(object : ImageLoader() {
                // Each path here is a TemplateContent. Its first image URL is loaded, or an empty
                // string when it has none; a null path loads nothing.
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {

                    path?.let {
                        val item = it as TemplateContent

                        val url = item.contentImageUrl?.firstOrNull() ?: ""

                        GlideUtils.display(requests, url, imageView!!)

                    }

                }
            })
            .setBannerAnimation(Transformer.Default) //设置banner的动画效果
            .setDelayTime(4000) //设置采用动画切换时间,滚动时间
            .setBannerStyle(1) //设置banner样式
            .setIndicatorGravity(6) //设置banner标志显示的位置
            .setOnBannerListener(GlobalTopBannerClickListener(it))
            .start() //开始运行banner

        // Registered so that the app bar listener and onDestroyView can control its autoplay; it
        // then goes into the content container.
        bannerList.add(mTopBanner)
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(view)
    }

    //服务内容
    override fun showGlobalServiceItem(it: HomePageData) {
        // Builds a white horizontal row, dp_45 high and vertically centred, with one
        // icon-and-title item per content. Null contents give an empty row that is still added.
        val linearLayout = LinearLayout(mActivity)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.setBackgroundColor(mActivity.resources.getColor(R.color.white))
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            mActivity.resources.getDimensionPixelSize(R.dimen.dp_45)
        )
        linearLayout.layoutParams = params
        linearLayout.gravity = Gravity.CENTER_VERTICAL

        for (templateContent in it.templateContents ?: arrayListOf()) {
            val itemView: View = LayoutInflater.from(activity)
                .inflate(R.layout.item_server_rule, null, false)

            GlideUtils.display(
                requests, templateContent.contentImageUrl?.firstOrNull(),
                imageView = itemView.findViewById(R.id.ivIcon)
            )

            itemView.findViewById<TextView>(R.id.tvDesc).text =
                templateContent.contentTitle
            linearLayout.addView(itemView)
        }
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(linearLayout)
    }

    //限时抢购
    override fun showGlobalFlashShopping(data: HomePageData) {
        // Flash-sale section: a header, a start label or countdown line, and up to three goods
        // cards, all added to the content container at the end.
        val itemView: View =
            LayoutInflater.from(activity).inflate(R.layout.item_global_flash, null, false)

        val mHeaderView = itemView.findViewById<LinearLayout>(R.id.mHeaderView) //头部控件

        val mTvHeaderTitle = itemView.findViewById<TextView>(R.id.mTvHeaderTitle) //title

        val mTvHeaderSubtitle =
            itemView.findViewById<TextView>(R.id.mTvHeaderSubtitle) //subTitle

        val mTvHeaderMore = itemView.findViewById<TextView>(R.id.mTvHeaderMore) //查看全部

        // The header shows only when templateHeaderHeight is positive. The "more" label shows only
        // when a right title exists.
        if (data.templateHeaderHeight > 0)
            mHeaderView.visibility = View.VISIBLE
        else mHeaderView.visibility = View.GONE

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {

            mTvHeaderMore.text = data.templateHeaderRightTitle

            mTvHeaderMore.visibility = View.VISIBLE

        } else mTvHeaderMore.visibility = View.GONE

        // templateAdditionalInformation is parsed twice: here for the subtitle, and below as
        // ManjiFlashData for the times and goods. The same JSON therefore carries both shapes.
        val empty = Gson().fromJson(
            data.templateAdditionalInformation,
            HeaderSubTitleEmpty::class.java
        )

        mTvHeaderSubtitle.text = empty.templateSubTitle

        // The "more" label click is throttled to once per two seconds and handled by
        // FlashShoppingEventConsumer, which takes no template data.
        RxView.clicks(mTvHeaderMore)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(FlashShoppingEventConsumer)

        mTvHeaderTitle.text = data.templateTitle

        val mLlGlobalSpecialSaleContainer =
            itemView.findViewById<LinearLayout>(R.id.mLlGlobalSpecialSaleContainer)
        val mGtCountDown = itemView.findViewById<GoodsDetailTimerView>(R.id.mGtCountDown)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val flashJson = data.templateAdditionalInformation

        val flashBean = Gson().fromJson(flashJson, ManjiFlashData::class.java)

        // Each Calendar starts at the current time and is moved only when its string parses, so an
        // unparsable time keeps "now".
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        val systemCalendar = Calendar.getInstance()

        val startDate = DateUtils.parseDate("${flashBean?.startTime}")
        if (startDate != null) {
            startCalendar.timeInMillis = startDate.time
        }
        val endDate = DateUtils.parseDate("${flashBean?.endTime}")
        if (endDate != null) {
            endCalendar.timeInMillis = endDate.time
        }
        val systemDate = DateUtils.parseDate("${flashBean?.systemTime}")
        if (systemDate != null) {
            systemCalendar.timeInMillis = systemDate.time
        }
        // Running case: when DateUtils.getTimeSmoll holds for (system, end) and also for (start,
        // system), a countdown to the end time is shown. If neither this case nor the not-started
        // case holds, the time views keep their layout defaults.
        if (DateUtils.getTimeSmoll(
                "${flashBean?.systemTime}",
                "${flashBean?.endTime}"
            ) && DateUtils.getTimeSmoll(
                "${flashBean?.startTime}",
                "${flashBean?.systemTime}"
            )
        ) {
            // The remaining time is measured from the server's systemTime, not the device clock.
            // For example, an end of 12:00 and a system time of 10:30 give 5,400,000 ms.
            val endMiscond = endCalendar.getTimeInMillis() - systemCalendar.getTimeInMillis()

            // The span is split into parts, and the first part is used as the day count; the day
            // field is hidden when it is 0.
            val mStringArray: ArrayList<Long> = DateUtils.getTimeSpanFriendly(endMiscond)

            if (mStringArray.isNotEmpty()) {

                mGtCountDown?.visibility = View.VISIBLE
                tvTime?.visibility = View.GONE

                mGtCountDown?.setTime(
                    mStringArray[0].toInt(),
                    mStringArray[1].toInt(), mStringArray[2].toInt(), mStringArray[3].toInt()
                )
                mGtCountDown?.setHidedays(mStringArray[0].toInt() == 0)
                mGtCountDown?.setTxtSize(
                    activity?.resources?.getDimensionPixelSize(R.dimen.sp_13) ?: 0)
                mGtCountDown?.setTxtColor(Color.WHITE)
                mGtCountDown?.setMyBackgroundResource(R.drawable.count_down_timer_bg)
                mGtCountDown?.setMColor(Color.BLACK)
                mGtCountDown?.start()
            }
        } else if (DateUtils.getTimeSmoll(
                "${flashBean?.systemTime}"
                , "${flashBean?.startTime}"
            )
        ) {
            // Not-started case, with the system time before the start: the countdown is hidden and
            // a start label is shown instead.
            mGtCountDown?.visibility = View.GONE
            tvTime?.visibility = View.VISIBLE

            val dayDesc = flashBean?.startTime

            val deliveryCalendar = Calendar.getInstance()
            // If the start time cannot be converted, the exception is printed and deliveryCalendar
            // stays at "now", which makes the label below take the same-day form.
            try {
                deliveryCalendar.time = dayDesc?.let {
                    DateUtils.ConverToDate(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Takes the first two fields of the space-separated token that contains ':', so a
            // start ending in 10:30:00 yields 10:30. Without such a token, time stays empty.
            var time = ""
            dayDesc?.split(" ")?.forEach {
                if (it.contains(":")) {
                    val split = it.split(":")
                    time = split.get(0) + ":" + split.get(1)
                }

            }

            val current = Calendar.getInstance()

            // Compares day of year within the same calendar year only. The same day shows the time
            // with the start suffix, +1 and +2 days add next-day and day-after prefixes, and
            // anything else shows the raw startTime, including a start that falls across a year
            // end.
            val startDesc = when {
                deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                        deliveryCalendar.get(Calendar.DAY_OF_YEAR) ==
                        current.get(Calendar.DAY_OF_YEAR) -> {
                    time + "开抢"
                }
                deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                        deliveryCalendar.get(Calendar.DAY_OF_YEAR) ==
                        current.get(Calendar.DAY_OF_YEAR) + 1 -> {
                    "明日$time" + "开抢"
                }
                deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                        deliveryCalendar.get(Calendar.DAY_OF_YEAR) ==
                        current.get(Calendar.DAY_OF_YEAR) + 2 -> {
                    "后天$time" + "开抢"
                }
                else -> {
                    flashBean?.startTime
                }
            }
            tvTime?.text = startDesc
        }


        // At most three goods cards are shown; for example, five goods give three cards and two
        // goods give two.
        val iteint = if (flashBean.goodsList.size > 3) {
            3
        } else {
            flashBean.goodsList.size
        }

        for (i in 0 until iteint) {
            val itemFlashView =
                LayoutInflater.from(activity).inflate(
                    R.layout.item_global_flash_shopping,
                    null,
                    false
                )
            // Cards are 115dp wide with weight 1, so they share the row's width.
            val layoutParams = LinearLayout.LayoutParams(
                dp2px(context!!, 115),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            itemFlashView.layoutParams = layoutParams

            val mIvImage = itemFlashView.findViewById<ImageView>(R.id.mIvImage)
            val mTvTitle = itemFlashView.findViewById<TextView>(R.id.mTvTitle)
            val mTvNewPrices = itemFlashView.findViewById<TextView>(R.id.mTvNewPrices)
            val mTvOldPrices = itemFlashView.findViewById<TextView>(R.id.mTvOldPrices)

            GlideUtils.display(requests, flashBean.goodsList[i].imgUrl, mIvImage)
            mTvTitle.text = flashBean.goodsList[i].title
            mTvNewPrices.text =
                flashBean.goodsList[i].activePrice?.formatMoneySimplyShow()
            mTvOldPrices.text = flashBean.goodsList[i].sellPrice?.formatMoneySimplyShow()
            // Replaces the paint flags with strike-through plus hinting to mark the original
            // price.
            mTvOldPrices.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.HINTING_ON)

            mLlGlobalSpecialSaleContainer.addView(itemFlashView)

            // The click consumer receives the parsed flash data and the card index to identify
            // which goods was tapped.
            RxView.clicks(itemFlashView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(FlashGoodsClickConsumer(flashBean, i))

        }

        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(itemView)
    }

    /**
     * TYPE_GLOBAL_CROSS_TEMPLATE
     */
    override fun showGlobalCrossTemplate(data: HomePageData) {

        // Four-image section with the standard header, whose "more" label goes to
        // CrossTemplateHeaderJumpConsumer.
        val globalTemplateView = LayoutInflater.from(activity).inflate(R.layout.item_global_cross_template, null, false)
        val mHeaderViewTemplate = globalTemplateView.findViewById<LinearLayout>(R.id.mHeaderView)
        val mTvHeaderTitleTemplate = globalTemplateView.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitleTemplate = globalTemplateView.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMoreTemplate = globalTemplateView.findViewById<TextView>(R.id.mTvHeaderMore)

        if (data.templateHeaderHeight > 0){
            mHeaderViewTemplate.visibility = View.VISIBLE
        }else{
            mHeaderViewTemplate.visibility = View.GONE
        }

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)){
            mTvHeaderMoreTemplate.text = data.templateHeaderRightTitle
            mTvHeaderMoreTemplate.visibility = View.VISIBLE
        }else{
            mTvHeaderMoreTemplate.visibility = View.GONE
        }

        RxView.clicks(mTvHeaderMoreTemplate)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateHeaderJumpConsumer(data))

        mTvHeaderTitleTemplate.text = data.templateTitle

        // header 区域副标题
        val headerSubTitle: HeaderSubTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitleTemplate.text = headerSubTitle.templateSubTitle

        val mIvGlobalCross1 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross1)
        val mIvGlobalCross2 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross2)
        val mIvGlobalCross3 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross3)
        val mIvGlobalCross4 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross4)

        // Contents 0, 1, 2 and 3 are drawn into views 1, 3, 2 and 4. Each view's click consumer is
        // matched to the same content index, so the content index, not the view name, decides what
        // a tap opens.
        GlideUtils.display(requests, data.templateContents?.get(0)?.contentImageUrl?.firstOrNull(), mIvGlobalCross1)
        GlideUtils.display(requests, data.templateContents?.get(1)?.contentImageUrl?.firstOrNull(), mIvGlobalCross3)
        GlideUtils.display(requests, data.templateContents?.get(2)?.contentImageUrl?.firstOrNull(), mIvGlobalCross2)
        GlideUtils.display(requests, data.templateContents?.get(3)?.contentImageUrl?.firstOrNull(), mIvGlobalCross4)

        RxView.clicks(mIvGlobalCross1)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateItem0Consumer(data))

        RxView.clicks(mIvGlobalCross3)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateItem1Consumer(data))

        RxView.clicks(mIvGlobalCross2)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateItem2Consumer(data))

        RxView.clicks(mIvGlobalCross4)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateItem3Consumer(data))

        // view!! is the fragment root, the same one that holds the container the other sections
        // use.
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(globalTemplateView)

    }

    /**
     * TYPE_MENU_GOODS_LIST
     */
    override fun showGlobalMenuGoodsList(data: HomePageData) {

        // Menu goods section: a tab row over a three-column goods grid whose data switches with
        // the selected tab.
        val menuGoodsListView = View.inflate(activity, R.layout.item_global_menu_goods_list, null)
        val mHeaderViewMenu = menuGoodsListView.findViewById<LinearLayout>(R.id.mHeaderView)
        val mTvHeaderTitleMenu = menuGoodsListView.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitleMenu = menuGoodsListView.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMoreMenu = menuGoodsListView.findViewById<TextView>(R.id.mTvHeaderMore)
        val mRcvTabMenu = menuGoodsListView.findViewById<RecyclerView>(R.id.mRcvTab)
        val mRcvTabContentMenu = menuGoodsListView.findViewById<RecyclerView>(R.id.mRcvTabContent)

        if (data.templateHeaderHeight > 0){
            mHeaderViewMenu.visibility = View.VISIBLE
        }else{
            mHeaderViewMenu.visibility = View.GONE
        }

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)){
            mTvHeaderMoreMenu.text = data.templateHeaderRightTitle
            mTvHeaderMoreMenu.visibility = View.VISIBLE
        }else{
            mTvHeaderMoreMenu.visibility = View.GONE
        }

        RxView.clicks(mTvHeaderMoreMenu)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(MenuGoodsListHeaderJumpConsumer(data))
        mTvHeaderTitleMenu.text = data.templateTitle
        // header 区域副标题
        val headerSubTitle: HeaderSubTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitleMenu.text = headerSubTitle.templateSubTitle

        // Spacing of 20 with 3 columns; the decoration and CustomGridLayoutManager use the same
        // span count.
        mRcvTabContentMenu.addItemDecoration(GridSpacingItemDecoration(3, 20, true))
        mRcvTabContentMenu.layoutManager = CustomGridLayoutManager(activity, 3)
        val contentAdapter = GlobalMenuGoodsAdapter(requests)
        mRcvTabContentMenu.adapter = contentAdapter
        contentAdapter.setOnItemClickListener(GlobalMenuGoodsItemClickListener)
        val tabMenuList = ArrayList<GlobalMenuIndicator>()
        val contentList = ArrayList<ArrayList<GlobalToadyEmpty>>()
        // Each content becomes one tab, and its contentAdditionalInformation is parsed as that
        // tab's goods list. This keeps each contentList index equal to its tab index.
        data.templateContents?.forEachIndexed { index, templateContent ->
            val tabData = Gson().fromJson<ArrayList<GlobalToadyEmpty>>(templateContent.contentAdditionalInformation, GlobalMenuGoodsTabListTypeToken().type)
            contentList.add(tabData)
            when (index) {
                0 -> {
                    tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), true, R.drawable.selector_global_index))
                    // Tab 0 starts selected and fills the grid, which shows at most six goods; for
                    // example, nine goods show the first six.
                    if (contentList[index].size > 6){
                        contentAdapter.setNewData(contentList[index].subList(0, 6))
                    }else{
                        contentAdapter.setNewData(contentList[index])
                    }
                }
                // Tabs 1 to 4 get their own selector drawables; tab 5 and any later ones reuse the
                // fifth selector.
                1 -> tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_two))
                2 -> tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_three))
                3 -> tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_four))
                4 ->  tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_five))
                else ->  tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_five))
            }
        }

        // The span count equals the tab count, so all tabs sit in one row; four tabs give four
        // columns.
        val manager = GridLayoutManager(activity, tabMenuList.size)
        mRcvTabMenu.layoutManager = manager
        val menuAdapter = GlobalMenuIndicatorAdapter(R.layout.item_global_menu_tabs)
        mRcvTabMenu.adapter = menuAdapter
        menuAdapter.setNewData(tabMenuList)
        // The tab listener gets both lists and the grid adapter, so it can swap the grid content
        // when a tab is tapped.
        menuAdapter.setOnItemClickListener(GlobalMenuTabClickListener(tabMenuList, contentList, contentAdapter))

        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(menuGoodsListView)

    }

    /**
     * TYPE_GLOBAL_3D_BANNER
     */
    override fun showGlobal3dBanner(data: HomePageData) {

        // 3D banner section with the standard header, registered in bannerList like the top
        // banner.
        val banner3dView = View.inflate(activity, R.layout.item_global_3d_banner, null)
        val mBannerView = banner3dView.findViewById<Banner>(R.id.mBannerView)
        val mHeaderViewBanner = banner3dView.findViewById<LinearLayout>(R.id.mHeaderView)
        val mTvHeaderTitleBanner = banner3dView.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitleBanner = banner3dView.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMoreBanner = banner3dView.findViewById<TextView>(R.id.mTvHeaderMore)

        if (data.templateHeaderHeight > 0){
            mHeaderViewBanner.visibility = View.VISIBLE
        }else{
            mHeaderViewBanner.visibility = View.GONE
        }

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)){
            mTvHeaderMoreBanner.text = data.templateHeaderRightTitle
            mTvHeaderMoreBanner.visibility = View.VISIBLE
        }else{
            mTvHeaderMoreBanner.visibility = View.GONE
        }

        RxView.clicks(mTvHeaderMoreBanner)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(Banner3dHeaderJumpConsumer(data))

        mTvHeaderTitleBanner.text = data.templateTitle

        // header 区域副标题
        val headerSubTitle: HeaderSubTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitleBanner.text = headerSubTitle.templateSubTitle

        val banner = ArrayList<String>()
        // Collects the first image URL of each content; a content without one contributes the text
        // "null".
        data.templateContents?.forEachIndexed { _: Int, bean: TemplateContent ->
            banner.add(bean.contentImageUrl?.firstOrNull().toString())
        }

        mBannerView.setImages(banner)
                .setImageLoader(object : ImageLoader() {
                    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                        // Paths here are plain URL strings, unlike the top banner, whose paths are
                        // TemplateContent objects.
                        GlideUtils.display(requests, path as String, imageView!!)
                    }
                })
                //设置banner动画效果
                .setBannerAnimation(Transformer.ZoomOutSlide)
                //设置轮播时间
                .setDelayTime(4000)
                //设置banner样式
                .setBannerStyle(2)
                //设置指示器的位置，小点点，左中右
                .setIndicatorGravity(7)
                .setOnBannerListener(Banner3dItemClickListener(data))
                .start()

        // Registered with the other banners for visibility-driven autoplay and release on destroy.
        bannerList.add(mBannerView)
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(banner3dView)

    }

    override fun showGlobalFloorTemplate(data: HomePageData) {
       // Floor section: a big image for the first content and a row of goods cards for the
       // remaining contents.
       val  content = View.inflate(activity, R.layout.item_global_floor_template, null)

         val  mHeaderView = content.findViewById<LinearLayout>(R.id.mHeaderView)
         val  mTvHeaderTitle = content.findViewById<TextView>(R.id.mTvHeaderTitle)
         val  mTvHeaderSubtitle = content.findViewById<TextView>(R.id.mTvHeaderSubtitle)
         val  mTvHeaderMore = content.findViewById<TextView>(R.id.mTvHeaderMore)

        if (data.templateHeaderHeight > 0)
            mHeaderView.visibility = View.VISIBLE
        else
            mHeaderView.visibility = View.GONE

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {
            mTvHeaderMore.setText(data.templateHeaderRightTitle)
            mTvHeaderMore.visibility = View.VISIBLE
        } else {
            mTvHeaderMore.visibility = View.GONE
        }

        RxView.clicks(mTvHeaderMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(FloorTemplateHeaderJumpConsumer(data))


        mTvHeaderTitle.setText(data.templateTitle)

        val subTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)

        mTvHeaderSubtitle.setText(subTitleEmpty.templateSubTitle)

       val  mBigImageView = content.findViewById<ImageView>(R.id.mBigImageView)
       val  mGoodsContainerView = content.findViewById<LinearLayout>(R.id.mGoodsContainerView)


        // The first content supplies the big image, and its click goes to
        // FloorTemplateItem0Consumer.
        GlideUtils.display(requests, data.templateContents?.get(0)?.contentImageUrl?.firstOrNull(), mBigImageView)

        RxView.clicks(mBigImageView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(FloorTemplateItem0Consumer(data))


        // Every content after the first becomes a 105dp, weight-1 goods card; for example, five
        // contents give one big image and four cards.
        data.templateContents?.subList(1,data.templateContents.size)?.forEachIndexed { index, templateContent ->

             val  goodsItemView = LayoutInflater.from(context).inflate(R.layout.layout_template_good, null, false)

            val linearLayoutParams = LinearLayout.LayoutParams(context!!.dp2px(105), ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

            goodsItemView.layoutParams = linearLayoutParams

             val  mNameView = goodsItemView.findViewById<TextView>(R.id.mNameView)

            mNameView.setText(templateContent.contentTitle)

            val  globalGoodsEmpty = Gson().fromJson(templateContent.contentAdditionalInformation, GlobalGoodsEmpty::class.java)

            // Gson returns null for null or empty JSON, so the price is set only when extra
            // information exists.
            if(globalGoodsEmpty != null){
                goodsItemView.findViewById<TextView>(R.id.mPriceView).setText(globalGoodsEmpty.sellPrice?.formatMoneySimplyShow())
            }

            GlideUtils.display(requests, templateContent.contentImageUrl?.firstOrNull(), goodsItemView.findViewById<ImageView>(R.id.mImageView))

            // These cards use a plain click listener, so unlike the other clicks in this section
            // they are not throttled.
            goodsItemView.setOnClickListener(FloorTemplateContentClickListener(templateContent))

            mGoodsContainerView.addView(goodsItemView)
        }


        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)
    }

    override fun showGlobalGoodsList(data: HomePageData) {
        // Header plus a tabbed pager of goods lists. The indicator and pager are looked up in the
        // fragment's own layout, not in the inflated header.
        val content = View.inflate(activity, R.layout.item_global_view_header, null)

        val mTvHeaderTitle = content.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitle = content.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMore = content.findViewById<TextView>(R.id.mTvHeaderMore)

        // Here the whole header view is hidden when templateHeaderHeight is not positive.
        if (data.templateHeaderHeight > 0)
            content.visibility = View.VISIBLE
        else
            content.visibility = View.GONE

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {
            mTvHeaderMore.setText(data.templateHeaderRightTitle)
            mTvHeaderMore.visibility = View.VISIBLE
        } else {
            mTvHeaderMore.visibility = View.GONE
        }

        RxView.clicks(mTvHeaderMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(GoodsListHeaderJumpConsumer(data))


        mTvHeaderTitle.setText(data.templateTitle)

       val  subTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)

        mTvHeaderSubtitle.setText(subTitleEmpty.templateSubTitle)


        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)

        val tabNames = ArrayList<RecommendEmpty>()

        // Each content becomes a tab named by its title and carrying the oldId parsed from its
        // extra information.
        data.templateContents?.forEachIndexed { index, templateContent ->
            val subTitleEmpty = Gson().fromJson(templateContent.contentAdditionalInformation, CategoryIdEmpty::class.java)
                tabNames.add(RecommendEmpty(templateContent.contentTitle.toString(), subTitleEmpty.oldId))
        }

        // Pages are created through childFragmentManager, so they are child fragments of this
        // fragment.
        val adapter = GoodsListPagerAdapter(this, tabNames, childFragmentManager)

        requireView().findViewById<ScrollIndicatorView>(R.id.mIndicator).apply {

            setOnTransitionListener(GoodsListTransitionListener().setColor(resources.getColor(R.color.color_d12d26), resources.getColor(R.color.color_8C8C8C)))

            setScrollBar(ColorBar(activity, resources.getColor(R.color.color_d12d26), resources.getDimensionPixelSize(R.dimen.dp_2)))
        }

        requireView().findViewById<ViewPager>(R.id.mViewPager).apply {
            // Keeps three pages on each side of the current one alive instead of recreating them.
            offscreenPageLimit = 3// 预加载
        }

        // Binds the indicator to the pager; setting the adapter afterwards fills both with the tab
        // names and pages.
        var indicatorViewPager = IndicatorViewPager(
                requireView().findViewById<ScrollIndicatorView>(R.id.mIndicator),
                requireView().findViewById<ViewPager>(R.id.mViewPager))

        indicatorViewPager.adapter = adapter

    }

    /**
     * Measures drawn text with the TextView's paint and returns bounds.left plus width; for
     * example, a left of 2 and a width of 100 give 102. A null view gives 0.
     */
    fun getTextWidth(textView: TextView?): Int {
        var bounds: Rect
        if (textView == null) {
            return 0
        } else {
            bounds = Rect()
            val text = textView.text.toString()
            val paint = textView.paint
            paint.getTextBounds(text, 0, text.length, bounds)
            return bounds.left + bounds.width()
        }
    }

    override fun showGlobalTopMenu(it: HomePageData) {
       // Top menu section drawn over a background image, with the items sharing the screen width
       // equally.
       val  content = View.inflate(activity, R.layout.item_global_top_menu, null)

       val  mIvGlobalTopMenuBg = content.findViewById<ImageView>(R.id.mIvGlobalTopMenuBg)
       val  mLlGlobalTopMenuContainer = content.findViewById<LinearLayout>(R.id.mLlGlobalTopMenuContainer)

        GlideUtils.display(requests, it.templateHeaderBackgroundImageUrl, mIvGlobalTopMenuBg)


        it.templateContents?.forEachIndexed { index, templateContent ->
            val topMenuContent = View.inflate(activity, R.layout.item_global_top_menu_child, null)

           val  mLlContainer = topMenuContent.findViewById<LinearLayout>(R.id.mLlContainer)
            // Each item is the screen width divided by the content count; for example, 1080 px
            // over 4 items gives 270 px.
            val params = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context!!) / it.templateContents.size,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            mLlContainer.layoutParams = params

           val  mIvIcon = topMenuContent.findViewById<ImageView>(R.id.mIvIcon)
           val  mTvName = topMenuContent.findViewById<TextView>(R.id.mTvName)

            GlideUtils.display(requests, templateContent.contentImageUrl?.firstOrNull(), mIvIcon)

            mTvName.setText(templateContent.contentTitle)

            // The whole item is clickable, throttled to once per two seconds, and the consumer
            // gets that item's content.
            RxView.clicks(topMenuContent)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(GlobalTopMenuClickConsumer(templateContent))

            mLlGlobalTopMenuContainer.addView(topMenuContent)
        }


        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)
    }

    override fun showGlobalRollingGoods(it: HomePageData) {
       // Rolling goods section: a header and a row of goods cards built from each content's extra
       // information.
       val  content = View.inflate(activity, R.layout.item_global_rolling_goods, null)

       val  mHeaderView = content.findViewById<LinearLayout>(R.id.mHeaderView)
       val  mTvHeader = content.findViewById<TextView>(R.id.mTvHeader)
       val  mTvSubtitle = content.findViewById<TextView>(R.id.mTvSubtitle)


        if (it.templateHeaderHeight > 0)
            mHeaderView.visibility = View.VISIBLE
        else
            mHeaderView.visibility = View.GONE

        mTvHeader.text = it.templateTitle
        // The subtitle line shows templateHeaderRightTitle, and this section has no "more" label.
        mTvSubtitle.text = it.templateHeaderRightTitle


        val  mGoodsContainerView = content.findViewById<LinearLayout>(R.id.mGoodsContainerView)


        // Each content's extra information is parsed as one goods with image, title and price. The
        // card is drawn entirely from it, not from the content's own title or image.
        it.templateContents?.forEachIndexed { index, templateContent ->
            var  globalToadyEmpty = Gson().fromJson(templateContent.contentAdditionalInformation, GlobalToadyEmpty::class.java)

           val  goodsItemView = LayoutInflater.from(context).inflate(R.layout.layout_template_good, null, false)

            val linearLayoutParams = LinearLayout.LayoutParams(context!!.dp2px(105), ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

            goodsItemView.layoutParams = linearLayoutParams


            // The card background is set to white, or to 0 (transparent) when there is no
            // activity.
            goodsItemView.findViewById<LinearLayout>(R.id.mLlContainer).setBackgroundColor(activity?.resources?.getColor(R.color.white) ?: 0)

            GlideUtils.display(requests, globalToadyEmpty.img, goodsItemView.findViewById<ImageView>(R.id.mImageView))

            goodsItemView.findViewById<TextView>(R.id.mNameView).setText(globalToadyEmpty.title)

            goodsItemView.findViewById<TextView>(R.id.mPriceView).setText(globalToadyEmpty.price?.formatMoneySimplyShow())

            RxView.clicks(goodsItemView)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(GlobalRollingGoodsClickConsumer(globalToadyEmpty))

            mGoodsContainerView.addView(goodsItemView)
        }


        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)
    }

    fun showGlobalHomeError() {
    }

    /**
     * 显示境外采购小滚动背景图(静止/自动滚动都通用)
     */
    override fun showGlobalMiniBanner(it: HomePageData) {
        // Mini gallery banner built from each content's first image and app route, with its timing
        // taken from the template's extra information.
        val mMiniRollingView = View.inflate(activity, R.layout.home_template_rolling_banner,null)
        val mGalleryBanner = mMiniRollingView.findViewById<GalleryBanner>(R.id.mGalleryBanner)
        val mGalleryList = ArrayList<HomeGalleryBanner>()
        val info = Gson().fromJson(it.templateAdditionalInformation, BannerEmpty::class.java)
        it.templateContents?.forEachIndexed { _: Int, item: TemplateContent ->
            val imgUrl = item.contentImageUrl?.firstOrNull().toString()
             val routePath =  item.contentAPPRoute.toString()
             mGalleryList.add(HomeGalleryBanner(imgUrl, routePath))
        }
        mGalleryBanner.adapter = MyGalleryAdapter(requests, context!!,mGalleryList)
        mGalleryBanner.setPageTransformer(true, ScaleGallerTransformer())
        // The interval is multiplied by 1000; for example, an interval of 3 gives a duration of
        // 3000.
        mGalleryBanner.duration = (info.rollingTimeInterval*1000).toLong()
        mGalleryBanner.setSliderTransformDuration(700, null)
        // Auto-cycling starts here only when isAutomaticRolling is 1. The banner is registered
        // either way, and the app bar listener starts any visible gallery banner regardless of
        // this flag.
        if (info.isAutomaticRolling == 1){
            mGalleryBanner.startAutoCycle() //开始轮播
        }
        mGalleryBannerList.add(mGalleryBanner)
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(mMiniRollingView)
    }

    /**
     * 显示境外采购菜单商品列表2
     */
    override fun showGlobalMenuGoodsList2(data: HomePageData) {
        // Second menu goods layout: a horizontal tab strip over a header background image and a
        // three-column goods grid.
        val mMenuGoodsList2View = View.inflate(activity, R.layout.item_global_menu_goods_list2,null)
        val mRcvTab = mMenuGoodsList2View.findViewById<RecyclerView>(R.id.mRcvTab)
        val mRcvContent = mMenuGoodsList2View.findViewById<RecyclerView>(R.id.mRcvContent)
        val mIvHeaderBgList2 = mMenuGoodsList2View.findViewById<ImageView>(R.id.mIvHeaderBg)
        GlideUtils.display(requests, data.templateHeaderBackgroundImageUrl, mIvHeaderBgList2)
        mRcvContent.addItemDecoration(GridSpacingItemDecoration(3, 20, true))
        mRcvContent.layoutManager = CustomGridLayoutManager(activity, 3)
        val mGoodList2MenuAdapter = GlobalMenuGoodsAdapter(requests)
        mRcvContent.adapter = mGoodList2MenuAdapter

        var tabList = arrayListOf<GlobalMenuTabEmpty>()
        val contentList = mutableListOf<ArrayList<GlobalToadyEmpty>>()
        data.templateContents?.forEachIndexed { i: Int, such: TemplateContent ->
            val data = such.contentAdditionalInformation
            // Each content's extra information is a JSON array of goods.
            val tabData: ArrayList<GlobalToadyEmpty> = Gson().fromJson(data, GlobalMenuGoodsTabTypeToken().type)
            contentList.add(tabData)
            // The first tab starts selected and fills the grid with all of its goods, without the
            // six-item cap used in showGlobalMenuGoodsList.
            if (i == 0){
                tabList.add(GlobalMenuTabEmpty(such.contentTitle.toString(),true))
                mGoodList2MenuAdapter.setNewData(contentList[0])
            } else {
                tabList.add(GlobalMenuTabEmpty(such.contentTitle.toString(),false))
            }
        }
        mGoodList2MenuAdapter.setOnItemClickListener(GlobalMenuGoodsItemClickListener2)

        // Each tab title reflects isSelect through the view's selected state, which the layout can
        // style.
        val tabAdapaterList2 = object : BaseQuickAdapter<GlobalMenuTabEmpty, BaseViewHolder>(R.layout.item_menu_goods_list2_child) {
            override fun convert(helper: BaseViewHolder, item: GlobalMenuTabEmpty) {
                helper.setText(R.id.tvTitle, item.tabName)
                helper.getView<TextView>(R.id.tvTitle).isSelected = item.isSelect
            }
        }
        mRcvTab.layoutManager = CustomLinearLayoutManager(activity).apply { orientation = RecyclerView.HORIZONTAL }
        mRcvTab.adapter = tabAdapaterList2
        tabAdapaterList2.setNewData(tabList)
        // On tap, every flag is cleared, the tapped tab is marked and the whole tab list is
        // redrawn; the grid then gets that tab's goods. contentList and tabList share indexes.
        tabAdapaterList2.setOnItemClickListener { adapter, _, position ->
            tabList.forEachIndexed { index, item ->
                item.isSelect = false
            }
            tabList[position].isSelect = true
            adapter.notifyDataSetChanged()
            mGoodList2MenuAdapter.setNewData(contentList[position])
        }
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(mMenuGoodsList2View)
    }

    /**
     * 显示境外采购3D卡片
     */
    override fun showGlobal3dCard(data: HomePageData) {
        // 3D card section: a header background, a banner, and a row of service items.
        val mThreeDCardView = View.inflate(activity, R.layout.item_global_3d_card,null)
        val mThreeDCardViewContainer = mThreeDCardView.findViewById<LinearLayout>(R.id.mLlServiceContainer)
        val mIvHeaderBg3DCard = mThreeDCardView.findViewById<ImageView>(R.id.mIvBg)
        val mBannerView3DCard = mThreeDCardView.findViewById<Banner>(R.id.mBannerView)
        val banner = arrayListOf<String>()
        GlideUtils.display(requests, data.templateHeaderBackgroundImageUrl, mIvHeaderBg3DCard)
        // Each content feeds both the banner, with its first image URL or "null", and a service
        // item with icon and title.
        data.templateContents?.forEachIndexed { _, item ->
            banner.add(item.contentImageUrl?.firstOrNull().toString())
            val view = LayoutInflater.from(activity).inflate(R.layout.item_server_rule,null,false)
            GlideUtils.display(requests, item.contentImageUrl?.firstOrNull(), view.findViewById(R.id.ivIcon))
            view.findViewById<TextView>(R.id.tvDesc).text = item.contentTitle
            mThreeDCardViewContainer.addView(view)
        }
        mBannerView3DCard.setImages(banner).setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                GlideUtils.display(requests, path as String, imageView!!)
            }

        }).setBannerAnimation(Transformer.ZoomOutSlide).setDelayTime(4000).
                setBannerStyle(2).
                setIndicatorGravity(7).setOnBannerListener(Card3dItemClickListener(data)).start()
        // Registered with the other banners so it takes part in visibility-driven autoplay and
        // release.
        bannerList.add(mBannerView3DCard)
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(mThreeDCardView)
    }

    /**
     * Builds a configurable grid: a header chosen by templateHeaderType, item sizes derived from
     * the screen width and template spacing, then one child per content inside a DynamicLayout.
     */
    override fun showSudokuLayoutTemplate(item: HomePageData) {
        val widthForIndex = ArrayList<List<WidthEmpty>>()
        val heightForIndex = ArrayList<List<HeightEmpty>>()
        val root = View.inflate(activity, R.layout.item_global_dynamic, null)
        val mDlDynamic = root.findViewById(R.id.mDlDynamic) as DynamicLayout
        val mHeader = root.findViewById<LinearLayout>(R.id.mHeader)
        val mOtherHeader = root.findViewById<LinearLayout>(R.id.mOtherHeader)
        val mOtherHeader1 = root.findViewById<LinearLayout>(R.id.mOtherHeader1)
        val mTvHeaderTitle = mHeader.findViewById<View>(R.id.mTvHeaderTitle) as TextView
        val mTvHeaderSubtitle = mHeader.findViewById<View>(R.id.mTvHeaderSubtitle) as TextView
        val mTvHeaderMore = mHeader.findViewById<View>(R.id.mTvHeaderMore) as TextView
        val mTvHeader = mOtherHeader1.findViewById<View>(R.id.mTvHeader) as TextView
        val mTvSubtitle = mOtherHeader1.findViewById<View>(R.id.mTvSubtitle) as TextView
        val mIvHeaderBg = mOtherHeader.findViewById<View>(R.id.mIvHeaderBg) as ImageView
        // A positive header height picks one of four header styles. An unknown type leaves the
        // three header views as inflated, and a non-positive height hides all three.
        if (item.templateHeaderHeight > 0) {
            when {
                item.templateHeaderType == "global_index_header" -> {
                    mOtherHeader.visibility = View.GONE
                    mHeader.visibility = View.VISIBLE
                    mOtherHeader1.visibility = View.GONE
                    mTvHeaderTitle.text = item.templateTitle
                    val empty = Gson().fromJson(item.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
                    mTvHeaderSubtitle.text = empty.templateSubTitle
                    if (EmptyUtils.isNotEmpty(item.templateHeaderRightTitle)) {
                        mTvHeaderMore.text = item.templateHeaderRightTitle
                        mTvHeaderMore.visibility = View.VISIBLE
                    } else {
                        mTvHeaderMore.visibility = View.GONE
                    }
                    RxView.clicks(mTvHeaderMore)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuTemplateHeaderClick<Any>(item))
                }
                item.templateHeaderType == "global_image_header" -> {
                    mOtherHeader.visibility = View.VISIBLE
                    mHeader.visibility = View.GONE
                    mOtherHeader1.visibility = View.GONE
                    GlideUtils.display(requests, item.templateHeaderBackgroundImageUrl, mIvHeaderBg)
                }
                item.templateHeaderType == "global_text_header" -> {
                    mOtherHeader.visibility = View.GONE
                    mHeader.visibility = View.GONE
                    mOtherHeader1.visibility = View.GONE
                    // The text header is a new TextView dp_40 high, inserted at mHeader's index in
                    // its parent so that it takes the hidden header's place.
                    val headerTextTitle = TextView(activity)
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            activity?.resources?.getDimensionPixelSize(R.dimen.dp_40) ?: 0)
                    headerTextTitle.layoutParams = layoutParams
                    headerTextTitle.text = item.templateTitle
                    val headerParent = mHeader.parent as ViewGroup
                    headerParent.addView(headerTextTitle, headerParent.indexOfChild(mHeader))
                }
                item.templateHeaderType == "global_double_text_header" -> {
                    mOtherHeader.visibility = View.GONE
                    mHeader.visibility = View.GONE
                    mOtherHeader1.visibility = View.VISIBLE
                    mTvHeader.text = item.templateTitle
                    val empty = Gson().fromJson(item.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
                    mTvSubtitle.text = empty.templateSubTitle
                }
            }
        } else {
            mOtherHeader.visibility = View.GONE
            mHeader.visibility = View.GONE
            mOtherHeader1.visibility = View.GONE
        }
        // templateEdgeInsets is a comma-separated list. Indexes 1 and 3 feed the width formula and
        // the side padding, index 0 the top padding, and index 2 the bottom padding when there is
        // no footer.
        val edgeInsets = item.templateEdgeInsets?.split(",")
        //itemWidth 的列表
        val widthEmptyList = ArrayList<WidthEmpty>()
        //itemHeight 的列表
        val heightEmptyList = ArrayList<HeightEmpty>()
        if (EmptyUtils.isNotEmpty(item.templateContents)) {
            // templateSudokuInfo lists the item count per row; for example, "2,1" means two items
            // in row 0 and one in row 1. sumTemp is the index of the current row's first item, so
            // b runs over 0 and 1, then 2.
            val templateSudokuInfo = item.templateSudokuInfo?.split(",") //x行 y个 行和个
            val size = templateSudokuInfo?.size ?: 0//size可以知道有 x 行
            var sumTemp = 0
            val minItemPortion = item.templateSudokuMinItemPortion!!
            for (a in 0 until size) {
                val currentLineItem = templateSudokuInfo!![a].toInt() + sumTemp
                for (b in sumTemp until currentLineItem) {
                    val widthEmpty = WidthEmpty()
                    val heightEmpty = HeightEmpty()
                    //(屏幕宽度-左边距*2-右边距*2-（模板列式item元素间间距*(最小占位数-1)))/最小占位数
                    //1倍数，1分
                    val itemWidth =
                            (ScreenUtils.getScreenWidth(context!!) - edgeInsets!![1].toInt() * 2 - edgeInsets[3].toInt() * 2 - (minItemPortion - 1) * (item.templateColumnSpacing!! * 2)) / minItemPortion.toDouble()
                    // An item with width ratio r spans r cells plus the r-1 gaps between them.
                    // With a screen of 1080, insets of 15 at indexes 1 and 3, minItemPortion 2 and
                    // spacing 5, the cell is (1080-30-30-10)/2 = 505, so ratio 2 gives 505*2 +
                    // 1*10 = 1020.
                    val templateWidthRatio = itemWidth * item.templateContents!![b].contentSudokuWidthRatio!! + (item.templateContents!![b].contentSudokuWidthRatio!! - 1) * (item.templateColumnSpacing!! * 2)
                    widthEmpty.width = templateWidthRatio
                    widthEmptyList.add(widthEmpty)
                    // Height is the width times the second part over the first part of
                    // contentSudokuRatio, so "2:1" on 1020 gives 510. Items without a ratio add no
                    // height entry.
                    if (EmptyUtils.isNotEmpty(item.templateContents!![b].contentSudokuRatio)) {
                        heightEmpty.height = (item.templateContents!![b].contentSudokuRatio!!.split(":")[1].toDouble() / item.templateContents!![b].contentSudokuRatio!!.split(":")[0].toInt().toDouble()) * templateWidthRatio
                        heightEmptyList.add(heightEmpty)
                    }
                }
                // Moves sumTemp to the first item index of the next row.
                sumTemp += templateSudokuInfo[a].toInt()
            }
        }
        // Each list becomes element 0, the only element, of its outer list, and both outer lists
        // are passed on to the buy handlers.
        widthForIndex.add(widthEmptyList)
        heightForIndex.add(heightEmptyList)
        //边距
        if (item.templateFooterHeight.toString() != "0") {
            item.templateFooterHeight?.let {
                if (edgeInsets?.get(3)?.toInt() != 0) {
                    mDlDynamic.setPadding(edgeInsets!![1].toInt() * 2, edgeInsets[0].toInt() * 2, edgeInsets[3].toInt() * 2 - (item.templateColumnSpacing!! * 2), it * 2 - (item.templateInteritemSpacing!! * 2))
                } else {
                    mDlDynamic.setPadding(edgeInsets!![1].toInt() * 2, edgeInsets[0].toInt() * 2, edgeInsets[3].toInt() * 2, it * 2 - (item.templateInteritemSpacing!! * 2))
                }
            }
        } else { //footer 高度为0
            mDlDynamic.setPadding(edgeInsets!![1].toInt() * 2, edgeInsets[0].toInt() * 2, edgeInsets[3].toInt() * 2 - (item.templateColumnSpacing!! * 2), edgeInsets[2].toInt() * 2 - (item.templateInteritemSpacing!! * 2))
        }
        // Shared with the buy click handlers, which read the values at click time
        val templateWidth = Ref.IntRef()
        val templateHeight = Ref.IntRef()
        // For each content, picks the width and height entries at the same index and floors them
        // to ints. If the height list has no entry at that index, templateHeight keeps the value
        // from the previous item.
        item.templateContents?.forEachIndexed { index, bean ->
            widthForIndex[0].forEachIndexed { index1, widthEmpty ->
                if (index == index1) {
                    templateWidth.element = Math.floor(widthEmpty.width).toInt()
                }
            }
            heightForIndex[0].forEachIndexed { index1, heightEmpty ->
                if (index == index1) {
                    templateHeight.element = Math.floor(heightEmpty.height).toInt()
                }
            }
            // A contentType without a matching branch adds no child for that content.
            when (bean.contentType) {
                "global_content_left_goods" -> {
                    // Left-image goods card sized to the computed cell, with the spacing margins
                    // set only when both spacings are present.
                    val item_recommend = View.inflate(activity, R.layout.item_global_content_left_goods, null)
                    val mLlContainer = item_recommend?.findViewById<LinearLayout>(R.id.mLlContainer)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    // The image URL goes through ALiYunUtils.getGeometricZoom with "lfit" and the
                    // cell size in pixels.
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(empty.img, "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    item_recommend.findViewById<TextView>(R.id.mTvTitle).text = empty.title
                    // Description, price and country are set only when the parsed extra
                    // information is non-empty.
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvDesc).text = empty.articleSubTitle.toString()
                        item_recommend.findViewById<TextView>(R.id.mTvPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                        item_recommend.findViewById<TextView>(R.id.mTvCountry).text = empty.articleBrandCountry.toString()
                    }
                    if (empty.articleBrandNationalFlag.isNotEmpty()) {
                        GlideUtils.display(requests, empty.articleBrandNationalFlag, item_recommend.findViewById<View>(R.id.mIvNationalFlag) as ImageView)
                    }
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuTemplateContentClick4<Any>(bean))
                    //点击查找相似
                    RxView.clicks(item_recommend.findViewById(R.id.mTvLookSimilar))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuSimilarGoodsClick5<Any>(empty))
                    // The buy handler gets the parsed goods, this fragment and all of the grid's
                    // layout state, including the DynamicLayout and the shared size holders.
                    RxView.clicks(item_recommend.findViewById(R.id.mIvBuy))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuWareSpaceClick2<Any>(empty, this, widthForIndex, templateWidth, heightForIndex, templateHeight, item, mDlDynamic, edgeInsets))
                    mDlDynamic.addView(item_recommend)
                }
                "global_full_screen_content" -> {
                    // Full-screen card: the image comes from the content's own first URL, while
                    // the title and prices come from its extra information. The market price is
                    // struck through with anti-aliasing.
                    val item_recommend = View.inflate(activity, R.layout.item_global_full_screen_content, null)
                    val mLlContainer = item_recommend?.findViewById<LinearLayout>(R.id.mLlContainer)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.firstOrNull().toString(), "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvTitle).text = empty.title
                        item_recommend.findViewById<TextView>(R.id.mTvNewPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                        val mTvOldPrices = item_recommend.findViewById<TextView>(R.id.mTvOldPrices)
                        mTvOldPrices.text = empty.marketPrice?.formatMoneySimplyShow()
                        mTvOldPrices.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuTemplateContentClick8<Any>(bean))
                    //全屏 点击添加购物车的回调
                    RxView.clicks(item_recommend.findViewById<View>(R.id.mTvAddCard))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuWareSpaceClick2<Any>(empty, this, widthForIndex, templateWidth, heightForIndex, templateHeight, item, mDlDynamic, edgeInsets))
                    mDlDynamic.addView(item_recommend)
                }
                "global_goods_content" -> {
                    // Uses RelativeLayout params because this card's container is a
                    // RelativeLayout. The price comes from the extra information, while the title
                    // and image come from the content itself.
                    val item_recommend = View.inflate(activity, R.layout.item_global_goods_content, null)
                    val mRlContainer = item_recommend?.findViewById<RelativeLayout>(R.id.mRlContainer)
                    val params = RelativeLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mRlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                    }
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.firstOrNull(), "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    item_recommend.findViewById<TextView>(R.id.mTvTitle).text = bean.contentTitle
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuTemplateContentClick14<Any>(bean))
                    mDlDynamic.addView(item_recommend)
                }
                "global_content_right_goods" -> {
                    // Right-image goods card, filled like the left one, but its buy button goes to
                    // SudokuWareSpaceClick3.
                    val item_recommend = View.inflate(activity, R.layout.item_global_content_right_goods, null)
                    val mLlContainer = item_recommend?.findViewById<LinearLayout>(R.id.mLlContainer)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(empty.img, "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    item_recommend.findViewById<TextView>(R.id.mTvTitle).text = empty.title
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvDesc).text = empty.articleSubTitle.toString()
                        item_recommend.findViewById<TextView>(R.id.mTvPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                        item_recommend.findViewById<TextView>(R.id.mTvCountry).text = empty.articleBrandCountry.toString()
                    }
                    if (empty.articleBrandNationalFlag.isNotEmpty()) {
                        GlideUtils.display(requests, empty.articleBrandNationalFlag, item_recommend.findViewById<View>(R.id.mIvNationalFlag) as ImageView)
                    }
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuTemplateContentClick16<Any>(bean))
                    //点击查找相似
                    RxView.clicks(item_recommend.findViewById(R.id.mTvLookSimilar))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuSimilarGoodsClick9<Any>(empty))
                    //点击加入购物车
                    RxView.clicks(item_recommend.findViewById(R.id.mIvBuy))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuWareSpaceClick3<Any>(empty, this, widthForIndex, templateWidth, heightForIndex, templateHeight, item, mDlDynamic, edgeInsets))
                    mDlDynamic.addView(item_recommend)
                }
                "global_image_content" -> {
                    val item_image = View.inflate(activity, R.layout.layout_template_image, null)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    // With a footer and a zero right inset, the last item gets only a bottom
                    // margin on its ImageView params. Every other case pads the item root on the
                    // right and bottom instead.
                    if (item.templateFooterHeight.toString() != "0") {
                        if (edgeInsets?.get(3)?.toInt() == 0 && index == item.templateContents!!.size - 1) {
                            item.templateInteritemSpacing?.let {
                                params.setMargins(0, 0, 0, it * 2)
                            }
                        } else {
                            item.templateColumnSpacing?.let { columnSpacing ->
                                item.templateInteritemSpacing?.let { interitemSpacing ->
                                    item_image.setPadding(0, 0, columnSpacing * 2, interitemSpacing * 2)
                                }
                            }
                        }
                    } else { //footer 高度为0
                        item.templateColumnSpacing?.let { columnSpacing ->
                            item.templateInteritemSpacing?.let { interitemSpacing ->
                                item_image.setPadding(0, 0, columnSpacing * 2, interitemSpacing * 2)
                            }
                        }
                    }
                    val imageView = item_image.findViewById<View>(R.id.mImageView) as ImageView
                    // The ImageView itself, not the item root, gets the cell size.
                    imageView.layoutParams = params
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.firstOrNull().toString(), "lfit", templateWidth.element, templateHeight.element), imageView)
                    RxView.clicks(item_image)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuTemplateContentClick18<Any>(bean))
                    mDlDynamic.addView(item_image)
                }
                "global_double_title_image_content" -> {
                    // Double-title image card: the content's title and subtitle over its first
                    // image.
                    val item_double_title_image = View.inflate(activity, R.layout.home_template_content_one_image, null)
                    val mLlContainer = item_double_title_image?.findViewById<LinearLayout>(R.id.mLlContainer)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    item_double_title_image.findViewById<TextView>(R.id.mTvTitle).text = bean.contentTitle
                    item_double_title_image.findViewById<TextView>(R.id.mTvSubtitle).text = bean.contentSubTitle
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.firstOrNull().toString(), "lfit", templateWidth.element, templateHeight.element), item_double_title_image.findViewById<View>(R.id.mIvLeft) as ImageView)
                    RxView.clicks(item_double_title_image)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(SudokuTemplateContentClick20<Any>(bean))
                    mDlDynamic.addView(item_double_title_image)
                }
            }
        }
        // The whole grid section is appended to the content container.
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(root)
    }




    //==================================================全球一列视图===============================================================
    override fun showGlobalOneColumnGoodsList(data: HomePageData) {
        // Same header and tabbed pager as showGlobalGoodsList, but reached through the synthetic
        // view references and using the purple tab colour.
        val mHeadView = View.inflate(activity, R.layout.item_global_view_header, null)
        val mTvHeaderTitle = mHeadView.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitle = mHeadView.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMore = mHeadView.findViewById<TextView>(R.id.mTvHeaderMore)
        if (data.templateHeaderHeight > 0) {
            mHeadView.visibility = View.VISIBLE
        } else {
            mHeadView.visibility = View.GONE
        }
        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {
            mTvHeaderMore.text = data.templateHeaderRightTitle
            mTvHeaderMore.visibility = View.VISIBLE
        } else {
            mTvHeaderMore.visibility = View.GONE
        }
        RxView.clicks(mTvHeaderMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(GlobalOneColumnGoodsClickConsumer(data))
        mTvHeaderTitle.text = data.templateTitle
        val headerSubTitle = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitle.text = headerSubTitle.templateSubTitle

        mContentContainerView.addView(mHeadView)

        val title = arrayListOf<RecommendEmpty>()
        val homeOneColumnContentVOList: List<TemplateContent>? = data.templateContents
        if (homeOneColumnContentVOList != null) {
            homeOneColumnContentVOList.forEach {
                // Each tab carries the content title and the oldId parsed from its extra
                // information.
                val categoryIdEmpty = Gson().fromJson(it.contentAdditionalInformation, CategoryIdEmpty::class.java)
                title.add(RecommendEmpty(it.contentTitle.toString(), categoryIdEmpty.oldId))
            }
        }
        val mTabGlobalCategoryAdapter = GlobalOneColumnTabAdapter(this, title, childFragmentManager)

        mIndicator.setOnTransitionListener(GlobalOneColumnTransitionListener().setColor(resources.getColor(R.color.color_7144e0),
                resources.getColor(R.color.color_8C8C8C)))

        mIndicator.setScrollBar(ColorBar(activity, resources.getColor(R.color.color_7144e0), resources.getDimensionPixelSize(R.dimen.dp_2)))

        // Keeps three pages on each side of the current one alive.
        mViewPager.offscreenPageLimit = 3

        val indicatorViewPager = IndicatorViewPager(mIndicator, mViewPager)
        indicatorViewPager.adapter = mTabGlobalCategoryAdapter
    }
    //================================================== 网络请求 ===============================================================

    override fun showWareSpaceResult(it: WareSpecInfo, articleId: Long) {
        // An empty goods list does nothing. A single goods is added to the cart directly with
        // quantity 1, while several goods store the spec info, remember the first goods id for
        // preselection and open the spec dialog.
        if (it.goods.isNotEmpty()) {
            if (it.goods.size == 1) {
                mPresenter.addShopCart(AddCartParameter(articleId = articleId.toLong(), goodsId = it.goods[0].goodsID, quantity = 1))

            } else {
                mWareSpecInfo = it

                if (it.goods.isNotEmpty()) {
                    goodsID = it.goods[0].goodsID
                }
                setSpcData(it, articleId)
            }
        }
    }


    /**
     * After a cart add, posts CartNumModifyEvent(true, false) on the default EventBus and shows
     * the cart toast.
     */
    override fun showAddShopCartResult() {
        EventBus.getDefault().post(CartNumModifyEvent(true, false))
        ToastUtil.cartToast()
    }



    /**
     * Converts spec info into testData. productStocks maps each goods' specIDs string to its
     * price, stock, number and id, and each spec group becomes an attribute whose members carry
     * the group index, member id, name and image.
     */
    fun setSpcData(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        testData = ProductModel()
        val goods = activityGuigeInfo.goods
        val spec = activityGuigeInfo.spec
        if (goods != null && !goods.isEmpty()) {
            for (i in goods.indices) {
                testData.productStocks.put(goods[i].specIDs, BaseSkuModel(goods[i].sellPrice, goods[i].stockQuantity,
                        goods[i].goodsNo, goods[i].goodsID))
            }
        }
        if (spec != null && !spec.isEmpty()) {
            for (i in spec.indices) {
                val group = ProductModel.AttributesEntity()
                group.name = spec[i].string
                for (i1 in spec[i].`object`.indices) {
                    // The group index i is stored on each member; the dialog later uses it as
                    // attributeGroupId to look up the group name in mWareSpecInfo.spec.
                    group.attributeMembers.add(i1, ProductModel.AttributesEntity.AttributeMembersEntity(
                            i, spec[i].`object`[i1].int, spec[i].`object`[i1].string, spec[i].`object`[i1].image))
                }
                testData.attributes.add(i, group)
            }
        }

        // Opens the dialog only when mWareSpecInfo is set, which showWareSpaceResult does just
        // before calling this method.
        mWareSpecInfo?.let {
            showDalog1(it, articleId)
        }

    }

    /**
     * Shows a bottom sheet of attribute groups for one ware, resolves the selected members to
     * goodsId, and adds that goods to the cart with the entered quantity.
     */
    private fun showDalog1(activityGuigeInfo: WareSpecInfo, articleId:Long) {
        var mUiData = UiData()
        val  mAlertDialog  = AlertDialog.Builder(activity,R.style.GoodsSpecDialog).create()
        mAlertDialog.show()
        val  window  = mAlertDialog.window!!
        window.setContentView(R.layout.dialog_newshopcar)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mystyle)   //添加动画
        // The dialog spans the full screen width and two thirds of the screen height; for example,
        // a height of 1920 px gives 1280.
        window.setLayout(ScreenUtils.getScreenWidth(context!!),ScreenUtils.getScreenHeight(context!!)*2/3)

        val selectStr = window.findViewById<View>(R.id.tv_select) as TextView  //已选择规格
        val sure = window.findViewById<View>(R.id.buy_sure) as Button
        val Dkuncun = window.findViewById<View>(R.id.tv_kucun) as TextView
        val Dprice = window.findViewById<View>(R.id.tv_price) as TextView
        val pic_size = window.findViewById<View>(R.id.pic_size) as ImageView
        val guanbi = window.findViewById<View>(R.id.iv_guanbi) as ImageView
        val bt_reduce = window.findViewById<View>(R.id.bt_reduce) as ImageView
        val bt_add = window.findViewById<View>(R.id.bt_add) as ImageView
        var tv_shopNum = window.findViewById<View>(R.id.tv_shopNum) as EditText

        // Minus never goes below 1. Unreadable text counts as 1, so a press leaves the field
        // unchanged.
        bt_reduce.setOnClickListener {
            val count = tv_shopNum.text.toString().trim().toIntOrNull() ?: 1
            if (count > 1) {
                tv_shopNum.setText((count - 1).toString())
            }
        }
        // Plus treats unreadable text as 0, so a press sets the field to 1.
        bt_add.setOnClickListener {
            val count = tv_shopNum.text.toString().trim().toIntOrNull() ?: 0
            tv_shopNum.setText((count + 1).toString())
        }

        sure.setOnClickListener(object : View.OnClickListener {
            override  fun onClick(view: View) {
                // Refuses to add to the cart while no specification has been resolved.
                if (goodsId == -1L) {
                    ToastUtil.toast("请选择规格");
                    return;
                }
                val shopNum = tv_shopNum.text.toString();
                var textnum = shopNum.trim();
                if (textnum.isEmpty()) {
                    textnum = "1";
                }
                // Blank input is defaulted to 1 and 0 is raised to 1; any other non-numeric text
                // makes toInt throw here.
                var buyNum = textnum.toInt().coerceAtLeast(1);
                mPresenter.addShopCart(AddCartParameter(
                        articleId = articleId,
                        goodsId = goodsId, quantity = buyNum))
                mAlertDialog.dismiss();
            }
        });


        guanbi.setOnClickListener { mAlertDialog.dismiss() }

        val speclist = window.findViewById<View>(R.id.ll_list) as LinearLayout

        // The preview starts with the first member image of the first spec group.
        GlideUtils.display(requests, activityGuigeInfo.spec[0].`object`[0].image, pic_size)

        mUiData.adapters.clear();
        // Builds one titled group view per attribute, each with a four-column SkuAdapter grid. The
        // adapters are collected in mUiData in attribute order.
        for (i in 0 until testData.getAttributes().size) {

            val viewList = layoutInflater.inflate(R.layout.bottom_sheet_group, null)
            val tv_title = viewList.findViewById<View>(R.id.tv_title) as TextView
            val recycler_bottom = viewList.findViewById<View>(R.id.recycler_bottom) as RecyclerView
            val skuAdapter = SkuAdapter(getActivity(),
                    testData.getAttributes().get(i).getAttributeMembers())
            tv_title.setText(testData.getAttributes().get(i).getName())
            mUiData!!.adapters!!.add(skuAdapter)

            val GridLayoutManager = GridLayoutManager(activity,4)
            recycler_bottom.setLayoutManager(GridLayoutManager)
            recycler_bottom.setAdapter(skuAdapter)
            speclist.addView(viewList)
        }

        // The result of Sku.skuCollection over productStocks is kept in mUiData.result, and later
        // code looks it up by single member id.
        mUiData!!.result = Sku.skuCollection(testData.getProductStocks())
        for (key in mUiData!!.result.keys) {
            Log.d("SKU Result", "key = " + key + " value = "
                    + mUiData!!.result.get(key))
        }

        for (adapter in mUiData!!.adapters) {
            adapter.setOnClickListener(object : ItemClickListener(activity, adapter, mUiData) {
                // Runs on each selection change and recomputes the chosen goods from the currently
                // selected members.
                override fun onClickListener(mUiData1: UiData) {

                    goodsId = -1L

                    val selectedEntities = mUiData1.selectedEntities;
                    var strSpc = ""
                    var selectSpc = ""
                    // Joins the selected member ids with commas: members 12 and 34 give "12,34,",
                    // which is trimmed to "12,34" below. The preview always loads the first
                    // selected member's image, and selectSpc lists each group name with its member
                    // name.
                    for (i in selectedEntities.indices) {

                        requests.load(selectedEntities[0].image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(CornersTransform(context, 10)).error(R.drawable.ic_default)
                            .placeholder(R.drawable.image_loading).into(pic_size)

                        strSpc += selectedEntities[i].attributeMemberId.toString() + ","
                        selectSpc += mWareSpecInfo?.spec?.get(selectedEntities[i].attributeGroupId)?.string+":"+selectedEntities[i].name+"\t"+"\t"
                    }

                    var isstate=false
                    if (strSpc != "") {
                        selectStr.setText(selectSpc)
                        // The selected-spec text is also posted on the default EventBus as a plain
                        // String event.
                        EventBus.getDefault().post(selectSpc)

                        strSpc = "" + strSpc.substring(0, strSpc.length - 1)

                        val productStocks = testData.getProductStocks()
                        // An exact key match against specIDs shows that goods' price with two
                        // decimals and its stock, and sets goodsId. The comparison is plain string
                        // equality, so "34,12" does not match "12,34".
                        for (key in productStocks.keys) {
                            if (strSpc == key) {
                                isstate=true
                                val baseSkuModel = productStocks[key];

                                Dprice.setText( String.format("%.2f", baseSkuModel?.price) + "")
                                Dkuncun.setText(baseSkuModel?.stock.toString() + "件")
                                if (strSpc.contains(key)) {
                                    goodsId = baseSkuModel?.goodsID!!
                                }
                            }
                        }

                        // No matching goods: stock 0, the first goods' price and the first member
                        // image are shown, and goodsId stays -1, so confirm is refused.
                        if(isstate==false)
                        {
                            Dkuncun.setText("0件")
                            Dprice.setText( "" + String.format("%.2f", activityGuigeInfo!!.goods[0]!!.sellPrice))

                            requests.load(activityGuigeInfo!!.spec[0].`object`[0].image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(CornersTransform(context, 10)).error(R.drawable.ic_default)
                                    .placeholder(R.drawable.image_loading).into(pic_size)
                        }

                    } else {
                        // Nothing selected: a prompt text, stock 0, the first goods' price and the
                        // first member image are shown.
                        selectStr.setText("请选择商品规格")
                        Dkuncun.setText("0件")
                        Dprice.setText("" + String.format("%.2f", activityGuigeInfo!!.goods[0]!!.sellPrice))

                        requests.load(activityGuigeInfo!!.spec[0].`object`[0].image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(CornersTransform(context, 10)).error(R.drawable.ic_default)
                                .placeholder(R.drawable.image_loading).into(pic_size)
                    }
                }
            })
        }

        // Preselects the goods remembered in goodsID. It shows that goods' stock and price, sets
        // goodsId, and lists its specText parts each followed by two tabs, so "a,b" becomes
        // "a\t\tb\t\t".
        for (i in 0 until activityGuigeInfo.goods!!.size) {

            if (goodsID == activityGuigeInfo.goods!![i]!!.goodsID)
            {
                var item=activityGuigeInfo.goods!![i]

                Dkuncun.setText(item!!.stockQuantity.toString() + "件")
                Dprice.setText("" + item.sellPrice)
                goodsId = item.goodsID

                val guige = item.specText!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var selStr = "";
                for (j in guige.indices) {
                    selStr += guige[j] + "\t\t"
                }
                selectStr.setText(selStr)

                // Members without stock are marked unavailable
                for (i in 0 until mUiData!!.adapters!!.size) {

                    for (entity in mUiData!!.adapters!![i].attributeMembersEntities){
                        // A member with no entry in the result map, or whose entry has zero or
                        // negative stock, gets status 2.
                        if (mUiData!!.result.get(entity.attributeMemberId.toString()) != null) {
                            val baseSkuModel = mUiData!!.result.get(entity.attributeMemberId.toString())
                            if (baseSkuModel!!.stock > 0) {
                                continue
                            }
                        }
                        entity.status = 2
                    }
                }

                // Preselect the members that belong to this goods' specification
                if (testData.getAttributes() != null && testData.getAttributes().size >= 1) {
                    for (adapter in mUiData!!.adapters) {
                        val listener = adapter.onItemClickListener;
                        // Binds each listener to its own adapter before clicks are replayed on
                        // that adapter.
                        listener.setCurrentAdapter(adapter);
                        for (i in 0 until adapter.attributeMembersEntities.size) {
                            val itemEntity = adapter.attributeMembersEntities[i]
                            // specIDs is split on commas and matched by whole id; each match
                            // replays a click as if the user chose that member.
                            if (item.specIDs!!.split(",").contains(itemEntity.attributeMemberId.toString())) {

                                listener.onItemClickListener(i);
                            }
                        }
                    }

                }
            }
        }
    }
}
