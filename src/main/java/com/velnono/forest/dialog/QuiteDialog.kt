/*
 * Shows a quit confirmation dialog in a custom style, with Cancel dismissing it by default. Both
 * setters return the dialog for chaining, and replacing the cancel listener also drops that
 * default dismiss.
 */
package com.velnono.forest.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.velnono.forest.R

class QuiteDialog (context: Context) : Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(R.layout.quit_dialog)
        setCancelListener(View.OnClickListener { dismiss() })
    }

    fun  setCancelListener(l: View.OnClickListener?): QuiteDialog {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(l)
        return this
    }

    fun  setSureListener(l: View.OnClickListener?): QuiteDialog {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(l)
        return this
    }

}
