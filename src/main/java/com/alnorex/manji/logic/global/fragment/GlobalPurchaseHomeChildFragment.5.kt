package com.alnorex.manji.logic.global.fragment

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.adapter.GlobalMenuGoodsAdapter
import com.alnorex.manji.logic.global.empty.GlobalMenuTabEmpty
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.home.data.entity.BannerEmpty
import com.alnorex.manji.logic.main.home.data.entity.HomeGalleryBanner
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.logic.main.ui.adapter.MyGalleryAdapter
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.CustomLinearLayoutManager
import com.alnorex.manji.views.gallery.GalleryBanner
import com.alnorex.manji.views.gallery.ScaleGallerTransformer
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

/**
 * describe: 境外采购切面子页面
 */
class GlobalPurchaseHomeChildFragment : BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(), GlobalPurchaseHomeChildView {
    /**
     * Every 3D-card banner built on this page is kept here so it can be reached after it has been
     * added to the layout.
     */
    private lateinit var bannerList: MutableList<Banner>
    private lateinit var mGalleryBannerList: MutableList<GalleryBanner>
    /**
     * 显示境外采购小滚动背景图(静止/自动滚动都通用)
     */
    override fun showGlobalMiniBanner(it: HomePageData) {
        val mMiniRollingView = View.inflate(activity, R.layout.home_template_rolling_banner,null)
        val mGalleryBanner = mMiniRollingView.findViewById<GalleryBanner>(R.id.mGalleryBanner)
        val mGalleryList = ArrayList<HomeGalleryBanner>()
        // The template's extra information holds the scroll interval in seconds and the auto-roll
        // flag used below.
        val info = Gson().fromJson(it.templateAdditionalInformation, BannerEmpty::class.java)
        // Only the first image of each content is used. A missing image list becomes the string
        // "null" instead of skipping the item.
        it.templateContents?.forEachIndexed { _: Int, item: TemplateContent ->
            val imgUrl = item.contentImageUrl?.get(0).toString()
             val routePath =  item.contentAPPRoute.toString()
             mGalleryList.add(HomeGalleryBanner(imgUrl, routePath))
        }
        mGalleryBanner.adapter = MyGalleryAdapter(requests, context!!,mGalleryList)
        mGalleryBanner.setPageTransformer(true, ScaleGallerTransformer())
        // The interval is given in seconds and the gallery wants milliseconds, so 3 becomes 3000.
        mGalleryBanner.duration = (info.rollingTimeInterval*1000).toLong()
        mGalleryBanner.setSliderTransformDuration(700, null)
        // Only a flag value of exactly 1 starts auto-scrolling. Any other value leaves the gallery
        // still.
        if (info.isAutomaticRolling == 1){
            mGalleryBanner.startAutoCycle() //开始轮播
        }
        mGalleryBannerList.add(mGalleryBanner)
    }

