/*
 * Builds one order-confirmation card per shop. Each card shows the shop's goods, a buyer message
 * box, its promotions (discount, gifts, return coupon), a coupon picker and quantity controls.
 * convert fills a row from a ShopListBean. It wires clicks that either open the gift or coupon
 * dialog built here, or go straight to the OnEdittextStateChangeListener registered through
 * setonAdapterOnclick. Text typed into each row's message box is collected in the public message
 * array, keyed by shop ID. Gift and coupon choices are only reported to the listener. The coupon
 * dialog then rebinds every row, so each card's coupon label is recomputed from its bean data.
 */
package com.alnorex.manji.logic.order.create

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.adapter.DialogSurePayGiftAdapter
import com.alnorex.manji.adapter.DialogSurePayVoucherAdapter
import com.alnorex.manji.adapter.NewSurePayItemsAdapter
import com.alnorex.manji.dialog.GoodsListDialog
import com.alnorex.manji.entity.OrderGoodsSureBeans.DataBean.GoodsListBean
import com.alnorex.manji.entity.OrderGoodsSureBeans.DataBean.ShopListBean
import com.alnorex.manji.views.InScrollListView
import com.alnorex.manji.views.MyEditText
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoneySimply
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils

/**
 * Rows use listview_item_new_surepay, and image loading for the goods thumbnails goes through the
 * supplied GlideRequests.
 */
class CreateOrderAdapter(val requests: GlideRequests) : BaseQuickAdapter<ShopListBean, BaseViewHolder>(R.layout.listview_item_new_surepay){
    /**
     * Shared by all rows. It holds whichever image adapter belonged to the row last bound with
     * more than one goods item, and is reassigned from that row's RecyclerView on every such bind.
     */
    private var mOrderGoodsImgAdapter: BaseQuickAdapter<GoodsListBean, BaseViewHolder>? = null

    /**
     * Receives every forwarded click and dialog result. Each call site checks it for null, so with
     * no listener set the clicks do nothing.
     */
    private var morelistener: OnEdittextStateChangeListener? = null
    /**
     * Set when the coupon dialog opens and read when a coupon is tapped, so the callback reports
     * the row the dialog was opened from.
     */
    private var positionTag = 0
    /**
     * Overwritten on each bind that has a non-empty coupon list, so it reflects only the row bound
     * most recently.
     */
    private var voucherAmount: Double = 0.0
    /**
     * Controls whether the quantity editing row is shown. It is read during convert, so a change
     * reaches rows only when they are bound again.
     */
    private var isShoppingCartFrom = false
    /**
     * Buyer messages keyed by shopID and filled by the text watchers, so whoever builds the order
     * reads the notes from here.
     */
    val message: SparseArray<String> = SparseArray<String>()

