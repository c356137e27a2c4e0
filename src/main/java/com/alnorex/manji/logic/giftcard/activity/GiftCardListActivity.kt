/*
 * Shows the user's gift cards grouped by shop, lets them tick cards or whole shops, and turns the
 * selection either into an order submission or a delete request. The presenter loads the list into
 * cardData and the adapter. Adapter callbacks, and the select-all box, change the isCheckCard and
 * isCheckShop flags on those same objects in place. totalAll or partChoice then recount the price
 * and unit totals. The text of ivEdit ("编辑" or "完成") acts as the mode switch that those recount
 * methods read to decide whether the settle bar or the delete button is shown.
 */
package com.alnorex.manji.logic.giftcard.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.dialog.RemindDialog
import com.alnorex.manji.entity.commodities.shopCart.CardGoods
import com.alnorex.manji.entity.commodities.shopCart.GiftCardListBean
import com.alnorex.manji.event.GiftCardEvent
import com.alnorex.manji.event.ReLoadWeb
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.giftcard.adapter.GiftCardListAdapter
import com.alnorex.manji.logic.giftcard.injection.component.DaggerGiftCardComponent
import com.alnorex.manji.logic.giftcard.presenter.GiftCardListPresenter
import com.alnorex.manji.logic.giftcard.presenter.view.GiftCardListView
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.utils.CommUtil
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.order.GiftCardClearBean
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.router.RouteShoppingCartUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewButtonOnClickListener
import com.kotlin.base.utils.setEmptyViewButtonText
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_gift_card_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼品卡列表页面.
 */
@Route(path = "/gift_card_list/activity")
class GiftCardListActivity : BaseMvpActivity<GiftCardListPresenter>(), GiftCardListView, GiftCardListAdapter.OnShopHomeSelectListener {
    override fun injectComponent() {
        // Injection fills mPresenter, and only then can the view link be set; every presenter
        // result (list, delete, edit) comes back through this activity's GiftCardListView methods.
        DaggerGiftCardComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Created in initView; every selection callback below calls notifyItemChanged or
     * notifyDataSetChanged on it after mutating cardData.
     */
    private lateinit var adapter: GiftCardListAdapter
    /**
     * Shown by the adapter only when a loaded list is empty; its button opens the purchase web
     * page and closes this screen.
     */
    private lateinit var emptyView : View
    var dialog: RemindDialog? = null
    /**
     * Counts units, not cards: a checked card with quantity 3 adds 3. Settle and delete both do
     * nothing while it is 0.
     */
    var cardQuantity = 0
    /**
     * Holds the same bean objects the adapter displays, so flag changes made here are what the
     * adapter draws. It is only replaced when a non-empty list arrives.
     */
    var cardData: List<GiftCardListBean>? = null
    /**
     * Set after any successful delete call; leaving by the back arrow or the back key then posts
     * ReLoadWeb(true) so other screens can refresh.
     */
    var isDelete = false
    /**
     * Built on the first showRightTool call and reused on every later call.
     */
    private var popwindow: PopupWindow? = null
    /**
     * Price total of the checked units, recomputed from scratch by totalAll and partChoice, never
     * adjusted incrementally.
     */
    private var totalSum = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard stays hidden on entry, and the window pans rather than resizes when it does
        // appear.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_gift_card_list)
        initView()
        click()
    }

    private fun initView() {
        // The list request is issued here; its result arrives later through giftCardListResult.
        mPresenter.giftCardList()
        emptyView = createEmptyView(this, EmptyImageRes.GiftCard)
        emptyView.apply {
            setEmptyViewDescribeText("您还没有添加任何礼品卡额，快去选购吧！")
            setEmptyViewButtonText("去选购")
            setEmptyViewButtonOnClickListener(View.OnClickListener {
                RouteUtils.webActivity("https://wap.shop.example/AppFinance/car_buy.html?sessionid="+ CommonUtil.getSessionId(), "").navigation()
                finish()
            })
        }
        adapter = GiftCardListAdapter()
        rcv.layoutManager = LinearLayoutManager(this)
        rcv.isNestedScrollingEnabled = false
        rcv.adapter = adapter
        adapter.addOnShopHomeSelectListener(this)
    }

