/*
 * Lets a signed-in user change the login password by entering the old password and the new one
 * twice. Three text-change streams keep the confirm button enabled only while all fields hold
 * text, and one toggle shows or masks all three fields together. Confirm runs a chain of checks,
 * encrypts the old and confirmed passwords with a fixed public key and passes them to the
 * presenter. When the presenter calls back userPasswordEdit, the stored login state is cleared and
 * the login screen opens.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.Constant
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.security.view.OriginalPasswordEditView
import com.quavivel.usercenter.ui.security.view.presenter.OriginalPasswordEditPresenter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_original_password_edit.*
import org.greenrobot.eventbus.EventBus
import unnamed.DaggerUserCenterComponent

/**
 * 原密码修改
 */
class OriginalPasswordEditActivity : BaseMvpActivity<OriginalPasswordEditPresenter>(), OriginalPasswordEditView{
    /**
     * Presenter callback after a successful change: the session, identity number and bound phone
     * are wiped before routing to login, so the user must sign in again with the new password.
     */
    override fun userPasswordEdit() {
        //注销事件
        EventBus.getDefault().post(LoginOut())
        //清除Id_number
        Constant.ID_NUMBER = ""
        //清除sessionid
        CommonUtil.setSessionId("","oldPasswordactivity")
        //清除绑定的手机号
        SPUtil.putString("BindPhone","")
        RouteUserUtils.loginActivity("",1,"").navigation()
        finish()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Tap counter for the show-password toggle: an odd count shows plain text and an even count
     * masks it, so the first tap (1) reveals and the second tap (2) hides.
     */
    private var count=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_original_password_edit)
        init()
    }
    @SuppressLint("CheckResult")
    private fun init() {

        // skip(1) drops the value RxTextView emits on subscribe, so the button keeps its layout
        // state until the user types. Each stream pairs its new text with the other two fields'
        // current text, so all three must be non-empty to enable the button.
        RxTextView.textChanges(mEtAgainNewPwd)
            .skip(1)
            .subscribe {
                mTvSure.isEnabled = EmptyUtils.isNotEmpty(it.toString())&& EmptyUtils.isNotEmpty(mEtOldPwd.text.toString())&& EmptyUtils.isNotEmpty(mEtNewPwd.text.toString())
            }

        RxTextView.textChanges(mEtOldPwd)
            .skip(1)
            .subscribe {
                mTvSure.isEnabled = EmptyUtils.isNotEmpty(it.toString())&& EmptyUtils.isNotEmpty(mEtAgainNewPwd.text.toString())&& EmptyUtils.isNotEmpty(mEtNewPwd.text.toString())
            }
        RxTextView.textChanges(mEtNewPwd)
                .skip(1)
                .subscribe {
                    mTvSure.isEnabled = EmptyUtils.isNotEmpty(it.toString())&& EmptyUtils.isNotEmpty(mEtOldPwd.text.toString())&& EmptyUtils.isNotEmpty(mEtAgainNewPwd.text.toString())
                }

        mTvShowPwd.setOnClickListener {
            count++
            if (count % 2 == 1){
                mEtOldPwd.transformationMethod= HideReturnsTransformationMethod.getInstance()
                mEtNewPwd.transformationMethod= HideReturnsTransformationMethod.getInstance()
                mEtAgainNewPwd.transformationMethod= HideReturnsTransformationMethod.getInstance()
                mIvChoice.isSelected=true
            }else{
                mEtOldPwd.transformationMethod=PasswordTransformationMethod.getInstance()
                mEtNewPwd.transformationMethod= PasswordTransformationMethod.getInstance()//隐藏密码
                mEtAgainNewPwd.transformationMethod= PasswordTransformationMethod.getInstance()
                mIvChoice.isSelected=false
            }
            // Swapping the transformation method resets the cursor, so it is moved back to the end
            // of the focused field.
            selectLastIndex()
        }

        // throttleFirst passes one click per two-second window, so a double tap opens the
        // retrieval screen only once.
        RxView.clicks(mTvForgetPwd)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe{

                // getStringExtra gives null when the launching intent has no userName extra; that
                // value fills all three string arguments.
                val MOBILE = this.intent.getStringExtra("userName")
                UserRouteUtils.retrievePasswordTypeActivity(MOBILE,MOBILE,MOBILE,2).navigation()

        }
        // The same two-second throttle stops a double tap from submitting twice.
        RxView.clicks(mTvSure)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe{
                val mEtOldPwdStr = mEtOldPwd.text.toString()
                val mEtNewPwdStr = mEtNewPwd.text.toString()
                val mEtAgainNewPwdStr = mEtAgainNewPwd.text.toString()
                // Checks run in order and stop at the first failure with a toast. For example, old
                // "abc123" with new and confirmation "abc123" passes the earlier checks and fails
                // at the last, which requires the new password to differ from the old.
                if (!TextUtils.isEmpty(mEtOldPwdStr)){
                    if (!TextUtils.isEmpty(mEtNewPwdStr)){
                        if (CommonUtil.isPasswordType(mEtNewPwdStr)){//判断登录密码格式
                            if (mEtNewPwdStr == mEtAgainNewPwdStr){
                                if (mEtAgainNewPwdStr != mEtOldPwdStr){
                                    // The confirmation is sent as the new password; at this point
                                    // it equals the new field. Both values are encrypted as UTF-8
                                    // bytes.
                                    mPresenter.userPasswordEdit("login",RSAUtils.encryptDataByPublicKey(mEtOldPwdStr.toByteArray(Charsets.UTF_8),"MIGfMA0GCSiKIAv3HXESHFMKX0ENIONGsIVXcAAZ5nKnfQv3PWlf96Al91rQ8VoNfb0RMDxj+ZogRhMt3yCyfY/iSGCi+5cvX/+3fbjPYixJPPAEd3AFwy7/4gUI+M3kZrX2KJt45JivJVxqUCKNkSpc0LT4ABuHuILUiJ4syLajvbXMigtWrQzkU3sUqyCeoo0ASOegpBfk5IHVVWFBWCTO"),RSAUtils.encryptDataByPublicKey(mEtAgainNewPwdStr.toByteArray(Charsets.UTF_8),"MIGfMA0GCSiKIAv3HXESHFMKX0ENIONGsIVXcAAZ5nKnfQv3PWlf96Al91rQ8VoNfb0RMDxj+ZogRhMt3yCyfY/iSGCi+5cvX/+3fbjPYixJPPAEd3AFwy7/4gUI+M3kZrX2KJt45JivJVxqUCKNkSpc0LT4ABuHuILUiJ4syLajvbXMigtWrQzkU3sUqyCeoo0ASOegpBfk5IHVVWFBWCTO"))
                                }else{
                                    ToastUtil.toast("新密码与原密码相同")
                                }
                            }else{
                                ToastUtil.toast("两次输入密码不一致")
                            }
                        }else{
                            ToastUtil.toast("您输入的新密码格式错误")
                        }
                    }else{
                        ToastUtil.toast("新密码不能为空")
                    }
                }else{
                    ToastUtil.toast("原密码不能为空")
                }

            }
    }

    /**
     * Each of the three checks reads the current focus on its own, so only the EditText that has
     * focus gets its cursor moved to the end of its text.
     */
    private fun selectLastIndex() {
        //获取当前具有焦点的EditText
        val rootView = window.decorView
        val view: View = rootView.findFocus() ?: return
        if (view.id==R.id.mEtOldPwd){
            mEtOldPwd.setSelection(mEtOldPwd.text.toString().length)
        }
        val view1: View = rootView.findFocus()
        if (view1.id==R.id.mEtNewPwd){
            mEtNewPwd.setSelection(mEtNewPwd.text.toString().length)
        }
        val view2: View = rootView.findFocus()
        if (view2.id==R.id.mEtAgainNewPwd){
            mEtAgainNewPwd.setSelection(mEtAgainNewPwd.text.toString().length)
        }
    }
}
