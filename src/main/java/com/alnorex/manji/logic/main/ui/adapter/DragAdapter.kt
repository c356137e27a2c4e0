/*
 * Backs a draggable grid of ApplyColumn items, rendering each one through a recycled Holder and
 * reporting deletions back to AllApplyActivity. The list is shared with the caller and changed in
 * place: delete clicks remove items, and reOrder moves them when it is called through
 * DragAdapterInterface. setEdit and endEdit flip one flag and redraw, which toggles the delete
 * badges, and getEditStatue lets callers read that flag.
 */
package com.alnorex.manji.logic.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.logic.main.data.entity.ApplyColumn
import com.alnorex.manji.logic.main.ui.activity.AllApplyActivity
import com.alnorex.manji.logic.main.ui.drag.DragAdapterInterface
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils

class DragAdapter(
    val requests: GlideRequests,
    val activity: AllApplyActivity,
    private val topData: MutableList<ApplyColumn>
) : BaseAdapter(), DragAdapterInterface {

    /**
     * Whether delete badges are shown; it changes only through setEdit and endEdit, and each of
     * them triggers a full redraw.
     */
    private var isEdit = false

    inner class Holder {
        lateinit var mIvDelete: ImageView
        lateinit var mIvIcon: ImageView
        lateinit var mTvText: TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        val applyColumn = topData.get(position)

        val holder: Holder
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are cached in a Holder tag; otherwise the cached lookups are reused.
        if (null == convertView) {

            holder = Holder()

            convertView = LayoutInflater.from(activity)
                .inflate(R.layout.item_cate_child, null)

            holder.mIvDelete = convertView.findViewById<View>(R.id.mIvDelete) as ImageView
            holder.mIvIcon = convertView.findViewById<View>(R.id.mIvIcon) as ImageView
            holder.mTvText = convertView.findViewById<View>(R.id.mTvText) as TextView

            convertView.tag = holder
        } else {
            holder = convertView.tag as Holder
        }

        val column = applyColumn

        // The listener is set again on every bind, so a recycled view acts on the position it was
        // last bound to; the activity is told first, then the item is dropped from the shared
        // list.
        holder.mIvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                activity.delMenu(false, column)
                topData.removeAt(position)
            }
        })

        if (isEdit) {
            // The last item never shows a delete button
            if (position == topData.size - 1) {
                holder.mIvDelete.visibility = View.GONE
            } else {
                holder.mIvDelete.visibility = View.VISIBLE
            }
        } else {
            holder.mIvDelete.visibility = View.GONE
        }

        // Items with no picture get the built-in more icon, and both branches set the icon, so a
        // recycled row never keeps an old image.
        if (EmptyUtils.isNotEmpty(applyColumn.applyPicture)) {
            GlideUtils.display(requests,applyColumn.applyPicture, holder.mIvIcon)
        }else{
            holder.mIvIcon.setImageResource(R.drawable.all_app_more)
        }

        holder.mTvText.text = applyColumn.applyName

        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return topData.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return topData.size
    }

    /**
     * Moving to an index past the end is ignored; otherwise the item is taken out first, then
     * inserted, so endPosition counts in the shortened list and never lands after the last item.
     */
    override fun reOrder(startPosition: Int, endPosition: Int) {
        if (endPosition < topData.size) {
            val empty = topData.removeAt(startPosition)
            topData.add(minOf(endPosition, topData.size - 1), empty)
            notifyDataSetChanged()
        }
    }

    fun setEdit() {
        isEdit = true
        notifyDataSetChanged()
    }

    fun endEdit() {
        isEdit = false
        notifyDataSetChanged()
    }

    fun getEditStatue(): Boolean {
        return isEdit
    }

}
