/*
 * Hosts the shopping cart fragment as a standalone screen reachable by its route path. onCreate
 * sets up the window before inflating the layout. It then adds a NewShopCartFragment to the
 * container, with isShowDialog set to true in its arguments.
 */
package com.alnorex.manji.ui.shopcare

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.shopcart.NewShopCartFragment
import com.kotlin.base.ui.activity.BaseActivity

@Route(path = "/shopCart/shopping_cart_activity")
class NewShoppingCartActivity:BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this line
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //适应软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        setContentView(R.layout.activity_shopping_cart)

        val fragment = NewShopCartFragment()

        val bundle = Bundle()
        // The fragment reads this flag from its arguments, which must be set before the
        // transaction commits.
        bundle.putBoolean("isShowDialog", true)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
                .add(R.id.llShopCartContainer, fragment)
                .commit()

    }
}
