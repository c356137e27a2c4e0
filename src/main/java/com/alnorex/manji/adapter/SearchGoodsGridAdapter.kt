/*
 * Binds search-result goods into grid cells, switching each cell between a lucky-draw layout and a
 * priced-goods layout depending on whether the item's draw total is positive. The image URL comes
 * from ALiYunUtils.getGeometricZoom with fill mode at 300 by 300 and is loaded with Glide using
 * full disk caching plus placeholder and error drawables. The draw layout turns the draw time into
 * a relative day label and fills a progress bar with participation so far. The priced layout sets
 * the title, price, struck-through market price, sales count and tag icon. The two branches toggle
 * the same containers in opposite directions, so a recycled holder shows only one layout.
 */
package com.alnorex.manji.adapter

import android.graphics.Paint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.search.SearchGoodsData
import com.alnorex.manji.utils.ALiYunUtils
import com.alnorex.manji.views.OvalImageView
import com.kotlin.base.common.GlideApp
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ext.formatMoneySimply
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.widgets.CornersTransform

import java.util.Calendar

open class SearchGoodsGridAdapter  :  BaseQuickAdapter<SearchGoodsData.WareInfo,BaseViewHolder>(R.layout.new_item_grid_goodslist){
    override fun convert(helper: BaseViewHolder?, item: SearchGoodsData.WareInfo?) {
        // Null holder or item returns without binding, so the recycled view keeps whatever it last
        // showed.
        helper?: return
        item?:return
        val url = ALiYunUtils.getGeometricZoom(item.img,"fill",300,300)
        // This load uses a corner radius of 5, while the priced branch loads the same URL again
        // into the same view with radius 0.
        GlideApp.with(mContext)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CornersTransform(mContext, 5))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(helper.getView<ImageView>(R.id.iv_img))

        val mGroupBookingFlagView = helper.getView<TextView>(R.id.mGroupBookingFlagView)

