/*
 * Shows a read-only page with the user name and card number passed in as intent extras.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.os.Bundle
import android.widget.TextView

import com.kotlin.base.ui.activity.BaseActivity
import com.quavivel.usercenter.R

class AuthenticationInfoActivity :BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authenticaton_info)

        val mTvUserName:TextView = findViewById(R.id.mTvUserName)
        // The extra keys must match what the launching screen puts; a missing extra leaves that
        // field blank.
        mTvUserName.text= intent.getStringExtra("PersonCardName")
        val mTvUserCard:TextView = findViewById(R.id.mTvUserCard)
        mTvUserCard.text= intent.getStringExtra("PersonCardNumber")
    }
}
