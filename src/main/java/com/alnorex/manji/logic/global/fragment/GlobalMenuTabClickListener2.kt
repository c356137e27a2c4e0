/*
 * Same single-select tab pattern as GlobalMenuTabClickListener, but for GlobalMenuTabEmpty tabs
 * and without a cap on item count. The tab list is held in a Ref.ObjectRef, so the caller can
 * replace the list later and clicks will use the current one. contentList is indexed by tab
 * position, and a tab with no matching page changes only the selection.
 */
package com.alnorex.manji.logic.global.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alnorex.manji.logic.global.adapter.GlobalMenuGoodsAdapter
import com.alnorex.manji.logic.global.empty.GlobalMenuTabEmpty
import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty

import java.util.ArrayList

import kotlin.jvm.internal.Ref

/**
 * @ClassName: 菜单条目点击监听器
 */
internal class GlobalMenuTabClickListener2(private val tabList: Ref.ObjectRef<ArrayList<GlobalMenuTabEmpty>>,
                                           private val contentList: ArrayList<List<GlobalToadyEmpty>>,
                                           private val mAdapter: GlobalMenuGoodsAdapter): BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // element is read at click time, so a list assigned to the ref after construction is the
        // one used.
        tabList.element.forEachIndexed { index, indicatorBean ->
            if (position == index) {
                if (indicatorBean.isSelect) {
                    indicatorBean.isSelect = true
                }else {
                    indicatorBean.isSelect = true
                    // For example, with 3 pages in contentList, tapping tab index 3 selects it but
                    // leaves the previous goods showing.
                    if (contentList.size > index) {
                        mAdapter.setNewData(contentList[index])
                    }
                }
            } else {
                if (indicatorBean.isSelect) {
                    indicatorBean.isSelect = false
                }else {
                    indicatorBean.isSelect = false
                }
            }
        }
        // Rebinding the tapped adapter redraws every tab's selected state.
        adapter.notifyDataSetChanged()
    }
}
