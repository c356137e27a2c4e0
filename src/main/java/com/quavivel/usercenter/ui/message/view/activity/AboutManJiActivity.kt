/*
 * Shows a static about screen: onCreate inflates the layout, sets up the header with its back
 * button, title and hidden share icon, then attaches clicks that open the agreement and disclaimer
 * pages through the routed web activity.
 */
package com.quavivel.usercenter.ui.message.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.RouteUtils
import com.quavivel.usercenter.R

class AboutManJiActivity : BaseActivity() {

    private var ivRight: ImageView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Both setup calls must follow setContentView, because findViewById needs the inflated
        // layout.
        initView()
        click()
    }


    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        ivRight = findViewById(R.id.right_iv)
        ivRight?.setImageResource(R.drawable.im_share)
        // The share icon is loaded and then hidden, so the header's right slot shows nothing.
        ivRight?.visibility=View.GONE
    }

    private fun click() {
        findViewById<TextView>(R.id.rl_protocol).setOnClickListener {
            RouteUtils.webActivity("http://203.0.113.6:8080/effect/#/njyx/userAgreement", "用户协议", "1").navigation()
        }

        findViewById<TextView>(R.id.disclaimer_tv).setOnClickListener {
            // The disclaimer page gets an empty title, unlike the agreement page.
            RouteUtils.webActivity("http://203.0.113.6:8080/effect/#/njyx/disclaimer", "", "1").navigation()
        }
    }

}
