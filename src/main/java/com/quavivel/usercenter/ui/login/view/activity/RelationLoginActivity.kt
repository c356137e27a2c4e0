/*
 * Completes a third-party sign-in by linking the OAuth result to a phone number. The OAuth result
 * arrives in the intent extra "body" and is used to name its provider on screen. Typing eleven
 * characters asks the server whether the number is free. Tapping login sends the stored OAuth
 * fields with the phone number and device details to oAuthRegOrLogin. Success stores the session,
 * opens the main screen and posts FinishLogin so login screens close.
 */
package com.quavivel.usercenter.ui.login.view.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.FinishLogin
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.customer.UserLoginData
import com.kotlin.base.data.protocol.response.user.UserOauthLoginBody
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.event.LoginEvent
import com.kotlin.base.ext.execute
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.login.data.OAuthRegOrLoginQueryDto
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_relation_login.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/user_center/relation_login_activity")
class RelationLoginActivity : BaseActivity() {

    /**
     * Set in init from the intent; stays null when the extra is absent or empty, and login then
     * sends null provider fields.
     */
    private var body: UserOauthLoginBody? = null

    private var countdown: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relation_login)
        // init must run before click so that body is set before any tap can call login.
        init()
        click()
    }

    private fun init() {
        intent.getSerializableExtra("body").run {
            if (EmptyUtils.isNotEmpty(this)) {
                this as UserOauthLoginBody
                var type = ""
                this@RelationLoginActivity.body = this
                // A null oauthName or a provider other than qq, weixin and weibo matches no
                // branch, so type stays empty and the description is formatted with an empty
                // provider name.
                when {
                    body?.oauthName.equals("qq") -> type =
                        getString(R.string.uc_relationlogin_type_qq)
                    body?.oauthName.equals("weixin") -> type =
                        getString(R.string.uc_relationlogin_type_weixin)
                    body?.oauthName.equals("weibo") -> type =
                        getString(R.string.uc_relationlogin_type_weibo)
                }
                mTvDesc.text = getString(R.string.uc_relation_login_top_desc, type)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun click() {
        // skip(1) drops the value emitted on subscription, so the initial text neither toggles the
        // button nor triggers a check.
        RxTextView.textChanges(mEtPhoneNumber)
            .skip(1)
            .subscribe {
                // The button is enabled only at exactly eleven characters. For example, typing the
                // eleventh digit enables it and sends one validateMobile request, and deleting a
                // digit disables it again.
                mTvImmediatelyLogin.isEnabled = it.toString().length == 11
                if (it.length == 11) {
                    validateMobile()
                }
            }

        // throttleFirst lets the first tap through and ignores further taps for two seconds, so a
        // burst of taps sends one request.
        RxView.clicks(mTvImmediatelyLogin)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                if (mEtPhoneNumber.text.toString().isEmpty()) {
                    ToastUtil.toast(R.string.uc_input_phone_number)
                    return@subscribe
                }
                login(body)
            }

        RxView.clicks(mTvAccountPwdLogin)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                finish()
            }
    }

    private fun login(body: UserOauthLoginBody?) {
        // Location values saved under Area and coord default to empty strings when nothing is
        // stored.
        BaseClient.getApi(UserCenterApi::class.java)
            .oAuthRegOrLogin(
                OAuthRegOrLoginQueryDto(
                    body?.accessToken,
                    SPUtil.getString("Area", ""),
                    "",
                    SPUtil.getString("coord", ""),
                    Build.MODEL,
                    mEtPhoneNumber.text.toString(),
                    body?.oauthName,
                    body?.openid,
                    1,
                    body?.unionid,
                    "1.3.4"
                )
            )
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .execute(object : BaseObserver<BaseResponse<UserLoginData>>() {
                // Saves the provider as the last login type and stores an absent sessionID as an
                // empty string. It also posts FinishLogin before this screen closes.
                override fun onNext(t: BaseResponse<UserLoginData>) {
                    SPUtil.putString("pre_login_type", body?.oauthName)
                    val sessionID = t.data?.sessionID ?: ""
                    CommonUtil.setSessionId(sessionID, TAG)
                    LoginEvent().loginData(t.data)
                    RouteUtils.mainActivity(4).navigation()
                    EventBus.getDefault().post(FinishLogin())
                    finish()
                }

                override fun onError(e: Throwable) {
                    // Only a BaseException carries a server message to show; every error still
                    // reaches the base handler.
                    if (e is BaseException) {
                        ToastUtil.toast(e.msg)
                    }
                    super.onError(e)
                }


            })
    }

    private fun validateMobile() {
        BaseClient.getApi(UserCenterApi::class.java)
            .validateMobile(mEtPhoneNumber.text.toString())
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .execute(object : BaseObserver<BaseResponse<*>>(isShowLoading = false) {
                override fun onNext(t: BaseResponse<*>) {
                    // Code 1 accepts the number, disables the SMS button and starts the countdown;
                    // unhandled codes show the server's description.
                    when (t.code) {
                        1 -> {
                            mTvGetSmsCode.isEnabled = false
                            doNext()
                        }
                        // phone number is already registered
                        960099 -> {
                            TipDialog(this@RelationLoginActivity)
                                .setMessage("手机号已注册，您可以去登录或找回密码")
                                .setButton1("取消", 0) { dialog, i ->
                                    dialog.dismiss()
                                }
                                .setButton3("去登录", 0) { dialog, i ->
                                    RouteUserUtils.loginActivity("", 0, "").navigation()
                                    finish()
                                    dialog.dismiss()
                                }
                                .show()
                        }
                        else -> ToastUtil.toast(t.desc)
                    }
                }
            })
    }

    fun doNext() {
        // Emits 0 to 60, one value per second starting at once, so the label counts from 60 down
        // to 0; for example, value 15 shows 45. Completion re-enables the button and restores its
        // text. A countdown still running is disposed first, and destroying the screen ends it.
        countdown?.dispose()
        countdown = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext({
                mTvGetSmsCode.text = "重新获取(${60 - it})"
            })
            .doOnComplete {
                mTvGetSmsCode.isEnabled = true
                mTvGetSmsCode.text = getString(R.string.uc_get_sms_code)
            }
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribe()
    }
}
