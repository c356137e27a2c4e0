/*
 * A list-item click handler that reads the tapped row's GlobalToadyEmpty and opens that product's
 * detail screen through RouteGoodsUtils.
 */
package com.alnorex.manji.logic.global.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty
import com.kotlin.base.router.RouteGoodsUtils

/**
 * @ClassName: 菜单商品条目监听器
 */
internal object GlobalMenuGoodsItemClickListener: BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The adapter must hold GlobalToadyEmpty rows, because the cast throws otherwise.
        var data = adapter.data[position] as GlobalToadyEmpty
        // A null ID skips navigation, so the tap does nothing.
        data.ID?.let { RouteGoodsUtils.goodsDetailActivity(it).navigation() }
    }

}