    /**
     * 显示境外采购菜单商品列表2
     */
    override fun showGlobalMenuGoodsList2(data: HomePageData) {
        val mMenuGoodsList2View = View.inflate(activity, R.layout.item_global_menu_goods_list2,null)
        val mRcvTab = mMenuGoodsList2View.findViewById<RecyclerView>(R.id.mRcvTab)
        val mRcvContent = mMenuGoodsList2View.findViewById<RecyclerView>(R.id.mRcvContent)
        val mIvHeaderBgList2 = mMenuGoodsList2View.findViewById<ImageView>(R.id.mIvHeaderBg)
        GlideUtils.display(requests, data.templateHeaderBackgroundImageUrl, mIvHeaderBgList2)
        // Three columns with 20 spacing, edges included. The 3 must match the span count set on
        // the next line.
        mRcvContent.addItemDecoration(GridSpacingItemDecoration(3, 20, true))
        mRcvContent.layoutManager = CustomGridLayoutManager(activity, 3)
        val mGoodList2MenuAdapter = GlobalMenuGoodsAdapter(requests)
        mRcvContent.adapter = mGoodList2MenuAdapter

        // tabList and contentList are filled in the same loop, so a tab's position is also the
        // index of its goods list.
        var tabList = arrayListOf<GlobalMenuTabEmpty>()
        val contentList = mutableListOf<ArrayList<Any>>()
        data.templateContents?.forEachIndexed { i: Int, such: TemplateContent ->
            val data = such.contentAdditionalInformation
            // Each content's extra information is a JSON array. It is parsed as a list of Any, so
            // the adapter gets Gson's generic maps rather than typed objects.
            val tabData: ArrayList<Any> = Gson().fromJson(data, object : TypeToken<ArrayList<Any>>() {}.type)
            contentList.add(tabData)
            // The first tab starts out selected and its goods are shown right away. With no
            // contents, no tab is selected and the grid stays empty.
            if (i == 0){
                tabList.add(GlobalMenuTabEmpty(such.contentTitle.toString(),true))
                mGoodList2MenuAdapter.setNewData(contentList[0] as MutableList<Any>)
            } else {
                tabList.add(GlobalMenuTabEmpty(such.contentTitle.toString(),false))
            }
        }
        mGoodList2MenuAdapter.setOnItemClickListener { _, _, _ -> }

        val tabAdapaterList2 = object : BaseQuickAdapter<GlobalMenuTabEmpty, BaseViewHolder>(R.layout.item_menu_goods_list2_child) {
            override fun convert(helper: BaseViewHolder, item: GlobalMenuTabEmpty) {
                helper.setText(R.id.tvTitle, item.title)
                helper.getView<TextView>(R.id.tvTitle).isSelected = item.isSelect
            }
        }
        mRcvTab.layoutManager = CustomLinearLayoutManager(activity).apply { orientation = RecyclerView.HORIZONTAL }
        mRcvTab.adapter = tabAdapaterList2
        tabAdapaterList2.setNewData(tabList)
        // Clearing every flag before marking the tapped tab keeps exactly one tab selected. The
        // whole list is redrawn because the old selection's position is not tracked.
        tabAdapaterList2.setOnItemClickListener { adapter, _, position ->
            tabList.forEachIndexed { index, item ->
                item.isSelect = false
            }
            tabList[position].isSelect = true
            adapter.notifyDataSetChanged()
            mGoodList2MenuAdapter.setNewData(contentList[position] as MutableList<Any>)
        }
        // This needs the fragment's view to exist already. The non-null assertion throws if it is
        // called before the view is created or after it is destroyed.
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(mMenuGoodsList2View)
    }

    /**
     * 显示境外采购3D卡片
     */
    override fun showGlobal3dCard(data: HomePageData) {
        val mThreeDCardView = View.inflate(activity, R.layout.item_global_3d_card,null)
        val mThreeDCardViewContainer = mThreeDCardView.findViewById<LinearLayout>(R.id.mLlServiceContainer)
        val mIvHeaderBg3DCard = mThreeDCardView.findViewById<ImageView>(R.id.mIvBg)
        val mBannerView3DCard = mThreeDCardView.findViewById<Banner>(R.id.mBannerView)
        // One banner image per content, in the same order as the service rows added to the
        // container.
        val banner = arrayListOf<String>()
        GlideUtils.display(requests, data.templateHeaderBackgroundImageUrl, mIvHeaderBg3DCard)
        data.templateContents?.forEachIndexed { _, item ->
            banner.add(item.contentImageUrl?.get(0).toString())
            val view = LayoutInflater.from(activity).inflate(R.layout.item_server_rule,null,false)
            GlideUtils.display(requests, item.contentImageUrl?.get(0), view.findViewById(R.id.ivIcon))
            view.findViewById<TextView>(R.id.tvDesc).text = item.contentTitle
            mThreeDCardViewContainer.addView(view)
        }
        // Each page stays for 4000 ms with a zoom-out slide. Style 2 and gravity 7 are passed to
        // the banner library as they stand.
        mBannerView3DCard.setImages(banner).setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                val banner = path as Advertising.Info
                GlideUtils.display(requests, banner.img_url, imageView!!)
            }

        }).setBannerAnimation(Transformer.ZoomOutSlide).setDelayTime(4000).
                setBannerStyle(2).
                setIndicatorGravity(7).setOnBannerListener(OnBannerListener { }).start()
        // Stored after start() so the list only holds banners that are already running.
        bannerList.add(mBannerView3DCard)
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(mThreeDCardView)
    }
}
