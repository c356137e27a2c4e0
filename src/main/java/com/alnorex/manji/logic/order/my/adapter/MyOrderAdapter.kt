/*
 * Binds each OrderDetailResultDto to one order_all_item row: the shop header, a status and
 * logistics line, the goods, a count and payment summary, and a row of action buttons built at
 * bind time. One good is shown inline, while other counts go to a nested horizontal list driven by
 * MyOrderGoodsAdapter. Clicks leave the adapter by three routes: child ids registered for
 * BaseQuickAdapter's child-click callback, RouteUtils web pages, or the OnMoreStateChangeListener
 * passed in. Row holders are recycled, so visibility, text size and button views are set again on
 * every bind.
 */
package com.alnorex.manji.logic.order.my.adapter

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.ExpressDesc
import com.alnorex.manji.logic.order.my.util.OrderButtonUtil
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.goods.GoodsTypeEnum
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.widgets.CornersTransform

import java.util.Calendar

/**
 * Description:订单列表
 */
class MyOrderAdapter(val requests: GlideRequests, var morelistener: OnMoreStateChangeListener) : BaseQuickAdapter<OrderDetailResultDto, BaseViewHolder>(R.layout.order_all_item) {

    /**
     * Called by BaseQuickAdapter for each bound row. It fills the header, then the status and
     * logistics line, then the goods, then the totals, and finally the buttons, which may hide the
     * bottom bar shown here.
     */
    override fun convert(helper: BaseViewHolder, item: OrderDetailResultDto) {
        // setGone shows a view when its flag is true. The delete view appears only for deletable
        // orders, and the bottom bar appears only when the order has buttons. The registered ids
        // are reported through the adapter's child-click callback, not handled in this class.
        helper.setGone(R.id.right_delete,
                item.isDeletable)
                .setText(R.id.shop_name_tv, item.shop.name)
                .setGone(R.id.rl_showBottom, item.buttons.size > 0)
                .addOnClickListener(R.id.right_delete)
                .addOnClickListener(R.id.shop_name_tv)
                .addOnClickListener(R.id.tvLogistics)
                .addOnClickListener(R.id.tvLogisticsTime)
                .addOnClickListener(R.id.ivRight)
                .addOnClickListener(R.id.children)

        // With no packages, the row shows only the plain status text and hides the logistics row.
        if(item.packages.size ==0){
            helper.setText(R.id.tv_Orderbackgoods, item.statusText)
                    .setTextColor(R.id.tv_Orderbackgoods, mContext.resources.getColor(R.color.read))
                    .setGone(R.id.rlLogistics,false)
        }else if (item.state >=400){
            // Orders whose state is 400 or higher are treated the same as orders with no packages:
            // plain status and no logistics row, whatever packages they have.
            helper.setText(R.id.tv_Orderbackgoods, item.statusText)
                    .setTextColor(R.id.tv_Orderbackgoods, mContext.resources.getColor(R.color.read))
                    .setGone(R.id.rlLogistics,false)
        }else{
            // For example, three packages give the order_item_packages_count text with 3 and hide
            // the logistics row. One package shows statusText and keeps the row, subject to the
            // checks below.
            helper.setText(R.id.tv_Orderbackgoods, if (item.packages.size == 1)
                item.statusText
            else
                mContext.getString(R.string.order_item_packages_count, item.packages.size))
                    .setTextColor(R.id.tv_Orderbackgoods, mContext.resources.getColor(R.color.read))
                    .setGone(R.id.rlLogistics,item.packages.size == 1)

            if (item.packages.size == 1) {
                val orderDetailPackageDto = item.packages[0]
                // Hides the row when the field the chosen branch below would display is empty.
                // That field is expressDesc when expressId is -1, and lastExpressStatus otherwise.
                // In that case neither branch below fills the row.
                if (orderDetailPackageDto.expressId == -1 && TextUtils.isEmpty(orderDetailPackageDto.expressDesc) ||
                        orderDetailPackageDto.expressId != -1 && TextUtils.isEmpty(orderDetailPackageDto.lastExpressStatus)) {
                    helper.setGone(R.id.rlLogistics,false)
                }

                if (orderDetailPackageDto.expressId == -1 && !TextUtils.isEmpty(orderDetailPackageDto.expressDesc)) {
                    // When expressId is -1, expressDesc holds JSON that Gson maps onto
                    // ExpressDesc, giving the contact, the telephone and the delivery window.
                    val expressDesc = Gson().fromJson<ExpressDesc>(orderDetailPackageDto.expressDesc, ExpressDesc::class.java)
                    // The size is set again on every bind because the other branch may have left
                    // sp_14 on a recycled view.
                    helper.getView<TextView>(R.id.tvLogistics)
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(R.dimen.sp_13).toFloat())
                    helper.setText(R.id.tvLogistics, mContext.getString(R.string.order_item_logic, expressDesc.linkman, expressDesc.telephone))

                    // dayDesc starts as the raw deliveryDate string and is replaced only when one
                    // of the relative-day checks below matches.
                    var dayDesc = expressDesc.deliveryDate
                    val deliveryCalendar = Calendar.getInstance()
                    // If the date cannot be parsed, deliveryCalendar is cleared so that no
                    // comparison below matches, and dayDesc keeps the raw string.
                    try {
                        deliveryCalendar.time = DateUtils.ConverToDate(dayDesc)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        deliveryCalendar.clear()
                    }
                    val current = Calendar.getInstance()
                    // For example, if today is day 100 of the year, a delivery on day 100 gives
                    // 今天, day 101 gives 明天, and day 102 gives 后天. Day 105 keeps the raw date
                    // string.
                    if (deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                            deliveryCalendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)) {
                        dayDesc = "今天"
                    } else if (deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                            deliveryCalendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR) + 1) {
                        dayDesc = "明天"
                    } else if (deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                            deliveryCalendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR) + 2) {
                        dayDesc = "后天"
                    }
                    // dayDesc is joined directly to minDeliveryTime to form the first format
                    // argument, and maxDeliveryTime is the second.
                    helper.setText(R.id.tvLogisticsTime, mContext.getString(R.string.order_item_logic_time, dayDesc + expressDesc.minDeliveryTime, expressDesc.maxDeliveryTime))
                } else if (orderDetailPackageDto.expressId != -1 && !TextUtils.isEmpty(orderDetailPackageDto.lastExpressStatus)) {
                    // A last status of 已签收 is drawn at sp_14, and every other status at sp_13.
                    helper.getView<TextView>(R.id.tvLogistics)
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    mContext.resources.getDimensionPixelSize(if ("已签收" == orderDetailPackageDto.lastExpressStatus) R.dimen.sp_14 else R.dimen.sp_13).toFloat())
                    helper.setText(R.id.tvLogistics, orderDetailPackageDto.lastExpressStatus)
                    helper.setText(R.id.tvLogisticsTime, orderDetailPackageDto.lastExpressTime)
                }
            }
        }
        // Exactly one good uses the inline single layout. Zero or several goods use the nested
        // list, where zero gives an empty list.
        if (item.goods.size == 1) {
            val info = item.goods[0]
            helper.setGone(R.id.one_group, true)
            helper.setGone(R.id.groups, false)
            if (info.isGlobalType == 1) {
                val flag = "[flag]"
                // The six-character "[flag]" placeholder is covered by an ImageSpan over
                // characters 0 to 6, so the label drawable shows before the title with a space
                // between them.
                val ss = SpannableString(flag + " " + info.title)
                ss.setSpan(ImageSpan(mContext, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE), 0, flag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.one_title, ss)
            } else {
                helper.setText(R.id.one_title, info.title)
            }
            helper.setText(R.id.one_type, info.spec)
            // The image URL goes through ALiYunUtils.getGeometricZoom with "fill" and 200 by 200
            // before Glide loads it with centre crop, rounded corners of 5, and placeholder and
            // error drawables.
            requests.load(ALiYunUtils.getGeometricZoom(info.image, "fill", 200, 200))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CornersTransform(mContext, 5))
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.image_loading)
                    .into(helper.getView<ImageView>(R.id.one_img))
        } else {
            helper.setGone(R.id.one_group, false)
            helper.setGone(R.id.groups, true)
            // A new adapter is built on every bind, so the nested list always shows the goods of
            // the order currently bound to this row.
            val adapter: MyOrderGoodsAdapter = MyOrderGoodsAdapter(requests, item.goods)
            val recyclerView: RecyclerView = helper.getView(R.id.groups)
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            //去闪烁
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator != null) {
                itemAnimator.changeDuration = 0
            }

            // Returns false so the list still scrolls. A tap (ACTION_UP while the list is not
            // scrolling) goes to detail through
            // the listener for GOODS orders. Other order types open the "orderDetail" URL from
            // item.urls, if it is present.
            recyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event != null && event.action == MotionEvent.ACTION_UP
                            && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (item.orderType == GoodsTypeEnum.GOODS.type) {
                            if (morelistener != null) {
                                morelistener.onItemClick(item)
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(item.urls))
                                for ((key, value) in item.urls!!) {
                                    if (key == "orderDetail")
                                        RouteUtils.webActivity(value, "", "1").navigation()
                                }
                        }
                    }
                    return false
                }
            })
        }

        // Gifts add one each to gif whatever their quantity, and other goods add their quantity to
        // num. For example, goods with quantities 2 and 1 plus one gift of quantity 3 give num 3
        // and gif 1.
        var num: Int = 0;
        var gif: Int = 0;
        for (good in item.goods) {
            if (good.isGift) {
                gif++;
            } else {
                num += good.quantity
            }
        }
        val goods: String
        if (gif > 0) {
            goods = mContext.getString(R.string.order_item_goods_count_gif, num, gif)
        } else {
            goods = mContext.getString(R.string.order_item_goods_count, num)
        }
        val spannableString = SpannableString(goods)
        // Colours the first occurrence of num's digits in the formatted text with #e60012. For
        // example, with num 3 the first "3" in the string gets the span.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#e60012")),
                goods.indexOf(num.toString()),
                goods.indexOf(num.toString()) + num.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tv_sumgoods, spannableString)
        // Shows the payment amount as formatted by formatMoneyShow.
        helper.setText(R.id.tv_goodssumprice, formatMoneyShow(item.payment.payMoney));

        if (item.buttons.size > 0) {
            val rl_showBottom: LinearLayout = helper.getView(R.id.rl_showBottom)

            // Clears the buttons a recycled holder kept from an earlier order before adding the
            // current ones.
            rl_showBottom.removeAllViews()
            // 增加倒计时按钮
            if (!TextUtils.isEmpty(item.latestTaskTip)) {
                val textView = OrderButtonUtil.createTimeButton(mContext, item.latestTaskTip)
                // A width of 0 with weight 1 lets the countdown tip take the leftover width, so
                // the buttons added after it sit to its right in list order.
                val layoutParams = LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.weight = 1f
                textView.layoutParams = layoutParams
                rl_showBottom.addView(textView)
            }
            for (button in item.buttons) {
                val textView = OrderButtonUtil.createButton(mContext, button)
                val operationid = button.id
                textView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Buttons with ids 2007, 1005, 1007 or 1008 that have a non-empty url open
                        // that url in a web page. Every other button goes to the listener with its
                        // id, and adapterPosition is read at click time so it matches the row's
                        // current position.
                        if (!TextUtils.isEmpty(button.url)
                                && (operationid == 2007
                                        || operationid == 1005
                                        || operationid == 1007
                                        || operationid == 1008)) {
                            RouteUtils.webActivity(button.url, "","1").navigation()
                        } else {
                            morelistener.onAdapterOnclick(item, operationid, helper.adapterPosition, v)
                        }
                    }
                })
                rl_showBottom.addView(textView)
            }
            // 删除订单按钮
            if (item.buttons.size == 1 && item.buttons[0].text == "删除订单") {
                // When the only button's text is 删除订单, the whole bottom bar is hidden, including
                // any countdown tip added above.
                helper.setGone(R.id.rl_showBottom, false)
            }
        }
    }

    /**
     * Implemented by the adapter's owner. onItemClick receives taps on the nested goods list of
     * GOODS orders, and onAdapterOnclick receives clicks on action buttons that are not routed to
     * a web page.
     */
    interface OnMoreStateChangeListener {
        // 跳转详情的点击事件
        fun onItemClick(order: OrderDetailResultDto)

        // 订单按钮的点击事件
        fun onAdapterOnclick(info: OrderDetailResultDto, type: Int, position: Int, view: View)
    }

}
