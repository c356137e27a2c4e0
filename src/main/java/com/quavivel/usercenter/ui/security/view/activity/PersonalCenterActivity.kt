/*
 * Shows the user's account-security summary and sends each row to the screen that changes it. The
 * presenter's userSafety call fetches a SafetyInfo and hands it to userSafetyResult, which caches
 * it in result and restyles the header and status labels. The click handlers then read that cached
 * copy, so they act on whatever was last fetched. The phone and real-name rows share
 * verifyPersonInfo, and the isBoundPhone flag set before that call tells verifyPersonResult which
 * screen to open. A NewPhone event patches the cached mobile until the next fetch in onResume
 * replaces it.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.event.NewPhone
import com.quavivel.usercenter.ui.login.view.activity.LoginLogActivity
import com.quavivel.usercenter.ui.security.data.SafetyInfo
import com.quavivel.usercenter.ui.security.view.PersonalCenterView
import com.quavivel.usercenter.ui.security.view.presenter.PersonalCenterPresenter
import kotlinx.android.synthetic.main.activity_personal_center.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/personal_center_activity")
class PersonalCenterActivity : BaseMvpActivity<PersonalCenterPresenter>(), PersonalCenterView {
    /**
     * Last SafetyInfo from the presenter; it is null until the first result arrives, so clicks
     * before then see null fields and fall through to the fallback branches.
     */
    private var result: SafetyInfo? = null
    /**
     * Set from the mobile field in userSafetyResult and reset by the real-name click;
     * verifyPersonResult reads it to choose between the phone-change and real-name flows.
     */
    private var isBoundPhone = false
    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build().inject(this)
        // The presenter needs its view wired before the userSafety calls in onCreate and onResume
        // deliver results.
        mPresenter.mView = this
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen comes back to the front, so the labels reflect changes
        // made in the child screens.
        mPresenter.userSafety()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_center)
        initView()
    }

    private fun initView() {
        mPresenter.userSafety()
        iv_center_back.setOnClickListener { finish()}
        linv_login_log.setOnClickListener { startActivity(Intent(this@PersonalCenterActivity, LoginLogActivity::class.java)) }
        linv_login_password.setOnClickListener {
            startActivity(Intent(this,OriginalPasswordEditActivity::class.java).apply { putExtra("userName",result?.mobile) })
        }
        linv_pay_password.setOnClickListener {
            // A personCardName containing "*" counts as already verified; a null or unmasked name
            // opens real-name verification instead.
            if (result?.personCardName != null && result?.personCardName!!.contains("*")) {
//                检测是否实名认证过
                if ("已设置" == result?.payPassword) {// 已经设置过支付密码了
                    UserRouteUtils.validateCardActivity(0, "").navigation()
                } else {
                    // The mobile is passed on only when it is a real number, meaning not empty and
                    // not the "未绑定" marker; otherwise an empty string is passed.
                    if (!TextUtils.isEmpty(result?.mobile)){
                        if ("未绑定" != result?.mobile) {
                            UserRouteUtils.validateCardActivity(0, result?.mobile?:"").navigation()
                        }else{
                            UserRouteUtils.validateCardActivity(0, "").navigation()
                        }
                    }else{
                        UserRouteUtils.validateCardActivity(0, "").navigation()
                    }
                }
            }else{
                UserRouteUtils.realNameActivity(false).navigation()
            }
        }
        // 手机绑定
        linv_phone.setOnClickListener {
            // With a bound phone, identity is checked first through the presenter and the answer
            // is handled in verifyPersonResult; with no bound phone, the user goes straight to
            // binding.
            if (isBoundPhone){//绑定了走修改
                isBoundPhone = true
                mPresenter.verifyPersonInfo()
            }else{
                startActivity(Intent(this@PersonalCenterActivity,BoundPhoneActivity::class.java))
            }
        }
//        实名认证
        linv_real_name.setOnClickListener {
            // Clearing the flag makes verifyPersonResult open the real-name info screen rather
            // than the phone-change screen.
            isBoundPhone = false
            mPresenter.verifyPersonInfo()
        }

    }

    override fun userSafetyResult(result: SafetyInfo?) {
        // Header styling is reapplied only when the level differs from the cached one. The first
        // call compares against null, so any non-null level gets styled. A level other than the
        // three listed keeps the previous styling.
        if (this.result?.safety != result?.safety) {
            when (result?.safety) {
                "低" -> {
                    tv_prompt.text = "为了保障您的账户安全，建议完善信息提高安全等级"
                    tv_prompt.setTextColor(ContextCompat.getColor(this,R.color.text_low))
                    tv_safetylevel.setTextColor(0xFFFFFFFF.toInt())
                    rv_bg.setBackgroundResource(R.drawable.icon_grade_low)
                    view.move(100f)
                }
                "中" -> {
                    tv_prompt.text = "保持良好习惯，提高账户安全"
                    tv_prompt.setTextColor(ContextCompat.getColor(this,R.color.text_11))
                    rv_bg.setBackgroundResource(R.drawable.icon_grade_good)
                    view.move(160f)
                }
                "高" -> {
                    tv_prompt.text = "您的账户比较安全，别忘记定期修改密码哦"
                    tv_prompt.setTextColor(ContextCompat.getColor(this,R.color.text_11))
                    tv_safetylevel.setTextColor(0xFF00F0FF.toInt())
                    view.move(260f)
                    rv_bg.setBackgroundResource(R.drawable.icon_grade_good)
                }
            }
        }
        // Cached before the labels are filled, so later clicks see this result.
        this.result = result
        tv_center_grade.text = result?.safety
        tv_login_password_state.text = result?.logPassword
        if ("弱" == result?.logPassword) {
            tv_login_password_state.setTextColor(ContextCompat.getColor(this,R.color.huadong))
        } else {
            tv_login_password_state.setTextColor(ContextCompat.getColor(this,R.color.password))
        }
        if ("已设置" == result?.payPassword) {
            tv_pay_password_state.visibility = View.GONE
        } else {
            tv_pay_password_state.visibility = View.VISIBLE
        }
        tv_pay_password_state.text = result?.payPassword
        // Only the exact "未绑定" marker counts as unbound; any other value, including a null result,
        // sets isBoundPhone to true.
        if ("未绑定" == result?.mobile) {
            tv_phone_state.visibility = View.VISIBLE
            tv_phone_state.text = result.mobile
            tv_phone_title.text = "手机绑定"
            isBoundPhone = false
        } else {
            isBoundPhone = true
            tv_phone_state.visibility = View.GONE
            tv_phone_title.text = "手机绑定"
        }
        if ("已认证" == result?.person) {
            tv_ralname_state.visibility = View.GONE
            tv_ralname_state.setTextColor(ContextCompat.getColor(this, R.color.password))
            tv_ralname_state.text = result.person
        } else {
            tv_ralname_state.visibility = View.VISIBLE
            tv_ralname_state.text = result?.person
        }
    }

