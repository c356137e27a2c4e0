package com.alnorex.manji.logic.global.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.entity.search.CustomRecommend
import com.alnorex.manji.logic.global.adapter.GlobalPurchaseHotSaleListAdapter
import com.alnorex.manji.logic.global.injection.component.DaggerGlobalPurchaseComponent
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.views.AppBarStateChangeListener
import com.alnorex.manji.views.gallery.GalleryBanner
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.widgets.DividerItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import java.util.concurrent.TimeUnit

class GlobalPurchaseHomeChildFragment :
        BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(), GlobalPurchaseHomeChildView {

    private lateinit var adapter: GlobalPurchaseHotSaleListAdapter

    private var pageIndex = 1
    private var pageSize = 15

    private var mTvRecommend: TextView? = null
    private var mAppBarLayout: AppBarLayout? = null

    private lateinit var mGalleryBannerList: MutableList<GalleryBanner>
    private lateinit var bannerList: MutableList<Banner>
    private lateinit var footer: View
    private lateinit var testData: ProductModel
    private var recommend = ""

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
        // An argument of 2 selects the hot-sale layout; any other value, or no arguments at all,
        // falls back to the home child layout, and the same choice is made again in onViewCreated
        // and request.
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

        bannerList = mutableListOf()
        mGalleryBannerList = mutableListOf()

        when (arguments?.getInt("branchShowIs")) {
            2 -> {
                // The footer is built once here and added only when a page comes back short,
                // marking the end of the list.
                footer = View.inflate(activity!!, R.layout.footer_exclusive_recommend, null).apply {
                    findViewById<TextView>(R.id.tvDesc).text = "人家是有底线的"
                }

                // Pull-to-refresh is turned off in the hot-sale mode; only load-more paging is
                // used there.
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)

                requireView().findViewById<RecyclerView>(R.id.mRevHotSale)
                        .addItemDecoration(DividerItemDecoration(0, 1, resources.getColor(R.color.color_divider)))
                requireView().findViewById<RecyclerView>(R.id.mRevHotSale).layoutManager = LinearLayoutManager(activity)
                adapter = GlobalPurchaseHotSaleListAdapter(requests)
                requireView().findViewById<RecyclerView>(R.id.mRevHotSale).adapter = adapter
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener {
                    //加载下一页
                    pageIndex++
                    mPresenter.flashActiveList(pageIndex, pageSize, "", 2, true)
                }

                // throttleFirst drops taps that come within two seconds of the last one, so
                // repeated taps do not restart the scroll to the top.
                RxView.clicks(requireView().findViewById<ImageView>(R.id.mIvBackUp)).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe {
                            requireView().findViewById<RecyclerView>(R.id.mRevHotSale).smoothScrollToPosition(0)
                        }
            }

            else -> {
                mAppBarLayout = view.findViewById(R.id.mAppBarLayout)

                // The behavior is read in a posted runnable because CoordinatorLayout sets it only
                // during layout, and it may still be null right after the view is created.
                mAppBarLayout?.post(object : Runnable {
                    override fun run() {
                        val layoutParams = (mAppBarLayout?.layoutParams as CoordinatorLayout.LayoutParams)
                        val behavior = layoutParams.behavior
                        if (behavior != null) {
                            (behavior as AppBarLayout.Behavior).setDragCallback(DragCallback())
                        }
                    }
                })


                mAppBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                        // Banners are only re-checked once the app bar is expanded or idle, so
                        // autoplay is not toggled on every offset change while the bar is still
                        // moving.
                        if (state == State.EXPANDED || state == State.IDLE) {
                            bannerList.forEach {
                                if (isVisibleView(it)) {
                                    it.startAutoPlay()
                                } else {
                                    it.stopAutoPlay()
                                    // Banners that are off screen are stopped and released, not
                                    // just paused, so they stop holding resources while hidden.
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

    override fun onDestroyView() {
        super.onDestroyView()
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

    private fun isVisibleView(target: View): Boolean {
        val rect = Rect()
        target.getLocalVisibleRect(rect)
        // A view counts as visible only when its local visible rect starts at the top edge, so a
        // banner partly scrolled off the top counts as hidden even if most of it still shows.
        return 0 == rect.top
    }

    /**
     * 加载页面数据
     */
    override fun loadData() {
        request()
    }

    private var goodsID = 0L
    private fun request() {
        if (arguments?.getInt("branchShowIs") == 2) {
            // A missing branchId becomes the text "null" through toString, and a missing
            // branchShowIs is sent as 0.
            mPresenter.getData("app_global_hot_list", arguments?.getString("branchId").toString(), arguments?.getInt("branchShowIs") ?: 0)
            // The first page is loaded with load set to false, so the result replaces the list
            // instead of being appended.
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
        val mEmptyView = createEmptyView(mActivity, EmptyImageRes.Goods)
        requireView().findViewById<LinearLayout>(R.id.mLlBottom)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView)?.addView(mEmptyView)
    }


    private var mWareSpecInfo: WareSpecInfo? = null

    /**
     * 接口请求失败
     */
    override fun showServerErrorResult() {
        // The loading dialog is closed first so the error view is not left hidden under it.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
        val view = View.inflate(activity!!, R.layout.index_empty_layout, null).apply {
            val mLlEmptyContainer = findViewById<LinearLayout>(R.id.mLlEmptyContainer)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A fixed top margin of 150dp places the error content lower on the screen instead of
            // at the very top.
            params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_150)
            mLlEmptyContainer.layoutParams = params
            val mBtRefresh = findViewById<View>(R.id.mBtRefresh)
            RxView.clicks(mBtRefresh).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                request()
                // After retrying, only the error view is hidden; it stays in the container and is
                // not removed.
                visibility = View.GONE
            }
        }
        requireView().findViewById<LinearLayout>(R.id.mLlBottom)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView)?.addView(view)
    }


    private var goodsId = -1L

    override fun showFlashActiveListResult(it: List<WareInfo>?, load: Boolean) {
        requireView().findViewById<ImageView>(R.id.mIvBackUp).visibility = View.VISIBLE
        // A short page (fewer than pageSize items, or null) is taken as the last one: the footer
        // is shown and load-more is turned off, so 14 items out of 15 ends paging.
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
        val view = View.inflate(activity!!, R.layout.layout_template_image, null)
        val mLlContainer: LinearLayout? = view?.findViewById(R.id.mLlContainer)
        // If there is no activity the height becomes 0, so the image row would collapse.
        val layoutHeight = activity?.resources?.getDimensionPixelSize(R.dimen.dp_115) ?: 0 //image height
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
        mLlContainer?.layoutParams = params

        val mImageView = view.findViewById<ImageView>(R.id.mImageView)
        // Only the first image of the first template content is shown; null contents simply pass
        // null to the image loader.
        GlideUtils.display(requests, data.templateContents?.get(0)?.contentImageUrl?.get(0), mImageView)
        RxView.clicks(mImageView).throttleFirst(2, TimeUnit.SECONDS).subscribe(TemplateClickConsumer(data))
        adapter.addHeaderView(view)
    }


}
