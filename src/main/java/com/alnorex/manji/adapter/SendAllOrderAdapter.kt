/*
 * Binds each order to a list row showing the shop, status, freight, paid total, goods and gift
 * counts, a single send button and a nested list of the order's goods. The delete button is shown
 * only when the order's buttons include one whose text is "删除订单". Delete and shop-header clicks go
 * through BaseQuickAdapter's child click listener. The send button and child-row clicks go to the
 * listener set via setonAdapterOnclick, with type 0 plus the adapter position for send, and type 1
 * plus the child row position for a goods row.
 */
package com.alnorex.manji.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.utils.DensityUtil
import com.alnorex.manji.views.InScrollListView
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.StringUtil

class SendAllOrderAdapter(datas: MutableList<OrderDetailResultDto>) :
        BaseQuickAdapter<OrderDetailResultDto, BaseViewHolder>(R.layout.listview_item_goos_allorder, datas) {

    /**
     * Refers to the same list handed to the superclass constructor.
     */
    var datas: List<OrderDetailResultDto>
    var morelistener: OnMoreStateChangeListener? = null

    init {
        this.datas = datas
    }

    override fun convert(helper: BaseViewHolder, item: OrderDetailResultDto) {
        helper.setText(R.id.tv_name, item.shop.name)
              .setText(R.id.tv_Orderbackgoods, item.statusText)
              .setText(R.id.tv_goodsyunfei, "(含运费" + String.format("%.2f", item.payment.realFreight) + ")")

        // 是否有删除订单按钮
        helper.setGone(R.id.right_delete, false)
        // The delete button was hidden just above, so it becomes visible only if a matching button
        // text is found.
        for (i in 0 until item.buttons.size) {
            if (item.buttons[i].text == "删除订单") {
                helper.setGone(R.id.right_delete, true)

            }
        }
        helper.addOnClickListener(R.id.right_delete)
              .addOnClickListener(R.id.rl_shop)

        StringUtil.strSize(19, 15, "" + String.format("%.2f", item.payment.payMoney), helper.getView<View>(R.id.tv_goodssumprice) as TextView)


        var num = 0

        var gif = 0
        // Gifts are counted per entry regardless of quantity, while other goods add their
        // quantity. For example, quantities 3 and 1 plus one gift give num 4 and gif 1.
        for (good in item.goods) {
            if (good.isGift) {
                gif++
                continue
            }
            num += good.quantity
        }

        val goods: String
        if (gif > 0) {
            goods = mContext.getString(R.string.order_item_goods_count_gif, num, gif)
        } else {
            goods = mContext.getString(R.string.order_item_goods_count, num)
        }
        val spannableString = SpannableString(goods)
        val parseColor = Color.parseColor("#e60012")
        // Colors only the first occurrence of num's digits in the formatted text.
        spannableString.setSpan(ForegroundColorSpan(parseColor), goods.indexOf(num.toString() + ""), goods.indexOf(num.toString()) + num.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tv_sumgoods, spannableString)

        val rl_showBottom = helper.getView<LinearLayout>(R.id.rl_showBottom)
        // Clearing first is required because holders are recycled; without it, send buttons would
        // pile up on every rebind.
        rl_showBottom.removeAllViews()
        val textView = TextView(mContext)
        // The width is one fifth of the screen and the height is 32 dp, while the margins are raw
        // pixels.
        val width = ScreenUtils.getScreenWidth(mContext) / 5
        val height = DensityUtil.dip2px(mContext, 32f)
        val params = LinearLayout.LayoutParams(width, height)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.sp_15))
        params.setMargins(0, 10, 14, 10)
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.bg_gray)
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_10))
        textView.text = "发送订单"
        // morelistener and adapterPosition are read at click time, so a listener set after binding
        // still receives the click.
        textView.setOnClickListener { if (morelistener != null) morelistener!!.onAdapterOnclick(item, 0, helper.adapterPosition) }

        rl_showBottom.addView(textView)
        //子商品列表适配
        val list_childItem = helper.getView<InScrollListView>(R.id.list_childItem)
        list_childItem.adapter = GoodsChildAdapter(item.goods, mContext)

        // The position here is the row inside the child list, not the order's position.
        list_childItem.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (morelistener != null)
                morelistener!!.onAdapterOnclick(item, 1, position)
        }
    }

    fun setonAdapterOnclick(morelistener: OnMoreStateChangeListener) {
        this.morelistener = morelistener
    }

    interface OnMoreStateChangeListener {
        fun onAdapterOnclick(info: OrderDetailResultDto, type: Int, position: Int)
    }
}
