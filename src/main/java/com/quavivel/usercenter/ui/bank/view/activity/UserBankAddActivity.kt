/*
 * Collects a bank card's number, holder name, ID number and phone (plus validity date and check
 * code for credit cards) and submits them through UserBankAddPresenter. onCreate runs init, which
 * asks the presenter for the bank list and the initial card data, then click, which wires every
 * listener. When the card field loses focus with more than 15 digits, the number goes to
 * presenter.verify. verifyResult fills in the bank and calls getUserBankAddUpgrade, which checks
 * the form, builds a BankInfoQueryDto and calls addUserBank; addUserBankResult then opens the
 * verify-code screen. The visibility of the bank containers, bankTypeId and mIdCardNumber are
 * shared state read by several of these steps.
 */
package com.quavivel.usercenter.ui.bank.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.ReplacementTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.ResultCode
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.dialog.HintDialog
import com.kotlin.base.dialog.ValidNoRuleDialog
import com.kotlin.base.event.BankAddSuccessedEvent
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.DefaultTextWatcher
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.UserBankAddView
import com.quavivel.usercenter.ui.bank.adapter.AffiliatedBankAdapter
import com.quavivel.usercenter.ui.bank.data.AllBankListDto
import com.quavivel.usercenter.ui.bank.data.BankInitDto
import com.quavivel.usercenter.ui.bank.data.BankTitle
import com.quavivel.usercenter.ui.bank.data.VerifyBankNoDto
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankAddPresenter
import com.quavivel.usercenter.widget.AddSpaceTextWatcher

import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_user_bank_add.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cn.qqtheme.framework.picker.DatePicker

import unnamed.DaggerUserCenterComponent

/**
 * 绑定银行
 */
