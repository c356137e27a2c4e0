/*
 * Runs the rural special products screen: ad banner and floor views, a four-column category grid,
 * a two-column product grid that pages on load-more, and a dropdown tool menu. onCreate finds the
 * views and sends three presenter requests, and the presenter hands results back through the
 * RuralSpecialProductView callbacks. Those callbacks build each section on arrival. pageIndex and
 * moreRuralSpecialList are shared between the load-more listener and homeNavGoodsResult, so each
 * new page is added to everything already shown. The tool menu's PopupWindow is created on the
 * first tap and reused after that.
 */
package com.alnorex.manji.logic.product.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.entity.product.AdvertNavigationInfo
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.RuralSpecialProductPresenter
import com.alnorex.manji.logic.product.presenter.view.RuralSpecialProductView
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.ui.seach.ShopOrGoodsSearchActivity
import com.alnorex.manji.utils.ALiYunUtils
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.utils.TemplateAdvCode
import com.alnorex.manji.utils.TemplateUtils
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteShoppingCartUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.widgets.setOnSingleClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import org.greenrobot.eventbus.EventBus

class RuralSpecialProductActivity : BaseMvpActivity<RuralSpecialProductPresenter>(), RuralSpecialProductView {
    /**
     * Used both as the requested page size and as the test for whether another page may exist.
     */
    private val pageSize = 10
    /**
     * One-based page number; the load-more listener increments it before each request, so the
     * first load-more asks for page 2.
     */
    private var pageIndex = 1
    /**
     * Holds every product page received so far; it must be initialised in onCreate before
     * homeNavGoods is requested, because homeNavGoodsResult appends to it.
     */
    private lateinit var moreRuralSpecialList: MutableList<WareInfo?>

    /**
     * Injects mPresenter and attaches this activity as its view, so mPresenter can only be used
     * after this runs.
     */
    override fun injectComponent() {
        DaggerGoodsComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rural_special_product)

        val ivSearch = findViewById<ImageView>(R.id.ivSearch)
        // The search icon opens the search screen with RURAL_SPECIAL as both the search type and
        // the page type.
        ivSearch.setOnSingleClickListener(View.OnClickListener { RouteUtils.searchActivity(null, null, 0, 0, 0, SearchType.RURAL_SPECIAL, SearchPageType.RURAL_SPECIAL).navigation() })
        
        val ivMore = findViewById<ImageView>(R.id.ivMore)
        ivMore.setOnSingleClickListener(View.OnClickListener { showRightTool(findViewById<ImageView>(R.id.ivMore)) })

        // Created here, ahead of the first homeNavGoods call below, so the result callback always
        // has a list to append to.
        moreRuralSpecialList = arrayListOf()

        val mCategoryView = findViewById<RecyclerView>(R.id.mCategoryView)
        mCategoryView.setNestedScrollingEnabled(false)
        
        val mMoreRuralSpecialView = findViewById<RecyclerView>(R.id.mMoreRuralSpecialView)
        mMoreRuralSpecialView.setNestedScrollingEnabled(false)
        
        // Three independent requests; their results arrive in whichever order the presenter
        // delivers them, and each callback only fills its own container.
        mPresenter.loadData(TemplateAdvCode.APP_FARM_INDEX.value)
        mPresenter.getOneCategoryNavigation(6)
        mPresenter.homeNavGoods(pageSize, pageIndex, 3)
        