//    true手机绑定
    override fun verifyPersonResult(code: Int) {
        // A code of 1 means verification passed; any other code sends the user to real-name
        // verification in both flows.
        if (isBoundPhone) {
            if (code == 1){
                var i = Intent(this,ChangePhonePwdActivity::class.java)
                i.putExtra("isBoundPhone",isBoundPhone)
                // The Mobile extra is empty when mobile is null, empty or "未绑定"; for example "未绑定"
                // gives "".
                if (!EmptyUtils.isEmpty(result?.mobile)){
                    if ("未绑定" != result?.mobile){
                        i.putExtra("Mobile",result?.mobile)
                    }else{
                        i.putExtra("Mobile","")
                    }
                }else{
                    i.putExtra("Mobile","")
                }
                startActivity(i)
            }else{
                UserRouteUtils.realNameActivity().navigation()
            }
        }else{
            if (code == 1){
                startActivity(Intent(this,AuthenticationInfoActivity::class.java)
                    .putExtra("PersonCardName",result?.personCardName)
                    .putExtra("PersonCardNumber",result?.personCardNumber))
            }else{
                UserRouteUtils.realNameActivity().navigation()
            }

        }
    }
    /**
     * Delivered on the main thread. It changes only the cached mobile, so the labels stay as they
     * are until the next userSafetyResult. It has no effect while result is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NewPhone) {
        result?.mobile = event.phone1
    }

}
