package com.alnorex.manji.logic.product.fragment

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.StringUtil
import java.util.Collections

class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener,
        IBusinessResponseListener<String> , PullUpToLoadMore.PullUpToLoadMoreListener {

    private var price = 0.00
    private var goodsId : Long = 0

    /**临时的一个存储价格的地方*/
    private var list = mutableListOf<Double>()
    private var sellPrice = 0.toDouble()
    private var activePrice = 0.toDouble()

    //只在第一次比较时确定goodsId
    private var isEtc = true

    private  var activeStock: Int = 0
    private var lastStock : Int = 0

    private var tvFlash: TextView? = null

    private var noPrice: TextView? = null

    private var restrictions: TextView? = null

    private var tvTag: TextView? = null

    private var tvLimit: TextView? = null
    /** 注意：限购数，如果为-1，那么就表示不加之后的那句话。 如果 >0，就加上*/
    private var LimitationCount = -1

    private fun bind(wBean: WareDetailActivityGetBean?) {
        // A null bean or null datas makes the whole bind a no-op, leaving the views unchanged.
        if (wBean != null && wBean!!.getDatas() != null) {

            if (EmptyUtils.isNotEmpty(wBean?.getDatas()?.getPlatformActivity())) {
                if (wBean!!.getDatas().getPlatformActivity().getGoods_list() != null && wBean!!.getDatas().getPlatformActivity().getGoods_list().size > 0) {
                    var size = wBean!!.getDatas().getPlatformActivity().getGoods_list().size

                    //数据加入到集合
                    for(i in 0 until size){
                        var price = wBean.datas.platformActivity.goods_list[i].activePrice
                        list.add(price)
                    }

                    //最低活动价
                    var mind = Collections.min(list)

                    for( i in 0 until size){
                        var price  = wBean.datas.platformActivity.goods_list[i].activePrice
                        if (isEtc) {
                            if(mind == price){
                                goodsId = wBean.datas.platformActivity.goods_list[i].goodsId
                            }
                            isEtc = false
                        }

                        var goodsIds = wBean.datas.platformActivity.goods_list[i].goodsId
                        if(EmptyUtils.isNotEmpty(goodsId) && (goodsId == goodsIds)){

                            //找到最低价的那个当前活动的限购信息
                            this.LimitationCount = wBean.datas.platformActivity.goods_list[i].limitation

                            this.activeStock = wBean.datas.platformActivity.goods_list[i].activeStock

                            this.lastStock = wBean.datas.platformActivity.goods_list[i].lastStock

                            //设置活动价
                            this.activePrice = wBean.datas.platformActivity.goods_list[i].activePrice

                            // The matched item's sellPrice becomes the struck-through original
                            // price shown beside the active price.
                            sellPrice = wBean.datas.platformActivity.goods_list[i].sellPrice

                        }
                    }
                }



                if ( EmptyUtils.isNotEmpty(wBean.datas.platformActivity.type) && wBean!!.getDatas()?.getPlatformActivity()?.getType() == 2) {

                    // Slashes are turned into dashes in both timestamps so the two strings reach
                    // the comparison in the same date format.
                    if (DateUtils.getTimeSmoll(wBean.datas.platformActivity.systemTime.replace("/", "-"), wBean.datas.platformActivity.startTime.replace("/", "-"))) {

                        //隐藏控件，显示控件
                        tvFlash!!.visibility = View.VISIBLE
                        noPrice!!.visibility = View.GONE

                        //数据格式化，
                        var Price = String.format("%.2f", activePrice)

                        //格式化显示
                        view!!.findViewById<TextView>(R.id.tv_price)?.setVisibility(View.GONE)
                        view!!.findViewById<TextView>(R.id.tv_active_prices).setVisibility(View.VISIBLE)

                        //设置文字大小并给控件赋值
                        StringUtil.strSize(19, 15, Price, view!!.findViewById<TextView>(R.id.tv_active_prices))

                    } else {
                        noPrice!!.text = "¥" + String.format("%.2f", sellPrice)
                        noPrice!!.visibility = View.VISIBLE
                        //原价加删除线
                        noPrice!!.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

                        var Price = String.format("%.2f", activePrice)
                        view!!.findViewById<TextView>(R.id.tv_price)?.setVisibility(View.GONE)
                        view!!.findViewById<TextView>(R.id.tv_active_prices).setVisibility(View.VISIBLE)

                        StringUtil.strSize(19, 15, Price, view!!.findViewById<TextView>(R.id.tv_active_prices))


                        //限购信息的区域
                        if (LimitationCount <= 0) {
                            restrictions!!.text = ""
                        } else {
                            restrictions!!.text = "每人限购" + LimitationCount + "件"
                        }
                    }

                    // For type 2 these two views are hidden whichever timing branch ran above.
                    view!!.findViewById<TextView>(R.id.tv_sellPrice).setVisibility(View.GONE)
                    view!!.findViewById<TextView>(R.id.tv_marketPrice).setVisibility(View.GONE)

                }

                // Type 1 and type 2 are exclusive, so at most one of the two blocks runs per bind.
                if ( EmptyUtils.isNotEmpty(wBean.datas.platformActivity.type) && (wBean!!.getDatas()?.getPlatformActivity()?.getType() == 1)) {

                    var sellPrices = "¥" + String.format("%.2f", sellPrice)

                    //原价加删除线
                    view!!.findViewById<TextView>(R.id.tv_marketPrice).setText(sellPrices)
                    // setFlags overwrites all flags, so ANTI_ALIAS_FLAG is passed again together
                    // with the strike-through.
                    view!!.findViewById<TextView>(R.id.tv_marketPrice).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

                    var activePrices = "¥" + String.format("%.2f", activePrice)

                    view!!.findViewById<TextView>(R.id.tv_sellPrice).setVisibility(View.GONE)

                    view!!.findViewById<TextView>(R.id.tv_activePrice).visibility = View.VISIBLE

                    StringUtil.strSize(19, 15, activePrices, view!!.findViewById<TextView>(R.id.tv_activePrice))


                    tvTag!!.visibility = View.VISIBLE
                    tvLimit!!.visibility = View.VISIBLE

                    // Same rule as the type 2 branch: a count of 0 or less clears the text, a
                    // positive count adds the limit sentence.
                    if (LimitationCount <= 0) {
                        tvLimit!!.text = ""
                    } else {
                        tvLimit!!.text = "每人限购" + LimitationCount + "件"
                    }

                }
            }
        }
    }

}
