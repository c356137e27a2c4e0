/*
 * Shows the ways a user can recover a password and routes to the screen for the chosen one.
 * onCreate reads the intent extras, asks the server which recovery modes the account has, and
 * attaches the tap handlers. The response is kept in data, which decides which option rows are
 * shown and what each navigation call receives. Calling customer service opens the dialer, asking
 * for CALL_PHONE first through AndPermission with request code 100. A PurchasedGoodsEvent triggers
 * a query that can later hide the purchased-goods option.
 */
package com.quavivel.usercenter.ui.retrieve.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.event.PurchasedGoodsEvent
import com.quavivel.usercenter.ui.register.data.response.RetrievePasswordModeDto
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_retrieve_password_type.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user_center/retrieve_password_type_activity")
class RetrievePasswordTypeActivity : BaseActivity() {

    /**
     * Stays null until getRetrievePasswordMode answers, and handlers read it null-safely. A tap
     * before that sends an empty session id, and the mobile argument becomes the string "null"
     * because data?.mobile.toString() is called on null.
     */
    private var data: RetrievePasswordModeDto? = null
    private var mobile = ""
    /**
     * Taken from the intent and defaulting to 0; every next screen receives it, and 2 also hides
     * the back-to-login link.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retrieve_password_type)

        init()
        // The call is asynchronous, so until it returns the option rows keep the visibility set in
        // the layout.
        request()
        click()
    }

    private fun init() {
        var userName = intent.getStringExtra("userName")

        // Mask the middle digits of an 11-digit phone number
        if (userName.length == 11) {
            if (!userName.contains("*")) {
                // Replaces indices 3 to 6, e.g. 13812345678 becomes 138****5678; a name that
                // already contains * counts as masked and is left alone.
                userName = userName.replaceRange(3, 7, "****")
            }
        }

        // Html.fromHtml renders any markup in the string resource around the inserted user name.
        mTvDesc.text = Html.fromHtml(getString(R.string.uc_retrieve_password_top_desc, userName))

        mobile = intent.getStringExtra("mobile")
        type = intent.getIntExtra("type", 0)
        if (type == 2) {
            mTvBackLogin.visibility = View.GONE
        }
    }

    private fun request() {
        BaseClient.getApi(UserCenterApi::class.java).getRetrievePasswordMode(intent.getStringExtra("user_account"))
                .execute(object : BaseObserver<BaseResponse<RetrievePasswordModeDto>>() {

                    override fun onNext(t: BaseResponse<RetrievePasswordModeDto>) {
                        data = t.data
                        show(t.data)
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun click() {
        // throttleFirst ignores repeat taps within 2 seconds. ACTION_DIAL only fills in the number
        // in the dialer. Without CALL_PHONE the tap just sends the request, and onSuccess dials
        // once it is granted.
        RxView.clicks(mTvContactService).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (AndPermission.hasPermission(this, android.Manifest.permission.CALL_PHONE)) {
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getString(R.string.uc_service_phone))
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                AndPermission.with(this).requestCode(100).permission(android.Manifest.permission.CALL_PHONE).send()
            }
        }

        // Behaves the same as the contact-service link, sharing request code 100.
        RxView.clicks(mTvServicePhone).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (AndPermission.hasPermission(this, android.Manifest.permission.CALL_PHONE)) {
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getString(R.string.uc_service_phone))
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                AndPermission.with(this).requestCode(100).permission(android.Manifest.permission.CALL_PHONE).send()
            }
        }

        // Leaving needs confirmation. Confirming passes RetrievePasswordActivity's canonical name,
        // or an empty string, to ActivityTaskManager.removeActivity and then finishes this screen.
        RxView.clicks(mTvBackLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            TipDialog(this)
                .setTitle("")
                .setMessage("您正在找回密码，确认离开？")
                .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
                .setButton3("确定", 0, DialogInterface.OnClickListener { dialog, _ ->
                    ActivityTaskManager.removeActivity(RetrievePasswordActivity::class.java.canonicalName ?: "")
                    finish()
                    dialog.dismiss()
                })
                .show()
        }

        RxView.clicks(mLlPurchasedGoodsRetrieve).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Forwards the session id, the mobile from the intent, the mobile from the response
            // and type, in that order.
            UserRouteUtils.purchasedGoodsRetrieveActivity(
                    data?.sessionId ?: "", mobile, data?.mobile.toString(), type
            ).navigation()
        }

        RxView.clicks(mLlBindPhoneRetrieve).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            UserRouteUtils.phoneSmsRetrieveActivity(mobile, type, data?.mobile.toString()).navigation()
        }

        RxView.clicks(mLlBandCardRetrieve).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Follows the visibility rules in show: a real-named account with a bank card goes to
            // card authentication, and one without a card goes to adding a card. When isRealName
            // is not true, the tap does nothing.
            if (data?.isBank == true && data?.isRealName == true) {
                UserRouteUtils.bankCardAuthenticationActivity(
                        data?.sessionId ?: "", data?.mobile.toString(), type
                ).navigation()

            } else if (data?.isBank == false && data?.isRealName == true) {
                UserRouteUtils.addBankCardActivity(
                        data?.sessionId ?: "", data?.mobile.toString(), type
                ).navigation()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun show(data: RetrievePasswordModeDto?) {
        mTvPhone.text = data?.mobile
        // Shown only when isBuy is true and isBuyCount is at least 3, so a count of 2 or null data
        // hides the row.
        if (data?.isBuy == true && data.isBuyCount >= 3) {
            mLlPurchasedGoodsRetrieve.visibility = View.VISIBLE
        } else {
            mLlPurchasedGoodsRetrieve.visibility = View.GONE
        }

        // Null data or an empty mobile gives a length of 0 and hides the phone option.
        if ((data?.mobile?.length ?: 0) > 0) {
            mLlBindPhoneRetrieve.visibility = View.VISIBLE
        } else {
            mLlBindPhoneRetrieve.visibility = View.GONE
        }

        // The row is hidden only when both flags are false. isBank true with isRealName false, or
        // null data, matches no branch and leaves its visibility unchanged.
        if (data?.isBank == false && data.isRealName == false) {
            mLlBandCardRetrieve.visibility = View.GONE
        } else if (data?.isBank == true && data.isRealName == true) {
            mLlBandCardRetrieve.visibility = View.VISIBLE
        } else if (data?.isBank == false && data.isRealName == true) {
            mLlBandCardRetrieve.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Hands the result to AndPermission so the handlers annotated with request code 100 below
        // can run.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionYes(100)
    private fun onSuccess(grantedPermissions: List<String>) {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:" + getString(R.string.uc_service_phone))
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    @PermissionNo(100)
    private fun onFail(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // Only a denial that AndPermission reports as always-denied opens its settings dialog;
            // a plain denial does nothing.
            AndPermission.defaultSettingDialog(this, 1).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: PurchasedGoodsEvent) {
        // bindUntilEvent drops the response after DESTROY, so it never touches views once the
        // screen is destroyed. Only a result of exactly 3 hides the purchased-goods row, and any
        // other value leaves the row as it is.
        BaseClient.getApi(UserCenterApi::class.java).getUserIsBuyRecordError(event.sessionId).bindUntilEvent(this, ActivityEvent.DESTROY)
                .execute(object : BaseObserver<BaseResponse<Int>>() {
                    override fun onNext(t: BaseResponse<Int>) {
                        if (t.data == 3) {
                            mLlPurchasedGoodsRetrieve.visibility = View.GONE
                        }
                    }
                })
    }
}
