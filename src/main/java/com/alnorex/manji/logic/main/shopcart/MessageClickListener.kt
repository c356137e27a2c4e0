/*
 * Click handler that opens the message list when CommonUtil.isLogin() is true. Otherwise it routes
 * to login with the same arguments EmptyViewLoginListener uses.
 */
package com.alnorex.manji.logic.main.shopcart

import android.view.View

import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.utils.CommonUtil

internal object MessageClickListener: View.OnClickListener {
    override fun onClick(it: View?) {
        if(CommonUtil.isLogin()){
            UserRouteUtils.messageListActivity().navigation()
        }else{
            RouteUserUtils.loginActivity("",3,"").navigation()
        }

    }
}
