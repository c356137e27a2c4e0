/*
 * Builds ARouter postcards for the luck-draw detail and pay-success pages, passing order and
 * purchase-record numbers as string extras.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

@Deprecated("没有使用过,代码已因为牵涉分享而删除")
object RouteLuckDrawUtils {

    /**
     * orderNumber has a default but comes before a required parameter, so Kotlin callers can skip
     * it only by naming buyRecordNum.
     */
    @JvmOverloads
    fun luckDrawDetailActivity(orderNumber: String = "", buyRecordNum: String): Postcard =
        ARouter.getInstance().build("/luck_draw_detail/activity")
            .withString("orderNumber", orderNumber)
            .withString("buyRecordNum", buyRecordNum)

    fun luckDrawPaySuccessActivity(orderNumber: String, buyRecordNum: String): Postcard =
        ARouter.getInstance().build("/luck_draw_pay_success/activity")
            .withString("orderNumber", orderNumber)
            .withString("buyRecordNum", buyRecordNum)
}
