/*
 * A download progress dialog that inflates its own layout and keeps references to the progress bar
 * and label, so callers can push progress and text while it is showing. Touching outside the
 * dialog and pressing back both fail to close it, so the owner must dismiss it in code.
 */
package com.kotlin.base.dialog.update

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.kotlin.base.R

class NewDownloadDialog(context: Context) : AlertDialog(context) {

    private var pbProgress: ProgressBar? = null
    private var tvProgressText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var view = LayoutInflater.from(context).inflate(R.layout.download_dialog_layout, null);
        tvProgressText = view.findViewById(R.id.textview) as TextView
        pbProgress = view.findViewById(R.id.update_progress) as ProgressBar
        setCanceledOnTouchOutside(false)
        setContentView(view)
    }

    /**
     * Does nothing until onCreate has run, because the bar stays null until the dialog is first
     * shown.
     */
    fun setProgress(progress: Int) {
        pbProgress?.progress = progress
    }

    fun setProgressText(progressText: String) {
        tvProgressText?.setText(progressText)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.action == android.view.KeyEvent.ACTION_DOWN && keyCode == android.view.KeyEvent.KEYCODE_BACK
            ) { //监听按键
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
