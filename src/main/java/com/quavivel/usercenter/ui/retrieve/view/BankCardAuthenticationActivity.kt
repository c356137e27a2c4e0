/*
 * Verifies a user's identity by bank card during password retrieval. It reads the session and
 * account from the launching intent, then loads the user's bound cards into `bankData`. The user
 * picks one of those cards in a dialog and types the card number, ID number and phone. Submitting
 * sends these fields with the chosen card's title and ID. On success it opens the SMS retrieval
 * screen and closes itself.
 */
package com.quavivel.usercenter.ui.retrieve.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.dialog.BankCardDialog
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.retrieve.data.VerifyUserBankInfoDto
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent
import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_bank_card_authentication.*

import java.util.concurrent.TimeUnit

/**
 * 银行认证
 */
@Route(path = "/user_center/bank_card_authentication_activity")
class BankCardAuthenticationActivity: BaseActivity() {

    /**
     * Read from the intent in `init` and sent with both the card-list request and the verification
     * request.
     */
    private var sessionId: String = ""

    /**
     * Only used to hand the account on to the SMS retrieval screen after a successful
     * verification.
     */
    private var account:String = ""

    /**
     * Filled asynchronously by `request`; while it is still null, the dialog receives null and
     * verification sends no bank title and an ID of 0.
     */
    var bankData :List<UserBindBankDto>? = null

    /**
     * Index into `bankData` set by the dialog; it starts at 0, so submitting without picking a
     * card uses the first card in the list.
     */
    var cardPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_authentication)
        // `init` must come before `request`, because the request sends the `sessionId` that `init`
        // reads from the intent.
        init()
        request()
        click()
    }

    private fun init() {
        sessionId = intent.getStringExtra("sessionId")
        account = intent.getStringExtra("user_account")
        val intExtra = intent.getIntExtra("type",0)
        if (intExtra == 2){
            mTvBackLogin.visibility = View.GONE
        }
    }

    private fun request() {
        val api = BaseClient.getApi(UserCenterApi::class.java)
        // Bound to DESTROY, so the subscription is disposed with the activity and `bankData` is
        // not written afterwards.
        api.getUserBank("",sessionId).bindUntilEvent(this, ActivityEvent.DESTROY)
            .execute(object : BaseObserver<BaseResponse<List<UserBindBankDto>>>() {
                override fun onNext(response: BaseResponse<List<UserBindBankDto>>) {
                    bankData = response.data
                }
            })

    }

    @SuppressLint("CheckResult")
    private fun click() {
        mLlBackCard.setOnClickListener {
            BankCardDialog.Builder(this).setData(bankData).setOnSelectBankCardListener(
                object : BankCardDialog.OnSelectBankCardListener {
                    override fun select(
                        dialog: BankCardDialog,
                        bankName: String,
                        position: Int) {
                        // The position is stored even when `bankName` is empty; only the label
                        // update is skipped in that case.
                        cardPosition = position
                        if (bankName.isNotEmpty()) {
                            mTvBankCard.text = bankName
                        }
                    }

                }

            ).create().show()
        }

        mEtIdCard.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                val text = (v as EditText).text.toString()
                if (text.isNotEmpty()){
                    // Warns only when focus leaves a non-empty field shorter than 18 characters;
                    // for example, 17 digits followed by a tap elsewhere shows the toast.
                    if (text.length < 18 && !hasFocus){
                        ToastUtil.toast("请输入18位数身份证号")
                    }
                }

            }

        // `skip(1)` drops the value that `textChanges` emits on subscribe, so only real edits
        // toggle the delete icon.
        RxTextView.textChanges(mEtIdCard).skip(1).subscribe {
            if (it.isNotEmpty()){
                mEtIdCard.setShowDelete(true)
            }else{
                mEtIdCard.setShowDelete(false)
            }

        }

        // `throttleFirst` limits the "choose a bank card" prompt to one per two seconds while
        // typing the card number.
        RxTextView.textChanges(mEtBackCardNumber).skip(1)
            .throttleFirst(2,TimeUnit.SECONDS)
            .subscribe {
                if (mTvBankCard.text.toString().isEmpty()){
                    ToastUtil.toast("请选择银行卡")
                    return@subscribe
                }

            }


        Observable.merge(RxTextView.textChanges(mEtPhoneNumber).skip(1), RxTextView.textChanges(mEtBackCardNumber).skip(1),
            RxTextView.textChanges(mEtIdCard).skip(1), RxTextView.textChanges(mTvBankCard).skip(1)).subscribe {
            // Recomputed whenever any of the required fields changes.
            mTvNext.isEnabled = mTvBankCard.text.toString().isNotEmpty()
                    && mEtBackCardNumber.text.toString().isNotEmpty()
                    && mEtIdCard.text.toString().isNotEmpty()
                    && mEtPhoneNumber.text.toString().isNotEmpty()
        }

        // Taps within two seconds of an accepted tap are dropped, so a double tap sends only one
        // verification request.
        RxView.clicks(mTvNext).throttleFirst(2,TimeUnit.SECONDS).subscribe {
            verifyUserBank()
        }

        RxView.clicks(mTvBackLogin).throttleFirst(2,TimeUnit.SECONDS).subscribe {
            // Removes the retrieval-flow activities by class name, passing an empty string when
            // `canonicalName` is null.
            ActivityTaskManager.removeActivity(RetrievePasswordActivity::class.java.canonicalName ?: "")
            ActivityTaskManager.removeActivity(RetrievePasswordTypeActivity::class.java.canonicalName ?: "")
            ActivityTaskManager.removeActivity(BankCardAuthenticationActivity::class.java.canonicalName ?:"")
        }

    }

    private fun verifyUserBank() {
        val bean: UserBindBankDto? =
            if (bankData != null) bankData!![cardPosition] else null

        val api = BaseClient.getApi(UserCenterApi::class.java)
        api.verifyUserBankInfo(
            VerifyUserBankInfoDto(
                mEtBackCardNumber.text.toString(),
                bean?.bankTitle,
                mEtIdCard.text.toString(),
                mEtPhoneNumber.text.toString(),
                sessionId
                , bean?.ID?.toLong() ?: 0)
        ).bindUntilEvent(this, ActivityEvent.DESTROY)
            .execute(object : BaseObserver<BaseResponse<Any>>(isShowLoading = false) {
                override fun onNext(response: BaseResponse<Any>) {
                    // Passes the typed phone, 0 and the stored account to the SMS retrieval route,
                    // then finishes this screen.
                    UserRouteUtils.phoneSmsRetrieveActivity(mEtPhoneNumber.text.toString(),0,account).navigation()
                    finish()
                }

                override fun onError(e: Throwable) {
                    // A `BaseException` shows its own message; any other error shows its localized
                    // message if there is one, and otherwise nothing is shown.
                    if (e is BaseException){
                        ToastUtil.toast(e.msg)
                    }else if (!e.localizedMessage.isNullOrEmpty()){
                        ToastUtil.toast(e.localizedMessage)
                    }
                }
            })
    }


}
