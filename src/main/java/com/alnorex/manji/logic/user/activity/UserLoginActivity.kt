/*
 * Runs a login screen that offers account-and-password login and third-party authorization login.
 * Requests go to UserLoginPresenter, and results come back through the UserLoginView callbacks.
 * Password login goes through signLogin, which RSA-encrypts the password and calls
 * mPresenter.userLogin. Third-party login posts ShareInEventAuthorize tagged with this screen's
 * tag; the answering ShareOutEventAuthorize* events are filtered by that tag, and shareSuccess
 * sends a UserOauthLoginBody to mPresenter.userOauthLogin. On success, isExitLogin from the
 * launching Intent decides how the screen closes.
 */
package com.alnorex.manji.logic.user.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.PeopleGiftData
import com.alnorex.manji.event.ReLoadWeb
import com.alnorex.manji.logic.user.injection.component.DaggerUserComponent
import com.alnorex.manji.logic.user.presenter.UserLoginPresenter
import com.alnorex.manji.logic.user.presenter.view.UserLoginView
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.webview.WebviewActivity
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.share.ShareInEventAuthorize
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeCancel
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeError
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeSuccess
import com.kotlin.base.bussiness.user.FinishLogin
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.Constant
import com.kotlin.base.data.protocol.customer.UserLoginData
import com.kotlin.base.data.protocol.response.user.UserLoginBody
import com.kotlin.base.data.protocol.response.user.UserOauthLoginBody
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.event.LoginEvent
import com.kotlin.base.rx.BaseException
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.XLog
import com.kotlin.base.widgets.ProgressLoading

import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_user_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * @description 用户登录
 */
@Route(path = "/UserCenter/login")
class UserLoginActivity : BaseMvpActivity<UserLoginPresenter>(), UserLoginView, TextView.OnEditorActionListener {
    /**
     * True while the password is shown as plain text; the mIvLookPws click handler reads and flips
     * it.
     */
    private var flag: Boolean = false
    /**
     * Mode code taken from the caller's Intent, default 0; userLoginResult handles 5, 2 and 6
     * specially and simply finishes for any other value.
     */
    private var isExitLogin: Int = 0
    private var tipDialog: TipDialog? = null
    /**
     * URL prefix passed by the caller; in mode 2 the new session id is appended to it to build the
     * page opened after login.
     */
    private var eventData = ""

