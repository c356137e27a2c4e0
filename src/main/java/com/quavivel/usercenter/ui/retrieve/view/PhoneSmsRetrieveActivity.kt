/*
 * Resets a login password through SMS verification, with a variant that verifies a bank card and
 * phone together. onCreate runs init, which reads the type, the optional bank body, the display
 * account and the mobile from the intent and sets up the views. It then runs click, which wires
 * throttled Rx click streams and focus checks. A code request goes to getSmsCode or getBankCode,
 * and a successful send starts doNext's countdown on the button. Confirm validates the fields, and
 * retrievePassword RSA-encrypts the new password, posts it and routes to login on success.
 */
package com.quavivel.usercenter.ui.retrieve.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.event.SmsCodeEvent
import com.kotlin.base.ext.execute
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.register.data.request.SmsSendVerifyCodeQueryDto
import com.quavivel.usercenter.ui.register.data.request.UserReLoginPwdModelQueryDto
import com.quavivel.usercenter.ui.retrieve.data.UserRePasswordByBankDto
import com.permission.AndPermission
import com.permission.PermissionListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_phone_sms_retrieve.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user_center/phone_sms_retrieve_activity")
class PhoneSmsRetrieveActivity : BaseActivity() {
    //1=设置密码 0=短信验证  3=绑定金额卡和手机短信验证是一个人（其他的接口不变）
    private var type: Int = 0
    //是否显示密码
    private var isShow = false
    /**
     * Tracks whether mEtAgainNewPwd shows plain text and is flipped by mIvIsShowNewPwd, in the
     * same way isShow tracks mEtNewPwd.
     */
    private var reIsShow = false

    /**
     * Set only when the "body" extra is present. It is used by getBankCode and by the type 3
     * branch of retrievePassword, and when it is null getBankCode does nothing.
     */
    private var body: BankInfoQueryDto? = null

    //读短信权限监听
    private val listener: PermissionListener = object : PermissionListener {
        // Both callbacks are empty, so granting or denying READ_SMS changes nothing here; without
        // it the code is simply typed by hand.
        override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {}
        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {}
    }

    /**
     * Unmasked number from the "mobile" extra, sent with code requests and reset calls and passed
     * to the login screen; "user_account" is only displayed.
     */
    private var mobile: String = ""

