/*
 * A non-cancelable, title-less dialog that shows the state of a fingerprint check and offers a
 * switch to password entry. The host must call setUsePwdText, setShowProtocol and
 * setOnUsePwdClickListener before the view is built, because onViewCreated reads those fields only
 * once. While the check runs, the host calls onSucceed, onNotMatch, onFailed or
 * onStartFailedByDeviceLocked, which update the description text or show a toast. onSucceed closes
 * the dialog half a second later.
 */
package com.quavivel.usercenter.ui.security.view.fragment

import android.app.Activity
import android.app.DialogFragment
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R

class FingerprintAuthenticationDialogFragment : DialogFragment(){
    private var mActivity : Activity? = null
    private var mSharedPreferences : SharedPreferences? = null
    private var mOnUsePwdClickListener:View.OnClickListener? = null
    private var mUsePwdText:String = ""
    private var mIsShowProtocol:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment object across configuration changes, so the configured text, flag
        // and listener are not reset after a rotation.
        retainInstance = true
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog1)
        // Back presses and outside taps cannot close the dialog, so it closes through dismiss() in
        // onSucceed or through the host.
        isCancelable = false
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fingerprint_dialog_container, container, false)
    }
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text set by setUsePwdText after this point never reaches the label.
        this.view!!.findViewById<TextView>(R.id.mFingerprintChangePwdView).text = mUsePwdText
        this.view!!.findViewById<TextView>(R.id.mFingerprintChangePwdView).setOnClickListener {
            mOnUsePwdClickListener?.onClick(it)
        }
        // The tip and agreement row are made visible, and the agreement link is wired to open a
        // web page through the router, only when the flag was true before the view was created.
        if(mIsShowProtocol){
            this.view!!.findViewById<TextView>(R.id.mTipView).visibility = View.VISIBLE
            this.view!!.findViewById<LinearLayout>(R.id.mProtocolContainerView).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.mProtocolView).setOnClickListener {
                RouteUtils.webActivity("http://wap.mall.example/agreement/fingerprint_pay.html","指纹支付服务协议")
                       .navigation()
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity. The activity is later
        // used as the context for setTextAppearance.
        mActivity = context as Activity
        mSharedPreferences= PreferenceManager .getDefaultSharedPreferences(context)
    }
    /**
     * view!! throws if this is called before the view exists or after it is destroyed. The same
     * holds for onNotMatch and performUserPwdClick.
     */
    fun onSucceed(){
        view!!.findViewById<TextView>(R.id.fingerprint_description).text = "指纹校验成功"
        view!!.findViewById<TextView>(R.id.fingerprint_description).setTextAppearance(mActivity,R.style.TextAppearance_14_37a1ff)
        // The 500 ms delay keeps the success text on screen before the dialog closes.
        view!!.findViewById<TextView>(R.id.fingerprint_description).postDelayed({
            dismiss()
        },500)
    }
    fun onFailed(isDeviceLocked: Boolean) {
        ToastUtil.toast("尝试次数过多，请稍后再试")

    }
    fun onNotMatch(availableTimes: Int) {
        // The count is inserted as given, so onNotMatch(2) shows 2 in the message.
        view!!.findViewById<TextView>(R.id.fingerprint_description).text ="指纹校验失败，还有 $availableTimes 次机会"
        view!!.findViewById<TextView>(R.id.fingerprint_description).setTextAppearance(mActivity,R.style.TextAppearance_14_333333)
    }
    fun onStartFailedByDeviceLocked() {
        ToastUtil.toast("尝试次数过多，请稍后再试")
    }
    fun setOnUsePwdClickListener(listener: View.OnClickListener){
        mOnUsePwdClickListener = listener
    }
    fun performUserPwdClick(){
        // Runs the same callback as a tap on the label and passes that label as the clicked view.
        // Nothing happens if no listener was set.
        mOnUsePwdClickListener?.onClick(view!!.findViewById<TextView>(R.id.mFingerprintChangePwdView))
    }

    fun setUsePwdText(text:String){
        this.mUsePwdText = text
    }

    fun setShowProtocol(isShowProtocol: Boolean) {
        this.mIsShowProtocol = isShowProtocol
    }
}
