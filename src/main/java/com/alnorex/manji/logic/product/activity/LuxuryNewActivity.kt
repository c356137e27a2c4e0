/*
 * Builds the luxury landing page from data the presenter delivers and shows it as a stack of
 * sections. onCreate starts two loads, the page data (given the disk cache) and the search hint,
 * and sets up the app bar drag behaviour and the back-to-top button. The presenter then calls the
 * show* callbacks, and each one builds a section and appends it to mContentContainerView, so
 * sections appear in the order of those calls. Most sections start with a floor title from
 * createFloorTitle. The two-column goods floor fills the ViewPager and tab strip instead, and the
 * right-hand button opens a popup menu with shortcuts to other screens.
 */
package com.alnorex.manji.logic.product.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.alnorex.manji.R
import com.alnorex.manji.cache.ACache
import com.alnorex.manji.entity.search.CustomRecommend
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.LuxuryNewActivityPresenter
import com.alnorex.manji.logic.product.presenter.view.LuxuryNewActivityView
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.utils.AppJumpUtil
import com.alnorex.manji.utils.CommUtil
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.router.RouteShoppingCartUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.widgets.DividerItemDecoration
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_new_luxury.*

import org.greenrobot.eventbus.EventBus

class LuxuryNewActivity : BaseMvpActivity<LuxuryNewActivityPresenter>(),LuxuryNewActivityView{
    /**
     * Created on the first right-button click and reused on later clicks; stays null until then.
     */
    private var popwindow: PopupWindow? = null
    /**
     * Assigned in onCreate before the first loadData call, and used again by the refresh button in
     * the error view.
     */
    private lateinit var aCache: ACache

    /**
     * Null until showLuxuryTopBanner inflates the banner, so recommendResult can only write the
     * hint directly once the banner exists.
     */
    private var mTvRecommend: TextView? = null

