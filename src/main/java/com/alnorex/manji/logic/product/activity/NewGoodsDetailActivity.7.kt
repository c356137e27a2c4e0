/*
 * Shows a bottom-sheet dialog where the shopper picks product specifications and a quantity, then
 * buys now or adds to the cart. showBottomSheetDialog inflates a fresh layout and wires the close,
 * quantity, confirm and spec-image controls. It then builds one SKU grid per attribute from
 * testData. Its click listeners turn the selected members into a key into productStocks. A matched
 * SKU updates the price, stock, goods number, GoodsId and the shared stockQuantity, requests
 * express info through model and posts an event. Last, it preselects the members of the goods
 * matching goodsOldId and shows the dialog, which is stored in mUiData.
 */
package com.alnorex.manji.logic.product.activity

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.WareSpec
import com.alnorex.manji.logic.product.BuyType
import com.alnorex.manji.logic.product.fragment.NewGoodsFragment
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsEvaluationFragment
import com.alnorex.manji.utils.CarNumInputFilter
import com.alnorex.manji.utils.CommUtil
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.CornersTransform
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

/**
 * 商品详情页
 */
@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener,
    IBusinessResponseListener<String> {

    /**
     * Passed unchanged, with articleId, to the express lookup made after each spec selection.
     */
    private var adCode: String? = null
    /**
     * Created on the first show and reused afterwards; its window content is replaced on every
     * show.
     */
    private var alertDialog: Dialog? = null
    private var articleId: Long = 0
    private var context: Context? = null
    /**
     * Set to 1 after the purchase-limit toast first appears, so that toast shows at most once per
     * activity instance; nothing shown here resets it.
     */
    private var count = 0
    private lateinit var dialog: SpotsDialog
    /**
     * Supplies limitationCount, the group-booking data with its discount rate and limits, and the
     * image browser for spec pictures.
     */
    private var fragment1: NewGoodsFragment? = null
    private var fragment3: NewGoodsEvaluationFragment? = null
    /**
     * Fallback stock, price, image and goods number shown when no spec member is selected.
     */
    var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null
    private var goodsId: Long = 0
    /**
     * Goods whose price, stock and spec members are preselected each time the dialog opens.
     */
    private var goodsOldId: Long = 0
    private var lin_allshow: LinearLayout? = null
    /**
     * Holds the SKU adapters, the selected entities and the result map of member combinations;
     * adapters and selections are cleared at the start of every show.
     */
    private var mUiData: UiData? = null
    private var model: MyGoodsModel? = null
    /**
     * Indexed by attributeGroupId when the selected-spec label is built, so every group id must be
     * a valid index into this list.
     */
    private var specData: List<WareSpec.DatasBean.SpecBean>? = null//规格数据
    /**
     * Upper bound for the quantity field and the add button; reset to 0 on every selection change
     * and set again only when a full combination matches a stock entry.
     */
    private var stockQuantity = 0
    /**
     * Attributes drive the SKU grids; productStocks is keyed by comma-joined attribute member ids,
     * such as "12,34".
     */
    private var testData: ProductModel? = null
    private var tv_price: TextView? = null
    private var tv_shopNum: EditText? = null
    /**
     * Stays -1 until the selected members match a productStocks key exactly.
     */
    private var GoodsId: Long = -1
    /**
     * Label of the last matched spec combination.
     */
    private var select = ""
    /**
     * Input filter applied to the quantity field each time the dialog is built.
     */
    private val filters = arrayOf<InputFilter>(CarNumInputFilter())
    private var activityGuigeInfo = WareSpec()
    /**
     * Dialog mode: 0 shows lin_allshow, while 1 (add to cart) and 2 (buy now) hide it. Only modes
     * 1 and 2 give bt_sure an action.
     */
    private var attr = -1
    private val list: ArrayList<Double> = ArrayList()
    /**
     * Rebuilt on each tap of the spec image from all non-empty member images.
     */
    private var specImageList: ArrayList<String> = ArrayList()
    private var mBuyType: BuyType = BuyType.Normal

    /**
     * 底部弹出
     */
    private fun showBottomSheetDialog(productModel: ProductModel?, attrs: Int) {
        // Runs first, before attr is recorded and before the previous selections are cleared.
        setSpcData(activityGuigeInfo)
        attr = attrs
        // lin_allshow still refers to the view from the previous show, so this block is skipped on
        // the first call; the new view is looked up and set again after inflation.
        if (lin_allshow != null) {
            if (attr == 0) {
                // attr 查看规格0
                lin_allshow!!.visibility = View.VISIBLE
            } else if (attr == 1) {
                // attr 加入购物车1
                lin_allshow!!.visibility = View.GONE
            } else if (attr == 2) {
                // attr 立即购买2
                lin_allshow!!.visibility = View.GONE
            }
        }
        // Each show adds one adapter per attribute, so clearing here stops adapters and selections
        // from earlier shows from piling up.
        mUiData!!.selectedEntities.clear()
        mUiData!!.adapters.clear()
        if (alertDialog == null) {
            alertDialog = Dialog(this, R.style.GoodsSpecDialog)
        }
        val window = alertDialog!!.window!!
        // A new layout is inflated on every show, so listeners and views from an earlier showing
        // are dropped along with it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_goods_size, null, false)
        window.setContentView(inflate)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mystyle)//样式
        // Full screen width, two thirds of the height; for example, a 1920 px screen gives 1920 *
        // 4 / 6 = 1280 px.
        window.setLayout(
            ScreenUtils.getScreenWidth(this),
            ScreenUtils.getScreenHeight(this) * 4 / 6
        )
        // Group-booking labels need both the buy type and the fragment flag. They read entry 0 of
        // crowdActivityGoods for the group size and the per-order limit.
        if (mBuyType == BuyType.GroupBooking && fragment1?.isGroupBooking == true) {
            window.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).visibility =
                    View.VISIBLE
            window.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).text =
                    "${fragment1?.groupBookingData?.crowdActivityGoods!![0]?.crowdNumber}人拼"
            window.findViewById<TextView>(R.id.mRestrictionNumView).text =
                    "每人每单限购${fragment1?.groupBookingData?.crowdActivityGoods!![0]?.limitNumber!!}件"
            window.findViewById<TextView>(R.id.mRestrictionNumView).visibility = View.VISIBLE
        } else {
            window.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).visibility =
                    View.GONE
            window.findViewById<TextView>(R.id.mRestrictionNumView).visibility = View.GONE
        }
        // 外层布局
        val llList = window.findViewById<LinearLayout>(R.id.ll_list)
        // 价格
        tv_price = window.findViewById(R.id.tv_price)
        // 库存
        val tv_kucun = window.findViewById<TextView>(R.id.tv_kucun)

        val tv_yixuan = window.findViewById<TextView>(R.id.tv_yixuan)//已选规格
        val tv_goodsNo = window.findViewById<TextView>(R.id.tv_goodsNo)//货号
        val tv_shangpin_bianhao = window.findViewById<TextView>(R.id.tv_shangpin_bianhao)
        val pic_size = window.findViewById<ImageView>(R.id.pic_size)//更新图标
        val bt_reduce = window.findViewById<ImageView>(R.id.bt_reduce)
        val bt_add = window.findViewById<ImageView>(R.id.bt_add)

        //查看规格图片
        var position = 0
        // Collects every non-empty member image across all groups. position takes the inner index
        // i1 of the member whose image equals pic_size.tag, and it is declared outside the
        // listener, so it keeps its value between taps.
        pic_size.setOnClickListener {
            if (specData!!.isNotEmpty()) {
                specImageList.clear()
                for (i in specData!!.indices) {
                    for (i1 in specData!![i].`object`.indices) {
                        val image = specData!![i].`object`[i1].image
                        if (image.length > 0) {
                            specImageList.add(specData!![i].`object`[i1].image)
                            if (pic_size.tag.toString() == specData!![i].`object`[i1].image) {
                                position = i1
                            }
                        }
                    }
                }
            }
            fragment1?.imageBrower(position, specImageList)
        }

        val iv_guanbi = window.findViewById<ImageView>(R.id.iv_guanbi)//关闭
        iv_guanbi.setOnClickListener { //关闭dialog
            // Hides the soft keyboard first if it is open over the dialog, then dismisses.
            if (CommUtil.isShowKeyboard(context!!, inflate)) {
                CommUtil.changeKeybroad(context!!, this)
            }
            alertDialog!!.dismiss()
        }

        tv_shopNum = window.findViewById(R.id.tv_shopNum)
        tv_shopNum!!.filters = filters
        tv_shopNum!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Clamps typed quantities. Empty text is left as is. A value above stockQuantity is
            // replaced by the stock (with stock 5, typing 8 gives "5"). Zero or less becomes "1".
            // Otherwise the cursor moves to the end. Each setText fires this watcher again, and
            // the new value then passes.
            override fun afterTextChanged(s: Editable) {
                val s1 = s.toString()
                if (s1 == "") {
                    return
                }
                if (s1.toInt() > stockQuantity) {
                    ToastUtil.toast("库存不够！")
                    val maxQuantity = "" + stockQuantity + ""
                    tv_shopNum!!.setText(maxQuantity)
                    tv_shopNum!!.setSelection(maxQuantity.length)
                    return
                }
                if (s1.toInt() <= 0) {
                    tv_shopNum!!.setText("1")
                    tv_shopNum!!.setSelection(1)
                    return
                }
                tv_shopNum!!.setSelection(s1.length)
            }
        })

        // Looked up in the newly inflated layout, so the field refers to the current dialog from
        // here on.
        lin_allshow = window.findViewById<LinearLayout>(R.id.lin_allshow)
        if (attr == 0) {
            // attr 查看规格0
            lin_allshow!!.visibility = View.VISIBLE
        } else if (attr == 1) {
            // attr 加入购物车1
            lin_allshow!!.visibility = View.GONE
        } else if (attr == 2) {
            // attr 立即购买2
            lin_allshow!!.visibility = View.GONE
        }

        val bt_sure = window.findViewById<RelativeLayout>(R.id.bt_sure)//确定
        // In mode 0 this button does nothing; the separate buy_size and car_size buttons act
        // regardless of the mode.
        bt_sure.setOnClickListener {
            if (attr == 1) {
                //加入购物车
                addCar()
            } else if (attr == 2) {
                //立即购买
                buyNow()
            }
        }
        val buy_size = window.findViewById<Button>(R.id.buy_size)//立即购买size
        buy_size.setOnClickListener { buyNow() }

        val car_size = window.findViewById<Button>(R.id.car_size)//加入购物车size
        car_size.setOnClickListener { addCar() }

        //减
        bt_reduce.setOnClickListener {
            // Floor of 1: at 1 the count stays and a toast is shown; otherwise it drops by one.
            val trim = tv_shopNum!!.text.toString().trim { it <= ' ' }.toInt()
            if (trim == 1) {
                ToastUtil.toast("不能再少了")
            } else {
                tv_shopNum!!.setText("" + (trim - 1).toString())
            }
        }

        //加
        bt_add.setOnClickListener {
            // Three checks run in order. The one-time limit toast fires once num reaches a
            // positive limitationCount (-1 skips it). 99 is a hard cap that returns silently. Then
            // the stock check either blocks the step or adds one. For example, with limit 2, stock
            // 10 and num 2, the toast shows and the field becomes 3.
            var num = tv_shopNum!!.text.toString().trim { it <= ' ' }.toInt()
            if (num >= fragment1!!.limitationCount) {
                if (fragment1!!.limitationCount != -1) {
                    if (count == 0 && fragment1!!.limitationCount > 0) {
                        count = 1
                        ToastUtil.toast("限购" + fragment1!!.limitationCount + "件!超出部分按原价计算")
                    }
                }
            }
            if (num >= 99) {
                return@setOnClickListener
            }
            if (num >= stockQuantity) {
                ToastUtil.toast("不能再多了")
            } else {
                tv_shopNum!!.setText("" + (num + 1).toString())
            }
        }

        // Builds one titled group per attribute with a 4-column grid; adapters are added to
        // mUiData in attribute order.
        if (this.testData != null) {
            for (i in this.testData!!.attributes.indices) {
                val viewList = layoutInflater.inflate(R.layout.bottom_sheet_group, null)
                val tvTitle = viewList.findViewById<TextView>(R.id.tv_title)
                val recyclerBottom =
                    viewList.findViewById<RecyclerView>(R.id.recycler_bottom)
                val skuAdapter = SkuAdapter(
                    this,
                    this.testData!!.attributes[i].attributeMembers
                )
                tvTitle.text = this.testData!!.attributes[i].name
                mUiData!!.adapters.add(skuAdapter)
                recyclerBottom.layoutManager = GridLayoutManager(this, 4)
                recyclerBottom.adapter = skuAdapter
                llList.addView(viewList)
            }
            // Fills mUiData's result map from productStocks; the lookups below use it to see which
            // members have stock.
            mUiData!!.setResult(Sku.skuCollection(this.testData!!.productStocks))

            //遍历map，获取所有商品配置组合详情
            for (key in mUiData!!.result.keys) {
                Log.d(
                    "SKU Result",
                    "key = $key value = " + mUiData!!.result[key]
                )
            }
            // Each adapter gets a listener bound to that adapter and the shared mUiData; its
            // callback recomputes everything from the full current selection.
            for (adapter in mUiData!!.adapters) {
                adapter.setOnClickListener(
                    object : ItemClickListener(this, adapter, mUiData) {
                        override fun onClickListener(mUiData: UiData) {
                            val selectedEntities =
                                mUiData.selectedEntities
                            // Reset first, so a stale id or stock does not survive when the new
                            // selection matches no full combination.
                            GoodsId = -1
                            stockQuantity = 0
                            var strSpc = ""
                            var selectSpc = ""
                            // The preview image always comes from the first selected entity. Ids
                            // are appended with a trailing comma, and the label is built from the
                            // group name in specData plus the member name.
                            for (i in selectedEntities.indices) {
                                pic_size.tag = selectedEntities[0].image
                                requests.load(selectedEntities[0].image)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(
                                        CornersTransform(
                                            this@NewGoodsDetailActivity.context,
                                            10
                                        )
                                    )// 列表图片圆角
                                    .error(R.drawable.ic_default)
                                    .placeholder(R.drawable.image_loading)
                                    .into(pic_size)
                                strSpc = strSpc + selectedEntities[i].attributeMemberId + ","
                                selectSpc = selectSpc + specData!![selectedEntities[i].attributeGroupId].string + ":" + selectedEntities[i].name + "\t" + "\t"
                            }

                            // A non-empty strSpc means at least one member is selected, even if
                            // the combination is incomplete.
                            if (strSpc != "") {
                                tv_yixuan.text = selectSpc
                                val bean = EvenBusGoodsDetailBean()
                                bean.eventSource = "NewGoodsDetailActivity:bt_add"
                                bean.spc = selectSpc
                                bean.isFlag = true
                                // Drops the trailing comma, so "12,34," becomes "12,34". Only an
                                // exact key match in productStocks counts, so a partial selection
                                // sets no SKU.
                                val substring = strSpc.substring(0, strSpc.length - 1)
                                val entry = testData!!.productStocks
                                for ((key) in entry) {
                                    if (substring == key) {
                                        val baseSkuModel = entry[key]
                                        if (baseSkuModel != null) {
                                            stockQuantity = baseSkuModel.stock
                                            // Group-booking price is SKU price × discountRate,
                                            // computed with BigDecimal and then formatted; for
                                            // example, 99.0 × 0.8 gives 79.2. Otherwise the price
                                            // is shown with two decimals.
                                            if (mBuyType == BuyType.GroupBooking) {
                                                tv_price!!.text =
                                                        formatMoney(
                                                            BigDecimal(baseSkuModel.price).multiply(
                                                                BigDecimal(fragment1?.groupBookingData?.crowdActivityGoods!![0].discountRate)
                                                            ).toDouble()
                                                        )
                                            } else {
                                                tv_price!!.text =
                                                        "" + String.format(
                                                            "%.2f",
                                                            baseSkuModel.price
                                                        )
                                            }
                                            tv_kucun.text = baseSkuModel.stock.toString() + "件"
                                            tv_goodsNo.text = baseSkuModel.goodsNo
                                            tv_shangpin_bianhao.visibility =
                                                View.VISIBLE
                                            GoodsId = baseSkuModel.goodsID
                                            bean.goodsId = GoodsId
                                            bean.goodsStock = baseSkuModel.stock
                                            // The matched stock is also written to shared
                                            // preferences under "goodsStock".
                                            SPUtil.putInt("goodsStock", baseSkuModel.stock)
                                            select = selectSpc
                                            // Resets the quantity to 1 for the new SKU; this
                                            // passes through the watcher using the updated
                                            // stockQuantity.
                                            tv_shopNum!!.setText("1")
                                        }
                                        break
                                    }
                                }
                                // Request code 1007 routes the express response back to this
                                // activity. It is sent for any non-empty selection, so GoodsId may
                                // still be -1 here.
                                model!!.WareDetailArticleExpressGet(
                                    1007,
                                    this@NewGoodsDetailActivity,
                                    articleId,
                                    adCode,
                                    1,
                                    GoodsId
                                )
                                // goodsId and goodsStock are set on the event only when a full
                                // combination matched.
                                EventBus.getDefault().post(bean)
                            } else {
                                // 未选择商品规格，重置
                                tv_shangpin_bianhao.visibility = View.GONE
                                tv_yixuan.text = "请选择\t" + "商品规格"
                                tv_kucun!!.text = fragmetnDatas!!.stockQuantity.toString() + "件"
                                if (mBuyType == BuyType.GroupBooking) {
                                    tv_price!!.text =
                                            formatMoney(
                                                BigDecimal(fragmetnDatas!!.sellPrice).multiply(
                                                    BigDecimal(fragment1?.groupBookingData?.crowdActivityGoods!![0].discountRate)
                                                ).toDouble()
                                            )
                                } else {
                                    tv_price!!.text =
                                            "" + java.lang.String.format(
                                                "%.2f",
                                                fragmetnDatas!!.sellPrice
                                            ) + ""
                                }
                                requests.load(fragmetnDatas!!.logImg)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(
                                        CornersTransform(
                                            this@NewGoodsDetailActivity.context,
                                            10
                                        )
                                    )// 列表图片圆角
                                    .error(R.drawable.ic_default)
                                    .placeholder(R.drawable.image_loading)
                                    .into(pic_size)
                                tv_goodsNo.text = fragmetnDatas!!.goodsNo
                            }
                        }
                    })
            }

            // Preselection: finds the goods entry equal to goodsOldId. Its stock and price
            // (discounted for group booking) are shown, goodsId is set, and the label is built
            // from specText split on commas with trailing empty parts removed.
            for (i in activityGuigeInfo.datas.goods.indices) {
                if (goodsOldId == activityGuigeInfo.datas.goods[i].goodsID) {
                    tv_kucun.text = "" + activityGuigeInfo.datas.goods[i].stockQuantity + "件"
                    if (mBuyType == BuyType.GroupBooking) {
                        tv_price!!.text =
                                formatMoney(
                                    BigDecimal(activityGuigeInfo.datas.goods[i].sellPrice).multiply(
                                        BigDecimal(fragment1?.groupBookingData?.crowdActivityGoods!![0].discountRate)
                                    ).toDouble()
                                )
                    } else {
                        tv_price!!.text =
                                "" + String.format("%.2f", activityGuigeInfo.datas.goods[i].sellPrice)
                    }
                    goodsId = activityGuigeInfo.datas.goods[i].goodsID
                    val guige =
                        activityGuigeInfo.datas.goods[i].specText.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()//通过特殊字符 分割成数组
                    var selStr = ""
                    for (n in guige.indices) {
                        selStr = selStr + guige[n] + "\t\t"
                    }
                    tv_yixuan.text = selStr
                    // Marks a member with status 2 unless the result map has an entry under its
                    // own id with stock above 0.
                    for (m in mUiData!!.adapters.indices) {
                        for (attributeMembersEntity in mUiData!!.adapters[m]!!
                            .attributeMembersEntities) {
                            if (mUiData!!.result["${attributeMembersEntity.attributeMemberId}"] != null) {
                                val baseSkuModel =
                                    mUiData!!.result["${attributeMembersEntity.attributeMemberId}"]
                                if (baseSkuModel?.stock ?: 0 > 0) {
                                    continue
                                }
                            }
                            attributeMembersEntity.status = 2
                        }
                    }
                    // Preselects by firing each adapter's listener for every member whose id
                    // appears in the goods' specIDs, so the preselection runs the same callback as
                    // a tap.
                    if (this.testData!!.attributes != null && this.testData!!.attributes.size >= 1) {
                        //存在规格属性
                        for (adapter in mUiData!!.adapters) {
                            val onItemClickListener = adapter!!.onItemClickListener
                            // Points the listener at this adapter before the simulated clicks on
                            // its members.
                            onItemClickListener.currentAdapter = adapter
                            val attributeMembersEntities = adapter.attributeMembersEntities
                            for (j in attributeMembersEntities.indices) {
                                val attributeMembersEntity = attributeMembersEntities[j]
                                if (activityGuigeInfo.datas.goods[i].specIDs!!.contains(attributeMembersEntity.attributeMemberId.toString())) {
                                    onItemClickListener.onItemClickListener(j)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The dialog is stored in mUiData and shown through it.
        mUiData!!.bottomSheetDialog = alertDialog
        mUiData!!.bottomSheetDialog.show()
    }

}
