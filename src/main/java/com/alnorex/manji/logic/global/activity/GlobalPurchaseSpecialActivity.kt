/*
 * Shows a tabbed screen of special goods. onCreate styles the tab indicator, wires the search and
 * "more" buttons, and asks the presenter for the navigation tabs. When the presenter calls
 * showGlobalSpecialIndicatorResult, each tab entry is appended to indicator, and a pager adapter
 * is installed that builds one fragment per tab and passes that tab's configureType. The "more"
 * button opens a drop-down popup of shortcuts, and every shortcut dismisses the popup after
 * routing.
 */
package com.alnorex.manji.logic.global.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.global.empty.GlobalSpecialEmpty
import com.alnorex.manji.logic.global.empty.GlobalSpecialTabData
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseSpecialFragment
import com.alnorex.manji.logic.global.injection.component.DaggerGlobalPurchaseComponent
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseSpecialPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseSpecialView
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.utils.CommUtil
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.router.RouteShoppingCartUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.widgets.indicator.IndicatorViewPager
import com.kotlin.base.widgets.indicator.ScrollIndicatorView
import com.kotlin.base.widgets.indicator.slidebar.ColorBar
import com.kotlin.base.widgets.indicator.transition.OnTransitionTextListener
import com.kotlin.base.widgets.indicator.viewpager.SViewPager

import kotlinx.android.synthetic.main.activity_global_purchase_special.*

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.concurrent.TimeUnit

@Route(path = "/global/global_purchase_special_activity")
class GlobalPurchaseSpecialActivity : BaseMvpActivity<GlobalPurchaseSpecialPresenter>(), GlobalPurchaseSpecialView {
    /**
     * Presenter callback that appends one GlobalSpecialEmpty per navigation entry, keeping the
     * server order, and adds no tabs when the list is null. offscreenPageLimit equals the tab
     * count, so every page is kept alive once created. For the start page, a "type" extra of 2
     * selects tab 0, and any other value selects tab 1; a missing extra defaults to 1, so it also
     * opens tab 1.
     */
    override fun showGlobalSpecialIndicatorResult(result: GlobalSpecialTabData) {
        result.specialGoodsNavigations?.forEach {
            indicator.add(GlobalSpecialEmpty(indicatorName = it?.navigationName.toString(), configureType = it?.configureType))
        }
        mViewPager.offscreenPageLimit = indicator.size
        indicatorViewPager?.adapter = MyAdapter(supportFragmentManager)
        mViewPager.currentItem = (if (intent.getIntExtra("type", 1) == 2) 0 else 1)
    }

    /**
     * Links mIndicator with mViewPager; it is null until onCreate assigns it, and the adapter is
     * set on it only after the tab data arrives.
     */
    private var indicatorViewPager: IndicatorViewPager? = null
    /**
     * Tab models whose positions match pager and indicator positions; both the tab views and the
     * fragments read it by index.
     */
    private lateinit var indicator: MutableList<GlobalSpecialEmpty>
    /**
     * Created on the first showRightTool call and reused on later calls.
     */
    private var popwindow: PopupWindow? = null

