/*
 * Click handler that navigates to the login route from RouteUserUtils with fixed arguments.
 */
package com.alnorex.manji.logic.main.shopcart

import android.view.View

import com.kotlin.base.router.RouteUserUtils

internal object EmptyViewLoginListener : View.OnClickListener {
    override fun onClick(it: View?) {
        RouteUserUtils.loginActivity("",3,"").navigation()
    }
}
