/*
 * Presents a full-width bottom dialog where the buyer picks which goods of an order, and how many
 * of each, to confirm as received, then submits that choice through BuyerOrderApi. Callers create
 * it with init and load goods with setData_2 or setTextList, which make each row's loaded quantity
 * its cap and preselect it; initView then wires the list, the select-all box and the commit
 * button. Row taps change isselect or quantity directly on the shared OrderDetailGoodsDto objects
 * in textList, and setDataChanged or checkAll rebuild the box and button state from them. On
 * commit, selected rows become GoodsPart entries, a TipDialog asks for confirmation, and a
 * successful call posts a GoodsOrderNotify on EventBus.
 */
package com.alnorex.manji.logic.order.part

import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.dialog.EditBuyNumberDialog
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.req.GoodsPart
import com.alnorex.manji.logic.order.api.req.OrderConfirmReceivingGoodsReq
import com.alnorex.manji.utils.CommUtil
import com.kotlin.base.common.GlideApp
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

class PartDialog : BaseLDialog<PartDialog>() {

    companion object {
        /**
         * Attaches the fragment manager to a new instance; the setters below return the same
         * instance so calls can be chained before showing it.
         */
        fun init(fragmentManager: FragmentManager): PartDialog {
            val partDialog = PartDialog()
            partDialog.setFragmentManager(fragmentManager)
            return partDialog
        }
    }

    /**
     * Built in initView over textList, so it shares row objects with the loaders and the commit
     * handler; reading it before initView throws.
     */
    lateinit var mAdapter : PartGoodsAdapter

    private lateinit var requests : GlideRequests
    private lateinit var onChooseClickListener: OnChooseClickListener
    /**
     * Handed to the adapter by reference; the loaders clear and refill it in place rather than
     * replacing it.
     */
    private val textList = ArrayList<OrderDetailGoodsDto>()
    private var showTip = false
    /**
     * Set only by setData_2; the confirm callback reads orderId, rowVer and orderType with !!, so
     * a dialog loaded only through setTextList has no order to submit.
     */
    var data : OrderDetailResultDto? = null

    /**
     * Full width and kept at that width, anchored to the bottom with the bottom slide animation.
     */
    init {
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
    }

