/*
 * Turns a shop-contact response into a chat request for a refund detail: when the returned shop
 * data has an alias and a non-empty QQ account, it passes the detail, that account and the
 * blacklist flag to the presenter's toChat.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.text.TextUtils
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseObserver

class ContactObserver(private val presenter: OrderRefundDetailPresenter, private val detail: OrderBackDetailResultDto, view: IBaseView): BaseObserver<BaseResponse<ShopContactInfoDto>>(view) {
    override fun onNext(t: BaseResponse<ShopContactInfoDto>) {
        // If the response has no data or no alias, nothing happens and no chat opens.
        if (t.data != null && t.data!!.alias != null) {
            val qq: String? = if (t.data != null) t.data!!.qQAcount else null
            if (!TextUtils.isEmpty(qq)) {
                t.data?.let {
                    presenter.toChat(detail, qq!!, it.isBlackList)
                }
            }
        }
    }
}
