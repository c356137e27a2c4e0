/*
 * Builds the home screen as one two-column grid. The grid's header is a vertical container of
 * template views (banners and a menu grid), and its items are recommended goods. Each refresh
 * reloads the templates and page 1 of recommendations together, and load-more appends the next
 * page. Tapping an item's dislike control stores its position and id and calls the presenter; the
 * reasons that come back are shown in a dialog, the chosen reason is sent with the stored id, and
 * the item is removed once removal succeeds.
 */
package com.alnorex.manji.logic.main.home.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alnorex.manji.R
import com.alnorex.manji.cache.ACache
import com.alnorex.manji.logic.main.home.data.entity.BannerEmpty
import com.alnorex.manji.logic.main.home.data.entity.Detail
import com.alnorex.manji.logic.main.home.data.entity.HomeDislike
import com.alnorex.manji.logic.main.home.data.entity.HomeDislikeBody
import com.alnorex.manji.logic.main.home.data.entity.HomeFooterGoods
import com.alnorex.manji.logic.main.home.data.entity.HomeGalleryBanner
import com.alnorex.manji.logic.main.home.data.entity.HomeNavigationData
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.presenter.HomePagePresenter
import com.alnorex.manji.logic.main.home.presenter.view.HomePageView
import com.alnorex.manji.logic.main.home.ui.adapter.HomeNewNavigationAdapter
import com.alnorex.manji.logic.main.home.ui.adapter.HomePageFooterAdapter
import com.alnorex.manji.logic.main.injection.component.DaggerMainComponent
import com.alnorex.manji.logic.main.ui.adapter.MyGalleryAdapter
import com.alnorex.manji.utils.AppJumpUtil
import com.alnorex.manji.views.gallery.GalleryBanner
import com.kotlin.base.utils.CommonUtil
import com.google.gson.Gson
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.dp2px
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 首页：模板（轮播、宫格导航、小轮播）和下方的推荐商品，上拉加载更多推荐
 */