    override fun layoutRes(): Int {
        return R.layout.order_part_dialog
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Nothing is bound here; all view wiring happens in initView.
     */
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

            }
        }
    }

    override fun initView(view : View) {
        super.initView(view)

        // Must be created before the adapter below, which takes it as a constructor argument.
        requests = GlideApp.with(this)

        getView()!!.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        // 拆单提交
        getView()!!.findViewById<Button>(R.id.btn_commit).setOnClickListener {

            // One entry per selected row with its current quantity; unselected rows are left out,
            // e.g. three rows with rows 1 and 3 selected at 2 and 1 give [(id1, 2), (id3, 1)].
            val orderGoods = ArrayList<GoodsPart>()

            mAdapter.datas.forEach {
                if (it.isselect) {
                    orderGoods.add(GoodsPart(it.orderGoodsId,it.quantity))
                }
            }

            var tipDialog  =  TipDialog(mContext)

            // The "all" message is shown only when every row is selected at its full quantity.
            if (orderGoods.size == mAdapter.itemCount && mAdapter.datas.all { it.quantity == it.maxquantity }) {
                tipDialog.setMessage(getString(R.string.order_part_tip_all,mAdapter.itemCount))
            } else {
                // Formatted with the row count and the selected count, e.g. 3 and 2; when all
                // three are selected but one is below its cap this branch also runs, with 3 and 3.
                tipDialog.setMessage(getString(R.string.order_part_tip_some,mAdapter.itemCount,orderGoods.size))
                tipDialog.setHint(getString(R.string.order_part_warn_some))
            }

            // Button1 only closes the tip; Button3 sends the list built when commit was tapped, so
            // later edits in the list are not included.
            tipDialog.setTitle("", 0)
                .setButton1("返回", 0) { dialog, _ ->
                    dialog.dismiss()
                }.setButton3("确认收货", 0, { dialog, _ ->

                    BaseClient.getApi(BuyerOrderApi::class.java).confirmReceivingGoods(
                        OrderConfirmReceivingGoodsReq(
                        orderId = data!!.orderId,
                        rowver = data!!.rowVer,
                        orderType = data!!.orderType,
                        orderGoods = orderGoods)
                    ).execute(object : BaseObserver<BaseResponse<Any?>>(null) {

                        // Both the tip and this dialog close, then a notify marked reload and
                        // orderDetail for this order id is posted.
                        override fun onNext(t: BaseResponse<Any?>) {
                            dialog.dismiss()
                            this@PartDialog.dismiss()
                            val goodsOrderNotify = GoodsOrderNotify()
                            goodsOrderNotify.reload = true
                            goodsOrderNotify.orderDetail = true
                            goodsOrderNotify.id = data!!.orderId
                            EventBus.getDefault().post(goodsOrderNotify)
                        }

                        // After BaseObserver's own error handling both dialogs close; no event is
                        // posted, and the selection goes away with the dialog.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dialog.dismiss()
                            this@PartDialog.dismiss()
                        }
                    })

                }).show()
        }

        // 商品 ----------------------------------------------------
        getView()!!.findViewById<RecyclerView>(R.id.item_recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            mAdapter = PartGoodsAdapter(requests,textList)
            // good is the adapter's row object, so every change below is seen by the commit
            // handler and by setDataChanged without copying.
            mAdapter.setOnItemChildClickListener { _, view, position ->
                var good = mAdapter.getItem(position)

                var editDialog: EditBuyNumberDialog?
                when (view.id) {
                    R.id.ivSelect -> {
                        // Flips the row, then setDataChanged recomputes the box and button from
                        // all rows.
                        var select = good!!.isselect
                        good?.isselect = !select
                        mAdapter.notifyItemChanged(position)
                        setDataChanged()
                    }
                    R.id.ivAdd -> {
                        // Capped at maxquantity: with quantity 3 and max 3 the sum is 4, so the
                        // tap does nothing.
                        var sum = good!!.quantity + 1
                        if (sum <= good!!.maxquantity){
                            good!!.quantity = sum
                            mAdapter.notifyItemChanged(position)
                            setDataChanged()
                        }
                    }
                    R.id.ivReduce -> {
                        // Floors at 1: quantity 1 gives 0, which is ignored; a row leaves the
                        // submission only by being deselected.
                        var sum = good!!.quantity - 1
                        if (sum > 0){
                            good!!.quantity = sum
                            mAdapter.notifyItemChanged(position)
                            setDataChanged()
                        }
                    }
                    R.id.etSelectSum -> {
                        // The editor is offered only when more than one unit exists; with a cap of
                        // 1 the only allowed value is already set.
                        if (good!!.maxquantity > 1){
                            editDialog = EditBuyNumberDialog(mContext, good!!.quantity.toString())
                            editDialog.setTitle("修改收货数量").setHint("请输入收货数量")
                            editDialog.show()
                            editDialog?.setListener(object : EditBuyNumberDialog.Listener {
                                override fun sure(etNumber: EditText) {
                                    // Empty input or a value of zero or less is refused with a
                                    // toast and the quantity is left unchanged.
                                    if (etNumber.text.toString().isNullOrEmpty()
                                        || etNumber.text.toString().toInt() <= 0){
                                        ToastUtil.toast("请输入收货数量")
                                    }else {
                                        good!!.quantity = etNumber.text.toString().toInt()
                                        // Values above the cap are clamped, e.g. entering 10 with
                                        // max 4 stores 4.
                                        if (good!!.quantity > good!!.maxquantity) {
                                            good!!.quantity = good!!.maxquantity
                                        }
                                        // Like + and -, this path calls setDataChanged so the
                                        // button text follows a manual quantity change.
                                        mAdapter.notifyItemChanged(position)
                                        setDataChanged()
                                    }
                                    // Runs whether or not the input was accepted, closing the
                                    // keyboard only when it is showing.
                                    var isHide = CommUtil.isShowKeyboard(mContext, etNumber)
                                    if (isHide) {
                                        CommUtil.closeKeybord(etNumber, mContext)
                                    }
                                }
                            })
                        }
                    }
                }
            }

            adapter = mAdapter
        }

        // Starts checked to match the loaders, which preselect every row.
        getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked = true
        // The isPressed guard lets only direct taps on the box run checkAll; the isChecked writes
        // in setDataChanged and the label handler do not re-run it and reset every row.
        getView()!!.findViewById<CheckBox>(R.id.cb_all).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) {
                checkAll()
            }
        }

        getView()!!.findViewById<TextView>(R.id.tv_all).setOnClickListener {
            // Toggling the box here does not run checkAll through the change listener, so it is
            // called directly.
            getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked = !getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked
            checkAll()
        }
    }

    /**
     * Counts selected rows and whether each selected one sits at its cap. None selected gives the
     * grey, unclickable none state; some gives the some text; all gives the all text only when
     * every row is at its cap, e.g. three rows all selected, one at 2 of 3, shows the some text.
     */
    fun setDataChanged() {  // 根据选中状态刷新全选框和提交按钮
        var selectCount = 0
        var allSelectMax = true
        mAdapter.datas.forEach {
            if (it.isselect) {
                selectCount ++
                if (it.quantity != it.maxquantity) {
                    allSelectMax = false
                }
            }
        }
        // The branches compare against datas.size, so an empty list falls into the first branch.
        if (selectCount == 0) {
            getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked = false
            getView()!!.findViewById<Button>(R.id.btn_commit).setText(R.string.order_part_none_btn)
            getView()!!.findViewById<Button>(R.id.btn_commit).setBackgroundResource(R.color.color_8C8C8C)  //设置背景颜色
            getView()!!.findViewById<Button>(R.id.btn_commit).isClickable = false

        }else if(selectCount < mAdapter.datas.size){
            getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked = false
            getView()!!.findViewById<Button>(R.id.btn_commit).setText(R.string.order_part_some_btn)
            getView()!!.findViewById<Button>(R.id.btn_commit).setBackgroundResource(R.color.read)  //设置背景颜色
            getView()!!.findViewById<Button>(R.id.btn_commit).isClickable = true

        }else if(selectCount == mAdapter.datas.size){
            getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked = true
            getView()!!.findViewById<Button>(R.id.btn_commit).isClickable = true
            getView()!!.findViewById<Button>(R.id.btn_commit).setBackgroundResource(R.color.read)  //设置背景颜色
            if (allSelectMax) {
                getView()!!.findViewById<Button>(R.id.btn_commit).setText(R.string.order_part_all_btn)
            }else {
                getView()!!.findViewById<Button>(R.id.btn_commit).setText(R.string.order_part_some_btn)
            }

        }

    }

    /**
     * Applies the box state to every row without touching quantities; the button text is set first
     * and then corrected below once quantities are known.
     */
    private fun checkAll() {

        if (getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked){
            getView()!!.findViewById<Button>(R.id.btn_commit).setText(R.string.order_part_all_btn)
            getView()!!.findViewById<Button>(R.id.btn_commit).setBackgroundResource(R.color.read)  //设置背景颜色

            getView()!!.findViewById<Button>(R.id.btn_commit).isClickable = true
        }else{
            getView()!!.findViewById<Button>(R.id.btn_commit).setText(R.string.order_part_none_btn)
            getView()!!.findViewById<Button>(R.id.btn_commit).setBackgroundResource(R.color.color_8C8C8C)  //设置背景颜色
            getView()!!.findViewById<Button>(R.id.btn_commit).isClickable = false
        }

        var allSelectMax = true

        // Checks every row, not just the selected ones, because every row takes the box state in
        // the same pass.
        mAdapter.datas.forEach {
            it.isselect = getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked
            if (it.quantity != it.maxquantity){
                allSelectMax = false
            }
        }

        // A checked box with any row below its cap means a partial receipt, so the text falls back
        // to the some label.
        if (getView()!!.findViewById<CheckBox>(R.id.cb_all).isChecked && !allSelectMax) {
            getView()!!.findViewById<Button>(R.id.btn_commit).setText(R.string.order_part_some_btn)
        }

        // Every row may have changed, so the whole list is redrawn.
        mAdapter.notifyDataSetChanged()

    }

    /**
     * Mutates the passed objects: each row's current quantity becomes its cap and it is marked
     * selected, without storing an order in data.
     */
    fun setTextList(textList : List<OrderDetailGoodsDto>) : PartDialog {
        this.textList.clear()
        textList.forEach {
            it.maxquantity = it.quantity
            it.isselect = true
        }
        this.textList.addAll(textList)
        return this
    }

    /**
     * Stores the order and loads its goods like setTextList; calling it again on the same objects
     * makes their current, possibly reduced, quantity the new cap, e.g. 5 reduced to 3 becomes max
     * 3.
     */
    fun setData_2(textList : OrderDetailResultDto) : PartDialog {
        data = textList
        this.textList.clear()
        textList.goods.forEach {
            it.maxquantity = it.quantity
            it.isselect = true
        }
        this.textList.addAll(textList.goods)
        return this
    }

    /**
     * Pauses pending Glide loads for this dialog before the base teardown.
     */
    override fun onDestroy() {
        requests.pauseAllRequests()
        super.onDestroy()
    }

    fun setOnChooseClickListener(onChooseClickListener: OnChooseClickListener) : PartDialog{
        this.onChooseClickListener = onChooseClickListener
        return this
    }

    fun setTipLlyt(show : Boolean = false) : PartDialog {
        showTip = show
        return this
    }

    interface OnChooseClickListener{
        fun onClick(currentPosition : Int, id : Int, unit : String)
    }
}
