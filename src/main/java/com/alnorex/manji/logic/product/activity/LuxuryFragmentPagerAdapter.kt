/*
 * Supplies the two-column goods pager with one LuxuryFragment per template content, titled with
 * the content's title. When the contents are null the count is 0 and no pages or tabs appear.
 * getItem builds a new fragment from the same entry each time it is called.
 */
package com.alnorex.manji.logic.product.activity

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.product.fragment.LuxuryFragment

class LuxuryFragmentPagerAdapter(private val activity: LuxuryNewActivity, private val homePageData: HomePageData, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return LuxuryFragment.getInstance(homePageData.templateContents?.get(position))
    }

    override fun getCount(): Int {
        return homePageData.templateContents?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Returns an empty title when the entry or its title is null.
        return homePageData.templateContents?.get(position)?.contentTitle ?: ""
    }
}
