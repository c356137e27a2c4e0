/*
 * Builds a shopping home screen from content that the presenter loads, and opens a popup menu of
 * shortcuts from the right-side tool. The loads in onCreate depend on mPresenter having been
 * injected and bound to this view in injectComponent. The presenter then hands results back
 * through onShowBanner, onShowAdvertising and showGlobalSpecialSale. Each of these turns the data
 * into views with TemplateUtils and appends them to a container. Scrolling fades in the search bar
 * background, and onRightClick builds the popup menu.
 */
package com.alnorex.manji.logic.product.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import com.alnorex.manji.R
import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.GlobalShoppingPresenter
import com.alnorex.manji.logic.product.presenter.view.GlobalShoppingView
import com.alnorex.manji.ui.main.MainActivity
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
import com.kotlin.base.utils.RouteUtils

import kotlinx.android.synthetic.main.activity_global_shopping.*
import kotlinx.android.synthetic.main.pop_new_goodsorshop.view.*

import org.greenrobot.eventbus.EventBus

/**
 * 跨境购首页
 */
class GlobalShoppingActivity : BaseMvpActivity<GlobalShoppingPresenter>(),GlobalShoppingView{

    override fun injectComponent() {
        DaggerGoodsComponent.builder().activityComponent(activityComponent)
                .build().inject(this)
        // Binds this activity as the presenter's view, so that loaded results come back to the
        // show callbacks below.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_shopping)

        // The special-sale result arrives in showGlobalSpecialSale, and the advertising result in
        // onShowBanner or onShowAdvertising.
        mPresenter.loadGlobalSpecialSale(2)

        mPresenter.loadGlobalShoppingAdvertising()

        mCategoryView.setOnClickListener {
            RouteGoodsUtils.classifyActivity().navigation()
        }

        mSearchContainerView.setOnClickListener {
            RouteUtils.searchActivity(searchType = SearchType.GLOBAL, searchPageType = SearchPageType.GLOBAL).navigation()
        }

        // Alpha grows in step with scroll distance relative to the background's height. For
        // example, a 100-pixel background scrolled 50 pixels gets alpha 0.5.
        mScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val mSearchBg = mSearchBgView.height
            // Once the scroll passes the background's height, alpha is pinned at full opacity.
            if (scrollY > mSearchBg) {
                mSearchBgView.alpha = 1.0f
            }else {
                mSearchBgView.alpha = scrollY * 1.0f / mSearchBg
            }
        })
    }

    /**
     * Each call appends one more view, and nothing already in the container is removed.
     */
    override fun onShowBanner(item: Advertising) {
        //banner
        mBannerContainerView.addView(TemplateUtils.createView(context =this, requests = requests , templateAdvCode = TemplateAdvCode.APP_GLOBAL_INDEX,it = item))
    }

    /**
     * Every view built from the list is appended in list order.
     */
    override fun onShowAdvertising(data: ArrayList<Advertising>) {
        //显示广告
        TemplateUtils.createView(context =this, requests = requests , templateAdvCode = TemplateAdvCode.APP_GLOBAL_INDEX, list = data).forEach {
            mAdvertisingContainerView.addView(it)
        }
    }

    /**
     * A null result hides the section entirely. Otherwise the section is shown and the built views
     * are appended to it.
     */
    override fun showGlobalSpecialSale(data: FlashActivityShowInfo?) {
        if (data !=null){
            mGlobalSpecialContainerView.visibility = View.VISIBLE
            TemplateUtils.createGlobalSpecialSaleView(context = this,requests = requests ,data = data).forEach {
                mGlobalSpecialContainerView.addView(it)
            }
        }else{
            mGlobalSpecialContainerView.visibility = View.GONE
        }
    }

    /**
     * 设置右侧工具事件
     * @param view View
     */
    override fun onRightClick(view: View) {
        showRightTool(view)
    }

    /**
     * Created on the first showRightTool call and kept, so later calls reuse the same window.
     */
    private var popwindow: PopupWindow? = null
    private fun showRightTool(view: View) {
        //显示popupwindow
        var contentView: View = LayoutInflater.from(this).inflate(R.layout.pop_new_goodsorshop, null)
        // Logged-in users go to the message list and others go to login. The popup closes in both
        // cases.
        contentView.rl_message.setOnClickListener {
            if (CommonUtil.isLogin()) {
                UserRouteUtils.messageListActivity().navigation()
            } else {
                RouteUserUtils.loginActivity("", 0, "").navigation()
            }
            popwindow?.dismiss()
        }

        contentView.rl_sheach.setOnClickListener {
            RouteUtils.searchActivity(menuId = 0, jumpType = 1, searchType = SearchType.GLOBAL, searchPageType = SearchPageType.GLOBAL).navigation()
            popwindow?.dismiss()
        }

        contentView.rl_home.setOnClickListener {
            // If MainActivity is already in the task stack, every other activity is closed and 0
            // is posted on EventBus. Otherwise all activities are closed, MainActivity is started
            // with index 0, and this screen finishes.
            if (ActivityTaskManager.containsName(MainActivity::class.java.canonicalName)) {
                ActivityTaskManager.closeAllActivityExceptOne(MainActivity::class.java.canonicalName)
                EventBus.getDefault().post(0)
            } else {
                ActivityTaskManager.closeAllActivity()
                startActivity(Intent(this, MainActivity::class.java).putExtra("index", 0))
                finish()
            }
            popwindow?.dismiss()
        }
        contentView.rl_shoucang.setOnClickListener {
            // The collection screen opens with type 0 only when isLogon returns true. The popup is
            // dismissed regardless.
            if (CommUtil.isLogon(this@GlobalShoppingActivity, true)) {
                startActivity(Intent(this, CollectActivity::class.java).putExtra("type", 0))
            }
            popwindow!!.dismiss()
        }

        contentView.rl_shopping_cart.visibility = View.VISIBLE
        contentView.rl_shopping_cart.setOnClickListener {
            if (CommUtil.isLogon(this@GlobalShoppingActivity, true)) {
                RouteShoppingCartUtils.shoppingCartActivity().navigation()
            }
            popwindow!!.dismiss()
        }

        contentView.rl_liulan.setOnClickListener {
            if (CommUtil.isLogon(this@GlobalShoppingActivity, true)) {
                // The same collection screen is opened here, but with type 2.
                startActivity(Intent(this, CollectActivity::class.java).putExtra("type", 2))
            }
            popwindow!!.dismiss()
        }
        // The report entry is always hidden on this screen, while the shopping cart entry above is
        // always shown.
        contentView.rl_report.visibility = View.GONE
        if (popwindow == null) {
            // -2 is the WRAP_CONTENT size for both width and height, and true makes the window
            // focusable.
            popwindow = PopupWindow(contentView, -2, -2, true)
        }
        popwindow?.isTouchable = true
        // Returning false means the interceptor consumes no touches, so they reach the popup's
        // normal handling.
        popwindow?.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        // Tapping the content outside any entry closes the popup.
        contentView.setOnClickListener {
            popwindow?.dismiss()
        }
        // A fully transparent background drawable is set on the window.
        popwindow?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        // The popup is anchored just below the view passed to onRightClick.
        popwindow?.showAsDropDown(view)
    }
}
