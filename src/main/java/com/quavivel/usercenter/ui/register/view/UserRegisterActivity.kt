/*
 * Runs a phone-number sign-up screen: it checks the number with the server, requests an SMS code,
 * runs a 60-second resend countdown and submits an encrypted password to register. Typing an 11th
 * digit and tapping the code button both call validateMobile, and the shared isGetCode flag
 * decides whether a successful check goes on to getSmsCode, whose success starts the doNext
 * countdown. The register button checks the fields locally, encrypts the password with RSAUtils
 * and passes a UserRegisterQueryDto to register, which posts chat login data on the EventBus,
 * stores the session and opens the main screen. Every request is bound to the activity's DESTROY
 * event, and incoming SmsCodeEvent posts fill the code field.
 */
package com.quavivel.usercenter.ui.register.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.chat.ChatInEventLogin
import com.kotlin.base.common.Constant
import com.kotlin.base.common.ResultCode
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.customer.UserLoginData
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.event.SmsCodeEvent
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.register.data.request.SmsSendVerifyCodeQueryDto
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto
import com.permission.AndPermission
import com.permission.PermissionListener
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_user_register.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能：注册界面
 */
@Route(path = "/user_center/user_register_activity")
class UserRegisterActivity : BaseActivity() {

    /**
     * True while mEtPwd shows plain text. It starts false to match the masked default set in init,
     * and only mIvIsShow clicks flip it.
     */
    private var isShow = false
    /**
     * Same role as isShow, but for mEtRePwd and the mIvReIsShow toggle.
     */
    private var reIsShow = false
    /**
     * Set just before each validateMobile call. It is true only when the code button started the
     * check, so a check triggered by typing never sends an SMS.
     */
    internal var isGetCode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_register)

        // init and click both use the synthetic view properties from the layout, so they must run
        // after setContentView.
        init()
        click()
    }

    /**
     * 初始化
     */
    private fun init() {

        //密码默认隐藏
        mEtPwd.transformationMethod = PasswordTransformationMethod.getInstance()

        //确认密码默认隐藏
        mEtRePwd.transformationMethod = PasswordTransformationMethod.getInstance()

        //获取短信读取权限
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_SMS)) {
            // The system result comes back through onRequestPermissionsResult, which hands it to
            // AndPermission with listener.
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(
                            Manifest.permission.READ_SMS)
                    .send()
        }
    }

    @SuppressLint("CheckResult")
    private fun click() {

        // skip(1) drops the current-text emission that textChanges sends on subscribe, so only
        // real edits count. Reaching exactly 11 characters runs a check-only validation because
        // isGetCode is reset to false first.
        RxTextView.textChanges(mEtPhoneNumber).skip(1).subscribe {
            if (it.length == 11) {
                isGetCode = false
                validateMobile()
            }
        }

        // Warns only on partial input when focus leaves: a code of 1 to 3 characters triggers the
        // toast, while an empty code or one of 4 or more characters passes silently.
        mEtSmsCode.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if ((v as EditText).text.toString().length in 1..3 && !hasFocus) {
                ToastUtil.toast("请输入4位数验证码")
            }
        }

        // Same partial-input rule for the password: 1 to 5 characters warn when focus is lost, and
        // empty input does not.
        mEtPwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if ((v as EditText).text.toString().length in 1..5 && !hasFocus) {
                ToastUtil.toast("密码至少为6位")
            }
        }

        mEtRePwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if ((v as EditText).text.toString().length in 1..5 && !hasFocus) {
                ToastUtil.toast("密码至少为6位")
            }
        }


        // Edits to either password field re-evaluate the button. It is enabled when both password
        // fields are non-empty, judged at the moment either field changes.
        RxTextView.textChanges(mEtRePwd).skip(1).subscribe {
            mTvRegister.isEnabled = mEtPwd.text.isNotEmpty() && it.isNotEmpty()

        }
        RxTextView.textChanges(mEtPwd).skip(1).subscribe {
            mTvRegister.isEnabled = it.isNotEmpty() && mEtRePwd.text.isNotEmpty()
        }

        //获取验证码
        RxView.clicks(mTvGetSmsCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // throttleFirst ignores repeat taps within one second. An empty number and a
                    // wrong-length number get different toasts, and only an 11-character number
                    // sets isGetCode so that validation continues to getSmsCode.
                    if (mEtPhoneNumber.text.toString().isNotEmpty()) {
                        if (mEtPhoneNumber.text.toString().length == 11) {
                            isGetCode = true
                            validateMobile()
                        } else {
                            ToastUtil.toast("请输入正确的手机号码")
                        }
                    } else {
                        ToastUtil.toast("请输入手机号码")

                    }
                }

        // Each tap swaps between masked and plain text and updates the eye icon. Moving the
        // selection to the end keeps the cursor after the last character once the transformation
        // changes.
        RxView.clicks(mIvIsShow).subscribe {
            if (isShow) {
                mIvIsShow.setImageResource(R.drawable.login_close)
                mEtPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mEtPwd.setSelection(mEtPwd.text.length)
                isShow = false
            } else {
                mIvIsShow.setImageResource(R.drawable.login_open)
                mEtPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mEtPwd.setSelection(mEtPwd.text.length)
                isShow = true
            }
        }
        // Mirrors the mIvIsShow toggle for the confirm-password field, using reIsShow as its
        // state.
        RxView.clicks(mIvReIsShow).subscribe {
            if (reIsShow) {
                mIvReIsShow.setImageResource(R.drawable.login_close)
                mEtRePwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mEtRePwd.setSelection(mEtRePwd.text.length)
                reIsShow = false
            } else {
                mIvReIsShow.setImageResource(R.drawable.login_open)
                mEtRePwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mEtRePwd.setSelection(mEtRePwd.text.length)
                reIsShow = true
            }
        }
        // The login link only finishes this activity, returning to whatever screen opened it.
        RxView.clicks(mLlLogin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { finish() }


        // Opens the user agreement in the web activity through RouteUtils, with taps throttled to
        // one per two seconds.
        RxView.clicks(mLlUserAgreement)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { RouteUtils.webActivity("http://203.0.113.6:8080/effect/#/app/userAgreement", "用户协议", "1").navigation() }

        // The checks run in order and stop at the first failure: phone, SMS code, both passwords
        // empty, mismatch, then length. Only after all of them pass are the dto built and sent.
        RxView.clicks(mTvRegister)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    if (mEtPhoneNumber.text.toString().isEmpty()) {
                        ToastUtil.toast("请输入手机号")
                        return@subscribe
                    }
                    if (mEtSmsCode.text.toString().isEmpty()) {
                        ToastUtil.toast("请输入4位数验证码")
                        return@subscribe
                    }
                    // When both passwords are empty it returns with no toast. When only one is
                    // empty, the mismatch check below reports it.
                    if (mEtPwd.text.isEmpty() && mEtRePwd.text.isEmpty()) {
                        return@subscribe
                    }
                    if (mEtPwd.text.toString() != mEtRePwd.text.toString()) {
                        ToastUtil.toast("两次输入的密码不一致，请重新输入")
                        return@subscribe
                    }
                    // The mismatch check has already run, so both fields hold the same text here.
                    // A 5-character password stops at this first length check.
                    if (mEtPwd.text.toString().length < 6) {
                        ToastUtil.toast(getString(R.string.uc_set_login_pwd))
                        return@subscribe
                    }
                    if (mEtRePwd.text.toString().length < 6) {
                        ToastUtil.toast(getString(R.string.uc_reset_login_pwd))
                        return@subscribe
                    }
                    val SmsCode = mEtSmsCode.text.toString()
                    // The RegisterIMEI argument carries Build.MODEL.
                    val RegisterIMEI = Build.MODEL
                    val RegisterMobile = mEtPhoneNumber.text.toString()
                    // The confirm-password text, which equals mEtPwd after the checks above, is
                    // UTF-8 encoded and encrypted with the embedded public key. The dto receives
                    // only this encrypted result.
                    val PassWord = RSAUtils.encryptDataByPublicKey(mEtRePwd.text.toString().toByteArray(Charsets.UTF_8),
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")
                    // The fifth constructor argument is passed as an empty string.
                    val dto = UserRegisterQueryDto(SmsCode, RegisterIMEI, RegisterMobile, PassWord, "")

                    register(dto)
                }
    }

    private fun register(dto: UserRegisterQueryDto) {
        BaseClient.getApi(UserCenterApi::class.java)
                .userRegister(dto)
                .bindUntilEvent(this, ActivityEvent.DESTROY)
                .execute(object : BaseObserver<BaseResponse<UserLoginData>>() {
                    override fun onNext(t: BaseResponse<UserLoginData>) {
                        // Only code 1 counts as success. Any other code shows t.desc and leaves
                        // the user on this screen.
                        if (t.code == ResultCode.SUCCESS) {
                            val data = HashMap<String, String>()
                            // Each missing nested field becomes an empty string, so the posted map
                            // always holds all four keys.
                            data["account"] = t.data?.QC_Info?.QC_Account ?: ""
                            data["sign"] = t.data?.QC_Info?.QC_Sign ?: ""
                            data["yx_account"] = t.data?.QC_Info?.wy_account ?: ""
                            data["yx_token"] = t.data?.QC_Info?.wy_sign ?: ""

                            EventBus.getDefault().post(ChatInEventLogin(data))
                            // The session id falls back to an empty string when the response has
                            // none.
                            CommonUtil.setSessionId(t.data?.sessionID ?: "", TAG)
                            Constant.IS_LOGIN = false
                            CommonUtil.changeKeybroad(this@UserRegisterActivity, this@UserRegisterActivity)
                            RouteUtils.mainActivity(4).navigation()

                            // finish runs 200 ms after navigation to the main screen has been
                            // started, delivered on the main thread.
                            Observable.timer(200, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        finish()
                                    }
                        } else {
                            ToastUtil.toast(t.desc)
                        }


                    }

                    // Only a BaseException shows its msg. The base handler runs afterwards in
                    // every case.
                    override fun onError(e: Throwable) {
                        if (e is BaseException) {
                            ToastUtil.toast(e.msg)
                        }
                        super.onError(e)
                    }
                })
    }

    /**
     * 校验手机号码是否已注册
     */
    private fun validateMobile() {
        // BaseObserver is given isShowLoading = false. A successful check calls getSmsCode only
        // when isGetCode is true.
        BaseClient.getApi(UserCenterApi::class.java)
                .validateMobile(mEtPhoneNumber.text.toString())
                .bindUntilEvent(this, ActivityEvent.DESTROY)
                .execute(object : BaseObserver<BaseResponse<Any>>(isShowLoading = false) {
                    override fun onNext(t: BaseResponse<Any>) {
                        if (isGetCode) {
                            getSmsCode()
                        }
                    }

                    // The base handler runs first. Status 960099 opens a dialog offering to cancel
                    // or to go to login with the entered number; going to login also finishes this
                    // screen. Any other BaseException shows its msg.
                    override fun onError(e: Throwable) {
                        super.onError(e)

                        if (e is BaseException) {
                            if (e.status == 960099) {
                                TipDialog(this@UserRegisterActivity)
                                        .setTitle("")
                                        .setMessage("手机号已注册，您可以去登录或找回密码")
                                        .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        })
                                        .setButton3("去登录", 0, DialogInterface.OnClickListener { dialog, _ ->
                                            RouteUserUtils.loginActivity(mEtPhoneNumber.text.toString(), 0, "").navigation()
                                            finish()
                                            dialog.dismiss()
                                        }).show()
                            } else {
                                ToastUtil.toast(e.msg)
                            }
                        }
                    }
                })
    }

    /**
     * 获取验证码
     */
    internal fun getSmsCode() {
        // The request carries the entered phone plus fixed values. Only onNext starts the
        // countdown, so after a failed send the button stays clickable.
        BaseClient.getApi(UserCenterApi::class.java)
                .smsSendVerifyCode(SmsSendVerifyCodeQueryDto(0, "", 1, mEtPhoneNumber.text.toString(), 0.0f, 0.0f))
                .bindUntilEvent(this, ActivityEvent.DESTROY)
                .execute(object : BaseObserver<BaseResponse<String>>(isShowLoading = false) {
                    override fun onNext(t: BaseResponse<String>) {
                        doNext()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    private fun doNext() {
        // intervalRange(0, 61, 0, 1s) emits 0 through 60, the first one at once and then one per
        // second. The label counts from 60 down to 0; for example, it = 2 shows 58. The button
        // stays unclickable until completion restores its style and text.
        Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext({
                    mTvGetSmsCode.text = "重新获取(" + (60 - it) + ")"
                    mTvGetSmsCode.isClickable = false
                    mTvGetSmsCode.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e0e0e0))
                    mTvGetSmsCode.setTextColor(ContextCompat.getColor(this, R.color.text_10))
                })
                .doOnComplete {
                    mTvGetSmsCode.isClickable = true
                    mTvGetSmsCode.background = resources.getDrawable(R.drawable.shape_get_sms_code)
                    mTvGetSmsCode.setTextColor(ContextCompat.getColor(this, R.color.read))
                    mTvGetSmsCode.text = getString(R.string.uc_regain)
                }
                .bindUntilEvent(this, ActivityEvent.DESTROY)
                .subscribe()
    }

    private val listener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
        }

        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            // 权限申请失败回调。
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwards the system's permission result to AndPermission, which reports the outcome
        // through listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener)
    }

    /**
     * Delivered on the main thread because it writes to mEtSmsCode. The received code replaces
     * whatever the field held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSmsCodeEvent(event: SmsCodeEvent) {
        mEtSmsCode.text = SpannableStringBuilder(event.code)
    }
}