    override fun giftCardListResult(mjResult: BaseResponse<List<GiftCardListBean>>) {
        // A non-empty result reveals the edit, more and settlement controls. An empty one hides
        // them and lets the adapter show emptyView instead.
        if (EmptyUtils.isNotEmpty(mjResult.data)) {
            ivEdit.visibility = View.VISIBLE
            ivMore.visibility = View.VISIBLE
            rlSettlement.visibility = View.VISIBLE
            cardData = mjResult.data
            adapter.setNewData(mjResult.data)
            partChoice()
            cbAll.isChecked = isAllCheckedShop(cardData!!)
        } else { // 数据为空
            adapter.setNewData(mjResult.data)
            ivEdit.visibility = View.GONE
            ivMore.visibility = View.GONE
            rlSettlement.visibility = View.GONE
            adapter.emptyView =emptyView
        }
    }

    override fun giftCardDeleteResult(mjResult: BaseResponse<*>) {
        ToastUtil.toast(mjResult.desc)
        // Only the refreshed list is requested here; isDelete makes the exit path broadcast the
        // change.
        isDelete = true
        mPresenter.giftCardList()
    }

    override fun giftCardEditResult(mjResult: BaseResponse<*>) {
        ToastUtil.toast(mjResult.desc)
    }

    fun click(){
        ivEdit.setOnClickListener {
            // The button's own label is the mode: "编辑" switches to delete mode, and "完成" restores
            // the settle bar using the last computed cardQuantity and totalSum.
            if ((it as TextView).text == "编辑") {
                ivEdit.text = "完成"
                tvDelete.text = "删除"
                tvDelete.visibility = View.VISIBLE
                tvSettlement.visibility = View.GONE
                llTotal.visibility = View.GONE
            } else if (it.text == "完成") {
                ivEdit.text = "编辑"
                tvSettlement.text = "结算($cardQuantity)"
                // For example, totalSum 100.5 is formatted as "100.50", so the label reads
                // "¥100.50".
                val total = String.format("%.2f", totalSum)
                tvTotal.text = "¥$total"
                tvDelete.visibility = View.GONE
                llTotal.visibility = View.VISIBLE
                tvSettlement.visibility = View.VISIBLE
            }
        }

        tvSettlement.setOnClickListener {
            // Nothing is submitted while no unit is selected.
            if (cardQuantity==0) return@setOnClickListener
            val selectGoods = SelectedGoods()
            val info = ArrayList<MyGoodsOrderData>()
            /*数据封装*/
            cardData?.let {
                // Only groups whose isFailure is 0 contribute; checked cards in any other group
                // are left out of the order.
                it.forEach { giftCardListBean ->
                    if (giftCardListBean.isFailure == 0) {
                        // Holds one order line per checked card of this shop group.
                        val goodsList: MutableList<OrderGoodsList> = ArrayList()
                        giftCardListBean.cardGoodsList?.forEach { cardGoods ->

                            if (cardGoods.isCheckCard) {
                                val orderGoodsList = OrderGoodsList()
                                orderGoodsList.setArticle_Id(cardGoods.articleID)
                                orderGoodsList.setGoodsId(cardGoods.goodsID)
                                orderGoodsList.setOrderGoodsId(cardGoods.articleID)
                                orderGoodsList.setQuantity(cardGoods.quantity)
                                goodsList.add(orderGoodsList)
                                // The goodsList reference is attached to a MyGoodsOrderData only
                                // on the first checked card of this shop. Later cards are appended
                                // to the same list, so they still appear in that entry.
                                var isAddShopInfo = false
                                info.forEach {
                                    if (it.sellerID == giftCardListBean.shopID.toLong()) {
                                        isAddShopInfo = true
                                    }
                                }
                                if (!isAddShopInfo) {
                                    val orderData = MyGoodsOrderData()
                                    orderData.sellerID = giftCardListBean.shopID.toLong()
                                    orderData.orderGoodsList = goodsList
                                    info.add(orderData)
                                }

                            }
                        }
                    }
                }
            }
            // Each info entry is one seller with its checked order lines, for example shop A with
            // two cards gives one entry holding two OrderGoodsList items.
            selectGoods.info = info
            // The selection is handed to the card order submit screen; the list here is not
            // changed or cleared by submitting.
            RouteOrderUtils.cardOrderSubmitActivity(1,0,"",selectGoods).navigation()
        }
        //删除
        tvDelete.setOnClickListener {
            // Confirmation runs inside the dialog callback. It collects the id of every checked
            // card across all groups, sends them with the session id, and closes the dialog; the
            // list reloads via giftCardDeleteResult.
            if (cardQuantity==0) return@setOnClickListener
            dialog = RemindDialog(this, "请确认是否删除已选择礼品卡") {
                val bean= GiftCardClearBean()
                if (cardData == null) throw NullPointerException()
                for (i in 0 until  cardData!!.size) {
                    for (index in 0 until cardData!![i].cardGoodsList!!.size) {
                        if (cardData!![i].cardGoodsList!![index].isCheckCard){
                            bean.ids.add(cardData!![i].cardGoodsList!![index].id.toString())
                        }
                    }
                }
                bean.sessionId = CommonUtil.getSessionId()
                mPresenter.deleteGiftCard(bean)
                dialog?.dismiss()
            }
            dialog?.show()
        }
        //全选之反选
        cbAll.setOnClickListener {
            // The checkbox has already toggled when the click fires, so totalAll reads the new
            // isChecked state.
            totalAll()
        }

        ivMore.setOnClickListener {
            showRightTool(ivMore)

        }
        mIvBack.setOnClickListener {
            // Matches onKeyDown so both exits behave the same.
            if(isDelete){
                EventBus.getDefault().post(ReLoadWeb(true))
            }
            finish()
        }
    }

