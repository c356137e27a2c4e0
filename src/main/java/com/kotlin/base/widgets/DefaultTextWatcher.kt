/*
 * No-op TextWatcher, so subclasses override only the callbacks they need. ClearEditText uses it
 * for afterTextChanged alone.
 */
package com.kotlin.base.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher 的空实现，按需覆写
 */
open class DefaultTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The Editable here is non-null, unlike the nullable text in the two earlier callbacks.
     */
    override fun afterTextChanged(s: Editable) {
    }
}
