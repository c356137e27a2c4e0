/*
 * A plain View with no added behaviour; the constructor overloads only pass arguments through.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

}
