/*
 * Shows a mutable list of WareInfo goods entries as RecyclerView rows, each with a title, price,
 * rounded image, optional sales count and send city, and a row of orange tag labels.
 * onCreateViewHolder inflates the row and ViewHolder finds its views once. onBindViewHolder then
 * fills those views from the item at the position, calling setTagView for each tag. addData
 * appends to the same list the adapter reads and refreshes every row.
 */
package com.alnorex.manji.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideApp
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.utils.XLog
import com.kotlin.base.widgets.CornersTransform

import com.bumptech.glide.load.engine.DiskCacheStrategy

class NewGoodsListAdapter(private val datas: MutableList<WareInfo>, private val context: Context) : RecyclerView.Adapter<NewGoodsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.new_item_goodslist, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Stays null until setOnRecycleViewClickListener runs, and the row click handler dereferences
     * it with !!, so it must be set before any row is tapped.
     */
    private var listener: OnRecycleViewClickListener? = null

    fun setOnRecycleViewClickListener(listener: OnRecycleViewClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = datas[position]
        // Only isGlobal equal to 1 adds the label image; any other value shows the plain title.
        if (info.isGlobal == 1){
            // the placeholder text is covered by the global-purchase label image
            var flag = "[flag]"
            var name = SpannableString(flag+" "+info.title)
            var imageSpan = ImageSpan(context, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
            // The span covers characters 0 until flag.length (6), so only the placeholder is drawn
            // as the image; "[flag] Tea" shows the label followed by " Tea".
            name.setSpan(imageSpan, 0, flag.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.name.text = name
        }else{
            holder.name.text = info.title
        }
        holder.price.text = formatMoneySimplyShow(info.price)
        // Builds the request URL from info.img with the arguments "fill", 200 and 200 before Glide
        // loads it.
        var url = ALiYunUtils.getGeometricZoom(info.img,"fill",200,200)
        XLog.i("url-----",url)
        // Shows image_loading while the load runs and ic_default if it fails;
        // DiskCacheStrategy.ALL caches both the source and the transformed result.
        GlideApp.with(context)
            .load(url)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CornersTransform(context, 5))
            .error(R.drawable.ic_default)
            .placeholder(R.drawable.image_loading)
            .into(holder.img)
        // Both branches set visibility, because a recycled holder would otherwise keep the sales
        // text of an earlier item.
        if(datas[position].salesCount!=null){
            holder.tv_leijixioaliang.visibility = View.VISIBLE
            holder.tv_leijixioaliang.text = datas[position].salesCount
        }else{
            holder.tv_leijixioaliang.visibility = View.GONE
        }
        if (info.sendCity == null) {
            holder.iv_haoping.visibility = View.GONE
        } else {
            holder.iv_haoping.visibility = View.VISIBLE
            holder.iv_haoping.text = info.sendCity
        }
        // Tags are cleared in both branches because recycled rows still hold labels from an
        // earlier bind. Activity tags come first, then 包邮 (free shipping) when isExpressFee is 0;
        // two activity tags with isExpressFee 0 give three labels.
        if (datas[position].activityTag.size>0||datas[position].isExpressFee==0) {
            holder.tagLayout.removeAllViews()
            for (i in 0 until datas[position].activityTag.size) {
                setTagView(holder.tagLayout, datas[position].activityTag[i])
            }
            if (datas[position].isExpressFee == 0) {
                setTagView(holder.tagLayout,"包邮")
            }
        } else {
            holder.tagLayout.removeAllViews()
        }
        // The listener receives the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            listener!!.onItemClick(holder.itemView, position)
        }
    }

    /**
     * Creates a new TextView on each call and appends it, so callers must clear the layout first
     * to avoid duplicates.
     */
    fun setTagView(layout: LinearLayout, tag: String) {
        var tv_tag = TextView(context)
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(10, 0, 0, 0)
        tv_tag.layoutParams = params
        tv_tag.setBackgroundResource(R.drawable.tv_orange_tag_bg)
        tv_tag.setPadding(4, 0, 4, 0)
        // Uses pixel units with getDimensionPixelSize so the dimension's scaling is applied only
        // once.
        tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimensionPixelSize(R.dimen.sp_10).toFloat())
        tv_tag.setTextColor(ContextCompat.getColor(context, R.color.white))
        tv_tag.text = tag
        layout.addView(tv_tag)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * A null argument leaves the list unchanged and skips the refresh. The returned list is the
     * adapter's own, so editing it changes what the rows show.
     */
    fun addData(datas: List<WareInfo>?): MutableList<WareInfo> {
        if (datas != null) {
            this.datas.addAll(datas)
            notifyDataSetChanged()
        }
        return this.datas
    }

    class ViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        internal var name: TextView
        internal var price: TextView
        internal var img: ImageView
        internal var activity_title: TextView
        internal var tv_leijixioaliang: TextView
        internal var iv_haoping: TextView
        internal var tagLayout: LinearLayout

        init {
            name = convertView.findViewById(R.id.tv_name)
            price = convertView.findViewById(R.id.tv_price)
            img = convertView.findViewById(R.id.iv_img)
            activity_title = convertView.findViewById(R.id.activity_title)
            tv_leijixioaliang = convertView.findViewById(R.id.tv_leijixioaliang)
            iv_haoping = convertView.findViewById(R.id.iv_haoping)
            tagLayout = convertView.findViewById(R.id.lay_tag)
        }
    }
}
