/*
 * Collects a user's real name and 18-digit ID card number, then switches the same screen to a
 * pay-password panel whose confirmed value is RSA-encrypted and submitted. Control runs in order:
 * the Next click calls personInfoAdd, personInfoAddResult swaps the panels, the confirm click
 * calls userRePayPassword, and userRePayPasswordResult either routes onward or closes with a
 * result, depending on the isResult flag. The text watchers only toggle the Next button, and the
 * click handler repeats every check itself.
 */
package com.quavivel.usercenter.ui.bank.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.IDCardUtil
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.security.data.PersonInfoModelQueryDto
import com.quavivel.usercenter.ui.security.data.UserRePayPassword
import com.quavivel.usercenter.ui.security.view.RealNameView
import com.quavivel.usercenter.ui.security.view.presenter.RealNamePresenter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_bank_real_name.*
import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/bank_real_name_activity")
class BankRealNameActivity : BaseMvpActivity<RealNamePresenter>(), RealNameView {

    private lateinit var etCode1: EditText
    /**
     * Set from the launching intent's isResult extra, and false when that extra is absent; it
     * decides whether a finished password step navigates onward or returns to the caller.
     */
    private var isResult = false
    private lateinit var llPayPwd: LinearLayout
    private lateinit var llRealName: LinearLayout

    override fun userRePayPasswordResult(result: BaseResponse<Any>) {

        if(isResult){
            // 假如现在用途跳转进来，结束以后直接跳转至下一级
            UserRouteUtils.newBankCardActivity().navigation()
        }else {
            CommonUtil.changeKeybroad(this@BankRealNameActivity, this@BankRealNameActivity)
            //如果是有密码，返回会带一个参数
            this@BankRealNameActivity.setResult(101)
            finish()
        }
    }

    /**
     * Runs after personInfoAdd succeeds: it hides the name/ID panel, shows the password panel and
     * moves focus to the first password field so the user can type at once.
     */
    override fun personInfoAddResult(result: BaseResponse<Any>) {
        // 身份证设置完毕后，直接弹出支付密码
        mTvTitle.text = "设置安全密码"
        llPayPwd.visibility = View.VISIBLE
        llRealName.visibility = View.GONE
        etCode1.isFocusable = true
        etCode1.isFocusableInTouchMode = true
        etCode1.requestFocus()
        etCode1.requestFocusFromTouch()
    }

    /**
     * mPresenter is filled by the Dagger inject call, so setMView must come after it; from then
     * on, presenter results arrive on this activity's RealNameView methods.
     */
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this@BankRealNameActivity
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_real_name)
        etCode1 = findViewById(R.id.etCode1)
        llPayPwd = findViewById(R.id.llPayPwd)
        llRealName = findViewById(R.id.llRealName)

        isResult = intent.getBooleanExtra("isResult", false)
        // 姓名监听
        RxTextView.textChanges(mEtName).skip(1)
                .subscribe {
                    // textChanges emits the current text when subscribed, and skip(1) drops that
                    // first value; this watcher enables Next only when both fields hold text.
                    mTvNext?.isEnabled = EmptyUtils.isNotEmpty(it.toString()) && EmptyUtils.isNotEmpty(mEtCardID.text.toString())
                }

        // 身份证号码监听
        RxTextView.textChanges(mEtCardID).skip(1)
                .subscribe {
                    // Validation runs only at exactly 18 characters. At 17 or 19 characters, Next
                    // is simply disabled with no message, while an 18-character number that fails
                    // IDCardUtil.validateCard shows a toast and disables Next.
                    if(it.length == 18){
                        if(IDCardUtil.validateCard(mEtCardID.text.toString())){
                            mTvNext.isEnabled = EmptyUtils.isNotEmpty(mEtName.text.toString())
                        }else{
                            ToastUtil.toast("输入的身份证不合法，请重新输入")
                            mTvNext.isEnabled = false
                        }
                    }else{
                        mTvNext.isEnabled = false
                    }
                }

        // 下一步
        RxView.clicks(mTvNext)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe{
                    // throttleFirst lets one click through and ignores further clicks for 2
                    // seconds, so a quick double tap sends one request; each check below returns
                    // early with its own toast.
                    if(TextUtils.isEmpty(mEtName.text.toString())){
                        ToastUtil.toast("姓名不能为空")
                        return@subscribe
                    }
                    if(TextUtils.isEmpty(mEtCardID.text.toString())){
                        ToastUtil.toast("身份证号不能为空")
                        return@subscribe
                    }
                    if(mEtCardID.text.toString().length != 18){
                        ToastUtil.toast("请输入18位身份证号码")
                        return@subscribe
                    }
                    if(!IDCardUtil.validateCard(mEtCardID.text.toString())){
                        ToastUtil.toast("输入的身份证不合法，请重新输入")
                        return@subscribe
                    }
                    // 添加身份证号码，尽在银行卡中使用
                    mPresenter.personInfoAdd(PersonInfoModelQueryDto(name = mEtName.text.toString(), number = mEtCardID.text.toString(), type = "身份证"))
                }

        // 设置安全密码
        RxView.clicks(tvSure)
                .throttleFirst(2,TimeUnit.SECONDS)
                .subscribe {

                    // Only the first field's length is checked, against a minimum of six, and the
                    // equality test that follows ensures both fields carry the same value.
                    if (etCode1.text.toString().length < 6) {
                        ToastUtil.toast("请输入6位支付密码")
                        return@subscribe
                    }
                    if (etCode1.text.toString() != (etCode2.text.toString())) {
                        ToastUtil.toast("两次输入密码不正确")
                        return@subscribe
                    }
                    // The confirmed password is turned into UTF-8 bytes and encrypted by RSAUtils
                    // with the given public key string before being wrapped in UserRePayPassword
                    // and sent.
                    val content = RSAUtils.encryptDataByPublicKey(etCode2.text.toString().toByteArray(charset("utf-8")), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")
                    mPresenter.userRePayPassword(UserRePayPassword(content))

                }

    }
}