    /**
     * The Dagger graph must inject mPresenter before it is used, and mView is set here so
     * presenter results call back into this activity.
     */
    override fun injectComponent() {
        DaggerGlobalPurchaseComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_purchase_special)
        // Starts the async tab query; the adapter is installed only when the result arrives in
        // showGlobalSpecialIndicatorResult.
        mPresenter.querySpecialGoodsNavigation()
        //选中与未选中时的文字颜色
        mIndicator.setOnTransitionListener(object : OnTransitionTextListener() {}.setColor(resources.getColor(R.color.color_7144e0), resources.getColor(R.color.text_10)))
        //设置滚动条在Indicator可以方便地改变滚动条的属性。
        mIndicator.setScrollBar(ColorBar(this, resources.getColor(R.color.color_7144e0), resources.getDimensionPixelSize(R.dimen.dp_2)))
        //ViewPager是否可以滚动的。
        mViewPager.setCanScroll(true)
        indicatorViewPager = IndicatorViewPager(
                findViewById<ScrollIndicatorView>(R.id.mIndicator),
                findViewById<SViewPager>(R.id.mViewPager)
        )
        // Must be assigned before the presenter result is delivered, because the callback appends
        // to this list.
        indicator = ArrayList()
        // throttleFirst passes the first tap and drops any taps in the next 2 seconds, so a double
        // tap opens only one popup.
        RxView.clicks(mIvMore).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    showRightTool(mIvMore)
                }
        // Same 2-second throttle, so rapid taps start only one search screen.
        RxView.clicks(mIvSearch).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    RouteUtils.searchActivity(searchType = SearchType.GLOBAL, searchPageType = SearchPageType.GLOBAL)?.navigation()
                }
    }


    /**
     * Measures the text with the view's own TextPaint and returns the right edge of the glyph
     * bounds (left offset plus width), not just the width; a null view measures 0.
     */
    private fun getTextWidth(textView: TextView?): Int {
        if (textView == null) {
            return 0
        }
        val bounds = Rect()
        val text: String = textView.text.toString()
        val paint: TextPaint = textView.getPaint()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.left + bounds.width()
    }

    /**
     * getCount reads indicator at call time, so the pager reflects whatever tabs were appended
     * before the adapter was set.
     */
    private inner class MyAdapter(fragmentManager: FragmentManager?) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {
        private val inflater: LayoutInflater = LayoutInflater.from(this@GlobalPurchaseSpecialActivity)
        override fun getCount(): Int {
            return indicator.size
        }

        /**
         * Reuses convertView when the indicator supplies one, otherwise inflates a new tab view;
         * the width is then forced from the measured text.
         */
        override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View? {
            var convertView = convertView
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_global_textview, container, false)
            }
            val textView = convertView as TextView?
            textView?.text = indicator[position].indicatorName
            val width = getTextWidth(textView)
            //推荐使用dp为单位，否则在当字体放大后会出现显示不完整的情况
            //然后在换为px，因为textview 的setwidth直接赋值只能接受px
            textView?.width = (1.2f * width).toInt() + resources.getDimensionPixelOffset(R.dimen.dp_3)
            return convertView
        }

        /**
         * Builds a new fragment on each call; configureType goes into the arguments only when it
         * is non-null, so otherwise the fragment sees no "configureType" key.
         */
        override fun getFragmentForPage(position: Int): Fragment? {
            var mainFragment = GlobalPurchaseSpecialFragment()
            var bundle = Bundle()
            indicator[position].configureType?.let { bundle.putInt("configureType", it) }
            mainFragment.arguments = bundle
            return mainFragment
        }
    }

    /**
     * Inflates the popup layout and binds one action per row; every action ends by dismissing the
     * popup.
     */
    private fun showRightTool(view: View?) {
        //创建并显示popWindow
        var contentView = LayoutInflater.from(this@GlobalPurchaseSpecialActivity)
                .inflate(R.layout.pop_new_goodsorshop, null)
        var rl_message = contentView.findViewById<View>(R.id.rl_message) as RelativeLayout
        rl_message.setOnClickListener {
            // Logged-in users go to the message list; everyone else goes to the login route.
            if (CommonUtil.isLogin()) UserRouteUtils.messageListActivity()?.navigation()
            else RouteUserUtils.loginActivity("", 0, "")?.navigation()
            popwindow?.dismiss()
        }
        var rl_sheach = contentView.findViewById<View>(R.id.rl_sheach) as RelativeLayout
        rl_sheach.setOnClickListener {
            RouteUtils.searchActivity(jumpType = 0, tag = 1, searchType = SearchType.GLOBAL, searchPageType = SearchPageType.GLOBAL)?.navigation()
            popwindow?.dismiss()
        }
        var rl_home = contentView.findViewById<View>(R.id.rl_home) as RelativeLayout
        rl_home.setOnClickListener {
            // If MainActivity is already in the task stack, every other activity is closed and 0
            // is posted on EventBus. Otherwise all activities are closed, a fresh MainActivity is
            // started with index 0, and this activity finishes.
            if (ActivityTaskManager.containsName(MainActivity::class.java.canonicalName!!)) {
                ActivityTaskManager.closeAllActivityExceptOne(MainActivity::class.java.canonicalName!!)
                EventBus.getDefault().post(0)
            } else {
                ActivityTaskManager.closeAllActivity()
                startActivity(Intent(this@GlobalPurchaseSpecialActivity, MainActivity::class.java).putExtra("index", 0))
                finish()
            }
            popwindow?.dismiss()
        }
        var rl_shoucang = contentView.findViewById<View>(R.id.rl_shoucang) as RelativeLayout
        rl_shoucang.setOnClickListener {
            // Opens CollectActivity with type 0; the browsing row below opens the same activity
            // with type 2.
            CommUtil.isLogon(this@GlobalPurchaseSpecialActivity, true)
            startActivity(Intent(this@GlobalPurchaseSpecialActivity, CollectActivity::class.java)
                    .putExtra("type", 0))
            popwindow!!.dismiss()
        }
        var rl_shopping_cart = contentView.findViewById<RelativeLayout>(R.id.rl_shopping_cart)
        // The cart row is shown on this screen, while the report row below is hidden.
        rl_shopping_cart.visibility = View.VISIBLE
        rl_shopping_cart.setOnClickListener {
            CommUtil.isLogon(this@GlobalPurchaseSpecialActivity, true)
            RouteShoppingCartUtils.shoppingCartActivity()?.navigation()
            popwindow!!.dismiss()
        }
        var rl_liulan = contentView.findViewById<View>(R.id.rl_liulan) as RelativeLayout
        rl_liulan.setOnClickListener {
            CommUtil.isLogon(this@GlobalPurchaseSpecialActivity, true)
            startActivity(Intent(this@GlobalPurchaseSpecialActivity, CollectActivity::class.java)
                    .putExtra("type", 2))
            popwindow!!.dismiss()
        }
        var rl_report = contentView.findViewById<View>(R.id.rl_report) as RelativeLayout
        rl_report.visibility = View.GONE
        // Built once with WRAP_CONTENT size and focusable true; later calls skip construction.
        if (popwindow == null) {
            popwindow = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
            )
        }
        //创建后默认为true
        popwindow?.setTouchable(true)
        // Returning false leaves every touch to the popup's normal handling.
        popwindow?.setTouchInterceptor { v, event -> false }
        contentView.setOnClickListener {
            popwindow?.dismiss()
        }
        // A fully transparent background, so only the inflated layout is visible; showAsDropDown
        // then anchors the popup below the tapped view.
        popwindow?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        popwindow?.showAsDropDown(view)
    }
}