    /**
     * Source marker sent with ShareInEventAuthorize and compared in the share result handlers, so
     * authorization results started by other screens are ignored here.
     */
    val tag:String="userLogin"

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Dagger fills mPresenter first; the presenter then needs mView set so its results reach
        // this activity's UserLoginView callbacks.
        mPresenter.mView = this
    }
    /**
     * Created in initView; shown when a third-party login starts and dismissed on authorization
     * error, cancel or login failure.
     */
    protected lateinit var mLoadingDialog: ProgressLoading
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)
        // initView and initData run before initClick, so the account text is already filled in
        // when textChanges subscribes; its first emission then sets the login button state for
        // that prefilled text.
        initView()
        initData()
        initClick()
    }
    override fun onStart() {
        super.onStart()
        // A phone number passed by the caller replaces the saved account name each time the screen
        // starts, and the saved "userName" entry is cleared.
        var phoneNumber = intent.getStringExtra("phoneNumber")
        if (EmptyUtils.isNotEmpty(phoneNumber)) {
            mEtAccountNumber.text = SpannableStringBuilder(phoneNumber)
            SPUtil.putString("userName","")
        }
    }
    private fun initData() {
        if (intent.hasExtra("isExitLogin")) {
            isExitLogin = intent.getIntExtra("isExitLogin",0)
        }
        if (intent.hasExtra("eventData")) {
            eventData = intent.getStringExtra("eventData")
        }
        var userName:String= SPUtil.getString("userName","")
        if (EmptyUtils.isNotEmpty(userName)) {
            mEtAccountNumber.text = SpannableStringBuilder(userName)
        }
    }
    private fun initView() {
        mLoadingDialog = ProgressLoading(this, "")
        mEtPwd.setOnEditorActionListener(this)
        // "pre_login_type" is written by userOauthLoginResult with the platform name; it marks the
        // platform used last, and an unmatched value leaves all three markers as the layout set
        // them.
        var loginType=SPUtil.getString("pre_login_type","")
        if(EmptyUtils.isNotEmpty(loginType.toLowerCase())){
            when(loginType){
                "weixin"->{
                    mTvPreLogin.visibility= View.VISIBLE
                    mTvPreLogin1.visibility= View.INVISIBLE
                    mTvPreLogin2.visibility= View.INVISIBLE
                }
                "qq"->{
                    mTvPreLogin.visibility= View.INVISIBLE
                    mTvPreLogin1.visibility= View.VISIBLE
                    mTvPreLogin2.visibility= View.INVISIBLE
                }
                "weibo"->{
                    mTvPreLogin.visibility= View.INVISIBLE
                    mTvPreLogin1.visibility= View.INVISIBLE
                    mTvPreLogin2.visibility= View.VISIBLE
                }
            }
        }

    }
    @SuppressLint("CheckResult")
    private fun initClick() {
        // throttleFirst ignores further taps within one second of the first.
        RxView.clicks(mIvDeleteAccountNumber).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    mEtAccountNumber.text.clear()
                }

        // The login button turns orange only when both fields have text and gray otherwise; the
        // delete icon shows only while the account field has text.
        RxTextView.textChanges(mEtAccountNumber).subscribe {
            if (it.toString().isEmpty()) {
                mIvDeleteAccountNumber.visibility = View.GONE
                mBtLogin.setBackgroundResource(R.drawable.btn_selector_gray)
                mBtLogin.setTextColor(ContextCompat.getColor(this, R.color.text_10))
            }else{
                mIvDeleteAccountNumber.visibility = View.VISIBLE
                if (EmptyUtils.isEmpty(mEtPwd.text.toString())){
                    mBtLogin.setBackgroundResource(R.drawable.btn_selector_gray)
                    mBtLogin.setTextColor(ContextCompat.getColor(this, R.color.text_10))
                }else{
                    mBtLogin.setBackgroundResource(R.drawable.btn_selector_orange)
                    mBtLogin.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            }

        }

        // skip(1) drops the password field's initial emission; when the account is empty nothing
        // is done, because the account listener has already made the button gray.
        RxTextView.textChanges(mEtPwd).skip(1).subscribe {
            if (mEtAccountNumber.text.toString().isEmpty()){

            }else if (EmptyUtils.isEmpty(it.toString())){
                mBtLogin.setBackgroundResource(R.drawable.btn_selector_gray)
                mBtLogin.setTextColor(ContextCompat.getColor(this, R.color.text_10))
            }else{
                mBtLogin.setBackgroundResource(R.drawable.btn_selector_orange)
                mBtLogin.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
        //注册
        RxView.clicks(mTvRegister).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            UserRouteUtils.userRegisterActivity().navigation()
        }
        //忘记密码
        RxView.clicks(mTvForgetPwd).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            forgotPwd()
        }

        RxView.clicks(mIvBack).subscribe {
            finish()
            XLog.i(TAG, "mIvBack-finish")
        }
        // Each platform button posts the same event with type 1, 2 or 3; the loading dialog stays
        // up until an error, cancel or login failure dismisses it.
        RxView.clicks(mTvWeChat).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            mLoadingDialog.show()
            EventBus.getDefault().post(ShareInEventAuthorize(type = 1,source = tag))
        }
        RxView.clicks(mTvQQ).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            mLoadingDialog.show()
            EventBus.getDefault().post(ShareInEventAuthorize(type = 2, source = tag))
        }
        RxView.clicks(mTvWB).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            mLoadingDialog.show()
            EventBus.getDefault().post(ShareInEventAuthorize(type = 3, source = tag))
        }
        // After the transformation method changes, setSelection puts the cursor back at the end of
        // the password.
        RxView.clicks(mIvLookPws).subscribe {
            if (flag) {
                mIvLookPws.setImageResource(R.mipmap.login_close)
                mEtPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mEtPwd.setSelection(mEtPwd.text.length)
                flag = false
            } else {
                mIvLookPws.setImageResource(R.mipmap.login_open)
                mEtPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mEtPwd.setSelection(mEtPwd.text.length)
                flag = true
            }
        }

        // The two-second throttle keeps a double tap from sending two login requests.
        RxView.clicks(mBtLogin).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            signLogin()
        }


    }
    /**
     * Only the first entry's coupon_money is shown; an empty list leaves the banner as it was.
     */
    override fun getStartActivitiesListResult(result: List<PeopleGiftData.DataBean>) {
        if(EmptyUtils.isNotEmpty(result)){
            mTvNewPackage.visibility= View.VISIBLE
            mTvNewPackage.text="新人专享${result[0].coupon_money}元大礼包"

        }
    }
    override fun userLoginResult(result: UserLoginData) {


        val sessionId = result.sessionID
        // The session id from the response is stored through CommonUtil before the login events
        // are posted.
        CommonUtil.setSessionId(sessionId, TAG)

        LoginEvent().loginData(result)
        SPUtil.putString("userId",result.userID.toString())
        //更新登陆状态
        Constant.IS_LOGIN = false

        var goodsOrderNotify=GoodsOrderNotify()
        goodsOrderNotify.reload=true
        // A GoodsOrderNotify with reload set to true is posted on EventBus to its subscribers.
        EventBus.getDefault().post(goodsOrderNotify)

        // In mode 2 with eventData "P" and sessionID "S", the URL "PS" opens in WebviewActivity.
        // With empty eventData, mode 2 neither opens a page nor finishes, so the screen stays
        // open.
        when (isExitLogin) {
            5 -> {
                EventBus.getDefault().post(ReLoadWeb(true))
                finish()
            }
            2->{
                if (!TextUtils.isEmpty(eventData)){

                    val url: String = eventData + result.sessionID
                    val launchIntent: Intent? = Intent(this, WebviewActivity::class.java)
                    launchIntent?.putExtra("url", url)
                    startActivity(launchIntent)
                    finish()
                }
            }
            6->{
                // Mode 6 hands RESULT_OK back to a caller that started this screen for a result.
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> finish()
        }
    }

    /**
     * Handles the first step of an authorized login: it sends the same body to userOauthLogin
     * again in mode 2. The platform name is then saved as pre_login_type, which initView uses to
     * mark the last platform.
     */
    override fun userOauthLoginResult(result: UserLoginData, body:UserOauthLoginBody) {
        val oauthLoginBody = UserOauthLoginBody()
        oauthLoginBody.accessToken = body.accessToken
        oauthLoginBody.area =body.area
        oauthLoginBody.coord = body.coord
        oauthLoginBody.oauthName = body.oauthName
        oauthLoginBody.openid = body.openid
        oauthLoginBody.unionid = body.unionid

        mPresenter.userOauthLogin(body, 2)

        SPUtil.putString("pre_login_type",body.oauthName)
    }
    override fun userOauthLoginErrorResult(error:Throwable, body: UserOauthLoginBody) {
        mLoadingDialog.dismiss()
        // Status 114 opens the relation-login screen with the authorization body; any other
        // BaseException shows its msg; a different error shows its message.
        if (error is BaseException) {
            when(error.status){
                114->{
                    UserRouteUtils.relationLoginActivity(body).navigation()
                }
                else->{
                    ToastUtil.toast(error.msg)
                }

            }
        } else {
            ToastUtil.toast(error.message)
        }

    }

    override fun userLoginErrorResult(error:BaseException) {
        mLoadingDialog.dismiss()
        // One TipDialog is created lazily and reused on later failures; onDestroy dismisses it and
        // clears the reference.
        if (tipDialog == null) tipDialog = TipDialog(this)
        // "找回密码" opens password recovery with the current account text through forgotPwd.
        tipDialog?.setMessage(error.msg)
                ?.setButton1("确定",0, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
                ?.setButton3("找回密码",0, DialogInterface.OnClickListener { dialog, _
                    ->
                    forgotPwd()
                    dialog.dismiss()
                })
                ?.show()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finish(event: FinishLogin) {
        // A FinishLogin event posted on EventBus closes this screen.
        finish()
    }

    /**
     * Only mEtPwd has this listener, so pressing Done on the password keyboard hides the keyboard
     * and runs the same signLogin as the button. True is returned to consume the action; an
     * exception is printed, not rethrown.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = v?.context?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(v?.applicationWindowToken, 0)
            }
            try {
                CommUtil.changeKeybroad(this, this)
                signLogin()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareError(event: ShareOutEventAuthorizeError) {
        // Only errors whose source matches this screen's tag dismiss the dialog.
        when (event.source) {
            this.tag -> {
                mLoadingDialog.dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareSuccess(event: ShareOutEventAuthorizeSuccess) {
        // The result map is read by the keys "source", "token", "platformName", "userId" and
        // "unionId". Area is "Province,City" from SPUtil, or "," when both are unset, for example
        // "P,C". Mode 1 starts the first step, which userOauthLoginResult continues.
        val responseMap: HashMap<String, String> = event.value
        if (responseMap.containsKey("source")) {
            when (responseMap["source"]) {
                this.tag -> {
                    val body = UserOauthLoginBody()
                    body.accessToken = responseMap["token"]
                    body.area = SPUtil.getString("Province","")+","+SPUtil.getString("City","")
                    body.coord =  SPUtil.getString("cood","")
                    body.oauthName = responseMap["platformName"]
                    body.openid = responseMap["userId"]
                    body.unionid = responseMap["unionId"]
                    mPresenter.userOauthLogin(body, 1)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareCancel(event: ShareOutEventAuthorizeCancel) {
        // As with errors, a cancel only dismisses the dialog when it came from this screen's tag.
        when (event.source) {
            this.tag -> {
                mLoadingDialog.dismiss()
            }
        }

    }
    private fun forgotPwd(){
        // The trim predicate strips leading and trailing characters up to and including space, so
        // "  abc\n" is passed as "abc".
        UserRouteUtils.retrievePasswordActivity(mEtAccountNumber.text.toString().trim { it <= ' ' }).navigation()
    }

    private fun signLogin(){
        // An empty account or an empty password only shows a toast, and no request is sent.
        if (EmptyUtils.isNotEmpty(mEtAccountNumber.text.toString())){
            if (EmptyUtils.isNotEmpty(mEtPwd.text.toString())){
                CommonUtil.changeKeybroad(this, this)
                // The account name is saved before the request goes out, so initData prefills it
                // next time even if this login fails.
                SPUtil.putString("userName",mEtAccountNumber.text.toString())
                //登录接口
                var UserLoginBody=UserLoginBody()

                // accountType, loginType, latitude and longitude are sent as fixed values.
                UserLoginBody.accountType=1
                UserLoginBody.area = SPUtil.getString("Province","")+","+SPUtil.getString("City","")
                // The device model is URL-encoded, so "Pixel 4" is sent as "Pixel+4".
                UserLoginBody.device = URLEncoder.encode(android.os.Build.MODEL)


                UserLoginBody.latitude=0
                UserLoginBody.longitude=0
                UserLoginBody.loginType=3
                UserLoginBody.userName = mEtAccountNumber.text.toString()

                // The password is encrypted with an RSA public key parsed from the embedded
                // string. If parsing returns null, the let block is skipped and password is sent
                // as null.
                var publicKey=RSAUtils.keyStrToPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")
                var userLoginBodyPwd=publicKey?.let {

                    // The password is turned into UTF-8 bytes before encryption.
                    RSAUtils.encryptDataByPublicKey(mEtPwd.text.toString().toByteArray(Charsets.UTF_8), it)
                }

                UserLoginBody.password = userLoginBodyPwd
                mPresenter.userLogin(UserLoginBody)
            }else{
                ToastUtil.toast("密码不能为空",3)
            }
        }else{
            ToastUtil.toast("请输入你的用户名/手机号/邮箱!",3)

        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean{
        val serviceIntent = Intent()
        serviceIntent.setClassName("com.alnorex.manji", "UserLoginActivity")
        val resolveinfo :ResolveInfo?= this.packageManager.resolveActivity(serviceIntent, 0)
        if (resolveinfo != null) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onDestroy() {
        // The dialog is dismissed and dropped before super.onDestroy so it does not outlive this
        // activity's window.
        if (tipDialog != null) {
            tipDialog?.dismiss()
            tipDialog = null
        }

        super.onDestroy()
    }



}
