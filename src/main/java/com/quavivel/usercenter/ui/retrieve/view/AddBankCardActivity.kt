/*
 * Runs a bank-card binding screen. On start it reads a session id from the intent, then fetches
 * the cardholder's identity record and the full bank list as two separate requests. Typing a card
 * number of 15 to 19 characters sends it for checking, and the reply sets cardType, shows the bank
 * row and toggles the extra rows. cardType then decides which fields must be filled before the
 * bind button is enabled. Binding sends all collected values and, on success, passes the returned
 * bank id on to the SMS screen and closes this one.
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
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.dialog.ValidNoRuleDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.dialog.BankCardDialog
import com.quavivel.usercenter.ui.bank.data.AllBankListDto
import com.quavivel.usercenter.ui.bank.data.VerifyBankNoDto
import com.quavivel.usercenter.ui.register.data.response.PersonCardQueryDto
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_add_bank_card.*

import java.util.concurrent.TimeUnit


@Route(path = "/user_center/add_bank_card_activity")
class AddBankCardActivity : BaseActivity() {

    /**
     * Set only by verify() from the first entry of the check reply. It is null until a number of
     * 15 to 19 characters has been checked, and it is compared with "10" and "20" to pick the
     * required fields.
     */
    private var cardType: Any? = null
    /**
     * Filled in init() before request() runs, and sent with every server call made here.
     */
    private var sessionId: String = ""
    /**
     * Identity record from getPersonCard. It supplies the account name and card number to
     * addUserBank, and both go out as null if the reply has not arrived.
     */
    private var data: PersonCardQueryDto? = null
    var bankListDto: AllBankListDto? = null
    /**
     * Index into bankListDto.bankTitleList set by the picker.
     */
    var pos: Int = 0
    /**
     * Id of the bank shown in the bank row, which addUserBank sends: the card check sets the bank
     * identified for the number, the picker the bank picked.
     */
    private var cardBankTypeId: Int? = null
    private var mValidNoRuleDialog: ValidNoRuleDialog? = null
    private var mCheckNoRuleDialog: ValidNoRuleDialog? = null
    var builder: BankCardDialog.Builder? = null
    /**
     * Builds the request from the identity record, the typed fields, the shown bank's id and
     * cardType's string form, where a null cardType becomes the text "null". The third argument is
     * always 0.
     */
    private fun addUserBank() {

        val accountName = data?.accountName
        val accountNumber = mEtInputBankNumber.text.toString()
        val bankTypeId = cardBankTypeId
        val cardTypeText = cardType.toString()
        val cvn2 = mEtCardBackThree.text.toString()
        val identificationNumber = data?.cardNumber
        val phoneNumber = mEtReservePhone.text.toString()
        val validDate = mEtFormat.text.toString()
        val bankInfo = BankInfoQueryDto(accountName, accountNumber, 0, bankTypeId, cardTypeText, cvn2, identificationNumber, phoneNumber, sessionId, validDate)
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .userBankAdd(bankInfo).bindUntilEvent(this@AddBankCardActivity, ActivityEvent.DESTROY), object : BaseObserver<BaseResponse<*>>() {
            override fun onNext(data: BaseResponse<*>) {
                // The reply's data is read as a Double and truncated to an Int to become the bank
                // id. bankInfo then carries that id into the SMS screen, along with the phone number,
                // passed twice, and the constant 3.
                bankInfo.bankID = (data.data as Double).toInt()
                val mobile = mEtReservePhone.text.toString()
                UserRouteUtils.phoneSmsRetrieveActivity(mobile, 3, mEtReservePhone.text.toString(), bankInfo).navigation()
                // Closes this screen once navigation is launched, so it leaves the back stack.
                finish()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // Only BaseException messages are toasted; other errors get just BaseObserver's
                // own handling.
                if (throwable is BaseException) {
                    ToastUtil.toast(throwable.msg)
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bank_card)
        // init() must run before request() because request() reads the sessionId that init()
        // stores.
        init()
        click()
        request()
    }

    @SuppressLint("CheckResult")
    fun init() {
        sessionId = intent.getStringExtra("sessionId")
        // A type extra of 2 hides the back-to-login link; any other value, or none, keeps it.
        if (intent.getIntExtra("type", 0) == 2) {
            mTvBackLogin.visibility = View.GONE
        }
        // skip(1) drops the current text that textChanges emits on subscribe. Each keystroke that
        // leaves 15 to 19 characters sends a new check, so 16 digits triggers verify and 14 does
        // not.
        RxTextView.textChanges(mEtInputBankNumber).skip(1).subscribe { inputText ->
            if (inputText.length in 15..19) {
                verify(inputText.toString())
            }
        }
        // Button enablement is re-evaluated when any of the fields it needs changes, the bank name
        // included, which a card check sets after cardType. For "10" it needs phone, card number
        // and bank name; for "20" it also needs the format and back-three fields.
        Observable.merge(listOf(RxTextView.textChanges(mEtReservePhone).skip(1), RxTextView.textChanges(mEtInputBankNumber).skip(1),
                RxTextView.textChanges(mTvBankCard).skip(1), RxTextView.textChanges(mEtFormat).skip(1), RxTextView.textChanges(mEtCardBackThree).skip(1))).subscribe {
            val inputText = mEtReservePhone.text
            if (EmptyUtils.isNotEmpty(cardType) && cardType == "10") {
                mTvVerificationBind.isEnabled = inputText.isNotEmpty() && mEtInputBankNumber.text.toString().isNotEmpty() && mTvBankCard.text.toString().isNotEmpty()
            } else if (EmptyUtils.isNotEmpty(cardType) && cardType == "20") {
                mTvVerificationBind.isEnabled = inputText.isNotEmpty() && mEtInputBankNumber.text.toString().isNotEmpty() && mTvBankCard.text.toString().isNotEmpty() && mEtFormat.text.toString().isNotEmpty() && mEtCardBackThree.text.toString().isNotEmpty()
            } else {
                mTvVerificationBind.isEnabled = false
            }

        }

        // Only warns when focus leaves with fewer than 11 characters; it does not block
        // submitting.
        mEtReservePhone.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (((v as EditText).text.toString()).length < 11 && !hasFocus) {
                ToastUtil.toast("请输入11位数手机号")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun click() {
        //银行列表选择
        mLlBackCard.setOnClickListener {
            // The dialog is built once and reused, holding the bank list as it was at the first
            // tap.
            if (builder == null && bankListDto != null) {
                builder = BankCardDialog.Builder(this)
                builder?.addData(bankListDto)
                        ?.type(1)
                        ?.setOnSelectBankCardListener(object : BankCardDialog.OnSelectBankCardListener {
                            override fun select(dialog: BankCardDialog, bankName: String, position: Int) {
                                // The chosen bank's id is the one addUserBank sends.
                                pos = position
                                cardBankTypeId = bankListDto?.bankTitleList?.get(position)?.ID
                                mTvBankCard.text = bankName
                            }
                        })

            }
            builder?.create()?.show()


        }
        //添加银行
        RxView.clicks(mTvVerificationBind)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // throttleFirst drops further taps for 2 seconds, so a double tap sends one
                    // bind request.
                    addUserBank()
                }


        //校验规则
        RxView.clicks(mIvFormatRule)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Created on first tap and reused afterwards; the rule dialog below works the
                    // same way.
                    if (mValidNoRuleDialog == null) {
                        mValidNoRuleDialog = ValidNoRuleDialog(this@AddBankCardActivity).setMessage(R.drawable.add_card_img1)
                    }
                    mValidNoRuleDialog?.show()
                }

        RxView.clicks(mIvCardBackThreeRule)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    if (mCheckNoRuleDialog == null) {
                        mCheckNoRuleDialog = ValidNoRuleDialog(this@AddBankCardActivity).setMessage(R.drawable.add_card_img2)
                    }
                    mCheckNoRuleDialog?.show()
                }

        // 返回登陆
        RxView.clicks(mTvBackLogin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Removes both retrieve screens and this one from ActivityTaskManager by
                    // canonical name, with an empty string standing in when the name is null.
                    ActivityTaskManager.removeActivity(RetrievePasswordActivity::class.java.canonicalName ?: "")
                    ActivityTaskManager.removeActivity(RetrievePasswordTypeActivity::class.java.canonicalName ?: "")
                    ActivityTaskManager.removeActivity(this@AddBankCardActivity.javaClass.canonicalName ?: "")

                }


    }


    /**
     * 校验银行卡合法性
     */

    @SuppressLint("CheckResult")
    private fun verify(cardNumber: String) {
        // The card number is checked without a loading indicator, since it fires while the user
        // types.
        execute(BaseClient.getApi(UserCenterApi::class.java).verifyBankNo(cardNumber, sessionId)
                .bindUntilEvent(this@AddBankCardActivity, ActivityEvent.DESTROY),
                object : BaseObserver<BaseResponse<VerifyBankNoDto>>(isShowLoading = false) {
                    override fun onNext(t: BaseResponse<VerifyBankNoDto>) {
                        // Only the first entry of the reply list is used for the card type, the
                        // bank name and the bank id.
                        cardType = t.data?.bankTitleList?.get(0)?.cardType
                        cardBankTypeId = t.data?.bankTitleList?.get(0)?.ID
                        if (cardType == "10") {
                            mLlFormat.visibility = View.GONE
                            mLlCardBackThree.visibility = View.GONE
                        } else if (cardType == "20") {
                            mLlFormat.visibility = View.VISIBLE
                            mLlCardBackThree.visibility = View.VISIBLE
                        }
                        // The bank row is shown on any successful check, even when cardType
                        // matches neither value.
                        mLlBackCard.visibility = View.VISIBLE
                        mTvBankCard.text = t.data?.bankTitleList?.get(0)?.bankTitle
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        if (throwable is BaseException) {
                            ToastUtil.toast(throwable.msg)
                        }
                        // A failed check hides the bank row and both extra rows, clears cardType
                        // and disables the bind button.
                        cardType = null
                        mTvVerificationBind.isEnabled = false
                        mLlBackCard.visibility = View.GONE
                        mLlFormat.visibility = View.GONE
                        mLlCardBackThree.visibility = View.GONE
                    }

                })
    }

    /**
     * 获取实名制信息和银行列表
     */

    private fun request() {

        // These two requests are independent and their replies may arrive in either order.
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .getPersonCard(sessionId)
                .bindUntilEvent(this@AddBankCardActivity, ActivityEvent.DESTROY),
                object : BaseObserver<BaseResponse<PersonCardQueryDto>>() {
                    override fun onNext(t: BaseResponse<PersonCardQueryDto>) {
                        data = t.data
                        show(t.data)
                    }
                })

        execute(BaseClient.getApi(UserCenterApi::class.java)
                .getAllBank(sessionId)
                .bindUntilEvent(this@AddBankCardActivity, ActivityEvent.DESTROY),
                object : BaseObserver<BaseResponse<AllBankListDto>>(isShowLoading = false) {
                    override fun onNext(t: BaseResponse<AllBankListDto>) {
                        // If the picker is opened before this reply arrives, no dialog is built
                        // or shown until it does.
                        bankListDto = t.data
                    }

                })
    }

    /**
     * Fills the cardholder name and ID number, which are shown empty when data is null.
     */
    private fun show(data: PersonCardQueryDto?) {
        mTvCardholderName.text = data?.personCardName
        mTvCardholderID.text = data?.personCardNumber
    }
}
