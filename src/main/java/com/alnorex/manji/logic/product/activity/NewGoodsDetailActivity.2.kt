/*
 * Each time the activity becomes visible, it switches its screen between the normal product
 * content and a network-error layout. When offline, it hides the top bar, the main container and
 * the pager, shows the error layout and returns early. When online, it restores the content. On
 * the pager's first item, curPage decides whether the top bar or a title text is shown. setColor
 * and getColor colour three tab titles so that only the one matching a position is highlighted.
 */
package com.alnorex.manji.logic.product.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.utils.NetworkUtils
import com.alnorex.manji.views.ChildClickableLinearLayout
import com.alnorex.manji.views.ViewpagerOnScrollview
import com.kotlin.base.ui.activity.BaseActivity

@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity:BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {

    /**
     * A value of 0 shows lin_top and hides tv_top, 1 does the reverse, and any other value leaves
     * both unchanged. It is read only while the pager is on item 0.
     */
    private var curPage: Int = 0
    private var lay_all: ChildClickableLinearLayout? = null
    private var lin_top: LinearLayout? = null
    private var tv_top: TextView? = null
    private var viewPager: ViewpagerOnScrollview? = null

    override fun onStart() {
        super.onStart()

        // This check runs on every onStart, so returning to the screen after losing the connection
        // shows the error view, and returning after reconnecting restores the content.
        if (!NetworkUtils.isConnected(this)) {
            lin_top!!.visibility = View.GONE
            lay_all!!.visibility = View.GONE
            viewPager!!.visibility = View.GONE
            val layout_network_error: View = findViewById(R.id.layout_network_error)
            layout_network_error.visibility = View.VISIBLE
            return
        }

        // On pager items other than 0, the visibility of the top bar and title text is left as it
        // was.
        if (viewPager!!.currentItem == 0) {
            if (curPage == 0) {
                lin_top!!.visibility = View.VISIBLE
                tv_top!!.visibility = View.GONE
            } else if (curPage == 1) {
                lin_top!!.visibility = View.GONE
                tv_top!!.visibility = View.VISIBLE
            }
        }

        lay_all!!.visibility = View.VISIBLE
        viewPager!!.visibility = View.VISIBLE
        val layout_network_error: View = findViewById(R.id.layout_network_error)
        layout_network_error.visibility = View.GONE
    }

    // Highlights the tab title at the given position
    private fun setColor(position: Int) {
        findViewById<TextView>(R.id.shangpin)!!.setTextColor(getColor(0, position))
        findViewById<TextView>(R.id.xiangqing)!!.setTextColor(getColor(1, position))
        findViewById<TextView>(R.id.pingjia)!!.setTextColor(getColor(2, position))
    }

    /**
     * Only the tab whose index equals position gets the highlight colour. For example, setColor(1)
     * highlights xiangqing and gives the other two tabs the default colour. A position outside
     * 0..2 leaves all three tabs in the default colour.
     */
    private fun getColor(sourcePosition: Int, position: Int): Int {
        return if (sourcePosition == position) {
            Color.parseColor("#e60012")
        } else {
            Color.parseColor("#333333")
        }
    }
}
