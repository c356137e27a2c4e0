/*
 * Declares the card and voucher screen's callbacks, which receive whole BaseResponse wrappers
 * rather than unwrapped data.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.bases.IBaseView
import com.alnorex.manji.entity.customer.userCard.UserCardButtonListData
import com.kotlin.base.data.protocol.BaseResponse

/**
 * 我的卡券
 */
interface MyCardVoucherView : IBaseView {

    /**
     * Entries in the list may themselves be null.
     */
    fun userCardResult(result: BaseResponse<List<UserCardButtonListData?>>)

    fun voucherRemarkResult(result: BaseResponse<Any?>)
}
