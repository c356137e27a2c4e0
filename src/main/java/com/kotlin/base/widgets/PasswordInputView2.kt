/*
 * EditText that draws six boxes and one dot per entered digit instead of showing the text. init
 * limits input to six numeric password characters, hides the cursor and removes the background.
 * onDraw never calls super, so the typed characters themselves are never drawn.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.AppCompatEditText
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet

/**
 * 6 位密码输入框：每位一个方格，已输入的位显示圆点
 */
class PasswordInputView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val passwordLength = 6
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        // The stroke is 1dp wide.
        strokeWidth = resources.displayMetrics.density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    init {
        // Replaces any filters set earlier, for example from XML.
        filters = arrayOf(InputFilter.LengthFilter(passwordLength))
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        isCursorVisible = false
        background = null
    }

    override fun onDraw(canvas: Canvas) {
        // Cells divide the full width, so a 360px view gives 60px cells.
        val cell = width / passwordLength.toFloat()
        // Insets each box by half the stroke, so the box edges stay inside the view.
        val half = borderPaint.strokeWidth / 2
        for (i in 0 until passwordLength) {
            canvas.drawRect(i * cell + half, half, (i + 1) * cell - half, height - half, borderPaint)
        }
        for (i in 0 until length()) {
            // Dots sit at each filled cell's center with a radius of cell/8, which is 7.5px for
            // 60px cells.
            canvas.drawCircle(i * cell + cell / 2, height / 2f, cell / 8, dotPaint)
        }
    }
}
