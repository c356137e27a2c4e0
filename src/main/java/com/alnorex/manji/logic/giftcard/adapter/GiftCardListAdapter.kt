/*
 * Binds each shop group of the gift-card cart to a row with a header and a nested list of that
 * shop's cards, using a new GiftCardListItemAdapter on every bind. The outer adapter registers
 * itself as the nested adapter's OnCardSelectListener. It forwards every card selection and
 * quantity callback, plus its own shop select-all and clear-failure actions, to a single
 * OnShopHomeSelectListener. Tapping the shop header posts a "shop" GiftCardEvent on the default
 * EventBus instead. A group whose isFailure is 1 replaces the shop name and select-all box with a
 * failure title and a clear button.
 */
package com.alnorex.manji.logic.giftcard.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.commodities.shopCart.CardGoods
import com.alnorex.manji.entity.commodities.shopCart.GiftCardListBean
import com.alnorex.manji.event.GiftCardEvent
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the OnCardSelectListener for every nested card adapter it creates, so card events from
 * all rows arrive here carrying the row position given to that adapter.
 */
class GiftCardListAdapter : BaseQuickAdapter<GiftCardListBean, BaseViewHolder>(R.layout.item_gift_card_list), GiftCardListItemAdapter.OnCardSelectListener {

    /**
     * Set by addOnShopHomeSelectListener; until then every header click and forwarded card event
     * is dropped by the null checks.
     */
    private var listener: OnShopHomeSelectListener? = null
    override fun convert(helper: BaseViewHolder?, item: GiftCardListBean?) {
        val cbAll = helper?.getView<CheckBox>(R.id.cbAll)
        cbAll?.isChecked = item?.isCheckShop!!

        val rcv = helper?.itemView?.findViewById<RecyclerView>(R.id.rcv) as RecyclerView
        // A new layout manager and adapter are set on every bind, so a recycled row always shows
        // the current group's cardGoodsList.
        rcv?.layoutManager = LinearLayoutManager(mContext)
        //不滑动
        rcv?.isNestedScrollingEnabled = false
        // The row's layoutPosition at bind time becomes the nested adapter's parentPos, which it
        // reports with select, add and reduce events.
        val adapter = GiftCardListItemAdapter(item.isFailure, item.cardGoodsList!!, helper.layoutPosition)
        rcv?.adapter = adapter
        adapter.setNewData(item.cardGoodsList)
        adapter.addOnCardSelectListener(this)

        // The tag comes from the model state before the tap: an unchecked group sends 0 (select
        // all) and a checked one sends 1 (undo). The box's own toggle is not written back to item
        // here; the listener decides the new state.
        cbAll?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //实现店铺全选的逻辑
                if (listener != null) {
                    if (!item.isCheckShop) {
                        listener?.onShopSelect(item, 0, helper.layoutPosition)
                    } else {
                        listener?.onShopSelect(item, 1, helper.layoutPosition)
                    }
                }
            }

        })
        helper.getView<LinearLayout>(R.id.llShop).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //此处跳转进店铺详情
                val event = GiftCardEvent("shop", item.shopID)
                EventBus.getDefault().post(event)
            }

        })

        val cbAll1 = helper.getView<CheckBox>(R.id.cbAll)
        val tvShopName = helper.getView<TextView>(R.id.tvShopName)

        val tvFailureName = helper.getView<TextView>(R.id.tvFailureName)
        val tvClearFailure = helper.getView<TextView>(R.id.tvClearFailure)

        // Failure groups hide the select-all box and shop name, and show the name in tvFailureName
        // next to the clear button. Any other value restores the normal header, which recycled
        // rows rely on.
        if (item.isFailure == 1) {
            cbAll1.visibility = View.GONE
            tvShopName.visibility = View.GONE

            tvFailureName.visibility = View.VISIBLE
            tvClearFailure.visibility = View.VISIBLE

            tvFailureName.text = item.shopName
        } else {
            cbAll1.visibility = View.VISIBLE
            tvShopName.visibility = View.VISIBLE

            tvFailureName.visibility = View.GONE
            tvClearFailure.visibility = View.GONE

            tvShopName.text = item.shopName
        }

        // Joins the ids of all cards in a failure group with commas, so ids 5, 7 and 9 give
        // "5,7,9". It passes that string and the row position to onClearFailure. For non-failure
        // groups the button is hidden and the click does nothing.
        tvClearFailure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val sb = StringBuffer()
                if (item.isFailure == 1) {
                    item.cardGoodsList?.forEachIndexed { index, cardGoods ->
                        if (index == 0) {
                            sb.append(cardGoods.id)
                        } else {
                            sb.append("," + cardGoods.id)
                        }

                    }
                    if (listener != null) {
                        listener?.onClearFailure(sb.toString(), helper.layoutPosition)
                    }

                }
            }
        })
    }

    /**
     * Card-level callbacks pass through unchanged; for select, add and reduce, position is the
     * parentPos the nested adapter received at bind time.
     */
    override fun onCardSelect(data: List<CardGoods>, card: CardGoods, isChecked: Boolean, position: Int) {
        if (listener != null && listener != null) {
            listener?.onCardSelect(data, card, isChecked, position)
        }

    }

    override fun onAdd(cardList: List<CardGoods>, card: CardGoods, position: Int) {
        if (listener != null && listener != null) {
            listener?.onAdd(cardList, card, position)
        }
    }

    override fun onReduce(cardList: List<CardGoods>, card: CardGoods, position: Int) {
        if (listener != null && listener != null) {
            listener?.onReduce(cardList, card, position)
        }
    }

    override fun onEdit(cardList: List<CardGoods>, card: CardGoods, position: Int, editText: EditText) {
        if (listener != null && listener != null) {
            listener?.onEdit(cardList, card, position, editText)
        }
    }

    /**
     * This adapter only reports user actions; selection, quantity and clearing changes are left to
     * the implementer.
     */
    interface OnShopHomeSelectListener {
        /**
         * tag 0为点击商家选中，tag1为点击商家撤销
         */
        fun onShopSelect(data: GiftCardListBean, tag: Int, position: Int)

        fun onCardSelect(data: List<CardGoods>, card: CardGoods, isChecked: Boolean, parentPos: Int)

        fun onAdd(cardList: List<CardGoods>, card: CardGoods, position: Int)

        fun onReduce(cardList: List<CardGoods>, card: CardGoods, position: Int)

        fun onEdit(cardList: List<CardGoods>, card: CardGoods, position: Int, editText: EditText)

        fun onClearFailure(cartId: String, layoutPosition: Int)
    }

    fun addOnShopHomeSelectListener(listener: OnShopHomeSelectListener) {
        this.listener = listener
    }
}
