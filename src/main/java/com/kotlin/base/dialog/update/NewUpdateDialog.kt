/*
 * An update prompt that shows the version name and release note passed to the constructor and
 * reports the user's choice through a listener. Both values are copied into the views only in
 * onCreate, so later changes to the properties are not shown. The buttons only notify the listener
 * and never dismiss the dialog themselves.
 */
package com.kotlin.base.dialog.update

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.kotlin.base.R

class NewUpdateDialog(
    context: Context,
    var versionName: String,
    var releaseNote: String
) : AlertDialog(context) {

    private var tvUpdateNote: TextView? = null
    private var btCancel: TextView? = null
    private var btUpdate: TextView? = null
    private var tvVersionName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var view = LayoutInflater.from(context).inflate(R.layout.update_dialog_layout, null);
        tvUpdateNote = view.findViewById(R.id.textview) as TextView
        tvUpdateNote?.text = releaseNote
        btCancel = view.findViewById(R.id.bt_out_app) as TextView
        btUpdate = view.findViewById(R.id.btn_go) as TextView
        tvVersionName = view.findViewById(R.id.tv_update) as TextView
        tvVersionName?.text = versionName
        setContentView(view)
        // The listener is read at click time, so it may be set before or after the dialog is
        // shown; if none is set, clicks do nothing.
        btCancel?.setOnClickListener {
            listener?.onCancel()
        }
        btUpdate?.setOnClickListener {
            listener?.onUpdate()
        }
    }

    fun setUpdateNote(updateNote: String?) {
        tvUpdateNote?.setText(updateNote)
    }

    private var listener: UpdateDialogListener? = null
    fun setUpdateDialogListener(listener: UpdateDialogListener) {
        this.listener = listener
    }

    interface UpdateDialogListener {
        fun onUpdate()
        fun onCancel()
    }
}