    /**
     * Returns early when either the holder or the bean is null, leaving the recycled view exactly
     * as its previous bind left it.
     */
    override fun convert(helper: BaseViewHolder?, item: ShopListBean?) {
        if (helper == null || item == null) return

        // 商品列表
        val recyclerContainerView = helper.getView<View>(R.id.recyclerContainerView)
        // A single goods item is shown as a full list row, while several items are shown as a
        // horizontal strip of thumbnails.
        val inScrollListView = helper.getView<InScrollListView>(R.id.lv_list)
        val size = item.goodsList?.size

        // With a null or empty goods list neither branch runs, so both containers keep the
        // visibility they had from the row's previous bind.
        if (size ?. let { it == 1 } ?: false) {
            val itemsAdapter = NewSurePayItemsAdapter(mContext, item.goodsList, helper.position)
            inScrollListView.adapter = itemsAdapter
            recyclerContainerView.visibility = View.GONE
            inScrollListView.visibility = View.VISIBLE
        } else if ((size ?: 0) > 1) {
            // Reusing the adapter already attached to this row's RecyclerView means the layout
            // manager and item decoration are added only once per view. Rebinding therefore does
            // not stack extra left offsets.
            mOrderGoodsImgAdapter = helper.getView<RecyclerView>(R.id.recyclerView).adapter as? BaseQuickAdapter<GoodsListBean, BaseViewHolder>
            if (mOrderGoodsImgAdapter == null) {
                //图片适配器
                mOrderGoodsImgAdapter = object : BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.create_order_goods_img_item) {
                    override fun convert(helper: BaseViewHolder?, item: GoodsListBean?) {
                        if (helper == null || item == null) return
                        GlideUtils.display(requests, item.imgUrl,
                                helper.getView(R.id.imageView))
                        // A gift item (isGift of 1) shows the gift badge over its thumbnail. Any
                        // other value hides it, which clears a badge left from a recycled view.
                        if (item.isGift == 1) {
                            helper.getView<View>(R.id.giftFlagView)
                                    .visibility = View.VISIBLE
                        } else {
                            helper.getView<View>(R.id.giftFlagView)
                                    .visibility = View.GONE
                        }
                    }
                }
                helper.getView<RecyclerView>(R.id.recyclerView).let {
                    it.layoutManager = LinearLayoutManager(mContext,
                            LinearLayoutManager.HORIZONTAL, false)
                    it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(outRect: Rect,
                                                    view: View,
                                                    parent: RecyclerView,
                                                    state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            // Each thumbnail gets a left inset of dp_10, including the first one
                            // in the strip.
                            outRect.left = mContext.resources.getDimensionPixelOffset(R.dimen.dp_10)
                        }
                    })
                    it.adapter = mOrderGoodsImgAdapter
                }
            }
            // Each row's RecyclerView keeps its own image adapter, created on its first bind; every
            // call replaces that adapter's data with the current shop's goods.
            mOrderGoodsImgAdapter?.setNewData(item.goodsList)
            // The count adds up quantities rather than counting entries. For example, items with
            // quantities 2 and 3 show "共5件".
            var goodsCount = 0
            for (goods in item.goodsList) {
                goodsCount += goods.quantity
            }
            helper.setText(R.id.goodsCountView, "共$goodsCount" + "件")
            helper.getView<View>(R.id.goodsCountView)
                    .setOnClickListener {
                        // Opens a dialog over the full goods list of this shop, as captured when
                        // the row was bound.
                        GoodsListDialog(mContext, requests, item.goodsList).show()
                    }
            recyclerContainerView.visibility = View.VISIBLE
            inScrollListView.visibility = View.GONE
        }

        helper.getView<MyEditText>(R.id.et_liuyan) ?. let {
            // The watcher from the previous bind is removed before a new one is added, so a row
            // writes into message only under the shop it is bound for.
            (it.getTag(R.id.et_liuyan) as? TextWatcher)?.let { old -> it.removeTextChangedListener(old) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // The shopID is unwrapped with !!, so a bean without a shop ID throws on the
                    // first keystroke.
                    message.put(item?.shopID!!, "" + s)
                }
            }
            it.addTextChangedListener(watcher)
            it.setTag(R.id.et_liuyan, watcher)
        }

        // 根据是否含有 赠品按钮 处理相关item
        if (item.fullGiving != null && item.fullGiving.gifts?.run { isNotEmpty() } ?: false) {
            val count = getGiftsCount(item.fullGiving)
            if (count > 0) {
                helper.setText(R.id.tv_gift_rule, "已领赠品$count" + "件")
                helper.getView<View>(R.id.tv_gift_rule).visibility = View.VISIBLE
                helper.getView<View>(R.id.tv_gift_selected).visibility = View.GONE
            } else {
                helper.setText(R.id.tv_gift_selected, "去领赠品")
                helper.getView<View>(R.id.tv_gift_rule).visibility = View.GONE
                helper.getView<View>(R.id.tv_gift_selected).visibility = View.VISIBLE
            }
        }
        if (EmptyUtils.isNotEmpty(item.RestRemark)) {
            helper.getView<TextView>(R.id.rest_warning_order_sub) ?. let {
                it.visibility = View.VISIBLE
            }
            // The rest remark is trimmed before display, so surrounding whitespace from the data
            // does not show.
            helper.setText(R.id.rest_warning_order_sub, item.RestRemark?.trim())
        } else {
            helper.getView<TextView>(R.id.rest_warning_order_sub) ?. let {
                it.visibility = View.GONE
            }
        }
        // Passes the shop's ID and name to the listener, with an empty string when the name is
        // null.
        helper.getView<View>(R.id.tvContact)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //联系商家
                        if (morelistener != null) morelistener?.onContactClick(item?.shopID,
                                item?.shopName ?: "")
                    }
                })
        helper.setText(R.id.tv_name, item.shopName)
        helper.getView<MyEditText>(R.id.et_liuyan) ?. let {
            // Restores the shop's stored message into the box on each bind, after the current
            // watcher is already attached.
            it.MySetText(item.message)
        }
        if (EmptyUtils.isNotEmpty(item.fullDiscount)) {
            //是否有活动
            helper.getView<RelativeLayout>(R.id.rl_act_tag) ?. let {
                it.visibility = View.VISIBLE
            }
            // setText returns the holder, so the detail line is set on the same row. It reads like
            // "已满100元享9折", using the bean's fullAmount and discount.
            helper.setText(R.id.tv_tag, "满折") ?.let {
                it.setText(R.id.tv_detail, "已满${item.fullDiscount ?. fullAmount}" + "元享" +
                        "${item.fullDiscount ?. discount}折")
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rl_act_tag) ?. let {
                it.visibility = View.GONE
            }
        }
        val tvNum = helper.getView<TextView>(R.id.tv_shopnum)
        // Shows the shop-level goodsQuantity, not the per-item sum used for the count label above.
        tvNum.text = item.goodsQuantity.toString()
        // The gift row needs both a fullGiving bean and a non-empty gift list. The threshold tip
        // is rewritten only when fullAmount is non-zero; otherwise the tip text from an earlier
        // bind stays.
        if (EmptyUtils.isNotEmpty(item.fullGiving)) {
            //是否有满赠
            if (EmptyUtils.isNotEmpty(item.fullGiving ?. gifts)) {
                //有满赠活动
                if (EmptyUtils.isNotEmpty(item.fullGiving ?. fullAmount) && item.fullGiving ?. fullAmount != 0.00) {
                    helper.setText(R.id.gift_tip, "已满${item.fullGiving?.let { formatMoneySimply(it.fullAmount) }}元可领赠品${item.fullGiving?.quantity}件")
                }
                helper.getView<View>(R.id.rl_gift) ?. let { it.visibility = View.VISIBLE }
            } else {
                //没有满赠
                helper.getView<View>(R.id.rl_gift) ?. let { it.visibility = View.GONE }
            }
        } else {
            helper.getView<View>(R.id.rl_gift) ?. let { it.visibility = View.GONE }
        }

        // The bind-time position is stored in the view tag, and the click reads it back when
        // tapped. giftDialog then reports that position minus one.
        helper.getView<View>(R.id.rl_gift).tag = helper.position
        helper.getView<View>(R.id.rl_gift) ?. setOnClickListener{ giftDialog(item?.fullGiving,
                it.tag as Int) }
        if (EmptyUtils.isNotEmpty(item.fullSendCoupon)) {
            // A coupon amount of zero hides the voucher text.
            if (item.fullSendCoupon?.couponAmount != 0.00) {
                helper.getView<TextView>(R.id.tv_voucher).visibility = View.VISIBLE
                // The amount is inserted with default Double formatting, so 5.0 shows as "5.0元返券".
                helper.setText(R.id.tv_voucher, "支付成功可获得${item.fullSendCoupon ?. couponAmount}元返券")
            } else {
                helper.getView<TextView>(R.id.tv_voucher).visibility = View.GONE
            }
        } else {
            helper.getView<TextView>(R.id.tv_voucher).visibility = View.GONE
        }
        if (item.couponList != null) {
            // An empty non-null coupon list hides the offers row.
            if (item.couponList.size > 0) {
                var voucherPrice = 0.0
                var tag = 0
                // Only coupons with a positive derateAmount that are selected count. For example,
                // with [0.0, 5.0 selected], the first entry sets "选择优惠", then the second sets
                // "-5.00" and shows the best-offer mark. The last qualifying coupon in the list
                // sets the text.
                for (i in 0 until item.couponList.size) {
                    if (item.couponList[i].derateAmount > 0) {
                        if (item.couponList[i].isSelect) {
                            tag++
                            voucherPrice = item.couponList[i].derateAmount
                            helper.setText(R.id.act_sub_title,
                                    "-" + String.format("%.2f", voucherPrice))
                            helper.getView<TextView>(R.id.tv_excellent).visibility = View.VISIBLE
                        }
                    } else if (tag <= 0) {
                        helper.setText(R.id.act_sub_title, "选择优惠")
                        helper.getView<TextView>(R.id.tv_excellent).visibility = View.GONE
                    }
                }
                // This covers lists where every coupon is positive but none is selected, since the
                // in-loop fallback runs only for non-positive amounts.
                if (tag <= 0) {
                    helper.setText(R.id.act_sub_title, "选择优惠")
                    helper.getView<TextView>(R.id.tv_excellent).visibility = View.GONE
                }
                voucherAmount = voucherPrice
                helper.getView<RelativeLayout>(R.id.rl_offers).visibility = View.VISIBLE
            } else {
                helper.getView<RelativeLayout>(R.id.rl_offers).visibility = View.GONE
            }

        } else {
            helper.getView<RelativeLayout>(R.id.rl_offers).visibility = View.GONE
        }
        // Like the gift row, the offers row keeps its bind position in its tag. voucherDialog
        // stores that position unchanged in positionTag.
        helper.getView<RelativeLayout>(R.id.rl_offers).tag = helper.position
        helper.getView<RelativeLayout>(R.id.rl_offers)
                .setOnClickListener {
                    voucherDialog(item, it.tag as Int)
                }

        //  是否是购物车过来的
        if (!isShoppingCartFrom) {
            // Quantity editing is shown only for orders that came from the shopping cart.
            helper.getView<RelativeLayout>(R.id.lay_modify).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.lay_modify).visibility = View.VISIBLE
        }
        helper.getView<ImageView>(R.id.bt_reduce)
                .setOnClickListener {
                    //点减
                    morelistener ?. onAdapterOnclick("", helper.position - 1, 2)
                }
        helper.getView<ImageView>(R.id.bt_add)
                .setOnClickListener {
                    //点加
                    morelistener ?. onAdapterOnclick("", helper.position - 1, 3)
                }
        tvNum.setOnClickListener {
            //点击修改数字
            morelistener ?. onAdapterOnclick(tvNum.text.toString(), helper.position - 1, 6)
        }
    }

    /**
     * 获取已选的 礼品数量
     */
    private fun getGiftsCount(info: ShopListBean.FullGivingBean?): Int {
        // A null bean or an empty gift list gives 0. Otherwise the result is the number of gifts
        // whose isSelect is true.
        if (info == null) return 0
        var size = 0
        if (!(info.gifts == null || info.gifts.size <= 0)) {
            for (i in 0 until info.gifts.size) {
                if (info.gifts[i].isSelect) size++
            }
        }
        return size
    }

    /**
     * 点击事件
     */
    fun setonAdapterOnclick(morelistener: OnEdittextStateChangeListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.morelistener = morelistener
    }

    /**
     * 弹出赠品页面
     */
    private fun giftDialog(info: ShopListBean.FullGivingBean?, position: Int) {
        // Shares the dialog_goodsdetail_exercise layout with voucherDialog. It switches on the
        // gift section, divider and commit button, and sets the selection counters.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goodsdetail_exercise, null)
        val layout = view as LinearLayout
        val giftDialog = AlertDialog.Builder(mContext, R.style.goodsdetaildialog).create()
        giftDialog.show()
        // The context is cast to Activity, so this adapter must be created with an Activity
        // context. Window attributes are changed after show(). On a 1080×1920 display the dialog
        // is 1080 wide and 1920 / 3 * 2 = 1280 tall.
        val display = (mContext as Activity).windowManager.defaultDisplay
        val lp = giftDialog.window !!.attributes
        lp.width = display.width //设置宽度
        lp.height = display.height / 3 * 2
        lp.x = 0
        lp.y = ScreenUtils.getScreenHeight(mContext) / 2
        giftDialog.window !!.attributes = lp
        giftDialog.window !!.setContentView(layout)
        val tv_title = layout.findViewById<TextView>(R.id.tv_title)
        val layGift = layout.findViewById<LinearLayout>(R.id.lay_gift)
        layGift.visibility = View.VISIBLE
        val tvSelectNum = layout.findViewById<TextView>(R.id.tv_selectnum)
        val tvSelectMax = layout.findViewById<TextView>(R.id.tv_selectmax)
        val xian = layout.findViewById<View>(R.id.v_xian)
        xian.visibility = View.VISIBLE
        val recl_view = layout.findViewById<RecyclerView>(R.id.recl_view)
        recl_view.layoutManager = LinearLayoutManager(mContext)
        val btn_commit = layout.findViewById<Button>(R.id.btn_commit)
        btn_commit.visibility = View.VISIBLE
        tv_title.text = "选择赠品"
        tvSelectNum.text = "已选择" + getGiftsCount(info) + "件"
        tvSelectMax.text = "(最多可选择${info?.quantity}件)"
        // The adapter gets the selection counter view along with the gift bean.
        val giftAdapter = DialogSurePayGiftAdapter(info, mContext, tvSelectNum)
        recl_view.adapter = giftAdapter
        val iv_close = layout.findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener { giftDialog.dismiss() }
        // Commit hands back the gift list from the same bean the dialog showed, with the row
        // position minus one, and then closes.
        btn_commit.setOnClickListener {
            if (morelistener != null) {
                morelistener ?. onSelectGiftListener(info ?. gifts, position - 1)
            }
            giftDialog.dismiss()
        }
    }

    /**
     * 弹出优惠券页面
     */
    private fun voucherDialog(info: ShopListBean?, tagPosition: Int) {
        // The field must be set before the dialog opens because the coupon click callback reads it
        // later.
        positionTag = tagPosition
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goodsdetail_exercise, null)
        val layout = view as LinearLayout
        val voucherDialog = AlertDialog.Builder(mContext, R.style.goodsdetaildialog).create()
        voucherDialog.show()
        val display = (mContext as Activity).windowManager.defaultDisplay
        val lp = voucherDialog.window !!.attributes
        lp.width = display.width //设置宽度
        // Taller dialogs use a ratio here of three fifths. A 1920-pixel display gives 1920 / 5 * 3
        // = 1152, and integer division runs before the multiplication.
        lp.height = display.height / 5 * 3
        lp.x = 0
        lp.y = ScreenUtils.getScreenHeight(mContext) / 2
        voucherDialog.window !!.attributes = lp
        voucherDialog.window !!.setContentView(layout)
        val tv_title = layout.findViewById<TextView>(R.id.tv_title)
        tv_title.text = "优惠券"
        val llGift = layout.findViewById<LinearLayout>(R.id.lay_gift)
        llGift.visibility = View.VISIBLE
        val tvDesc = layout.findViewById<TextView>(R.id.tv_selectmax)
        tvDesc.text = "可从以下优惠券选用一张，已为你推荐最优"
        val recl_view = layout.findViewById<RecyclerView>(R.id.recl_view)
        recl_view.layoutManager = LinearLayoutManager(mContext as Activity?)
        val voucherAdapter = DialogSurePayVoucherAdapter(info ?. couponList)
        recl_view.adapter = voucherAdapter
        // The callback argument is the tapped coupon's index in couponList. A selected coupon
        // reports its derateAmount and couponId with true. Otherwise the listener gets 0.0, "-1"
        // and false.
        voucherAdapter.setVouherOnclick {
            if (info ?. couponList!![it].isSelect) {
                if (morelistener != null) {
                    // Unlike the other callbacks, the row position passed here is positionTag as
                    // stored, without subtracting one.
                    morelistener ?. onVoucherOnclick(
                            info.couponList!![it].derateAmount, info.couponList!![it]
                        .couponId, it, positionTag, true
                    )
                }
            } else {
                if (morelistener != null) {
                    morelistener ?. onVoucherOnclick(0.0, "-1", it, positionTag, false)
                }
            }
            // Rebinding every row recomputes each coupon label from the beans' isSelect flags
            // before the dialog closes.
            notifyDataSetChanged()
            voucherDialog.dismiss()
        }
        val iv_close = layout.findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener { voucherDialog.dismiss() }
    }

    //事件回调
    interface OnEdittextStateChangeListener {
        // shopId shopName
        fun onContactClick(shopID: Int?, shopName: String)

        // type: 2减 3加 6直接输入修改
        fun onAdapterOnclick(message: String, i: Int, type: Int)

        /**
         * 选完礼品之后回调
         */
        fun onSelectGiftListener(gift: List<GoodsListBean>?, shopPosition: Int)

        /**
         * 选完 优惠券之后回调
         */
        fun onVoucherOnclick(voucher: Double,
                             voucherId: String,
                             vcherPositon: Int,
                             position: Int,
                             isSelect: Boolean)
    }

    /**
     * Called without an argument, it resets the flag to false and hides quantity editing on rows
     * bound afterwards.
     */
    fun setIsShoppingCartFrom(isShoppingCartFrom: Boolean = false) {
        this.isShoppingCartFrom = isShoppingCartFrom
    }
}
