/*
 * Builds a bottom-anchored, half-screen bank selection dialog that lists either the user's bound
 * cards (type 0) or every bank title from an AllBankListDto (any other type). The Builder holds
 * all the state: the data, the mode, the selected title and index, and one adapter per mode.
 * create() reads that state, so setData or addData, type and the listener must be set before it is
 * called. Tapping a row marks it as the single selection. The sure button passes the stored title
 * and index to the listener and then dismisses.
 */
package com.quavivel.usercenter.dialog

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.data.AllBankListDto
import com.quavivel.usercenter.ui.bank.data.BankTitle
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto

class BankCardDialog : Dialog {
    constructor(context: Context) : super(context)
    /**
     * Private so that only the Builder can create a dialog with the CustomDialog theme.
     */
    private constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder(private val context: Context) {

        private var dto: List<UserBindBankDto>? = null

        private var data: AllBankListDto? = null


        // The defaults are 0 and an empty title, so pressing sure before tapping any row reports
        // position 0 with bankTitle "".
        private var position = 0
        private var type = 0

        private var mRcvBankCardList: RecyclerView? = null
        private var bankTitle = ""

        private var listener: OnSelectBankCardListener? = null

        fun setData(dto: List<UserBindBankDto>?) = apply {
            this.dto = dto
        }

        fun addData(data: AllBankListDto?) = apply {
            this.data = data
        }

        /**
         * type = 0 显示用户绑定的银行卡
         * 其他 显示全部银行列表
         */
        fun type(type: Int) = apply {
            this.type = type
        }

        fun setOnSelectBankCardListener(listener: OnSelectBankCardListener) = apply {
            this.listener = listener
        }


        fun create(): BankCardDialog {

            // Screen size is read from the window's display, so on a 1080x1920 screen the dialog
            // is 1080 wide and 960 high.
            val dialog = BankCardDialog(context, R.style.CustomDialog)
            val window = dialog.window!!
            window.apply {
                setContentView(R.layout.dialog_bank_card_list)
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.mystyle)
                val d = windowManager.defaultDisplay //获取屏幕宽、高用
                val p = attributes //获取对话框当前的参数值
                p.width = d.width     //宽度设置为屏幕宽度
                p.height = d.height / 2     //高度设置为屏幕的一半
                attributes = p     //设置生效
            }

            // The list is looked up only after setContentView, because the view exists only from
            // then on.
            mRcvBankCardList = window.findViewById(R.id.mRcvBankCardList)
            mRcvBankCardList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            if (type == 0) {
                bindData(dto)
                // Every flag is cleared first, so at most one bound card is selected at a time.
                // The tapped card's title and index are then kept for the sure button.
                adapter.setOnItemClickListener { adapter, _, position ->
                    dto?.forEach {
                        it.select = false
                    }

                    if (dto?.get(position)?.select == true) {
                        dto?.get(position)?.select = false
                    } else {
                        dto?.get(position)?.select = true
                        bankTitle = dto?.get(position)?.bankTitle ?: ""
                        this@Builder.position = position
                    }
                    // Re-submitting the same list redraws the rows, so the check mark moves to the
                    // tapped card.
                    adapter.setNewData(dto)
                }
            } else {
                bindData1(data)

                // The list holds the same BankTitle objects that adapter1 shows, so changing their
                // flags changes what the rows display.
                val list = data?.bankTitleList
                adapter1.setOnItemClickListener { _, _, position ->
                    list?.forEach {
                        it.select = false
                    }

                    if (list?.get(position)?.select == true) {
                        list[position].select = false
                    } else {
                        list?.get(position)?.select = true
                        this@Builder.bankTitle = list?.get(position)?.bankTitle ?: ""
                        this@Builder.position = position
                    }
                    adapter1.setNewData(list)
                }
            }

            window.findViewById<TextView>(R.id.mTvCancel).setOnClickListener { dialog.dismiss() }
            window.findViewById<TextView>(R.id.mTvSure).setOnClickListener {
                // The listener gets whatever title and position the last tap stored. The dialog is
                // dismissed whether or not a listener is set.
                if (listener != null) listener?.select(dialog, bankTitle, position)
                dialog.dismiss()
            }

            return dialog
        }

        private fun bindData(dto: List<UserBindBankDto>?) {

            mRcvBankCardList?.adapter = adapter

            adapter.setNewData(dto)
        }


        // Created when the Builder is constructed. It uses the Builder's context for the grey
        // colour.
        var adapter: BaseQuickAdapter<UserBindBankDto, BaseViewHolder> = object : BaseQuickAdapter<UserBindBankDto, BaseViewHolder>(R.layout.item_dialog_bank_card_list) {

            override fun convert(helper: BaseViewHolder?, item: UserBindBankDto?) {
                helper ?: return
                item ?: return

                // When the card number has at least four characters, the row shows the title
                // followed by its last four digits. For example, "ABC" with "6222001234" becomes
                // "ABC(1234)", and the span from index 3 to 9 greys out "(1234)".
                if (item.carNumber != null && item.carNumber?.length ?: 0 >= 4) {
                    val spanString = SpannableString("${item.bankTitle}(${item.carNumber?.substring(item.carNumber!!.length - 4, item.carNumber!!.length)})")
                    val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_AFAFAF))
                    spanString.setSpan(span, item.bankTitle!!.length, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.mTvCardName, spanString)
                } else {
                    helper.setText(R.id.mTvCardName, "${item.bankTitle}")
                }
                // isSelected lets the row layout's selector style the chosen row. The check icon
                // is shown only for the selected item.
                helper.getView<TextView>(R.id.mTvCardName).isSelected = item.select

                if (item.select) {
                    helper.getView<ImageView>(R.id.mIvChoice).visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.mIvChoice).visibility = View.GONE
                }
            }
        }

        private fun bindData1(dto: AllBankListDto?) {
            mRcvBankCardList?.adapter = adapter1
            adapter1.setNewData(dto?.bankTitleList)
        }

        // Uses the same row layout as the bound-card adapter but shows only the plain bank title.
        private var adapter1 = object : BaseQuickAdapter<BankTitle, BaseViewHolder>(R.layout.item_dialog_bank_card_list) {

            override fun convert(helper: BaseViewHolder?, item: BankTitle?) {
                helper ?: return
                item ?: return
                helper.setText(R.id.mTvCardName, "${item.bankTitle}")

                helper.getView<TextView>(R.id.mTvCardName).isSelected = item.select

                if (item.select) {
                    helper.getView<ImageView>(R.id.mIvChoice).visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.mIvChoice).visibility = View.GONE
                }
            }
        }
    }


    /**
     * Callback for the sure button. It receives the dialog, the chosen bank title and that item's
     * index in the shown list.
     */
    interface OnSelectBankCardListener {
        fun select(dialog: BankCardDialog, bankName: String, position: Int)
    }
}
