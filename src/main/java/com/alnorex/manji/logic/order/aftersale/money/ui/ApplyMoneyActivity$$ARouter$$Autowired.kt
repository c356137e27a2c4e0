/*
 * Copies the route extras into an ApplyMoneyActivity when the activity calls ARouter's inject.
 * Each field takes the intent extra of the same name, and it keeps its current value when that
 * extra is missing.
 */
package com.alnorex.manji.logic.order.aftersale.money.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `ApplyMoneyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApplyMoneyActivity
        substitute.orderType = substitute.intent.getStringExtra("orderType") ?: substitute.orderType
        substitute.orderNo = substitute.intent.getStringExtra("orderNo") ?: substitute.orderNo
        // The field's own value is the default, so a missing extra leaves orderStatus at 0.
        substitute.orderStatus = substitute.intent.getIntExtra("orderStatus", substitute.orderStatus)
    }
}
