/*
 * Keeps a row of GlobalMenuIndicator tabs single-select and swaps the goods list to match. On a
 * click it marks the tapped tab selected and every other tab unselected. Only when the tapped tab
 * was not already selected does it load the matching page from contentList into contentAdapter,
 * capped at six items. It then notifies the tab adapter so every tab redraws. contentList needs
 * one page per tab index.
 */
package com.alnorex.manji.logic.global.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alnorex.manji.logic.global.adapter.GlobalMenuGoodsAdapter
import com.alnorex.manji.logic.global.empty.GlobalMenuIndicator
import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty

import java.util.ArrayList


/**
 * @ClassName: 菜单条目点击监听器
 */
internal class GlobalMenuTabClickListener(private val tabMenuList: ArrayList<GlobalMenuIndicator>,
                                          private val contentList: ArrayList<ArrayList<GlobalToadyEmpty>>,
                                          private val contentAdapter: GlobalMenuGoodsAdapter): BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        tabMenuList.forEachIndexed { index, indicatorBean ->
            if (position == index) {
                // Tapping the tab that is already selected leaves the goods list as it is, so it
                // is not reloaded.
                if (indicatorBean.isSelect) {
                    indicatorBean.isSelect = true
                }else {
                    indicatorBean.isSelect = true
                    if (tabMenuList.size > index) {
                        //需要判断当前indexList的size，只显示6个，多的不显示
                        if (contentList[index].size > 6){
                            // subList is a view of the first six items, not a copy. For example, a
                            // page of 10 items shows only items 0 to 5.
                            val subList = contentList[index].subList(0, 6)
                            contentAdapter.setNewData(subList)
                        }else {
                            contentAdapter.setNewData(contentList[index])
                        }
                    }
                }
            } else {
                // Both branches clear the flag, so every tab except the tapped one ends up
                // unselected.
                if (indicatorBean.isSelect) {
                    indicatorBean.isSelect = false
                }else {
                    indicatorBean.isSelect = false
                }
            }
        }
        // adapter is the tab adapter that received the click. Rebinding all of its rows updates
        // both the old and the new selection.
        adapter.notifyDataSetChanged()
    }
}
