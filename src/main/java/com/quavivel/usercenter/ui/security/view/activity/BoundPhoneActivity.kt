/*
 * Binds a phone number, or replaces the bound one, through SMS verification. Requesting a code
 * sends it through the presenter and stores the number in SPUtil; once the presenter reports the
 * SMS sent, a countdown locks the code button. Confirming first verifies the code, and the
 * verification callback then triggers the binding call. The binding callback closes the earlier
 * screens of the flow, posts the stored phone on EventBus as NewPhone and finishes.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.event.NewPhone
import com.quavivel.usercenter.ui.security.view.PhoneVerificationView
import com.quavivel.usercenter.ui.security.view.presenter.PhoneVerificationPresenter

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_bound_phone.*

import org.greenrobot.eventbus.EventBus

import unnamed.DaggerUserCenterComponent

class BoundPhoneActivity : BaseMvpActivity<PhoneVerificationPresenter>(), PhoneVerificationView{
    private var isBoundPhone=false
    private var countDisposable: Disposable? = null
    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build().inject(this)
        mPresenter.mView = this
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bound_phone)
        // Clears the stored phone so a number from an earlier visit is never posted; it is
        // refilled only when a code is requested.
        SPUtil.putString("phone","")
        // Chooses between the change and first-binding wording here, and which screens are removed
        // after binding.
        isBoundPhone=intent.getBooleanExtra("isBoundPhone",false)
        if(isBoundPhone){
            mTvTitle?.text="更改手机号码"
            mTvDesc?.text="新手机号码需要通过短信验证"
        }else{
            mTvTitle?.text="手机绑定"
        }
        // skip(1) drops the value emitted immediately on subscription; confirm is enabled only
        // when code and phone are both non-empty.
        RxTextView.textChanges(mEtCode).skip(1).subscribe {
            mTvSure.isEnabled = EmptyUtils.isNotEmpty(it.toString()) && EmptyUtils.isNotEmpty(mEtPhone.text.toString())
        }
        //立即绑定
        RxView.clicks(mTvSure).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            mPresenter.verifyCode(mEtPhone.text.toString(),mEtCode.text.toString())
        }
        //获取验证码
        RxView.clicks(mBtGetCode).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            // Only an 11-character length is checked; the number stored here is what gets
            // broadcast after binding.
            if(mEtPhone.text.toString().length==11){
                mPresenter.smsSendVerifyCode(1,3,mEtPhone.text.toString())
                SPUtil.putString("phone",mEtPhone.text.toString())
            }
            else{
                ToastUtil.toast("请输入手机号码")
            }
        }
    }

    override fun smsSendVerifyCodeResult() {
        doNext()
    }

    override fun verifyCodeResult() {
        mPresenter.userBinding(mEtPhone.text.toString(),mEtCode.text.toString())
    }

    override fun userBindingResult() {
        if(isBoundPhone){
            // When changing a number, both earlier steps of the change flow are closed; on first
            // binding only the password screen is removed.
            ActivityTaskManager.removeActivity(ChangePhonePwdActivity::class.java.canonicalName?:"")
            ActivityTaskManager.removeActivity(IsChangePhoneActivity::class.java.canonicalName?:"")
        }else{
            ActivityTaskManager.removeActivity(ChangePhonePwdActivity::class.java.canonicalName?:"")
        }
        val phone = SPUtil.getString("phone", "")
        EventBus.getDefault().post(NewPhone(phone))
        finish()
    }


    private fun doNext() {
        // Emits 0 to 60 once a second, starting immediately, so the label counts 60 down to 0;
        // completion restores the button.
        countDisposable?.dispose()
        countDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mBtGetCode.text="重新获取(${60-it})"
                    mBtGetCode.isClickable=false
                    mBtGetCode.setBackgroundColor(ContextCompat.getColor(this,R.color.color_e0e0e0))
                    mBtGetCode.setTextColor(ContextCompat.getColor(this,R.color.text_10))
                }
                .doOnComplete {
                    mBtGetCode.isClickable=true
                    mBtGetCode.background=resources.getDrawable(R.drawable.shape_get_sms_code)
                    mBtGetCode.setTextColor(ContextCompat.getColor(this,R.color.read))
                    mBtGetCode.text="重新获取验证码"
                }
                .subscribe()
    }

    override fun onDestroy() {
        countDisposable?.dispose()
        super.onDestroy()
    }



}
