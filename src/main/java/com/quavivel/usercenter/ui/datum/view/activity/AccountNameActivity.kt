/*
 * Edits one account field, either the nickname or the position, starting from the text passed in
 * the intent. A save click trims the text and shows a toast if it is empty. Otherwise it sends a
 * UserInfoEditBody with only that field set through the presenter. The presenter answers in
 * userInfoEditResult, which closes the screen on code 1 and shows the response description on any
 * other code.
 */
package com.quavivel.usercenter.ui.datum.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.datum.data.UserInfoEditBody
import com.quavivel.usercenter.ui.datum.view.AccountNameView
import com.quavivel.usercenter.ui.datum.view.presenter.AccountNamePresenter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_account_name.*
import unnamed.DaggerUserCenterComponent

/**
 * 账户昵称 / 职业: type 1 编辑昵称, type 2 编辑职业, 原值在 "nickName" 中
 */
class AccountNameActivity : BaseMvpActivity<AccountNamePresenter>(), AccountNameView {

    /**
     * Any type other than 2 saves as the nickname, including the default 1 used when the extra is
     * missing.
     */
    private var type = 1

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_name)
        type = intent.getIntExtra("type", 1)
        mTitleView.text = intent.getStringExtra("title")
        mEditTextView.setText(intent.getStringExtra("nickName"))
        mEditTextView.setSelection(mEditTextView.text.length)

        // throttleFirst lets through only the first click in each two-second window, so a double
        // tap sends one request.
        RxView.clicks(mSaveView)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                val value = mEditTextView.text.toString().trim()
                if (value.isEmpty()) {
                    ToastUtil.toast("请输入" + mTitleView.text)
                } else if (type == 2) {
                    mPresenter.userInfoEdit(UserInfoEditBody(position = value))
                } else {
                    mPresenter.userInfoEdit(UserInfoEditBody(nickName = value))
                }
            }
    }

    override fun userInfoEditResult(result: BaseResponse<*>) {
        if (result.code == 1) {
            finish()
        } else {
            ToastUtil.toast(result.desc)
        }
    }
}