    /**
     * Builds the component and injects the presenter, then points the presenter back at this
     * activity so its results arrive through the show* callbacks.
     */
    override fun injectComponent() {
        DaggerGoodsComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_luxury)
        // Must be set before loadData because the presenter receives this cache instance.
        aCache = ACache.get(this)
        // Page sections arrive later through the show* callbacks. The hint request on the next
        // line runs in parallel and may finish before or after them.
        mPresenter.loadData(aCache)
        mPresenter.recommend(CustomRecommend(SearchPageType.LUXURY.type))
        // The post delays this until the view is laid out, when CoordinatorLayout has resolved the
        // AppBarLayout behaviour. Reading it earlier could find no behaviour and the cast would
        // throw.
        mAppBarLayout?.post {
            val layoutParams = mAppBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior as AppBarLayout.Behavior
            // canDrag always returns true, so a drag that starts on the app bar itself can move
            // it.
            behavior.setDragCallback(LuxuryNewActivityDragCallback())
        }
        // throttleFirst(2, SECONDS) handles the first tap and ignores any further taps in the next
        // two seconds.
        RxView
                .clicks(mIvBackUp)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    (mAppBarLayout?.layoutParams as CoordinatorLayout.LayoutParams).run {
                        // Only an AppBarLayout.Behavior exposes topAndBottomOffset, so any other
                        // behaviour is left alone.
                        if (behavior is AppBarLayout.Behavior) {
                            val behavior = behavior as AppBarLayout.Behavior
                            behavior.topAndBottomOffset.let {
                                // An offset of 0 means fully expanded and collapsing makes it
                                // negative, so resetting it to 0 jumps back to the top. A bar
                                // already at 0 is not touched.
                                if (it != 0) {
                                    behavior.topAndBottomOffset = 0
                                }
                            }
                        }
                    }
                }
    }

    /**
     * Either arrival order works: if the banner already exists its text view is updated now, and
     * otherwise the stored value is applied when the banner is built.
     */
    override fun recommendResult(recommend: String) {
        this.recommend = recommend
        mTvRecommend?.text = recommend
    }

    /**
     * An empty value means no hint has arrived yet, and the banner then keeps the text from its
     * layout.
     */
    private var recommend: String = ""

    /**
     * Shows a full-size empty view with a refresh button in place of the page content when the
     * luxury data query fails.
     */
    override fun queryLuxuryDataErrorResult() {
        val view = View.inflate(this, R.layout.index_empty_layout, null)
        val mLlEmptyContainer = view.findViewById<LinearLayout>(R.id.mLlEmptyContainer)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Leaves 100dp of space above the empty message.
        params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_100)
        mLlEmptyContainer.layoutParams = params
        val mBtRefresh = view.findViewById<View>(R.id.mBtRefresh)
        // A refresh reloads through the same cache, and repeat taps within two seconds are
        // ignored.
        RxView
                .clicks(mBtRefresh)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    mPresenter.loadData(aCache)
                    // This only hides the empty view; it stays in the container and new sections
                    // are appended after it.
                    view.visibility = View.GONE
                }
        // The tab strip is greyed and llTab hidden because there are no pages to show.
        mSlidingTabStripView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5))
        llTab.visibility = View.GONE
        mContentContainerView.addView(view)
    }

    /**
     * Builds the 320dp top carousel and the search box over it, and shows the back-to-top button
     * only once a banner exists.
     */
    override fun showLuxuryTopBanner(data: HomePageData) {
        mIvBackUp.visibility = View.VISIBLE
        val inflate = View.inflate(this, R.layout.item_global_top_banner, null)
        val mFlBanner = inflate.findViewById<FrameLayout>(R.id.mFlBanner)
        val mTopBanner = inflate.findViewById<Banner>(R.id.mTopBanner)
        mTvRecommend = inflate.findViewById<TextView>(R.id.mTvRecommend)
        // Applies a hint that arrived before this banner; later hints come through
        // recommendResult.
        if(recommend.isNotEmpty()) mTvRecommend?.text = recommend
        val mSearchContainerView = inflate.findViewById<LinearLayout>(R.id.mSearchContainerView)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dp_320))
        mFlBanner.layoutParams = params

        mSearchContainerView.visibility = View.VISIBLE
        // The banner receives the TemplateContent objects themselves, so each path passed to the
        // image loader is one of these entries.
        mTopBanner.setImages(data.templateContents)
                .setImageLoader(object : ImageLoader() {
                    // Loads the entry's first image URL, or an empty string when the URL list is
                    // null.
                    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                        path?.let {
                            it as TemplateContent
                            // The image view is force-unwrapped, so the banner library is expected
                            // to always pass a view.
                            GlideUtils.display(requests, it.contentImageUrl?.firstOrNull() ?: "", imageView!!)
                        }
                    }
                })
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(4000)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setOnBannerListener(TopBannerClickListener(data))
                .start()

        // Opens the luxury search page, passing the hint currently shown, and ignores repeat taps
        // within two seconds.
        RxView.clicks(mSearchContainerView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    RouteUtils.searchActivity("", mTvRecommend?.text.toString(),
                            searchType = SearchType.LUXURY,searchPageType = SearchPageType.LUXURY).navigation()
                }

        // Appended at the end of the container, so this appears first only when it is the first
        // section delivered.
        mContentContainerView.addView(inflate)
    }

    /**
     * A five-column grid of category cells, with one cell per template content and no floor title.
     */
    override fun showLuxuryClassificationMenu(it: HomePageData) {
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = GridLayoutManager(this,5)
        val menuAdapter = MenuAdapter(this, it, R.layout.layout_luxury_classification_menu, it.templateContents)
        recyclerView.adapter = menuAdapter
        // The shared MenuItemClickListener object reads the tapped item from the adapter, so it
        // holds no per-section state.
        menuAdapter.setOnItemClickListener(MenuItemClickListener)
        mContentContainerView.addView(recyclerView)
    }

    /**
     * A floor title followed by a horizontal list of goods, each showing its name and price.
     */
    override fun showLuxuryRollingGoods(it: HomePageData) {
        createFloorTitle(it)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        // Adds 5dp of spacing, in both values passed, between items.
        recyclerView.addItemDecoration(DividerItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_5),resources.getDimensionPixelSize(R.dimen.dp_5)))
        val menuAdapter = RollingGoodsAdapter(this, it, R.layout.item_luxury_rolling_goods, it.templateContents)
        recyclerView.adapter = menuAdapter
        menuAdapter.setOnItemClickListener(RollingGoodsClickListener)
        mContentContainerView.addView(recyclerView)
    }

    /**
     * Fills four fixed image slots in one inflated layout from the first four template contents,
     * in order.
     */
    override fun showLuxuryCrossImage(it: HomePageData) {
        createFloorTitle(it)
        // Inflating with the parent and false applies the parent's layout params but does not
        // attach the view; addView below attaches it.
        val view = layoutInflater.inflate(R.layout.layout_luxury_cross_image, mContentContainerView, false)
        //第一个
        it.templateContents?.getOrNull(0)?.let {templateContent->
            templateContent.contentImageUrl?.firstOrNull()?.let {imgUrl->
                val mImageView1 = view.findViewById<ImageView>(R.id.mImageView1)
                // Each slot gets an image and a click jump only when its entry and first URL are
                // non-null; otherwise it stays as inflated.
                GlideUtils.display(requests,imgUrl,mImageView1)
                mImageView1.setOnClickListener {
                    AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
                }
            }
        }
        //第二个
        it.templateContents?.getOrNull(1)?.let {templateContent->
            templateContent.contentImageUrl?.firstOrNull()?.let {imgUrl->
                val mImageView2 = view.findViewById<ImageView>(R.id.mImageView2)
                GlideUtils.display(requests,imgUrl,mImageView2)
                mImageView2.setOnClickListener {
                    AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
                }
            }
        }
        //第三个
        it.templateContents?.getOrNull(2)?.let {templateContent->
            templateContent.contentImageUrl?.firstOrNull()?.let {imgUrl->
                val mImageView3 = view.findViewById<ImageView>(R.id.mImageView3)
                GlideUtils.display(requests,imgUrl,mImageView3)
                mImageView3.setOnClickListener {
                    AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
                }
            }
        }
        //第四个
        it.templateContents?.getOrNull(3)?.let {templateContent->
            templateContent.contentImageUrl?.firstOrNull()?.let {imgUrl->
                val mImageView4 = view.findViewById<ImageView>(R.id.mImageView4)
                GlideUtils.display(requests,imgUrl,mImageView4)
                mImageView4.setOnClickListener {
                    AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
                }
            }
        }


        // All four slots live in this one view, which is added after the floor title.
        mContentContainerView.addView(view)
    }

    /**
     * A floor title, a 1dp divider, then a white four-column brand grid with 10dp side and 20dp
     * vertical padding.
     */
    override fun showLuxury4ColumnImage(it: HomePageData) {
        createFloorTitle(it)
        // The divider is a plain 1dp view in the divider colour, added between the title and the
        // grid.
        val lineView = View(this)
        lineView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,resources.getDimensionPixelSize(R.dimen.dp_1))
        lineView.setBackgroundColor(ContextCompat.getColor(this,R.color.color_divider))
        mContentContainerView.addView(lineView)
        val recyclerView = RecyclerView(this)
        recyclerView.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        recyclerView.setPadding(resources.getDimensionPixelSize(R.dimen.dp_10),resources.getDimensionPixelSize(R.dimen.dp_20),resources.getDimensionPixelSize(R.dimen.dp_10),resources.getDimensionPixelSize(R.dimen.dp_20))
        recyclerView.layoutManager = GridLayoutManager(this,4)
        // The span count of 4 passed here matches the GridLayoutManager above.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4,resources.getDimensionPixelSize(R.dimen.dp_5),false))
        val menuAdapter = BrandAdapter(this, it, R.layout.item_new_luxury_brand, it.templateContents)
        recyclerView.adapter = menuAdapter
        menuAdapter.setOnItemClickListener(BrandItemClickListener)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        // The footer height, as an integer, is doubled into a pixel margin: a footer of 10 gives
        // 20px below the grid, and a null footer gives 0.
        params.bottomMargin = it.templateFooterHeight?.toInt()?.times(2) ?: 0
        recyclerView.layoutParams = params
        mContentContainerView.addView(recyclerView)
    }

    /**
     * Adds one row per template content, choosing the layout by contentType. A shop entry gets a
     * brand header row and a goods entry gets a goods row; any other type adds nothing.
     */
    override fun showLuxury1ColumnGoods(it: HomePageData) {
        createFloorTitle(it)
        it.templateContents?.forEachIndexed { index, templateContent ->
            when(templateContent.contentType){
                "luxury_content_shop"  -> {
                    // A divider goes above a shop row only when it is the first entry, which
                    // separates it from the floor title.
                    if(index == 0){
                        val line = View(this)
                        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dp_1))
                        line.layoutParams = lp
                        line.setBackgroundColor(ContextCompat.getColor(this@LuxuryNewActivity,R.color.color_divider))
                        mContentContainerView.addView(line)
                    }
                    val layoutLuxuryContentGoods = layoutInflater.inflate(R.layout.layout_luxury_content_shop, mContentContainerView, false)
                    val mBrandDescView = layoutLuxuryContentGoods.findViewById<TextView>(R.id.mBrandDescView)
                    mBrandDescView.text = templateContent.contentSubTitle
                    val mBrandNameView = layoutLuxuryContentGoods.findViewById<TextView>(R.id.mBrandNameView)
                    mBrandNameView.text = templateContent.contentTitle

                    GlideUtils.display(requests,templateContent.contentImageUrl?.firstOrNull(),layoutLuxuryContentGoods.findViewById(R.id.mBrandFlagView))

                    mContentContainerView.addView(layoutLuxuryContentGoods)

                    layoutLuxuryContentGoods.findViewById<View>(R.id.mGotoBrandView).setOnClickListener(BrandClickListener(templateContent))
                }
                "luxury_content_goods" -> {
                    val layoutLuxuryContentGoods = layoutInflater.inflate(R.layout.layout_luxury_content_goods, mContentContainerView, false)
                    GlideUtils.display(requests,templateContent.contentImageUrl?.firstOrNull(),layoutLuxuryContentGoods.findViewById(R.id.mImageView))
                    // contentAdditionalInformation is a JSON string whose price field is read as a
                    // double. When Gson returns null the price view keeps its layout text. For
                    // example, {"price":99} shows 99 after formatMoneySimplyShow.
                    Gson().fromJson(templateContent.contentAdditionalInformation,JsonObject::class.java)?.run {
                        val mMoneyView = layoutLuxuryContentGoods.findViewById<TextView>(R.id.mMoneyView)
                        this["price"]?.takeIf { !it.isJsonNull }?.asDouble?.formatMoneySimplyShow()?.let { price -> mMoneyView.text = price }
                    }
                    val mNameView = layoutLuxuryContentGoods.findViewById<TextView>(R.id.mNameView)
                    mNameView.text = templateContent.contentTitle

                    // Only the last entry gets the doubled footer margin, which replaces the
                    // inflated layout params with MATCH_PARENT by WRAP_CONTENT.
                    if(index == it.templateContents?.size?.minus(1)){
                        layoutLuxuryContentGoods.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            bottomMargin = it.templateFooterHeight?.toInt()?.times(2) ?: 0
                        }
                    }

                    // The click listener captures this entry, so each row jumps to its own route.
                    mContentContainerView.addView(layoutLuxuryContentGoods)
                    layoutLuxuryContentGoods.setOnClickListener(GoodsClickListener(templateContent))

                    // Dividers go after every goods row except the last. With three goods,
                    // dividers follow rows 0 and 1 and row 2 carries the margin.
                    if(index != it.templateContents?.lastIndex){
                        val lineView = View(this)
                        lineView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,resources.getDimensionPixelSize(R.dimen.dp_1))
                        lineView.setBackgroundColor(ContextCompat.getColor(this,R.color.color_divider))
                        mContentContainerView.addView(lineView)
                    }
                }
            }
        }
    }

    /**
     * Adds a floor title and a 3D-sliding carousel. The carousel is skipped when the contents are
     * null, but the title is still added.
     */
    override fun showLuxury3dBanner(it: HomePageData) {
        createFloorTitle(it)
        it.templateContents?.let {templateContents->
            val layoutInflater = layoutInflater.inflate(R.layout.layout_3d_banner, mContentContainerView, false)
            // The local named layoutInflater holds the inflated banner layout, not an inflater. It
            // shadows the activity property inside this block.
            layoutInflater.findViewById<Banner>(R.id.mBannerView)
                    .setImages(templateContents)
                    .setBannerStyle(0)
                    .setBannerAnimation(Transformer.ZoomOutSlide)
                    .setDelayTime(4000)
                    .setImageLoader(object : ImageLoader() {
                        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                            path?.let {
                                it as TemplateContent
                                GlideUtils.display(requests,it.contentImageUrl?.firstOrNull(),imageView!!)
                            }
                        }
                    })
                    .setOnBannerListener(BannerClickListener(templateContents))
                    .start()
            // BannerClickListener receives the same list as the carousel, so click positions index
            // into it directly.
            mContentContainerView.addView(layoutInflater)
        }
    }

    /**
     * Adds one full-width 150dp image per template content, stretched with FIT_XY and each jumping
     * to its own route when tapped.
     */
    override fun showLuxury1ColumnImage(it: HomePageData) {
        createFloorTitle(it)
        it.templateContents?.forEachIndexed { index, templateContent ->
            val imageView = ImageView(this)
            imageView.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            // The 10dp side padding and 7dp bottom padding come from the next lines and shrink the
            // image inside this box.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dp_150))

            // Only the last image gets the doubled footer margin. When the size is null the
            // comparison is false and no margin is set.
            if(index == it.templateContents?.size?.minus(1)){
                params.bottomMargin = it.templateFooterHeight?.toInt()?.times(2) ?: 0
            }

            imageView.layoutParams = params
            imageView.setPadding(resources.getDimensionPixelSize(R.dimen.dp_10),0,resources.getDimensionPixelSize(R.dimen.dp_10),resources.getDimensionPixelSize(R.dimen.dp_7))
            GlideUtils.display(requests,templateContent.contentImageUrl?.firstOrNull(),imageView)
            mContentContainerView.addView(imageView)
            imageView.setOnClickListener(ImageClickListener(templateContent))
        }
    }

    /**
     * Fills the bottom ViewPager with one LuxuryFragment page per template content and binds the
     * tab strip to it.
     */
    override fun showLuxury2ColumnGoods(it: HomePageData) {
        val mAdapter = LuxuryFragmentPagerAdapter(this, it, supportFragmentManager)
        mViewPager.adapter = mAdapter
        // A page limit equal to the page count keeps every page alive while swiping. With 5
        // contents, 5 pages stay loaded, and null contents give 0.
        mViewPager.offscreenPageLimit = it.templateContents?.size ?: 0
        // The adapter is assigned first, so the strip is bound to a pager that already has its
        // pages and titles.
        mSlidingTabStripView.setViewPager(mViewPager)
        mSlidingTabStripView.setTextSize(resources.getDimensionPixelSize(R.dimen.sp_13))
        mSlidingTabStripView.setTextColor(resources.getColor(R.color.color_8E8E8E))
    }

    /**
     * The right-hand button opens the shortcut popup anchored below the tapped view.
     */
    override fun onRightClick(view: View) {
        showRightTool(view)
    }

    /**
     * Adds a section header showing the template title and its right-hand header title.
     */
    private fun createFloorTitle(data: HomePageData){
        val view = layoutInflater.inflate(R.layout.layout_luxury_title,mContentContainerView,false)
        val mTemplateTitleView = view.findViewById<TextView>(R.id.mTemplateTitleView)
        mTemplateTitleView.text = data.templateTitle
        val mEnNameView = view.findViewById<TextView>(R.id.mEnNameView)
        mEnNameView.text = data.templateHeaderRightTitle

        // Added straight into the container, so the section added next sits right under it.
        mContentContainerView.addView(view)
    }

    /**
     * 显示右边按钮点击弹框
     *
     * @param view
     */
    private fun showRightTool(view: View) {
        // Builds the popup menu content fresh on each call and wires each entry. Every entry
        // dismisses the popup after acting.
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_new_goodsorshop, null)
        //消息
        contentView.findViewById<RelativeLayout>(R.id.rl_message).setOnClickListener {
            // The message list needs a login; without one, the login page opens instead.
            if (CommonUtil.isLogin()) {
                UserRouteUtils.messageListActivity().navigation()
            } else {
                RouteUserUtils.loginActivity("", 0, "").navigation()
            }
            popwindow?.dismiss()
        }

        //搜索
        contentView.findViewById<RelativeLayout>(R.id.rl_sheach).setOnClickListener {
            // Opens luxury search with the current hint text. The 0 and jumpType values are passed
            // through unchanged.
            RouteUtils.searchActivity("", mTvRecommend?.text?.toString() ?: "", 0,
                    searchType = SearchType.LUXURY,
                    jumpType = 1,
                    searchPageType = SearchPageType.LUXURY).navigation()

            popwindow?.dismiss()
        }

        //回到首页
        val rl_home = contentView.findViewById<RelativeLayout>(R.id.rl_home)
        rl_home.setOnClickListener {
            // The canonical class name is the key ActivityTaskManager uses to find MainActivity in
            // its tracked activities.
            val canonicalName = MainActivity::class.java.canonicalName
            // If MainActivity is already running, everything above it is closed and the integer 0
            // is posted on the default EventBus for its subscribers.
            if (ActivityTaskManager.containsName(canonicalName)) {
                ActivityTaskManager.closeAllActivityExceptOne(canonicalName)
                EventBus.getDefault().post(0)
            } else {
                // Otherwise every tracked activity is closed and a new MainActivity starts with
                // index 0. This activity then finishes itself.
                ActivityTaskManager.closeAllActivity()
                startActivity(Intent(this@LuxuryNewActivity, MainActivity::class.java).putExtra("index", 0))
                finish()
            }

            popwindow?.dismiss()
        }

        //举报
        contentView.findViewById<RelativeLayout>(R.id.rl_report).visibility = View.GONE
        //收藏
        contentView.findViewById<RelativeLayout>(R.id.rl_shoucang).setOnClickListener {
            // Favorites (type 0) opens only when isLogon returns true; the popup is dismissed in
            // either case.
            if (CommUtil.isLogon(this, true)) {
                startActivity(Intent(this@LuxuryNewActivity, CollectActivity::class.java)
                        .putExtra("type", 0))
            }
            popwindow!!.dismiss()
        }


        //购物车
        contentView.findViewById<RelativeLayout>(R.id.rl_shopping_cart).apply {
            // The cart entry is made visible here and opens the cart only when isLogon returns
            // true.
            visibility = View.VISIBLE
            setOnClickListener {
                if (CommUtil.isLogon(this@LuxuryNewActivity, true)) {
                    RouteShoppingCartUtils.shoppingCartActivity().navigation()
                }
                popwindow!!.dismiss()
            }
        }


        // 浏览
        contentView.findViewById<RelativeLayout>(R.id.rl_liulan).setOnClickListener {
            // Browsing history opens CollectActivity with type 2, under the same isLogon check as
            // favorites.
            if (CommUtil.isLogon(this, true)) {
                startActivity(Intent(this@LuxuryNewActivity, CollectActivity::class.java).putExtra("type", 2))
            }
            popwindow!!.dismiss()
        }
        // The popup is created once, focusable and sized to its content, and reused on later
        // calls.
        if (popwindow == null) {
            popwindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }
        // The interceptor returns false for every touch, so touches reach the popup normally.
        popwindow?.isTouchable = true
        popwindow?.setTouchInterceptor(PopupTouchListener)
        // Tapping anywhere in the content outside an entry closes the popup.
        contentView.setOnClickListener { popwindow?.dismiss() }
        // A fully transparent background adds no visible colour; on older platform versions
        // PopupWindow needs a background to close on outside taps or the back key.
        popwindow?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        // Shows the popup just below the anchor view.
        popwindow?.showAsDropDown(view)
    }
}
