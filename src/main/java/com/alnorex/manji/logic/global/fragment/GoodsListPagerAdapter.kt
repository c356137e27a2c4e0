/*
 * Supplies the tabs and pages of an indicator view pager, one of each per RecommendEmpty entry.
 * Each tab is a TextView that shows the entry's indicator name and is sized from the host
 * fragment's text measurement. Each page is a GlobalPurchaseRecommendFragment built from the
 * entry's category ids with the "home" tag.
 */
package com.alnorex.manji.logic.global.fragment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.RecommendEmpty
import com.kotlin.base.widgets.indicator.IndicatorViewPager

class GoodsListPagerAdapter(
    private val fragment: GlobalPurchaseHomeChildFragment,
    private val tabNames: ArrayList<RecommendEmpty>,
    fragmentManager: FragmentManager
) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    private val inflater = LayoutInflater.from(fragment.activity)

    override fun getCount(): Int {
        return tabNames.size
    }

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View? {
        var view = convertView
        // Reuses the recycled tab view when one is given and inflates the tab layout only when
        // none is.
        if (view == null) {
            view = inflater.inflate(R.layout.item_global_indicator, container, false)
        }
        // The root of the tab layout must be a TextView, or this cast fails.
        val textView = view as TextView?
        textView?.text = tabNames[position].indicatorName
        val width = fragment.getTextWidth(textView)
        // The width is the measured text width plus 20 percent, plus the dp_10 dimension in
        // pixels; for example, 100px of text with that dimension at 30px gives 150px.
        textView?.width = (width * 1.2f).toInt() + fragment.resources.getDimensionPixelOffset(R.dimen.dp_10)
        return view
    }

    override fun getFragmentForPage(position: Int): Fragment? {
        return GlobalPurchaseRecommendFragment.getInstance(tabNames[position].categoryIds,"home")

    }

}
