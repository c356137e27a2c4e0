/*
 * Binds one shop's gift cards inside a row of GiftCardListAdapter, showing each card's image,
 * title, price, quantity and a card-type badge. The constructor values apply to every item:
 * isFailure switches rows to a failure layout that shows failureReason, cardList is passed back
 * with each event, and parentPos identifies the outer row. Checkbox, add, reduce and
 * quantity-field taps go to the single OnCardSelectListener. Tapping the item itself posts a
 * "goods" GiftCardEvent with the article id on the default EventBus.
 */
package com.alnorex.manji.logic.giftcard.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.commodities.shopCart.CardGoods
import com.alnorex.manji.event.GiftCardEvent
import com.kotlin.base.utils.GlideUtils
import org.greenrobot.eventbus.EventBus

/**
 * isFailure, cardList and parentPos are read on every bind but never reassigned here, so a new
 * instance is needed whenever the outer row's data or position changes.
 */
class GiftCardListItemAdapter(private var isFailure: Int, private var cardList: List<CardGoods>, private var parentPos: Int) : BaseQuickAdapter<CardGoods, BaseViewHolder>(R.layout.item_chrildens_gift_card_list) {
    /**
     * Set by addOnCardSelectListener; without it every tap except the item click is ignored.
     */
    private var listener: OnCardSelectListener? = null
    override fun convert(helper: BaseViewHolder?, item: CardGoods?) {
        //商品图片
        GlideUtils.display(mContext, item?.imgUrl!!, helper?.itemView?.findViewById<ImageView>(R.id.ivImage) as ImageView)
        //商品标题
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvMoney, "¥" + item.sellPrice)
                .setText(R.id.etSelectSum, item.quantity.toString())

        //商品类型
        if (item.cardType == "Entity") {
            // Only "Entity" and "Virtual" show a badge, each with its own drawable; any other
            // cardType hides it.
            helper.getView<ImageView>(R.id.ivCardType)?.visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.ivCardType)?.setImageResource(R.drawable.cardlist_entitycard)
        } else if (item.cardType == "Virtual") {
            helper.getView<ImageView>(R.id.ivCardType)?.visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.ivCardType)?.setImageResource(R.drawable.cardlist_electroniccard)
        } else {
            helper.getView<ImageView>(R.id.ivCardType)?.visibility = View.GONE
        }

        val cbSelect = helper.getView<CheckBox>(R.id.cbSelect)
        val tvFailure = helper.getView<TextView>(R.id.tvFailure)

        val tvMoney = helper.getView<TextView>(R.id.tvMoney)
        val tvFaceValue = helper.getView<TextView>(R.id.tvFaceValue)
        val llRule = helper.getView<LinearLayout>(R.id.llRule)
        // INVISIBLE rather than GONE keeps the checkbox's layout space. In failure mode
        // tvFaceValue shows the failure reason in place of the face value, and the price and rule
        // views are hidden.
        if (isFailure == 1) {
            cbSelect.visibility = View.INVISIBLE
            tvFailure.visibility = View.VISIBLE

            tvMoney.visibility = View.GONE

            tvFaceValue.text =item.failureReason
            llRule.visibility = View.GONE
        } else {
            cbSelect.visibility = View.VISIBLE
            tvFailure.visibility = View.GONE

            tvMoney.visibility = View.VISIBLE

            tvFaceValue.text ="面值：" + item.faceValue
            llRule.visibility = View.VISIBLE
        }

        val checkBox = helper.getView<CheckBox>(R.id.cbSelect)
        // The box starts from the stored isCheckCard. The change listener then reports the new
        // state with the whole cardList and parentPos, leaving the model update to the listener.
        checkBox.isChecked = item.isCheckCard
        checkBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                //单个商品的点击逻辑
                if (listener != null && listener != null) {
                    listener?.onCardSelect(cardList, item, isChecked, parentPos)
                }
            }
        })

        // Reduce and add only report the tap; the shown quantity changes only after the data is
        // updated and the row is rebound.
        helper.getView<ImageView>(R.id.ivReduce).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //减少商品数量
                if (listener != null && listener != null) {
                    listener?.onReduce(cardList, item, parentPos)
                }
            }
        })

        helper.getView<ImageView>(R.id.ivAdd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //增加商品数量
                if (listener != null && listener != null) {
                    listener?.onAdd(cardList, item, parentPos)
                }
            }
        })
        val editText = helper.getView<EditText>(R.id.etSelectSum)
        // Unlike the other events, onEdit receives this item's position inside the nested list
        // rather than parentPos, together with the EditText itself.
        editText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //编辑商品数量
                if (listener != null && listener != null) {
                    listener?.onEdit(cardList, item, helper.layoutPosition, editText)
                }
            }
        })
        // Opening goods detail goes through the EventBus with articleID rather than the listener,
        // so it fires even when no listener is set.
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //点击商品跳转商品详情
                val event = GiftCardEvent("goods", articleID = item.articleID)
                EventBus.getDefault().post(event)
            }

        })
    }

    /**
     * Implemented by GiftCardListAdapter, which forwards each call to its own listener.
     */
    interface OnCardSelectListener {
        fun onCardSelect(data: List<CardGoods>,card: CardGoods, isChecked: Boolean, position: Int)

        fun onAdd(cardList: List<CardGoods>,card: CardGoods, position: Int)

        fun onReduce(cardList: List<CardGoods>,card: CardGoods, position: Int)

        fun onEdit(cardList: List<CardGoods>,card: CardGoods, position: Int, editText: EditText)

    }

    fun addOnCardSelectListener(listener: OnCardSelectListener) {
        this.listener = listener
    }
}