    /**
     * 全选或者反选
     */
    private fun totalAll() {
        // Both counters are reset first, so each call yields totals for the current flags only.
        totalSum = 0.0
        cardQuantity = 0
        if (cardData!=null && cardData!!.isNotEmpty()) {
            if (cbAll.isChecked) {
                // When checking all, every shop gets isCheckShop true, but only cards in groups
                // with isFailure 0 are ticked and counted. For example, two valid cards at 50.0 x
                // 2 and 30.0 x 1 give totalSum 130.0 and cardQuantity 3.
                for (i in cardData!!.indices) {
                    cardData!![i].isCheckShop = true
                    for (index in cardData!![i].cardGoodsList!!.indices) {
                        if (cardData!![i].isFailure == 0) {
                            cardData!![i].cardGoodsList!![index].isCheckCard = true
                            totalSum += cardData!![i].cardGoodsList!![index].sellPrice!! * cardData!![i].cardGoodsList!![index].quantity!!

                            cardQuantity += cardData!![i].cardGoodsList!![index].quantity!!

                        }
                    }
                }
            } else {
                // Unchecking clears the card flags only in groups with isFailure 0, while every
                // shop flag is cleared.
                for (i in cardData!!.indices) {
                    cardData!![i].isCheckShop = false
                    for (index in cardData!![i].cardGoodsList!!.indices) {
                        if (cardData!![i].isFailure == 0) {
                            cardData!![i].cardGoodsList!![index].isCheckCard = false
                        }
                    }
                }
                totalSum = 0.0

                cardQuantity = 0
            }
            // The whole list is redrawn because every group's flags may have changed.
            adapter.notifyDataSetChanged()
            // The same bottom-bar layout rule as the edit toggle: normal mode shows price and
            // settle, and edit mode shows only delete.
            if (ivEdit.text == "编辑") {
                val total = String.format("%.2f", totalSum)
                tvTotal.text = "¥$total"
                tvSettlement.text="结算($cardQuantity)"
                tvDelete.visibility = View.GONE
                tvSettlement.visibility = View.VISIBLE
                llTotal.visibility = View.VISIBLE
            } else {
                tvDelete.visibility = View.VISIBLE
                tvSettlement.visibility = View.GONE
                llTotal.visibility = View.GONE
            }
            // Both buttons use one color when at least one unit is selected and another when none
            // is; this is repeated in partChoice.
            if (cardQuantity > 0) {
                tvSettlement.setBackgroundColor(resources.getColor(R.color.read))
                tvDelete.setBackgroundColor(resources.getColor(R.color.read))
            } else {
                tvSettlement.setBackgroundColor(resources.getColor(R.color.color_F599A1))
                tvDelete.setBackgroundColor(resources.getColor(R.color.color_999999))
            }
        }
    }

