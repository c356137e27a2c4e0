/*
 * Asks for the six-digit pay password before the user may change or bind a phone. The entered
 * digits are encrypted with the embedded public key, wrapped in VerifyPayPwdModelQueryDto and sent
 * through the presenter. Its success callback then opens BoundPhoneActivity when no phone is
 * bound, or IsChangePhoneActivity with the current number when one is. The header shows the
 * current number, masked when it has 11 characters.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html

import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.pay.data.VerifyPayPwdModelQueryDto
import com.quavivel.usercenter.ui.pay.view.PayPasswordView
import com.quavivel.usercenter.ui.pay.view.presenter.PayPasswordPresenter

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_change_phone_pwd.*

import unnamed.DaggerUserCenterComponent

/**
 * 手机登录， 修改需要校验密码
 */
class ChangePhonePwdActivity : BaseMvpActivity<PayPasswordPresenter>(), PayPasswordView{
    /**
     * Set from the isBoundPhone extra; it decides which screen follows a verified password.
     */
    private var isBoundPhone = false
    private var mobile=""
    override fun verifyPayPasswordResult() {
        if(!isBoundPhone){
            startActivity(Intent(this,BoundPhoneActivity::class.java))
        }else{
            startActivity(Intent(this,IsChangePhoneActivity::class.java).putExtra("Mobile",mobile))
        }
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().
                activityComponent(activityComponent).
                build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_pwd)
        init()
    }
    @SuppressLint("CheckResult")
    fun  init(){
        isBoundPhone=intent.getBooleanExtra("isBoundPhone",false)
        mobile=intent.getStringExtra("Mobile")
        // For 11 characters, positions 3 to 6 become three asterisks shown in red, so 13812345678
        // displays as 138***5678; any other length is shown unmasked.
        if (mobile.length==11){
            mTvTopDesc.text= Html.fromHtml("当前绑定的手机号为<font color='#e60012'>"+mobile.replaceRange(3,7,"***")+"</font>")
        }else{
            mTvTopDesc.text="当前绑定的手机号为"+mobile
        }
       //忘记密码
        RxView.clicks(mTvForgetPwd).throttleFirst(2L,TimeUnit.SECONDS).subscribe {
            // The forgot-password link routes to the card validation screen with the arguments
            // given here.
            UserRouteUtils.validateCardActivity(2,"").navigation()
        }

        //下一步
        RxView.clicks(mTvNext).throttleFirst(2L,TimeUnit.SECONDS).subscribe {
            //校验密码
            if(mEtCode.text.toString().length==6){
                // Only the length is checked; the plaintext bytes are RSA-encrypted before the
                // presenter call, so the password is not sent as typed.
                val payPwd = RSAUtils.encryptDataByPublicKey(mEtCode.text.toString().toByteArray(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")
                val verifyPayPwdModelQueryDto = VerifyPayPwdModelQueryDto(payPwd)
                mPresenter.verifyPayPassword(verifyPayPwdModelQueryDto)
            }
            else{
                ToastUtil.toast("请输入6位支付密码")
            }
        }
    }


}
