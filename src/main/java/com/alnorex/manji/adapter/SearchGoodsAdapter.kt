/*
 * Binds search-result goods into list rows for a BaseQuickAdapter, choosing one of two row layouts
 * from the same item layout by showing and hiding view groups. convert() picks the lucky-draw
 * branch when drawTotle is positive and the regular-goods branch otherwise; each branch sets the
 * visibility of every shared group itself, because holders are recycled and would otherwise keep
 * the previous row's state. The image is loaded through a URL built by ALiYunUtils and then handed
 * to Glide. Tag chips for regular goods are rebuilt on every bind by clearing the tag container
 * and calling setTagView once per tag.
 */
package com.alnorex.manji.adapter

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.search.SearchGoodsData
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideApp
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ext.formatMoneySimply
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.widgets.CornersTransform

import java.util.Calendar

/**
 * Rows use R.layout.new_item_goodslist; mContext comes from BaseQuickAdapter and is used for
 * Glide, spans, colors and the tag views.
 */
open class SearchGoodsAdapter : BaseQuickAdapter<SearchGoodsData.WareInfo, BaseViewHolder>(R.layout.new_item_goodslist) {
    /**
     * Null holders or items leave the row untouched, so a null item keeps whatever a recycled
     * holder last showed.
     */
    override fun convert(helper: BaseViewHolder?, item: SearchGoodsData.WareInfo?) {
        helper?.let { helper ->
            item?.also { item ->
                if (helper.layoutPosition == 0) {
                    // Only the first row gets a 20px top margin; other rows have their top margin
                    // reset to 0, which matters because recycled holders are rebound here.
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, 20, 0, 0)
                    helper.itemView.layoutParams = lp
                } else {
                    (helper.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        lp.topMargin = 0
                        // Assigning the params back, not only mutating them, is what makes the
                        // view pick up the cleared margin on the next layout.
                        helper.itemView.layoutParams = lp
                    }
                }
                // The sized URL, not item.img itself, is what Glide loads and caches.
                val zoom = ALiYunUtils.getGeometricZoom(item.img, "fill", 300, 300)
                GlideApp.with(mContext)
                    .load(zoom)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CornersTransform(mContext, 5))
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.image_loading)
                    .into(helper.getView<ImageView>(R.id.iv_img))
                val mGroupBookingFlagView: TextView=helper.getView(R.id.mGroupBookingFlagView)
                // A positive drawTotle selects the lucky-draw layout; zero or negative selects the
                // regular-goods layout.
                if (item.drawTotle > 0) {
                    //幸运购
                    helper.getView<TextView>(R.id.tv_name).text = item.title
                    helper.getView<LinearLayout>(R.id.llOpenDrawTime).visibility = View.VISIBLE
                    helper.getView<ProgressBar>(R.id.pbLuckDraw).visibility = View.VISIBLE
                    helper.getView<LinearLayout>(R.id.rlLuckDrawDesc).visibility = View.VISIBLE
                    helper.getView<LinearLayout>(R.id.llPrices).visibility = View.GONE
                    helper.getView<LinearLayout>(R.id.llTag).visibility = View.GONE
                    mGroupBookingFlagView.visibility = View.GONE
                    val dayDesc = item.drawTime
                    val date = Calendar.getInstance()
                    try {
                        // When drawTime is null or cannot be parsed, the exception is printed and
                        // date keeps the current instant from getInstance.
                        date.time = if (dayDesc != null) DateUtils.ConverToDate(dayDesc) else null
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Each space-separated token containing ":" gives its first two colon parts,
                    // and the last such token wins; for example, a token "18:30:00" yields
                    // "18:30", and no such token leaves result empty.
                    val times = if (item.drawTime != null) item.drawTime?.split(" ") else null
                    var result = ""
                    if (times != null) {
                        for (item in times) {
                            if (item.contains(":")) {
                                // 如果符合就截取时间并赋值
                                val value = item.split(":")
                                result = value[0] + ":" + value[1]
                            }
                        }
                    }
                    val current = Calendar.getInstance()
                    // The today, tomorrow and day-after labels compare day-of-year within the same
                    // year only. A draw on the first day of a year, viewed on the last day of the
                    // previous year, matches no branch and shows the raw drawTime.
                    val openTime: String?
                    if (date.get(Calendar.YEAR) == current.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == current.get(
                            Calendar.DAY_OF_YEAR
                        )
                    ) {
                        openTime = "今天" + result
                    } else if (date.get(Calendar.YEAR) == current.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == current.get(
                            Calendar.DAY_OF_YEAR
                        ) + 1
                    ) {
                        openTime = "明天" + result
                    } else if (date.get(Calendar.YEAR) == current.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR) + 2) {
                        openTime = "后天" + result
                    } else {
                        openTime = item.drawTime
                    }
                    helper.setText(R.id.tvLuckDrawTime, openTime)

                    helper.getView<ProgressBar>(R.id.pbLuckDraw).apply {
                        // The bar shows the share already filled; with drawTotle 100 and drawLack
                        // 30 the progress is 70 of 100.
                        max = item.drawTotle
                        progress = item.drawTotle - item.drawLack
                    }
                    // A drawLack of zero or less means the required count is reached, so the
                    // total-count label is hidden.
                    if (item.drawLack <= 0) {
                        helper.setText(R.id.tvNeedJoinPeople, "以满足开奖条件！倒计时结束前仍可参与额！")
                        helper.getView<TextView>(R.id.tvNeedTotalPeople).visibility = View.GONE
                    } else {
                        // This must be set back to VISIBLE because a recycled holder may have
                        // hidden it in the branch above.
                        helper.getView<TextView>(R.id.tvNeedTotalPeople).visibility = View.VISIBLE
                        // The HTML font tag styles only the remaining count inside the sentence.
                        helper.setText(R.id.tvNeedJoinPeople, Html.fromHtml("还需<font size='28' color='#e60012'>${item.drawLack}</font>人次参加"))
                            .setText(R.id.tvNeedTotalPeople, "总需${item.drawTotle}人次")
                    }

                } else {
                    //普通商品
                    mGroupBookingFlagView.visibility = View.GONE
                    helper.getView<LinearLayout>(R.id.llOpenDrawTime).visibility = View.GONE
                    helper.getView<ProgressBar>(R.id.pbLuckDraw).visibility = View.GONE
                    helper.getView<LinearLayout>(R.id.rlLuckDrawDesc).visibility = View.GONE
                    helper.getView<LinearLayout>(R.id.llPrices).visibility = View.VISIBLE
                    helper.getView<LinearLayout>(R.id.llTag).visibility = View.VISIBLE
                    if (item.isGlobal == 1) {
                        val text = "[flag]"
                        // The placeholder text is followed by a space and the title, so the image
                        // sits before the title with a gap.
                        val builder = SpannableString(text + " " + item.title)
                        val imageSpan =
                            ImageSpan(mContext, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
                        // 图片替换标签占位文字，从0到标签文字的长度
                        builder.setSpan(imageSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        helper.getView<TextView>(R.id.tv_name).text = builder
                    } else {
                        helper.getView<TextView>(R.id.tv_name).text = item.title
                    }
                    // Both prices are compared after formatMoney, so equality is judged on the
                    // formatted text rather than on the raw values.
                    if (item.price.formatMoney() == item.marketPrice.formatMoney()) {
                        helper.getView<TextView>(R.id.tvOldPrice).visibility = View.GONE
                    } else {
                        helper.getView<TextView>(R.id.tvOldPrice).visibility = View.VISIBLE
                        // The struck-out price shows marketPrice as-is, not passed through
                        // formatMoney.
                        helper.setText(R.id.tvOldPrice, "¥${item.marketPrice}")
                        // Assigning flags replaces all existing paint flags with exactly
                        // strike-through and anti-alias.
                        helper.getView<TextView>(R.id.tvOldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    }
                    helper.getView<TextView>(R.id.tv_price).text = "¥" + item.price.formatMoneySimply()


                    // A null salesCount hides the view; a non-null value, even an empty string,
                    // keeps it visible.
                    if (item.salesCount != null) {
                        helper.getView<TextView>(R.id.tv_leijixioaliang).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tv_leijixioaliang).text = item.salesCount
                    } else {
                        helper.getView<TextView>(R.id.tv_leijixioaliang).visibility = View.GONE
                    }

                    if (item.sendCity == null) {
                        helper.getView<TextView>(R.id.iv_haoping).visibility = View.GONE
                    } else {
                        helper.getView<TextView>(R.id.iv_haoping).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.iv_haoping).text = item.sendCity
                    }

                    // The container is cleared before tags are added, because recycled rows would
                    // otherwise stack old chips.
                    if (item.activityTag.isNotEmpty() || item.isExpressFee == 0) {
                        helper.getView<LinearLayout>(R.id.lay_tag).removeAllViews()
                        // Activity tags are added in list order, and the free-shipping chip, when
                        // isExpressFee is 0, always comes last.
                        for (i in 0 until item.activityTag.size) {
                            setTagView(helper.getView(R.id.lay_tag), item.activityTag[i])
                        }
                        if (item.isExpressFee == 0) {
                            setTagView(helper.getView(R.id.lay_tag), "包邮")
                        }
                    } else {
                        // Rows with no tags and a nonzero isExpressFee still clear the container,
                        // so stale chips from a recycled row disappear.
                        helper.getView<LinearLayout>(R.id.lay_tag).removeAllViews()
                    }
                }
            }
        }
    }


    /**
     * Builds one orange chip holding the given text and appends it to the end of layout; callers
     * must clear layout first if they rebind it.
     */
    fun setTagView(layout: LinearLayout, tag: String) {
        val tv = TextView(mContext)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The 10-pixel left margin spaces the chips apart, including a gap before the first chip.
        lp.setMargins(10, 0, 0, 0)
        tv.layoutParams = lp
        tv.setBackgroundResource(R.drawable.tv_orange_tag_bg)
        tv.setPadding(4, 0, 4, 0)

        // The textSize setter takes scaled pixels, while the margin and padding values above are
        // raw pixels.
        tv.textSize = 10f
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.white))

        tv.text = tag
        layout.addView(tv)
    }
}