    /**
     * 部分选择
     */
    private fun partChoice() {
        // Sums every checked card whatever its group's isFailure value, then applies the same bar
        // and color rules as totalAll. Flags are not changed here.
        totalSum =0.0
        cardQuantity = 0
        if (cardData!=null && cardData!!.isNotEmpty()) {
            // For example, one checked card at 20.0 with quantity 4 gives totalSum 80.0 and
            // cardQuantity 4.
            for (i in cardData!!.indices){
                for (index in 0 until  cardData!![i].cardGoodsList!!.size) {
                    if (cardData!![i].cardGoodsList!![index].isCheckCard){
                        totalSum += cardData!![i].cardGoodsList!![index].sellPrice!!*cardData!![i].cardGoodsList!![index].quantity!!
                        cardQuantity += cardData!![i].cardGoodsList!![index].quantity!!

                    }
                }
            }
            if (ivEdit.text == "编辑") {
                val total = String.format("%.2f", totalSum)
                tvTotal.text = "¥$total"
                tvSettlement.text="结算($cardQuantity)"
                tvDelete.visibility = View.GONE
                tvSettlement.visibility = View.VISIBLE
                llTotal.visibility = View.VISIBLE
            } else {
                tvDelete.visibility = View.VISIBLE
                tvSettlement.visibility = View.GONE
                llTotal.visibility = View.GONE
            }
            if (cardQuantity > 0) {
                tvSettlement.setBackgroundColor(resources.getColor(R.color.read))
                tvDelete.setBackgroundColor(resources.getColor(R.color.read))
            } else {
                tvSettlement.setBackgroundColor(resources.getColor(R.color.color_F599A1))
                tvDelete.setBackgroundColor(resources.getColor(R.color.color_999999))
            }
        }
    }

    override fun onShopSelect(data: GiftCardListBean, tag: Int, position: Int) {
        // tag 0 ticks every card of the tapped shop and tag 1 clears them. Other tag values do
        // nothing.
        if (tag == 0) {
            val intValue = data.cardGoodsList!!.size
            for (i in 0 until intValue) {
                data.cardGoodsList!![i].isCheckCard = true
            }
            cardData!![position].isCheckShop = true
            // Totals are recomputed before the row redraw and the select-all update.
            partChoice()
            // The row refresh is posted so it runs after the current callback returns rather than
            // while the adapter is still handling the click.
            rcv.post { adapter!!.notifyItemChanged(position) }
            // Select-all turns on only when every shop's isCheckShop is true.
            cbAll.isChecked = isAllCheckedShop(cardData!!)
        } else if (tag == 1) {
            val intValue = data.cardGoodsList!!.size
            for (i in 0 until intValue) {
                data.cardGoodsList!![i].isCheckCard = false
            }
            cardData!![position].isCheckShop = false
            partChoice()
            // Unticking one shop always means not everything is selected, so no scan is needed.
            cbAll.isChecked = false
            rcv.post { adapter!!.notifyItemChanged(position) }
        }
    }

    override fun onCardSelect(data: List<CardGoods>, card: CardGoods, isChecked: Boolean, parentPos: Int) {
        // The shop flag follows its cards: it becomes true only when every card in data is
        // checked.
        card.isCheckCard = isChecked
        val allChecked = isAllChecked(data)
        cardData!![parentPos].isCheckShop = allChecked
        adapter!!.notifyItemChanged(parentPos)
        partChoice()
        cbAll.isChecked = isAllCheckedShop(cardData!!)
    }

    override fun onAdd(cardList: List<CardGoods>, card: CardGoods, position: Int) {
        // The new quantity is sent to the server and applied locally at once, without waiting for
        // giftCardEditResult; a refused one (past the card's stock) is put back. Totals are then
        // recomputed.
        var addSum = card.quantity
        addSum = addSum!!+1
        mPresenter.editGiftCardNum(card.id.toString(), card.goodsID, addSum) { shown(card, position, addSum - 1) }
        shown(card, position, addSum)
    }

    private fun shown(card: CardGoods, position: Int, quantity: Int) {
        card.quantity = quantity
        adapter.notifyItemChanged(position)

        // With select-all on, totalAll re-ticks every valid card before summing. Otherwise
        // partChoice sums the current selection.
        if (cbAll.isChecked) {
            totalAll()
        } else {
            partChoice()
        }
    }

    override fun onReduce(cardList: List<CardGoods>, card: CardGoods, position: Int) {
        var reduce = card.quantity

        // The quantity never drops below 1 this way: for example 2 becomes 1, and a further tap at
        // 1 does nothing and sends nothing.
        if (reduce!! > 1) {
            reduce -= 1
            mPresenter.editGiftCardNum(card.id.toString(), card.goodsID, reduce)
            card.quantity = reduce
            adapter.notifyItemChanged(position)
            if (cbAll.isChecked) {
                totalAll()
            } else {
                partChoice()
            }
        }
    }

