/*
 * Shows the last step of adding a bank card: it reads a serialized BankInfoQueryDto from the
 * "body" intent extra, shows its phone number masked, and runs two presenter calls in order.
 * Tapping the get-code button calls userBankAdd. The presenter's userBankAdd callback writes the
 * returned id into the shared dto and starts a 60-second countdown. Once the code field holds six
 * characters, the next button calls userBankBinding with that id and code, and the binding
 * callback posts BankAddSuccessedEvent and closes the screen.
 */
package com.quavivel.usercenter.ui.bank.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.event.BankAddSuccessedEvent
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.ClearEditText
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.view.UserBankAddVerifyCodeView
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankAddVerifyCodePresenter
import com.permission.AndPermission

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import unnamed.DaggerUserCenterComponent

class UserBankAddVerifyCodeActivity : BaseMvpActivity<UserBankAddVerifyCodePresenter>(), UserBankAddVerifyCodeView {

    /**
     * Shared by both steps. If the intent has no "body" extra, this stays null, the get-code tap
     * does nothing, and binding sends the text "null" as the id.
     */
    private var dto: BankInfoQueryDto? = null
    private val listener = UserBankAddVerifyCodeListener()
    private var countDown: Disposable? = null
    /**
     * Called by the presenter after binding succeeds. It posts the dto's bankID as text inside
     * BankAddSuccessedEvent, then finishes.
     */
    override fun userBankBinding(result: Any) {
        ToastUtil.toast("添加银行卡成功")
        EventBus.getDefault().post(BankAddSuccessedEvent(dto?.bankID.toString()))
        finish()
    }

    override fun userBankAdd(result: Any) {
        // The result must be a Double and is truncated, so 1234.0 is stored as 1234; any other
        // type throws ClassCastException here.
        dto?.bankID = (result as Double).toInt()
        // The countdown starts only after the add call has returned an id.
        doNext()

    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Hands the injected presenter this activity as its view, so its results arrive in
        // userBankAdd and userBankBinding.
        mPresenter.mView = this
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_verification)

        dto = intent.getSerializableExtra("body") as BankInfoQueryDto?
        var mainTitle = findViewById<TextView>(R.id.tvTitle)
        mainTitle.text = "填写验证码"

        var next = findViewById<TextView>(R.id.tvNext)
        // Stays disabled until the code watcher below sees exactly six characters.
        next.isEnabled = false

        // Requests READ_SMS with request code 100; the answer comes back through
        // onRequestPermissionsResult.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_SMS)) {
            // 申请权限。
            AndPermission.with(this)
                    .requestCode(100) // 请求码。
                    // 设置权限。
                    .permission(Manifest.permission.READ_SMS)
                    .send()
        }
        if (EmptyUtils.isNotEmpty(dto?.phoneNumber)) {
            // Only 11-character numbers are masked: replaceRange(3, 7, "****") keeps the first
            // three and last four, so 12345678901 shows as 123****8901. Other lengths are shown
            // unchanged.
            if (dto?.phoneNumber != null
                    && dto?.phoneNumber?.length == 11) {
                findViewById<TextView>(R.id.tv_phone).text = dto?.phoneNumber?.replaceRange(3, 7, "****")
            } else {
                findViewById<TextView>(R.id.tv_phone).text = dto?.phoneNumber
            }
        }
        // throttleFirst passes the first tap and drops further taps for the next 2 seconds, so a
        // double tap sends one request.
        RxView.clicks(findViewById(R.id.tvGetCode) as TextView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    if (dto != null) {
                        mPresenter?.userBankAdd(dto!!)
                    }
                }

        // skip(1) drops the value textChanges emits on subscribe. After that, typing a seventh
        // character disables the button again.
        RxTextView.textChanges(findViewById(R.id.et_code) as ClearEditText)
                .skip(1)
                .subscribe {
                    findViewById<TextView>(R.id.tvNext).isEnabled = it.length == 6
                }

        RxView.clicks(findViewById(R.id.tvNext) as TextView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // The code is read from the field at tap time, and the id comes from whatever
                    // bankID the dto holds then.
                    mPresenter?.userBankBinding(dto?.bankID.toString(),
                            findViewById<ClearEditText>(R.id.et_code).text.toString())
                }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        CommonUtil.changeKeybroad(this, this)
    }

    override fun onDestroy() {
        countDown?.dispose()
        super.onDestroy()
    }

    /**
     * 60s倒计时
     */
    private fun doNext() {
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60 once per second, starting at once, so
        // the label counts from 60 down to 0 before completion restores the button. Emissions come
        // off the main thread, so observeOn is needed before touching views.
        countDown = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    findViewById<TextView>(R.id.tvGetCode).text = "重新获取(${60 - it})"
                    findViewById<TextView>(R.id.tvGetCode).setClickable(false)
                    findViewById<TextView>(R.id.tvGetCode).setBackgroundColor(ContextCompat.getColor(this, R.color.color_e0e0e0))
                    findViewById<TextView>(R.id.tvGetCode).setTextColor(ContextCompat.getColor(this, R.color.text_10))
                }
                .doOnComplete {
                    findViewById<TextView>(R.id.tvGetCode).setClickable(true)
                    findViewById<TextView>(R.id.tvGetCode).setBackground(resources.getDrawable(R.drawable.shape_get_sms_code))
                    findViewById<TextView>(R.id.tvGetCode).setTextColor(ContextCompat.getColor(this, R.color.read))
                    findViewById<TextView>(R.id.tvGetCode).setText("重新获取验证码")
                }
                .subscribe()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener)
    }
}
