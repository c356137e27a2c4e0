package com.alnorex.manji.logic.global.fragment

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.adapter.GlobalMenuGoodsAdapter
import com.alnorex.manji.logic.global.empty.GlobalMenuIndicator
import com.alnorex.manji.logic.global.empty.HeaderSubTitleEmpty
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.views.CustomGridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import java.util.concurrent.TimeUnit

class GlobalPurchaseHomeChildFragment : BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(), GlobalPurchaseHomeChildView {

    private lateinit var bannerList: MutableList<Banner>

    /**
     * TYPE_GLOBAL_CROSS_TEMPLATE
     */
    override fun showGlobalCrossTemplate(data: HomePageData) {

        val globalTemplateView = LayoutInflater.from(activity).inflate(R.layout.item_global_cross_template, null, false)
        val mHeaderViewTemplate = globalTemplateView.findViewById<LinearLayout>(R.id.mHeaderView)
        val mTvHeaderTitleTemplate = globalTemplateView.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitleTemplate = globalTemplateView.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMoreTemplate = globalTemplateView.findViewById<TextView>(R.id.mTvHeaderMore)

        // A header height of zero or less hides the whole header area.
        if (data.templateHeaderHeight > 0){
            mHeaderViewTemplate.visibility = View.VISIBLE
        }else{
            mHeaderViewTemplate.visibility = View.GONE
        }

        // The "more" text only shows when a right-hand title is set; its click subscription is
        // still made while hidden.
        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)){
            mTvHeaderMoreTemplate.text = data.templateHeaderRightTitle
            mTvHeaderMoreTemplate.visibility = View.VISIBLE
        }else{
            mTvHeaderMoreTemplate.visibility = View.GONE
        }

        // throttleFirst passes the first click and drops others for the next two seconds.
        RxView.clicks(mTvHeaderMoreTemplate)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateHeaderClick(data))

        mTvHeaderTitleTemplate.text = data.templateTitle

        // header 区域副标题
        val headerSubTitle: HeaderSubTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitleTemplate.text = headerSubTitle.templateSubTitle

        val mIvGlobalCross1 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross1)
        val mIvGlobalCross2 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross2)
        val mIvGlobalCross3 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross3)
        val mIvGlobalCross4 = globalTemplateView.findViewById<ImageView>(R.id.mIvGlobalCross4)

        // Needs at least four entries in templateContents; a shorter non-null list throws
        // IndexOutOfBounds at get(), and each contentImageUrl must hold at least one URL. A null
        // list or null URL list passes null to GlideUtils.
        GlideUtils.display(requests, data.templateContents?.get(0)?.contentImageUrl?.get(0), mIvGlobalCross1)
        // Index 1 goes to mIvGlobalCross3 and index 2 to mIvGlobalCross2, so contents map to
        // images 1,3,2,4; the click handlers at the bindings below follow the same swap.
        GlideUtils.display(requests, data.templateContents?.get(1)?.contentImageUrl?.get(0), mIvGlobalCross3)
        GlideUtils.display(requests, data.templateContents?.get(2)?.contentImageUrl?.get(0), mIvGlobalCross2)
        GlideUtils.display(requests, data.templateContents?.get(3)?.contentImageUrl?.get(0), mIvGlobalCross4)

        RxView.clicks(mIvGlobalCross1)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateClick2(data))

        RxView.clicks(mIvGlobalCross3)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateClick3(data))

        RxView.clicks(mIvGlobalCross2)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateClick4(data))

        RxView.clicks(mIvGlobalCross4)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒钟内只允许点击1次
                .subscribe(CrossTemplateClick5(data))

        // Requires the fragment's root view to exist; view is null before onCreateView or after
        // onDestroyView, and !! then throws. Each call appends another template section, so calls
        // build the page in call order.
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(globalTemplateView)

    }

    /**
     * TYPE_MENU_GOODS_LIST
     */
    override fun showGlobalMenuGoodsList(data: HomePageData) {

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
                .subscribe(MenuGoodsListHeaderClick(data))
        mTvHeaderTitleMenu.text = data.templateTitle
        // header 区域副标题
        val headerSubTitle: HeaderSubTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitleMenu.text = headerSubTitle.templateSubTitle

        // Three columns with 20 spacing, including edges; the span count here matches the layout
        // manager's 3 on the next line.
        mRcvTabContentMenu.addItemDecoration(GridSpacingItemDecoration(3, 20, true))
        mRcvTabContentMenu.layoutManager = CustomGridLayoutManager(activity, 3)
        val contentAdapter = GlobalMenuGoodsAdapter(requests)
        mRcvTabContentMenu.adapter = contentAdapter
        contentAdapter.setOnItemClickListener(MenuGoodsItemClickListener)
        val tabMenuList = ArrayList<GlobalMenuIndicator>()
        val contentList = ArrayList<ArrayList<TabData>>()
        data.templateContents?.forEachIndexed { index, templateContent ->
            val tabData = Gson().fromJson<ArrayList<TabData>>(templateContent.contentAdditionalInformation, object : TypeToken<ArrayList<TabData>>() {}.type)
            // contentList index matches the tab index, so TabMenuClickListener can look up a tab's
            // goods by the clicked position.
            contentList.add(tabData)
            when (index) {
                0 -> {
                    // Only the first tab starts selected; its goods are loaded into the content
                    // grid right away.
                    tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), true, R.drawable.selector_global_index))
                    // The first tab's grid shows at most six goods; with eight items subList(0, 6)
                    // passes indices 0..5. subList is a view backed by contentList[0], not a copy.
                    if (contentList[index].size > 6){
                        contentAdapter.setNewData(contentList[index].subList(0, 6))
                    }else{
                        contentAdapter.setNewData(contentList[index])
                    }
                }
                1 -> tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_two))
                2 -> tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_three))
                3 -> tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_four))
                4 ->  tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_five))
                else ->  tabMenuList.add(GlobalMenuIndicator(templateContent.contentTitle.toString(), false, R.drawable.selector_global_five))
            }
        }

        // One column per tab so all tabs sit in a single row; an empty or null templateContents
        // gives a span count of 0, which GridLayoutManager rejects with an exception.
        val manager = GridLayoutManager(activity, tabMenuList.size)
        mRcvTabMenu.layoutManager = manager
        val menuAdapter = GlobalMenuTabsAdapter(R.layout.item_global_menu_tabs)
        mRcvTabMenu.adapter = menuAdapter
        menuAdapter.setNewData(tabMenuList)
        menuAdapter.setOnItemClickListener(TabMenuClickListener(tabMenuList, contentList, contentAdapter))

        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(menuGoodsListView)

    }

    /**
     * TYPE_GLOBAL_3D_BANNER
     */
    override fun showGlobal3dBanner(data: HomePageData) {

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
                .subscribe(Banner3dHeaderClick(data))

        mTvHeaderTitleBanner.text = data.templateTitle

        // header 区域副标题
        val headerSubTitle: HeaderSubTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitleBanner.text = headerSubTitle.templateSubTitle

        val banner = ArrayList<String>()
        data.templateContents?.forEachIndexed { _: Int, bean: TemplateContent ->
            banner.add(bean.contentImageUrl?.get(0).toString())
        }

        mBannerView.setImages(banner)
                .setImageLoader(object : ImageLoader() {
                    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                        // Paths are always Strings since the image list is built from Strings
                        // above; imageView must be non-null.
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
                .setOnBannerListener(BannerItemClickListener(data))
                .start()

        // Banners are kept in bannerList, which must be initialised before this runs or the
        // lateinit access throws.
        bannerList.add(mBannerView)
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(banner3dView)

    }

}
