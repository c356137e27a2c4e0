/*
 * Shows a clear icon in the right compound drawable slot only while the field has focus and text.
 * Both the focus listener and the text watcher call updateClearIcon. A touch released over the
 * icon's strip empties the text, and that change then hides the icon.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 有内容且获得焦点时右侧显示清除按钮，点击清空输入
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Sized once at construction to 1.2 times the text size in pixels, so 40px text gives a 48px
     * square. Later text size changes don't resize it.
     */
    private val clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!.apply {
        setBounds(0, 0, (textSize * 1.2f).toInt(), (textSize * 1.2f).toInt())
    }

    init {
        // Any focus listener set on this view later replaces this one, and the icon then stops
        // reacting to focus.
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        addTextChangedListener(object : DefaultTextWatcher() {
            override fun afterTextChanged(s: Editable) = updateClearIcon()
        })
    }

    private fun updateClearIcon() = setShowDelete(hasFocus() && length() > 0)

    fun setShowDelete(show: Boolean) {
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (show) clearDrawable else null, compoundDrawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a release within the icon's width from the right padding edge clears the text. All
        // other touches get normal EditText handling.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null
                && event.x >= width - paddingRight - clearDrawable.bounds.width()) {
            // setText fires afterTextChanged, which hides the icon again.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
