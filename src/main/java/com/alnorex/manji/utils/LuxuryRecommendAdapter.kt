/*
 * Serves the advertising list as fixed-height image rows for a classic list adapter. getCount
 * sizes the list from advertising.list. getView then draws the entry at each position and attaches
 * a listener that jumps to that entry's route.
 */
package com.alnorex.manji.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.alnorex.manji.R
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.dp2px

class LuxuryRecommendAdapter(private val context: Context, private val advertising: Advertising, private val requests: GlideRequests) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call; the parent is used only for layout params and the
        // row is not attached to it.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_template_image, parent, false)
        // Each row spans the full width and is fixed at 213 dp high, converted to pixels for this
        // context.
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(context, 213))

        val item = advertising.list?.get(position)
        val imgUrl = item?.img_url

        GlideUtils.display(requests, imgUrl, view.findViewById(R.id.mImageView))

        view.findViewById<View>(R.id.mImageView).setOnClickListener(LuxuryRecommendClickListener(item))

        return view
    }

    override fun getItem(position: Int): Any {
        // Force-unwraps the list, so this throws if the list is null.
        return advertising.list!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // A null or empty list gives a count of 0, so getView and getItem are not asked for rows.
        return if (advertising.list != null && advertising.list!!.isNotEmpty()) advertising.list!!.size else 0
    }
}
