/*
 * Shows the user's goods orders as a tabbed pager with one page per entry from OrdersTitleUtil,
 * and each page is a MyOrderFragment built for that entry's status type. Each tab has a custom
 * view with a badge that shows the count for its status. The presenter fetches these counts on
 * start, on every page change and on reload or refresh events, then reports back through
 * getOrderCount. The opening page index comes from the string extra "type", and search results
 * that come back from another activity are repackaged and broadcast over EventBus.
 */
package com.alnorex.manji.logic.order.my.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderCountInfo
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.event.OrderRefreshEvent
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.my.presenter.MyOrderPresenter
import com.alnorex.manji.logic.order.my.presenter.MyOrdersView
import com.alnorex.manji.logic.order.my.util.OrdersTitleItem
import com.alnorex.manji.logic.order.my.util.OrdersTitleUtil
import com.alnorex.manji.logic.order.search.ActivityAllOrderSearch
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.XLog

import kotlinx.android.synthetic.main.orders_my_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *订单列表
 */
@Route(path = "/order/my_order_activity")
class MyOrdersActivity : BaseMvpActivity<MyOrderPresenter>(), MyOrdersView {
    /**
     * Tab order and page order both follow this list, so index i here is tab i and page i.
     */
    var titledata: List<OrdersTitleItem> = OrdersTitleUtil.getData()
    /**
     * Caches one fragment per page position, so getItem returns the same instance after its first
     * call for that position.
     */
    var fragments = SparseArray<Fragment>()
    /**
     * Holds the current page index as a string; it is read from the intent on start and
     * overwritten on each page selection.
     */
    private var type: String? = null
    override fun getOrderCount(order: GoodsOrderCountInfo) {
        setGoodsCountView(order)
    }


    /**
     * Builds the Dagger order component to fill mPresenter, then gives the presenter this view so
     * count results reach getOrderCount.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.orders_my_activity)
        initView()
    }

    fun initView() {
        // The extra must be a numeric string such as "2"; the toInt() and !! calls below throw if
        // it is missing or not a number.
        type = intent.getStringExtra("type")
        tabs.setupWithViewPager(my_goods_viewpager)
        my_goods_viewpager.currentItem = type?.toInt()!!
        val adapter = MyPagerAdapter(supportFragmentManager)
        my_goods_viewpager.adapter = adapter
        val size = titledata.size
        // Setting the adapter after setupWithViewPager makes TabLayout fill in default tabs, so
        // they are cleared and rebuilt with the custom layout that holds the title text and the
        // tv_num badge.
        tabs.removeAllTabs()
        for (i in 0 until size) {
            var tab = tabs.newTab().setCustomView(R.layout.orders_title_item)
            tab.customView?.findViewById<TextView>(R.id.tab_title)!!.setText(titledata[i].title)
            tabs.addTab(tab)
        }
        // Opens the page named by type; for example "3" opens page 3, the entry with status 300.
        my_goods_viewpager.currentItem = type?.toInt()!!
        my_goods_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {


            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            // Keeps type in step with the visible page and refetches counts so the badges stay
            // current after each switch.
            override fun onPageSelected(position: Int) {
                type = position.toString()

                XLog.i("position---", type!! + "")
                mPresenter.getMyOrderCount()

            }
        })

        setListener()
        // Makes the first count request; its result arrives later through getOrderCount.
        mPresenter.getMyOrderCount()

    }


    private fun setListener() {
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        im_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@MyOrdersActivity, ActivityAllOrderSearch::class.java))
            }
        })

    }


    inner class MyPagerAdapter(fm: FragmentManager) :
            FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return titledata.size
        }

        /**
         * Creates each fragment lazily with the status type of its title entry; for example
         * position 1 gets type 100.
         */
        override fun getItem(position: Int): Fragment {

            if (fragments.get(position) == null) {
                fragments.put(position, MyOrderFragment.newInstance(titledata[position].type))
            }
            return fragments.get(position)
        }

    }

    /**
     * Refetches counts only when the event asks for a reload; EventBus runs this handler on a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun updateData(goodsOrderNotify: GoodsOrderNotify) {
        if (goodsOrderNotify.isReload)
            mPresenter.getMyOrderCount()
    }
    /**
     * Works the same way for OrderRefreshEvent, but is gated on isRefresh.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun updateData(goodsOrderNotify: OrderRefreshEvent) {
        if (goodsOrderNotify.isRefresh)
            mPresenter.getMyOrderCount()
    }

    /**
     * Maps the four status counts onto tabs 1 to 4; tab 0, the all-orders tab, never gets a badge
     * from here.
     */
    fun setGoodsCountView(datas: GoodsOrderCountInfo) {
        var forPayment = datas.unPay
        showNum(1, forPayment)
        var forShipment = datas.unShipped
        showNum(2, forShipment)
        var acceptance = datas.shipped
        showNum(3, acceptance)
        var evaluation = datas.received
        showNum(4, evaluation)

    }

    /**
     * Shows num in the tab's tv_num badge when it is positive and hides the badge otherwise; for
     * example unPay 3 shows "3" on tab 1, while 0 hides it. Nothing happens if the tab or its
     * custom view is absent.
     */
    private fun showNum(position: Int, num: Int) {
        var view = tabs.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tv_num)
        if (num > 0) {
            view?.text = num.toString() + ""
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 101 is handled, and data is then assumed to be
        // non-null.
        if (resultCode == Activity.RESULT_OK && 101 == requestCode) {
            var search = data!!.getStringExtra("search")
            var searchTime = data!!.getStringExtra("searchTime")
            var typeS = data!!.getStringExtra("type")
            // Turns a tab index into an order-status code; for example "1" becomes "100" and "4"
            // becomes "900", while any other value passes through unchanged.
            when (typeS) {
                "0" -> typeS = "0"
                "1" -> typeS = "100"
                "2" -> typeS = "200"
                "3" -> typeS = "300"
                "4" -> typeS = "900"
                else -> {
                }
            }
            var bundle = Bundle()
            bundle.putString("search",search)
            bundle.putString("searchTime",searchTime)
            bundle.putString("type",typeS)
            // Broadcasts the search filters as a Bundle on the default EventBus to whichever
            // subscriber accepts a Bundle.
            EventBus.getDefault().post(bundle)


        }

    }
}
