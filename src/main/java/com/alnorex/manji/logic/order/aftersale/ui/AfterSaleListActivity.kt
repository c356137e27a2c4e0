/*
 * Shows a two-tab after-sale screen: a pager of list fragments and a tab strip whose custom tab
 * views carry a title and a count badge. onCreate wires the pager and builds the tabs. onResume
 * asks the presenter for counts, and backOrderCountResult puts them into the badges through
 * showNum. Tab 0 holds refunds and tab 1 after-sale items, so page positions, fragment types and
 * badge positions must stay in the same order.
 */
package com.alnorex.manji.logic.order.aftersale.ui

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleCount
import com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleCountPresenter
import com.alnorex.manji.logic.order.aftersale.presenter.AfterSaleCountView
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.kotlin.base.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.order_aftersale_activity.*

/**
 * 售后列表
 */
@Route(path = "/order_back/after_sale_list_activity")
class AfterSaleListActivity : BaseMvpActivity<AfterSaleCountPresenter>(), AfterSaleCountView {

    // 初始化列表fragment
    var fragments = SparseArray<Fragment>()

    // Keeps one fragment per position in fragments, so later getItem calls return the same
    // instance. The position becomes the fragment's type, so page 0 lists type 0 and page 1 lists
    // type 1.
    inner class Adapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment? {
            if (fragments.get(position) == null) {
                fragments.put(position, AfterSaleListFragment.newInstance(position))
            }
            return fragments.get(position)
        }
    }

    override fun backOrderCountResult(result: AfterSaleCount) {
        // These indices follow the order the tabs are added in onCreate: refund first, after-sale
        // second.
        showNum(0, result.refund)
        showNum(1, result.afterSale)
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter gets its view right after injection, before onResume issues the first
        // count request.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_aftersale_activity)
        mViewPager.adapter = Adapter(supportFragmentManager)
        // setupWithViewPager fills the strip with plain tabs from the adapter. They are removed
        // next so that the custom-view tabs below, which contain tab_title and tv_num, take their
        // place.
        tabs.setupWithViewPager(mViewPager)
        tabs.removeAllTabs()
        tabs.setTabIndicatorFullWidth(false)
        // The listener is registered before any tab is added, so addTab(item, true) already fires
        // onTabSelected and colours the first title.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(p0: TabLayout.Tab) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {
                p0.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(resources.getColor(R.color.color_333333))
            }

            override fun onTabSelected(p0: TabLayout.Tab) {
                p0.customView?.findViewById<TextView>(R.id.tab_title)?.setTextColor(resources.getColor(R.color.color_e60012))
            }
        })
        var item: TabLayout.Tab = tabs.newTab().setCustomView(R.layout.orders_title_item)
        item.customView?.findViewById<TextView>(R.id.tab_title)!!.setText(R.string.order_back_money)
        tabs.addTab(item, true)
        item = tabs.newTab().setCustomView(R.layout.orders_title_item)
        item.customView?.findViewById<TextView>(R.id.tab_title)!!.setText(R.string.order_back_aftersale)
        tabs.addTab(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen comes back to the front, so the badges are refreshed
        // after returning from other screens.
        mPresenter.getBackOrderCount()
    }


    /**
     * 展示角标数量
     * @param [position] 哪个标vitebar
     * @param [num] 数量
     */
    private fun showNum(position: Int, num: Int) {
        val imageView: TextView? = tabs!!.getTabAt(position)?.customView?.findViewById(R.id.tv_num)
        // A count of 3 shows "3", while zero or a negative count hides the badge. If the tab or
        // its view is absent, the safe calls make both branches do nothing.
        if (num > 0) {
            imageView?.text = "" + num
            imageView?.visibility = View.VISIBLE
        } else {
            imageView?.visibility = View.GONE
        }
    }
}
