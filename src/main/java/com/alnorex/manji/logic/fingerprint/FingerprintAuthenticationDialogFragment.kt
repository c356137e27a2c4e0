/*
 * Shows a dialog during fingerprint checks that the caller drives by calling onSucceed,
 * onNotMatch, onFailed or onStartFailedByDeviceLocked. The caller sets the password-switch text,
 * the listener and the protocol flag through setters before the view is built. onViewCreated reads
 * these values once to fill in the label, wire the switch to the stored listener and optionally
 * show the protocol row. The dialog cannot be cancelled by the user. It only dismisses itself 500
 * ms after a success message.
 */
package com.alnorex.manji.logic.fingerprint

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

import com.alnorex.manji.R
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil

/**
 * A dialog shown during fingerprint authentication, with an option to switch to password.
 */
class FingerprintAuthenticationDialogFragment : DialogFragment() {

    /**
     * Read only in onViewCreated. Calling setShowProtocol after the view exists does not change a
     * dialog already on screen.
     */
    private var mIsShowProtocol = false
    /**
     * Like mIsShowProtocol, this text is copied into the label once, so set it before the dialog
     * is shown.
     */
    private var mUsePwdText: String = ""
    private var mOnUsePwdClickListener: View.OnClickListener? = null

    private var mSharedPreferences: SharedPreferences? = null
    private lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Do not create a new Fragment when the Activity is re-created such as orientation changes.
        retainInstance = true
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog1)

        // Back presses and outside taps do not close the dialog, so it leaves only through
        // onSucceed's dismiss or the caller.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fingerprint_dialog_container, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<TextView>(R.id.mFingerprintChangePwdView).text = mUsePwdText
        this.view!!.findViewById<TextView>(R.id.mFingerprintChangePwdView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // With no listener set, tapping the switch label does nothing.
                if (mOnUsePwdClickListener != null) {
                    mOnUsePwdClickListener?.onClick(it)
                }
            }
        })

        // The tip and protocol views only become visible here. When the flag is false they keep
        // the visibility the layout gives them.
        if (mIsShowProtocol) {
            this.view!!.findViewById<TextView>(R.id.mTipView).visibility = View.VISIBLE

            this.view!!.findViewById<LinearLayout>(R.id.mProtocolContainerView).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.mProtocolView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    RouteUtils.webActivity("http://wap.shop.example/agreement/fingerprint_pay.html", "指纹支付服务协议").navigation()
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must be an Activity. Any other context fails this cast.
        mActivity = context as Activity
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * 指纹校验成功
     */
    fun onSucceed() {
        // The text and style change first, then the dialog dismisses 500 ms later, so the success
        // message stays readable.
        view!!.findViewById<TextView>(R.id.fingerprint_description).text = "指纹校验成功"
        view!!.findViewById<TextView>(R.id.fingerprint_description)
                .setTextAppearance(mActivity, R.style.TextAppearance_14_37a1ff)
        view!!.findViewById<TextView>(R.id.fingerprint_description).postDelayed(object : Runnable {
            override fun run() {
                dismiss()
            }
        }, 500)
    }

    /**
     * 指纹多次不匹配
     */
    fun onFailed(isDeviceLocked: Boolean) {
        // Shows the same toast whatever isDeviceLocked is, and leaves the dialog open.
        ToastUtil.toast("尝试次数过多，请稍后再试")
    }

    /**
     * 指纹不匹配
     */
    fun onNotMatch(availableTimes: Int) {
        // For example, availableTimes = 2 produces the sentence with "还有 2 次机会". The text style is
        // reset to the neutral appearance, unlike the style used on success.
        view!!.findViewById<TextView>(R.id.fingerprint_description).text = "指纹校验失败，还有 $availableTimes 次机会"
        view!!.findViewById<TextView>(R.id.fingerprint_description)
                .setTextAppearance(mActivity, R.style.TextAppearance_14_333333)
    }

    fun onStartFailedByDeviceLocked() {
        ToastUtil.toast("尝试次数过多，请稍后再试")
    }

    fun setOnUsePwdClickListener(listener: View.OnClickListener) {
        this.mOnUsePwdClickListener = listener
    }

    /**
     * 触发change pwd click事件
     */
    fun performUserPwdClick() {
        if (mOnUsePwdClickListener != null) {
            // Passes the real switch label as the clicked view, so the listener gets the same
            // argument as a tap would give. This needs the view to exist already.
            mOnUsePwdClickListener?.onClick(view!!.findViewById<TextView>(R.id.mFingerprintChangePwdView))
        }
    }

    fun setUsePwdText(text: String) {
        mUsePwdText = text
    }

    fun setShowProtocol(isShowProtocol: Boolean) {
        mIsShowProtocol = isShowProtocol
    }
}
