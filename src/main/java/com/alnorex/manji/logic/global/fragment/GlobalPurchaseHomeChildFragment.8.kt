package com.alnorex.manji.logic.global.fragment

import android.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnorex.manji.R
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.logic.global.adapter.GlobalPurchaseHotSaleListAdapter
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.commodities.WareSpecSpecDetailInfo
import com.kotlin.base.data.protocol.response.commodities.WareSpecSpecInfo
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.CornersTransform
import org.greenrobot.eventbus.EventBus

class GlobalPurchaseHomeChildFragment : BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(), GlobalPurchaseHomeChildView {
    private var adapter: GlobalPurchaseHotSaleListAdapter? = null

    private var goodsID: Long = 0

    private var mWareSpecInfo: WareSpecInfo? = null

    private lateinit var testData: ProductModel

    var goodsId = -1L   //选中的商品id

    private fun showDalog1(activityGuigeInfo: WareSpecInfo, articleId:Long) {
        var mUiData = UiData()
        val  mAlertDialog  = AlertDialog.Builder(activity,R.style.GoodsSpecDialog).create()
        // The dialog is shown before setContentView and setLayout, because its window is only
        // fully set up after show.
        mAlertDialog.show()
        val  window  = mAlertDialog.window!!
        window.setContentView(R.layout.dialog_newshopcar)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mystyle)   //添加动画
        // Full screen width and two thirds of the screen height, anchored to the bottom.
        window.setLayout(ScreenUtils.getScreenWidth(context!!),ScreenUtils.getScreenHeight(context!!)*2/3)

        val selectStr = window.findViewById<View>(R.id.tv_select) as TextView  //已选择规格
        val sure = window.findViewById<View>(R.id.buy_sure) as Button
        val Dkuncun = window.findViewById<View>(R.id.tv_kucun) as TextView
        val Dprice = window.findViewById<View>(R.id.tv_price) as TextView
        val pic_size = window.findViewById<View>(R.id.pic_size) as ImageView
        val guanbi = window.findViewById<View>(R.id.iv_guanbi) as ImageView
        val bt_reduce = window.findViewById<View>(R.id.bt_reduce) as ImageView
        val bt_add = window.findViewById<View>(R.id.bt_add) as ImageView
        var tv_shopNum = window.findViewById<View>(R.id.tv_shopNum) as EditText

        bt_reduce.setOnClickListener {
            // Blank or non-numeric input counts as 1, and the count never goes below 1.
            val count = tv_shopNum.text.toString().trim().toIntOrNull() ?: 1
            if (count > 1) {
                tv_shopNum.setText((count - 1).toString())
            }
        }
        bt_add.setOnClickListener {
            // Blank or non-numeric input counts as 0, so the first tap shows 1.
            val count = tv_shopNum.text.toString().trim().toIntOrNull() ?: 0
            tv_shopNum.setText((count + 1).toString())
        }

        sure.setOnClickListener(object : View.OnClickListener {
            override  fun onClick(view: View) {
                // -1 means no complete specification with stock has been matched yet.
                if (goodsId == -1L) {
                    ToastUtil.toast("请选择规格");
                    return;
                }
                val shopNum = tv_shopNum.text.toString();
                var textnum = shopNum.trim();
                if (textnum.isEmpty()) {
                    textnum = "1";
                }
                // Only blank input is defaulted to 1; any other non-numeric text makes toInt throw
                // here.
                var buyNum = textnum.toInt();
                mPresenter.addShopCart(AddCartParameter(null,
                        articleId,
                        goodsId,buyNum,1,null))
                mAlertDialog.dismiss();
            }
        });


        guanbi.setOnClickListener { mAlertDialog.dismiss() }

        val speclist = window.findViewById<View>(R.id.ll_list) as LinearLayout

        // Both spec and its object list must be non-empty, or this throws before the dialog is
        // filled in.
        GlideUtils.display(requests, ((activityGuigeInfo.spec[0] as WareSpecSpecInfo).`object`[0] as WareSpecSpecDetailInfo).image, pic_size)

        // Each group adapter is added in the same order as the attributes, which the click
        // listeners and the preselection below rely on.
        mUiData.adapters.clear();
        for (i in 0 until testData.getAttributes().size) {

            val viewList = layoutInflater.inflate(R.layout.bottom_sheet_group, null)
            val tv_title = viewList.findViewById<View>(R.id.tv_title) as TextView
            val recycler_bottom = viewList.findViewById<View>(R.id.recycler_bottom) as RecyclerView
            val skuAdapter = SkuAdapter(getActivity(),
                    testData.getAttributes().get(i).getAttributeMembers())
            tv_title.setText(testData.getAttributes().get(i).getName())
            mUiData!!.adapters!!.add(skuAdapter)

            // Four members per row within each attribute group.
            val GridLayoutManager = GridLayoutManager(activity,4)
            recycler_bottom.setLayoutManager(GridLayoutManager)
            recycler_bottom.setAdapter(skuAdapter)
            speclist.addView(viewList)
        }

        // Log output only; the result map is what the availability check below reads.
        mUiData!!.result = Sku.skuCollection(testData.getProductStocks())
        for (key in mUiData!!.result.keys) {
            Log.d("SKU Result", "key = " + key + " value = "
                    + mUiData!!.result.get(key))
        }

