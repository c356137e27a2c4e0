/*
 * First step of password recovery: the user enters an account, and tapping next looks up that
 * account's mobile and user name through the user-center API, then routes to the recovery-type
 * screen with them. The next button is enabled only while the account field is non-empty, and the
 * field starts from the "user_account" intent extra. Tapping the login link asks for confirmation
 * before closing the screen.
 */
package com.quavivel.usercenter.ui.retrieve.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.register.data.response.UserMobileEmailInfo
import kotlinx.android.synthetic.main.activity_retrieve_password.*
import java.util.concurrent.TimeUnit

@Route(path = "/user_center/retrieve_password_activity")
class RetrievePasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retrieve_password)
        init()
        click()
    }

    private fun init() {
        // Prefills the account from the caller. The button is enabled here because the text-change
        // stream below skips its first emission and would not set it.
        mEtUserName.text = SpannableStringBuilder(intent.getStringExtra("user_account"))
        if (mEtUserName.text.toString().isNotEmpty()) {
            mTvNextStep.isEnabled = true
        }
    }

    @SuppressLint("CheckResult")
    fun click() {
        // Skip the initial emission of the current text
        RxTextView.textChanges(mEtUserName)
            .skip(1)
            .subscribe {
                // Button state follows the field after every edit, so clearing the field disables
                // next step again.
                mTvNextStep.isEnabled = it.isNotEmpty()
            }
        // Taps are throttled to one per two seconds, so a quick double tap opens only one dialog.
        RxView.clicks(mLlLogin)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                TipDialog(this)
                    .setTitle("")
                    .setMessage("您正在找回密码，确认离开？")
                    .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, i ->
                        dialog.dismiss()
                    })
                    .setButton3("确定", 0, DialogInterface.OnClickListener { dialog, i ->
                        this@RetrievePasswordActivity.finish()
                        dialog.dismiss()
                    })
                    .show()
            }
        // The same two-second throttle keeps rapid taps from starting duplicate lookups.
        RxView.clicks(mTvNextStep)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                val api = BaseClient.getApi(UserCenterApi::class.java)
                api.getUserMobileEmail(mEtUserName.text.toString())
                    .execute(object : BaseObserver<BaseResponse<UserMobileEmailInfo>>() {
                        override fun onNext(t: BaseResponse<UserMobileEmailInfo>) {
                            // A missing mobile or user name is passed as an empty string. The
                            // typed account is passed unchanged as the second argument.
                            UserRouteUtils.retrievePasswordTypeActivity(t.data?.data?.mobile
                                    ?: "", mEtUserName.text.toString(), t.data?.userName
                                    ?: "").navigation()
                        }

                        override fun onError(e: Throwable) {
                            if (e is BaseException) {
                                // Only status 102 shows the server message as a toast. Every
                                // error, including that one, still reaches the base handler below.
                                if (e.status == 102) {
                                    ToastUtil.toast(e.msg)
                                }
                            }
                            super.onError(e)
                        }
                    })
            }

    }
}