    // Holds the countdowns started by doNext so they end with the activity.
    private val countdowns = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_sms_retrieve)
        // init must run before click, because click's handlers branch on type, which init sets.
        init()
        click()
    }

    private fun init() {
        // A missing extra yields 0, the plain SMS flow.
        type = intent.getIntExtra("type", 0)
        //type=3 进来处理
        if (EmptyUtils.isNotEmpty(intent.getSerializableExtra("body"))) {
            body = intent.getSerializableExtra("body") as BankInfoQueryDto
        }
        // Type 1 hides the code row and description, 0 and 3 show them, and any other value only
        // hides the back-to-login link; every branch except type 3 caps the code at 4 characters.
        when (type) {
            1 -> {
                mTvTitle.text = getString(R.string.uc_set_new_password_title)
                mLlGetCode.visibility = View.GONE
                mTvTopDesc.visibility = View.GONE
                mEtSmsCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4)) //设置长度
            }
            0, 3 -> {  //文本提示
                mTvTitle.text = getString(R.string.uc_phone_sms_retrieve_title)
                mLlGetCode.visibility = View.VISIBLE
                mTvTopDesc.visibility = View.VISIBLE
                if (type == 3) { //绑卡
                    mEtSmsCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6)) //设置长度
                    // Type 3 starts the countdown at once, as if a code had just been sent, so the
                    // button is locked for the first 60 seconds.
                    doNext()
                } else {
                    mEtSmsCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4)) //设置长度
                }
            }
            else -> {
                mTvBackLogin.visibility = View.GONE
                mEtSmsCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4)) //设置长度
            }
        }
        var userPhone = intent.getStringExtra("user_account")
        // Masks only an unmasked 11-character value, e.g. 13812345678 becomes 138****5678 because
        // indices 3 through 6 are replaced.
        if (userPhone.length == 11) {
            if (!userPhone.contains("*")) {
                //隐藏手机号中间四位
                userPhone = userPhone.replaceRange(3, 7, "****").toString()
            }
        }
        mobile = intent.getStringExtra("mobile")
        // Html.fromHtml lets the string resource carry markup around the masked number.
        mTvTopDesc.text = Html.fromHtml(
            getString(
                R.string.uc_phone_sms_retrieve_top_desc, userPhone
            )
        )

        //密文显示
        mEtNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        mEtAgainNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()

        // Asks for READ_SMS with request code 100 only when it is not yet granted; the answer
        // returns through onRequestPermissionsResult.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_SMS)) {
            AndPermission.with(this)
                .requestCode(100)
                .permission(
                    Manifest.permission.READ_SMS
                )
                .send()
        }
    }

    /**
     * The Disposables returned by subscribe are not kept, which is what this lint suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    private fun click() {
        //获取验证码
        RxView.clicks(mTvGetSmsCode)
            .throttleFirst(3, TimeUnit.SECONDS)
            .subscribe {
                // throttleFirst lets one tap through per 3 seconds; type 3 re-sends via the
                // bank-add call and every other type uses the plain SMS endpoint.
                if (type == 3) {
                    getBankCode()
                } else {
                    getSmsCode()
                }
            }
        // Warns only when the field loses focus (b is false) holding a non-empty but short code:
        // type 0 needs 4 characters, type 3 needs 6, and other types get no check.
        mEtSmsCode.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            val editText = view as EditText
            if (editText.text.toString().isNotEmpty()) {
                if (type == 0) {
                    if (editText.text.toString().length < 4
                        && !b
                    ) {
                        ToastUtil.toast("请输入4位数验证码")
                    }
                } else if (type == 3) {
                    if (editText.text.toString().length < 6
                        && !b
                    ) {
                        ToastUtil.toast("请输入6位数验证码")
                    }
                }
            }
        }
        // Both password fields use the same rule: a non-empty entry under 6 characters warns on
        // focus loss.
        mEtNewPwd.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            val cEditText = view as EditText
            if (cEditText.text.toString().isNotEmpty() && cEditText.text.toString().length < 6 && !b) {
                ToastUtil.toast("密码至少为6位")
            }
        }
        mEtAgainNewPwd.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            val cEditText = view as EditText
            if (cEditText.text.toString().isNotEmpty() && cEditText.text.toString().length < 6 && !b) {
                ToastUtil.toast("密码至少为6位")
            }
        }
        //两次密码都填写后才可确认
        RxTextView.textChanges(
            mEtAgainNewPwd
        ).skip(1).subscribe {
            // Only edits to the second field re-evaluate the button; skip(1) drops the value
            // RxTextView emits on subscription, so the layout's initial state stands until typing.
            mTvConfirm.isEnabled = mEtNewPwd.text.toString().isNotEmpty() && mEtAgainNewPwd.text.toString().isNotEmpty()
        }
        //显示或者隐藏密码
        RxView.clicks(mIvIsShowPwd).subscribe {
            if (isShow){//隐藏
                mIvIsShowPwd.setImageResource(R.drawable.login_close)
                mEtNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                // setSelection puts the cursor back at the end after the transformation is
                // swapped.
                mEtNewPwd.setSelection(mEtNewPwd.text.length)
                isShow = false
            } else { //显示
                mIvIsShowPwd.setImageResource(R.drawable.login_open)
                mEtNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mEtNewPwd.setSelection(mEtNewPwd.text.length)
                isShow = true
            }
        }
        //显示或者隐藏密码
        RxView.clicks(mIvIsShowNewPwd).subscribe {
            // Same toggle as above, applied to the confirmation field.
            if (reIsShow){//隐藏
                mIvIsShowNewPwd.setImageResource(R.drawable.login_close)
                mEtAgainNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mEtAgainNewPwd.setSelection(mEtAgainNewPwd.text.length)
                reIsShow = false
            } else { //显示
                mIvIsShowNewPwd.setImageResource(R.drawable.login_open)
                mEtAgainNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mEtAgainNewPwd.setSelection(mEtAgainNewPwd.text.length)
                reIsShow = true
            }
        }
        /**
         * 去登录
         */
        RxView.clicks(mTvBackLogin)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
              // login opens the login screen with mobile and then trims the activity stack.
              login()
            }
        /**
         * 退出
         */
        RxView.clicks(mIvBack)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // Leaving asks for confirmation; only the confirm button finishes the activity,
                // and cancel just closes the dialog.
                TipDialog(this).setTitle("").setMessage("您正在找回密码，确认离开？")
                    .setButton1(
                        "取消", 0
                    ) { dialog, _ -> dialog.dismiss() }.setButton3(
                        "确定", 0
                    ) { dialog, _ ->
                        finish()
                        dialog.dismiss()
                    }.show()
            }

        //设置密码
        RxView.clicks(mTvConfirm)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // Checks stop at the first failure, in this order: code present (types 0 and 3
                // only), any password entered, both passwords equal, then each at least 6
                // characters.
                if (type == 0) {
                    if (mEtSmsCode.text.toString().isEmpty()) {
                        ToastUtil.toast("请输入4位数验证码")
                        return@subscribe
                    }
                } else if (type == 3) {
                    if (mEtSmsCode.text.toString().isEmpty()) {
                        ToastUtil.toast("请输入6位数验证码")
                        return@subscribe
                    }
                }
                // When both password fields are empty it returns with no message.
                if (mEtNewPwd.text.isEmpty() && mEtAgainNewPwd.text.isEmpty()) {
                    return@subscribe
                }
                if (mEtNewPwd.text.toString() != mEtAgainNewPwd.text.toString()) {
                    ToastUtil.toast("两次输入的密码不一致，请重新输入")
                    return@subscribe
                }
                if (mEtNewPwd.text.toString().length < 6) {
                    ToastUtil.toast(getString(R.string.uc_set_login_pwd))
                    return@subscribe
                }
                if (mEtAgainNewPwd.text.toString().length < 6) {
                    ToastUtil.toast(getString(R.string.uc_reset_login_pwd))
                    return@subscribe
                }
                // Reached only when the two fields match, so encrypting the second field equals
                // encrypting the first.
                retrievePassword()
            }
    }

    /**
     * Re-sends the bank-card code by posting body again through userBankAdd. Success restarts the
     * countdown, and a BaseException shows its message.
     */
    private fun getBankCode() {
        body?.let {
            execute(BaseClient.getApi(UserCenterApi::class.java).userBankAdd(it), object : BaseObserver<BaseResponse<Any>>() {
                override fun onNext(t: BaseResponse<Any>) {
                    doNext()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is BaseException) {
                        ToastUtil.toast(e.msg)
                    }
                }
            })
        }
    }

    private fun retrievePassword() {
        // Both branches encrypt the UTF-8 bytes of the confirmation field with the same RSA public
        // key before sending.
        if (type == 3) { //绑卡时忘记密码处理
            // bankID and sessionId come from body and are passed as null if no body was given.
            execute(
                BaseClient.getApi(UserCenterApi::class.java).userRePasswordByBank(
                    UserRePasswordByBankDto(
                        body?.bankID,
                        RSAUtils.encryptDataByPublicKey(
                            mEtAgainNewPwd.text.toString().toByteArray(Charsets.UTF_8),
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
                        ),
                        body?.sessionId,
                        1,
                        mobile,
                        mEtSmsCode.text.toString()
                    )
                ), object : BaseObserver<BaseResponse<Any>>() {
                    override fun onNext(t: BaseResponse<Any>) {
                        ToastUtil.toast(t.desc)
                        // On success the server's desc is toasted and the user is sent to log in
                        // with mobile.
                        login()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e is BaseException) {
                            ToastUtil.toast(e.msg)
                        }
                    }
                })
        } else {
            // The non-bank request sends the code, the encrypted password, the same constant 1 and
            // mobile, and expects a Boolean response.
            execute(BaseClient.getApi(UserCenterApi::class.java).userRePassword(
                UserReLoginPwdModelQueryDto(
                mEtSmsCode.text.toString(),
                RSAUtils.encryptDataByPublicKey(
                    mEtAgainNewPwd.text.toString().toByteArray(Charsets.UTF_8),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
                ),
                1,
                mobile
            )
            ), object : BaseObserver<BaseResponse<Boolean>>() {
                override fun onNext(t: BaseResponse<Boolean>) {
                    ToastUtil.toast(t.desc)
                    login()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is BaseException) {
                        ToastUtil.toast(e.msg)
                    }
                }
            })
        }
    }

    /**
     * Opens the login route with mobile, 1 and an empty string, then asks ActivityTaskManager to
     * close all activities except the one whose class name is given.
     */
    private fun login() {
        RouteUserUtils.loginActivity(mobile, 1, "").navigation()
        ActivityTaskManager.closeAllActivityExceptOne("com.alnorex.manji.ui.main.MainActivity")
    }

    private fun getSmsCode() {
        // The button is greyed before the request; onError restores its drawable, while on success
        // doNext keeps it grey.
        mTvGetSmsCode.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e0e0e0))
        execute(
            BaseClient.getApi(UserCenterApi::class.java).smsSendVerifyCode(
                SmsSendVerifyCodeQueryDto(1, "", 1, mobile, 0.0f, 0.0f)
            ), object : BaseObserver<BaseResponse<String>>() {
                override fun onNext(t: BaseResponse<String>) {
                    doNext()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is BaseException) {
                        ToastUtil.toast(e.msg)
                    }
                    mTvGetSmsCode.background = resources.getDrawable(R.drawable.shape_get_sms_code)
                }
            })
    }


    /**
     * intervalRange(0, 61, 0, 1 s) emits 0 to 60 one second apart, starting at once, so the label
     * runs from 重新获取(60) at tick 0 to 重新获取(0) at tick 60. Completion then restores the button's
     * clickability, look and regain text.
     */
    fun doNext() {
        countdowns.add(Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mTvGetSmsCode.text = "重新获取(" + (60 - it) + ")"
                // isClickable false stops taps from reaching the click stream during the
                // countdown; it is reapplied on every tick.
                mTvGetSmsCode.isClickable = false
                mTvGetSmsCode.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e0e0e0))
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(this, R.color.text_10))
            }.doOnComplete {
                mTvGetSmsCode.isClickable = true
                mTvGetSmsCode.background = resources.getDrawable(R.drawable.shape_get_sms_code)
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(this, R.color.read))
                mTvGetSmsCode.text = getString(R.string.uc_regain)
            }.subscribe())
    }

    override fun onDestroy() {
        countdowns.clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Hands the system result to AndPermission, which reports it to listener.
        AndPermission.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            listener
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSmsCodeEvent(event: SmsCodeEvent) {
        // Wraps the code in a SpannableStringBuilder because EditText.text takes an Editable; this
        // replaces anything already typed, and ThreadMode.MAIN keeps the view access on the main
        // thread.
        mEtSmsCode.text = SpannableStringBuilder(event.code)
    }
}
