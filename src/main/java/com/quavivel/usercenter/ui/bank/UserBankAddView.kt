/*
 * Callback contract through which results reach a bank-card add screen: setup data, the full bank
 * list, card-number verification and the outcome of adding a card.
 */
package com.quavivel.usercenter.ui.bank

import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.bank.data.AllBankListDto
import com.quavivel.usercenter.ui.bank.data.BankInitDto
import com.quavivel.usercenter.ui.bank.data.VerifyBankNoDto

interface UserBankAddView : BaseView {
    /**
     * The result is nullable and comes with a status code, so implementers must handle a null
     * result.
     */
    fun userBankInitResult(result: BankInitDto?, code: Int)

    fun getAllBankResult(result: AllBankListDto)
    fun verifyResult(result: VerifyBankNoDto?, code: Int)

    fun addUserBankResult(body: BankInfoQueryDto, result: Any)
}
