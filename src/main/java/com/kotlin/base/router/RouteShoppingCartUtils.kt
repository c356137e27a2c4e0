/*
 * Builds the ARouter postcard for the shopping cart page, with no extras.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteShoppingCartUtils {

    fun shoppingCartActivity(): Postcard =
        ARouter.getInstance().build("/shopCart/shopping_cart_activity")
}
