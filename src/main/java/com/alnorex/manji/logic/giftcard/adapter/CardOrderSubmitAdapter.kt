/*
 * Renders one row per shop on the order confirmation screen, and each row holds a nested list of
 * that shop's goods plus a message field. Text typed into a row's field is stored in arrayMessage
 * under the shop's ID. getMessage hands out that same map so the caller can read every shop's
 * message, and each keystroke overwrites the shop's entry.
 */
package com.alnorex.manji.logic.giftcard.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.commodities.shopCart.Shop
import com.alnorex.manji.views.MyEditText

/**确认订单适配器*/
class CardOrderSubmitAdapter : BaseQuickAdapter<Shop, BaseViewHolder>(R.layout.item_card_order_submit) {

    //订单消息
    private val arrayMessage: SparseArray<String>

    init {
        arrayMessage = SparseArray<String>()
    }

    override fun convert(helper: BaseViewHolder?, item: Shop?) {
        // The express fee is formatted to two decimals, so 8.5 shows as "¥8.50"; a null fee throws
        // through !!.
        helper?.setText(R.id.tvShopName, item?.shopName)?.setText(R.id.tvCardExpressFee, "¥" + String.format("%.2f", item?.expressFee!!))//快递费

        val rcv = helper?.getView<RecyclerView>(R.id.rcv)
        rcv?.layoutManager = LinearLayoutManager(mContext)
        rcv?.isNestedScrollingEnabled = false
        // A new child adapter is built on each bind, and it also gets the list in its constructor
        // because it uses the size to hide the last divider.
        val cardOderAdapter = CardOrderSubmitItemAdapter(item?.goodsList)
        rcv?.adapter = cardOderAdapter
        cardOderAdapter.setNewData(item?.goodsList)

        //订单消息
        val etAay = helper?.getView<MyEditText>(R.id.etAay)
        if (etAay != null) {
            // A recycled field still carries the previous shop's watcher and text, so the watcher
            // kept in its tag is removed before this shop's stored message is shown.
            (etAay.tag as? TextWatcher)?.let { etAay.removeTextChangedListener(it) }
            etAay.setText(arrayMessage.get(item?.shopID!!, ""))
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Stores the field's full current text, so a shop whose field was never
                    // edited has no entry.
                    arrayMessage.put(item?.shopID!!, etAay.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            etAay.addTextChangedListener(watcher)
            etAay.tag = watcher
        }
    }

    /**
     * Returns the live map, so later typing also shows up in the result.
     */
    val message: SparseArray<String> get() {
        return arrayMessage
    }
}
