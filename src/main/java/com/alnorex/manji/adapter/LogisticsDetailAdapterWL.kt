/*
 * Adapts a parcel's goods to grid cells that show the image and an "x" quantity. Subclasses
 * override showTitle to also show the goods title. getView calls showTitle on every bind, so what
 * appears depends on the class of the object at runtime.
 */
package com.alnorex.manji.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.buyerorder.GoodPackage
import com.kotlin.base.utils.GlideUtils

/**
 * 物流包裹里的商品网格：图片和数量
 */
open class LogisticsDetailAdapterWL(val context: Context, val datas: List<GoodPackage>) : BaseAdapter() {

    override fun getCount(): Int = datas.size

    override fun getItem(position: Int): Any = datas[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflating with the parent and false takes the parent's layout params without attaching
        // the cell; the grid attaches it itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.gridview_item_logistics_goods, parent, false)
        val item = datas[position]
        GlideUtils.display(context, item.goodsImage, view.findViewById<ImageView>(R.id.iv_img))
        // A quantity of 3 shows as "x3".
        view.findViewById<TextView>(R.id.tv_num).text = "x" + item.quantity
        // Visibility is set on every bind, so a recycled cell never keeps a title state from an
        // earlier item.
        view.findViewById<TextView>(R.id.tv_name).visibility = if (showTitle()) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_name).text = item.goodsTitle
        return view
    }

    open fun showTitle() = false
}
