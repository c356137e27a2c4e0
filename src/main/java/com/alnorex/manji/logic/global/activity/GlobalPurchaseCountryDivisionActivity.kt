/*
 * Shows a scrolling tab strip of countries, with a child goods fragment for each tab. onCreate
 * sets the layout, asks the presenter for the country list, styles the indicator and joins it to
 * the view pager. The presenter then calls showBranchCountryResult, which fills the shared
 * indicator list and only after that attaches the adapter. The adapter reads that same list for
 * the tab count, the tab labels and the id handed to each page fragment.
 */
package com.alnorex.manji.logic.global.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.DivisionEmpty
import com.alnorex.manji.logic.global.empty.GlobalCountryDivisionData
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseHomeChildFragment
import com.alnorex.manji.logic.global.injection.component.DaggerGlobalPurchaseComponent
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseCountryDivisionPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseCountryDivisionView
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.widgets.indicator.IndicatorViewPager
import com.kotlin.base.widgets.indicator.slidebar.ColorBar
import com.kotlin.base.widgets.indicator.transition.OnTransitionTextListener
import kotlinx.android.synthetic.main.activity_global_purchase_country_division.*

/**
 * 全球购国家部门
 * */
@Route(path = "/global/global_purchase_country_division_activity")
class GlobalPurchaseCountryDivisionActivity :
    BaseMvpActivity<GlobalPurchaseCountryDivisionPresenter>(),
    GlobalPurchaseCountryDivisionView {
    // Country tabs in display order; an index here is both the tab position and the page position.
    private lateinit var indicator: MutableList<DivisionEmpty>
    private var indicatorViewPager: IndicatorViewPager ? =null

    // The component injects mPresenter, so setMView must come after inject to give the presenter
    // this view for callbacks.
    override fun injectComponent() {
        DaggerGlobalPurchaseComponent.builder().activityComponent(activityComponent).build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_purchase_country_division)
        mPresenter.querySpecialGoodsNavigation()
        val borderColor = resources.getColor(R.color.color_7144e0)
        val selectTextColor = resources.getColor(R.color.text_10)
        mIndicator.setOnTransitionListener(object : OnTransitionTextListener() {}.setColor(borderColor, selectTextColor))
        mIndicator.scrollBar = ColorBar(this, borderColor,resources.getDimensionPixelSize(R.dimen.dp_2))
        mViewPager.setCanScroll(true)
        indicatorViewPager = IndicatorViewPager(mIndicator,mViewPager)
        // showBranchCountryResult adds to this list, so the list must exist before that callback
        // runs.
        indicator = mutableListOf()
    }

    /**
     * 获取国家
     * */
    override fun showBranchCountryResult(result: GlobalCountryDivisionData) {
            // A null branchAllocationVos adds nothing, and the adapter is still set with zero
            // pages. New countries are appended to any existing entries rather than replacing
            // them.
            result.branchAllocationVos?.forEach {
                indicator.add(DivisionEmpty("${it.countryName}", it.countryId))
            }
        // The adapter is attached only after the list is filled, so getCount sees the full size.
        indicatorViewPager?.adapter = MyAdapter(supportFragmentManager)
    }

    private inner class MyAdapter(fragmentManager: FragmentManager?) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {
        private val inflater: LayoutInflater = LayoutInflater.from(this@GlobalPurchaseCountryDivisionActivity)
        override fun getCount(): Int {
            return indicator.size
        }
        override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View? {
            var commitConvertView = convertView
            // A layout is inflated only when there is no recycled tab view to reuse.
            if (commitConvertView == null) {
                commitConvertView = inflater.inflate(R.layout.item_global_textview, container, false)
            }

            val textView = commitConvertView as TextView?
            textView?.text = indicator[position].indicatorName
            val width = getTextWidth(textView)
            // The tab is made 20% wider than its text plus a dp_3 margin; for example, text
            // measuring 100 px gives 120 px plus dp_3.
            textView?.width = (width * 1.2f).toInt()+ resources.getDimensionPixelOffset(R.dimen.dp_3)
            return commitConvertView
        }
        override fun getFragmentForPage(position: Int): Fragment? {
            val mainFragment = GlobalPurchaseHomeChildFragment()
            val bundle = Bundle()
            // The country id is passed as a string under the "branchId" key.
            bundle.putString("branchId", "${indicator[position].countryId}")
            mainFragment.arguments = bundle
            return mainFragment
        }
    }

    /**
     * 计算文字的大小
     */
    private fun getTextWidth(textView: TextView?): Int {
        // A null view yields 0, so that tab gets only the dp_3 margin as its width.
        var width = 0
        if (textView != null) {
            val rect = Rect()
            val paint = textView.paint
            val text = textView.text.toString()
            paint.getTextBounds(text, 0, text.length, rect)
            // Adding left to the width gives the text's right edge measured from the drawing
            // origin, so any left offset of the glyphs is counted.
            width = rect.left + rect.width()
        }
        return width
    }
}
