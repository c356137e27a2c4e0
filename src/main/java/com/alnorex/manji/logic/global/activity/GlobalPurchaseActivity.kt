/*
 * Hosts the global purchase section: a non-swiping ViewPager of three fragment pages driven by a
 * bottom tab bar, plus a top-right popup menu of shortcuts. MyAdapter supplies both the tab views
 * and the page fragments by position, so its arrays and its when branches must stay in the same
 * order. Clicks on the more and search icons are throttled through RxBinding, and an EventBus
 * subscriber lets other code jump to a page by index. The popup is built lazily into the popwindow
 * field, and the menu handlers dismiss it after routing.
 */
package com.alnorex.manji.logic.global.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.event.GlobalEvent
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseHomeFragment
import com.alnorex.manji.logic.main.category.ui.CategoryFragment
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.utils.CommUtil
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.enumeration.ClassifyType
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.router.RouteShoppingCartUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.widgets.indicator.IndicatorViewPager
import com.kotlin.base.widgets.indicator.transition.OnTransitionTextListener

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_global_purchase.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GlobalPurchaseActivity : BaseActivity() {

    /**
     * Created on the first showRightTool call and reused afterwards.
     */
    private var popwindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_purchase)

        // Colors the bottom tab text with the two given colors as tabs change.
        mBottomNavigation.setOnTransitionListener(object : OnTransitionTextListener() {

        }.setColor(resources.getColor(R.color.color_7144e0), resources.getColor(R.color.text_11)))
        val indicatorViewPager = IndicatorViewPager(mBottomNavigation, mViewPager)
        indicatorViewPager.adapter = MyAdapter(supportFragmentManager)
        // Page scrolling is turned off, so pages change only through the bottom tabs or
        // setAppointPage.
        mViewPager.setCanScroll(false)
        // A limit of 3 keeps all three pages alive, so switching tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(3)

        // Only the first click in any two-second window opens the popup, so rapid taps don't open
        // it repeatedly.
        RxView.clicks(mIvMore).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            showRightTool(mIvMore)
        }

        //搜索
        RxView.clicks(mIvSearch).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            RouteUtils.searchActivity(null, null,0, 0, 0, SearchType.GLOBAL,SearchPageType.GLOBAL).navigation()
        }

    }

    /**
     * Runs on the main thread because it moves the ViewPager. page.type is used directly as the
     * page index, so it must be 0 to 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun setAppointPage(page: GlobalEvent) {
        mViewPager.setCurrentItem(page.type)
    }


    /**
     * Inner class so it can use the activity as the context for its inflater.
     */
    private inner class MyAdapter constructor(fragmentManager: FragmentManager) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

        private val tabNames = arrayOf("首页", "分类", "热销榜")
        private val tabIcons = intArrayOf(R.drawable.selector_global_index_bottom_home,
                R.drawable.selector_global_index_bottom_classification,
                R.drawable.selector_global_index_bottom_classification_select1)
        private val inflater: LayoutInflater = LayoutInflater.from(this@GlobalPurchaseActivity)


        /**
         * Reuses convertView when given. The inflated layout's root must be a TextView, and the
         * icon is drawn above the label.
         */
        override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View? {
            var convertView = convertView
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_global_bottom_textview, container, false)
            }
            val textView = convertView as TextView?
            textView?.text = tabNames[position]
            textView?.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0)
            return convertView
        }


        /**
         * tabIcons must be at least this long, since getViewForTab indexes it by the same
         * position.
         */
        override fun getCount(): Int {
            return tabNames.size
        }

        /**
         * Pages 0 and 2 share one fragment class, told apart by the home and hot keys. Page 1 is a
         * category fragment whose classifyType argument marks it as the global kind. Any other
         * position yields null.
         */
        override fun getFragmentForPage(position: Int): Fragment? {
            when (position) {
                0 -> return GlobalPurchaseHomeFragment.getInstance("home")
                1 -> {
                    val classifyFragment = CategoryFragment()
                    val mBundle = Bundle()
                    mBundle.putInt("classifyType", ClassifyType.GLOBAL.type)
                    classifyFragment.arguments = mBundle
                    return classifyFragment
                }
                2 -> return GlobalPurchaseHomeFragment.getInstance("hot")
                else -> return null
            }
        }
    }

    /**
     * Wires each menu row to its destination and then shows the popup below v.
     */
    private fun showRightTool(v: View) {
        val view = LayoutInflater.from(this).inflate(R.layout.pop_new_goodsorshop, null)
        val rl_message = view.findViewById(R.id.rl_message) as RelativeLayout
        rl_message.setOnClickListener(View.OnClickListener {
            // Logged-in users go to the message list, and everyone else goes to login.
            if (CommonUtil.isLogin()) {
                UserRouteUtils.messageListActivity().navigation()
            } else {
                RouteUserUtils.loginActivity("", 0, "").navigation()
            }
            popwindow?.dismiss()
        })
        //搜索
        val rl_sheach = view.findViewById(R.id.rl_sheach) as RelativeLayout
        rl_sheach.setOnClickListener {
            RouteUtils.searchActivity(null, null,0, 1, 0, SearchType.GLOBAL,SearchPageType.GLOBAL).navigation()
            popwindow?.dismiss()
        }
        //首页
        val rl_home = view.findViewById(R.id.rl_home) as RelativeLayout
        rl_home.setOnClickListener {
            // If MainActivity is already in the task stack, every other activity is closed and 0
            // is posted on EventBus. Otherwise, all activities are closed and a new MainActivity
            // is started with index 0.
            if (ActivityTaskManager.containsName(MainActivity::class.java!!.getCanonicalName())) {
                ActivityTaskManager.closeAllActivityExceptOne(MainActivity::class.java!!.getCanonicalName())
                EventBus.getDefault().post(0)
            } else {
                ActivityTaskManager.closeAllActivity()
                startActivity(Intent(this@GlobalPurchaseActivity, MainActivity::class.java).putExtra("index", 0))
                finish()
            }
            popwindow?.dismiss()
        }
        //我的收藏
        val rl_shoucang = view.findViewById(R.id.rl_shoucang) as RelativeLayout
        rl_shoucang.setOnClickListener {
            // The collect screen opens only after the login check passes. Type 0 is used here and
            // type 2 for browsing history below.
            if (CommUtil.isLogon(this@GlobalPurchaseActivity, true)) {
                startActivity(Intent(this@GlobalPurchaseActivity, CollectActivity::class.java).putExtra("type", 0))
            }
            popwindow!!.dismiss()
        }

        //购物车
        val rl_shopping_cart: RelativeLayout = view.findViewById(R.id.rl_shopping_cart) as RelativeLayout
        // The cart row is forced visible, and the report row below is hidden.
        rl_shopping_cart.setVisibility(View.VISIBLE)
        rl_shopping_cart.setOnClickListener {
            if (CommUtil.isLogon(this@GlobalPurchaseActivity, true)) {
                RouteShoppingCartUtils.shoppingCartActivity().navigation()
            }
            popwindow!!.dismiss()
        }
        //我的浏览
        val rl_liulan = view.findViewById(R.id.rl_liulan) as RelativeLayout
        rl_liulan.setOnClickListener {
            if (CommUtil.isLogon(this@GlobalPurchaseActivity, true)) {
                startActivity(Intent(this@GlobalPurchaseActivity, CollectActivity::class.java).putExtra("type", 2))
            }
            popwindow!!.dismiss()
        }
        //举报
        val rl_report = view.findViewById(R.id.rl_report) as RelativeLayout
        rl_report.setVisibility(View.GONE)

        if (popwindow == null) {
            // The final true makes the popup focusable.
            popwindow = PopupWindow(view,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        }
        popwindow?.setTouchable(true)

        // Returning false leaves touch events to the popup's normal handling.
        popwindow?.setTouchInterceptor(View.OnTouchListener { v, event -> false })

        // 点击弹窗内容区域时关闭弹窗
        view.setOnClickListener { popwindow?.dismiss() }
        // 设置好参数之后再show

        popwindow?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        // The background is fully transparent (alpha 0) and is set before showing, so the menu
        // draws only its own layout under the anchor.
        popwindow?.showAsDropDown(v)
    }

}