@Route(path = "/user_center/user_bank_add_activity")
class UserBankAddActivity : BaseMvpActivity<UserBankAddPresenter>(), UserBankAddView {

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Setting mView is how the presenter's results reach the userBankInitResult,
        // getAllBankResult, verifyResult and addUserBankResult callbacks below.
        mPresenter.mView = this
    }

    private var asEditTexts: AddSpaceTextWatcher? = null
    /**
     * A value of 0 or less means a new card is being added and a positive value means an existing
     * card is verified; it is also sent as bankID in the submitted model.
     */
    private var mBankId: Int = 0
    private lateinit var adapter: AffiliatedBankAdapter
    /**
     * Inflated once in init and reused as the content of every popup that selectMoreActivity
     * creates.
     */
    private lateinit var mAffiliatedBankLayout: View
    /**
     * Both rule dialogs are created on the first click only and dismissed in onDestroy.
     */
    private var mCheckNoRuleDialog: ValidNoRuleDialog? = null
    private var mValidNoRuleDialog: ValidNoRuleDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bank_add)
        init()
        click()
    }

    private fun init() {
        mPresenter.getAllBank()
        iv_back.setOnClickListener { finish() }
        mBankId = intent.getIntExtra("bankId", 0)
        // Called even when mBankId is 0, so the form always gets its initial data from
        // userBankInitResult.
        mPresenter.userBankInit(mBankId.toString())
        // Defaults to true when the extra is absent; false hides the credit-card option entirely.
        mAddCreditCardEnable = intent.getBooleanExtra("addCreditCardEnable", true)
        if (mBankId <= 0) {//mBankId<=0 表示添加银行卡
            tv_title.text = "添加银行卡"
            tip_view.text = "只可绑定您本人的银行卡"
        } else {//验证已有的银行卡
            tv_title.text = "验证银行卡"
            tip_view.text = "请重新验证您的银行卡"
        }
        if (!mAddCreditCardEnable) {
            credit_card_view.visibility = View.GONE
        }
        // The watcher inserts spaces into the card number, which is why every reader of
        // et_card_number strips them with replace(" ", "").
        asEditTexts = AddSpaceTextWatcher(et_card_number, 23)
        et_card_number.requestFocus()
        asEditTexts?.spaceType = AddSpaceTextWatcher.SpaceType.bankCardNumberType
        mAffiliatedBankLayout = LayoutInflater.from(this).inflate(R.layout.layout_affiliated_bank, null)
        val llBankLayout: LinearLayout = mAffiliatedBankLayout.findViewById(R.id.llBankLayout)
        val recyclerView: RecyclerView = mAffiliatedBankLayout.findViewById(R.id.recyclerView)
        // The list height is 4/5 of the screen width, e.g. 1080 px wide gives 864 px; run
        // reassigns the params so the new height is applied.
        llBankLayout.layoutParams.apply {
            height = ScreenUtils.getScreenWidth(this@UserBankAddActivity) * 4 / 5
        }.run {
            llBankLayout.layoutParams = this
        }
        adapter = AffiliatedBankAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Debit is preselected, so getUserBankAddUpgrade sends cardType "10" unless credit is
        // chosen.
        debit_card_view.isSelected = true
        // Selection is exclusive: all items are cleared, the tapped one is marked, its ID (0 when
        // null) becomes bankTypeId, and its title is shown before the popup closes; every row is
        // redrawn.
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data as MutableList<BankTitle>).run {
                for (item in this) {
                    item.select = false
                }
                this[position].select = true
                bankTypeId = this[position].ID ?: 0
                tv_the_bank.text = this[position].bankTitle
                adapter.notifyDataSetChanged()
                popupWindow?.dismiss()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun click() {
        RxView.clicks(all_layout).subscribe {
            CommonUtil.changeKeybroad(this, this)
        }
        // throttleFirst drops repeat taps for 2 seconds after the first, so a double tap cannot
        // open two dialogs or two popups.
        RxView.clicks(tv_hint)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    CommonUtil.changeKeybroad(this, this)
                    val dialog = HintDialog(this)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
        // Both the default and the chosen-bank container open the same bank popup.
        RxView.clicks(mDefaultBankContainerView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    CommonUtil.changeKeybroad(this, this)
                    selectMoreActivity(mBankContainerView)
                }
        RxView.clicks(mBankContainerView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    CommonUtil.changeKeybroad(this, this)
                    selectMoreActivity(mBankContainerView)
                }
        RxView.clicks(btn_submit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    commit()
                }
        RxView.clicks(mValidNoRuleView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    if (mValidNoRuleDialog == null) {
                        mValidNoRuleDialog = ValidNoRuleDialog(this)
                                .setMessage(R.drawable.add_card_img1)
                    }
                    mValidNoRuleDialog?.show()
                }

        RxView.clicks(mCheckNoRuleView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    if (mCheckNoRuleDialog == null) {
                        mCheckNoRuleDialog = ValidNoRuleDialog(this)
                                .setMessage(R.drawable.add_card_img2)

                    }
                    mCheckNoRuleDialog?.show()
                }

        // These two act as a radio pair; the selected state later decides cardType, and the credit
        // container's visibility decides whether the validity date and check code are required.
        debit_card_view.setOnClickListener {
            debit_card_view.isSelected = true
            credit_card_view.isSelected = false
            credit_card_container_view.visibility = View.GONE
        }
        credit_card_view.setOnClickListener {
            debit_card_view.isSelected = false
            credit_card_view.isSelected = true
            credit_card_container_view.visibility = View.VISIBLE
        }
        // skip(1) drops the value emitted at subscription, so only real edits count; an empty
        // phone disables submit, and getUserBankAddUpgrade then stops silently.
        RxTextView.textChanges(mobile_number_view)
                .skip(1)
                .subscribe {
                    btn_submit.isEnabled = it.isNotEmpty()
                }
        // Cutting the number to 15 digits or fewer hides the bank info and resets to debit, so
        // getUserBankAddUpgrade rejects the card until it is verified again; e.g. "6222 0212 3456
        // 789" strips to 15 digits and is reset.
        RxTextView.textChanges(et_card_number)
                .skip(1)
                .subscribe {
                    val cardNumber = it.toString().replace(" ", "")
                    if (cardNumber.length <= 15) {
                        mBankContainerView.visibility = View.GONE
                        mDefaultBankContainerView.visibility = View.GONE
                        mBankTypeContainerView.visibility = View.GONE
                        credit_card_container_view.visibility = View.GONE
                        debit_card_view.isSelected = true
                        credit_card_view.isSelected = false
                    }

                }

        // Losing focus is the trigger for verification; commit relies on this by clearing focus
        // instead of calling verify itself.
        et_card_number.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {//失去焦点
                val text = et_card_number.text.toString().replace(" ", "")
                if (text.length > 15) {
                    mPresenter.verify(text)
                } else {
                    mBankContainerView.visibility = View.GONE
                    mDefaultBankContainerView.visibility = View.GONE
                    mBankTypeContainerView.visibility = View.GONE
                    credit_card_container_view.visibility = View.GONE
                    debit_card_view.isSelected = true
                    credit_card_view.isSelected = false
                }
            }
        }
        RxView.clicks(valid_number_view)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    val calendar = Calendar.getInstance()
                    // 1: year and month picker
                    val picker = DatePicker(this as Activity, 1)
                    // Calendar.MONTH is zero-based, hence +1; the range runs from the current
                    // month to December thirty years on.
                    picker.setRangeStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
                    picker.setRangeEnd(calendar.get(Calendar.YEAR) + 30, 12)
                    picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
                    picker.setOnDatePickListener(object :DatePicker.OnYearMonthPickListener{
                        override fun onDatePicked(year: String?, month: String?) {
                            // The stored date is the month followed by the last two digits of the
                            // year, e.g. month "05" and year "2027" give "0527".
                            valid_number_view.text = "$month${year?.substring(2,4)}"
                        }
                    })

                    picker.show()
                }
    }

    override fun userBankInitResult(result: BankInitDto?, code: Int) {
        // Code 1 fills the form, code 1001 sends the user to the real-name screen and closes this
        // one, and any other code is ignored.
        when (code) {
            1 -> {
                bankTypeId = result?.bankID ?: 0
                tv_name.text = SpannableStringBuilder(result?.accountName ?: "")
                // mIdCardNumber keeps the real ID number, while the field shows the masked form
                // from idCardReplacementTransformation.
                mIdCardNumber = result?.accountNumber ?: ""
                identity_card_view.text = SpannableStringBuilder(mIdCardNumber)
                idCardReplacementTransformation()
                et_card_number.text = SpannableStringBuilder(result?.bankCode ?: "")
                et_card_number.setSelection(et_card_number.text.toString().length)
                valid_number_view.text = result?.bankValidDate ?: ""
                check_number_view.text = SpannableStringBuilder(result?.bankCVN2 ?: "")
                // A stored card with at least 6 characters is re-verified; bankType "10" selects
                // debit and any other value selects credit, through the same click handlers a user
                // tap would run.
                if (result != null && result.bankCode?.isNotBlank() == true && (result.bankCode?.length ?: 0) >= 6) {
                    mPresenter.verify(et_card_number.text.toString().replace(" ", ""))
                    if (result.bankType == "10") {
                        mBankNameView.text = "${result.bankTitle} 借记卡"
                        debit_card_view.performClick()
                    } else {
                        mBankNameView.text = "${result.bankTitle} 信用卡"
                        credit_card_view.performClick()
                    }
                }
                // Name and ID are editable only when editAccount is 1.
                tv_name.isEnabled = result?.editAccount==1
                if (result?.editAccount == 1) {
                    identity_card_view.isEnabled = true
                    // The first edit removes the masking and moves the cursor to the end, so the
                    // user sees what they type; after that mIdCardNumber follows the text.
                    identity_card_view.addTextChangedListener(object : DefaultTextWatcher() {
                        override fun afterTextChanged(s: Editable) {
                            if (identity_card_view.transformationMethod != null) {
                                identity_card_view.transformationMethod = null
                                identity_card_view.setSelection(identity_card_view.length())
                            }
                            mIdCardNumber = s.toString()
                        }
                    })

                }
            }
            1001 -> {
                UserRouteUtils.bankRealNameActivity(true).navigation()
                finish()
            }
        }
    }

    override fun getAllBankResult(result: AllBankListDto) {
        adapter.setNewData(result.bankTitleList)
    }

    /**
     * A successful verification shows the first bank returned and goes straight on to the form
     * checks and submission.
     */
    override fun verifyResult(result: VerifyBankNoDto?, code: Int) {
        if (code != ResultCode.SUCCESS) {
            return
        }
        setBankCardInfo(result?.bankTitleList?.get(0))
        getUserBankAddUpgrade()
    }

    override fun addUserBankResult(body: BankInfoQueryDto, result: Any) {
        // result must be a Double, e.g. 123.0 becomes bankID 123; any other type makes the cast
        // throw.
        body.bankID = (result as Double).toInt()
        startActivity(Intent(this, UserBankAddVerifyCodeActivity::class.java).putExtra("body", body as Serializable))
    }

    /**
     * cardType "20" selects credit and everything else, including a null item, selects debit; the
     * chosen-bank container becoming visible is what marks the card as verified.
     */
    private fun setBankCardInfo(item: BankTitle?) {
        mBankContainerView.visibility = View.VISIBLE
        mDefaultBankContainerView.visibility = View.GONE
        var cardType = ""
        if (item?.cardType == "20") {
            cardType = "信用卡"
            credit_card_view.performClick()
        } else {
            cardType = "借记卡"
            debit_card_view.performClick()
        }
        mBankNameView.text = "${item?.bankTitle} $cardType"
        bankTypeId = item?.ID ?: 0
        mBankTypeContainerView.visibility = View.GONE
    }

    /**
     * 提交
     */
    private var cardNumber: String = ""
    private var mAddCreditCardEnable = true
    /**
     * -1 means no bank chosen yet; the init result, verification and popup selection replace it
     * (with 0 when their ID is null).
     */
    private var bankTypeId: Int = -1;
    /**
     * When the card field has focus, clearing it starts verification, and verifyResult then calls
     * getUserBankAddUpgrade; otherwise the checks run directly.
     */
    private fun commit() {
        CommonUtil.changeKeybroad(this, this)
        cardNumber = et_card_number?.text?.toString()?.replace(" ", "") ?: throw NullPointerException()
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.toast("银行卡号不能为空！")
            return
        }
        if (et_card_number.isFocused) {
            et_card_number.clearFocus()
        } else {
            getUserBankAddUpgrade()
        }
    }

    private fun getUserBankAddUpgrade() {
        // Neither container visible means the number was never verified, or was cut to 15 digits
        // or fewer.
        if (mBankContainerView.visibility != View.VISIBLE && mDefaultBankContainerView.visibility != View.VISIBLE) {
            ToastUtil.toast("请输入正确的卡号！")
            return
        }
        if (bankTypeId == -1) {
            ToastUtil.toast("请选择所属银行！")
            return
        }
        if (credit_card_container_view.visibility == View.VISIBLE) {
            if (valid_number_view.text.toString().isBlank()) {
                ToastUtil.toast("请填写有效期！")
                return
            }
            if (check_number_view.text.toString().isBlank()) {
                ToastUtil.toast("请填写校验码！")
                return
            }
        }

        if (btn_submit.isEnabled.not())return
        val model = BankInfoQueryDto()
        model.sessionId = CommonUtil.getSessionId()
        model.bankTypeID = bankTypeId
        model.bankID = mBankId
        model.accountName = tv_name.text.toString()
        model.accountNumber = et_card_number.text.toString().replace(" ", "")
        model.identificationNumber = identity_card_view.text.toString()
        model.phoneNumber = mobile_number_view.text.toString()
        // Debit cards send empty validity and check code even if those fields hold text.
        if (debit_card_view.isSelected) {
            model.cardType = "10"
            model.validDate = ""
            model.cvN2 = ""
        } else {
            model.cardType = "20"
            model.validDate = valid_number_view.text.toString()
            model.cvN2 = check_number_view.text.toString()
        }
        mPresenter.addUserBank(model)
    }

    private var mIdCardNumber = ""    //身份证号
    /**
     * Masks the ID number to its first and last characters with one star for each character
     * between, e.g. "ABCDE" shows as "A***E"; numbers of 2 characters or fewer are shown
     * unchanged.
     */
    private fun idCardReplacementTransformation() {
        identity_card_view.transformationMethod = object : ReplacementTransformationMethod() {
            // The original and replacement arrays are empty because getTransformation is
            // overridden to build the display text itself.
            override fun getOriginal(): CharArray {
                return "".toCharArray()
            }

            override fun getReplacement(): CharArray {
                return "".toCharArray()
            }

            // The display is built from mIdCardNumber rather than source, so it only matches the
            // field while that variable is kept in step with it.
            override fun getTransformation(source: CharSequence?, v: View?): CharSequence {
                if (mIdCardNumber.length <= 2) {
                    return mIdCardNumber
                }
                val middle = mIdCardNumber.substring(1, mIdCardNumber.length - 1)
                var stars = ""
                middle.forEach {
                    stars += "*"
                }
                return "${mIdCardNumber[0]}$stars${mIdCardNumber[mIdCardNumber.length - 1]}"
            }

        }
    }

    private var popupWindow: PopupWindow? = null
    /**
     * Each call builds a new full-size, focusable PopupWindow on the shared layout, shown at the
     * bottom of the window with a translucent backdrop; a tap on the layout background dismisses
     * it.
     */
    private fun selectMoreActivity(v: View) {
        mAffiliatedBankLayout.apply {
            setOnClickListener {
                popupWindow?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
        }

        popupWindow = PopupWindow(mAffiliatedBankLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true)
        popupWindow!!.setTouchable(true)// 可触
        popupWindow!!.setFocusable(true)// 获取焦点
        popupWindow!!.setOutsideTouchable(true)
        popupWindow!!.setTouchable(true)
        popupWindow!!.setOnDismissListener { }
        popupWindow!!.setBackgroundDrawable(ColorDrawable(0x55000000))
        val location = IntArray(2, { 0 })
        v.getLocationOnScreen(location)
        popupWindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Closes this screen when a BankAddSuccessedEvent is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBankAddSuccessedEvent(event: BankAddSuccessedEvent) {
        finish()
    }

    /**
     * Dismisses whichever rule dialogs were created, so none stays attached to the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCheckNoRuleDialog?.dismiss()
        mValidNoRuleDialog?.dismiss()
    }

}
