/*
 * Screen that shows one image: it reads the "icon" string extra from the launching intent and
 * loads it into mIv through GlideUtils.
 */
package com.alnorex.manji.logic.shop.activity

import android.os.Bundle

import com.alnorex.manji.R
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.GlideUtils
import kotlinx.android.synthetic.main.activity_shop_authorize_brand.*

class ShopAuthorizeBrandActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_authorize_brand)

        // This is null when the intent has no "icon" extra, and it is passed to GlideUtils as is.
        val shopIcon = intent.getStringExtra("icon")

        GlideUtils.display(requests, shopIcon, mIv)


    }

}