class HomePageFragment : BaseMvpFragment<HomePagePresenter>(), HomePageView {

    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    private lateinit var mTemplateContainer: LinearLayout
    private lateinit var footerAdapter: HomePageFooterAdapter
    /**
     * Refresh resets this to 1 and load-more pre-increments it, so the first load-more after a
     * refresh asks for page 2; every page request asks for 30 items.
     */
    private var pageNum = 1
    /** 点了"不感兴趣"的商品：位置和id */
    private var dislikePosition = -1
    private var dislikeId = 0L

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter reports back through mView, so it is set right after injection.
        mPresenter.mView = this
    }

    /**
     * Both the base fragment and HomePageView supply these, so Kotlin needs an explicit choice;
     * the interface's versions are used.
     */
    override fun showLoading() = super<HomePageView>.showLoading()
    override fun hideLoading() = super<HomePageView>.hideLoading()
    override fun finishActivity() = super<HomePageView>.finishActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout)
        // Templates live in this container, which is added as the adapter header, so they scroll
        // with the goods and can be rebuilt without touching the goods list.
        mTemplateContainer = LinearLayout(mActivity).apply { orientation = LinearLayout.VERTICAL }
        footerAdapter = HomePageFooterAdapter(requests, "recommend")
        footerAdapter.addHeaderView(mTemplateContainer)
        footerAdapter.addOnItemClickListener(object : HomePageFooterAdapter.OnItemClickListener {
            override fun click(data: List<HomeFooterGoods?>, view: View, position: Int, id: Long) {
                dislikePosition = position
                dislikeId = id
                mPresenter.dislike()
            }
        })
        val rv = view.findViewById<RecyclerView>(R.id.mRvHome)
        rv.layoutManager = GridLayoutManager(mActivity, 2)
        rv.adapter = footerAdapter
        // Pull-to-refresh skips the loading dialog that the first load shows.
        mSmartRefreshLayout.setOnRefreshListener { loadData(false) }
        mSmartRefreshLayout.setOnLoadMoreListener { mPresenter.recommendation(true, ++pageNum, 30, "-1", "", "1") }
        loadData(true)
    }

    private fun loadData(isShowDialog: Boolean) {
        pageNum = 1
        mPresenter.queryHomeData(isShowDialog, CommonUtil.APP_VERSION_NAME, ACache.get(mActivity))
        mPresenter.recommendation(false, pageNum, 30, "-1", "", "1")
    }

    override fun queryHomeDataResult(result: List<HomePageData>?) {
        mSmartRefreshLayout.finishRefresh()
        // The container is cleared first so a refresh does not stack a second copy of every
        // template. Views are then added in the order the server lists them, and unknown template
        // types are skipped.
        mTemplateContainer.removeAllViews()
        result?.forEach {
            when (it.templateType) {
                "home_top_banner" -> addGallery(it, 150)
                "home_mini_banner" -> addGallery(it, 90)
                "home_top_menu" -> addMenu(it)
            }
        }
    }

    override fun queryHomeDataErrorResult() {
        mSmartRefreshLayout.finishRefresh()
    }

    /** 轮播：templateAdditionalInformation 决定是否自动滚动和间隔秒数 */
    private fun addGallery(data: HomePageData, heightDp: Int) {
        // Missing image lists or routes become empty strings, so every content entry still yields
        // one banner page.
        val banners = ArrayList<HomeGalleryBanner>()
        data.templateContents?.forEach {
            banners.add(HomeGalleryBanner(it.contentImageUrl?.firstOrNull() ?: "", it.contentAPPRoute ?: ""))
        }
        val gallery = GalleryBanner(mActivity, null)
        gallery.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mActivity, heightDp))
        gallery.adapter = MyGalleryAdapter(requests, mActivity, banners)
        // An empty settings string means default BannerEmpty values; otherwise the JSON is parsed
        // into it. With isAutomaticRolling 1 and rollingTimeInterval 3, the banner cycles every
        // 3000 ms.
        val setting = if (data.templateAdditionalInformation.isNullOrEmpty()) BannerEmpty()
        else Gson().fromJson(data.templateAdditionalInformation, BannerEmpty::class.java)
        if (setting.isAutomaticRolling == 1) {
            gallery.duration = (setting.rollingTimeInterval * 1000).toLong()
            gallery.startAutoCycle()
        }
        mTemplateContainer.addView(gallery)
    }

    /** 宫格导航：每行最多5个 */
    private fun addMenu(data: HomePageData) {
        val items = data.templateContents?.map {
            HomeNavigationData(it.contentTitle ?: "", it.contentTitleImageUrl ?: "", it.contentAPPRoute ?: "")
        } ?: emptyList()
        val adapter = HomeNewNavigationAdapter(requests)
        adapter.addOnItemClickListener(object : HomeNewNavigationAdapter.OnItemClickListener {
            override fun click(url: String) {
                AppJumpUtil.getInstance().AppJump(url)
            }
        })
        val rv = RecyclerView(mActivity)
        // The span count is the item count clamped to 1..5. For example, 0 items give 1 span,
        // which GridLayoutManager requires; 3 items give one row of 3; 8 give rows of 5 and 3.
        rv.layoutManager = GridLayoutManager(mActivity, Math.min(5, Math.max(1, items.size)))
        rv.adapter = adapter
        adapter.setNewData(items)
        mTemplateContainer.addView(rv)
    }

    override fun recommendationResult(isLoadMore: Boolean, result: BaseResponse<List<HomeFooterGoods>>?) {
        val list = result?.data ?: emptyList()
        // Load-more appends and ends the load-more state, while a refresh replaces the whole list.
        // The refresh state itself is ended by the template callbacks.
        if (isLoadMore) {
            footerAdapter.addData(list)
            mSmartRefreshLayout.finishLoadMore()
        } else {
            footerAdapter.setNewData(list.toMutableList<HomeFooterGoods?>())
        }
    }

    /** 选一个不感兴趣的原因后删除该推荐 */
    override fun queryReasonDataResult(result: BaseResponse<List<HomeDislike>>?) {
        // A null response or null data shows no dialog. The chosen reason's id and content are
        // sent with the id stored by the last item click.
        val reasons = result?.data ?: return
        AlertDialog.Builder(mActivity)
                .setItems(reasons.map { it.content }.toTypedArray()) { dialog, which ->
                    val reason = reasons[which]
                    mPresenter.removeDislike(HomeDislikeBody(dislikeId, listOf(Detail(reason.id, reason.content))))
                    dialog.dismiss()
                }.show()
    }

    override fun removeDislikeResult(result: Boolean) {
        if (result && dislikePosition >= 0) {
            // The stored position counts the template header, so the header count is subtracted to
            // get the index in the goods data. The reset to -1 keeps a later confirmation from
            // removing another item.
            footerAdapter.remove(dislikePosition - footerAdapter.headerLayoutCount)
            dislikePosition = -1
        }
    }
}