        // The group-booking flag hidden here is not reset in the other branch, so a recycled holder
        // keeps the visibility set by its previous item.
        if (item.drawTotle>0){

            helper.getView<TextView>(R.id.tv_name).text = item.title
            helper.getView<LinearLayout>(R.id.llOpenDrawTime).visibility = View.VISIBLE
            helper.getView<ProgressBar>(R.id.pbLuckDraw).visibility = View.VISIBLE
            helper.getView<LinearLayout>(R.id.rlLuckDrawDesc).visibility = View.VISIBLE
            helper.getView<RelativeLayout>(R.id.rlPrices).visibility = View.GONE
            mGroupBookingFlagView.visibility = View.GONE

            var dayDesc:String? = item.drawTime
            val deliveryCalendar = Calendar.getInstance()
            // If parsing throws, the calendar keeps the current time from getInstance.
            try {
                deliveryCalendar?.time = dayDesc?.let { DateUtils.ConverToDate(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Keeps only hour and minute from the last space-separated token containing a colon;
            // for example, a value ending in "20:30:00" gives "20:30". The colon check ensures
            // split[1] exists.
            var time = item.drawTime?.split(" ")
            var specificTime = ""
            time?.forEach { item ->
                if (item.contains(":")) {
                    val split = item.split(":")
                    specificTime = split[0] + ":" + split[1]
                }
            }

            val current = Calendar.getInstance()
            // Compares year and day-of-year against today. The same day gives the "今天" prefix, one
            // day later gives "明天", and two days later gives "后天". Any other day shows the raw
            // drawTime. For example, if today is day 100 and the draw is day 101, the label is
            // "明天20:30".
            dayDesc = if (deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    && deliveryCalendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)) {
                "今天$specificTime"
            } else if (deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    && deliveryCalendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR) + 1) {
                "明天$specificTime"
            } else if (deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    && deliveryCalendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR) + 2) {
                "后天$specificTime"
            } else {
                item.drawTime
            }

            helper.setText(R.id.tvLuckDrawTime,dayDesc)
            val pbLuckDraw = helper.getView<ProgressBar>(R.id.pbLuckDraw)
            pbLuckDraw.max = item.drawTotle
            // Progress is the number of participants who have joined; for example, a total of 50
            // with 12 lacking shows 38 of 50.
            pbLuckDraw.progress = (item.drawTotle-item.drawLack)

            // When nobody more is needed, the total-count text is hidden and a fixed message is
            // shown instead. It is made visible again in the other branch for recycled holders.
            if (item.drawLack<=0){
                helper.setText(R.id.tvNeedJoinPeople,"以满足开奖条件！倒计时结束前仍可参与额！")
                helper.getView<TextView>(R.id.tvNeedTotalPeople).visibility = View.GONE
            }else{
                helper.getView<TextView>(R.id.tvNeedTotalPeople).visibility = View.VISIBLE
                // Html.fromHtml renders the lacking count in red inside the sentence.
                helper.setText(R.id.tvNeedJoinPeople,Html.fromHtml("还需<font size='28' color='#e60012'>${item.drawLack}</font>人次参加"))
                        .setText(R.id.tvNeedTotalPeople,"总需${item.drawTotle}人次")
            }

        }else{
            helper.getView<LinearLayout>(R.id.llOpenDrawTime).visibility = View.GONE
            helper.getView<ProgressBar>(R.id.pbLuckDraw).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.rlLuckDrawDesc).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlPrices).visibility = View.VISIBLE
            if (item.isGlobal==1){
                // The placeholder text is covered by an ImageSpan spanning exactly its characters,
                // so the label drawable appears before the title with a space in between.
                val flag = "[flag]"
                val titleBuilder = SpannableString("$flag ${item.title}")
                val titleImageSpan = ImageSpan(mContext, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
                titleBuilder.setSpan(titleImageSpan, 0, flag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.tv_name ,titleBuilder)
            }else{
                helper.setText(R.id.tv_name ,item.title)
            }

            helper.setText(R.id.tv_price , "¥" + item.price.formatMoneySimply())

            val iv_img = helper.getView<OvalImageView>(R.id.iv_img)
            val layoutParams = iv_img.layoutParams as LinearLayout.LayoutParams
            // getDimension returns pixels, so the height is half of the screen width minus three
            // dp_5 gaps; for example, a 1080 px screen with dp_5 at 15 px gives 1035, and integer
            // division yields 517.
            val width = ScreenUtils.getScreenWidth(mContext) - mContext.resources.getDimension(R.dimen.dp_5) * 3
            layoutParams.height = width.toInt() / 2
            iv_img.layoutParams = layoutParams

            val url2 = ALiYunUtils.getGeometricZoom(item.img, "fill", 300, 300)
            GlideApp.with(mContext)
                    .load(url2)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CornersTransform(mContext, 0))
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.image_loading)
                    .into(iv_img)

            // Odd layout positions hide the divider and even ones show it, so cells at positions
            // 0, 2 and 4 keep their line.
            if ((helper.layoutPosition and 1) != 0) {
                helper.getView<View>(R.id.line).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.line).visibility = View.VISIBLE
            }

            // Comparing the formatted strings hides the market price whenever the two prices look
            // equal at display precision.
            if (formatMoney(item.price) == formatMoney(item.marketPrice)) {
                helper.getView<TextView>(R.id.tv_price_press).visibility = View.GONE
            } else {
                helper.getView<TextView>(R.id.tv_price_press).visibility = View.VISIBLE
                helper.setText(R.id.tv_price_press , "¥" + formatMoney(item.marketPrice))
                helper.getView<TextView>(R.id.tv_price_press).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }

            // A non-null sales count is shown as-is; otherwise the view is removed from the
            // layout.
            if (item.salesCount != null) {
                helper.getView<TextView>(R.id.tv_leijixioaliang).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_leijixioaliang).text = item.salesCount!!
            } else {
                helper.getView<TextView>(R.id.tv_leijixioaliang).visibility = View.GONE
            }




            // The sales icon appears only when the item carries at least one activity tag.
            if (item.activityTag.size > 0) {
                helper.getView<ImageView>(R.id.iv_sales).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.iv_sales).visibility = View.GONE
            }

        }
    }
}
