/*
 * Reacts to a change in the SKU selection. It builds a label of the chosen attribute names and a
 * comma-joined id key, shows the label and posts it on the default EventBus. It then looks the key
 * up in the product's stock entries to show price, stock and goods number, and to pass the goods
 * id to the fragment. With no match, or with nothing selected, it falls back to the first goods'
 * sell price, zero stock and the first spec option's image.
 */
package com.alnorex.manji.logic.main.shopcart

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnorex.manji.R
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.widgets.CornersTransform

import org.greenrobot.eventbus.EventBus

/**
 * The views and data it writes to are fixed at construction; the last three arguments only go to
 * the ItemClickListener base.
 */
internal class SkuItemClickListener(
    private val fragment: NewShopCartFragment,
    private val picSize: ImageView,
    private val activityGuigeInfo: WareSpecInfo,
    private val selectStr: TextView,
    private val testData: ProductModel,
    private val dPrice: TextView,
    private val dKuncun: TextView,
    private val tvGoodsNo: TextView,
    private val adapter: SkuAdapter,
    private val mUiData: UiData,
    context: Context?,
    skuAdapter: SkuAdapter?,
    uiData: UiData?
) : ItemClickListener(context, skuAdapter, uiData) {

    /**
     * Throws if mUiData is null; the selection comes from this argument, not from the constructor
     * property of the same name.
     */
    override fun onClickListener(mUiData: UiData?) {
        val list = mUiData!!.selectedEntities
        var selectSpc = ""
        var strSpc = ""
        run {
            var i = 0
            val size = list.size
            while (i < size) {
                fragment.requests.load(list[0].image)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CornersTransform(fragment.mActivity, 10))
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.image_loading)
                    .into(picSize)
                // Each selected entity adds its attributeMemberId and a comma, so ids 12 and 34
                // give "12,34,".
                strSpc += list[i].attributeMemberId.toString() + ","
                // attributeGroupId is used as an index into spec, so it must lie within that list.
                val keyName = activityGuigeInfo.spec[list[i].attributeGroupId].string
                selectSpc += keyName + ":" + list[i].name + "\t\t"
                i++
            }
        }
        var isstate = false
        // strSpc is non-empty exactly when at least one entity is selected.
        if ("" != strSpc) {
            selectStr.text = selectSpc
            EventBus.getDefault().post(selectSpc)
            // Drop the trailing comma so the ids match the stock map keys
            strSpc = strSpc.substring(0, strSpc.length - 1)

            // Only an entry whose key equals the joined ids, such as "12,34", updates the price,
            // stock, goods id and goods number.
            for ((key, value) in testData.productStocks) {
                if (strSpc == key) {
                    isstate = true
                    // Price is shown with two decimals, so 9.5 becomes "9.50".
                    dPrice.text = "" + String.format("%.2f", value.price)
                    dKuncun.text = value.stock.toString() + "件"
                    fragment.setGoodsId(value.goodsID)
                    tvGoodsNo.text = value.goodsNo
                }
            }
            // No stock entry matched the selection; goods and spec must both have a first element
            // here.
            if (!isstate) {
                dKuncun.text = "0件"
                dPrice.text =
                    "" + String.format("%.2f", activityGuigeInfo.goods[0].sellPrice)
                fragment.requests.load(activityGuigeInfo.spec[0].`object`[0].image)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                        CornersTransform(fragment.mActivity, 10)
                    )
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.image_loading)
                    .into(picSize)
            }
        } else {
            // Nothing selected: reset the label and show the same fallback price, zero stock and
            // image.
            selectStr.text = "请选择商品规格"
            dKuncun.text = "0件"
            dPrice.text =
                "" + String.format("%.2f", activityGuigeInfo.goods[0].sellPrice)


            fragment.requests.load(activityGuigeInfo.spec[0].`object`[0].image)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    CornersTransform(fragment.mActivity, 10)
                )
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(picSize)
        }
    }
}
