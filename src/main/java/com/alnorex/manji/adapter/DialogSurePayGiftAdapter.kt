/*
 * Lists the gifts of a purchase-threshold giveaway and lets the user pick up to bean.quantity of
 * them. Each gift keeps its own isSelect flag, and the running total lives in count. Every bind
 * reloads count from bean.selectCount, and every accepted click writes it back, so the bean holds
 * the total across rebinds. An optional TextView shows the current count, and an accepted click
 * redraws all rows through notifyDataSetChanged.
 */
package com.alnorex.manji.adapter

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ToastUtil

class DialogSurePayGiftAdapter(private var bean: OrderGoodsSureBeans.DataBean.ShopListBean.FullGivingBean?, private var context: Context, private val tvSelectNum: TextView?) : RecyclerView.Adapter<DialogSurePayGiftAdapter.ViewHolder>() {

    /**
     * The gifts come from bean.gifts; if bean or its gifts are null, the list has zero items.
     */
    private var list: List<OrderGoodsSureBeans.DataBean.GoodsListBean>? = bean?.gifts
    private var count = 0

    /**
     * This swaps the data without notifying the adapter, so rows change only when the caller
     * triggers a redraw.
     */
    fun setList(bean: OrderGoodsSureBeans.DataBean.ShopListBean.FullGivingBean, context: Context) {
        this.bean = bean
        this.list = bean.gifts
        this.context = context
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_dialogsurepay_gift, viewGroup, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder?.title?.text = "" + list!![position].title
        // Gift rows always show zero as the current price, with the market price struck through
        // beside it.
        viewHolder?.nowPrice?.text = formatMoneyShow(0.0)
        viewHolder?.oldPrice?.text = "¥" + String.format("%.2f", list!![position].marketPrice)
        viewHolder?.oldPrice?.paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        GlideUtils.display(context, list!![position].imgUrl, viewHolder.img)
        if (list!![position].isSelect) {
            viewHolder?.select?.visibility = View.VISIBLE
        } else {
            viewHolder?.select?.visibility = View.GONE
        }
        // The !! throws if bean is null, because the safe call yields null before the assertion.
        this.count = bean?.selectCount!!
        viewHolder?.view?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With a quantity of one, tapping the selected gift clears it and resets count to
                // 0. Tapping another gift while one is selected only shows the limit toast; it
                // does not switch the selection.
                if (bean!!.quantity == 1) {//选择的件数
                    if (list!![position].isSelect) {
                        list!![position].isSelect = false
                        count = 0
                    } else {
                        if (count == 1) {
                            ToastUtil.toast("最多可选择" + bean!!.quantity + "件")
                            return
                        } else {
                            list!![position].isSelect = true
                            list!![position].isFirst = true
                            count = 1
                        }
                    }
                } else {
                    if (list!![position].isSelect) {
                        count--
                        list!![position].isSelect = false
                    } else {
                        // count is raised before the check and lowered again on rejection. For
                        // example, with quantity 2 and two gifts chosen, count goes to 3, 2 < 3
                        // triggers the toast, and count returns to 2.
                        count++
                        if (bean!!.quantity < count) {
                            ToastUtil.toast("最多可选择" + bean!!.quantity + "件")
                            count--
                            return
                        } else {
                            list!![position].isSelect = true
                            list!![position].isFirst = true
                        }
                    }
                }
                // The label is optional; a null TextView just skips the count text.
                if (tvSelectNum != null) {
                    tvSelectNum.text = "已选择" + count + "件"
                }
                if (list!![position].isSelect) {
                    viewHolder?.select?.visibility = View.VISIBLE
                } else {
                    viewHolder?.select?.visibility = View.GONE
                }
                // The total is written back so the next bind reloads the same count. A rejected
                // click returns earlier and changes neither the bean nor the views.
                bean!!.selectCount = count
                notifyDataSetChanged()
            }
        })
    }

    override fun getItemCount(): Int {
        return if (list == null)
            0
        else
            list!!.size
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val nowPrice: TextView = view.findViewById(R.id.tv_nowprice)
        val oldPrice: TextView = view.findViewById(R.id.tv_oldprice)
        val select: RelativeLayout = view.findViewById(R.id.rl_select)
        val img: ImageView = view.findViewById(R.id.iv_img)
    }

}
