/*
 * Serves a fixed list of fragments and their matching titles to a pager, by position.
 */
package com.alnorex.manji.bases

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager,private val fragments: List<Fragment>, private val titles: Array<String>)

    : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return if (fragments.isEmpty()) 0 else fragments.size
    }

    /**
     * titles is indexed by the same position, so it must have at least as many entries as
     * fragments.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