        for (adapter in mUiData!!.adapters) {
            adapter.setOnClickListener(object : ItemClickListener(activity, adapter, mUiData) {
                override fun onClickListener(mUiData1: UiData) {

                    // Cleared first so that an incomplete or out-of-stock selection leaves goodsId
                    // at -1 and the confirm button refuses to add to the cart.
                    goodsId = -1L

                    val selectedEntities = mUiData1.selectedEntities;
                    var strSpc = ""
                    var selectSpc = ""
                    for (i in selectedEntities.indices) {

                        // Always loads the image of the first selected entity, on each pass of the
                        // loop, whatever i is.
                        requests.load(selectedEntities[0].image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(CornersTransform(context, 10)).error(R.drawable.ic_default)
                            .placeholder(R.drawable.image_loading).into(pic_size)

                        strSpc += selectedEntities[i].attributeMemberId.toString() + ","
                        // attributeGroupId is used directly as a list index into spec, and the
                        // safe calls turn a missing spec into the text "null" rather than failing.
                        selectSpc += mWareSpecInfo?.spec?.get(selectedEntities[i].attributeGroupId)?.string+":"+selectedEntities[i].name+"\t"+"\t"
                    }

                    var isstate=false
                    if (strSpc != "") {
                        selectStr.setText(selectSpc)
                        EventBus.getDefault().post(selectSpc)

                        // Drops the trailing comma so the joined member ids, for example "12,34,"
                        // becoming "12,34", can be compared with the keys of getProductStocks().
                        strSpc = "" + strSpc.substring(0, strSpc.length - 1)

                        val productStocks = testData.getProductStocks()
                        for (key in productStocks.keys) {
                            if (strSpc == key) {
                                isstate=true
                                val baseSkuModel = productStocks[key];

                                Dprice.setText( String.format("%.2f", baseSkuModel?.price) + "")
                                Dkuncun.setText(baseSkuModel?.stock.toString() + "件")
                                // Always true once reached, because strSpc equals key here, so
                                // goodsId is set from every stock entry whose key matches the
                                // joined member ids.
                                if (strSpc.contains(key)) {
                                    goodsId = baseSkuModel?.goodsID!!
                                }
                            }
                        }

                        // No stock entry matches the selection, so stock shows zero and price and
                        // image fall back to the first goods entry and the first spec's first
                        // image.
                        if(isstate==false)
                        {
                            Dkuncun.setText("0件")
                            Dprice.setText( "" + String.format("%.2f", activityGuigeInfo!!.goods[0]!!.sellPrice))

                            requests.load((activityGuigeInfo!!.spec[0] as WareSpecSpecInfo).`object`[0].image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(CornersTransform(context, 10)).error(R.drawable.ic_default)
                                    .placeholder(R.drawable.image_loading).into(pic_size)
                        }

                    } else {
                        selectStr.setText("请选择商品规格")
                        Dkuncun.setText("0件")
                        Dprice.setText("" + String.format("%.2f", activityGuigeInfo!!.goods[0]!!.sellPrice))

                        requests.load((activityGuigeInfo!!.spec[0] as WareSpecSpecInfo).`object`[0].image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(CornersTransform(context, 10)).error(R.drawable.ic_default)
                                .placeholder(R.drawable.image_loading).into(pic_size)
                    }
                }
            })
        }

        // Only the goods entry whose id equals goodsID prefills the dialog; if none matches,
        // nothing is preselected and goodsId keeps its earlier value.
        for (i in 0 until activityGuigeInfo.goods!!.size) {

            if (goodsID == activityGuigeInfo.goods!![i]!!.goodsID)
            {
                var item=activityGuigeInfo.goods!![i]

                Dkuncun.setText(item!!.stockQuantity.toString() + "件")
                Dprice.setText("" + item.sellPrice)
                goodsId = item.goodsID

                // Trailing empty parts are dropped, so "red,XL," yields two labels.
                val guige = item.specText!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var selStr = "";
                for (j in guige.indices) {
                    selStr += guige[j] + "\t\t"
                }
                selectStr.setText(selStr)

                // Members without stock are marked unavailable
                for (i in 0 until mUiData!!.adapters!!.size) {

                    for (entity in mUiData!!.adapters!![i].attributeMembersEntities){
                        // Members with no entry in the skuCollection result, or whose entry has no
                        // stock, get status 2.
                        if (mUiData!!.result.get(entity.attributeMemberId.toString()) != null) {
                            val baseSkuModel = mUiData!!.result.get(entity.attributeMemberId.toString())
                            if (baseSkuModel!!.stock > 0) {
                                continue
                            }
                        }
                        entity.status = 2
                    }
                }

                // Preselect the members that belong to this goods' specification
                if (testData.getAttributes() != null && testData.getAttributes().size >= 1) {
                    for (adapter in mUiData!!.adapters) {
                        val listener = adapter.onItemClickListener;
                        // The listener must know its adapter before onItemClickListener(i) is
                        // replayed below, so the click lands in the right attribute group.
                        listener.setCurrentAdapter(adapter);
                        for (i in 0 until adapter.attributeMembersEntities.size) {
                            val itemEntity = adapter.attributeMembersEntities[i]
                            // specIDs is matched by substring, so member id "1" also matches
                            // inside "12"; each match replays a click as if the user chose that
                            // member.
                            if (item.specIDs!!.contains(itemEntity.attributeMemberId.toString())) {

                                listener.onItemClickListener(i);
                            }
                        }
                    }

                }
            }
        }
    }

}
