/*
 * Lets the user edit their user name and save it through UserNameEditPresenter. The initial name
 * comes from the "userName" intent extra. The save button is enabled only while the text has at
 * least 4 characters, and save clicks are throttled. The presenter calls back
 * onUserNameEditResult, which closes the screen.
 */
package com.quavivel.usercenter.ui.datum.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.datum.view.UserNameEditView
import com.quavivel.usercenter.ui.datum.view.presenter.UserNameEditPresenter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_user_name_edit.*
import unnamed.DaggerUserCenterComponent

class UserNameEditActivity : BaseMvpActivity<UserNameEditPresenter>(), UserNameEditView {

    /**
     * Called by the presenter once the rename request succeeds; closing the activity is the only
     * reaction.
     */
    override fun onUserNameEditResult() {
        finish()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent)
            .build().inject(this)
        // The presenter reports results through mView, so it has to be set here, after the
        // component has injected this activity.
        mPresenter.mView = this
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_name_edit)
        var mName = intent.getStringExtra("userName")
        // Enables saving up front for a name that already qualifies, for example "abcd" (length
        // 4); "abc" leaves the button in its layout default state.
        if (mName.isNotEmpty()) {
            if (mName.length >= 4) {
                mSaveView.isEnabled = true
            }
        }
        mEditTextView.setText(intent.getStringExtra("userName"))
        mEditTextView.setSelection(mEditTextView.text.length)
        // RxBinding's textChanges emits the current text on subscribe, so skip(1) drops that first
        // value and keeps the state set above until the user actually types.
        RxTextView.textChanges(mEditTextView)
            .skip(1)
            .subscribe {
                mSaveView.isEnabled = it.toString().isNotEmpty() && it.toString().length >= 4
            }

        // Only the first click in any 2-second window passes, so rapid taps send one rename
        // request instead of several.
        RxView.clicks(mSaveView)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                if (mEditTextView.text.toString().isNotEmpty()) {
                    mPresenter.userNameEdit(mEditTextView.text.toString())
                }
            }
    }
}
