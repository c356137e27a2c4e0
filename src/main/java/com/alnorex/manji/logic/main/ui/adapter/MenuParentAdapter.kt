/*
 * Shows grouped menu entries as an expandable list: each Classification becomes a header row, and
 * its one child row is a five-column grid of its applyColumnList served by MenuChildAdapter. The
 * isEdit flag is shared state between the two levels. It is copied into each new child adapter, so
 * setEdit and endEdit take effect only when notifyDataSetChanged makes the list rebuild its child
 * views. The grid's clicks and long clicks are routed back to this adapter.
 */
package com.alnorex.manji.logic.main.ui.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.logic.main.data.entity.Classification
import com.alnorex.manji.logic.main.ui.activity.AllApplyActivity
import com.alnorex.manji.views.MyGridView
import com.kotlin.base.common.GlideRequests

class MenuParentAdapter(
    val request: GlideRequests,
    val activity: AllApplyActivity,
    private var menuData: List<Classification>
) : BaseExpandableListAdapter(), AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Changed only through setEdit and endEdit, and read whenever getChildView builds a new
     * MenuChildAdapter.
     */
    private var isEdit = false

    override fun getGroup(groupPosition: Int): Any {
        return menuData[groupPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, so every call inflates a new header. The null parent means
        // layout params from the XML root are not applied.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_drag_header, null)
        val mTvTitleName = view.findViewById<TextView>(R.id.mTvTitleName)
        mTvTitleName.text = menuData[groupPosition].columnNames
        mTvTitleName.setTextColor(menuData[groupPosition].titleColor)
        val mIvIconLeft = view.findViewById<ImageView>(R.id.mIvIconLeft)
        val mIvIconRight = view.findViewById<ImageView>(R.id.mIvIconRight)
        // The key selects a matching left and right drawable pair. Any value not listed, including
        // null, leaves both icons as the layout defines them.
        when (menuData[groupPosition].titleLeftRightIcon) {
            "ff6600" -> {
                mIvIconLeft.setImageResource(R.drawable.all_app_left_ff9900)
                mIvIconRight.setImageResource(R.drawable.all_app_right_ff9900)
            }
            "ae00f2" -> {
                mIvIconLeft.setImageResource(R.drawable.all_app_left_ae00f2)
                mIvIconRight.setImageResource(R.drawable.all_app_right_ae00f2)
            }
            "24ca59" -> {
                mIvIconLeft.setImageResource(R.drawable.all_app_left_24ca59)
                mIvIconRight.setImageResource(R.drawable.all_app_right_24ca59)
            }
            "37a1ff" -> {
                mIvIconLeft.setImageResource(R.drawable.all_app_left_37a1ff)
                mIvIconRight.setImageResource(R.drawable.all_app_right_37a1ff)
            }
            "e60012" -> {
                mIvIconLeft.setImageResource(R.drawable.all_app_left_e60012)
                mIvIconRight.setImageResource(R.drawable.all_app_right_e60012)
            }
            else -> {
            }
        }

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each group has exactly one child, the grid holding all of that group's entries, so
        // childPosition is always 0 for this adapter.
        return 1
    }


    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Throws NullPointerException when the group's applyColumnList is null, instead of
        // returning null.
        return menuData[groupPosition].applyColumnList ?: throw NullPointerException()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }


    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_grid_child, null)
        val mGridView = view.findViewById<MyGridView>(R.id.mGridView)
        // With 12 entries, the grid lays them out in rows of 5, 5 and 2.
        mGridView.setNumColumns(5)
        mGridView.gravity = Gravity.CENTER

        // A new child adapter is built on every call with the current isEdit value. A null
        // applyColumnList makes the !! throw.
        adapter = menuData[groupPosition].applyColumnList?.let {
            MenuChildAdapter(activity, request, isEdit, it)
        }!!
        mGridView.adapter = adapter
        mGridView.onItemClickListener = this
        mGridView.onItemLongClickListener = this

        return view
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Holds only the child adapter built by the most recent getChildView call.
     */
    private lateinit var adapter: MenuChildAdapter
    override fun getGroupCount(): Int {
        return menuData.size
    }

    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        // Returning false leaves the long press unconsumed.
        return false
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        parent?.getItemAtPosition(position)
    }

    fun setEdit() {
        isEdit = true
        // This makes the list call getChildView again, which is how the grids receive the new
        // flag.
        this.notifyDataSetChanged()
    }

    fun endEdit() {
        isEdit = false
        this.notifyDataSetChanged()
    }
}