    override fun onEdit(cardList: List<CardGoods>, card: CardGoods, position: Int, editText: EditText) {
        batch(card,position)
    }

    /**
     * The id of the tapped card is queued, and the delete request goes out only when the user
     * confirms in the dialog.
     */
    override fun onClearFailure(cartId: String,layoutPosition: Int) {
        val datas = GiftCardClearBean()
        datas.ids.add(cartId)
        TipDialog(this).setTitle("")
                .setMessage("确认删除？")
                .setButton1("取消")
                .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, which ->
                    mPresenter.deleteGiftCard(datas)
                    dialog.dismiss()
                }).show()
    }

    private fun batch(card: CardGoods, position: Int) {
        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_shop_number, null)
        // The dialog can't be dismissed by an outside tap; only cancel or a valid confirm closes
        // it.
        val alertDialog = AlertDialog.Builder(this, R.style.GoodsSpecDialog).create()
        alertDialog.setCanceledOnTouchOutside(false)
        // The dialog is shown before its content is set, and the flag is cleared, so the soft
        // keyboard can appear for the EditText inside a dialog built without an editable view.
        alertDialog.show()
        alertDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        alertDialog.setContentView(layout)
        val llReduce = layout.findViewById<LinearLayout>(R.id.ll_reduce)
        val llAdd = layout.findViewById<LinearLayout>(R.id.ll_add)
        val tvSelectSum = layout.findViewById<EditText>(R.id.tv_select_sum)
        val tvCancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = layout.findViewById<TextView>(R.id.tv_sure)
        tvSelectSum.setText(card.quantity.toString())
        // The cursor is placed at the end after every programmatic text change.
        tvSelectSum.setSelection(tvSelectSum.text.toString().length)
        llReduce.setOnClickListener {
            if (!tvSelectSum.text.toString().isEmpty()) {
                var count = tvSelectSum.text.toString().toInt()
                // The minus button stops at 1, and an empty field is left untouched.
                if (count > 1) {
                    tvSelectSum.setText("" + (count - 1))
                    tvSelectSum.setSelection(tvSelectSum.text.toString().length)
                }
            }
        }

        llAdd.setOnClickListener {
            // An empty field is not incremented; the plus button only works on existing digits.
            if (!tvSelectSum.text.toString().isEmpty()) {
                var count = tvSelectSum.text.toString().toInt()
                tvSelectSum.setText("" + (count + 1))
            }
            tvSelectSum.setSelection(tvSelectSum.text.toString().length)
        }

        tvSelectSum.setOnClickListener{
            tvSelectSum.setText((it as EditText).text.toString())
            tvSelectSum.setSelection(tvSelectSum.text.toString().length)
        }

        tvCancel.setOnClickListener {
            // The keyboard is closed only if it is currently open.
            val showKeyboard = CommUtil.isShowKeyboard(this@GiftCardListActivity, tvSelectSum)
            if (showKeyboard) {
                CommUtil.closeKeybord(tvSelectSum, this@GiftCardListActivity)
            }
            alertDialog.dismiss()
        }

        tvSure.setOnClickListener {
            // Only a positive number is accepted. For example "5" sends quantity 5 and updates the
            // row (put back if the server refuses it past the card's stock), while "" or "0" shows a
            // toast and keeps the dialog open.
            if (!tvSelectSum.text.toString().isEmpty() && tvSelectSum.text.toString().toInt() > 0) {
                alertDialog.dismiss()
                val before = card.quantity
                mPresenter.editGiftCardNum(card.id.toString(), card.goodsID, tvSelectSum.text.toString().toInt()) {
                    shown(card, position, before!!)
                }
                shown(card, position, tvSelectSum.text.toString().toInt())
            } else {
                ToastUtil.toast("请输入购买数量")
            }
            val showKeyboard = CommUtil.isShowKeyboard(this@GiftCardListActivity, tvSelectSum)
            if (showKeyboard) {
                CommUtil.closeKeybord(tvSelectSum, this@GiftCardListActivity)
            }
        }
    }

    /**
     * Stops at the first unchecked card; an empty list counts as all checked.
     */
    private fun isAllChecked(data: List<CardGoods>): Boolean {
        var isCheck = true
        for (i in data.indices) {
            if (!data[i].isCheckCard) {
                isCheck = false
                return isCheck
            }
        }
        return isCheck
    }

    /**
     * Same early-exit scan over shop flags. An empty list yields true.
     */
    private fun isAllCheckedShop(data: List<GiftCardListBean>): Boolean {
        var isCheck = true
        for (i in data.indices) {
            if (!data[i].isCheckShop) {
                isCheck = false
                return isCheck
            }
        }
        return isCheck
    }

    //点击跳转商品详情或者店铺
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftCardEvent(event: GiftCardEvent) {
        // Delivered on the main thread; type "shop" opens the shop home, "goods" opens the goods
        // detail, and any other type is ignored.
        when (event.type) {
            "shop" ->
                //店铺
                RouteShopUtils.shopHomeActivity(event.shopId.toLong()).navigation()
            "goods" ->
                //商品
                RouteGoodsUtils.goodsDetailActivity(event.articleID).navigation()

        }
    }
    //点击右上角更多显示
    private fun showRightTool(view: View) {

        // A fresh content view is inflated and wired on every call, but the PopupWindow itself is
        // only constructed once.
        val contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_new_goodsorshop, null)

        val rl_message = contentView.findViewById<RelativeLayout>(R.id.rl_message)
        rl_message.setOnClickListener {
            // The message list opens only for a logged-in user; otherwise the login screen opens
            // instead.
            if(CommonUtil.isLogin()){
                //消息页面
                UserRouteUtils.messageListActivity().navigation()
            }else{
                //登录页面
                RouteUserUtils.loginActivity("",0,"").navigation()
            }
            popwindow?.dismiss()

        }
        val rl_sheach = contentView.findViewById<RelativeLayout>(R.id.rl_sheach)
        rl_sheach.setOnClickListener {
            //搜索页面
            RouteUtils.searchActivity(null, null, 0, 1, 0, SearchType.LUXURY, null).navigation()

            popwindow?.dismiss()
        }
        val rl_home = contentView.findViewById<RelativeLayout>(R.id.rl_home)
        rl_home.setOnClickListener {
            //首页
            if (ActivityTaskManager.containsName(MainActivity::class.java.canonicalName)) {
                //如果包含
                ActivityTaskManager.closeAllActivityExceptOne(MainActivity::class.java.canonicalName)//关闭其他页面
                EventBus.getDefault().post(0)
            } else {
                ActivityTaskManager.closeAllActivity()
                startActivity(Intent(this, MainActivity::class.java).putExtra("index", 0))
                finish()
            }
            popwindow?.dismiss()

        }

        val rl_shoucang = contentView.findViewById<RelativeLayout>(R.id.rl_shoucang)
        rl_shoucang.setOnClickListener {
            //收藏
            CommUtil.isLogon(this, true)
            startActivity(Intent(this, CollectActivity::class.java).putExtra("type", 0))
            popwindow!!.dismiss()
        }
        val rl_shopping_cart = contentView.findViewById<RelativeLayout>(R.id.rl_shopping_cart)
        rl_shopping_cart.visibility = View.VISIBLE
        rl_shopping_cart.setOnClickListener {
            //购物车
            CommUtil.isLogon(this, true)
            RouteShoppingCartUtils.shoppingCartActivity().navigation()//购物车
            popwindow!!.dismiss()
        }
        val rl_liulan = contentView.findViewById<RelativeLayout>(R.id.rl_liulan)
        rl_liulan.setOnClickListener {
            //浏览历史
            CommUtil.isLogon(this, true)
            startActivity(Intent(this, CollectActivity::class.java).putExtra("type", 2))
            popwindow!!.dismiss()
        }
        val rl_report = contentView.findViewById<RelativeLayout>(R.id.rl_report)
        // The report entry of the shared layout is hidden on this screen.
        rl_report.visibility = View.GONE
        if (popwindow == null) {
            // The last constructor argument makes the popup focusable, so it takes key and touch
            // focus while open.
            popwindow = PopupWindow(contentView,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        }

        popwindow?.isTouchable = true

        popwindow?.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        })
        contentView.setOnClickListener {
            popwindow?.dismiss()
        }
        // A background drawable is set so touches outside the popup dismiss it, and the zero alpha
        // keeps it invisible.
        popwindow?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))

        // Anchored below the more icon.
        popwindow?.showAsDropDown(view)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key takes the same path as the back arrow, posting ReLoadWeb(true) after a
        // delete and finishing. It consumes the event; all other keys go to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isDelete){
                EventBus.getDefault().post(ReLoadWeb(true))
            }
            finish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }

    }
}
