/*
 * Renders a fixed list of ApplyColumnListData as icon-and-label cells, using a recycled
 * ViewHolder. In edit mode each cell's badge shows add or delete according to its select flag.
 * Tapping the badge builds a fresh ApplyColumn from the row and asks AllApplyActivity to add or
 * remove it. The adapter never changes menuData or select itself, and the edit flag is fixed at
 * construction.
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
import com.alnorex.manji.logic.main.data.entity.ApplyColumnListData
import com.alnorex.manji.logic.main.ui.activity.AllApplyActivity
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils

class MenuChildAdapter(
    val activity: AllApplyActivity,
    private val request: GlideRequests,
    private val isEdit: Boolean,
    private val menuData: List<ApplyColumnListData>
) : BaseAdapter() {

    private inner class ViewHolder {
        lateinit var mIvDelete: ImageView
        lateinit var mIvIcon: ImageView
        lateinit var mTvText: TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var convertView = convertView
        var holder: ViewHolder
        if (null == convertView) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(activity)
                .inflate(R.layout.item_cate_child, null)
            holder.mIvDelete = convertView.findViewById<View>(R.id.mIvDelete) as ImageView
            holder.mIvIcon = convertView.findViewById<View>(R.id.mIvIcon) as ImageView
            holder.mTvText = convertView.findViewById<View>(R.id.mTvText) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        // The handler copies name, picture and id into a new ApplyColumn rather than passing the
        // row. When select is false the item is not chosen yet, so it is added; otherwise it is
        // removed, with delMenu called with true here, whereas DragAdapter passes false.
        holder.mIvDelete.setOnClickListener(object:View.OnClickListener{
            override fun onClick(it: View?) {

                val column = ApplyColumn()
                column.applyName = menuData[position].applyName
                column.applyPicture = menuData[position].applyPicture
                column.applyId = menuData[position].applyId

                if (!menuData[position].select) {
                    activity.addMenu(column)
                } else {
                    activity.delMenu(true, column)
                }
            }

        })

        // With isEdit false the badge is hidden; because isEdit cannot change for this adapter, no
        // branch here needs to set the visibility back to visible.
        if (isEdit) {
            if (menuData[position].select) {
                holder.mIvDelete.setImageResource(R.drawable.all_delete)
            } else {
                holder.mIvDelete.setImageResource(R.drawable.all_add)
            }
        } else {
            holder.mIvDelete.visibility = View.GONE
        }

        GlideUtils.display(request,menuData[position].applyPicture, holder.mIvIcon)

        holder.mTvText.text = menuData[position].applyName

        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return menuData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return menuData.size

    }

}
