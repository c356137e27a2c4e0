/*
 * Screen for binding a gift card by its number and password. The number can arrive pre-filled from
 * the launching intent. A watcher on the number field toggles the bind button's look. The bind
 * button checks both fields before calling the presenter. On a true result, the presenter's
 * callback opens a web page carrying the session id and closes this screen.
 */
package com.alnorex.manji.logic.giftcard.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.giftcard.injection.component.DaggerGiftCardComponent
import com.alnorex.manji.logic.giftcard.presenter.SeeCardPasswordPresenter
import com.alnorex.manji.logic.giftcard.presenter.view.SeeCardPasswordView
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.zbar.lib.MipcaActivityCapture
import kotlinx.android.synthetic.main.activity_bind_gift_card.*

@Route(path = "/bind_gift_card/activity")
class BindGiftCardActivity : BaseMvpActivity<SeeCardPasswordPresenter>(), SeeCardPasswordView {

    override fun injectComponent() {
        DaggerGiftCardComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Links the injected presenter back to this activity so its bindUserCardResult callback
        // reaches here. This must run after inject, because mPresenter is only set at that point.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_gift_card)
        var giftCard = intent.getStringExtra("giftCard")
        // A value of "0" is treated as no card, so the field starts empty rather than showing "0".
        if(giftCard == "0")giftCard = ""
        etNumber.text = SpannableStringBuilder(giftCard)
        etNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only the card number field is watched. The button looks active whenever the number
            // is non-empty, even if the password is still blank.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    tvBind.setBackgroundResource(R.drawable.bg_read)
                    tvBind.setTextColor(resources.getColor(R.color.white))
                } else {
                    tvBind.setBackgroundResource(R.drawable.bg_f599a1)
                    tvBind.setTextColor(resources.getColor(R.color.color_fbdadc))
                }
            }
        })
        ivScan.setOnClickListener {
            // This only opens the scanner. Nothing in this activity reads a scan result back.
            startActivity(Intent(this, MipcaActivityCapture::class.java))
        }
        tvBind.setOnClickListener {
            // Empty-number and empty-password checks run in that order. Each shows a toast and
            // stops before any request is sent.
            val number = etNumber.text.toString().length
            if (number == 0) {
                ToastUtil.toast("卡号不能为空")
                return@setOnClickListener
            }
            if (etPwd.text.toString().isEmpty()) {
                ToastUtil.toast("密码不能为空")
                return@setOnClickListener
            }
            mPresenter.bindUserCard(etNumber.text.toString(), etPwd.text.toString())
        }
    }

    override fun bindUserCardResult(result: Boolean?) {
        // A false result leaves the screen open with no message. A true result opens the web page
        // with the current session id appended and then finishes.
        if (result!!) {
            RouteUtils.webActivity("https://wap.shop.example/AppFinance/car.html?sessionid=" + CommonUtil.getSessionId(), "").navigation()
            finish()
        }
    }
}
