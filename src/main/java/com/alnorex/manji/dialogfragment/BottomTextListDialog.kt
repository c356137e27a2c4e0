/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists cancel-order reasons,
 * lets the user pick one, and reports the choice. The chained setters only store state, which
 * initView and viewHandler read when the view is built, so they must be called before the dialog
 * is shown. The dialog and its list adapter each keep a copy of the selected index, and a row tap
 * updates both. Choosing the "other" reason shows a free-text field, and the commit button checks
 * the selection, closes the dialog and passes the index, id and reason text to the listener.
 */
package com.alnorex.manji.dialogfragment

import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.dialogfragment.adapter.BottomTextListAdapter
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.kotlin.base.utils.toast.ToastUtils
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

class BottomTextListDialog : BaseLDialog<BottomTextListDialog>() {

    companion object {
        /**
         * Only binds the fragment manager; the chained setters configure the returned dialog
         * afterwards.
         */
        fun init(fragmentManager: FragmentManager): BottomTextListDialog {
            val dialog = BottomTextListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

    /**
     * Scale 1 with the scale kept gives full width, and bottom gravity with the bottom animation
     * style makes it slide up from the bottom edge.
     */
    init {
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
    }

    override fun layoutRes()= R.layout.afterback_cancel_dialog

    override fun layoutView(): View? = null

    /**
     * Narrows the nullable base view to non-null, so every lookup below assumes the view has been
     * created.
     */
    override fun getView(): View = super.getView()!!

    /**
     * One list instance for the dialog's lifetime: setTextList replaces its contents, and the
     * adapter is built over it.
     */
    internal val textList = arrayListOf<CancelOrderReason>()

    /**
     * Index of the chosen row, where -1 means nothing is chosen; the adapter keeps its own copy,
     * which must be changed along with this one.
     */
    internal var currentPosition = -1

    private var trip :String = ""

    private var showTip :Boolean = false

    override fun initView(view: View) {
        super.initView(view)
        // An empty trip string hides the text view entirely instead of showing a blank line.
        getView().findViewById<TextView>(R.id.tv_trip).visibility = if (trip.isEmpty()) View.GONE else View.VISIBLE
        getView().findViewById<TextView>(R.id.tv_trip).text = trip
        getView().findViewById<LinearLayout>(R.id.llyt_tip).visibility = if (showTip) View.VISIBLE else View.GONE

        getView().findViewById<ImageView>(R.id.close).setOnClickListener{
            dismiss()
        }

        getView().findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // With no selection, or an index past the end of the list, the dialog closes without
            // calling the listener.
            if (currentPosition == -1 || textList.size <= currentPosition) {
                dismiss()
                return@setOnClickListener
            }
            val item = textList[currentPosition]
            // An "other" reason requires the user to type a text
            if (item.another_name == "other"){
                if (getView().findViewById<EditText>(R.id.other).text.toString().isEmpty()){
                    ToastUtils.show("请填写原因")
                    getView().findViewById<EditText>(R.id.other).requestFocus()
                    return@setOnClickListener
                }
            }
            dismiss()
            // The dialog is dismissed before the callback runs, and typed text, trimmed, takes
            // priority over the item's own reason. Picking a non-other row clears the field, so
            // that row's reason is sent.
            onChooseClickListener?.onClick(
                    currentPosition, item.id,
                    if (getView().findViewById<EditText>(R.id.other).text.toString().isEmpty()){
                        item.reason}
                    else{
                        getView().findViewById<EditText>(R.id.other).text.toString().trim()
                    }
            )
        }
    }

    /**
     * The adapter is built with the current list and index, so a row preselected through
     * selectPosition appears checked.
     */
    override fun viewHandler(): ViewHandlerListener? = object : ViewHandlerListener() {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            val recycler = holder.getView<RecyclerView>(R.id.item_recyclerView)
            recycler.layoutManager = LinearLayoutManager(mContext)

            val mAdapter = BottomTextListAdapter(textList, currentPosition)

            mAdapter.setOnItemClickListener { _, _, position ->
               if (mAdapter.getItem(position)?.another_name == "other"){
                   getView().findViewById<EditText>(R.id.other).visibility = View.VISIBLE
                   getView().findViewById<EditText>(R.id.other).requestFocus()
               }else{
                   getView().findViewById<EditText>(R.id.other).setText("")
                   getView().findViewById<EditText>(R.id.other).visibility = View.GONE
               }
                // Both copies of the index are updated, and a full refresh then unchecks the row
                // that was checked before.
                currentPosition = position
                mAdapter.currentPosition = position
                mAdapter.notifyDataSetChanged()
            }

            recycler.adapter = mAdapter
        }
    }

    /**
     * Receives the row index, the reason id, and either the typed text or the reason text.
     */
    interface OnChooseClickListener{
        fun onClick(currentPosition: Int,id:Int,reason: String)
    }

    private var onChooseClickListener: OnChooseClickListener? = null

    /**
     * The entries are copied into the existing list rather than replacing it, so the adapter built
     * over that list sees them.
     */
    fun setTextList(textList: List<CancelOrderReason>) : BottomTextListDialog {
        this.textList.clear()
        this.textList.addAll(textList)
        return this
    }

    fun setTrip(trip :String):BottomTextListDialog{
        this.trip = trip
        return this
    }

    /**
     * Calling it with no argument (-1) clears any preselected row.
     */
    fun selectPosition(currentPosition: Int = -1) : BottomTextListDialog {
        this.currentPosition = currentPosition
        return this
    }

    fun setOnChooseClickListener(onChooseClickListener: OnChooseClickListener):BottomTextListDialog{
        this.onChooseClickListener = onChooseClickListener
        return this
    }

    /**
     * Read in initView to show or hide the tip layout; defaults to hidden.
     */
    fun setTipLlyt(show : Boolean = false): BottomTextListDialog {
        this.showTip = show
        return this
    }
}
