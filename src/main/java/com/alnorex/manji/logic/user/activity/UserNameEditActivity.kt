/*
 * Edits the user's name. initView requires a "userName" extra and preloads it with the cursor at
 * the end. A text watcher keeps the save button enabled only for valid input, and a save click
 * sends the current text to the presenter.
 */
package com.alnorex.manji.logic.user.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.alnorex.manji.R
import com.alnorex.manji.bases.BasesMvpActivity
import com.alnorex.manji.logic.user.presenter.UserNameEditPrecenter
import com.alnorex.manji.logic.user.presenter.view.UserNameEditView
import kotlinx.android.synthetic.main.activity_user_name_edit.*

class UserNameEditActivity : BasesMvpActivity<UserNameEditPrecenter, UserNameEditView>(), UserNameEditView {
    override fun createPresenter(): UserNameEditPrecenter {
        return UserNameEditPrecenter()
    }

    // Once the presenter reports the edit succeeded, the screen closes.
    override fun onUserNameEditResult() {
        finish()
    }

    override fun contentId(): Int {
        return R.layout.activity_user_name_edit
    }

    override fun initView() {
        // Opening this screen without the extra throws IllegalArgumentException, so callers must
        // always pass it.
        if (!intent.hasExtra("userName")) throw IllegalArgumentException("请传入 Constant.USER_NAME 参数")
        mEditTextView.setText(intent.getStringExtra("userName"))
        // The cursor is placed after the last character so typing continues from the end.
        mEditTextView.setSelection(mEditTextView.text.length)
    }

    override fun addListener() {
        mEditTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                when {
                    // Save is allowed only for four or more characters that are not all digits.
                    // For example, "abc" disables it because it is too short, "12345" disables it
                    // because it is only digits, and "ab12" enables it.
                    content.length < 4 -> mSaveView.isEnabled = false
                    TextUtils.isDigitsOnly(content) -> mSaveView.isEnabled = false
                    else -> mSaveView.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        mSaveView.setOnClickListener {
            mPresenter.userNameEdit(mEditTextView.text.toString())
        }
    }

}
