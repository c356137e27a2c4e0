/*
 * Pager adapter for a tab indicator. Each entry in tabNames, cast to RecommendEmpty, supplies a
 * tab label and the categoryIds for its page fragment. Tab widths are sized from the rendered text
 * width that the host fragment measures.
 */
package com.alnorex.manji.logic.global.fragment

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.RecommendEmpty
import com.kotlin.base.widgets.indicator.IndicatorViewPager

/**
 * @ClassName: indicator适配器
 */
class GlobalOneColumnTabAdapter (private val fragment: GlobalPurchaseHomeChildFragment,
                                 private var tabNames: ArrayList<*>,
                                 fragmentManager: FragmentManager?):
        IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    /**
     * The inflater comes from the fragment's activity, so the fragment must be attached when this
     * adapter is built.
     */
    private val inflater = LayoutInflater.from(fragment.activity as Context)

    /**
     * There is one tab and one page per tabNames entry.
     */
    override fun getCount(): Int {
        return tabNames.size
    }

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View? {
        var convertView = convertView
        // A recycled tab view is reused, and inflation happens only when none is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_global_indicator, container, false)
        }
        // The layout's root must be a TextView, and each tabNames entry must be a RecommendEmpty,
        // or the casts fail.
        val textView = convertView as TextView?
        textView?.text = (tabNames[position] as RecommendEmpty).indicatorName
        //如果要适应宽度，这部分适应要加上
        val textWidth = fragment.getTextWidth(textView)
        // The width is 1.2 times the measured text plus dp_10 in pixels. For example, text 50 px
        // wide with dp_10 at 20 px gives 60 + 20 = 80 px.
        textView?.width = (1.2f * textWidth).toInt() + fragment.resources.getDimensionPixelOffset(R.dimen.dp_10)
        return convertView
    }

    /**
     * Each call builds a new fragment for the page's categoryIds and passes the fixed "hot"
     * argument.
     */
    override fun getFragmentForPage(position: Int): Fragment? {
        return GlobalPurchaseRecommendFragment
                .getInstance((tabNames[position] as RecommendEmpty).categoryIds, "hot")
    }
}