        // Pull-to-refresh is off and only load-more is used, so paging only ever moves forward
        // from page 1.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request, so the request for page 2 is
                // sent with pageIndex 2; the extra false argument is passed as it stands.
                pageIndex++
                mPresenter.homeNavGoods(pageSize, pageIndex, 3, false)
            }
        })
    }

    /**
     * Each template view is appended to the floor container, so repeated calls add views rather
     * than replace them.
     */
    override fun onLuxuryListResult(data: ArrayList<Advertising>) {
        TemplateUtils.createView(this, requests, TemplateAdvCode.APP_EXTRAVAGANT_INDEX, data).forEach {
            findViewById<LinearLayout>(R.id.mFloorContainerView).addView(it)
        }
    }

    /**
     * A null result leaves the category grid without an adapter; otherwise the items are bound in
     * a four-column grid, each showing its title and icon.
     */
    override fun onCategoryNavigationResult(data: ArrayList<AdvertNavigationInfo>?) {
        data?.let {
            val mCategoryView = findViewById<RecyclerView>(R.id.mCategoryView)
            mCategoryView.setLayoutManager(GridLayoutManager(this, 4))
            val adapter = object : BaseQuickAdapter<AdvertNavigationInfo, BaseViewHolder>(R.layout.layout_luxury_image_title, it) {
                override fun convert(helper: BaseViewHolder?, item: AdvertNavigationInfo?) {
                    helper?.let { helperNonNull ->
                        item?.let { itemNonNull ->
                            helperNonNull.setText(R.id.mNameView, itemNonNull.title)
                            GlideUtils.display(requests, itemNonNull.icon, helperNonNull.getView(R.id.mImageView))
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.mCategoryView).adapter = adapter

            // A tapped category opens the shop or goods search screen; the category id is sent
            // both as the numeric categoryId and as the string menuId, with the rural special
            // search type.
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val item = adapter.getItem(position) as AdvertNavigationInfo
                    val good = Intent(this@RuralSpecialProductActivity, ShopOrGoodsSearchActivity::class.java)
                    good.putExtra("type", 0)
                    good.putExtra("seach", "")
                    good.putExtra("categoryId", item.id)
                    good.putExtra("menuId", item.id.toString())
                    good.putExtra("from", "good")
                    good.putExtra("tag", "2")
                    good.putExtra("searchType", SearchType.RURAL_SPECIAL.type)
                    startActivity(good)
                }
            })
        }
    }

    /**
     * The banner view built from the single advertising entry is appended to the banner container.
     */
    override fun onShowBanner(advertising: Advertising) {
        findViewById<LinearLayout>(R.id.mBannerContainerView).addView(TemplateUtils.createView(this, requests, TemplateAdvCode.APP_EXTRAVAGANT_INDEX, advertising))
    }

    /**
     * A null result is ignored completely, so an in-progress load-more spinner is not finished in
     * that case.
     */
    override fun homeNavGoodsResult(result: List<WareInfo?>?) {
        result?.let {
            findViewById<RecyclerView>(R.id.mMoreRuralSpecialView).setLayoutManager(GridLayoutManager(this@RuralSpecialProductActivity, 2))
            
            // finishLoadMore is called only while a load-more is in progress, so the first page,
            // loaded from onCreate, does not touch the spinner.
            if (findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).getState() == RefreshState.Loading) {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
            }

            // An empty page adds nothing and turns load-more off. A page of 10 keeps
            // load-more on, while a page of 7 turns it off.
            if (it.isNotEmpty()) {
                // A full page means more may follow
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(it.size == pageSize)
                moreRuralSpecialList.addAll(it)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
            }

            // A new adapter is built over the whole accumulated list on every page and replaces
            // the previous one, so all earlier pages stay visible.
            val adapter = object : BaseQuickAdapter<WareInfo?, BaseViewHolder>(R.layout.item_followshopyoulike, moreRuralSpecialList) {
                override fun convert(helper: BaseViewHolder?, item: WareInfo?) {
                    item?.let {
                        // The price is shown with two decimals after a yuan sign, so a price of
                        // 12.5 displays as ¥12.50.
                        helper?.setText(R.id.tv_title, it.title)?.setText(R.id.tv_price, "¥" + String.format("%.2f", it.price))
                        // The image URL is passed through ALiYunUtils.getGeometricZoom with "fill"
                        // and 300 by 300 before being loaded.
                        helper?.let { holder -> GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(it.img, "fill", 300, 300), holder.getView(R.id.iv_img)) }
                    }
                }
            }

            findViewById<RecyclerView>(R.id.mMoreRuralSpecialView).adapter = adapter

            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // The tapped row is cast to WareInfo, and its getID value opens the goods
                    // detail route.
                    val item = adapter.getItem(position) as WareInfo
                    RouteGoodsUtils.goodsDetailActivity(item.getID()).navigation()
                }
            })
        }
    }

    /**
     * Stays null until showRightTool first builds it; later calls reuse the same instance.
     */
    private var popwindow: PopupWindow? = null
    /**
     * Inflates the tool menu layout, wires one click handler per entry, and shows the popup just
     * below the given anchor view; each handler dismisses the popup after starting its navigation.
     */
    private fun showRightTool(view: View) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_new_goodsorshop, null)
        contentView.findViewById<RelativeLayout>(R.id.rl_message).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The message entry opens the message list only for a logged-in user and sends
                // everyone else to the login screen.
                if (CommonUtil.isLogin()) {
                    UserRouteUtils.messageListActivity().navigation()
                } else {
                    RouteUserUtils.loginActivity("", 0, "").navigation()
                }

                popwindow?.dismiss()
            }
        })
        
        contentView.findViewById<RelativeLayout>(R.id.rl_sheach).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This menu search passes SearchType.RURAL_SPECIAL with the rural special page type and a
                // 1 in the fourth argument, unlike the toolbar search icon.
                RouteUtils.searchActivity(null, null, 0, 1, 0, SearchType.RURAL_SPECIAL, SearchPageType.RURAL_SPECIAL).navigation()
                popwindow?.dismiss()
            }
        })
        
        contentView.findViewById<RelativeLayout>(R.id.rl_home).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // If MainActivity is still on the task stack, every other activity is closed and 0
                // is posted on the default EventBus. Otherwise all activities are closed and a new
                // MainActivity is started with index 0.
                if (ActivityTaskManager.containsName(MainActivity::class.java.canonicalName)) {
                    ActivityTaskManager.closeAllActivityExceptOne(MainActivity::class.java.canonicalName)
                    EventBus.getDefault().post(0)
                } else {
                    ActivityTaskManager.closeAllActivity()
                    startActivity(Intent(this@RuralSpecialProductActivity, MainActivity::class.java).putExtra("index", 0))
                    finish()
                }
                popwindow?.dismiss()
            }
        })
        
        contentView.findViewById<RelativeLayout>(R.id.rl_shoucang).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The favourites entry opens CollectActivity with type 0; the browsing-history
                // entry below uses the same screen with type 2.
                CommUtil.isLogon(this@RuralSpecialProductActivity, true)
                if (CommonUtil.isLogin()) {
                    startActivity(Intent(this@RuralSpecialProductActivity, CollectActivity::class.java).putExtra("type", 0))
                }
                popwindow!!.dismiss()
            }
        })
        
        // The shopping cart entry is forced visible and the report entry is hidden, whatever the
        // layout declares.
        contentView.findViewById<RelativeLayout>(R.id.rl_shopping_cart).visibility = View.VISIBLE
        contentView.findViewById<RelativeLayout>(R.id.rl_shopping_cart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommUtil.isLogon(this@RuralSpecialProductActivity, true)
                if (CommonUtil.isLogin()) {
                    RouteShoppingCartUtils.shoppingCartActivity().navigation()
                }
                popwindow!!.dismiss()
            }
        })
        
        contentView.findViewById<RelativeLayout>(R.id.rl_liulan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommUtil.isLogon(this@RuralSpecialProductActivity, true)
                if (CommonUtil.isLogin()) {
                    startActivity(Intent(this@RuralSpecialProductActivity, CollectActivity::class.java).putExtra("type", 2))
                }
                popwindow!!.dismiss()
            }
        })
        
        contentView.findViewById<RelativeLayout>(R.id.rl_report).visibility = View.GONE

        if (popwindow == null) {
            // -2 is WRAP_CONTENT for both width and height, and true makes the popup focusable.
            popwindow = PopupWindow(contentView, -2, -2, true)
        }

        popwindow?.setTouchable(true)
        popwindow?.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Not consuming the event lets a touch outside dismiss the popup
                return false
            }
        })

        // A tap on the popup's own background, outside any entry, closes it.
        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popwindow?.dismiss()
            }
        })
        // A fully transparent background drawable is set before the popup is anchored below the
        // tapped view with showAsDropDown.
        popwindow?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        popwindow?.showAsDropDown(view)
    }
}
