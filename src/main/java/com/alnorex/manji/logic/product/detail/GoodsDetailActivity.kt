/*
 * Shows the goods detail screen and keeps its visible parts in line with network state and paging.
 * Each onStart either hides the tab bar, the content and the pager and shows the error layout, or
 * shows the content again. When the pager is on its first item, curPage decides whether the radio
 * group or the tv_top text is shown. The radio group's checked button sets the pager's current
 * item. Launch extras are read into the data_ fields under the INTENT_KEY_ names.
 */
package com.alnorex.manji.logic.product.detail

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.utils.NetworkUtils
import com.alnorex.manji.views.ChildClickableLinearLayout
import com.alnorex.manji.views.ViewpagerOnScrollview

class GoodsDetailActivity : AppCompatActivity() {
    /**
     * Only read in onStart while the pager is on item 0: 0 shows rg_top and hides tv_top, 1 does
     * the reverse, and any other value leaves both as they were.
     */
    var curPage: Int = 0
    /**
     * -1 matches the default that getIntentData uses when the id extra is missing.
     */
    private var data_id: Long = -1
    private var data_img: String = ""
    private var data_title: String = ""
    private var data_price: String = ""
    private var data_hasBaseData: Boolean = false

    /**
     * These strings must match the keys the launching code uses for its extras, or getIntentData
     * falls back to the defaults.
     */
    var INTENT_KEY_ID = "id"
    var INTENT_KEY_IMG = "img"
    var INTENT_KEY_TITLE = "title"
    var INTENT_KEY_PRICE = "price"
    var INTENT_KEY_HASBASEDATA = "isCarryBaseData"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.goods_detail_activity)
    }

    /**
     * A missing id gives -1 and a missing isCarryBaseData flag gives false; the string fields take
     * whatever getStringExtra returns.
     */
    private fun getIntentData() {
        intent?.let {
            data_id = intent.getLongExtra(INTENT_KEY_ID, -1)
            data_hasBaseData = intent.getBooleanExtra(INTENT_KEY_HASBASEDATA, false)
            data_img = intent.getStringExtra(INTENT_KEY_IMG)
            data_title = intent.getStringExtra(INTENT_KEY_TITLE)
            data_price = intent.getStringExtra(INTENT_KEY_PRICE)
        }
    }

    override fun onStart() {
        super.onStart()
        //判断网络是否连接
        if (!NetworkUtils.isConnected(this)) {
            findViewById<RadioGroup>(R.id.rg_top).visibility = View.GONE
            findViewById<ChildClickableLinearLayout>(R.id.lay_all).visibility = View.GONE
            findViewById<ViewpagerOnScrollview>(R.id.viewPager).visibility = View.GONE
            findViewById<View>(R.id.layout_network_error).visibility = View.VISIBLE
            // Returning here skips the steps below, so the error layout stays shown until a later
            // onStart finds a connection.
            return
        }
        // If the pager is past its first item, rg_top and tv_top keep whatever visibility they
        // had.
        if (findViewById<ViewpagerOnScrollview>(R.id.viewPager).currentItem == 0) {
            if (curPage == 0) {
                findViewById<RadioGroup>(R.id.rg_top).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_top).visibility = View.GONE
            } else if (curPage == 1) {
                findViewById<RadioGroup>(R.id.rg_top).visibility = View.GONE
                findViewById<TextView>(R.id.tv_top).visibility = View.VISIBLE
            }
        }
        // This undoes the hiding from an earlier offline onStart, but rg_top is made visible again
        // only through the curPage == 0 branch above.
        findViewById<ChildClickableLinearLayout>(R.id.lay_all).visibility = View.VISIBLE
        findViewById<ViewpagerOnScrollview>(R.id.viewPager).visibility = View.VISIBLE
        findViewById<View>(R.id.layout_network_error).visibility = View.GONE
    }


    private fun setListener() {
        // Maps buttons to pages: rb_good to 0, rb_detail to 1, rb_comment to 2; any other id
        // leaves the pager unchanged.
        findViewById<RadioGroup>(R.id.rg_top).setOnCheckedChangeListener { group, checkedId ->
            if (findViewById<ViewpagerOnScrollview>(R.id.viewPager) != null) {
                if (checkedId == R.id.rb_good) {
                    findViewById<ViewpagerOnScrollview>(R.id.viewPager).currentItem = 0
                } else if (checkedId == R.id.rb_detail) {
                    findViewById<ViewpagerOnScrollview>(R.id.viewPager).currentItem = 1
                } else if (checkedId == R.id.rb_comment) {
                    findViewById<ViewpagerOnScrollview>(R.id.viewPager).currentItem = 2
                }
            }
        }
    }



}
